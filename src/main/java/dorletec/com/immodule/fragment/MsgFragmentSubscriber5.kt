/*
 * Receives a BaseModule<String> response and drops it, because onNext has an empty body.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe

class MsgFragmentSubscriber5 : MySubscribe<BaseModule<String>>() {
    override fun onNext(t: BaseModule<String>) {

    }
}
