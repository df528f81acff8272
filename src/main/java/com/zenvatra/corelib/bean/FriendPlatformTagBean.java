/*
 * Holds two display Strings, an app name and an organisation name, both null until set; nothing
 * here joins or checks them.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class FriendPlatformTagBean implements Serializable {
    private String appName;
    private String orgName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
