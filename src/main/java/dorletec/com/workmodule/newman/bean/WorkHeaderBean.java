/*
 * A Serializable tree node whose ChildList holds further WorkHeaderBean nodes to any depth, with
 * getters and setters only. HasChild is set separately from ChildList, so nothing keeps the two in
 * agreement.
 */
package dorletec.com.workmodule.newman.bean;

import java.io.Serializable;
import java.util.List;

public class WorkHeaderBean implements Serializable{
    private String FlowId;
    private String Title;
    private String Url;
    private String AppId;
    private boolean HasChild;
    private List<WorkHeaderBean> ChildList;
    /**
     * type and resIcon are ints that read 0 until set, and 0 matches none of the constants in
     * Type.
     */
    private int type;


    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    /**
     * This field is declared after its accessors, which Java allows, since methods can use a field
     * written below them.
     */
    private int resIcon;

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public boolean isHasChild() {
        return HasChild;
    }

    public void setHasChild(boolean hasChild) {
        HasChild = hasChild;
    }

    public List<WorkHeaderBean> getChildList() {
        return ChildList;
    }

    public void setChildList(List<WorkHeaderBean> childList) {
        ChildList = childList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Constant values for type, namely 1, 2 and -1. The interface only groups them, and nothing
     * forces type to one of these.
     */
    public interface Type {
        int TYPE_URL = 2;
        int TYPE_APP = 1;
        int TYPE_TITLE = -1;
    }
}
