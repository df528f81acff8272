/*
 * Serializable holder of a work-item chat message. It records who accepts the item, the app, data
 * and profession it belongs to, the project manager, a priority, a time and links to open. Every
 * field is a string with a bare getter and setter, so unset fields read as null and no value is
 * parsed or checked.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class CommonWorkItemMessageBean implements Serializable {
    /**
     * acceptUserId and acceptorName are set independently; changing one does not update the other.
     */
    private String acceptUserId;
    private String acceptorName;
    private String appId;
    private String dataId;
    /**
     * link, openUrl and openTitle are independent strings; no method derives one from another.
     */
    private String link;
    private String msgInfo;
    private String openTitle;
    private String openUrl;
    /**
     * priority is kept as a string, and nothing here turns it into a number, so comparing two
     * priorities needs a parse.
     */
    private String priority;
    /**
     * professionId and professionName are stored separately, so setting only one leaves the other
     * stale.
     */
    private String professionId;
    private String professionName;
    private String projectManager;
    /**
     * time is raw text as given; nothing here parses or formats it.
     */
    private String time;

    public String getAcceptUserId() {
        return acceptUserId;
    }

    public void setAcceptUserId(String acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public String getAcceptorName() {
        return acceptorName;
    }

    public void setAcceptorName(String acceptorName) {
        this.acceptorName = acceptorName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
