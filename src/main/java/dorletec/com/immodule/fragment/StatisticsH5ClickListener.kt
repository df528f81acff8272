/*
 * Opens a statistics web page: the fixed path and query are appended to CoreLib.getBaseUrl,
 * resolved by getTransferFullUrl and shown in the support H5 activity.
 */
package dorletec.com.immodule.fragment

import android.view.View
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils

internal object StatisticsH5ClickListener:View.OnClickListener{
    override fun onClick(v: View?) {
        val url = CoreLib.getBaseUrl() + "/zciid-deliverable/work/bar/chart/statistical/dev?professionId=&types=deliverables"
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url))

    }
}
