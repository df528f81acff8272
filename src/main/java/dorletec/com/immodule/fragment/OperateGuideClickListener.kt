/*
 * On click, builds the operating guide page URL and opens it in the H5 web screen through
 * CoreLib.getTransferFullUrl.
 */
package dorletec.com.immodule.fragment

import android.view.View

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils

import kotlin.jvm.internal.Ref

internal class OperateGuideClickListener(val circleId: Ref.ObjectRef<String>,val sendUserId: Ref.ObjectRef<String>) : View.OnClickListener {
    /**
     * The query holds a fixed appId, the platform ID, the current user ID, the circleId and
     * sendUserId elements read at click time, an empty thirdLogo and CoreLib.name_sanbao as
     * thirdPartyName.
     */
    override fun onClick(v: View) {
        //经营指南
        val operateGuideUrl = CoreLib.getBaseUrl() + "/zciid-deliverable/api/issue/getOperateGuide" + "?appId=kjzslcpzpt&pfId=" + CoreLib.getPlatformID() + "&userId=" + CoreLib.getCurrentUserId() +
            "&circleId=" + circleId.element + "&sendUserId=" + sendUserId.element + "&thirdLogo=&thirdPartyName=" + CoreLib.name_sanbao
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(operateGuideUrl))
    }

}
