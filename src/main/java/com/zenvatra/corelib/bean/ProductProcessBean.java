/*
 * Pairs an appId string with an int percent; percent is 0 by default and setPercent stores any
 * int, so values below 0 or above 100 are kept unchanged.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class ProductProcessBean implements Serializable {
    private String appId;
    private int percent;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
