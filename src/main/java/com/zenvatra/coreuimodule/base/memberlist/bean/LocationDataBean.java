/*
 * Holds four strings that describe a picked place, each with a getter and setter; its only logic
 * is toString.
 */
package com.zenvatra.coreuimodule.base.memberlist.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A picked place; toString gives the JSON the map screen reads.
 */
public class LocationDataBean implements Serializable {
    private String longitude;
    private String latitude;
    private String location_detail;
    private String location_des;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation_detail() {
        return location_detail;
    }

    public void setLocation_detail(String location_detail) {
        this.location_detail = location_detail;
    }

    public String getLocation_des() {
        return location_des;
    }

    public void setLocation_des(String location_des) {
        this.location_des = location_des;
    }

    @Override
    public String toString() {
        // A new Gson writes the fields under their own names and by default leaves nulls out: with
        // only coordinates set, the result is {"longitude":"x","latitude":"y"}.
        return new Gson().toJson(this);
    }
}
