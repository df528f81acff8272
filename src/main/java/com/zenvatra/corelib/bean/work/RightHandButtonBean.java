/*
 * Holds one right-hand button entry as a Serializable data object. Entries form a tree: each bean
 * keeps its children in childList and points upward through parentId and buttonParentId. Several
 * getters fill gaps from sibling fields. getButtonId falls back to id, and getName and
 * getButtonName fall back to each other. The rest of the state is display and edit flags such as
 * isSelect, canDel and isExpanded, which are private and reached through their accessors.
 */
package com.zenvatra.corelib.bean.work;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * type :右手按钮
 * desc :工作的bean类分为：
 * 1、两种应用button，这两种button是树型结构，带有父bean和子bean，并且有的子bean只有一个，没有父bean
 * 2、应用button弹出框button
 * 3、应用button的title
 * 4、应用button列表的title
 */

public class RightHandButtonBean implements Serializable {

    private String mineFrameId;
    /**********隐患的属性值：**********/
    private String floorType;
    private int drawbleId;

    /**
     * Returns the live list, not a copy, so adding to the result changes this bean's children. It
     * is non-null unless setChildList was given null.
     */
    public ArrayList<RightHandButtonBean> getChildList() {
        return childList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * in this bean.
     */
    public void setChildList(ArrayList<RightHandButtonBean> childList) {
        this.childList = childList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSubordinate() {
        return subordinate;
    }

    public void setSubordinate(int subordinate) {
        this.subordinate = subordinate;
    }

    public String getCurrentOrderName() {
        return currentOrderName;
    }

    public void setCurrentOrderName(String currentOrderName) {
        this.currentOrderName = currentOrderName;
    }

    private String userId;
    private int subordinate;
    private String currentOrderName;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    private String platformType;
    /**
     * 右手按钮为编辑状态 支持点击 编辑状态（是否有添加按钮）
     */
    private boolean isSelect = false;
    /**
     * 默认 工作台右手按钮都能删除
     */
    private boolean canDel = true;
    /**
     * Public and set to an empty ArrayList at construction, so a bean from either constructor
     * starts with zero children and can be iterated without a null check. ArrayList and this class
     * are both Serializable and the field is not transient, so serializing a bean writes its whole
     * subtree.
     */
    public ArrayList<RightHandButtonBean> childList = new ArrayList<>();
    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    private String types;
    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }
    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    private String flowId;



    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    private int itemPosition;

    // 扩张条件
    private String parentId;

    /**
     * Leaves every field at its initializer or default: an empty childList, canDel true, isSelect
     * and isExpanded false, numbers 0 and strings null.
     */
    public RightHandButtonBean() {
    }

    /**
     * Sets only the four given fields. buttonId stays null, so getButtonId falls back to id, which
     * is also null, until setId or setButtonId is called.
     */
    public RightHandButtonBean(String appId, String flowId, String name, boolean isSelect) {
        this.appId = appId;
        this.flowId = flowId;
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**************************************状态标记**************************************/
    public static final String NO_PARENT = "-1";
    /**
     * TOP_LEVEL equals the int default of level, so a bean whose level was never set has
     * getLevel() == TOP_LEVEL. NO_PARENT is not the default of parentId, which starts null, and
     * nothing in this class assigns it.
     */
    public static final int TOP_LEVEL = 0;

    /**************************************中锋bean属性**************************************/

    private String appId;
    /**
     * Read through getButtonId, which substitutes id when this is null or empty. toString prints
     * this raw value instead.
     */
    private String buttonId;
    private String buttonParentId;
    private String describes;//appBean的描述信息
    private String buttonType;
    /**
     * isAble, like isUsed below, is kept as a String rather than a boolean, so any value set is
     * returned unchanged and nothing is parsed here.
     */
    private String isAble;
    private int sort;
    private String isUsed;
    private int level;
    private String id;
    private String name;
    private String code;
    private String redirecType;
    private String redirectUrl;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * 是否展开，默认为false
     */
    private boolean isExpanded;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns buttonId unless TextUtils.isEmpty finds it null or zero-length, in which case it
     * returns id. For example, buttonId null with id "12" gives "12", and buttonId "" with id null
     * gives null. A string of spaces is not empty, so it is returned as is.
     */
    public String getButtonId() {
        if (TextUtils.isEmpty(buttonId)) {
            return getId();
        }
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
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

    /**
     * Prefers name, and returns buttonName only when name is null or zero-length and buttonName
     * has text. With name null and buttonName "Scan" it returns "Scan". With both empty it returns
     * name itself, which may be null or "". getButtonName mirrors this, so when only one of the
     * two fields has text, both getters return that text.
     */
    public String getName() {
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(buttonName)) {
            return buttonName;
        }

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

    private int sortCode;
    private String buttonSource;
    private int buttonCountByApp;


    /**
     * Changed only through setHasChild. Nothing here keeps it in step with childList, so code that
     * adds or removes children has to update it separately.
     */
    private boolean HasChild;

    public boolean isHasChild() {
        return HasChild;
    }

    public void setHasChild(boolean hasChild) {
        HasChild = hasChild;
    }

    /**
     * Fields of a nested interface are implicitly public static final, so these are referenced as
     * RightHandButtonBean.Type.TYPE_APP without an instance.
     */
    public interface Type {

        /**
         * 一级标题,无箭头,且不可编辑
         */
        int TYPE_TITLE = -1;
        /**
         * 首页button,无箭头,全部带有树结构
         */
        int TYPE_APP = 0;

    }

    /**
     * @describe :title激活 0为不激活
     */
    private String buttonName;
    /**
     * Defaults to false. Its accessors are isIsclick and setIsclick, the JavaBeans names for a
     * boolean field called isclick.
     */
    private boolean isclick;
    private String isPriority;

    /**
     * Mirror of getName: it returns name when buttonName is null or empty and name has text,
     * otherwise buttonName unchanged. With buttonName "" and name "Report" it returns "Report".
     */
    public String getButtonName() {
        if (TextUtils.isEmpty(buttonName) && !TextUtils.isEmpty(name)) {
            return name;
        }

        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public int getDrawbleId() {
        return drawbleId;
    }

    public void setDrawbleId(int drawbleId) {
        this.drawbleId = drawbleId;
    }

    public String getTypeList() {
        return typeList;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public String getIsPriority() {
        return isPriority;
    }

    public void setIsPriority(String isPriority) {
        this.isPriority = isPriority;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    private String typeList;
    private String verticalUrl;
    private String priority;
    /**
     * Prints raw fields rather than the fallback getters, so a bean with only buttonName set shows
     * name='null'. userId, buttonName, icon, childList and several other fields are left out,
     * which also keeps children from being printed recursively.
     */
    @Override
    public String toString() {
        return "RightHandButtonBean{" +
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

    private String icon;
    private String optionalData;

    public String getOptionalData() {
        return optionalData;
    }

    public void setOptionalData(String optionalData) {
        this.optionalData = optionalData;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the NO_PARENT constant unchanged; like getTopLevel, it needs no instance.
     */
    public static String getNoParent() {
        return NO_PARENT;
    }

    public static int getTopLevel() {
        return TOP_LEVEL;
    }

    public String getMineFrameId() {
        return mineFrameId;
    }

    public void setMineFrameId(String mineFrameId) {
        this.mineFrameId = mineFrameId;
    }
}
