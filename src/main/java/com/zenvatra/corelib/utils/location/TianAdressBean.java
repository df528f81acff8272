/*
 * Carries a picked place between screens as a Serializable bean: its address text, latitude and
 * longitude, a separate lonlat string and a userIdList string, all set and read through plain
 * accessors.
 */
package com.zenvatra.corelib.utils.location;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class TianAdressBean implements Serializable {
    private String address;
    /**
     * Both coordinates are 0.0 until a setter is called.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept apart from the two doubles; nothing here keeps lonlat in step with latitude and
     * longitude.
     */
    private String lonlat;
    private String userIdList;

    public TianAdressBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLonlat() {
        return lonlat;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public String getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
    }
}
