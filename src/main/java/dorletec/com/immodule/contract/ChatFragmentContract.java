/*
 * MVP contract for the chat screen that links a view, which refreshes and scrolls the message list
 * and receives conversation, message-type and group-notice data, with a presenter that loads
 * history and sends, resends, recalls, copies, deletes and forwards messages. The view exposes its
 * fragment and adapter, so the presenter can reach both directly.
 */
package dorletec.com.immodule.contract;

import android.content.Intent;

import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.fragment.ChatFragment;
import dorletec.com.immodule.group.bean.GroupNoticeBean;

import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;
import java.util.Map;

public interface ChatFragmentContract
{
    interface IChatFragmentView extends BaseContract.BaseView
    {
        void notifyList();

        void refreshListView();

        void addMessage(ChatMessageBean messageBean);

        void scrollToPosition(int position);

        /**
         * Callers may leave out isFirst, because the varargs array is then empty.
         */
        void hasMore(boolean hasMore, boolean... isFirst);

        void onGetConversation(ConversationBean conversation);

        void onGetMessageType(String messageType);

        void onGetGroupNotice(GroupNoticeBean groupNoticeBean);

        ChatFragment getFragment();

        NewChatAdapter getAdapter();

        void onGroupMeetSign(String meetId, String signId);
    }

    interface IChatFragmentPresenter
    {

        void reSendMessage(ChatMessageBean message);


        void getConversation(String conversationId);

        void loadHistoryMessages(int pageIndex);

        /**
         * The type varargs may be left out. The final modifiers on these interface parameters do
         * not bind implementations.
         */
        void loadLocalHistoryMessage(final int pageIndex, final String messageId, final String isGreater, final int... type);

        /**
         * Returns the presenter's message list.
         */
        List<ChatMessageBean> getMessageList();

        void requestTakePhoto();

        void requestTakeFile();

        void sendImageMessage(String path);

        void onNewMessage(ChatMessageBean chatMessageBean);

        void sendTextMessage(String message);

        void sendVoiceMessage(String path, int duration);

        void onSendSuccess(ChatMessageBean message);

        /**
         * Takes Android's activity-result triple, so the presenter can handle results forwarded
         * from the fragment.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void sendVideoMessage(VideoLocalModule video);

        void sendLocationMessage(Map<String, String> location);

        void selectLocation();

        /**
         * The list position is passed along with the message.
         */
        void reBackMessage(ChatMessageBean message, int position);

        void sendCardMessage(String userId, String realName, String headUrl);

        void updateConversation(ConversationBean conversationBean);

        void copyMessage(ChatMessageBean message);

        void deleteMessage(ChatMessageBean messageBean);

        void startForwardMessageActivity(ChatMessageBean chatMessageBean);
        /**
         * The at-mentions arrive as a map keyed by Integer, separate from the text content.
         */
        void sendAtMessage(String content, Map<Integer, String> atMap);
    }
}
