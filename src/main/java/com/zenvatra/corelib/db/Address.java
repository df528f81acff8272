/*
 * Holds one cached area name as a row that LitePal persists. The three string fields are its
 * columns, read and written through plain accessors, and the save and query calls come from
 * DataSupport. Serializable lets a row travel inside an Intent or Bundle.
 */
package com.zenvatra.corelib.db;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * LitePal row caching a readable area name per user (ownId) and area id (nowArea).
 */
public class Address extends DataSupport implements Serializable {
    private String address;
    private String nowArea;
    private String ownId;

    public Address() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNowArea() {
        return nowArea;
    }

    public void setNowArea(String nowArea) {
        this.nowArea = nowArea;
    }

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }
}
