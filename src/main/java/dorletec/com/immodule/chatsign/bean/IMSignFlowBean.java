/*
 * Holds one node of a flow hierarchy for display and selection. flowId and flowName name the flow,
 * nodeId and nodeNames carry its node, and parentId with level place the node in the tree. The
 * four flags are plain booleans that start false and change only through their setters.
 */
package dorletec.com.immodule.chatsign.bean;

import java.io.Serializable;

public class IMSignFlowBean implements Serializable {
    private String flowId;
    private String flowName;
    private String nodeId;
    private String nodeNames;
    private String parentId;
    /**
     * Starts at 0 until setLevel runs; nothing here keeps it consistent with parentId.
     */
    private int level;
    private boolean isSelect;
    private boolean expanded;
    private boolean hasChildren;
    private boolean requestChild;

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

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeNames() {
        return nodeNames;
    }

    public void setNodeNames(String nodeNames) {
        this.nodeNames = nodeNames;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Named getIsSelect, unlike the is-prefixed getters of the other flags, so callers must use
     * this exact name.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isRequestChild() {
        return requestChild;
    }

    public void setRequestChild(boolean requestChild) {
        this.requestChild = requestChild;
    }
}
