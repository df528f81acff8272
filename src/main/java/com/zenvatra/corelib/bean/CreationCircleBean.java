/*
 * Plain holder for a circle's descriptive data and the organization it belongs to, with a toString
 * that dumps every field for logging. typez and state are kept as raw ints and orgManageType as a
 * raw string, so nothing here checks them against the values listed in the field comments.
 */
package com.zenvatra.corelib.bean;

import java.util.Date;

public class CreationCircleBean {
    /**
     * 圈子id
     */
    private String circleId;
    /**
     * 圈子名称
     */
    private String circleName;
    /**
     * 创建人id
     */
    private String createUser;
    /**
     * 圈子图地址
     */
    private String circleIcon;
    /**
     * 公开和非公开。0：非公开 1：公开
     */
    private int typez;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 圈子对应融云群聊id（JUST圈子和领导圈）
     */
    private String accountSets;
    /**
     * 组织id
     */
    private String orgId;
    /**
     * 组织名称
     */
    private String orgName;
    /**
     * 组织管理类型 jgCompany:公司 jgGroup:集团 jgSupervise：监管局 jgEmpty:空码信息未完善 jgCloud:云部门(机构类型) juJgg:聚集管
     */
    private String orgManageType;
    /**
     * 组织编码
     */
    private String code;
    /**
     * 组织父编码
     */
    private String pcode;
    /**
     * 状态 1正常 0 禁用 -1 删除
     */
    private int state;

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * typez is a primitive int, so a bean whose value was never set reports 0 rather than an
     * absent value.
     */
    public void setTypez(int typez) {
        this.typez = typez;
    }

    public int getTypez() {
        return typez;
    }

    /**
     * The Date is stored and returned by reference; calling setTime on the returned object also
     * changes this bean's createTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setAccountSets(String accountSets) {
        this.accountSets = accountSets;
    }

    public String getAccountSets() {
        return accountSets;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }

    public String getOrgManageType() {
        return orgManageType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * code and pcode are independent strings; nothing here checks that pcode matches the code of
     * an existing parent.
     */
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPcode() {
        return pcode;
    }

    /**
     * state also defaults to 0 when never set, and callers cannot tell that apart from an explicit
     * 0.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all thirteen fields in declaration order. String fields are
        // wrapped in single quotes, so a null circleId prints as circleId='null' and typez 1
        // prints as typez=1. createTime is printed through Date.toString().
        return "CreationCircleBean{" +
                "circleId='" + circleId + '\'' +
                ", circleName='" + circleName + '\'' +
                ", createUser='" + createUser + '\'' +
                ", circleIcon='" + circleIcon + '\'' +
                ", typez=" + typez +
                ", createTime=" + createTime +
                ", accountSets='" + accountSets + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgManageType='" + orgManageType + '\'' +
                ", code='" + code + '\'' +
                ", pcode='" + pcode + '\'' +
                ", state=" + state +
                '}';
    }
}
