/*
 * Carries a name string and an expanded flag through plain accessors; nothing is derived,
 * validated or linked between the two.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class WorkItemBean implements Serializable {
    private String workName;
    /**
     * Starts false on every new instance, and only setExpanded changes it.
     */
    private boolean expanded;

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
