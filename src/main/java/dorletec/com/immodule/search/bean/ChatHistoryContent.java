/*
 * Holds one chat-history record as a flat set of String values, each read and written through a
 * plain getter and setter pair with no validation, conversion or defaults, so every field is null
 * until it is set. Because every field is text, including the count, state and time values, any
 * numeric or date handling is left to the callers. The class is Serializable but declares no
 * serialVersionUID, so the JVM computes one from the class shape; adding, removing or retyping a
 * field changes it, and previously serialized instances then fail to deserialize.
 */
package dorletec.com.immodule.search.bean;

import java.io.Serializable;

public class ChatHistoryContent implements Serializable {

    private String acceptor;
    private String appId;
    private String appName;
    private String circleId;
    /**
     * The snake-case name carries through to the accessors (getData_type and setData_type), so
     * renaming the field means renaming both accessors with it to keep the getter and setter pair
     * matched.
     */
    private String data_type;
    /**
     * Stored as text, so callers must parse it before any arithmetic and handle null when it was
     * never set.
     */
    private String deliverableCount;
    private String deliverableDescription;
    private String deliverableName;
    private String fileName;
    private String flow_users;
     private String nodeId;
    private String flag;
    private String gpsAddress;
    private String isaccept;
    private String link;
    private String msgInfo;
    private String nodeBeginTime;
    private String nodeEndTime;
    private String nodeName;
    private String nodeurl;
    private String projectManager;
    private String professionId;
    private String professionName;
    private String remark;
    private String sceneGroupId;
    private String sceneId;
    /**
     * Kept as a String here, while WorkMsgContent keeps state as an int, so moving a value between
     * the two types needs an explicit conversion in each direction.
     */
    private String state;
    private String time;
    private String title;
    private String transactor;
    private String node_type;
    private String urlType;
    private String workId;
    private String enshrine;
    private String detailurl;
    /**
     * A plain String here, whereas WorkMsgContent declares node_users as Object, so copying from
     * that type needs its value turned into text first.
     */
    private String node_users;


    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getDeliverableName() {
        return deliverableName;
    }

    public void setDeliverableName(String deliverableName) {
        this.deliverableName = deliverableName;
    }

    public String getDeliverableDescription() {
        return deliverableDescription;
    }

    public void setDeliverableDescription(String deliverableDescription) {
        this.deliverableDescription = deliverableDescription;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the stored String as is, or null when setNode_users was never called.
     */
    public String getNode_users() {
        return node_users;
    }

    public void setNode_users(String node_users) {
        this.node_users = node_users;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getNode_type() {
        return node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    /**
     * Returns the raw begin-time text; nothing here checks its format or compares it with
     * nodeEndTime.
     */
    public String getNodeBeginTime() {
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Returns the state as text, so comparisons must be string comparisons or follow an explicit
     * parse by the caller.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getEnshrine() {
        return enshrine;
    }

    public void setEnshrine(String enshrine) {
        this.enshrine = enshrine;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getIsaccept() {
        return isaccept;
    }

    public void setIsaccept(String isaccept) {
        this.isaccept = isaccept;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getSceneGroupId() {
        return sceneGroupId;
    }

    public void setSceneGroupId(String sceneGroupId) {
        this.sceneGroupId = sceneGroupId;
    }

    public String getNodeurl() {
        return nodeurl;
    }

    public void setNodeurl(String nodeurl) {
        this.nodeurl = nodeurl;
    }

    public String getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getFlow_users() {
        return flow_users;
    }

    public void setFlow_users(String flow_users) {
        this.flow_users = flow_users;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Returns the count as text; null and non-numeric strings are both possible since the setter
     * accepts any value.
     */
    public String getDeliverableCount() {
        return deliverableCount;
    }

    public void setDeliverableCount(String deliverableCount) {
        this.deliverableCount = deliverableCount;
    }


    public String getNodeEndTime() {
        return nodeEndTime;
    }

    /**
     * Stores the end time unchecked, so it may be null or earlier than nodeBeginTime; any ordering
     * check belongs to the caller.
     */
    public void setNodeEndTime(String nodeEndTime) {
        this.nodeEndTime = nodeEndTime;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Accepts any value, including null, and replaces the previous id without a check.
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
