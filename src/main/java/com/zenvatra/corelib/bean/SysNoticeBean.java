/*
 * Flat holder for one notice record with twenty-two String fields. Each field has a plain getter
 * and setter pair that does no checks and no conversion. Every value, timestamps included, stays
 * text, so any ordering or date handling belongs to the caller. Fields missing from the incoming
 * data stay null, and a getter then returns null.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SysNoticeBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization works one out from the class shape.
     * Adding, removing or retyping a field makes copies serialized earlier fail to read back.
     * avatar and photo are separate fields, and getAvatar never falls back to photo.
     */
    private String avatar;
    /**
     * content and contents are two independent fields with their own accessors; a value set
     * through one is never seen through the other.
     */
    private String content;
    private String contentType;
    private String contents;
    private String createHead;
    private String createId;
    private String createName;
    /**
     * createTime, sendTime, sortTime and time are four unparsed Strings kept apart. If a caller
     * orders by sortTime with String.compareTo, "9" sorts after "10", so numeric order needs
     * parsing first.
     */
    private String createTime;
    private String detailsUrl;
    private String deviceModel;
    private String deviceName;
    private String deviceType;
    /**
     * id and mainId are distinct fields; neither is derived from or checked against the other.
     */
    private String id;
    private String mainId;
    private String photo;
    private String sendTime;
    private String sortTime;
    private String time;
    private String titles;
    private String url;
    private String userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreateHead() {
        return createHead;
    }

    public void setCreateHead(String createHead) {
        this.createHead = createHead;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * userName and userId are set independently, and nothing checks that they belong to the same
     * user.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
