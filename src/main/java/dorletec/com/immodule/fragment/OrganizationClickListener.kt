/*
 * Click handler that opens the flow list screen for the captured FrameworkContentBean, passing its
 * appId, name and funUrl with two empty arguments.
 */
package dorletec.com.immodule.fragment

import android.view.View

import com.zenvatra.corelib.bean.FrameworkContentBean
import com.zenvatra.corelib.utils.router.ARouterUtils

internal class OrganizationClickListener(private val bean: FrameworkContentBean) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouterUtils.getWorkARouter()
                .goFlowInfinitudeListActivity(bean.appId, "", "", bean.name, bean.funUrl)
    }
}
