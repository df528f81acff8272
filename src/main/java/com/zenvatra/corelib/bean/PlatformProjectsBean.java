/*
 * Holds eighteen strings, an int level and two flags, all set only through plain getters and
 * setters with no checks and no derived values. Because the class declares no serialVersionUID,
 * Java computes one from the class structure. Adding, removing or retyping a field therefore stops
 * instances serialized before that change from deserializing.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class PlatformProjectsBean implements Serializable {
    private String appId;
    private String circleId;
    private String createName;
    private String currentOrderName;
    private String flowId;
    private String flowName;
    private String id;
    /**
     * Despite its is prefix, isFlowOrNode is a String, so its accessors are getIsFlowOrNode and
     * setIsFlowOrNode and callers compare text, not a boolean; it is null until set.
     */
    private String isFlowOrNode;
    /**
     * Plain int that is 0 before setLevel runs; no range is enforced, so negative values are
     * stored as given.
     */
    private int level;
    private String linkParam;
    private String name;
    private String nodeId;
    private String nodeNames;
    private String picture;
    /**
     * position is a String rather than a number, so it holds whatever text is set, including null,
     * with no parsing.
     */
    private String position;
    private String professionId;
    private String professionName;
    private String sceneId;
    private String url;
    /**
     * Both flags start false and change only through their setters; nothing ties expanded or
     * hasChildren to level or to child data, because this class keeps no child list.
     */
    private boolean expanded;
    private boolean hasChildren;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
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

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsFlowOrNode() {
        return isFlowOrNode;
    }

    public void setIsFlowOrNode(String isFlowOrNode) {
        this.isFlowOrNode = isFlowOrNode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeNames() {
        return nodeNames;
    }

    public void setNodeNames(String nodeNames) {
        this.nodeNames = nodeNames;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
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

    /**
     * The getter is isHasChildren, which gives the JavaBeans property name hasChildren.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }
}
