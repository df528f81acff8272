package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds a group notice as a title, body text and url, each a String with a getter and setter; the
 * class is Serializable and has no other behaviour.
 */
public class IMChatGroupNoticeCheckBean implements Serializable {
    private String text;
    private String title;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
