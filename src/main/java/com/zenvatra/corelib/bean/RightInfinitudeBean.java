/*
 * Describes a node that can nest, because childList holds further instances of this same type, so
 * a whole tree travels as one object graph alongside two other lists, many string fields, three
 * ints and two flags. Every accessor only stores or returns a reference. Nothing keeps parentId,
 * level, hasChild or expanded consistent with childList, so code that builds or edits the tree
 * must set them itself. Default serialization walks childList recursively, so every node and every
 * element of items and list must be serializable at runtime, and a very deep tree deepens the
 * serialization call stack.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;

/**
 * Data bean (JSON / intent extra).
 */
public class RightInfinitudeBean implements Serializable {
    private String appId;
    private String currentId;
    private String flowEnName;
    private String flowId;
    private String funUrl;
    private String appName;
    private String applicationType;
    /**
     * The children are the same type, which makes the structure recursive; this field is null
     * until set.
     */
    private List<RightInfinitudeBean> childList;
    private String content;
    private String contentType;
    private String createHead;
    private String createName;
    private String currentOrderName;
    private String fileType;
    private String flowTypes;
    private String id;
    /**
     * Typed as List<Object>, so any element type compiles; an element that is not serializable
     * only fails when the bean is serialized, with NotSerializableException.
     */
    private List<Object> items;
    /**
     * Elements are WorkSpecialBean.ListBean from another package; this bean neither builds nor
     * reads them and only keeps the reference.
     */
    private List<WorkSpecialBean.ListBean> list;
    private String name;
    /**
     * parentId is a plain string that is never checked against any node's id and is not filled in
     * when a node is added to childList.
     */
    private String parentId;
    private String platformSource;
    private String redirectUrl;
    private String remarks;
    /**
     * sort is a String, so comparing these values with String.compareTo orders them as text: "10"
     * sorts before "9".
     */
    private String sort;
    private String theme;
    private String thirdName;
    private String title;
    /**
     * titleType, level and queryChildFlag are ints that default to 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int titleType;
    private String url;
    /**
     * Both flags default to false; hasChild is independent of childList, so it can be true while
     * childList is null or empty.
     */
    private boolean expanded;
    private boolean hasChild;
    private int level;
    private String nodeId;
    private int queryChildFlag;
    /**
     * isShow is a String despite its prefix, so its accessors are getIsShow and setIsShow, and the
     * value is text that may be null.
     */
    private String isShow;
    private String leftText;
    private String names;
    private String sanbaoId;
    private String userName;

    /**
     * This no-argument constructor is the only one declared; it leaves every reference null, every
     * int 0 and both flags false.
     */
    public RightInfinitudeBean() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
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

    public String getFunUrl() {
        return funUrl;
    }

    public void setFunUrl(String funUrl) {
        this.funUrl = funUrl;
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
     * Returns the stored list itself, not a copy, so changes made through it alter this node's
     * children; callers that iterate it must allow for null when no children were set.
     */
    public List<RightInfinitudeBean> getChildList() {
        return childList;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it appear in this
     * node, and setting the same list on two nodes makes them share their children.
     */
    public void setChildList(List<RightInfinitudeBean> childList) {
        this.childList = childList;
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

    public String getCreateHead() {
        return createHead;
    }

    public void setCreateHead(String createHead) {
        this.createHead = createHead;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCurrentOrderName() {
        return currentOrderName;
    }

    public void setCurrentOrderName(String currentOrderName) {
        this.currentOrderName = currentOrderName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFlowTypes() {
        return flowTypes;
    }

    public void setFlowTypes(String flowTypes) {
        this.flowTypes = flowTypes;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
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

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public int getQueryChildFlag() {
        return queryChildFlag;
    }

    public void setQueryChildFlag(int queryChildFlag) {
        this.queryChildFlag = queryChildFlag;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getSanbaoId() {
        return sanbaoId;
    }

    public void setSanbaoId(String sanbaoId) {
        this.sanbaoId = sanbaoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
