/*
 * Holds one person's display name and user id as a serializable pair; both stay null until the
 * setters run or a deserializer fills them.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SelectPersonBean implements Serializable {
    private String trueName;
    private String userId;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
