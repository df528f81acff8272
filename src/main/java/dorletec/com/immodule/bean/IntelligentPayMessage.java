package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds the display fields of a payment message as Strings with plain accessors: creation time,
 * link, amount, name, sender name, text and title. The class is Serializable.
 */
public class IntelligentPayMessage implements Serializable {
    private String createTime;
    private String linkUrl;
    /**
     * The amount is text, not a number, so any arithmetic or formatting needs the caller to parse
     * it, and a malformed value is stored without complaint.
     */
    private String moneys;
    private String name;
    private String sendName;
    private String text;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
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
