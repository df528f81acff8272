/*
 * Carries the data of one shared content item behind plain getters and setters. That data includes
 * titles, app and profession names, issuer and forwarding details, picture and text content,
 * recipients, and two long timestamps. Gson fills it from JSON, with the key "link" landing in the
 * url field, and the class is also Serializable. toString prints most fields for logging but not
 * every one.
 */
package dorletec.com.immodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field except createTime and sendTime is a String that stays null when absent; no accessor
 * checks, copies or derives a value.
 */
public class JfwDetailsAndFriendCircleBean implements Serializable {

    /**
     * The stanardBy fields keep that spelling in their accessors, so renaming one means renaming
     * its getter and setter too.
     */
    private String stanardByProductBriefData;
    private String appName;
    private String professionName;
    private String title;
    private String stanardByAppNameData;
    private String userName;
    private String stanardByMainFigureData;
    /**
     * Stored as long and default to 0 when the JSON has no such key, so 0 cannot be told apart
     * from a missing time here.
     */
    private long createTime;
    private long sendTime;
    /**
     * isYyz is a String, not a boolean; whatever text it carries is compared by callers.
     */
    private String isYyz;
    private String contentId;
    private String issuerId;
    private String transmitId;
    private String contentPic;
    private String contentText;
    private String issuer;
    private String transmitName;
    private String transmitUrl;
    /**
     * Gson reads and writes this field under the key "link", not "url"; a JSON key named "url" is
     * not mapped here because no alternate is given. Java code still uses getUrl and setUrl.
     */
    @SerializedName("link")
    private String url;
    private String content;
    /**
     * Recipient and copy strings are kept whole; nothing here splits them into separate users.
     */
    private String receiveUserStr;
    private String copyUserStr;
    private String description;
    /**
     * zhisanbao, message, workItemUrl, remark, workItem and contentName come after description and
     * are not part of toString output.
     */
    private String zhisanbao;
    private String message;
    private String workItemUrl;
    private String remark;
    private String workItem;
    private String contentName;

    /**
     * Accessors are listed in a different order from the fields and only return or assign them.
     */
    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWorkItemUrl() {
        return workItemUrl;
    }

    public void setWorkItemUrl(String workItemUrl) {
        this.workItemUrl = workItemUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceiveUserStr() {
        return receiveUserStr;
    }

    public void setReceiveUserStr(String receiveUserStr) {
        this.receiveUserStr = receiveUserStr;
    }

    public String getCopyUserStr() {
        return copyUserStr;
    }

    public void setCopyUserStr(String copyUserStr) {
        this.copyUserStr = copyUserStr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTransmitUrl() {
        return transmitUrl;
    }

    public void setTransmitUrl(String transmitUrl) {
        this.transmitUrl = transmitUrl;
    }

    public String getStanardByProductBriefData() {
        return stanardByProductBriefData;
    }

    public void setStanardByProductBriefData(String stanardByProductBriefData) {
        this.stanardByProductBriefData = stanardByProductBriefData;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStanardByAppNameData() {
        return stanardByAppNameData;
    }

    public void setStanardByAppNameData(String stanardByAppNameData) {
        this.stanardByAppNameData = stanardByAppNameData;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStanardByMainFigureData() {
        return stanardByMainFigureData;
    }

    public void setStanardByMainFigureData(String stanardByMainFigureData) {
        this.stanardByMainFigureData = stanardByMainFigureData;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public String getTransmitId() {
        return transmitId;
    }

    public void setTransmitId(String transmitId) {
        this.transmitId = transmitId;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getTransmitName() {
        return transmitName;
    }

    public void setTransmitName(String transmitName) {
        this.transmitName = transmitName;
    }

    public String getIsYyz() {
        return isYyz;
    }

    public void setIsYyz(String isYyz) {
        this.isYyz = isYyz;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Holds whatever arrived under the JSON key "link"; setting it here changes what Gson writes
     * under "link".
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZhisanbao() {
        return zhisanbao;
    }

    public void setZhisanbao(String zhisanbao) {
        this.zhisanbao = zhisanbao;
    }

    public String getWorkItem() {
        return workItem;
    }

    public void setWorkItem(String workItem) {
        this.workItem = workItem;
    }

    /**
     * Joins fields in declaration order up to description, with string values in single quotes and
     * the two times as plain numbers; a null field prints as the text null. A field added to the
     * class does not appear here unless it is added to this method too.
     */
    @Override
    public String toString() {
        return "JfwDetailsAndFriendCircleBean{" +
                "stanardByProductBriefData='" + stanardByProductBriefData + '\'' +
                ", appName='" + appName + '\'' +
                ", professionName='" + professionName + '\'' +
                ", title='" + title + '\'' +
                ", stanardByAppNameData='" + stanardByAppNameData + '\'' +
                ", userName='" + userName + '\'' +
                ", stanardByMainFigureData='" + stanardByMainFigureData + '\'' +
                ", createTime=" + createTime +
                ", sendTime=" + sendTime +
                ", isYyz='" + isYyz + '\'' +
                ", contentId='" + contentId + '\'' +
                ", issuerId='" + issuerId + '\'' +
                ", transmitId='" + transmitId + '\'' +
                ", contentPic='" + contentPic + '\'' +
                ", contentText='" + contentText + '\'' +
                ", issuer='" + issuer + '\'' +
                ", transmitName='" + transmitName + '\'' +
                ", transmitUrl='" + transmitUrl + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", receiveUserStr='" + receiveUserStr + '\'' +
                ", copyUserStr='" + copyUserStr + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
