/*
 * Groups three lists of ThreeUserInfo, each read and written as a whole through its own getter and
 * setter; ThreeUserInfo holds ids, a name, an stype string and an int blockType for one entry.
 */
package com.zenvatra.corelib.bean;

import java.util.List;

public class MoveDesktopThreeLabelBean {
   /**
    * deliverableDetail and detailDeliverable are two separate lists despite their reversed names;
    * filling one leaves the other null.
    */
   private List<ThreeUserInfo> deliverableDetail;
    private List<ThreeUserInfo> detailDeliverable;

    /**
     * Each list is null until set, and getters return the stored list itself rather than a copy.
     */
    private List<ThreeUserInfo> mainDeliverable;

    public List<ThreeUserInfo> getDetailDeliverable() {
        return detailDeliverable;
    }

    public void setDetailDeliverable(List<ThreeUserInfo> detailDeliverable) {
        this.detailDeliverable = detailDeliverable;
    }

    public List<ThreeUserInfo> getDeliverableDetail() {
        return deliverableDetail;
    }

    public void setDeliverableDetail(List<ThreeUserInfo> deliverableDetail) {
        this.deliverableDetail = deliverableDetail;
    }

    public List<ThreeUserInfo> getMainDeliverable() {
        return mainDeliverable;
    }

    public void setMainDeliverable(List<ThreeUserInfo> mainDeliverable) {
        this.mainDeliverable = mainDeliverable;
    }

    public static class ThreeUserInfo {
        private String appId;
        private String pfId;
        private String id;
        private String name;
        /**
         * stype is a String distinct from blockType; nothing here keeps the two consistent.
         */
        private String stype;
        /**
         * An int that reads 0 when unset; no codes for it are defined here.
         */
        private int blockType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPfId() {
            return pfId;
        }

        public void setPfId(String pfId) {
            this.pfId = pfId;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public int getBlockType() {
            return blockType;
        }

        public void setBlockType(int blockType) {
            this.blockType = blockType;
        }
    }
}
