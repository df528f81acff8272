/*
 * Serializable holder of one url string, which stays null until setUrl is called.
 */
package com.zenvatra.corelib;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class CustomZdhBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
