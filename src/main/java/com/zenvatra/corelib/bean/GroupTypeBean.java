/*
 * Pairs a groupType string with a name through two getter and setter pairs, and both are null
 * after the no-arg constructor. Its groupType is a String, unlike the int groupType in
 * CircleArrBean.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class GroupTypeBean implements Serializable {
    private String groupType;
    private String name;

    public GroupTypeBean() {
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
