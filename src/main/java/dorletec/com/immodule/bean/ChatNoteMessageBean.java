/*
 * Holds one chat notification message as a Serializable bean, together with its workflow, scene
 * and deliverable details, and every field is read and written through plain accessors. The int
 * field state is shared by getNodestate, setNodestate, isDoing, isMyWorking and setDone, so all of
 * these read or change one value. A few getters turn a null field into an empty string, while most
 * return null unchanged. isShareMessage and isFromYK derive a yes/no answer from the string codes
 * held in flag and node_type.
 */
package dorletec.com.immodule.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be written whole by Java serialization, but only if every
 * field value is serializable too, which matters for the Object-typed node_users.
 */
public class ChatNoteMessageBean implements Serializable{
    private String dataId;

    /**
     * Returns "" instead of null when dataId is unset, so callers can call String methods on it
     * without a check; setDataId(null) still stores null and only this getter hides it.
     */
    public String getDataId() {
        if(dataId==null){
            return "";
        }
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    private String openUrl;
    /**
     * Typed Object, so it holds whatever the setter receives and callers must check and cast the
     * runtime type before use; during Java serialization a value that is not Serializable makes
     * writing the bean fail with NotSerializableException.
     */
    private Object node_users;
    public Object getNode_users() {
        return node_users;
    }

    public void setNode_users(Object node_users) {
        this.node_users = node_users;
    }

    private String receiveIds;

    public String getReceiveIds() {
        return receiveIds;
    }

    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    private int bottomWidth;

    public int getBottomWidth() {
        return bottomWidth;
    }

    public void setBottomWidth(int bottomWidth) {
        this.bottomWidth = bottomWidth;
    }

    private int pageSize;
    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    private boolean isOpen;
    public boolean isOpen() {
        return isOpen;
    }
    public void setOpen(boolean open) {
        isOpen = open;
    }
    private String endStr;
    public String getEndStr() {
        return endStr;
    }
    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }
    private String  receiveStr;
    public String getReceiveStr() {
        return receiveStr;
    }
    public void setReceiveStr(String receiveStr) {
        this.receiveStr = receiveStr;
    }
    /**
     * 消息显示的文本内容
     */
    private String text;
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    private String user_ids;

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * 工作流参数
     */
    private String appId;// appid

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String pfId;

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    private String urlType;// 工作流app打开类型

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    private String acceptanceUrl;// 文件交付url

    public String getAcceptanceUrl() {
        return acceptanceUrl;
    }

    public void setAcceptanceUrl(String acceptanceUrl) {
        this.acceptanceUrl = acceptanceUrl;
    }

    private String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    private String workType;// 工作类型

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    private String accUserId;// 交付人

    public String getAccUserId() {
        return accUserId;
    }

    public void setAccUserId(String accUserId) {
        this.accUserId = accUserId;
    }

    private String traUserId;// 验收人

    public String getTraUserId() {
        return traUserId;
    }

    public void setTraUserId(String traUserId) {
        this.traUserId = traUserId;
    }

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * isShareMessage compares this code with the exact string "7", so text such as "07" or " 7"
     * does not count as a match.
     */
    private String flag;// 消息类型
    private String title;// 消息标题
    private String msgInfo;// 消息内容
    private String time;// 时间
    /**
     * Kept apart from time, and nothing in this class converts one into the other, so both must be
     * set for them to agree.
     */
    private long time2;// 时间的毫秒形式
    private String link;// 跳转链接
    private String remark;

    /**
     * Shared by getNodestate, setNodestate, isDoing, isMyWorking and setDone. Only 0 and 1 carry
     * meaning: 0 makes isDoing true, 1 makes isMyWorking true, and any other value, such as 2,
     * makes both false. It defaults to 0, so a new bean counts as doing.
     */
    private int state;// 0 否，1 是

    // 协同相关字段
    private int excute;// 是否为执行工作 0显示执行按钮 1显示查看

    public int getExcute() {
        return excute;
    }

    public void setExcute(int excute) {
        this.excute = excute;
    }

    /**
     * The JSON key named here is the same as the field name.
     */
    @SerializedName("workurl")
    private String workurl;// 执行工作url

    /**
     * Returns "" for a null workurl, but toString prints the raw field, so null appears there as
     * the word null.
     */
    public String getWorkurl() {
        if(workurl==null){
            return "";
        }
        return workurl;
    }

    public void setWorkurl(String workurl) {
        this.workurl = workurl;
    }

    private String nodeurl;// 查看工作结点

    public String getNodeurl() {
        return nodeurl;
    }

    public void setNodeurl(String nodeurl) {
        this.nodeurl = nodeurl;
    }

    /**
     * Reads the same state field that isDoing, isMyWorking and setDone use, since there is no
     * separate nodestate field; setNodestate(1) therefore has exactly the same effect as
     * setDone().
     */
    public int getNodestate() {
        return state;
    }

    public void setNodestate(int nodestate) {
        this.state = nodestate;
    }

