/*
 * Carries a shared location plus file-like display fields, all as strings. The location fields, id
 * and location_type have getters and setters. height, width, originalName, showSize, showUnit and
 * data have only getters, so nothing in this class sets them. getGson turns a bean into JSON
 * through GsonUtils.
 */
package intelligent.dorletec.com.chat.bean;

import com.zenvatra.corelib.utils.GsonUtils;

import java.io.Serializable;

public class LocationDataBean implements Serializable {
    private String id;
    /**
     * Coordinates are kept as text, so callers must parse them before any arithmetic and cope with
     * values that do not parse.
     */
    private String longitude;
    private String latitude;
    private String location_des;
    private String location_detail;
    private String height;
    private String width;
    private String originalName;
    private String showSize;
    private String showUnit;
    private String location_type;
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getShowSize() {
        return showSize;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public String getData() {
        return data;
    }

    /**
     * Lets code create an empty bean and fill it through the setters.
     */
    public LocationDataBean() {
    }

    /** The given value as JSON, the form in which it is sent to the server. */
    public String getGson(LocationDataBean bean) {
        return GsonUtils.parseClassToJson(bean);
    }
}
