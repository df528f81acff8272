/*
 * Wraps CmeIM calls for conversations: fetching the list, deleting a conversation in two steps,
 * and pinning or unpinning. Pinning calls CmeIM first and then copies the top flag onto the
 * locally cached conversation.
 */
package dorletec.com.immodule.manager;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;

public class ConversationManager {

    /**
     * 获取最新的会话列表
     */
    public void getNetConversationList() {
        CmeIM.getConversationList();
    }

    /**
     * 删除会话
     */
    public void deleteConversationAndMessage(String conversationId) {
        //清空会话
        CmeIM.deleteConv(conversationId);
        //删除会话和数据库消息
        CmeIM.deleteConversation(conversationId);
    }

    /**
     * 会话置顶
     *
     * @param conversationId 会话ID
     */
    public void stickyConversation(String conversationId, String tag) {
        CmeIM.stickyConversation(conversationId, true, tag);
        // If no conversation is cached under this id, only the stickyConversation call above runs
        // and nothing is saved locally.
        ConversationBean conversationBean = CmeIM.getConversation(conversationId);
        if (conversationBean != null) {
            conversationBean.setIsTop(true);
            CmeIM.saveOrUpdateConversation(conversationBean);
        }
    }

    /**
     * 会话取消置顶
     *
     * @param conversationId 会话ID
     */
    public void unStickyConversation(String conversationId, String tag) {
        CmeIM.stickyConversation(conversationId, false, tag);
        ConversationBean conversationBean = CmeIM.getConversation(conversationId);
        if (conversationBean != null) {
            conversationBean.setIsTop(false);
            CmeIM.saveOrUpdateConversation(conversationBean);
        }
    }


}
