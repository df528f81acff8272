/*
 * Describes one node of a tree: childList nests further WorkMyBean nodes to any depth, list holds
 * WorkSpecialBean.ListBean nodes, items holds untyped values and sourceMaterialMap an attached
 * SourceMaterialMapBean. Every accessor only stores or returns a field, so flags such as
 * hasChildren and expanded never follow changes to the lists, and callers keep them consistent
 * themselves. Serializing a node writes its whole subtree, and every nested value must be
 * serializable at runtime for that to succeed.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class WorkMyBean implements Serializable {
    /**
     * Declared apart from the main field block together with checkStatus, but handled the same
     * way: null until set and returned as stored.
     */
    private String productSystem;

    public String getProductSystem() {
        return productSystem;
    }

    public void setProductSystem(String productSystem) {
        this.productSystem = productSystem;
    }

    private String checkStatus;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    private String appCode;
    private String appId;
    private String appName;
    private String applicationType;
    /**
     * Holding the same type makes the bean recursive; a null list and an empty list are distinct
     * states that readers must both handle, and the setter keeps the caller's list rather than a
     * copy.
     */
    private List<WorkMyBean> childList;
    private String circleName;
    private String contentWzUrl;
    private String createTime;
    private String currentId;
    private String currentOrderName;
    private String flowEnName;
    private String flowId;
    private String id;
    /**
     * Typed as Object, so the compiler checks nothing about the elements, and Java serialization
     * of this bean throws NotSerializableException if any element is not serializable.
     */
    private List<Object> items;
    /**
     * Uses the nested ListBean type of WorkSpecialBean, so nodes from that bean can be placed here
     * without conversion.
     */
    private List<WorkSpecialBean.ListBean> list;
    private String meetingDetailUrl;
    private String operator;
    private String platformSource;
    /**
     * Like userCount and weekFinishTarget this is a String, so numeric use needs parsing, and a
     * non-numeric value passes the setter unchanged.
     */
    private String proStartNum;
    private String professionId;
    private String professionName;
    private String publisher;
    /**
     * Stored as text without parsing, as are url, contentWzUrl and meetingDetailUrl, so a
     * malformed value surfaces only where a caller opens it.
     */
    private String redirectUrl;
    private String remarks;
    private String remarkstype;
    private String sanbaoId;
    private String sender;
    /**
     * Null unless set, so readers reach its fileType, id and originalName only after a null check.
     */
    private WorkMyBean.SourceMaterialMapBean sourceMaterialMap;
    private String status;
    private String title;
    /**
     * An int defaulting to 0, so a bean whose titleType was never set cannot be told apart from
     * one set to 0.
     */
    private int titleType;
    private String url;
    private String userCount;
    private String userName;
    private String versionNumber;
    private String weekFinishTarget;
    private boolean expanded;
    /**
     * Independent of childList: setChildList does not touch it, so a node can report children with
     * a null list or the reverse; after setChildList with an empty list the flag keeps its old
     * value.
     */
    private boolean hasChildren;
    private boolean infinitude;
    private String deliverable;
    /**
     * Defaults to false like expanded, hasChildren and infinitude; its getter uses the get prefix
     * rather than is.
     */
    private boolean mistype;

    /**
     * The explicit no-argument constructor leaves every reference field null, every boolean false
     * and titleType 0.
     */
    public WorkMyBean() {
    }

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

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Returns the live list, so adding to it changes this node's children in place.
     */
    public List<WorkMyBean> getChildList() {
        return childList;
    }

    /**
     * Stores the reference as given; with a list L passed in, a later L.add(child) by the caller
     * also grows this node's childList.
     */
    public void setChildList(List<WorkMyBean> childList) {
        this.childList = childList;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getContentWzUrl() {
        return contentWzUrl;
    }

    public void setContentWzUrl(String contentWzUrl) {
        this.contentWzUrl = contentWzUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getCurrentOrderName() {
        return currentOrderName;
    }

    public void setCurrentOrderName(String currentOrderName) {
        this.currentOrderName = currentOrderName;
    }

    public String getFlowEnName() {
        return flowEnName;
    }

    public void setFlowEnName(String flowEnName) {
        this.flowEnName = flowEnName;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public List<WorkSpecialBean.ListBean> getList() {
        return list;
    }

    public void setList(List<WorkSpecialBean.ListBean> list) {
        this.list = list;
    }

    public String getMeetingDetailUrl() {
        return meetingDetailUrl;
    }

    public void setMeetingDetailUrl(String meetingDetailUrl) {
        this.meetingDetailUrl = meetingDetailUrl;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public String getProStartNum() {
        return proStartNum;
    }

    public void setProStartNum(String proStartNum) {
        this.proStartNum = proStartNum;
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

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarkstype() {
        return remarkstype;
    }

    public void setRemarkstype(String remarkstype) {
        this.remarkstype = remarkstype;
    }

    public String getSanbaoId() {
        return sanbaoId;
    }

    public void setSanbaoId(String sanbaoId) {
        this.sanbaoId = sanbaoId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Returns the shared nested object, so setters called on it change this bean's material data
     * directly.
     */
    public WorkMyBean.SourceMaterialMapBean getSourceMaterialMap() {
        return sourceMaterialMap;
    }

    public void setSourceMaterialMap(WorkMyBean.SourceMaterialMapBean sourceMaterialMap) {
        this.sourceMaterialMap = sourceMaterialMap;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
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

    public String getWeekFinishTarget() {
        return weekFinishTarget;
    }

    public void setWeekFinishTarget(String weekFinishTarget) {
        this.weekFinishTarget = weekFinishTarget;
    }

    /**
     * Only reports what setExpanded last stored; nothing in the class changes it when children
     * change.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isInfinitude() {
        return infinitude;
    }

    public void setInfinitude(boolean infinitude) {
        this.infinitude = infinitude;
    }

    public String getDeliverable() {
        return deliverable;
    }

    public void setDeliverable(String deliverable) {
        this.deliverable = deliverable;
    }

    public boolean getMistype() {
        return mistype;
    }

    public void setMistype(boolean mistype) {
        this.mistype = mistype;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing WorkMyBean and can be built
     * and serialized alone; WorkSpecialBean.ListBean reuses it for its own sourceMaterialMap.
     */
    public static class SourceMaterialMapBean implements Serializable {
        /**
         * All three fields start null and are only stored and returned, with no check tying
         * fileType to originalName.
         */
        private String fileType;
        private String id;
        private String originalName;

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }
    }
}
