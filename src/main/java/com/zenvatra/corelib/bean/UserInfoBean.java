/*
 * Holds a user's profile as one serializable object. It has mostly String fields, a long creation
 * time and a list of SanbaoConfigBean entries, each with a getter and setter that store and return
 * values as given. No field is derived from another and nothing is validated, so near-duplicates
 * such as userName and username, or sex and userSex, stay independent. Fields missing from the
 * data keep their defaults: null for objects and 0 for the long.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class UserInfoBean implements Serializable {
    /**
     * allDisturbed is text rather than a boolean, so code reading it must compare the String with
     * equals and allow for null.
     */
    private String allDisturbed;

    public String getAllDisturbed() {
        return allDisturbed;
    }

    public void setAllDisturbed(String allDisturbed) {
        this.allDisturbed = allDisturbed;
    }

    /**
     * accId, accountId, sysUserManageId and ssoOpenid are four separate identifiers, and none is
     * copied into another here.
     */
    private String accId;
    private String accountId;
    private String avatar;
    /**
     * The only primitive field. It defaults to 0 when no value is supplied, so a stored 0 cannot
     * be told apart from a missing time.
     */
    private long createTime;
    private String email;
    private String address;
    private String describes;
    private String extras;
    private String memoName;
    /**
     * name, nickName, trueName and memoName are independent fields; the accessors never fall back
     * from one to another.
     */
    private String name;
    private String nickName;
    private String photo;
    private String redirectUrl;
    /**
     * Null until it is set. The element class below must stay Serializable, because Java
     * serialization writes each list entry along with this bean.
     */
    private List<UserInfoBean.SanbaoConfigBean> sanbaoConfig;
    private String signature;
    private String trueName;
    /**
     * userName and username differ only in case and are two fields with two accessor pairs. Keys
     * are case-sensitive, so a value arriving under one never fills the other.
     */
    private String userName;
    /**
     * userSex and sex are kept apart in the same way, and neither setter touches the other field.
     */
    private String userSex;
    private String mobile;
    private String ringTone;
    private String ringType;
    private String sex;
    private String ssoOpenid;
    private String sysUserManageId;
    private String third;
    private String username;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Takes a primitive long, so null cannot be passed; only 0 brings the field back to its
     * default.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    /**
     * Returns the stored list, not a copy, so changes made through it alter this bean.
     */
    public List<UserInfoBean.SanbaoConfigBean> getSanbaoConfig() {
        return sanbaoConfig;
    }

    public void setSanbaoConfig(List<UserInfoBean.SanbaoConfigBean> sanbaoConfig) {
        this.sanbaoConfig = sanbaoConfig;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRingTone() {
        return ringTone;
    }

    public void setRingTone(String ringTone) {
        this.ringTone = ringTone;
    }

    public String getRingType() {
        return ringType;
    }

    public void setRingType(String ringType) {
        this.ringType = ringType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSsoOpenid() {
        return ssoOpenid;
    }

    public void setSsoOpenid(String ssoOpenid) {
        this.ssoOpenid = ssoOpenid;
    }

    public String getSysUserManageId() {
        return sysUserManageId;
    }

    public void setSysUserManageId(String sysUserManageId) {
        this.sysUserManageId = sysUserManageId;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    /**
     * Reads username, not userName, so callers must pick the accessor that matches the field the
     * data filled.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Pairs a configData String with a dataType String. configData is kept as raw text and is
     * never parsed according to dataType here.
     */
    public static class SanbaoConfigBean implements Serializable {
        private String configData;
        private String dataType;

        public String getConfigData() {
            return configData;
        }

        public void setConfigData(String configData) {
            this.configData = configData;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }
}
