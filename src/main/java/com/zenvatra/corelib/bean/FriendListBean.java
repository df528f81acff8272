/*
 * Carries one entry of a conversation or organisation list: ids and names, two level Strings, a
 * boolean flag, an unread count and two child lists. childList holds untyped Objects, while
 * entryList holds FlowRightItemBean values that each carry only a code. Both lists start null and
 * are returned by reference.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class FriendListBean implements Serializable {
    /**
     * Typed Object, so readers must check and cast each element. Serializing the bean requires
     * every element to be serializable at runtime.
     */
    private List<Object> childList;
    private String code;
    private String conversationId;
    private List<FlowRightItemBean> entryList;
    /**
     * Primitive boolean, false until set.
     */
    private boolean yes;
    private String levelFour;
    private String orgManageType;
    private String orgName;
    private String sessionName;
    private String threeLevel;
    /**
     * A primitive int that is 0 when unset, so an absent count and a real zero look the same.
     * Nothing here keeps it non-negative.
     */
    private int unReadNum;

    public List<Object> getChildList() {
        return childList;
    }

    public void setChildList(List<Object> childList) {
        this.childList = childList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public List<FlowRightItemBean> getEntryList() {
        return entryList;
    }

    public void setEntryList(List<FlowRightItemBean> entryList) {
        this.entryList = entryList;
    }

    public boolean isYes() {
        return yes;
    }

    public void setYes(boolean yes) {
        this.yes = yes;
    }

    public String getLevelFour() {
        return levelFour;
    }

    public void setLevelFour(String levelFour) {
        this.levelFour = levelFour;
    }

    public String getOrgManageType() {
        return orgManageType;
    }

    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
