/*
 * Holds a meeting-related record as a Serializable bean of strings, covering titles, links, times,
 * names and a video address. The getters for appName, professionName, vname, userName,
 * nodeBeginTime and the deliverable description return "" for null. All other getters return the
 * stored value unchanged.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class GroupMeetSignBean implements Serializable{
    public String getOpenTitle() {
        return openTitle;
    }

    public void setOpenTitle(String openTitle) {
        this.openTitle = openTitle;
    }

    private String openTitle;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    private String openUrl;

    public String getTransmitType() {
        return transmitType;
    }

    public void setTransmitType(String transmitType) {
        this.transmitType = transmitType;
    }

    private String transmitType;

    /**
     * The matching getter is getDelicerableDescription further down, which maps a null description
     * to "".
     */
    public void setDeliverableDescription(String deliverableDescription) {
        this.deliverableDescription = deliverableDescription;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * These plain fields have getters that return the raw value, so each reads back null until its
     * setter is called.
     */
    private String mid;
    private String name;
    private String addr;
    private String btime;
    private String etime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    private String appName;

    public String getAppName() {
        if(appName==null){
            return "";
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProfessionName() {
        if(professionName==null){
            return "";
        }
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    private String professionName;

    public String getVname() {
        if(vname==null){
            return "";
        }

        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    private String vname;

    public String getUserName() {
        if(userName==null){
            return "";
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;


    public String getNodeBeginTime() {
        if(nodeBeginTime==null){
            return "";
        }
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
    }

    /**
     * Unlike getNodeBeginTime, this returns the field unchanged, so it may be null; this class has
     * no setter for nodeEndTime.
     */
    public String getNodeEndTime() {
        return nodeEndTime;
    }

    /**
     * Reads deliverableDescription, the field written by setDeliverableDescription, and returns ""
     * when it is null.
     */
    public String getDelicerableDescription() {
        if(deliverableDescription==null){
            return "";
        }
        return deliverableDescription;
    }

    private String deliverableDescription;
    private String nodeBeginTime;
    private String nodeEndTime;

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * 会见视频地址
     */
    private String vurl;

    private String msgInfo;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Stored apart from vurl, and nothing in this class links the id to the address.
     */
    private String vid;
}
