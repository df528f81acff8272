/*
 * Serializable holder for one platform or flow entry, so it can travel as an Intent or Bundle
 * extra. appId, appName and relationId have getters but no setters, so this class only reads them.
 * The caller sets flowId, title, parentId, level, state and isShow directly.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

import java.io.Serializable;

/**
 * One "outside add" platform entry (list from /acnid-project-approve//custom/getMainApp), also used
 * for a chosen flow of the custom platform picker.
 */
public class CustomOutSideAddBean implements Serializable {
    private String appId;
    private String appName;
    private String relationId;
    private String flowId;
    private String title;
    private String parentId;
    private int level;
    private int state;
    /**
     * Starts false and is read and written only through getIsShow and setIsShow.
     */
    private boolean isShow;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
