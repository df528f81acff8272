/*
 * Holds three separate address strings, cIP, nIP and yIp, each with its own plain getter and
 * setter; it is Serializable, and nothing here checks or parses the values.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;

public class LocalIpBean implements Serializable {
    private String cIP;
    private String nIP;
    private String yIp;

    public String getyIp() {
        return yIp;
    }

    public void setyIp(String yIp) {
        this.yIp = yIp;
    }

    public String getnIP() {
        return nIP;
    }

    public void setnIP(String nIP) {
        this.nIP = nIP;
    }

    public String getcIP() {
        return cIP;
    }

    public void setcIP(String cIP) {
        this.cIP = cIP;
    }
}
