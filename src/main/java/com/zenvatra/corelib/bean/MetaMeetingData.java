/*
 * Holds a meeting's id, name and platId as Strings, each read and written through a plain accessor
 * pair. A bean from the default constructor has all three null, and the ids must be compared with
 * equals.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class MetaMeetingData implements Serializable {
    private String id;
    private String meetingName;
    private String platId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }
}
