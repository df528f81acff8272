/*
 * Read-only content of a text-and-picture message: link url, title, digest and cover. The fields
 * have getters only, so nothing in this class sets them.
 */
package intelligent.dorletec.com.chat.bean;

import java.io.Serializable;

public class TextAndImgMessage implements Serializable {
    private String url;
    private String title;
    private String digest;
    private String cover;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getCover() {
        return cover;
    }
}
