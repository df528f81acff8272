/*
 * Holds the reply to a search: two status fields, a message and a DataBean with two result lists.
 * One lists friends with friendId, memo name and avatar, and the other lists members with id, name
 * and avatar.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    /**
     * The two lists are independent: a reply can fill one, both or neither, and an absent list is
     * null, not empty.
     */
    public static class DataBean implements Serializable {
        private List<DataBean.FriendListBean> friendList;
        private List<DataBean.MemberListBean> memberList;

        public List<DataBean.FriendListBean> getFriendList() {
            return friendList;
        }

        public List<DataBean.MemberListBean> getMemberList() {
            return memberList;
        }

        /**
         * A matching friend, named by the memo name.
         */
        public static class FriendListBean implements Serializable {
            private String friendId;
            private String memoName;
            private String avatar;

            public String getFriendId() {
                return friendId;
            }

            public String getMemoName() {
                return memoName;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * A matching entry identified by id and name, in the same id, name and avatar shape as
         * GroupListBean's entries.
         */
        public static class MemberListBean implements Serializable {
            private String id;
            private String name;
            private String avatar;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
