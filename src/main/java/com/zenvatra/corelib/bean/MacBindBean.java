/*
 * Wraps a single text flag, isBindMac, kept as a string rather than parsed into a boolean.
 */
package com.zenvatra.corelib.bean;

public class MacBindBean {
    /**
     * isBindMac : Ture
     */

    private String isBindMac;

    public String getIsBindMac() {
        return isBindMac;
    }

    public void setIsBindMac(String isBindMac) {
        this.isBindMac = isBindMac;
    }
}
