/*
 * Plain mutable holder for one circle's permission settings, with both switches kept as raw
 * strings rather than booleans or enums.
 */
package com.zenvatra.corelib.bean;

/**
 * 圈子权限
 */
public class CirclePowerBean {
    /**
     * 圈子id
     */
    private String id;
    /**
     * 是都可以邀请陌生人 yes/no
     */
    private String strangerPms;
    /**
     * 是否可以发圈范围: 全局可见：allComCircleCanSee        仅圈内可见：insideCircleCanSee
     */
    private String checkScope;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The value is stored as given, so callers must compare the exact text; null or any other
     * spelling passes through unchecked.
     */
    public void setStrangerPms(String strangerPms) {
        this.strangerPms = strangerPms;
    }

    public String getStrangerPms() {
        return strangerPms;
    }

    public void setCheckScope(String checkScope) {
        this.checkScope = checkScope;
    }

    public String getCheckScope() {
        return checkScope;
    }
}
