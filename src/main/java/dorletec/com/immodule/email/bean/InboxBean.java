/*
 * Mirrors a nested inbox reply: InboxBean holds infoInbox, which holds list, and each ListBean
 * item carries one mail's id, theme, description, trueName, nameList, createTime and isRead.
 * ListBean has getters only, so its private fields are filled by something that writes them
 * directly, such as reflection-based JSON parsing. OutboxBean's entries extend this ListBean, so
 * both boxes share the same row shape.
 */
package dorletec.com.immodule.email.bean;

import java.util.List;
import java.io.Serializable;

public class InboxBean implements Serializable {
    private InfoInboxBean infoInbox;

    public InfoInboxBean getInfoInbox() {
        return infoInbox;
    }

    public void setInfoInbox(InfoInboxBean infoInbox) {
        this.infoInbox = infoInbox;
    }

    public static class InfoInboxBean implements Serializable {
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }
        public static class ListBean implements Serializable {
            private String id;
            private String theme;
            private String description;
            private String trueName;
            /**
             * Null until written, so callers check it before iterating.
             */
            private java.util.List<String> nameList;
            private String createTime;
            /**
             * A string, not a boolean, so callers compare its text.
             */
            private String isRead;
        
            public String getId() {
                return id;
            }
        
            public String getTheme() {
                return theme;
            }
        
            public String getDescription() {
                return description;
            }
        
            public String getTrueName() {
                return trueName;
            }
        
            public java.util.List<String> getNameList() {
                return nameList;
            }
        
            public String getCreateTime() {
                return createTime;
            }
        
            public String getIsRead() {
                return isRead;
            }
        }
    }
}