    private String sceneId;// 场景id

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    private String detailurl;// 场景url

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    private String gpsAddress;// 详情地址

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }


    private String sceneGroupId;

    public String getSceneGroupId() {
        return sceneGroupId;
    }

    public void setSceneGroupId(String sceneGroupId) {
        this.sceneGroupId = sceneGroupId;
    }

    // 工作流详情接口返回字段
    private String professionName;
    private String appName;
    private String projectManager;
    private String nodeBeginTime;
    private String nodeEndTime;
    private String enshrine;// 是否收藏
    private int isaccept;// 是否可以交付/验收
    private int ishandle;// 是否可以查看，不可使用 0不可查看，1可以查看
    private String nodeName;
    private String acceptor;
    private String deliverableCount;
    private String deliverableName;
    private String deliverableDescription;


    /**
     * TextUtils.equals returns false when flag is null, so an unset flag never counts as a share
     * message; the result is true only for exactly "7".
     */
    public boolean isShareMessage() {
        return TextUtils.equals(flag, "7");
    }

    /**
     * Reads the raw node_type field instead of getNode_type, but TextUtils.equals treats null as
     * unequal to "5", so the result is the same either way.
     */
    public boolean isFromYK(){
        return TextUtils.equals(node_type,"5");
    }

    /**
     * As with workurl, the serialized name equals the field name.
     */
    @SerializedName("node_type")
    private String node_type;
    private String nodeId;
    private String circleId;
    private String workId;



    /**
     * Returns "" for null, and getCircleId, getWorkId and getNode_type below follow the same
     * pattern.
     */
    public String getNodeId() {
        if(nodeId==null){
            return "";
        }
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getCircleId() {
        if(circleId==null){
            return "";
        }
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getWorkId() {
        if(workId==null){
            return "";
        }
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getNode_type() {
        if(node_type==null){
            return "";
        }
        return node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    /**
     * True only when state is exactly 0, which is the value a new bean starts with.
     */
    public boolean isDoing() {
        return state == 0;
    }
    /**
     * True only when state is exactly 1; for the values 0 and 1 it is the opposite of isDoing, but
     * a value such as 2 makes both false.
     */
    public boolean isMyWorking(){
        return 1 == state;
    }
    /**
     * Sets state to 1, after which isDoing returns false and isMyWorking returns true; only
     * setNodestate(0) puts it back.
     */
    public void setDone() {
        this.state =1;
    }



    /**
     * Maps null to "" like getDataId, written here with an explicit else branch.
     */
    public String getRemark() {
        if (remark == null){
            return "";
        }else {
            return remark;
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public long getTime2() {
        return time2;
    }
    public void setTime2(long time2) {
        this.time2 = time2;
    }
    public String getLink() {
        return link;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getNodeName() {
        return nodeName;
    }
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
    public String getAcceptor() {
        return acceptor;
    }
    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;
    }
    public String getDeliverableCount() {
        return deliverableCount;
    }
    public void setDeliverableCount(String deliverableCount) {
        this.deliverableCount = deliverableCount;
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
    public int getIsaccept() {
        return isaccept;
    }
    public void setIsaccept(int isaccept) {
        this.isaccept = isaccept;
    }
    public int getIshandle() {
        return ishandle;
    }
    public void setIshandle(int ishandle) {
        this.ishandle = ishandle;
    }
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
    /**
     * Joins most fields into one string for logging but leaves out others, among them dataId,
     * openUrl, node_users, text, type, appId, professionId and priority. Fields are appended raw,
     * so a null prints as the word null rather than going through the empty-string getters.
     */
    @Override
    public String toString() {
        return "ChatNoteMessageBean{" +
                "flag='" + flag + '\'' +
                ", title='" + title + '\'' +
                ", msgInfo='" + msgInfo + '\'' +
                ", time='" + time + '\'' +
                ", time2=" + time2 +
                ", link='" + link + '\'' +
                ", remark='" + remark + '\'' +
                ", excute=" + excute +
                ", workurl='" + workurl + '\'' +
                ", state=" + state +
                ", node_type='" + node_type + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", circleId='" + circleId + '\'' +
                ", workId='" + workId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", detailurl='" + detailurl + '\'' +
                ", gpsAddress='" + gpsAddress + '\'' +
                ", sceneGroupId='" + sceneGroupId + '\'' +
                ", professionName='" + professionName + '\'' +
                ", appName='" + appName + '\'' +
                ", projectManager='" + projectManager + '\'' +
                ", nodeBeginTime='" + nodeBeginTime + '\'' +
                ", nodeEndTime='" + nodeEndTime + '\'' +
                ", enshrine='" + enshrine + '\'' +
                ", isaccept=" + isaccept +
                ", ishandle=" + ishandle +
                ", nodeName='" + nodeName + '\'' +
                ", acceptor='" + acceptor + '\'' +
                ", deliverableCount='" + deliverableCount + '\'' +
                ", deliverableName='" + deliverableName + '\'' +
                ", deliverableDescription='" + deliverableDescription + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }



    /**
     * These three are plain strings whose getters return null when the field is unset.
     */
    private String professionId;
    private String transactor;
    private String priority;

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Returns true for every instance because it reads no field, so state, excute and ishandle
     * have no effect on it.
     */
    public boolean isShowDoneButton() {
        return true;
    }
}
