/*
 * Holds one circle entry's fields as private values, each with a plain getter and setter. Nothing
 * here checks, derives or links one field to another, so a bean is only as complete as the code
 * that filled it. Unset Strings and the list stay null, and the three booleans stay false. No
 * serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes that value, and streams written before the change no longer read back.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class CirclePeopleBean implements Serializable {
    /**
     * Kept as a String rather than a number or date, and nothing here parses it, so its format is
     * whatever the source supplies.
     */
    private String createTime;
    private String creatorAvatar;
    private String creatorId;
    private String describes;
    /**
     * Primitive boolean, so a value that was never set reads as false, exactly like an explicit
     * false.
     */
    private boolean disturbed;
    /**
     * The getter is getIsTop, so bean-style property lookup names this property isTop, matching
     * the field name.
     */
    private boolean isTop;
    private String memoName;
    private String name;
    private String photo;
    private String redirectUrl;
    private String roomNum;
    /**
     * Reuses UserInfoBean's nested element type. Serializing this bean also writes the list and
     * each element, so every element must be serializable or the write throws
     * NotSerializableException.
     */
    private List<UserInfoBean.SanbaoConfigBean> sanbaoConfig;
    private String targetId;
    private String transmitUrl;
    private String trueName;
    private String userId;
    private String userName;
    /**
     * Only two states, and an unset value cannot be told apart from false.
     */
    private boolean userSex;
    /**
     * istype and type are separate Strings, and setting one leaves the other unchanged.
     */
    private String istype;
    private String type;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public boolean getDisturbed() {
        return disturbed;
    }

    public void setDisturbed(boolean disturbed) {
        this.disturbed = disturbed;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public List<UserInfoBean.SanbaoConfigBean> getSanbaoConfig() {
        // Returns the stored list itself, not a copy, so changes made through the returned list
        // show in this bean.
        return sanbaoConfig;
    }

    public void setSanbaoConfig(List<UserInfoBean.SanbaoConfigBean> sanbaoConfig) {
        this.sanbaoConfig = sanbaoConfig;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTransmitUrl() {
        return transmitUrl;
    }

    public void setTransmitUrl(String transmitUrl) {
        this.transmitUrl = transmitUrl;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean getUserSex() {
        return userSex;
    }

    public void setUserSex(boolean userSex) {
        this.userSex = userSex;
    }

    public String getIstype() {
        return istype;
    }

    public void setIstype(String istype) {
        this.istype = istype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
