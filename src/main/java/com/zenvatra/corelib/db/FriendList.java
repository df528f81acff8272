/*
 * Represents one contact in a user's address book, filled from JSON by Gson and stored by LitePal
 * through DataSupport. Several flags arrive as strings and their getters turn them into booleans,
 * each by its own rule: deleted unless the value is exactly "0", and do-not-disturb and both
 * circle permissions only when it is exactly "1". Name getters replace null or empty text with "",
 * and getShowName prefers the memo name over the nickname. The label list is kept out of the
 * table, while title, organisation, profession and job lists are held as fields.
 */
package com.zenvatra.corelib.db;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.work.JobModel;
import com.zenvatra.corelib.bean.work.OrganizationModel;
import com.zenvatra.corelib.bean.work.ProfessionGroupModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**个人通讯录*/

public class FriendList extends DataSupport implements Serializable{
    /** id **/
    private String friendId;

    /** 真实名称 **/
    private String trueName;

    /** 备注名称 **/
    private String memoName;

    /** 备注拼音 **/
    private String memoSpelling;

    /** 是否星标 **/
    private String stared;

    /** 全名称拼音 **/
    private String allSpelling;

    /** 头像路径 **/
    private String avatar;

    /** 所有者 ID **/
    private String ownId;

    /** 用户昵称 **/
    @SerializedName(value = "userNickName",alternate = "userName")
    private String userNickName;

    /** 地址 **/
    private String address;

    /** 描述 **/
    private String descrip;

    /** 签名 **/
    private String signature;

    /** 免打扰 **/
    private String disturbed;

    /** 手机号 **/
    private String mobile;

    /** 是否好友 **/
    private boolean isFriend;

    /** 自己朋友圈权限（是否允许查看朋友圈） **/
    private String meCirclePms;

    /** 朋友的朋友圈权限（是否允许查看朋友圈） **/
    private String friendCirclePms;

    /** 标签 **/
    @Column(ignore = true)
    private List<Label> lables;

    /** 是否删除 **/
    private String isDel;

    /** 好友头衔 **/
    private List<TitleInfo> titleInfos;

    /** 所在组织 **/
    private List<OrganizationModel> orgList;

    /** 所在职业 **/
    private List<ProfessionGroupModel> professionList;

    /** 所在岗位 **/
    private List<JobModel> jobList;

    /** 等待接受 **/
    private boolean isWaiting;

    /** 提示音类型 **/
    private String ringType;

    /** 自定义提示音路径 **/
    private String ringTone;

    /** 对方设置 语音 视频 文件权限 **/
    private int msgset1;
    private int msgset2;
    private int msgset3;


    public boolean isWaiting() {
        return isWaiting;
    }

    public void setWaiting(boolean waiting) {
        isWaiting = waiting;
    }

    public String getRingType() {
        return ringType;
    }

    public void setRingType(String ringType) {
        this.ringType = ringType;
    }

    public String getRingTone() {
        return ringTone;
    }

    public void setRingTone(String ringTone) {
        this.ringTone = ringTone;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean; the
     * same holds for the other list getters.
     */
    public List<TitleInfo> getTitleInfos() {
        return titleInfos;
    }

    public void setTitleInfos(List<TitleInfo> titleInfos) {
        this.titleInfos = titleInfos;
    }

    public List<OrganizationModel> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrganizationModel> orgList) {
        this.orgList = orgList;
    }

    public List<ProfessionGroupModel> getProfessionList() {
        return professionList;
    }

    public void setProfessionList(List<ProfessionGroupModel> professionList) {
        this.professionList = professionList;
    }

    public List<JobModel> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobModel> jobList) {
        this.jobList = jobList;
    }

    public boolean getIsDel() {
        // Any value other than exactly "0" counts as deleted, including null, "" and "1"; the
        // setter stores the raw string, so only setIsDel("0") makes this return false.
        return !TextUtils.equals(isDel,"0");
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getUserNickName() {
        // TextUtils.isEmpty covers both null and "", so the result is never null; Gson fills the
        // field from userNickName or userName.
        return TextUtils.isEmpty(userNickName) ? "" : userNickName;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAllSpelling() {
        return allSpelling;
    }

    public void setAllSpelling(String allSpelling) {
        this.allSpelling = allSpelling;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getMemoName() {
        // Never null: null or "" become "", which lets getShowName fall through to the nickname.
        return TextUtils.isEmpty(memoName) ? "" : memoName;
    }

    /**
     * The memo name wins; the nickname is used only when the memo name is null or empty. For
     * example, memo null and nickname "abc" gives "abc"; both empty gives "".
     */
    public String getShowName() {
        String showName = getMemoName();
        if (TextUtils.isEmpty(showName)) {
            showName = getUserNickName();
        }
        return TextUtils.isEmpty(showName) ? "" : showName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getMemoSpelling() {
        return memoSpelling;
    }

    public void setMemoSpelling(String memoSpelling) {
        this.memoSpelling = memoSpelling;
    }

    public boolean getStared() {
        return TextUtils.equals("0",stared);
    }

    public void setStared(String stared) {
        this.stared = stared;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean getDisturbed() {
        // True only for the string "1"; null, "" and "0" all read false, and the setter takes the
        // string form, as in setDisturbed("1").
        return TextUtils.equals("1",disturbed);
    }

    public void setDisturbed(String disturbed) {
        this.disturbed = disturbed;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean getMeCirclePms() {
        // Same exact-"1" rule as getDisturbed, applied to meCirclePms; getFriendCirclePms below
        // applies it to friendCirclePms.
        return TextUtils.equals(meCirclePms,"1");
    }

    public void setMeCirclePms(String meCirclePms) {
        this.meCirclePms = meCirclePms;
    }

    public boolean getFriendCirclePms() {
        return TextUtils.equals(friendCirclePms,"1");
    }

    public void setFriendCirclePms(String friendCirclePms) {
        this.friendCirclePms = friendCirclePms;
    }

    public List<Label> getLables() {
        // The field is marked Column(ignore = true), so LitePal does not save it, and a bean read
        // back from the database has it null unless set again.
        return lables;
    }

    public void setLables(List<Label> lables) {
        this.lables = lables;
    }

    public int getMsgset1() {
        // Plain ints with no conversion, unlike the string flags; a new instance holds 0 in all
        // three.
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

    @Override
    public String toString() {
        // Prints the raw field strings rather than the getters' booleans, and leaves out trueName,
        // isDel, titleInfos, orgList, professionList, jobList, isWaiting, ringType and ringTone;
        // lables appears through its own toString inside quotes.
        return "FriendList{" +
                "friendId='" + friendId + '\'' +
                ", memoName='" + memoName + '\'' +
                ", memoSpelling='" + memoSpelling + '\'' +
                ", stared='" + stared + '\'' +
                ", allSpelling='" + allSpelling + '\'' +
                ", avatar='" + avatar + '\'' +
                ", ownId='" + ownId + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", address='" + address + '\'' +
                ", descrip='" + descrip + '\'' +
                ", signature='" + signature + '\'' +
                ", disturbed='" + disturbed + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isFriend=" + isFriend +
                ", meCirclePms='" + meCirclePms + '\'' +
                ", friendCirclePms='" + friendCirclePms + '\'' +
                ", lables='" + lables + '\'' +
                ", msgset1=" + msgset1 +
                ", msgset2=" + msgset2 +
                ", msgset3=" + msgset3 +
                '}';
    }
}
