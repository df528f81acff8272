/*
 * Serializable holder for one named entry with a content type string and a selected flag; an
 * instance is built with a name and a type, or empty and filled through setters.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class SingleGroupTongxunConfigBean implements Serializable {
    private String name;
    private String contentType;
    /**
     * Neither constructor sets this, so it starts false until setSelect is called.
     */
    private boolean select;

    public SingleGroupTongxunConfigBean(String name, String contentType) {
        this.name = name;
        this.contentType = contentType;
    }

    public SingleGroupTongxunConfigBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
