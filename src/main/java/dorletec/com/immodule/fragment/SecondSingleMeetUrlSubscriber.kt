/*
 * Opens the H5 web page for a CustomZdhBean response. A successful response with data uses its
 * url, turned into a full address by CoreLib.getTransferFullUrl. In every other case, including
 * errors, the address is built from an empty string, so navigation still happens.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.CustomZdhBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.router.ARouterUtils

class SecondSingleMeetUrlSubscriber : MySubscribe<BaseModule<CustomZdhBean>>() {

    override fun onNext(t: BaseModule<CustomZdhBean>?) {
        if (t != null && t.isSuccess && t.data != null) {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(t.data!!.url))
        } else {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // This runs after the base error handling, so a failed request still opens the fallback
        // page.
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""))
    }
}
