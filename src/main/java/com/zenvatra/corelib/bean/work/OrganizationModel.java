/*
 * Holds one organization record as a Serializable bean whose getters and setters pass values
 * straight through, with no defaults, conversion or validation. The link to the parent is kept
 * twice, as orgbaseId and as parentCode, and nothing here keeps the two consistent. Numeric flags
 * are plain ints rather than booleans, so callers compare them against codes.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;

public class OrganizationModel implements Serializable {

    private String orgId; //ID
    private String accountSets;//账套
    private String orgCode;//编码
    private String orgName;//名称
    private String orgbaseId;//上级ID
    private String parentCode;//上级编码
    private String orgMemo;//备注
    private String createUser;//建立人
    private long createTime;//建立日期
    private int sortCode;//排序号
    private int permtFlag;//是否永久 (0：否1：是)
    private int orgFlag;//是否有效 (0：否1：是)
    private int isMaster; //是否创建人
    private String appName;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAccountSets() {
        return accountSets;
    }

    public void setAccountSets(String accountSets) {
        this.accountSets = accountSets;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgbaseId() {
        return orgbaseId;
    }

    public void setOrgbaseId(String orgbaseId) {
        this.orgbaseId = orgbaseId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getOrgMemo() {
        return orgMemo;
    }

    public void setOrgMemo(String orgMemo) {
        this.orgMemo = orgMemo;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public int getPermtFlag() {
        return permtFlag;
    }

    /**
     * Accepts any int with no check; a fresh bean holds 0 here, and so does orgFlag.
     */
    public void setPermtFlag(int permtFlag) {
        this.permtFlag = permtFlag;
    }

    public int getOrgFlag() {
        return orgFlag;
    }

    /**
     * The value is stored as given, so a code other than 0 or 1 passes through unchanged to
     * whoever reads it.
     */
    public void setOrgFlag(int orgFlag) {
        this.orgFlag = orgFlag;
    }

    /**
     * Returns an int rather than a boolean, and it is 0 for a bean that was never given a value.
     */
    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    /**
     * Unlike getJobIcon in JobModel, this getter and every other String getter in this class
     * return null when the field is unset.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
