/*
 * Handles a CustomZdhBean response by opening the H5 web screen in every outcome: a successful
 * response with data passes its url through CoreLib.getTransferFullUrl, while a null, failed or
 * data-less response, or an error, passes an empty string instead.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.CustomZdhBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.router.ARouterUtils

internal class ChatScreenSubscriber : MySubscribe<BaseModule<CustomZdhBean>>() {
    override fun onNext(customZdhBeanBaseModule: BaseModule<CustomZdhBean>?) {
        if (customZdhBeanBaseModule != null && customZdhBeanBaseModule.isSuccess && customZdhBeanBaseModule.data != null) {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(customZdhBeanBaseModule.data!!.url))
        } else {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""))
        }
    }

    override fun onError(e: Throwable?) {
        // super.onError runs before the fallback screen opens, so the base subscriber's error
        // handling happens first.
        super.onError(e)
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""))
    }
}
