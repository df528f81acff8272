/*
 * Carries one appId, an int types selector and a list of DatasBean, each entry describing one
 * button with ids, parent links, two ordering values, redirect data and UI state flags.
 * DatasBean.getButtonId falls back to the entry's id when buttonId is null or empty, so callers
 * get an identifier from either field. Both classes implement Serializable, so Java serialization
 * of the bean also needs the list stored in datas to be serializable.
 */
package com.zenvatra.corelib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class NewRightHandButtonBean implements Serializable {
    /**
     * 0 until set, which is the first of the codes listed beside it.
     */
    private int types; //类型:0园区,1人员,2角色,3组织架构,4岗位

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    private String appId;
    /**
     * null until set; the getter returns the stored list itself, so changes made through it show
     * up here.
     */
    private List<DatasBean> datas;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One button entry; every field has a getter and setter, all plain except getButtonId, which
     * falls back to id, and canDel is the one field that does not start at its type default.
     */
    public static class DatasBean implements Serializable {
        private String appId;
        private String buttonId;
        private String buttonParentId;
        private String buttonType;
        /**
         * isAble and isUsed are Strings, not booleans, so they are compared as text.
         */
        private String isAble;
        /**
         * sort and sortCode are two independent ordering ints; nothing here derives one from the
         * other or sorts by either.
         */
        private int sort;
        private String isUsed;
        private int level;
        private String id;
        private String name;
        private String code;
        private String redirecType;
        private String redirectUrl;
        private int sortCode;
        private String buttonSource;
        /**
         * buttonCountByApp is an int stored as given; nothing here counts buttons to fill it.
         */
        private int buttonCountByApp;
        private String flowId;//流程ID
        private String describes;//描述 格式 1111
        /**
         * Capitalized field name; its accessors are isHasChild and setHasChild, and a field-based
         * mapper sees the key HasChild.
         */
        private boolean HasChild;
        /**
         * The explicit false matches the default; it only states the starting value.
         */
        private boolean isSelect = false;//是否是默认选中状态（仅创建绑定工作指令按钮组有用）
        private int itemPosition;//(仅创建绑定工作指令按钮组有用)，在所获取到的集合中，当前对象在集合中的下标
        private int netLevel;//规定是否可以选到下一级 0不可以1可以

        public int getNetLevel() {
            return netLevel;
        }

        public void setNetLevel(int netLevel) {
            this.netLevel = netLevel;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        /**
         * Reports canDel, which is true for a fresh instance until setCanDel(false) is called.
         */
        public boolean isCanDel() {
            return canDel;
        }

        public void setCanDel(boolean canDel) {
            this.canDel = canDel;
        }

        /**
         * Initialized to true, so a new entry starts deletable until setCanDel(false) runs.
         */
        private boolean canDel=true;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getItemPosition() {
            return itemPosition;
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        /**
         * parentId is separate from buttonParentId; setting one does not update the other.
         */
        private String parentId;//父亲ID
        private boolean isExpanded;

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getButtonId() {
            // When buttonId is null or empty the entry's id is returned instead: buttonId null and
            // id "b7" gives "b7", buttonId "x1" gives "x1"; if both are empty, id is returned as
            // is, which may be null.
            if (TextUtils.isEmpty(buttonId)) {
                return getId();
            }
            return buttonId;
        }

        public void setButtonId(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getButtonParentId() {
            return buttonParentId;
        }

        public void setButtonParentId(String buttonParentId) {
            this.buttonParentId = buttonParentId;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public String getIsAble() {
            return isAble;
        }

        public void setIsAble(String isAble) {
            this.isAble = isAble;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getIsUsed() {
            return isUsed;
        }

        public void setIsUsed(String isUsed) {
            this.isUsed = isUsed;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRedirecType() {
            return redirecType;
        }

        public void setRedirecType(String redirecType) {
            this.redirecType = redirecType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public String getButtonSource() {
            return buttonSource;
        }

        public void setButtonSource(String buttonSource) {
            this.buttonSource = buttonSource;
        }

        public int getButtonCountByApp() {
            return buttonCountByApp;
        }

        public void setButtonCountByApp(int buttonCountByApp) {
            this.buttonCountByApp = buttonCountByApp;
        }

        public boolean isHasChild() {
            return HasChild;
        }

        public void setHasChild(boolean hasChild) {
            this.HasChild = hasChild;
        }

        /**
         * These static getters return constants declared just below; a method body may refer to
         * fields declared later in the class.
         */
        public static int getTopLevel() {
            return TOP_LEVEL;
        }

        public static String getNoParent() {
            return NO_PARENT;
        }
        /**
         * Same values as the constants in MyInfinitudeBean but declared separately, since
         * DatasBean does not extend that class.
         */
        public static final int TOP_LEVEL = 0;
        public static final String NO_PARENT = "-1";

        /**
         * Prints the raw buttonId field, not the getButtonId fallback, and leaves out netLevel.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "appId='" + appId + '\'' +
                    ", buttonId='" + buttonId + '\'' +
                    ", buttonParentId='" + buttonParentId + '\'' +
                    ", buttonType='" + buttonType + '\'' +
                    ", isAble='" + isAble + '\'' +
                    ", sort=" + sort +
                    ", isUsed='" + isUsed + '\'' +
                    ", level=" + level +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", code='" + code + '\'' +
                    ", redirecType='" + redirecType + '\'' +
                    ", redirectUrl='" + redirectUrl + '\'' +
                    ", sortCode=" + sortCode +
                    ", buttonSource='" + buttonSource + '\'' +
                    ", buttonCountByApp=" + buttonCountByApp +
                    ", flowId='" + flowId + '\'' +
                    ", describes='" + describes + '\'' +
                    ", HasChild=" + HasChild +
                    ", isSelect=" + isSelect +
                    ", itemPosition=" + itemPosition +
                    ", canDel=" + canDel +
                    ", parentId='" + parentId + '\'' +
                    ", isExpanded=" + isExpanded +
                    '}';
        }

        /**
         * 是否是一级标题
         */
        public interface Type {
            int TYPE_TITLE = -1; //一级标题
            int TYPE_APP = 0; //应用
        }
    }
}
