/*
 * Response wrapper whose list holds flow nodes in one flat list. The tree shape comes from each
 * node's parentId and level. ZidingyiViewItemClickListener reads hasChildren, and reads and writes
 * expanded, as the user opens and closes nodes.
 */
package dorletec.com.friendcirclemodule.platform.bean;

import java.util.List;

/**
 * Flow tree of a custom platform (/acnid-project-approve/custom/getMainFlow and
 * getNextFlowNodeByAPP); each ListBean is one node, placed in the flat list by level and parentId.
 */
public class ZidingyiPlatformFlowBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String flowId;
        private String flowName;
        private String parentId;
        /**
         * Depth used to find a node's descendants: every following visible node with a greater
         * level belongs under it.
         */
        private int level;
        private int state;
        /**
         * Starts false; ZidingyiViewItemClickListener flips it on each tap and resets it to false
         * on each child it inserts.
         */
        private boolean expanded;
        /**
         * Starts false, so a tap treats the node as a leaf until setHasChildren(true) is called.
         */
        private boolean hasChildren;

        public String getFlowId() {
            return flowId;
        }

        public String getFlowName() {
            return flowName;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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
    }
}
