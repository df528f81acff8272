/*
 * Models one group of records. Group-level fields such as groupKey, groupName and sortcode sit
 * alongside a list of ListBean items, and each item carries its own ids, display text, flags and
 * links. Many names appear on both the group and each item, such as appId, flowId, groupKey,
 * jumpType and addUrl. These are separate fields: nothing copies group values into items or checks
 * that they agree. Flags mix String and boolean types, so read the String ones as text. The nested
 * WorkBean holds a state, a remark and a work type, and no field of this class stores it.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class FlowingRecordBean implements Serializable {
    private String addUrl;
    private String appFlowId;
    private String appId;
    private String dataSource;
    private String flowId;
    private String groupKey;
    private String groupName;
    /**
     * A String rather than a boolean, so any text or null may arrive. Compare it with equals
     * against the expected text instead of treating it as true or false.
     */
    private String isChecked;
    /**
     * Elements are typed only as Object, so a reader must check and cast each one. Serializing the
     * bean needs every element to be serializable at runtime, and the compiler cannot check this.
     */
    private List<Object> items;
    private String jumpType;
    /**
     * The group's items. The list starts null rather than empty, so check for null before
     * iterating.
     */
    private List<FlowingRecordBean.ListBean> list;
    private String platformSource;
    /**
     * showType and show_type are two independent fields with their own accessors. Setting one
     * leaves the other unchanged, so read the one the data source actually fills.
     */
    private String showType;
    private String show_type;
    /**
     * Another String, so ordering by it compares text rather than numbers.
     */
    private String sortcode;

    public String getAddUrl() {
        return addUrl;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public List<FlowingRecordBean.ListBean> getList() {
        // Returns the held list itself, not a copy, so adding or removing through it changes this
        // bean.
        return list;
    }

    public void setList(List<FlowingRecordBean.ListBean> list) {
        this.list = list;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getSortcode() {
        return sortcode;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    /**
     * Static nested and Serializable on its own, so items can be built or deserialized without a
     * FlowingRecordBean instance.
     */
    public static class ListBean implements Serializable {
        private String addUrl;
        private String appCatoryId;
        private String appFlowId;
        private String appId;
        private String buttonId;
        private String content;
        private String contentType;
        private String createHead;
        private String createId;
        private String createName;
        /**
         * A boxed Long, so it is null when absent, and unboxing it into a long without a null
         * check throws NullPointerException. This class does not fix its unit.
         */
        private Long createTime;
        private String dataSource;
        private String dataType;
        private String describes;
        /**
         * Kept as a String with no restriction on its values here.
         */
        private String flag;
        private String flowId;
        private String groupId;
        private String groupKey;
        private String groupType;
        private String id;
        private String isChecked;
        /**
         * Another String flag; an unset value is null rather than false.
         */
        private String isShow;
        private String jumpType;
        private String level;
        private String parentFlowId;
        private String platformSource;
        private String redirectUrl;
        private String resIcon;
        private String show_type;
        /**
         * A String, so sorting on it directly compares text: "10" sorts before "9" unless the
         * values are parsed to numbers first. The same applies to sortcode below.
         */
        private String sort;
        private String sortcode;
        private String title;
        private String titleType;
        /**
         * Primitive boolean, so an unset value reads as false, the same as an explicit false.
         */
        private boolean canDel;
        private boolean navWorkPlaceDataListV2Flag;

        public String getAddUrl() {
            return addUrl;
        }

        public void setAddUrl(String addUrl) {
            this.addUrl = addUrl;
        }

        public String getAppCatoryId() {
            return appCatoryId;
        }

        public void setAppCatoryId(String appCatoryId) {
            this.appCatoryId = appCatoryId;
        }

        public String getAppFlowId() {
            return appFlowId;
        }

        public void setAppFlowId(String appFlowId) {
            this.appFlowId = appFlowId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getButtonId() {
            return buttonId;
        }

        public void setButtonId(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getCreateHead() {
            return createHead;
        }

        public void setCreateHead(String createHead) {
            this.createHead = createHead;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        /**
         * May return null, because the field is a boxed Long.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getParentFlowId() {
            return parentFlowId;
        }

        public void setParentFlowId(String parentFlowId) {
            this.parentFlowId = parentFlowId;
        }

        public String getPlatformSource() {
            return platformSource;
        }

        public void setPlatformSource(String platformSource) {
            this.platformSource = platformSource;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getResIcon() {
            return resIcon;
        }

        public void setResIcon(String resIcon) {
            this.resIcon = resIcon;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSortcode() {
            return sortcode;
        }

        public void setSortcode(String sortcode) {
            this.sortcode = sortcode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleType() {
            return titleType;
        }

        public void setTitleType(String titleType) {
            this.titleType = titleType;
        }

        public boolean isCanDel() {
            return canDel;
        }

        public void setCanDel(boolean canDel) {
            this.canDel = canDel;
        }

        public boolean isNavWorkPlaceDataListV2Flag() {
            return navWorkPlaceDataListV2Flag;
        }

        public void setNavWorkPlaceDataListV2Flag(boolean navWorkPlaceDataListV2Flag) {
            this.navWorkPlaceDataListV2Flag = navWorkPlaceDataListV2Flag;
        }
    }

    /**
     * A static nested type with no link to the outer class's fields. Its fields are declared after
     * the first accessor pair, which does not change how it behaves.
     */
    public static class WorkBean implements Serializable {
        /**
         * 0 until set; nothing here limits its range.
         */
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        private String remark;
        private String workType;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }
    }
}
