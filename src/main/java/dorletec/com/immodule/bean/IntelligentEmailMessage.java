/*
 * Holds the many text fields of one message record, among them titles, links, node and scene ids,
 * times, people and flags, behind plain getters and setters. Every field is a String, and no
 * method parses, checks or combines values. Any meaning a number, date or yes/no field carries is
 * applied by whoever reads it, and unset fields stay null.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so each field's value is written and restored as it
 * stands, null included.
 */
public class IntelligentEmailMessage implements Serializable {
    private String title;
    private String openTitle;
    private String openUrl;
    private String description;
    private String state;
    /**
     * Held as text rather than a number; code that counts or compares it must parse it itself and
     * cope with null or non-numeric values.
     */
    private String deliverableCount;
    private String deliverableName;
    private String deliverableDescription;
    private String fileName;
    private String link;
    /**
     * Field names mix snake_case (node_users, data_type, flow_users, node_type) and camelCase;
     * each accessor mirrors its field's spelling, so renaming a field means renaming its getter
     * and setter to match.
     */
    private String node_users;
    private String data_type;
    /**
     * A String, not a boolean or enum; no set of allowed values is enforced here.
     */
    private String flag;
    private String professionId;
    private String sourceId;
    private String remark;
    private String theme;
    private String projectManager;
    private String sendUserName;
    /**
     * Stored as one string; if it carries structured content, any decoding happens outside this
     * class.
     */
    private String msgInfo;
    private String urlType;
    /**
     * detailurl and nodeurl, like openUrl and link, are stored exactly as given; nothing here
     * checks their form or relates them to urlType.
     */
    private String detailurl;
    private String nodeurl;
    private String flow_users;
    private String node_type;
    private String acceptor;
    private String transactor;
    private String enshrine;
    private String nodeName;
    /**
     * Begin and end times are independent strings; no order between them and no date format is
     * enforced.
     */
    private String nodeBeginTime;
    private String nodeEndTime;
    private String sceneId;
    /**
     * Kept as text; whatever value marks acceptance is decided by the code that reads it.
     */
    private String isaccept;
    private String sceneGroupId;
    private String workId;
    private String appName;
    /**
     * Another free-text time, separate from nodeBeginTime and nodeEndTime; nothing ties it to
     * either.
     */
    private String time;
    private String gpsAddress;
    private String nodeId;
    private String jjName;
    private String ccName;

    /**
     * Accessors appear in a different order from the fields; each one only returns or assigns its
     * field, with no copying, trimming or default.
     */
    public String getOpenTitle() {
        return openTitle;
    }

    public void setOpenTitle(String openTitle) {
        this.openTitle = openTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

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
     * Returns the whole string; no splitting or parsing into parts happens here.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getNodeBeginTime() {
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Accessor spelling follows the all-lowercase field name detailurl, unlike getOpenUrl.
     */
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

    /**
     * Returns the raw text, not a boolean, so callers compare it as a String.
     */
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

    /**
     * Returns text even though the name reads like a count; null when never set.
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

    public void setNodeEndTime(String nodeEndTime) {
        this.nodeEndTime = nodeEndTime;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * jjName and ccName are the last two fields and, like the rest, are plain stored strings.
     */
    public String getJjName() {
        return jjName;
    }

    public void setJjName(String jjName) {
        this.jjName = jjName;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }
}
