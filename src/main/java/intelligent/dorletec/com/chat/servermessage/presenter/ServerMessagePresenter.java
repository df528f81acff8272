package intelligent.dorletec.com.chat.servermessage.presenter;

import android.text.TextUtils;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import intelligent.dorletec.com.chat.servermessage.contract.ServerMessageContract;
import intelligent.dorletec.com.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one official-account conversation: the newest local page at start, older local
 * pages on request (20 a page), history from the server, and new or confirmed messages as they
 * arrive.
 */
public class ServerMessagePresenter extends RxPresenter<ServerMessageContract.IServerMessageView>
        implements ServerMessageContract.IServerMessagePresenter {

    private static final int PAGE_SIZE = 20;

    private final String targetId;
    private final List<ChatMessageBean> messageList = new ArrayList<>();

    public ServerMessagePresenter(ConversationBean conversation) {
        targetId = conversation == null ? "" : conversation.getTargetId();
        List<ChatMessageBean> newest = CmeIM.getMessageList(targetId, 1, "0");
        if (newest != null) {
            messageList.addAll(newest);
        }
    }

    @Override
    public void loadHistoryMessages(int count) {
        CmeIM.getHistory(targetId, count, false);
    }

    /**
     * Page 1 replaces the list with the newest page; a later page is the one before the first
     * message shown and goes in front of it.
     */
    @Override
    public void loadLocalHistoryMessage(int count, long startTime) {
        String before = messageList.isEmpty() ? "0" : messageList.get(0).getMainId();
        List<ChatMessageBean> page = CmeIM.getMessageList(targetId, count == 1 ? 1 : 2, before);
        if (mView == null) {
            return;
        }
        if (page == null || page.isEmpty()) {
            mView.hasMore(false);
            return;
        }
        if (count == 1) {
            messageList.clear();
        }
        messageList.addAll(0, page);
        mView.hasMore(page.size() >= PAGE_SIZE);
        mView.scrollToPosition(page.size());
    }

    /** The server's echo of a message sent from this account counts as its confirmation. */
    @Override
    public void onNewMessage(ChatMessageBean chatMessageBean) {
        if (mView == null) {
            return;
        }
        if (TextUtils.equals(chatMessageBean.getSendId(), Config.getUserId())) {
            onSendSuccess(chatMessageBean);
        } else {
            mView.addMessage(chatMessageBean);
        }
    }

    @Override
    public void onSendSuccess(ChatMessageBean chatMessageBean) {
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ChatMessageBean bean = messageList.get(i);
            if (TextUtils.equals(bean.getMsgId(), chatMessageBean.getMsgId())) {
                bean.setSendState(1);
                CmeIM.updateMessage(bean);
                if (mView != null) mView.refreshListView();
                return;
            }
        }
        if (mView != null) mView.addMessage(chatMessageBean);
    }

    @Override
    public List<ChatMessageBean> getMessageList() {
        return messageList;
    }
}
