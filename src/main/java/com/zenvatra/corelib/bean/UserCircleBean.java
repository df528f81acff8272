/*
 * Holds a circle record as eight String fields with plain getters and setters, all null until set.
 * There is no equals or hashCode override, so two instances with identical fields are still
 * distinct in sets and maps. It implements Serializable without a serialVersionUID, so the runtime
 * derives one from the class shape, and adding or removing a field makes previously serialized
 * instances unreadable.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

public class UserCircleBean implements Serializable {
    private String circleId;
    private String circleName;
    private String circleType;
    private String circleChecked;
    private String circleAccountSets;
    private String circleCode;
    private String circleIcon;
    /**
     * Stored as text rather than a boolean, so callers decide which strings count as allowed.
     */
    private String allowInCircle;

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

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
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
}
