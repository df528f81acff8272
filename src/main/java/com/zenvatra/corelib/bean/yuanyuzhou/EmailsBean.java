/*
 * Holds one user's email settings as a serializable bean: identity and type strings, an int-coded
 * state, send mode, security type and sync options, and an optional list of further EmailsBean
 * objects. Getters and setters pass values straight through; int fields read as 0 until set, and
 * object fields read as null. Because emails has the same type, one instance can carry a whole
 * list of account entries, each with its own settings.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

import java.io.Serializable;
import java.util.List;

public class EmailsBean implements Serializable {

    private String userId;
    private String userName;
    /**
     * A plain int, so unlike the Object-typed state in WorkReportMeetingBean it needs no
     * conversion and defaults to 0 rather than -1.
     */
    private int state;
    private String typeName;
    private String emailType;//邮件类型, 更改收邮服务器的
    private String individuality;//个人说明
    private String emailOftype;
    private int number;
    private String status;

    public String getEmailSite() {
        return emailSite;
    }

    public void setEmailSite(String emailSite) {
        this.emailSite = emailSite;
    }

    /**
     * Declared after its accessors; where a field sits in the class body does not matter to Java.
     */
    private String emailSite;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String emailId;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String einitialPassword;//初始密码

    public String getEinitialPassword() {
        return einitialPassword;
    }

    public void setEinitialPassword(String einitialPassword) {
        this.einitialPassword = einitialPassword;
    }

    public String getIndividuality() {
        return individuality;
    }

    public void setIndividuality(String individuality) {
        this.individuality = individuality;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEmailOftype() {
        return emailOftype;
    }

    public void setEmailOftype(String emailOftype) {
        this.emailOftype = emailOftype;
    }

    /**
     * These int codes default to 0 when never set, so reading the getter alone cannot tell an
     * unset value from an explicit 0.
     */
    private int sendMode;//邮件方式
    private String serverConfig;//服务器地址
    private int securityType;//安全类型
    private int synchronizationSet;//待定同步设置
    private int synchronizationB;//待定同步文件夹b
    private int synchronizationA;//待定同步文件a
    /**
     * For Java serialization to succeed, the List implementation held here must itself be
     * serializable, such as ArrayList; each element already is, being an EmailsBean.
     */
    private List<EmailsBean> emails;

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public String getServerConfig() {
        return serverConfig;
    }

    public void setServerConfig(String serverConfig) {
        this.serverConfig = serverConfig;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public int getSynchronizationSet() {
        return synchronizationSet;
    }

    public void setSynchronizationSet(int synchronizationSet) {
        this.synchronizationSet = synchronizationSet;
    }

    public int getSynchronizationB() {
        return synchronizationB;
    }

    public void setSynchronizationB(int synchronizationB) {
        this.synchronizationB = synchronizationB;
    }

    public int getSynchronizationA() {
        return synchronizationA;
    }

    public void setSynchronizationA(int synchronizationA) {
        this.synchronizationA = synchronizationA;
    }

    public List<EmailsBean> getEmails() {
        return emails;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are
     * visible through getEmails.
     */
    public void setEmails(List<EmailsBean> emails) {
        this.emails = emails;
    }
}
