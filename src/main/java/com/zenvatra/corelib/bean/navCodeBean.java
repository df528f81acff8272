/*
 * Holds one entry's id, name, icon, target and parameter settings, plus two lists of unspecified
 * element type, with plain accessors and no logic. The int fields (navType, target, targetChild,
 * paramType, sort, isFlowpanel) read 0 until set, so a stored 0 cannot be told apart from a
 * missing value.
 */
package com.zenvatra.corelib.bean;

import java.util.List;

/**
 * Does not implement Serializable, so writing an instance through Java serialization throws
 * NotSerializableException.
 */
public class navCodeBean {

    private String id;
    private int navType;
    private String userId;
    private String name;
    private String icon;
    private int target;
    private String param;
    private int targetChild;
    private int paramType;
    /**
     * An int here, while TopRightContentBean keeps sort as a String, so values from the two
     * compare differently: numerically here, as text there.
     */
    private int sort;
    private int isFlowpanel;
    private String appId;
    private String navCode;
    private String pfId;
    private String flowId;
    private String floatInterface;
    private String floatItemInterface;
    /**
     * List<?> gives no element type. Reads come back as Object, and only null can be added through
     * this reference, so callers must cast each element and build a new list to change the
     * contents.
     */
    private List<?> flowIds;
    private List<?> leftNavsChilds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNavType() {
        return navType;
    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getTargetChild() {
        return targetChild;
    }

    public void setTargetChild(int targetChild) {
        this.targetChild = targetChild;
    }

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsFlowpanel() {
        return isFlowpanel;
    }

    public void setIsFlowpanel(int isFlowpanel) {
        this.isFlowpanel = isFlowpanel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNavCode() {
        return navCode;
    }

    public void setNavCode(String navCode) {
        this.navCode = navCode;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFloatInterface() {
        return floatInterface;
    }

    public void setFloatInterface(String floatInterface) {
        this.floatInterface = floatInterface;
    }

    public String getFloatItemInterface() {
        return floatItemInterface;
    }

    public void setFloatItemInterface(String floatItemInterface) {
        this.floatItemInterface = floatItemInterface;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this bean;
     * getLeftNavsChilds works the same way.
     */
    public List<?> getFlowIds() {
        return flowIds;
    }

    public void setFlowIds(List<?> flowIds) {
        this.flowIds = flowIds;
    }

    public List<?> getLeftNavsChilds() {
        return leftNavsChilds;
    }

    public void setLeftNavsChilds(List<?> leftNavsChilds) {
        this.leftNavsChilds = leftNavsChilds;
    }
}
