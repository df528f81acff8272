/*
 * Holds the text fields of a group meeting notification, each a String with a plain getter and
 * setter. It is Serializable but, unlike the LitePal-backed beans in this package, does not extend
 * DataSupport, so it cannot be saved through LitePal directly.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class GroupMeetingNotificationBean implements Serializable {
    private String appName;
    /**
     * Begin and end times are raw strings, and no ordering between them is checked, so an end
     * before the begin is accepted as is.
     */
    private String beginTime;
    private String deliverableDescription;
    private String endTime;
    private String link;
    private String meetName;
    private String msgInfo;
    /**
     * Priority is a free string, not a number or enum, so any comparison on it is textual.
     */
    private String priority;
    private String userName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getDeliverableDescription() {
        return deliverableDescription;
    }

    public void setDeliverableDescription(String deliverableDescription) {
        this.deliverableDescription = deliverableDescription;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMeetName() {
        return meetName;
    }

    public void setMeetName(String meetName) {
        this.meetName = meetName;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
