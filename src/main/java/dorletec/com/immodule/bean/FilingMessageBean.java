/*
 * Carries one filing or delivery record as a Serializable bean: identifiers, links, names, times
 * and yes/no style flags, all held as strings. Every field is private and reached only through its
 * getter and setter. Only getAppId, getDataId and getProfessionId turn null into an empty string,
 * and every other getter returns the stored value, null included.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization can write the whole object without extra
 * handling.
 */
public class FilingMessageBean implements Serializable{
    private String appId;// appid

    /**
     * Returns "" when appId was never set or was set to null, so callers can compare or
     * concatenate it without a null check; getDataId and getProfessionId below follow the same
     * rule.
     */
    public String getAppId() {
        if(appId==null){
            return "";
        }
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String dataId;

    public String getDataId() {
        if(dataId==null){
            return "";
        }
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    private String professionId;

    public String getProfessionId() {
        if (professionId==null){
            return "";
        }else {
            return professionId;
        }
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    private String openUrl;

    public String getUserLists() {
        return userLists;
    }

    /**
     * Held as a single String, not a collection, so any splitting into separate users is up to the
     * caller.
     */
    public void setUserLists(String userLists) {
        this.userLists = userLists;
    }

    private String userLists;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    private String workType;//验收类型

    public String getWorkItemUrl() {
        return workItemUrl;
    }

    public void setWorkItemUrl(String workItemUrl) {
        this.workItemUrl = workItemUrl;
    }
    private String workItemUrl;//工作详情url
    public String getIsAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(String isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    /**
     * Like isProblem and isOk, this flag is stored as text, and this class defines no fixed values
     * for it, so a check must compare strings; null means the value was never set.
     */
    private String isAbnormal;
    public String getAcceptorName() {
        return acceptorName;
    }

    public void setAcceptorName(String acceptorName) {
        this.acceptorName = acceptorName;
    }

    /**
     * 交付人名字
     */
    private String acceptorName;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * 工点名称
     */
    private String blockName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    private String appName;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    private String link;

    public String getFinishDescribe() {
        return finishDescribe;
    }

    public void setFinishDescribe(String finishDescribe) {
        this.finishDescribe = finishDescribe;
    }

    /**
     * 完成说明
     */
    private String finishDescribe;

    public String getIsProblem() {
        return isProblem;
    }

    public void setIsProblem(String isProblem) {
        this.isProblem = isProblem;
    }

    /**
     * 是否问题
     */
    private String isProblem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //交付主题
    private String title;

    public String getTransactorName() {
        return transactorName;
    }

    public void setTransactorName(String transactorName) {
        this.transactorName = transactorName;
    }

    /**
     * 验收人名字
     */
    private String transactorName;

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     * 流程
     */
    private String flowName;

    public String getNotFinish() {
        return notFinish;
    }

    public void setNotFinish(String notFinish) {
        this.notFinish = notFinish;
    }

    /**
     * 未完成
     */
    private String notFinish;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * 解决方案
     */
    private String solution;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建时间
     */
    private String createTime;

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    private String professionName;

    public String getIsOk() {
        return isOk;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    /**
     * 是否完成
     */
    private String isOk;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    private String msgInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Separate from appId and dataId, and unlike their getters, getId returns null when the field
     * is unset.
     */
    private String id;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    private String priority;
    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    private String replyType;

    public String getProjectManager() {
        return projectManager;
    }
    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }
    private String projectManager;

    public String getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;
    }

    /**
     * Stored alongside acceptorName with no link between the two in this class, so each must be
     * set on its own.
     */
    private String acceptor;

    /**
     * 结点名字
     */
    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
