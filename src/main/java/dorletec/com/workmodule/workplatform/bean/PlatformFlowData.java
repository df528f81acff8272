/*
 * Holds one flow's name, id, app id, url, show type and node id, all as strings. Gson alternates
 * let the name and id come from differently named keys.
 */
package dorletec.com.workmodule.workplatform.bean;

import com.google.gson.annotations.SerializedName;

public class PlatformFlowData {

    /**
     * FlowName is filled from "FlowName" or "Name".
     */
    @SerializedName(value = "FlowName", alternate = "Name")
    private String FlowName;
    /**
     * FlowId is filled from "FlowId" or "UserAppflowId".
     */
    @SerializedName(value = "FlowId", alternate = "UserAppflowId")
    private String FlowId;
    private String AppId;
    private String Url;
    private String ShowType;
    private String NodeId;

    /**
     * The getType/setType accessors read and write the ShowType field unchanged; no parsing is
     * done.
     */
    public String getType() {
        return ShowType;
    }

    public void setType(String type) {
        ShowType = type;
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

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public String getFlowName() {
        return FlowName;
    }

    public void setFlowName(String flowName) {
        FlowName = flowName;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        NodeId = nodeId;
    }
}
