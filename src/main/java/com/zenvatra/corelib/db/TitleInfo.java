/*
 * Serializable holder for one title record of an account: string ids for the account, the title,
 * its authorisation and its level, plus a display name, a photo address, integer type and state
 * fields, an authorisation time and an add type. It has no logic, and each field is read and
 * written only through its own getter and setter. Unlike Label it does not extend DataSupport, so
 * it is not a LitePal row itself, but it can be written with Java serialization.
 */
package com.zenvatra.corelib.db;

import java.io.Serializable;

public class TitleInfo implements Serializable {

    private String id;
    private String accId;
    /**
     * An integer code that nothing in this class interprets; it reads as 0 until set.
     */
    private int titleType;
    private String titleInfoId;
    private String titleAuthId;
    private String titleInfoName;
    private String titleLevelId;
    /**
     * Both state fields are plain integers with no range check, and both default to 0 when never
     * set.
     */
    private int states;
    private int auditStates;
    private String titleInfoPhoto; //头像地址
    /**
     * Kept as a long that defaults to 0; no unit or conversion is applied here.
     */
    private long authTime;
    /**
     * A free string that this class stores as given, with no validation.
     */
    private String addType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getTitleAuthId() {
        return titleAuthId;
    }

    public void setTitleAuthId(String titleAuthId) {
        this.titleAuthId = titleAuthId;
    }

    public String getTitleInfoId() {
        return titleInfoId;
    }

    public void setTitleInfoId(String titleInfoId) {
        this.titleInfoId = titleInfoId;
    }

    public String getTitleInfoName() {
        return titleInfoName;
    }

    public void setTitleInfoName(String titleInfoName) {
        this.titleInfoName = titleInfoName;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getTitleLevelId() {
        return titleLevelId;
    }

    public void setTitleLevelId(String titleLevelId) {
        this.titleLevelId = titleLevelId;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getAuditStates() {
        return auditStates;
    }

    public void setAuditStates(int auditStates) {
        this.auditStates = auditStates;
    }

    public String getTitleInfoPhoto() {
        return titleInfoPhoto;
    }

    public void setTitleInfoPhoto(String titleInfoPhoto) {
        this.titleInfoPhoto = titleInfoPhoto;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public long getAuthTime() { return authTime; }

    public void setAuthTime(long authTime) { this.authTime = authTime; }
}
