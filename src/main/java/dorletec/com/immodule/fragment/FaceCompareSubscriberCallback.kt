/*
 * Turns a face comparison callback into a single Rx emission: the boolean result is emitted, then
 * the subscriber completes, and msg is ignored.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.utils.FaceCompareUtils

import rx.Subscriber

internal class FaceCompareSubscriberCallback(val subscriber: Subscriber<Any>) : FaceCompareUtils.FaceCompareUtilsInterface {
    override fun faceComparenCallBack(result: Boolean, msg: String?) {
        subscriber.onNext(result)
        subscriber.onCompleted()
    }
}
