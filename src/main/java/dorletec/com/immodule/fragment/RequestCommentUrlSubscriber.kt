/*
 * Opens the H5 web page for a GetInfoBean response. A successful response with data passes its
 * transmitUrl through CoreLib.getTransferFullUrl. A null, failed or empty response, and any error,
 * passes an empty string instead, so a page opens in every case.
 */
package dorletec.com.immodule.fragment

import dorletec.com.immodule.chathistory.bean.GetInfoBean
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.router.ARouterUtils

class RequestCommentUrlSubscriber : MySubscribe<BaseModule<GetInfoBean>>() {

    override fun onNext(t: BaseModule<GetInfoBean>?) {
        if (t != null && t.isSuccess && t.data != null) {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(t.data!!.transmitUrl))
        } else {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""))
        }
    }

    override fun onError(e: Throwable) {
        // The base error handling runs first, and then the page opens with the empty-path address.
        super.onError(e)
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""))
    }
}
