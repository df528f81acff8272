/*
 * Holds the reply to a group member request: two status fields, a message and a list of members.
 * Each DataBean holds one member's ids, names, avatar, spelling strings and an int sendState.
 * GroupInfo reuses this type for its member list. Several fields have setters, so an entry can be
 * changed after it is filled in.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;

public class MemberInfo implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One member. Both memberId and friendId are present, and which one a caller reads depends on
     * that caller.
     */
    public static class DataBean implements Serializable {
        private String userName;
        private String nickName;
        /**
         * An int that is 0 when never set. Its values are not interpreted anywhere in this class.
         */
        private int sendState;
        private String memberId;
        private String simpleSpell;
        private String avatar;
        private String spell;
        private String memoSpelling;
        private String memoName;
        private String friendId;

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Overwrites the name in place. Because GroupInfo holds the same type, the change shows in
         * every list that holds this entry object.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSendState() {
            return sendState;
        }

        /**
         * Only stores the value, with no range check.
         */
        public void setSendState(int sendState) {
            this.sendState = sendState;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getSimpleSpell() {
            return simpleSpell;
        }

        public void setSimpleSpell(String simpleSpell) {
            this.simpleSpell = simpleSpell;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public String getMemoSpelling() {
            return memoSpelling;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getFriendId() {
            return friendId;
        }
    }
}
