/*
 * Holds a record of seven strings and two booleans, set one at a time through plain accessors or,
 * for nickName, mobile and type only, through the three-argument constructor.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class PhoneData implements Serializable {
    /**
     * Leaves all strings null and both flags false.
     */
    public PhoneData() {
    }

    /**
     * Sets only nickName, mobile and type, in that argument order, so new PhoneData("a", "b", "c")
     * gives getMobile() equal to "b"; the other strings stay null and check and isFriend stay
     * false.
     */
    public PhoneData(String nickName, String mobile, String type) {
        this.nickName = nickName;
        this.mobile = mobile;
        this.type = type;
    }

    private String avatar;
    private String memoSpelling;
    private String mobile;
    private String nickName;
    private String type;
    private String userId;
    private boolean check;
    private boolean isFriend;
    private String allSpelling;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemoSpelling() {
        return memoSpelling;
    }

    public void setMemoSpelling(String memoSpelling) {
        this.memoSpelling = memoSpelling;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The accessors are named isIsFriend and setIsFriend, which JavaBeans introspection reads as
     * one property called isFriend; renaming only one side splits it in two.
     */
    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getAllSpelling() {
        return allSpelling;
    }

    public void setAllSpelling(String allSpelling) {
        this.allSpelling = allSpelling;
    }

    /**
     * Static nested type with no members; because it is static, its instances keep no reference to
     * an enclosing PhoneData.
     */
    public static class DataBean implements Serializable {
    }
}
