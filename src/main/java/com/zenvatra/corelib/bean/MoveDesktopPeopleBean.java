/*
 * Maps a JSON object with six role-type groups onto six lists of UserInfo, using Gson
 * @SerializedName because the JSON keys contain hyphens and cannot be Java field names. UserInfo
 * holds one person's display data, a parentId link and two UI flags, checked and expanded. Both
 * classes implement Serializable, so instances can go through Java serialization, which also needs
 * the list objects stored here to be serializable.
 */
package com.zenvatra.corelib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoveDesktopPeopleBean implements Serializable {


    /**
     * Gson reads and writes this field only under the hyphenated key in the annotation; renaming
     * the Java field is harmless, but changing the annotation value breaks the mapping for
     * existing JSON.
     */
    @SerializedName(value = "roleType6-a000101010102")
    private List<UserInfo> roleType6a000101010102;
    @SerializedName(value = "roleType3-a00010101")
    private List<UserInfo> roleType3a00010101;
    @SerializedName(value = "roleType4-a0001010101")
    private List<UserInfo> roleType4a0001010101;
    @SerializedName(value = "roleType5-a000101010101")
    private List<UserInfo> roleType5a000101010101;

    /**
     * A group whose key is missing from the JSON leaves its list null, so callers must check
     * before iterating.
     */
    @SerializedName(value = "roleType1-a0001")
    private List<UserInfo> roleType1a0001;
    @SerializedName(value = "roleType2-a000101")
    private List<UserInfo> roleType2a000101;

    /**
     * Getters return the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<UserInfo> getRoleType6a000101010102() {
        return roleType6a000101010102;
    }

    public void setRoleType6a000101010102(List<UserInfo> roleType6a000101010102) {
        this.roleType6a000101010102 = roleType6a000101010102;
    }

    public List<UserInfo> getRoleType3a00010101() {
        return roleType3a00010101;
    }

    public void setRoleType3a00010101(List<UserInfo> roleType3a00010101) {
        this.roleType3a00010101 = roleType3a00010101;
    }

    public List<UserInfo> getRoleType4a0001010101() {
        return roleType4a0001010101;
    }

    public void setRoleType4a0001010101(List<UserInfo> roleType4a0001010101) {
        this.roleType4a0001010101 = roleType4a0001010101;
    }

    public List<UserInfo> getRoleType5a000101010101() {
        return roleType5a000101010101;
    }

    public void setRoleType5a000101010101(List<UserInfo> roleType5a000101010101) {
        this.roleType5a000101010101 = roleType5a000101010101;
    }

    public List<UserInfo> getRoleType1a0001() {
        return roleType1a0001;
    }

    public void setRoleType1a0001(List<UserInfo> roleType1a0001) {
        this.roleType1a0001 = roleType1a0001;
    }

    public List<UserInfo> getRoleType2a000101() {
        return roleType2a000101;
    }

    public void setRoleType2a000101(List<UserInfo> roleType2a000101) {
        this.roleType2a000101 = roleType2a000101;
    }

    /**
     * userId：类型3人员ID
     * userName：类型3人员名称
     * trueName：类型2人员名称
     * isChecked：默认选择
     * isExpanded：是否展开
     */
    public static class UserInfo implements Serializable{
        private String trueName;
        private String areaName;
        private String mobile;
        private String photo;
        private String userName;
        private String userId;
        /**
         * The boolean flags are named with an is prefix, so their accessors are
         * isChecked/setChecked and isExpanded/setExpanded, while field-based mapping such as Gson
         * uses the keys isChecked and isExpanded.
         */
        private boolean isChecked;
        private boolean isExpanded;
        /**
         * parentId is a plain String with no default; it stays null until set, and nothing here
         * checks it against any userId.
         */
        private String parentId;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Checked state is per entry; setting it here does not touch any parent or child entry.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
