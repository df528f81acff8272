/*
 * Pairs two string identifiers that are read and written independently; both start null, no setter
 * checks its argument, and the class defines no equals, so two beans with equal ids are still
 * distinct objects.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class WorkStateBean implements Serializable {
    private String appId;
    private String groupId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
