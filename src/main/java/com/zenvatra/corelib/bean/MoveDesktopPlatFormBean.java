/*
 * Holds one selectable list entry: a display name that Gson fills from any of several JSON keys,
 * ids for the app, scene, node, circle, flow, profession and block it may refer to, user fields,
 * and checked and expanded flags for the UI; all accessors are plain reads and writes.
 */
package com.zenvatra.corelib.bean;

import com.google.gson.annotations.SerializedName;

public class MoveDesktopPlatFormBean {
    /**
     * On read Gson accepts appName, flowName, professionName or blockName into this one field, and
     * when several appear the value read last is kept; on write it always uses appName.
     */
    @SerializedName(value = "appName", alternate = {"flowName", "professionName","blockName"})
    private String appName;
    private String appId;//业务板块ID
    private String userId;
    /**
     * 0 until set; no values are defined for it in this class.
     */
    private int userType;
    private String trueName;
    private String circleName;
    private String sceneId;//场景ID
    private String nodeId;//快捷节点ID
    private String circleId;//圈子id
    private String flowId;//工作流ID
    private String photo;


    /**
     * Both UI flags start false and are not tied to any id field.
     */
    private boolean isChecked;

    private String professionId;

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }
    /**
     * Declared between accessors; where a field sits in the class has no effect on behavior.
     */
    private boolean isExpanded;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * Declared after the accessors that use it, which Java allows for instance fields.
     */
    private String blockId;//应用ID


    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }


}
