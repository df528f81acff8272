/*
 * Serializable holder of four strings, an icon, a title, a url and a vote content, with plain
 * getters and setters and no logic. Only the implicit no-argument constructor exists, so every
 * field starts null.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class TextAndLinkBean implements Serializable {
    private String icon;
    private String title;
    private String url;
    private String voteContent;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getVoteContent() {
        return voteContent;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }
}
