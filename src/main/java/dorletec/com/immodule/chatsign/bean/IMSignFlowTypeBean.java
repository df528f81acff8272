/*
 * Stores one flow-type entry as a LitePal row, since it extends DataSupport. flowId and flowName
 * identify the entry, while level, parentId and projectId carry its level, parent and project; the
 * type field tells platform entries from flow entries.
 */
package dorletec.com.immodule.chatsign.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class IMSignFlowTypeBean extends DataSupport implements Serializable {
    private String flowId;
    private String flowName;
    private int level;
    /** 1 platform, 3 flow (the history lists are read by it). */
    private int type;
    private String parentId;
    private String projectId;

    /**
     * Fills only the id, name and type, so level stays 0 and parentId and projectId stay null.
     */
    public IMSignFlowTypeBean(String flowId, String flowName, int type) {
        this.flowId = flowId;
        this.flowName = flowName;
        this.type = type;
    }

    /**
     * Leaves every field at its default for later setters.
     */
    public IMSignFlowTypeBean() {
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
