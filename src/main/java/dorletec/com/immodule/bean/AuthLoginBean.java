/*
 * Plain data holder for an authorization-login request: the requesting user, the device and
 * account, a title and its color, a message body, two links with their titles, and a send time.
 * Every field is a String with a matching getter and setter, and the class has no logic, no
 * constructor and no checks. Values therefore keep whatever format the sender used. The sample
 * above shows sendTime as a millisecond count and titleColor as a hex color string.
 */
package dorletec.com.immodule.bean;

/**
 * 授权登录
 */

public class AuthLoginBean {

    /**
     * applyUserName : 用户甲
     * macAddress : 000000
     * accountNum : 0000000000
     * titleColor : #000
     * url1 : 这是网址地址，http://files.example/fileService/api/image.png
     * url2 : 网址地址，http://files.example/fileService/api/image.png
     * linkTitle2 : 详情清点「www.portal.example」
     * title : 网站、APP授权登录申请
     * linkTitle1 : 网站地址清点「www.portal.example」
     * msgInfo : 您正在尝试登录录网站、APP地址，登录后使用所有功能，登陆地址https://reqres.in/，IP地址：127.0.0.1
     * sendTime : 1605702746307
     */

    private String applyUserName;
    private String macAddress;
    private String accountNum;
    /**
     * A color string in the "#RGB" form shown in the sample, kept as text; callers must parse it
     * before applying it to a view.
     */
    private String titleColor;
    /**
     * Each URL has a matching display label (url1 with linkTitle1, url2 with linkTitle2), paired
     * only by name.
     */
    private String url1;
    private String url2;
    private String linkTitle2;
    private String title;
    private String linkTitle1;
    private String msgInfo;
    /**
     * Kept as text, so it must be parsed to a long before any time comparison or formatting.
     */
    private String sendTime;

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getLinkTitle2() {
        return linkTitle2;
    }

    public void setLinkTitle2(String linkTitle2) {
        this.linkTitle2 = linkTitle2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkTitle1() {
        return linkTitle1;
    }

    public void setLinkTitle1(String linkTitle1) {
        this.linkTitle1 = linkTitle1;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
