/*
 * Serializable holder of nine strings with plain getters and setters and no logic: a link title,
 * pfname, remark, send time, text, title, title color, uname and url. No value is parsed or
 * validated here, including the time and the color.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class VoiceConversationMessageBean implements Serializable {
    private String linkTitle;
    private String pfname;
    private String remark;
    /**
     * Kept as a string rather than a number or date, so it holds whatever format the sender
     * supplied.
     */
    private String sendTime;
    private String text;
    private String title;
    /**
     * A string rather than a parsed color value; it is stored and returned unchanged.
     */
    private String titleColor;
    private String uname;
    private String url;

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getPfname() {
        return pfname;
    }

    public void setPfname(String pfname) {
        this.pfname = pfname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
