/*
 * Handles the do-not-disturb setting response. Success posts the event_update_conversation_list UI
 * event, and failure shows the server message as a toast.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

/**
 * 描述：设置免打扰订阅者
 */
class MessageNoDisturbSubscriber : MySubscribe<BaseModule<Any>>() {
    override fun onNext(baseModule: BaseModule<Any>?) {
        // A null response throws here because of the force-unwrap.
        if (baseModule!!.isSuccess) {
            run { UIEvent("event_update_conversation_list").post() }
        } else {
            // Adding the value to "" turns a null message into the text "null" rather than
            // throwing.
            UiUtil.showToast("" + baseModule.message)
        }
    }
}
