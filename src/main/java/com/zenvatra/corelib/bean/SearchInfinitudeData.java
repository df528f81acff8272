/*
 * Describes a node that nests through childList, a list of this same type, so one object can hold
 * a whole tree. Fields are declared in groups between their accessors, but that order does not
 * change behavior, because every accessor only stores or returns a value. None of parentId, level,
 * currentLevel, hasChild or expanded is kept in step with childList, so code that builds the tree
 * must set them itself.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SearchInfinitudeData implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter returns this same list and the setter keeps the caller's list, so edits on either
     * side change this node's children; the field is null until set.
     */
    private List<SearchInfinitudeData> childList;

    public List<SearchInfinitudeData> getChildList() {
        return childList;
    }

    public void setChildList(List<SearchInfinitudeData> childList) {
        this.childList = childList;
    }

    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private String createName;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    private String createHead;

    public String getCreateHead() {
        return createHead;
    }

    public void setCreateHead(String createHead) {
        this.createHead = createHead;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String appId;
    private String currentId;
    /**
     * currentLevel and level are two separate ints, both 0 by default; neither is derived from the
     * other or from how deep the node sits in childList.
     */
    private int currentLevel;
    private String flowId;
    private String id;
    private boolean expanded;
    /**
     * hasChild is independent of childList, so it can be true while childList is null or empty.
     */
    private boolean hasChild;
    /**
     * messageFlag, queryMsgFlag and workFlag default to false and change only through their own
     * setters.
     */
    private boolean messageFlag;
    private boolean queryMsgFlag;
    private boolean workFlag;
    private int level;
    private String currentOrderName;
    private String nodeId;
    private String parentId;
    /**
     * Unlike the boolean flags above, queryChildFlag is an int, so it can hold values other than 0
     * and 1.
     */
    private int queryChildFlag;
    /**
     * work is a String kept separate from the boolean workFlag; setting one never updates the
     * other.
     */
    private String work;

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

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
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

    public boolean isMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(boolean messageFlag) {
        this.messageFlag = messageFlag;
    }

    public boolean isQueryMsgFlag() {
        return queryMsgFlag;
    }

    public void setQueryMsgFlag(boolean queryMsgFlag) {
        this.queryMsgFlag = queryMsgFlag;
    }

    public boolean isWorkFlag() {
        return workFlag;
    }

    public void setWorkFlag(boolean workFlag) {
        this.workFlag = workFlag;
    }

    public int getLevel() {
        return level;
    }

    public String getCurrentOrderName() {
        return currentOrderName;
    }

    public void setCurrentOrderName(String currentOrderName) {
        this.currentOrderName = currentOrderName;
    }

    /**
     * setLevel sits after the currentOrderName accessors, away from getLevel, but it still writes
     * the same level field that getLevel returns.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getQueryChildFlag() {
        return queryChildFlag;
    }

    public void setQueryChildFlag(int queryChildFlag) {
        this.queryChildFlag = queryChildFlag;
    }
}
