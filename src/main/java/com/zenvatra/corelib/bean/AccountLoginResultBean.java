package com.zenvatra.corelib.bean;

import java.io.Serializable;

/**
 * The answer to a login: the user's id, the access token (the session) and the user's info.
 */
public class AccountLoginResultBean implements Serializable {
    private String access_token;
    private String userId;
    private UserInfoBean userInfo;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
