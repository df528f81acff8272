/*
 * Carries four String fields of one configuration record, each with a plain getter and setter, all
 * null until set.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class DomainNameBean implements Serializable {
    private String accountId;
    /**
     * Stored exactly as received; this class never parses it, so any structure inside the text is
     * interpreted elsewhere.
     */
    private String configData;
    private String dataType;
    private String platformName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
