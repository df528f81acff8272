/*
 * Casts the response to a BaseModule of EmailsBean lists and calls isSuccess on it, with no other
 * handling.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.yuanyuzhou.EmailsBean
import com.zenvatra.corelib.http.MySubscribe

class AllReadSubscriber : MySubscribe<Any> ()  {
    public override fun onNext(o:kotlin.Any) {
        var baseModule = o as BaseModule<List<EmailsBean>>
        baseModule.isSuccess()
    }
}
