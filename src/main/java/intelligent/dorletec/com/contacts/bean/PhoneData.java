/*
 * Holds a reply that lists users. Each entry has a nickname, two spelling strings, an avatar, a
 * friend flag and a user id, beside two status fields and a message.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneData implements Serializable {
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

    public static class DataBean implements Serializable {
        private String nickName;
        private String memoSpelling;
        private String allSpelling;
        private String avatar;
        /**
         * Defaults to false when never set, and its getter is named isIsFriend.
         */
        private boolean isFriend;
        private String userId;

        public String getNickName() {
            return nickName;
        }

        public String getMemoSpelling() {
            return memoSpelling;
        }

        /**
         * Overwrites the spelling in place after the entry is filled in, for example to replace a
         * missing value.
         */
        public void setMemoSpelling(String memoSpelling) {
            this.memoSpelling = memoSpelling;
        }

        public void setAllSpelling(String allSpelling) {
            this.allSpelling = allSpelling;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The doubled "Is" in this getter's name comes from the field being called isFriend.
         */
        public boolean isIsFriend() {
            return isFriend;
        }

        public String getUserId() {
            return userId;
        }
    }
}
