/*
 * Click handler that opens the search screen through the IM router with the fixed arguments
 * "OrgGroupdata" and 1.
 */
package dorletec.com.immodule.fragment

import android.view.View

import com.zenvatra.corelib.utils.router.ARouterUtils

internal object ConversationSearchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouterUtils.getIMARouter()
                .goSearchActivityTransition("OrgGroupdata", 1)
    }
}
