/*
 * Local record of a file's id, json, name, path, size, time and type, all held as strings.
 * Extending LitePal's DataSupport lets each instance be saved and queried as a row of its own
 * table.
 */
package dorletec.com.immodule.chatsign.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class FileQueryBean extends DataSupport implements Serializable {
    private String fileid;
    /**
     * Raw JSON text stored as one string; it is not parsed here.
     */
    private String filejson;
    private String filename;
    private String filepath;
    /**
     * The size is text, so sorting or summing by it needs a conversion first: as text, a size of
     * 900 sorts after 1000.
     */
    private String filesize;
    private String filetime;
    private String filetype;

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getFilejson() {
        return filejson;
    }

    public void setFilejson(String filejson) {
        this.filejson = filejson;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getFiletime() {
        return filetime;
    }

    public void setFiletime(String filetime) {
        this.filetime = filetime;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
