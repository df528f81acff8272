/*
 * Holds a response with state, message and code around one DataBean of friend profile details.
 * DataBean extends LitePal's DataSupport and is Serializable. Its disturbed flag is stored as the
 * string "1" or "0" but read and written as a boolean. Its description and friend flag are each
 * reachable through two getter and setter pairs that share one field.
 */
package intelligent.dorletec.com.contacts.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FriendInformation {

    private int state;
    private String message;
    private DataBean data;
    private String code;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Extends LitePal's DataSupport, so instances carry LitePal's save and query methods. It is
     * also Serializable.
     */
    public static class DataBean extends DataSupport implements Serializable {

        private String memoName;
        /**
         * Kept as a string. Only the exact value "1" reads as true.
         */
        private String disturbed;
        private String signature;
        private String avatar;
        private String userName;
        private String descrip;
        /**
         * Shared by isFriend/setFriend and isIsFriend/setIsFriend, so either pair reads or changes
         * the same value.
         */
        private boolean isFriend;
        private String fId;
        private String ownId;
        private String mobile;
        private String address;
        private String meCirclePms;//我的权限集合
        private String friendCirclePms;//朋友权限集合
        /**
         * Stored and returned as given, with no conversion to a boolean.
         */
        private String stared;//1表示设置星标  0表示不设置

        private List<Label.DateBean> lables;

        public String getDescrip() {
            return this.descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        /**
         * Null-safe comparison: "1" gives true, while "0", null or any other value gives false.
         */
        public boolean getDisturbed() {
            return TextUtils.equals("1", disturbed);
        }

        public void setDisturbed(boolean disturbed) {
            // Always writes "1" or "0", so any other stored value is normalised once this setter
            // is called.
            this.disturbed = disturbed ? "1" : "0";
        }

        public String getMeCirclePms() {
            return meCirclePms;
        }

        public void setMeCirclePms(String meCirclePms) {
            this.meCirclePms = meCirclePms;
        }

        public String getFriendCirclePms() {
            return friendCirclePms;
        }

        public void setFriendCirclePms(String friendCirclePms) {
            this.friendCirclePms = friendCirclePms;
        }

        /**
         * Reads the same descrip field as getDescrip. setDescripition overwrites it too.
         */
        public String getDescripition() {
            return descrip;
        }

        public void setDescripition(String signatureByMe) {
            this.descrip = signatureByMe;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public List<Label.DateBean> getLables() {
            return lables;
        }

        public void setLables(List<Label.DateBean> lables) {
            this.lables = lables;
        }

        public boolean isFriend() {
            return isFriend;
        }

        public void setFriend(boolean friend) {
            isFriend = friend;
        }

        public String getfId() {
            return fId;
        }

        public void setfId(String fId) {
            this.fId = fId;
        }

        public String getOwnId() {
            return ownId;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMemoName() {
            return memoName;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Same field as isFriend().
         */
        public boolean isIsFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getStared() {
            return stared;
        }

        public void setStared(String stared) {
            this.stared = stared;
        }
    }
}
