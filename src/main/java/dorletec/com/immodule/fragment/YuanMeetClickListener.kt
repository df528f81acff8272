/*
 * Click handler that opens the chatbot H5 page in the support web activity, with the URL built
 * from the base URL and the platform id.
 */
package dorletec.com.immodule.fragment

import android.view.View
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils

internal val YuanMeetClickListener: (View) -> Unit = {
    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/im/chat/chatbot?searchType=3&mix=1&pfId=" + CoreLib.getPlatformID()))
}
