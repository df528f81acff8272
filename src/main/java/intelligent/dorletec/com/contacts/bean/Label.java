/*
 * Holds the reply to a label request: two status fields, a message and a list of labels. Each
 * DateBean has an id, a name and the friends it groups. Each Members entry carries a friend id,
 * memo name, avatar, and the jianPin and quanPin strings. PeopleInfo reuses DateBean for a
 * person's labels, so the same shape describes labels in both places.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;

public class Label implements Serializable {
    private int state;
    private boolean success;
    private String message;
    /**
     * Null when the reply had no data, and an empty list when the user has no labels.
     */
    private List<DateBean> data;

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

    public List<DateBean> getData() {
        return data;
    }

    public static class DateBean implements Serializable {
        private String labelName;
        /**
         * Null when it was never set, so code that iterates over it must check for null first.
         */
        private List<DateBean.Members> members;
        private String id;

        public String getLabelName() {
            return labelName;
        }

        /**
         * setLabelName and setId let a label object be renamed or given an id in place, without a
         * new reply.
         */
        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<DateBean.Members> getMembers() {
            return members;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * One friend under the label. Every field has a setter except that quanPin has no getter
         * here.
         */
        public static class Members implements Serializable {
            private String friendId;
            private String jianPin;
            private String memoName;
            private String quanPin;
            private String avatar;

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }

            public String getJianPin() {
                return jianPin;
            }

            public void setJianPin(String jianPin) {
                this.jianPin = jianPin;
            }

            public String getMemoName() {
                return memoName;
            }

            public void setMemoName(String memoName) {
                this.memoName = memoName;
            }

            public void setQuanPin(String quanPin) {
                this.quanPin = quanPin;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
