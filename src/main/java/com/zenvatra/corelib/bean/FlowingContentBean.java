/*
 * Carries one flow or message item as a flat record of string fields, such as ids, URLs, node
 * times, state and a favourite flag, plus an untyped pfId, each behind a bare getter and setter.
 * It implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape, and adding, removing or retyping a field makes older serialized copies fail to
 * load. Only msgInfo has a Gson mapping of its own. The other fields carry no annotation, so under
 * default Gson settings their JSON keys must match the field names exactly, underscores included.
 */
package com.zenvatra.corelib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlowingContentBean implements Serializable {

    /**
     * Gson fills msgInfo from either the msgInfo or the vname key and always writes it back as
     * msgInfo; if one payload holds both keys, whichever Gson reads last is kept.
     */
    @SerializedName(value = "msgInfo", alternate = {"vname"})
    private String msgInfo;

    /**
     * 该字段是本地注册普通数据消息用来区分 普通消息和扫码消息类型
     * （flag=1 表示扫描二维码消息   flag=0 表示普通消息）
     */
    private String flag;
    private String title;
    //节点id
    private String nodeId;
    private String workId;
    private String nodeurl;
    /**
     * Times, like nodeBeginTime and nodeEndTime, are kept as raw text; nothing here parses or
     * checks a format, so comparing or ordering them is left to callers.
     */
    private String time;
    /**
     * node_type and data_type keep their underscores, and their accessors getNode_type and
     * getData_type follow them; renaming either field changes the JSON key it binds to under
     * default Gson settings.
     */
    private String node_type;
    private String state;
    private String circleId;
    private String detailurl;
    //场景id
    private String sceneId;
    private String data_type;
    /**
     * Declared as Object so any payload shape fits. Under default Gson settings a JSON number
     * arrives as a Double and a JSON object as a map, so callers must check the runtime type
     * before casting. Serializing the bean throws NotSerializableException if this holds a
     * non-serializable value.
     */
    private Object pfId;
    private String link;
    private String urlType;
    private String remark;
    private String gpsAddress;
    //           场景圈子id
    private String sceneGroupId;

    //是否收藏 1收藏，0没有收藏
    private String enshrine;

    //协同管理专业
    private String professionName;
    //应用
    private String appName;
    private String projectManager;
    //专业id
    private String professionId;
    //应用id
    private String appId;
    //节点开始时间
    private String nodeBeginTime;
    //节点结束时间
    private String nodeEndTime;

    private String mid;

    private String vurl;
    private String vid;

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * No check is made, so values other than the 1 and 0 described on the field are stored
     * unchanged.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns whatever the msgInfo or vname key supplied, since both feed this one field.
     */
    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getNodeurl() {
        return nodeurl;
    }

    public void setNodeurl(String nodeurl) {
        this.nodeurl = nodeurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNode_type() {
        return node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public Object getPfId() {
        return pfId;
    }

    public void setPfId(Object pfId) {
        this.pfId = pfId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public String getSceneGroupId() {
        return sceneGroupId;
    }

    public void setSceneGroupId(String sceneGroupId) {
        this.sceneGroupId = sceneGroupId;
    }

    /**
     * Returns the favourite flag as text, such as "1" or "0"; compare it as a string, and expect
     * null when the key was absent.
     */
    public String getEnshrine() {
        return enshrine;
    }

    public void setEnshrine(String enshrine) {
        this.enshrine = enshrine;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNodeBeginTime() {
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
    }

    public String getNodeEndTime() {
        return nodeEndTime;
    }

    public void setNodeEndTime(String nodeEndTime) {
        this.nodeEndTime = nodeEndTime;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
