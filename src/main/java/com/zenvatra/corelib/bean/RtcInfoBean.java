/*
 * Holds three strings named for ICE server settings (urls, username and credential) exactly as
 * given; iceServersUrls is a single String, so several URLs, if present, are not split here.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class RtcInfoBean implements Serializable {
    /**
     * This field is not transient, so default serialization writes it out together with the rest
     * of the object.
     */
    private String iceServersCredential;
    private String iceServersUrls;
    private String iceServersUsername;

    public String getIceServersCredential() {
        return iceServersCredential;
    }

    public void setIceServersCredential(String iceServersCredential) {
        this.iceServersCredential = iceServersCredential;
    }

    public String getIceServersUrls() {
        return iceServersUrls;
    }

    public void setIceServersUrls(String iceServersUrls) {
        this.iceServersUrls = iceServersUrls;
    }

    public String getIceServersUsername() {
        return iceServersUsername;
    }

    public void setIceServersUsername(String iceServersUsername) {
        this.iceServersUsername = iceServersUsername;
    }
}
