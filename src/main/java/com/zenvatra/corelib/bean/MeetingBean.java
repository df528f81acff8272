/*
 * Holds a meeting id, name and circle id, plus a list of MeetingBean that lets entries nest inside
 * one another.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class MeetingBean implements Serializable {
    private String circleId;
    private String id;
    /**
     * Has the same type as the enclosing bean, so a list of meetings can itself be wrapped in a
     * MeetingBean; it is null until set and passed through without copying.
     */
    private List<MeetingBean> list;
    private String meetingName;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MeetingBean> getList() {
        return list;
    }

    public void setList(List<MeetingBean> list) {
        this.list = list;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }
}
