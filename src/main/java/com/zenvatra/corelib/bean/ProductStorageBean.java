/*
 * Holds four independent strings, each null until set; even total is kept as text and is never
 * computed from the other fields here, so any arithmetic needs the caller to parse it and to
 * handle null.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class ProductStorageBean implements Serializable {
    private String pt;
    private String total;
    private String tx;
    private String yw;

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getYw() {
        return yw;
    }

    public void setYw(String yw) {
        this.yw = yw;
    }
}
