/*
 * Holds one flat record of seventeen String fields and one int priority, with a getter and setter
 * per field and no other logic. Values pass through unchanged, so every String is null until set
 * and priority is 0.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class MoveDesktopAcceptSearchNewsBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing a field makes older serialized instances unreadable.
     */
    private String appId;
    private String appName;
    private String blockId;
    private String blockName;
    /**
     * Ids such as ccUserId and receiveUserId are Strings, so compare them with equals, since ==
     * compares references.
     */
    private String ccUserId;
    private String circleId;
    private String description;
    private String flowId;
    private String flowName;
    /**
     * A time kept as text and never parsed here, so two values compare as strings rather than as
     * instants.
     */
    private String handleTime;
    /**
     * A String despite the "is" prefix, so getIsCarry returns text, possibly null, and tests must
     * compare its content with equals rather than treat it as a boolean.
     */
    private String isCarry;
    /**
     * The only primitive field: an unset priority reads 0, which cannot be told apart from an
     * explicit 0, and nothing narrows the range an int allows.
     */
    private int priority;
    private String professionId;
    private String professionName;
    private String receiveUserId;
    private String reply;
    private String sceneId;
    private String sendUserName;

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

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getIsCarry() {
        return isCarry;
    }

    public void setIsCarry(String isCarry) {
        this.isCarry = isCarry;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
