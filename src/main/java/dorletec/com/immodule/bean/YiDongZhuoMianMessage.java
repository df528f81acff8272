/*
 * Carries one message or work item as loose strings: flow and task fields, bug-notice fields,
 * paging and display state. Each field has a plain getter and setter. Instances are filled through
 * setters or by Gson, which maps each JSON key to the field of the same name unless an annotation
 * says otherwise. Java serialization can also carry them, since every field is a String, int or
 * boolean. No method validates a field or links one field to another. getProjectManager is the
 * only accessor that changes its value, and toString prints only part of the fields.
 */
package dorletec.com.immodule.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YiDongZhuoMianMessage implements Serializable {

    /**
     * Builds a debug string by reading the fields directly and quoting each value, so a null
     * prints as 'null' inside quotes. projectManager also shows as 'null' here, even though its
     * getter returns an empty string. Fields such as openUrl, pageSize, isOpen, endStr,
     * bugContent, aUserIds or userName are left out, so a new field appears here only if it is
     * appended by hand.
     */
    @Override
    public String toString() {
        return "YiDongZhuoMianMessage{" +
                "projectManager='" + projectManager + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", deliverableName='" + deliverableName + '\'' +
                ", deliverableDescription='" + deliverableDescription + '\'' +
                ", fileName='" + fileName + '\'' +
                ", flag='" + flag + '\'' +
                ", node_users='" + node_users + '\'' +
                ", link='" + link + '\'' +
                ", remark='" + remark + '\'' +
                ", title='" + title + '\'' +
                ", transactor='" + transactor + '\'' +
                ", urlType='" + urlType + '\'' +
                ", node_type='" + node_type + '\'' +
                ", nodeBeginTime='" + nodeBeginTime + '\'' +
                ", professionName='" + professionName + '\'' +
                ", appId='" + appId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", state='" + state + '\'' +
                ", detailurl='" + detailurl + '\'' +
                ", enshrine='" + enshrine + '\'' +
                ", msgInfo='" + msgInfo + '\'' +
                ", isaccept='" + isaccept + '\'' +
                ", gpsAddress='" + gpsAddress + '\'' +
                ", professionId='" + professionId + '\'' +
                ", sceneGroupId='" + sceneGroupId + '\'' +
                ", nodeurl='" + nodeurl + '\'' +
                ", acceptor='" + acceptor + '\'' +
                ", appName='" + appName + '\'' +
                ", workId='" + workId + '\'' +
                ", data_type='" + data_type + '\'' +
                ", flow_users='" + flow_users + '\'' +
                ", time='" + time + '\'' +
                ", circleId='" + circleId + '\'' +
                ", deliverableCount='" + deliverableCount + '\'' +
                ", nodeEndTime='" + nodeEndTime + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", priority='" + priority + '\'' +
                '}';
    }

    /**
     * Plain String fields with no default value; they stay null until a setter or the deserializer
     * assigns them, and toString does not print them.
     */
    private String openTitle;
    private String openUrl;
    private String receiveIds;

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

    /**
     * As an int it defaults to 0 when never set or when absent from the JSON, so a zero here
     * cannot be told apart from a missing value.
     */
    private int bottomWidth; //底部边距


    /**
     * 分页加载使用
     */
    private int pageSize;

    public String getReceiveIds() {
        return receiveIds;
    }

    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    public int getBottomWidth() {
        return bottomWidth;
    }

    public void setBottomWidth(int bottomWidth) {
        this.bottomWidth = bottomWidth;
    }

    /**
     * Returns 0 when the page size was never set, because the primitive field has no null state;
     * code that pages must decide what a 0 means.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 是否处于展开状态
     */
    private boolean isOpen;

    /**
     * With the getter named isOpen and the setter setOpen, bean tools see a property called open,
     * while Gson reads and writes the raw field name isOpen; the field starts as false.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * endStr is declared further down; Java instance fields are visible throughout the class
     * whatever their declaration order, so the accessor compiles before the field.
     */
    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

    /**
     * 用于传递即时要执行逻辑的标识
     */
    private String endStr;

    /**
     * 文案内容字段
     */
    private String receiveStr;

    public String getReceiveStr() {
        return receiveStr;
    }

    public void setReceiveStr(String receiveStr) {
        this.receiveStr = receiveStr;
    }

    /**
     * 批量处理时，用来保存要处理的流程的id
     */
    private String user_ids;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The lowercase letter after get mirrors the field name; under JavaBeans naming getaUserIds
     * maps to the property aUserIds, whereas getAUserIds would map to AUserIds, so renaming the
     * accessor changes how bean tools see the property.
     */
    public String getaUserIds() {
        return aUserIds;
    }

    public void setaUserIds(String aUserIds) {
        this.aUserIds = aUserIds;
    }

    public String getcUserIds() {
        return cUserIds;
    }

    public void setcUserIds(String cUserIds) {
        this.cUserIds = cUserIds;
    }

    public String getdUserIds() {
        return dUserIds;
    }

    public void setdUserIds(String dUserIds) {
        this.dUserIds = dUserIds;
    }

    private String text;
    private String type;
    private String aUserIds;
    private String cUserIds;
    private String dUserIds;

    public String getSenduserId() {
        return senduserId;
    }

    public void setSenduserId(String senduserId) {
        this.senduserId = senduserId;
    }

    public String getSendBugType() {
        return sendBugType;
    }

    public void setSendBugType(String sendBugType) {
        this.sendBugType = sendBugType;
    }

    /**
     * 发送bug时，需要区分下是普通的bug还是图片bug
     */
    private String sendBugType;

    /**
     * 发送bug时的发送接口
     */
    private String YSUrl;

    /**
     * Field and accessors keep the capitalized YSUrl spelling, and Gson's key is that exact
     * spelling, so JSON that spells it ysUrl would leave this field null.
     */
    public String getYSUrl() {
        return YSUrl;
    }

    public void setYSUrl(String YSUrl) {
        this.YSUrl = YSUrl;
    }

    /**
     * 经手人id
     */
    private String dUser;
    private String fileUrl;
    /**
     * senduserId has a lowercase u while sendUserName has an uppercase U; each binds only to its
     * own exact spelling in JSON.
     */
    private String senduserId;

    /**
     * bug通知，发送消息接口
     */
    private String userIds;
    /**
     * bug通知，发送消息人
     */
    private String sendUserName;
    /**
     * bug通知，发送消息标题
     */
    private String sendTitle;
    /**
     * bug通知，发送消息实际内容
     */
    private String bugContent;
    /**
     * bug通知，发送消息标题
     */
    private String bugTitle;
    /**
     * bug通知，查看详情地址
     */
    private String lookUrl;

    /**
     * dUser and dUserIds are separate fields; no method copies one into the other or keeps the two
     * in step.
     */
    public String getdUser() {
        return dUser;
    }

    public void setdUser(String dUser) {
        this.dUser = dUser;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendTitle() {
        return sendTitle;
    }

    public void setSendTitle(String sendTitle) {
        this.sendTitle = sendTitle;
    }

    public String getBugContent() {
        return bugContent;
    }

    public void setBugContent(String bugContent) {
        this.bugContent = bugContent;
    }

    public String getBugTitle() {
        return bugTitle;
    }

    public void setBugTitle(String bugTitle) {
        this.bugTitle = bugTitle;
    }

    public String getLookUrl() {
        return lookUrl;
    }

    public void setLookUrl(String lookUrl) {
        this.lookUrl = lookUrl;
    }

    /**
     * 任务通知交付物字段
     */
    private String deliverableCount;

    /**
     * Returns the count as text, possibly null; any arithmetic needs parsing by the caller, and
     * null or non-numeric text must be handled there, e.g. Integer.parseInt(null) throws
     * NumberFormatException.
     */
    public String getDeliverableCount() {
        return deliverableCount;
    }

    public void setDeliverableCount(String deliverableCount) {
        this.deliverableCount = deliverableCount;
    }

    /**
     * Held as a String like every identifier in this class, so ids must be compared with equals
     * rather than ==.
     */
    private String nodeId;

    /**
     * Stored as raw text, as is nodeBeginTime; nothing here parses either value or checks that the
     * end comes after the start.
     */
    private String nodeEndTime;
    /**
     * 审批模块汇报使用spli拼接的人员
     */
    private String projectManagersUserId;
    /**
     * 责任人multInit回写使用的标识
     */
    private String workItemUrl;

    /**
     * Returns the joined string exactly as stored; nothing here splits it, so callers that need
     * separate user ids must split it themselves and handle null.
     */
    public String getProjectManagersUserId() {
        return projectManagersUserId;
    }

    public void setProjectManagersUserId(String projectManagersUserId) {
        this.projectManagersUserId = projectManagersUserId;
    }

    public String getWorkItemUrl() {
        return workItemUrl;
    }

    public void setWorkItemUrl(String workItemUrl) {
        this.workItemUrl = workItemUrl;
    }

    /**
     * Independent of projectManager: getProjectManagers returns null when unset, while
     * getProjectManager returns an empty string in that case.
     */
    private String projectManagers;

    public String getProjectManagers() {
        return projectManagers;
    }

    public void setProjectManagers(String projectManagers) {
        this.projectManagers = projectManagers;
    }

    /**
     * 审批模块相关申明为成员
     */
    private String userName;
    /**
     * aUser and cUser are single strings kept apart from aUserIds and cUserIds; setting one never
     * updates the other.
     */
    private String aUser;
    private String cUser;

    /**
     * 添加的新成员
     */
    private String trueName;
    /**
     * 发送的照片名称
     */
    private String sendMessage;
    /**
     * 发送的照片类型
     */
    private String sendMessageType;
    /**
     * url地址
     */
    private String url;
    /**
     * 使用itemId标识的
     */
    private String detailurl;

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
     * 接收人
     */
    private String acceptor;
    /**
     * 接收人姓名
     */
    private String acceptorName;
    /**
     * 模块名
     */
    private String blockName;
    /**
     * 流程参数
     */
    private String flow_users;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * 流程节点所处圈子ID
     */
    private String circleId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 流程经执行消息
     */
    private String time;
    /**
     * 0 未完成；1 完成
     */
    private String isaccept;
    /**
     * 紧急程度
     */
    private String priority;
    /**
     * 上级
     */
    private String projectManager;
    /**
     * 节点名称
     */
    private String nodeName;
    /**
     * 交付物名称
     */
    private String deliverableName;
    /**
     * 交付物描述
     */
    private String deliverableDescription;
    /**
     * 附件名
     */
    private String fileName;
    /**
     * 标志（0流程；2任务；1通知）
     */
    private String flag;
    /**
     * 节点责任人
     */
    private String node_users;
    /**
     * 链接
     */
    private String link;
    /**
     * 备注
     */
    private String remark;
    /**
     * 标题
     */
    private String title;
    /**
     * 经手人
     */
    private String transactor;
    /**
     * 点击跳转的url（0流程;2任务）
     */
    private String urlType;
    /**
     * 0 运维,1 开发
     */
    private String node_type;
    /**
     * 节点开始时间
     */
    private String nodeBeginTime;
    /**
     * 专业名字
     */
    private String professionName;
    /**
     * 全局参数来自应用参数（就是appclassify对应的应用字段）
     */
    private String appId;
    /**
     * 场景id，如果判断为普通互联网应用则传0
     */
    private String sceneId;
    /**
     * 流程状态3已办结,1正常办理,2正常结束,4紧急程度,5撤回
     */
    private String state;
    /**
     * When reading JSON, Gson fills this field from either the msgInfo key or the messageContent
     * key. If both keys occur, the one read later overwrites the earlier because they share this
     * field. Writing always uses msgInfo.
     */
    @SerializedName(value = "msgInfo",alternate = "messageContent")
    private String msgInfo;
    /**
     * 收藏
     */
    private String enshrine;
    /**
     * Stored as free text with no format check; any parsing of a position or address happens
     * outside this class.
     */
    private String gpsAddress;
    /**
     * 专业id
     */
    private String professionId;
    /**
     * 场景分组名
     */
    private String sceneGroupId;
    /**
     * 组装的完整的地址url
     */
    private String nodeurl;

    /**
     * Returns the stored URL unchanged; nothing in this class assembles it from detailurl, link or
     * other parts, so whatever builds it must call setNodeurl.
     */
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

    private String appName;
    /**
     * 工作项
     */
    private String workId;
    /**
     * 流程类型
     */
    private String data_type;

    /**
     * Underscore names such as data_type, flow_users, node_type and node_users keep their
     * underscores so that Gson's default field-name mapping matches keys spelled with underscores
     * without any rename.
     */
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

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getNodeBeginTime() {
        return nodeBeginTime;
    }

    public void setNodeBeginTime(String nodeBeginTime) {
        this.nodeBeginTime = nodeBeginTime;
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
     * Returns the state code as text, not a number, so checks must compare strings, e.g.
     * "3".equals(getState()), which also avoids a NullPointerException when the state is unset.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNode_type() {
        return node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNode_users() {
        return node_users;
    }

    public void setNode_users(String node_users) {
        this.node_users = node_users;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDeliverableDescription() {
        return deliverableDescription;
    }

    public void setDeliverableDescription(String deliverableDescription) {
        this.deliverableDescription = deliverableDescription;
    }

    public String getDeliverableName() {
        return deliverableName;
    }

    public void setDeliverableName(String deliverableName) {
        this.deliverableName = deliverableName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string. So null becomes "", ""
     * stays "", and any other value, even a single space, is returned unchanged. This getter
     * therefore never returns null.
     */
    public String getProjectManager() {
        return TextUtils.isEmpty(projectManager)?"":projectManager;
    }

    /**
     * Stores the value as given, null included; the empty-string substitution happens only on
     * read, so the field itself and toString can still hold null.
     */
    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * acceptorName is kept apart from acceptor; setting one leaves the other as it was.
     */
    public String getAcceptorName() {
        return acceptorName;
    }

    public void setAcceptorName(String acceptorName) {
        this.acceptorName = acceptorName;
    }

    public String getcUser() {
        return cUser;
    }

    public void setcUser(String cUser) {
        this.cUser = cUser;
    }

    public String getaUser() {
        return aUser;
    }

    public void setaUser(String aUser) {
        this.aUser = aUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSendMessageType() {
        return sendMessageType;
    }

    public void setSendMessageType(String sendMessageType) {
        this.sendMessageType = sendMessageType;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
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

    /**
     * Returns the value last written to the field, whether from either JSON key or from
     * setMsgInfo.
     */
    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * Returns raw text rather than a boolean, so compare with a string literal on the left, e.g.
     * "1".equals(getIsaccept()), to stay safe when the value is null.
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

    /**
     * appName is stored separately from appId; nothing here derives one from the other, so each
     * must be set on its own.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
