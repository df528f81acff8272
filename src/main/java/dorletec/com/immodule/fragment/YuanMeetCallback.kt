/*
 * A singleton function object: when authYuanmeet is true it makes the view open a chatbot web page
 * on click, otherwise it toasts onlineStatus.
 */
package dorletec.com.immodule.fragment

import android.view.View

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.ARouterUtils

object YuanMeetCallback : (Boolean,String?,View?) -> Unit {
    override fun invoke(authYuanmeet: Boolean,onlineStatus:String?,view: View?) {
        if(authYuanmeet){
            view!!.setOnClickListener {
                // The URL is built inside the listener, so the base URL and platform ID are read
                // at each tap.
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/im/chat/chatbot?searchType=3&mix=1&pfId=" + CoreLib.getPlatformID()))
            }
        }else{
            UiUtil.showToast(onlineStatus)
        }
    }
}
