/*
 * Serializable holder of a pay or product chat message: an image, a title and text, link fields
 * and two times. Each is kept as a string and exposed through a getter and setter pair with no
 * checks or conversion.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class ChatPayProductMessageBean implements Serializable {
    /**
     * Both times are raw strings; nothing here parses them, so ordering or formatting them is left
     * to the reader.
     */
    private String createTime;
    private String img;
    /**
     * link, linkText and linkUrl are three separate strings; setting one leaves the others
     * unchanged.
     */
    private String link;
    private String linkText;
    private String linkUrl;
    private String messageContent;
    private String sendTime;
    private String text;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
