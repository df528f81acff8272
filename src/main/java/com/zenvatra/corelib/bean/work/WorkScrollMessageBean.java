/*
 * Holds four session strings: targetId and sessionType can be set only through the four-argument
 * constructor, while sessionName and lastMessage also have setters for later updates.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class WorkScrollMessageBean implements Serializable {
    private String targetId;
    private String sessionType;

    /**
     * Leaves all four fields null, and targetId and sessionType then have no setter to fill them.
     */
    public WorkScrollMessageBean() {
    }

    /**
     * Parameter order differs from the declaration order of lastMessage and sessionName, so
     * swapping the last two arguments compiles yet fills the wrong fields.
     */
    public WorkScrollMessageBean(String targetId, String sessionType, String sessionName, String lastMessage) {
        this.targetId = targetId;
        this.sessionType = sessionType;
        this.sessionName = sessionName;
        this.lastMessage = lastMessage;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSessionType() {
        return sessionType;
    }

    private String lastMessage;
    private String sessionName;

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }
}
