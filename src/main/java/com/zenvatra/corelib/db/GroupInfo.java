/*
 * Models a circle (group) record from one user's side, extending LitePal's DataSupport so its
 * non-ignored fields can be saved and queried. The record holds the user's own fields (msgset1–3,
 * member count, nickname, status), the user's member entry and the member list. It also holds a
 * nested GroupInfoBean with the circle's details, which the ignore annotation keeps out of this
 * record's table. GroupInfoBean doubles as a list row: its factories set dataType to title or
 * content, and isTitle reads it back. getGroupSourceTypeName turns the raw sourceType string into
 * a display label.
 */
package com.zenvatra.corelib.db;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.GroupChildBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class GroupInfo extends DataSupport {

    private int memberCount;

    /**
     * True only when circleFiles is exactly "1". TextUtils.equals accepts null, so an unset value,
     * "0" or any other string gives false instead of throwing.
     */
    public boolean isCircleFiles() {
        return TextUtils.equals(circleFiles, "1");
    }

    public void setCircleFiles(String circleFiles) {
        this.circleFiles = circleFiles;
    }

    /**
     * Kept as the raw string from the source. It is only exposed through the boolean view above,
     * so any value other than "1" cannot be told apart by callers.
     */
    private String circleFiles;

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * The three msgset ints default to 0 until set. GroupSettingTable carries fields with the same
     * names, but nothing here copies values between the two classes.
     */
    private int msgset1;

    public int getMsgset1() {
        return msgset1;
    }

    public void setMsgset1(int msgset1) {
        this.msgset1 = msgset1;
    }

    public int getMsgset2() {
        return msgset2;
    }

    public void setMsgset2(int msgset2) {
        this.msgset2 = msgset2;
    }

    public int getMsgset3() {
        return msgset3;
    }

    public void setMsgset3(int msgset3) {
        this.msgset3 = msgset3;
    }

    private int msgset2;
    private int msgset3;


    private GroupMemberBean memberInfo;

    public GroupMemberBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(GroupMemberBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * ignore = true keeps this nested bean out of GroupInfo's LitePal table, so a GroupInfo read
     * back from the database has groupInfo null until a caller sets it again.
     */
    @Column(ignore = true)
    private GroupInfoBean groupInfo;
    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    private List<GroupMemberBean> memberList;

    public List<GroupMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<GroupMemberBean> memberList) {
        this.memberList = memberList;
    }


    /**
     * Prints only memberInfo, groupInfo, memberList and the three msgset values. circleFiles,
     * memberCount and the per-user fields further down are left out of the text.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "memberInfo=" + memberInfo +
                ", groupInfo=" + groupInfo +
                ", memberList=" + memberList +
                ", msgset1=" + msgset1 +
                ", msgset2=" + msgset2 +
                ", msgset3=" + msgset3 +

                '}';
    }

    /**
     * Extends DataSupport, so a bean can be stored on its own, and implements Serializable, so it
     * can go through Java serialization. Any object placed in childList must be serializable as
     * well for that to succeed.
     */
    public static class GroupInfoBean extends DataSupport implements Serializable {

        @Override
        public String toString() {
            return "GroupInfoBean{" +
                    "circleId='" + circleId + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", memberNum=" + memberNum +
                    ", announcement='" + announcement + '\'' +
                    ", qrCode='" + qrCode + '\'' +
                    ", createUser='" + createUser + '\'' +
                    ", createTime=" + createTime +
                    ", modifyTime=" + modifyTime +
                    ", deleted='" + deleted + '\'' +
                    ", inviteSwitch='" + inviteSwitch + '\'' +
                    ", ownId='" + ownId + '\'' +
                    '}';
        }

        /**
         * Excluded from this bean's table by ignore = true, so child lists exist only in memory or
         * come from JSON.
         */
        @Column(ignore = true)
        private List<GroupChildBean> childList;

        public List<GroupChildBean> getChildList() {
            return childList;
        }

        public void setChildList(List<GroupChildBean> childList) {
            this.childList = childList;
        }

        /**
         * Selection is stored as an int so it maps to a plain numeric column. setSelect(true)
         * writes 1 and setSelect(false) writes 0; isSelect is true only for 1, so any other stored
         * value such as 2 reads as not selected.
         */
        public void setSelect(boolean select) {
            this.selectStatus = select ? 1 : 0;
        }

        public boolean isSelect() {
            return 1 == selectStatus;
        }

        private int selectStatus;

        private String roleCode;

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        private String roleName;
        private String proCircleType;

        public String getProCircleType() {
            return proCircleType;
        }

        public void setProCircleType(String proCircleType) {
            this.proCircleType = proCircleType;
        }

        private String dataType;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        private String frames;

        public String getFrames() {
            return frames;
        }

        public void setFrames(String frames) {
            this.frames = frames;
        }

        /**
         * Builds a header row that has only dataType "1" and a name. Every other field keeps its
         * default (circleId null, memberNum 0), so callers should test isTitle before treating the
         * row as a real circle.
         */
        public static GroupInfoBean getTitleBean(String txt) {
            GroupInfoBean bean = new GroupInfoBean();
            bean.setDataType(DataType.TYPE_TITLE);
            bean.setName(txt);
            return bean;
        }

        /**
         * Only dataType "1" counts as a title. A content row ("2") and a bean parsed from JSON
         * with no dataType (null) both return false.
         */
        public boolean isTitle() {
            return TextUtils.equals(DataType.TYPE_TITLE, getDataType());
        }

        /**
         * Same as getTitleBean but sets dataType to "2", so isTitle returns false for the result.
         */
        public static GroupInfoBean getContentBean(String text) {
            GroupInfoBean bean = new GroupInfoBean();
            bean.setDataType(DataType.TYPE_CONTENT);
            bean.setName(text);
            return bean;

        }

        /**
         * Starts from the default label and returns it at once when sourceType is null or empty.
         * That early return also matters because switching on a null String throws
         * NullPointerException.
         */
        public String getGroupSourceTypeName() {
            String groupSourceTypeName = "工作商圈";
            String sourceType = getSourceType();
            if (TextUtils.isEmpty(sourceType)) {
                return groupSourceTypeName;
            }
            // Matching is exact and case-sensitive. For example, "city" picks the city label,
            // while "City" or an unlisted value falls through to the empty default and returns the
            // initial label.
            switch (sourceType) {
                case "usergroup":
                    groupSourceTypeName = "经营小组商圈";
                    break;
                case "group":
                    groupSourceTypeName = "专业组商圈";
                    break;
                case "comorg":
                    groupSourceTypeName = "企业部门商圈";
                    break;
                case "com":
                    groupSourceTypeName = "企业商圈";
                    break;
                case "circlegroup":
                    groupSourceTypeName = "集团专业组商圈";
                    break;
                case "circleorg":
                    groupSourceTypeName = "集团部门商圈";
                    break;
                case "circle":
                    groupSourceTypeName = "集团商圈";
                    break;
                case "industry":
                    groupSourceTypeName = "城市产业商圈";
                    break;
                case "cityorg":
                    groupSourceTypeName = "城市部门商圈";
                    break;
                case "city":
                    groupSourceTypeName = "城市商圈";
                    break;
                case "countryassociation":
                    groupSourceTypeName = "国家协会商圈";
                    break;
                case "countryorg":
                    groupSourceTypeName = "国家部门商圈";
                    break;
                case "country":
                    groupSourceTypeName = "国家商圈";
                    break;
                default:
            }
            return groupSourceTypeName;
        }

        /**
         * The constants are strings, not ints, because dataType is a String field compared with
         * TextUtils.equals.
         */
        public interface DataType {
            //            dataType 1：title  2：内容
            public static final String TYPE_TITLE = "1";
            public static final String TYPE_CONTENT = "2";
        }

        /**
         * The same field backs getId/setId and is the fallback value in getQrCode, so changing it
         * changes all three.
         */
        private String circleId;//商圈ID
        private String nickName;//用户在商圈昵称
        /**
         * Gson reads and writes this field under the JSON key "circleName" only. A JSON key "name"
         * is not mapped to it; the same holds for circleIcon and circleNotice below.
         */
        @SerializedName("circleName")
        private String name;
        @SerializedName("circleIcon")
        private String avatar;
        private int memberNum;//成员人数
        @SerializedName("circleNotice")
        private String announcement;
        private String qrCode;
        private String createUser;
        private long createTime;
        private long modifyTime;
        private String deleted;
        private String ownId;//商圈负责人ID

        /**
         * Filled from the JSON key "pfuser".
         */
        @SerializedName("pfuser")
        private String inviteSwitch;//是否允许群成员邀请其他人进群

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }


        public String getOwnId() {
            return ownId;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }

        public String getInviteSwitch() {
            return inviteSwitch;
        }

        public void setInviteSwitch(String inviteSwitch) {
            this.inviteSwitch = inviteSwitch;
        }


        private String accountSets;
        private String sourceType;
        private int state;

        private int circleType;
        private int type;
        /**
         * An alias of circleId. setId and setCircleId write the same field, so the last call wins.
         */
        public String getId() {
            return circleId;
        }

        public void setId(String id) {
            this.circleId = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        /**
         * Falls back to circleId when qrCode is null or "". For example, qrCode "" and circleId
         * "c1" give "c1", and if both are null the result is null.
         */
        public String getQrCode() {
            return TextUtils.isEmpty(qrCode) ? circleId : qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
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

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        /**
         * type and circleType are separate int fields, each defaulting to 0. Setting one does not
         * touch the other.
         */
        public int getType() {
            return type;
        }

        public int getCircleType() {
            return circleType;
        }

        public void setCircleType(int circleType) {
            this.circleType = circleType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccountSets() {
            return accountSets;
        }

        public void setAccountSets(String accountSets) {
            this.accountSets = accountSets;
        }


        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }

    /**
     * These per-user fields belong to the outer GroupInfo row. createTime and avatar share names
     * with fields in GroupInfoBean but are stored independently.
     */
    private String userId;
    private String isMaster;
    private String userNick;
    private long createTime;
    private String disturbed;
    private String status;
    private String avatar;

    private String trueName;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Separate from groupInfo.circleId. Setting either one does not update the other, so callers
     * that need both in step must set both.
     */
    private String circleId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getDisturbed() {
        return disturbed;
    }

    public void setDisturbed(String disturbed) {
        this.disturbed = disturbed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
