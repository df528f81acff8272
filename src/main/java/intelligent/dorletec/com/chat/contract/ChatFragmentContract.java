package intelligent.dorletec.com.chat.contract;

import android.content.Intent;
import android.widget.ListView;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.chat.adapter.ChatAdapter;
import intelligent.dorletec.com.chat.fragment.ChatFragment;
import intelligent.dorletec.com.chat.video.model.VideoLocalModule;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;

import java.util.List;
import java.util.Map;

/**
 * Presenter and view pair for the chat screen.
 */
public interface ChatFragmentContract {

    /**
     * Loads and updates the conversation, sends each message type, handles message actions, and
     * starts location, album and camera picks.
     */
    interface IChatFragmentPresenter {

        /**
         * The list of messages the presenter currently holds for this chat.
         */
        List<ChatMessageBean> getMessageList();

        /**
         * 获取聊天会话
         * @param chatId
         * @return
         */
        ConversationBean getConversation(String chatId);

        /**
         * 更新聊天会话
         * @param conversation
         */
        void updateConversation(ConversationBean conversation);

        /**
         * 加载历史消息
         * @param number 条数
         */
        void loadHistoryMessages(int number);

        /**
         * 加载本地历史消息
         * @param lastId 最后一条消息ID
         * @param lastPosition 最后一条消息的发送时间
         */
        void loadLocalHistoryMessage(int lastId, long lastPosition);

        /**
         * 发送文字消息
         * @param content
         */
        void sendTextMessage(String content);

        /**
         * 转发消息
         * @param msg
         */
        void forwardMessage(ChatMessageBean msg);

        /**
         *  @ 消息
         * @param content
         * @param atList
         */
        void sendAtMessage(String content, Map<String, String> atList);

        /**
         * 发送名片消息
         * @param content
         * @param toId
         * @param toName
         */
        void sendCardMessage(CardDetailModel content, String toId, String toName);

        /**
         * 发送视频消息
         * @param videoModule
         */
        void sendVideoMessage(VideoLocalModule videoModule);

        /**
         * 发送位置信息
         * @param location
         */
        void sendLocationMessage(Map<String, String> location);

        /**
         * 发送语音消息
         * @param voicePath
         * @param second
         */
        void sendVoiceMessage(String voicePath, int second);

        /**
         * 发送图片消息
         * @param picPath
         */
        void sendImageMessage(String picPath);

        /**
         * 重新发送
         * @param msg
         */
        void reSendMessage(ChatMessageBean msg);

        /**
         * 新消息
         * @param msg
         */
        void onNewMessage(ChatMessageBean msg);

        /**
         * 发送成功
         * @param msg
         */
        void onSendSuccess(ChatMessageBean msg);

        /**
         * 撤回消息
         * @param msg
         * @param position
         */
        void reBackMessage(ChatMessageBean msg, int position);

        /**
         * 删除消息
         * @param msg
         */
        void deleteMessage(ChatMessageBean msg);

        /**
         * 复制
         * @param msg
         */
        void copyMessage(ChatMessageBean msg);

        /**
         * onActivity回调
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 选择地理位置
         */
        void selectLocation();

        /**
         * 请求像册
         */
        void requestChoosePic();

        /**
         * 请求相机
         */
        void requestTakePhoto();
    }

    /**
     * The chat fragment's side, giving the presenter its list view and adapter. The presenter uses
     * it to add messages, refresh, and scroll.
     */
    interface IChatFragmentView extends BaseContract.BaseView {

        /**
         * 获取fragment对象
         * @return
         */
        ChatFragment getFragment();

        /**
         * 获取listView
         * @return
         */
        ListView getListView();

        /**
         * 添加新消息
         * @param message
         */
        void addMessage(ChatMessageBean message);

        /**
         * 通知列表刷新
         */
        void notifyList();

        /**
         * 刷新列表
         */
        void refreshListView();

        /**
         * 获取adapter
         * @return
         */
        ChatAdapter getAdapter();

        /**
         * 是否有更多消息
         * @param hasMore
         */
        void hasMore(boolean hasMore);

        /**
         * 获取所以消息
         * @param messageLists
         */
        void onGetMessageList(List<ChatMessageBean> messageLists);

        /**
         * 滚动到指定位置
         * @param position
         */
        void scrollToPosition(int position);

    }
}
