package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds a message's id, state and title as Strings; the class is Serializable and has plain
 * accessors.
 */
public class RedPacketMessageBean implements Serializable {
    private String id;
    /**
     * State is a String here, not an int, so any check on it must compare text.
     */
    private String state;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
