/*
 * Holds three separate lists of the nested SceneBean type, named with the suffixes 0, 1 and 3.
 * Each list is stored and returned by reference and is null until its setter runs. Each SceneBean
 * is a flat record of eight strings and an int userType.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class SceneUsersBean implements Serializable {
    /**
     * The three lists are independent: nothing moves an entry between them or checks that an
     * entry's userType matches the list it sits in.
     */
    private List<SceneUsersBean.SceneBean> sceneBeanList0;
    private List<SceneUsersBean.SceneBean> sceneBeanList1;
    private List<SceneUsersBean.SceneBean> sceneBeanList3;

    public List<SceneUsersBean.SceneBean> getSceneBeanList0() {
        return sceneBeanList0;
    }

    public void setSceneBeanList0(List<SceneUsersBean.SceneBean> sceneBeanList0) {
        this.sceneBeanList0 = sceneBeanList0;
    }

    public List<SceneUsersBean.SceneBean> getSceneBeanList1() {
        return sceneBeanList1;
    }

    public void setSceneBeanList1(List<SceneUsersBean.SceneBean> sceneBeanList1) {
        this.sceneBeanList1 = sceneBeanList1;
    }

    public List<SceneUsersBean.SceneBean> getSceneBeanList3() {
        return sceneBeanList3;
    }

    public void setSceneBeanList3(List<SceneUsersBean.SceneBean> sceneBeanList3) {
        this.sceneBeanList3 = sceneBeanList3;
    }

    /**
     * Static and Serializable, which the outer bean needs for its lists to serialize; each
     * instance is a flat record with no link back to the list that holds it.
     */
    public static class SceneBean implements Serializable {
        /**
         * circleId, flowId, nodeId and sceneId are separate strings, and nothing checks that they
         * belong together.
         */
        private String circleId;
        private String circleName;
        private String flowId;
        private String nodeId;
        private String photo;
        private String sceneId;
        private String trueName;
        private String userId;
        /**
         * userType is an int that defaults to 0 and accepts any value, so an unset entry reads as
         * type 0.
         */
        private int userType;

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
