/*
 * Holds one record of ten string and three int fields, each with a getter and setter that store
 * and return the value as given, plus a toString that prints them all. It implements Serializable
 * so it can be written with Java serialization.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before then fail to read back.
 */
public class CompanyOrgListBean implements Serializable {

    /**
     * Every string field starts as null, and no setter rejects null or empty values.
     */
    private String orgId;
    private String accountSets;
    private String orgCode;
    private String orgName;
    private String orgbaseId;
    private String parentCode;
    private String orgMemo;
    private String createUser;
    /**
     * createTime is kept as raw text; nothing here parses or checks its format.
     */
    private String createTime;
    /**
     * The three int fields read 0 until set, so an unset value cannot be told from an explicit 0.
     */
    private int sortCode;
    private int permtFlag;
    private int orgFlag;
    private String appType;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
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

    public void setPermtFlag(int permtFlag) {
        this.permtFlag = permtFlag;
    }

    public int getOrgFlag() {
        return orgFlag;
    }

    public void setOrgFlag(int orgFlag) {
        this.orgFlag = orgFlag;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with strings in single quotes; a null string
        // shows as 'null' inside the quotes, e.g. orgId='null'.
        return "CompanyOrgListBean{" +
                "orgId='" + orgId + '\'' +
                ", accountSets='" + accountSets + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgbaseId='" + orgbaseId + '\'' +
                ", parentCode='" + parentCode + '\'' +
                ", orgMemo='" + orgMemo + '\'' +
                ", createUser='" + createUser + '\'' +
                ", createTime='" + createTime + '\'' +
                ", sortCode=" + sortCode +
                ", permtFlag=" + permtFlag +
                ", orgFlag=" + orgFlag +
                ", appType='" + appType + '\'' +
                '}';
    }
}
