package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;

public class ChatSignBean implements Serializable {
    private String id;
    private String address;
    private String content;
    private String groupName;
    private String interestPoint;
    private String locationMapImage;
    private String ocObject;
    private long time;
    private String timeStr;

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

    public long getTime() {
        return time;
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
