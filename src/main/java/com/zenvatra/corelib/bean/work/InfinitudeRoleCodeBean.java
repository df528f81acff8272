/*
 * Wraps one appId string with a getter and setter; it stays null until setAppId runs.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class InfinitudeRoleCodeBean implements Serializable {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
