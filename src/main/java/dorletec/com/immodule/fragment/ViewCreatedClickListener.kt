/*
 * Click handler that opens the flow list screen for the captured BaseFrameBean, passing its appId,
 * name and url, with empty second and third arguments.
 */
package dorletec.com.immodule.fragment

import android.view.View

import com.zenvatra.corelib.bean.BaseFrameBean
import com.zenvatra.corelib.utils.router.ARouterUtils

//第一次创建，在ViewCreated 函数里面点击业务页面
internal class ViewCreatedClickListener(private val bean: BaseFrameBean) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouterUtils.getWorkARouter()
                .goFlowInfinitudeListActivity(bean.appId, "", "", bean.name, bean.url)
    }
}
