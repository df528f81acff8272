package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.db.FriendList
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil

/**
 * Success asks the conversation list to refresh; otherwise the server message is toasted as text.
 */
class SetFriendStarSubscriber : MySubscribe<BaseModule<FriendList>>() {
    override fun onNext(baseModule: BaseModule<FriendList>) {
        if (baseModule.isSuccess) {
            UIEvent("event_update_conversation_list").post()
        } else UiUtil.showToast("" + baseModule.message)
    }
}
