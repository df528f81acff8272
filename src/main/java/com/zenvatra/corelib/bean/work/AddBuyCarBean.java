/*
 * Gathers twelve string values behind plain getters and setters; no value is derived from another
 * or validated, so the caller must set every field the receiver needs before passing the bean on.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class AddBuyCarBean implements Serializable {
    private String appId;
    private String nodeName;
    private String appName;
    private String appVersion;
    private String azbState;
    /**
     * Like every field here this is a String, so counts, moneys and unitPrice must be parsed
     * before any arithmetic, and a null or non-numeric value passes the setters unchanged.
     */
    private String counts;
    private String moneys;
    private String pfId;
    private String proType;
    private String productType;
    private String unitPrice;
    private String userId;

    /**
     * The explicit no-argument constructor leaves all twelve fields null; nothing else in the
     * class initializes them.
     */
    public AddBuyCarBean() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAzbState() {
        return azbState;
    }

    public void setAzbState(String azbState) {
        this.azbState = azbState;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * The text is kept verbatim, so "5" and "5.00" are different values to any code that compares
     * them as strings.
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the reference as given, so passing null clears a value set earlier.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
