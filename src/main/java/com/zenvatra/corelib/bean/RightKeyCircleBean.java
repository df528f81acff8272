/*
 * Holds sixteen string fields and nothing else, each with a plain getter and setter and each null
 * until set. Values whose names suggest flags, codes or levels are kept as text, so every check or
 * comparison is left to callers. With no declared serialVersionUID, changing the set of fields
 * changes the computed one and stops previously serialized copies from loading.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class RightKeyCircleBean implements Serializable {
    /**
     * allowInCircle is a String rather than a boolean, so callers compare text; an unset value is
     * null, not false.
     */
    private String allowInCircle;
    private String avatar;
    private String circleAccountSets;
    /**
     * circleChecked is also text, not a boolean, and setting it has no effect on any other field.
     */
    private String circleChecked;
    /**
     * circleCode and circlePCode are independent strings; nothing here links one instance's
     * circlePCode to another instance's circleCode.
     */
    private String circleCode;
    private String circleIcon;
    private String circleId;
    private String circleName;
    private String circlePCode;
    private String circleType;
    /**
     * fourLevel and threeLevel are strings, not ints, so numeric order needs parsing, and as text
     * "10" sorts before "9".
     */
    private String fourLevel;
    /**
     * tempCircleType and tempId sit beside circleType and circleId, but no method copies values
     * from them or into them.
     */
    private String tempCircleType;
    private String threeLevel;
    private String trueName;
    private String userId;
    private String tempId;

    public String getAllowInCircle() {
        return allowInCircle;
    }

    public void setAllowInCircle(String allowInCircle) {
        this.allowInCircle = allowInCircle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCircleAccountSets() {
        return circleAccountSets;
    }

    public void setCircleAccountSets(String circleAccountSets) {
        this.circleAccountSets = circleAccountSets;
    }

    public String getCircleChecked() {
        return circleChecked;
    }

    public void setCircleChecked(String circleChecked) {
        this.circleChecked = circleChecked;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCirclePCode() {
        return circlePCode;
    }

    public void setCirclePCode(String circlePCode) {
        this.circlePCode = circlePCode;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getFourLevel() {
        return fourLevel;
    }

    public void setFourLevel(String fourLevel) {
        this.fourLevel = fourLevel;
    }

    public String getTempCircleType() {
        return tempCircleType;
    }

    public void setTempCircleType(String tempCircleType) {
        this.tempCircleType = tempCircleType;
    }

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
}
