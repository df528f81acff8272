package dorletec.com.workmodule.newman.bean;

/**
 * Electronic-fence state of a work item: whether the fence page is shown ("1") and the ids the
 * page is opened with.
 */
public class WorkMessageBean {

    private String isShowElectronicFence;
    private String sceneId;
    private String flowId;
    private String nodeId;
    private String userId;

    public String getIsShowElectronicFence() {
        return isShowElectronicFence;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getUserId() {
        return userId;
    }
}
