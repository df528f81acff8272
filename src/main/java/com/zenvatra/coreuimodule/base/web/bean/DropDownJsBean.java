/*
 * Holds nine string values for a drop-down request as a serializable value object. Each field is
 * public and also has a plain getter and setter pair. Nothing is validated, defaulted or
 * converted, so any value, including null, is stored exactly as given.
 */
package com.zenvatra.coreuimodule.base.web.bean;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization needs no custom handling. Direct field access and
 * the setters write the same storage, so both routes are interchangeable.
 */
public class DropDownJsBean implements Serializable {
    public String type;
    public String addType;
    public String types;
    public String appId;
    public String toolType;
    public String dataType;
    public String groupKey;
    public String dataSource;
    public String platformSource;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }
}
