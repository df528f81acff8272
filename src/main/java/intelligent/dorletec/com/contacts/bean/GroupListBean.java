/*
 * Holds the reply to a group list request: two status fields, a message and a list of groups. Each
 * DataBean entry extends LitePal's DataSupport, so an entry can be saved to and queried from the
 * local database. ownId is the only field with a setter, so it is the one value set on an entry
 * after it is built.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;
import org.litepal.crud.DataSupport;

public class GroupListBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<GroupListBean.DataBean> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupListBean.DataBean> getData() {
        return data;
    }

    /**
     * Extending DataSupport makes each entry a LitePal model, which gives it that library's save
     * and delete methods.
     */
    public static class DataBean extends DataSupport implements Serializable {
        private String name;
        private String avatar;
        private String id;
        private String ownId;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }
    }
}
