package com.zenvatra.corelib.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra); also the LitePal table of the cached area tree.
 */
public class AreaBean extends DataSupport implements Serializable {
    /** Area whose children this row is; the cache is looked up by it. */
    private String parentId;
    private String areaId;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
