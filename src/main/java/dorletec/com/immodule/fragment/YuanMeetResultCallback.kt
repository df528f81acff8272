/*
 * Handles float-window creation: a created view gets the chatbot click handler, and a failure
 * shows msg as a toast.
 */
package dorletec.com.immodule.fragment

import android.view.View
import com.zenvatra.corelib.utils.UiUtil

internal val YuanMeetResultCallback: (isCreated: Boolean, msg: String?, view: View?) -> Unit = { isCreated, msg, view ->
    if (isCreated) {
        // The view must be non-null whenever isCreated is true.
        view!!.setOnClickListener(YuanMeetClickListener)
    } else {
        UiUtil.showToast(msg)
    }
}
