/*
 * Carries three independent strings, photo, trueName and userId, each null until its setter runs;
 * no method reads or checks any other field.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class OrganizationInfo implements Serializable {
    private String photo;
    private String trueName;
    private String userId;

    /**
     * Explicit no-argument constructor that leaves every field null, so readers must handle null
     * from each getter.
     */
    public OrganizationInfo() {
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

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
