/*
 * Holds one circle member, filled from JSON by Gson and storable through LitePal's DataSupport.
 * Several flags are kept as strings and read back as booleans that are true only for "1".
 * getAddBean and getDelBean create sentinel entries whose userId is "add" or "del", which isAdd
 * and isDel detect, so a member list can carry those two entries alongside real members.
 */
package com.zenvatra.corelib.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class GroupMemberBean extends DataSupport implements Serializable {

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    private String trueName;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Filled from the JSON key "userNick", or from "memoName" when the payload uses that key
     * instead.
     */
    @SerializedName(alternate = {"memoName"}, value = "userNick")
    private String userNick;
    private long createTime;

    /**
     * A plain in-memory check flag with default false. The bean's JSON and database mapping treat
     * it like any other field.
     */
    private boolean isCheck;

    private String ownerId;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }


    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    private String isManager;

    /**
     * The setter keeps the raw string, and the getter is true only for "1", so "0", null or "true"
     * all read as false.
     */
    public boolean getIsManager() {
        return TextUtils.equals(isManager, "1");
    }




    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    private String circleId;
    private String userId;
    private String isMaster;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Same rule as getIsManager: only the exact string "1" makes this true.
     */
    public boolean getIsMaster() {
        return TextUtils.equals("1", isMaster);
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    /**
     * Never returns null: a null or empty nickname comes back as "". getAvatar below follows the
     * same rule.
     */
    public String getUserNick() {

        return TextUtils.isEmpty(userNick) ? "" : userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public boolean getDisturbed() {
        return TextUtils.equals(disturbed, "1");
    }

    /**
     * Writes only "1" or "0". A value from another source, such as "2", stays stored but reads
     * back as false.
     */
    public void setDisturbed(boolean disturbed) {
        this.disturbed = disturbed ? "1" : "0";
    }

    private String disturbed;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getAvatar() {

        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private String avatar;

    private String spell;
    private String simpleSpell;

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSimpleSpell() {
        return simpleSpell;
    }

    public void setSimpleSpell(String simpleSpell) {
        this.simpleSpell = simpleSpell;
    }

    @Override
    public String toString() {
        return "GroupMemberBean{" +
                "circleId='" + circleId + '\'' +
                ", userId='" + userId + '\'' +
                ", isMaster='" + isMaster + '\'' +
                ", userNick='" + userNick + '\'' +
                ", disturbed='" + disturbed + '\'' +
                ", status='" + status + '\'' +
                ", avatar='" + avatar + '\'' +
                ", spell='" + spell + '\'' +
                ", simpleSpell='" + simpleSpell + '\'' +
                ", ownerId='" + ownerId + '\'' +
                '}';
    }

    /**
     * Only userId is set, to "add", so every other field keeps its default; getDelBean does the
     * same with "del".
     */
    public static GroupMemberBean getAddBean() {
        GroupMemberBean bean = new GroupMemberBean();
        bean.setUserId(add);
        return bean;
    }

    public static GroupMemberBean getDelBean() {
        GroupMemberBean bean = new GroupMemberBean();
        bean.setUserId(del);
        return bean;
    }

    /**
     * Compares userId with the "add" constant. The factories above are the shown way to get a bean
     * for which this is true.
     */
    public boolean isAdd() {
        return TextUtils.equals(add, getUserId());
    }

    public boolean isDel() {
        return TextUtils.equals(del, getUserId());
    }

    private static final String add = "add";
    private static final String del = "del";

    public int getPmsType() {
        return pmsType;
    }

    public void setPmsType(int pmsType) {
        this.pmsType = pmsType;
    }

    /**
     * Plain int with default 0; no accessor in this class gives meaning to particular values.
     */
    private int pmsType;


}
