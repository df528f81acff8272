/*
 * Serializable holder of twelve strings describing one item: ids (id, msgId, fileId,
 * deliverableId), a content type and content, a brief, a creation time, a file name and mime type,
 * an image and a deliverable url. The accessors are plain and there is no logic, so every field,
 * the times and ids included, is kept as unparsed text and starts null.
 */
package dorletec.com.immodule.chathistory.bean;

import java.io.Serializable;

public class FavoritesBean implements Serializable {
    private String brief;
    private String content;
    /**
     * A string code rather than an enum, so any comparison has to match its exact text.
     */
    private String contentType;
    /**
     * Stored as text, and no format is enforced here; sorting on it sorts as text, not by time.
     */
    private String createTime;
    private String deliverableId;
    private String deliverableUrl;
    private String fileId;
    /**
     * Kept as given next to fileName; neither value is derived from the other here.
     */
    private String fileMimeType;
    private String fileName;
    private String id;
    private String img;
    private String msgId;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliverableId() {
        return deliverableId;
    }

    public void setDeliverableId(String deliverableId) {
        this.deliverableId = deliverableId;
    }

    public String getDeliverableUrl() {
        return deliverableUrl;
    }

    public void setDeliverableUrl(String deliverableUrl) {
        this.deliverableUrl = deliverableUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
