/*
 * Carries a group id, a group name and an isowner flag, all set together by its only constructor;
 * there is no no-argument constructor.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

public class UpdateGroupNoticeInnerBean implements Serializable {
    private boolean isowner;

    private String  groupId;

    private String  groupName;

    public UpdateGroupNoticeInnerBean(boolean isowner, String groupId,String groupName){
        this.isowner = isowner;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public boolean isowner() {
        return isowner;
    }

    public void setIsowner(boolean isowner) {
        this.isowner = isowner;
    }

    public String getGroupId() {
        // A null id comes back as "". toString prints the raw field, so an unset id shows as null
        // there; getGroupName behaves the same way.
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return "UpdateGroupNoticeInnerBean{" +
                "isowner=" + isowner +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
