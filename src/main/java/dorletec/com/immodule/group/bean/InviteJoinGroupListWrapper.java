/*
 * Serializable wrapper around one list of ListBean entries; the list stays null until setList
 * fills it.
 */
package dorletec.com.immodule.group.bean;

import java.util.List;
import java.io.Serializable;

public class InviteJoinGroupListWrapper implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry holding a content text and an id, both null until their setters fill them.
     */
    public static class ListBean implements Serializable {
        private String content;
        private String id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
