/*
 * Serializable sign-in record whose string fields are marked @Expose for Gson. The time is held
 * twice, as a number and as text, and getTime merges the two into one display string. Values come
 * from the ten-argument constructor or the setters, and id, groupName and timeStr are set only
 * through setters.
 */
package dorletec.com.immodule.chatsign.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A sign-in (location check-in) message. "time" arrives as a number or as text, so it carries no
 * @Expose: the chat delegate reads it from the raw JSON into time or timeStr.
 */
public class ChatSignBean implements Serializable {
    @Expose
    private String id;
    @Expose
    private String address;
    @Expose
    private String content;
    @Expose
    private String groupName;
    @Expose
    private String interestPoint;
    @Expose
    private String locationMapImage;
    @Expose
    private String ocObject;
    @Expose
    private String images;
    @Expose
    private String longitude;
    @Expose
    private String latitude;
    @Expose
    private String signType;
    /**
     * Milliseconds since the epoch. Zero or a negative value means there is no numeric time, and
     * getTime then falls back to an empty string.
     */
    private long time;
    /**
     * The text form of the time; when it is non-empty, getTime returns it instead of the number.
     */
    private String timeStr;

    public ChatSignBean() {
    }

    /**
     * Leaves id, groupName and timeStr null, so getTime formats the number passed in here.
     */
    public ChatSignBean(long time, String interestPoint, String address, String content, String images, String locationMapImage,
                        String longitude, String latitude, String ocObject, String signType) {
        this.time = time;
        this.interestPoint = interestPoint;
        this.address = address;
        this.content = content;
        this.images = images;
        this.locationMapImage = locationMapImage;
        this.longitude = longitude;
        this.latitude = latitude;
        this.ocObject = ocObject;
        this.signType = signType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getInterestPoint() {
        return interestPoint;
    }

    public void setInterestPoint(String interestPoint) {
        this.interestPoint = interestPoint;
    }

    public String getLocationMapImage() {
        return locationMapImage;
    }

    public void setLocationMapImage(String locationMapImage) {
        this.locationMapImage = locationMapImage;
    }

    public String getOcObject() {
        return ocObject;
    }

    public void setOcObject(String ocObject) {
        this.ocObject = ocObject;
    }

    /** The sign time as text: the server's text when it sent one, else the number formatted. */
    public String getTime() {
        // TextUtils.isEmpty treats null and empty text alike, so an empty text value still falls
        // through to the number.
        if (!TextUtils.isEmpty(timeStr)) {
            return timeStr;
        }
        // A new formatter is made on each call, using the default locale and time zone. A time of
        // 0 gives an empty string instead of the start of the epoch. A positive value is shown as
        // year-month-day hour:minute.
        return time > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time) : "";
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
