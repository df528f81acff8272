/*
 * Mutable holder for a shared location, with a getter and a setter for each field. Coordinates are
 * kept as strings, so callers parse them before any arithmetic, and no range check is made.
 */
package dorletec.com.mapmodule.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Body of a location message: coordinates as text plus the place name and address. toString is
 * the JSON form that ShowMapActivity reads back from its "from_location_content" extra.
 */
public class LocationDataBean implements Serializable {
    private String id;
    /**
     * Strings rather than numbers, so the JSON carries them as quoted text exactly as they were
     * set.
     */
    private String latitude;
    private String longitude;
    private String location_des;
    private String location_detail;
    /**
     * Free-form string; nothing here restricts its values.
     */
    private String location_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation_des() {
        return location_des;
    }

    public void setLocation_des(String location_des) {
        this.location_des = location_des;
    }

    public String getLocation_detail() {
        return location_detail;
    }

    public void setLocation_detail(String location_detail) {
        this.location_detail = location_detail;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call. Field names become the JSON keys, so renaming a field
        // changes the text and stops older JSON from being read back; with Gson's default
        // settings, null fields are left out.
        return new Gson().toJson(this);
    }
}
