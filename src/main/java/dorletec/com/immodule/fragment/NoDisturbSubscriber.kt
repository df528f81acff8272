/*
 * Handles a BaseModule reply: on success it posts the event that refreshes the conversation list,
 * otherwise it toasts the server message.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

class NoDisturbSubscriber : MySubscribe<BaseModule<Any>>() {
    override fun onNext(baseModule: BaseModule<Any>) {
        if (baseModule.isSuccess) {
            UIEvent("event_update_conversation_list")
                    .post()
        } else {
            // Concatenating with "" turns a null message into the text "null".
            UiUtil.showToast("" + baseModule.message)
        }
    }
}
