package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds a shared link message: the link and title, an image url, a leaveWord note, a third party's
 * name and logo, and a free-form appData string. All fields are Strings with plain accessors, and
 * the class is Serializable.
 */
public class ShareLinkMessageBean implements Serializable {
    /**
     * appData is an opaque String that this class neither parses nor validates, so its format is
     * set by the code that writes it.
     */
    private String appData;
    private String imgUrl;
    private String leaveWord;
    private String link;
    private String thirdLogo;
    private String thirdPartyName;
    private String title;

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThirdLogo() {
        return thirdLogo;
    }

    public void setThirdLogo(String thirdLogo) {
        this.thirdLogo = thirdLogo;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
