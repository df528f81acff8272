/*
 * Plain holder of appId, flowId, title and groupKey for one chosen entry. The three-argument
 * constructor fills everything except appId, which setAppId sets afterwards. groupKey can be set
 * only through that constructor, and no field has a getter here.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

/**
 * A chosen platform/flow to be saved for the custom or outside platform menus.
 */
public class PersonalSaveBean {
    private String appId;
    private String flowId;
    private String title;
    private String groupKey;

    public PersonalSaveBean() {
    }

    public PersonalSaveBean(String flowId, String title, String groupKey) {
        this.flowId = flowId;
        this.title = title;
        this.groupKey = groupKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
