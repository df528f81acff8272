/*
 * Holds one entry of code, id, name, version string, selection type and an int default marker,
 * each behind a plain getter and setter.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class MainPlatformBean implements Serializable {
    private String code;
    private String id;
    /**
     * An int that reads 0 when never set; nothing here restricts it to particular values.
     */
    private int isDefault;
    private String name;
    /**
     * The version is kept as text, so comparing two versions compares strings; for example, "10"
     * sorts before "9" under compareTo.
     */
    private String pltVersion;
    private String selectType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPltVersion() {
        return pltVersion;
    }

    public void setPltVersion(String pltVersion) {
        this.pltVersion = pltVersion;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
}
