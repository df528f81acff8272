/*
 * Handles the response to setting a friend's star mark. Success posts
 * event_update_conversation_list to refresh the conversation list, and failure shows the server
 * message as a toast.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.db.FriendList
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

class SetFriendStarSubscriber : MySubscribe<BaseModule<FriendList>>() {

    override fun onNext(baseModule: BaseModule<FriendList>?) {
        // A null response throws here because baseModule is force-unwrapped.
        if (baseModule!!.isSuccess) {
            run { UIEvent("event_update_conversation_list").post() }
        } else {
            // The "" prefix shows a null message as the text "null".
            UiUtil.showToast("" + baseModule.message)
        }
    }
}
