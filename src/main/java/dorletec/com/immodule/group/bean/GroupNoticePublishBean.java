/*
 * Serializable request data for a circle notice: circle id, title, content text, and a list of
 * user ids that only its setter fills.
 */
package dorletec.com.immodule.group.bean;

import java.util.List;
import java.io.Serializable;

public class GroupNoticePublishBean implements Serializable {
    private String circleId;
    private String title;
    private String content;
    private java.util.List<String> userIdList;

    /**
     * Fills the three text fields; userIdList stays null, so receivers must be added through
     * setUserIdList.
     */
    public GroupNoticePublishBean(String circleId, String title, String content) {
        this.circleId = circleId;
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves all four fields null for filling through setters.
     */
    public GroupNoticePublishBean() {
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the bean.
     */
    public java.util.List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(java.util.List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
