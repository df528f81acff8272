/*
 * Label and its nested Members are LitePal rows, since both extend DataSupport, that Gson can also
 * fill from JSON, with the key "id" landing in each one's cid field. A Label is scoped by ownId
 * and friendId and holds a list of Members. Each member points back to its label through labelId
 * and to its owner through ownId, and DbManager fills both before saving. Members also offers
 * factory methods that build placeholder rows holding nothing but a fixed id string, plus checks
 * that recognise them.
 */
package com.zenvatra.corelib.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Label extends DataSupport implements Serializable{

    //标签id
    @SerializedName("id")
    private String cid;
    //标签名称
    private String labelName;
    //标签成员
    private List<Members> members;
    //创建人
    private String createUser;
    //创建时间
    private long createTime;

    /**
     * DbManager.saveFriendLable sets this to the current user's id, and together with friendId it
     * is the pair of columns DbManager uses to find, replace or delete one friend's labels.
     */
    private String ownId;

    private String friendId;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getId() {
        return cid;
    }

    public void setId(String id) {
        this.cid = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<Members> getMembers() {
        return members;
    }

    public void setMembers(List<Members> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "DateBean{" +
                "cid='" + cid + '\'' +
                ", labelName='" + labelName + '\'' +
                ", createUser='" + createUser + '\'' +
                ", createTime=" + createTime +
                ", members=" + members +
                ", ownId='" + ownId + '\'' +
                ", friendId='" + friendId + '\'' +
                '}';
    }

    /**
     * A member row of one label; getLabelMembers in DbManager reads members by exactly the ownId
     * and labelId columns, so both must be set before saving.
     */
    public static class Members extends DataSupport implements Serializable {

        //id
        @SerializedName("id")
        private String cid;
        //共享主体 id
        private String friendId;
        private String memoName;
        /**
         * The JSON key "photo" is read into avatar.
         */
        @SerializedName("photo")
        private String avatar;
        private String jianPin;
        private String quanPin;
        //标签id
        private String labelId;
        //主人id
        private String ownId;

        private String userNickName;

        private String memoSpelling;

        private String allSpelling;

        public String getMemoSpelling() {
            return memoSpelling;
        }

        public void setMemoSpelling(String memoSpelling) {
            this.memoSpelling = memoSpelling;
        }

        public String getAllSpelling() {
            return allSpelling;
        }

        public void setAllSpelling(String allSpelling) {
            this.allSpelling = allSpelling;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getOwnId() {
            return ownId;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getJianPin() {
            return jianPin;
        }

        public void setJianPin(String jianPin) {
            this.jianPin = jianPin;
        }

        public String getQuanPin() {
            return quanPin;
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

        public String getMemoName() {
            return memoName;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public String getFriendId() {
            return friendId;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public String getId() {
            return cid;
        }

        public void setId(String id) {
            this.cid = id;
        }

        /**
         * Builds an otherwise empty member whose id is the literal "add", which isAdd recognises;
         * getDelBean and getWhiteBean follow the same pattern with "del" and "white", so a real
         * member whose id equalled one of these strings would test true as well.
         */
        public static Members getAddBean() {
            Members bean = new Members();
            bean.setId("add");
            return bean;
        }

        public static Members getDelBean() {
            Members bean = new Members();
            bean.setId("del");
            return bean;
        }

        public static Members getWhiteBean() {
            Members bean = new Members();
            bean.setId("white");
            return bean;
        }

        /**
         * TextUtils.equals treats two nulls as equal but null and non-null as different, so a
         * member with no id returns false here, as it does in isDel and isWhite.
         */
        public boolean isAdd() {
            return TextUtils.equals("add", getId());
        }

        public boolean isDel() {
            return TextUtils.equals("del", getId());
        }

        public boolean isWhite() {
            return TextUtils.equals("white", getId());
        }
    }
}
