/*
 * Mirrors the older {state, message, data} envelope for the user's profile, but with its own typed
 * data in place of BaseModule's generic one. Only data has a setter at the outer level, so state
 * and message stay as they were read. The nested DataBean is fully mutable, one getter and setter
 * per field, so a profile can be edited in place and stored whole.
 */
package com.dorletec.intelligent.loginmodule.model;

import java.io.Serializable;

/**
 * The user's own profile, cached as JSON under the preference key "PersonalInfoBean".
 */
public class PersonalInfoBean implements Serializable {
    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints data through DataBean.toString, so the result shows only the account id and nickname
     * of the profile.
     */
    @Override
    public String toString() {
        return "PersonalInfoBean{state=" + state + ", message=" + message + ", data=" + data + "}";
    }

    /**
     * Every field is a nullable string as read, sex included, which is held as text rather than as
     * a number or enum.
     */
    public static class DataBean implements Serializable {
        private String accId;
        private String nickName;
        private String avatar;
        private String mobile;
        private String address;
        private String sex;
        private String signature;

        public String getAccId() {
            return accId;
        }

        public void setAccId(String accId) {
            this.accId = accId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Leaves out avatar, mobile, address, sex and signature, so printing either bean never
         * writes the phone number or address into a log.
         */
        @Override
        public String toString() {
            return "DataBean{accId=" + accId + ", nickName=" + nickName + "}";
        }
    }
}
