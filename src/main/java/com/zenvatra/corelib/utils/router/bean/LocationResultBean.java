/*
 * Describes a chosen location together with the text and flags that go with it: several strings,
 * two coordinates, a success flag and a time string. Every field starts at its default (null, 0.0
 * or false) after the no-argument constructor and is filled one setter at a time, so anyone
 * reading it must expect unset values. Being Serializable, it can travel as an intent extra.
 */
package com.zenvatra.corelib.utils.router.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class LocationResultBean implements Serializable {
    /**
     * allAdress and address are separate fields; no code here derives one from the other.
     */
    private String allAdress;
    private String appName;
    private String businessId;
    private String friendType;
    /**
     * latitude and longitude stay 0.0 until set, which cannot be told apart from a real zero
     * coordinate.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String address;
    private String content;
    private String groupName;
    private String message;
    /**
     * Starts false and changes only through setSuccess.
     */
    private boolean success;
    /**
     * Stored as text; no format is checked here.
     */
    private String time;

    /**
     * Leaves every field at its default so callers fill only what they have.
     */
    public LocationResultBean() {
    }

    public String getAllAdress() {
        return allAdress;
    }

    public void setAllAdress(String allAdress) {
        this.allAdress = allAdress;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
