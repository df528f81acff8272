package dorletec.com.workmodule.bean;

import java.io.Serializable;

/**
 * One application row of the notice settings: id, name, and either a local icon (drawable > 0) or
 * an image URL (avtar). The app's mine notice screens use the same row.
 */
public class NoticeApplication implements Serializable {

    private String avtar;
    private String id;
    private String name;
    private int drawable;

    public NoticeApplication() {
    }

    public NoticeApplication(String id, String name, int drawable) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
    }

    public NoticeApplication(String avtar, String id, String name) {
        this.avtar = avtar;
        this.id = id;
        this.name = name;
    }

    public String getAvtar() {
        return avtar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
