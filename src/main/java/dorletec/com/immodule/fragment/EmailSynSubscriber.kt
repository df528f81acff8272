/*
 * Subscriber for a BaseModule reply whose onNext ignores the result entirely.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe

class EmailSynSubscriber : MySubscribe<BaseModule<Any>>() {
    override fun onNext(t: BaseModule<Any>) {}
}
