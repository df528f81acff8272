/*
 * Carries one job record as a Serializable bean with plain getters and setters; only getJobIcon
 * changes what it returns.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;

public class JobModel implements Serializable {

    private String jobId;
    private String accountSets;
    private String jobName;
    private String jobCode;
    private String parentCode;

    private int jobType;
    /**
     * Stored as a long exactly as given, with no unit conversion; it stays 0 if never set.
     */
    private long createTime;
    private String createUser;
    private int sortCode;
    private String jobIcon;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getAccountSets() {
        return accountSets;
    }

    public void setAccountSets(String accountSets) {
        this.accountSets = accountSets;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    /**
     * Turns a missing icon into the empty string, so callers can use the result without a null
     * check; for example, a bean whose icon was never set returns "" rather than null. Every other
     * String getter in this class can still return null.
     */
    public String getJobIcon() {
        return jobIcon == null ? "" : jobIcon;
    }

    public void setJobIcon(String jobIcon) {
        this.jobIcon = jobIcon;
    }
}
