/*
 * Carries one circle record as private String fields with plain getters and setters and no
 * validation, so any field not set reads null. It implements Serializable, which lets whole
 * instances be written out and read back, for example when passed between components that need a
 * serialized form.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it and makes previously serialized instances fail to deserialize.
 */
public class AllCircleBean implements Serializable {
    
    
    private String circleId;
    private String circleName;
    private String circleIcon;
    private String circleType;
    private String tempId;
    private String circleCode;
    private String circlePCode;
    /**
     * Held as a String like circleChecked below, so any yes/no value is stored as text rather than
     * as a boolean.
     */
    private String allowInCircle;
    private String orgManageType;
    private String circleAccountSets;
    private String circleChecked;
    
    
    public String getCircleChecked() {
        return circleChecked;
    }
    
    public void setCircleChecked(String circleChecked) {
        this.circleChecked = circleChecked;
    }
    
    public String getCircleId() {
        return circleId;
    }
    
    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
    
    public String getCircleAccountSets() {
        return circleAccountSets;
    }
    
    public void setCircleAccountSets(String circleAccountSets) {
        this.circleAccountSets = circleAccountSets;
    }
    
    public String getCircleName() {
        return circleName;
    }
    
    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
    
    public String getCircleIcon() {
        return circleIcon;
    }
    
    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }
    
    public String getAllowInCircle() {
        return allowInCircle;
    }
    
    public void setAllowInCircle(String allowInCircle) {
        this.allowInCircle = allowInCircle;
    }
    
    public String getCircleType() {
        return circleType;
    }
    
    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }
    
    public String getOrgManageType() {
        return orgManageType;
    }
    
    public void setOrgManageType(String orgManageType) {
        this.orgManageType = orgManageType;
    }
    
    public String getTempId() {
        return tempId;
    }
    
    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
    
    public String getCircleCode() {
        return circleCode;
    }
    
    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }
    
    public String getCirclePCode() {
        return circlePCode;
    }
    
    public void setCirclePCode(String circlePCode) {
        this.circlePCode = circlePCode;
    }
}
