/*
 * Serializable holder of five strings, a content name, an image url, a leave word, a link and a
 * title. Only the implicit no-argument constructor exists and the accessors are plain, so every
 * field starts null and is set one by one.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class VideoDeliverMessageBean implements Serializable {
    private String contentName;
    private String imgUrl;
    private String leaveWord;
    private String link;
    private String title;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
