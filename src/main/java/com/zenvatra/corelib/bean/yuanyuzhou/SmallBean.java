/*
 * Holds twenty-seven string properties, each behind a getter that returns the stored reference and
 * a setter that replaces it. No property is derived from another or checked, and all start null on
 * the implicit constructor. The class defines no equals or hashCode, so two beans with identical
 * values are still different keys in a set or map. Because every field is a String, Java
 * serialization of the bean involves no other types.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SmallBean implements Serializable {
    private String appCode;
    private String appId;
    private String appName;
    private String businessName;
    private String contentName;
    private String contentUrl;
    private String createName;
    /**
     * Kept as text, so sorting beans by it is lexical: strings compare character by character, and
     * the result follows time order only if every value uses the same fixed-width format.
     */
    private String createTime;
    private String createUserName;
    private String deliverableId;
    /**
     * Only a String; nothing here enforces uniqueness, and equality of two beans is still object
     * identity even when their ids match.
     */
    private String id;
    private String meetingDetailUrl;
    private String name;
    private String position;
    private String professionId;
    private String professionName;
    private String receiverName;
    private String sanbaoId;
    /**
     * Any string, including null, is accepted; the bean defines no set of allowed values, so
     * checks against expected values happen wherever the status is read.
     */
    private String status;
    private String thirdId;
    private String thirdName;
    private String title;
    /**
     * Stored without parsing, so a malformed value is only detected by the code that later opens
     * it.
     */
    private String url;
    private String userName;
    /**
     * Compared as text, "1.10" sorts before "1.9" because '1' precedes '9', so ordering by version
     * needs the parts parsed as numbers.
     */
    private String versionNumber;
    private String applicationType;
    /**
     * The accessors follow the field's spelling, so bean introspection sees a property named
     * remarkstype with a lowercase t.
     */
    private String remarkstype;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Stores the text unchanged; no date parsing happens here, so an unparseable value is only
     * found when a reader converts it.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getDeliverableId() {
        return deliverableId;
    }

    public void setDeliverableId(String deliverableId) {
        this.deliverableId = deliverableId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingDetailUrl() {
        return meetingDetailUrl;
    }

    public void setMeetingDetailUrl(String meetingDetailUrl) {
        this.meetingDetailUrl = meetingDetailUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSanbaoId() {
        return sanbaoId;
    }

    public void setSanbaoId(String sanbaoId) {
        this.sanbaoId = sanbaoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getRemarkstype() {
        return remarkstype;
    }

    public void setRemarkstype(String remarkstype) {
        this.remarkstype = remarkstype;
    }
}
