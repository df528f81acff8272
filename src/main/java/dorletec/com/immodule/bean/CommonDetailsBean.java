/*
 * Holds the fields of a general detail message as strings, plus a list of content lines. It
 * extends LitePal's DataSupport so an instance can be saved as a row, and it is also Serializable.
 * The accessors are plain pairs with no checks, so any field may be null when a message leaves it
 * out. Only save or update on the instance writes changes; the setters touch the object alone.
 */
package dorletec.com.immodule.bean;

import java.util.List;
import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class CommonDetailsBean extends DataSupport implements Serializable {
    /**
     * acceptorId is a plain string; nothing in this class validates or normalises ids.
     */
    private String acceptorId;
    private String appName;
    /**
     * btn, tip and remark are free strings with no defaults, so they stay null until set.
     */
    private String btn;
    private String checkName;
    /**
     * contentList is the only collection field, and its getter returns the stored list itself, so
     * edits made through it change this bean.
     */
    private List<String> contentList;
    private String detailName;
    /**
     * detailurl, link, tipLink, url and ydlink are five independent link strings; no setter
     * derives one from another.
     */
    private String detailurl;
    private String enclosureName;
    private String link;
    private String linkTitle;
    private String msgInfo;
    private String name;
    private String platName;
    private String remark;
    /**
     * sendTime and time are separate, unparsed strings; setting one leaves the other as it was.
     */
    private String sendTime;
    private String text;
    private String time;
    private String tip;
    private String tipLink;
    private String title;
    /**
     * titleColor is stored as text exactly as given; nothing here converts it to a colour value.
     */
    private String titleColor;
    private String url;
    private String ydlink;

    public String getAcceptorId() {
        return acceptorId;
    }

    public void setAcceptorId(String acceptorId) {
        this.acceptorId = acceptorId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public List<String> getContentList() {
        return contentList;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show up in this
     * bean.
     */
    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getEnclosureName() {
        return enclosureName;
    }

    public void setEnclosureName(String enclosureName) {
        this.enclosureName = enclosureName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTipLink() {
        return tipLink;
    }

    public void setTipLink(String tipLink) {
        this.tipLink = tipLink;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYdlink() {
        return ydlink;
    }

    public void setYdlink(String ydlink) {
        this.ydlink = ydlink;
    }
}
