/*
 * Pairs a navigation title with its list of entries. Each entry is a nested OneListData carrying
 * the ids and names of one flow item. The list starts null and is handed out by reference. Nothing
 * checks that entries share an appId or that a parentId points at another entry in the list.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class FlowOneListBean implements Serializable {
    private List<FlowOneListBean.OneListData> navList;
    private String navName;

    public List<FlowOneListBean.OneListData> getNavList() {
        return navList;
    }

    public void setNavList(List<FlowOneListBean.OneListData> navList) {
        this.navList = navList;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    /**
     * Static, so entries can be created or deserialized without an outer instance. It implements
     * Serializable itself, so the outer bean's list of these can be written out.
     */
    public static class OneListData implements Serializable {
        private String appId;
        private String flowId;
        private String name;
        /**
         * currentId and currentOrderName are stored side by side, with no check that they belong
         * together.
         */
        private String currentId;
        private String currentOrderName;
        private String parentId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCurrentId() {
            return currentId;
        }

        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }

        public String getCurrentOrderName() {
            return currentOrderName;
        }

        public void setCurrentOrderName(String currentOrderName) {
            this.currentOrderName = currentOrderName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
