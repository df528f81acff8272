/*
 * Defines the MVP contract for an official-account chat screen. The presenter loads message
 * history by count, from the network or from local storage before a start time. It takes in
 * received and sent messages and owns the message list. The view adds messages, refreshes or
 * re-binds its adapter, scrolls, and learns whether more history exists.
 */
package intelligent.dorletec.com.chat.servermessage.contract;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 公众号聊天页面契约类
 */
public interface ServerMessageContract {
    /**
     * Operations the presenter drives on the chat screen: appending a message, redrawing the list,
     * scrolling to a position and reporting whether more history can be loaded.
     */
    interface IServerMessageView extends BaseContract.BaseView {
        /** 添加一条消息 */
        void addMessage(ChatMessageBean messageBean);

        /** 通告Adapter重新设置数据 */
        void notifyAdapter();

        /** 回到某个位置 */
        void scrollToPosition(int position);

        /** 刷新列表 */
        void refreshListView();

        /** 是否有更多的数据 */
        void hasMore(boolean hasMore);
    }

    /**
     * Entry points for history loading and message events. getMessageList exposes the presenter's
     * message list, which the view can hand to its adapter.
     */
    interface IServerMessagePresenter {
        /** 加载网络历史记录 */
        void loadHistoryMessages(int count);

        /** 加载本地历史记录 */
        void loadLocalHistoryMessage(int count, long startTime);

        /** 接收一条消息 */
        void onNewMessage(ChatMessageBean chatMessageBean);

        /** 发送消息成功 */
        void onSendSuccess(ChatMessageBean chatMessageBean);

        /** 获取消息列表 */
        List<ChatMessageBean> getMessageList();
    }
}
