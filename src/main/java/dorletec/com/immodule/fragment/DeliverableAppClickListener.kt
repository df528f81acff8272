/*
 * On click, builds the deliverables app page URL from the base URL, userId and circleId, then
 * opens it in the H5 web screen through CoreLib.getTransferFullUrl.
 */
package dorletec.com.immodule.fragment

import android.view.View

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils

import kotlin.jvm.internal.Ref

internal class DeliverableAppClickListener(val userId: Ref.ObjectRef<String>,val circleId: Ref.ObjectRef<String>) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both ObjectRef elements are read at click time, so any value set after construction is
        // the one used.
        val deliverableAppUrl = CoreLib.getBaseUrl() + "/zciid-deliverable/interface/deliverables/other/app" + "?userId=" + userId.element + "&circleId=" + circleId.element
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(deliverableAppUrl))
    }

}
