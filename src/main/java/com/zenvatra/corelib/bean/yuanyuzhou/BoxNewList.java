/*
 * Describes one toolbar or menu entry as a set of string fields added to MyInfinitudeBean: names,
 * ids, target and type codes, URLs, a JSON payload, and flow and floor identifiers. Every accessor
 * stores and returns its field unchanged except getRedirectUrl, which turns null into an empty
 * string. Fields are declared in several places in the class body, which has no effect on
 * behaviour, and no method depends on another having been called first.
 */
package com.zenvatra.corelib.bean.yuanyuzhou;

import com.zenvatra.corelib.bean.MyInfinitudeBean;

public class BoxNewList extends MyInfinitudeBean {//toolbar
    /**
     * One declaration creates four String fields; the trailing notes belong to verticalUrl and
     * jsonStr respectively, and menuName and childmenu carry none.
     */
    private String menuName, childmenu, verticalUrl,//二级容器互调的全地址
           jsonStr;//调用原生方法比如数据库更新操作时，要传入的数据。
    private String buttonId;
    /**
     * targetType and types are separate fields with their own accessors, and types is also
     * distinct from typeList declared further down.
     */
    private String targetType,
            types;
    private String redirectUrl;
    private String rightClickCode;
    private String methodType;//属于哪一类要处理的回退

    public String getRightClickCode() {
        return rightClickCode;
    }

    public void setRightClickCode(String rightClickCode) {
        this.rightClickCode = rightClickCode;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTypes() {
        return types;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Null is returned as an empty string so callers can concatenate or call string methods
     * without a null check; the setter still stores null, so the field itself can be null.
     */
    public String getRedirectUrl() {
        if (redirectUrl == null) {
            return "";
        }
        return redirectUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setChildmenu(String childmenu) {
        this.childmenu = childmenu;
    }

    public String getChildmenu() {
        return childmenu;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * meetingId is declared further down with buttonName and sanbaoUrl; Java lets methods refer to
     * fields declared later in the class.
     */
    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getSanbaoUrl() {
        return sanbaoUrl;
    }

    public void setSanbaoUrl(String sanbaoUrl) {
        this.sanbaoUrl = sanbaoUrl;
    }

    private String describes;
    private String buttonName, meetingId, sanbaoUrl;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    private String flowId;
    private String floorAppId;//某层某应用
    private String className;//内部类的名字
    private String currentFloorType;
    /**
     * typeList holds one String value; nothing here splits or parses it.
     */
    private String typeList;

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFloorAppId() {
        return floorAppId;
    }

    public void setFloorAppId(String floorAppId) {
        this.floorAppId = floorAppId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCurrentFloorType() {
        return currentFloorType;
    }

    public void setCurrentFloorType(String currentFloorType) {
        this.currentFloorType = currentFloorType;
    }

    public String getTypeList() {
        return typeList;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }
}
