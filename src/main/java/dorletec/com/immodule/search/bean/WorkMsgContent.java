/*
 * Holds one work-message record as flat fields with plain getter and setter pairs and no
 * validation, so its reference fields stay null until set. It shares most field names with
 * ChatHistoryContent but differs in types: ishandle and state are int and read as 0 when never
 * set, and node_users is an untyped Object. It also carries pfId and ishandle, which
 * ChatHistoryContent lacks, and has no flow_users or isaccept. Unlike ChatHistoryContent it does
 * not implement Serializable.
 */
package dorletec.com.immodule.search.bean;

public class WorkMsgContent {
    private String acceptor;
    private String appId;
    private String appName;
    private String circleId;
    private String data_type;
    private String detailurl;
    private String enshrine;
    private String gpsAddress;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int ishandle;
    private String msgInfo;
    private String professionId;
    private String professionName;
    private String remark;
    private String sceneId;
    /**
     * Primitive int, unlike the String state in ChatHistoryContent; converting a null or
     * non-numeric String into this field needs handling by the caller, since int cannot hold null.
     */
    private int state;
    private String time;
    private String title;
    private String transactor;
    private String urlType;

    private String pfId;
    private String link;
    private String node_type;
    private String nodeBeginTime;
    private String sceneGroupId;
    private String nodeurl;
    private String workId;
    private String flag;


    private String fileName;
    private String deliverableDescription;
    private String deliverableName;
    private String nodeName;
    private String projectManager;
    /**
     * Kept as text even though state and ishandle here are ints, so it needs its own parse before
     * arithmetic.
     */
    private String deliverableCount;
    private String nodeEndTime;
    private String nodeId;
    /**
     * Declared as Object, so it accepts any value; callers reading it must check its runtime type
     * before casting.
     */
    private Object node_users;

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

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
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
     * Returns 0 when setIshandle was never called.
     */
    public int getIshandle() {
        return ishandle;
    }

    public void setIshandle(int ishandle) {
        this.ishandle = ishandle;
    }

    /**
     * Returns 0 when setState was never called, the same value an explicit zero state gives.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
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

    public String getDeliverableCount() {
        return deliverableCount;
    }

    public void setDeliverableCount(String deliverableCount) {
        this.deliverableCount = deliverableCount;
    }


    /**
     * Returns the raw end-time text; no ordering against nodeBeginTime is enforced.
     */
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
     * Returns the stored object without a cast, so a caller casting it to the wrong type gets a
     * ClassCastException at that point.
     */
    public Object getNode_users() {
        return node_users;
    }

    /**
     * Accepts any object or null and replaces the previous value without a type check.
     */
    public void setNode_users(Object node_users) {
        this.node_users = node_users;
    }
}
