/*
 * Bundles a target id, a search string, a ConversationBean and a list of ChatMessageBean objects
 * into one Serializable value, with the list getter creating an empty list on demand so callers
 * can add to it without a null check. Java serialization of an instance succeeds only if the
 * conversation and list contents it holds are themselves serializable.
 */
package dorletec.com.immodule.search.bean;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalChatHistoryBean implements Serializable{
    private String targetId;
    private String searchContent;
    private ConversationBean conversationBean;
    private List<ChatMessageBean> messageBeanList;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public ConversationBean getConversationBean() {
        return conversationBean;
    }

    public void setConversationBean(ConversationBean conversationBean) {
        this.conversationBean = conversationBean;
    }

    /**
     * Creates and keeps an empty ArrayList the first time it finds the field null, so the result
     * is never null and items added to it stay in this bean; after setMessageBeanList(null) the
     * next call installs a fresh empty list.
     */
    public List<ChatMessageBean> getMessageBeanList() {
        if (messageBeanList == null)
            messageBeanList = new ArrayList<>();
        return messageBeanList;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's list show
     * up here.
     */
    public void setMessageBeanList(List<ChatMessageBean> messageBeanList) {
        this.messageBeanList = messageBeanList;
    }

    @Override
    public String toString() {
        // Reads messageBeanList directly rather than through the getter, so it prints null if the
        // list was never set or requested.
        return "LocalChatHistoryBean{" +
                "targetId='" + targetId + '\'' +
                ", searchContent='" + searchContent + '\'' +
                ", conversationBean=" + conversationBean +
                ", messageBeanList=" + messageBeanList +
                '}';
    }
}
