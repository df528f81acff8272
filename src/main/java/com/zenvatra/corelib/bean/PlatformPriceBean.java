/*
 * Holds price data for one appId: counts as an int, moneys and unitPrice as Strings, so any
 * arithmetic on the amounts needs parsing first; all accessors are plain and the class is
 * Serializable.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

public class PlatformPriceBean implements Serializable {
    private String appId;
    private String moneys;
    private int counts;
    private String unitPrice;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }
}
