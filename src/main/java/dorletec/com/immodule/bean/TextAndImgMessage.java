/*
 * Serializable record of a cover, digest, title and url, all strings. Extending LitePal's
 * DataSupport lets each instance be saved and queried as a row of a local table.
 */
package dorletec.com.immodule.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class TextAndImgMessage extends DataSupport implements Serializable {
    /**
     * LitePal takes column names from the field names, so renaming a field changes the stored
     * table.
     */
    private String cover;
    private String digest;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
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
