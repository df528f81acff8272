/*
 * Holds one entry of a configurable top or side menu: an app, web link, circle, paging cell, flow
 * page, add cell or group title. Instances come from Gson parsing server JSON, where alternate key
 * names are accepted, or from the constructors and static factories here. Every constructor stamps
 * the current app version code and user id at creation. Derived getters give defaults instead of
 * raw fields: the button id falls back to the id, the app id is never null, and the child list is
 * created on first use. Show and select flags are stored as ints but exposed as booleans, each
 * with its own encoding.
 */
package com.zenvatra.coreuimodule.base.top.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.common.coreuimodule.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyTopMenuBean implements Serializable {

    /**
     * Kinds stored in itemType; TYPE_TITLE (-1) is what isTitle checks and TYPE_ADD (5) is what
     * isAddItem checks, while an unset itemType stays 0 and so reads as TYPE_APP.
     */
    public interface Type {
        int TYPE_TITLE = -1;
        int TYPE_APP = 0;
        //h5地址
        int TYPE_URL = 1;
        //圈子
        int TYPE_CIRCLE = 2;

        //翻页
        int TYPE_CHOOSE = 3;

        //应用流程
        int TYPE_PAGE = 4;

        //添加
        int TYPE_ADD = 5;

    }

    /**
     * String codes kept in pageName through setPage; newAddBean receives one of them to tag which
     * page the add cell belongs to.
     */
    public interface Page {
        //消息列表
        String PAGE_CONV = "1";
        //工作台
        String PAGE_WORK = "2";

        //自定义
        String PAGE_ZIDINGYI = "3";
        //通讯录
        String PAGE_CONTACT = "4";
        //我的
        String PAGE_MINE = "5";



    }

    /**
     * Filled from JSON key "id" or "professionId"; it also carries the sentinel values "add" and
     * "del" set by getAddBean and getDelBean, and getButtonId falls back to it.
     */
    @SerializedName(alternate = "professionId", value = "id")
    private String id;

    /**
     * Read through getButtonId, which returns id instead whenever this is null or empty.
     */
    private String buttonId;//button的标识

    private String code;//边栏自定义code 用于区分边栏不同区域

    private String flowEnName;//应用流程英文名称

    private String appId;

    private String itemId;
    /**
     * Filled from JSON key "name" or "appName"; isAdd also compares it with the localized add
     * text, so the display name can mark an add cell.
     */
    @SerializedName(alternate = "appName", value = "name")
    private String name;
    /**
     * Holds one of the Type values; defaults to 0, so beans built without a type, such as those
     * from getAddBean, count as TYPE_APP.
     */
    private int itemType;
    private String packageName;
    /**
     * Filled from JSON key "url" or "redirectUrl"; the constructor whose first parameter is the
     * name stores its packageId argument here rather than in id.
     */
    @SerializedName(alternate = "redirectUrl", value = "url")
    private String url;
    //独有，标识
    private String dataSource;
    private String circleId;
    private String circleName;
    private int drawableResId;
    private String imageUrl;
    private String groupType;
    private String pullgrouptype;
    /**
     * Stays null until setChildList or getChildList assigns it; toString prints it as null in that
     * case.
     */
    private List<MyTopMenuBean> childList;

    /**
     * Encoded as 0 for shown and -1 for hidden by setIsShow; getIsShow is true only for exactly 0,
     * so a default bean reads as shown and any other value, such as 1, reads as hidden.
     */
    private int isShow;
    private int itemOrder;
    /**
     * Encoded as 1 for selected and 0 for not, the reverse convention of isShow; getIsSelect is
     * true only for exactly 1.
     */
    private int isSelect;
    private int imagRes;
    private String groupKey;
    private String isMyDefault;
    /**
     * Starts true, so every item is deletable unless setCanDel(false) is called.
     */
    private boolean canDel = true; //是否可刪除

    private String pageName;
    private String currentUserId;
    /**
     * Set to CommonUtils.getVersionCodeInt() by each constructor and readable through
     * getVersionCode and setVersionCode, so it records the app version in force when the bean was
     * made.
     */
    private int localVersionCode;

    /*保留首页流转access_id*/
    private String flowId;

    /*判断链接是否携带参数*/
    private String flag;

    private String parentFlowId;

    /*显示方式 1默认显示 2角标+圆点*/
    private int show_type = 1;


    /*是否为caas按钮 0不需要 1需要*/
    private int isCaas = 0;

    private boolean ismine = false;
    private String describe;
    //appFlowId唯一标识
    private String appFlowId;
    //(1: 权限配置  2:缓存管理  3:消息提示  4:应用注册 5:服务端配置)
    private String jumpType;

    private String addUrl;//新增图标

    private String circleChecked;//1选中 0未选中

    private int isChecked;//圈子是否选中 1 0

    private String tempCircleType;//circle  company

    private String circleCode;//  圈子的级数

    private String fourLevel;//组织 名称

    private String threeLevel;// 单位 名称

    private String state; //1表示分享 ，0表示未分享

    private String sortcode;
    private String sort;//用于排序字段

    private String dataType;//导航数据类型

    private String appCatoryId;

    private String platformSource;//消息导航类型

    private int level;//层级

    private String nodeId;//菜单id

    private boolean twoLevel;

    private boolean oneLevel;

    private String remarks;//备注信息

    private boolean firstAddFlag;


    /**
     * Starts false; only setNavWorkPlaceDataListV2Flag turns it on.
     */
    private boolean navWorkPlaceDataListV2Flag = false;/*是否使用三级层级的 url*/

    /**
     * Stamps version code and user id; Gson uses a no-argument constructor when one exists, so
     * parsed beans get these too unless the JSON overwrites them.
     */
    public MyTopMenuBean() {
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    public MyTopMenuBean(int type, String name) {
        itemType = type;
        this.name = name;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }


    public MyTopMenuBean(int type, String name, int resId, String groupType) {
        itemType = type;
        this.name = name;
        drawableResId = resId;
        this.groupType = groupType;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    public MyTopMenuBean(int type, String name, int resId, String groupType, String pullgrouptype) {
        itemType = type;
        this.name = name;
        drawableResId = resId;
        this.groupType = groupType;
        this.pullgrouptype = pullgrouptype;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    /**
     * Fills the identity fields used for launching (id, appId, buttonId, url) alongside display
     * data; the nine-argument variant below adds dataSource.
     */
    public MyTopMenuBean(int type, String name, int resId, String groupType, String id, String appId, String buttonId, String url) {
        itemType = type;
        this.name = name;
        drawableResId = resId;
        this.groupType = groupType;
        this.id = id;
        this.appId = appId;
        this.buttonId = buttonId;
        this.url = url;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    public MyTopMenuBean(int type, String name, int resId, String groupType, String id, String appId, String buttonId, String url, String dataSource) {
        itemType = type;
        this.name = name;
        drawableResId = resId;
        this.groupType = groupType;
        this.id = id;
        this.appId = appId;
        this.buttonId = buttonId;
        this.url = url;
        this.dataSource = dataSource;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }


    public MyTopMenuBean(int type, String name, String groupType) {
        itemType = type;
        this.name = name;
        this.groupType = groupType;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    /**
     * Maps its arguments onto differently named fields: packageId goes to id, typeName to
     * groupType and appName to pullgrouptype.
     */
    public MyTopMenuBean(int type, String packageId, String name, int drawableResId, String
            typeName, String appName) {
        this.id = packageId;
        this.itemType = type;
        this.name = name;
        this.drawableResId = drawableResId;
        this.groupType = typeName;
        this.pullgrouptype = appName;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    /**
     * Unlike the constructor above, packageId goes to url, not id, and itemType is the fifth
     * argument; swapping these overloads compiles but fills different fields.
     */
    public MyTopMenuBean(String name, String packageId, String imageUrl, int drawableResId, int itemType, String typeName) {
        this.name = name;
        this.url = packageId;
        this.imageUrl = imageUrl;
        this.drawableResId = drawableResId;
        this.itemType = itemType;
        this.groupType = typeName;
        localVersionCode = CommonUtils.getVersionCodeInt();
        currentUserId = CoreLib.getCurrentUserId();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlowEnName() {
        return flowEnName;
    }

    public void setFlowEnName(String flowEnName) {
        this.flowEnName = flowEnName;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }


    public String getParentFlowId() {
        return parentFlowId;
    }

    public void setParentFlowId(String parentFlowId) {
        this.parentFlowId = parentFlowId;
    }

    public boolean isIsmine() {
        return ismine;
    }

    public void setIsmine(boolean ismine) {
        this.ismine = ismine;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTempCircleType() {
        return tempCircleType;
    }

    public void setTempCircleType(String tempCircleType) {
        this.tempCircleType = tempCircleType;
    }

    public String getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(String threeLevel) {
        this.threeLevel = threeLevel;
    }

    public String getFourLevel() {
        return fourLevel;
    }

    public void setFourLevel(String fourLevel) {
        this.fourLevel = fourLevel;
    }

    public String getCircleCode() {
        return circleCode;
    }


    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public boolean isNavWorkPlaceDataListV2Flag() {
        return navWorkPlaceDataListV2Flag;
    }

    public void setNavWorkPlaceDataListV2Flag(boolean navWorkPlaceDataListV2Flag) {
        this.navWorkPlaceDataListV2Flag = navWorkPlaceDataListV2Flag;
    }

    public String getCircleChecked() {
        return circleChecked;
    }

    public void setCircleChecked(String circleChecked) {
        this.circleChecked = circleChecked;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }


    public String getAddUrl() {
        return addUrl;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    /**
     * Makes a group header whose groupType and name are both the title, so it sorts with its group
     * and shows the title text; the version and user id are set again from the same sources the
     * constructor used.
     */
    public static MyTopMenuBean newTitle(String title) {
        MyTopMenuBean bean = new MyTopMenuBean();
        bean.setGroupType(title);
        bean.setName(title);
        bean.setType(Type.TYPE_TITLE);
        bean.setVersionCode(CommonUtils.getVersionCodeInt());
        bean.setCurrentUserId(CoreLib.getCurrentUserId());
        return bean;
    }

    /**
     * Same header as the one-argument form, but also carries the group key, data type, data
     * source, app id and flow id that identify the group.
     */
    public static MyTopMenuBean newTitle(String title, String groupKey, String dataType, String dataSource, String appId, String flowId) {
        MyTopMenuBean bean = new MyTopMenuBean();
        bean.setGroupType(title);
        bean.setName(title);
        bean.setType(Type.TYPE_TITLE);
        bean.setGroupKey(groupKey);
        bean.setDataType(dataType);
        bean.setDataSource(dataSource);
        bean.setAppId(appId);
        bean.setFlowId(flowId);
        bean.setVersionCode(CommonUtils.getVersionCodeInt());
        bean.setCurrentUserId(CoreLib.getCurrentUserId());
        return bean;
    }


    /**
     * Builds a TYPE_ADD cell named with the localized add string, so both isAddItem and isAdd
     * return true for it; page records which Page it serves.
     */
    public static MyTopMenuBean newAddBean(String groupType, String page) {
        MyTopMenuBean bean = new MyTopMenuBean();
        bean.setGroupType(groupType);
        bean.setName(CoreLib.getContext().getString(R.string.add));
        bean.setType(Type.TYPE_ADD);
        bean.setPage(page);
        bean.setVersionCode(CommonUtils.getVersionCodeInt());
        bean.setCurrentUserId(CoreLib.getCurrentUserId());
        return bean;
    }


    /**
     * Marks an add action only by the sentinel id "add"; itemType stays 0, so isAdd is true but
     * isAddItem is false.
     */
    public static MyTopMenuBean getAddBean() {
        MyTopMenuBean bean = new MyTopMenuBean();
        bean.setId("add");
        return bean;
    }

    /**
     * Marks a delete action only by the sentinel id "del", which isDel tests.
     */
    public static MyTopMenuBean getDelBean() {
        MyTopMenuBean bean = new MyTopMenuBean();
        bean.setId("del");
        return bean;
    }


    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * True only when groupType is exactly this fixed label; TextUtils.equals returns false when
     * groupType is null.
     */
    public boolean isRightKey() {
        return TextUtils.equals(groupType, "右键选择");
    }

    public String getIsMyDefault() {
        return isMyDefault;
    }

    public void setIsMyDefault(String isMyDefault) {
        this.isMyDefault = isMyDefault;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public int getImagRes() {
        return imagRes;
    }

    public void setImagRes(int imageRes) {
        this.imagRes = imageRes;
    }


    /**
     * Either test suffices: the "add" sentinel id from getAddBean, or a name equal to the
     * localized add string as set by newAddBean; any item whose name equals that text also counts,
     * and the check needs CoreLib's context.
     */
    public boolean isAdd() {
        return TextUtils.equals("add", getId()) ||
                TextUtils.equals(name, CoreLib.getContext().getString(R.string.add));
    }

    public boolean isDel() {
        return TextUtils.equals("del", getId());
    }

    public String getId() {
        return id;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * Example: buttonId "" and id "42" returns "42"; with buttonId "b1" it returns "b1"; both null
     * returns null.
     */
    public String getButtonId() {
        if (TextUtils.isEmpty(buttonId)) {
            return getId();
        }
        return buttonId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }


    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }


    /**
     * Turns a null or empty appId into "", so callers can concatenate or compare without a null
     * check.
     */
    public String getAppId() {
        return TextUtils.isEmpty(appId) ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * True only when the stored int is 0; see the isShow field for the encoding.
     */
    public boolean getIsShow() {
        return isShow == 0;
    }

    /**
     * Writes 0 for true and -1 for false, the only two values this setter produces.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow ? 0 : -1;
    }

    public int getVersionCode() {
        return localVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.localVersionCode = versionCode;
    }

    public boolean getIsSelect() {
        //0为未选中 1为选中 默认为未选中
        return isSelect == 1;
    }

    /**
     * Writes 1 for true and 0 for false, matching the check in getIsSelect.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect ? 1 : 0;
    }

    /**
     * Relies on itemType alone, so a bean from newTitle qualifies but one whose groupType merely
     * equals its name does not.
     */
    public boolean isTitle() {
        return getType() == Type.TYPE_TITLE;
    }

    /**
     * Compares itemType with TYPE_ADD only; sentinel-id beans from getAddBean fail this test, so
     * use isAdd to catch both forms.
     */
    public boolean isAddItem() {
        return getType() == Type.TYPE_ADD;
    }


    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    /**
     * Reads pageName; the accessor name differs from the field, and toString prints it as
     * pageName.
     */
    public String getPage() {
        return pageName;
    }

    public void setPage(String page) {
        this.pageName = page;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }


    /**
     * Creates and stores an empty list on first call, so callers may add children directly and
     * later calls return that same list; setChildList(null) resets it, and the next call creates a
     * new empty list.
     */
    public List<MyTopMenuBean> getChildList() {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    /**
     * Stores the given list as is, so later changes to it through either reference show up in
     * both.
     */
    public void setChildList(List<MyTopMenuBean> childList) {
        this.childList = childList;
    }


    public String getPullgrouptype() {
        return pullgrouptype;
    }

    public void setPullgrouptype(String pullgrouptype) {
        this.pullgrouptype = pullgrouptype;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSortcode() {
        return sortcode;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public int getIsCaas() {
        return isCaas;
    }

    public void setIsCaas(int isCaas) {
        this.isCaas = isCaas;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public boolean getTwoLevel() {
        return twoLevel;
    }

    public void setTwoLevel(boolean twoLevel) {
        this.twoLevel = twoLevel;
    }

    public boolean getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(boolean oneLevel) {
        this.oneLevel = oneLevel;
    }

    public String getAppCatoryId() {
        return appCatoryId;
    }

    public void setAppCatoryId(String appCatoryId) {
        this.appCatoryId = appCatoryId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public boolean isFirstAddFlag() {
        return firstAddFlag;
    }

    public void setFirstAddFlag(boolean firstAddFlag) {
        this.firstAddFlag = firstAddFlag;
    }

    /**
     * Prints only a subset of the fields; childList is rendered with each child's own toString, so
     * nested menus print recursively.
     */
    @Override
    public String toString() {
        return "MyTopMenuBean{" +
                "id='" + id + '\'' +
                ", buttonId='" + buttonId + '\'' +
                ", appId='" + appId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemType=" + itemType +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", url='" + url + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", circleId='" + circleId + '\'' +
                ", circleName='" + circleName + '\'' +
                ", drawableResId=" + drawableResId +
                ", imageUrl='" + imageUrl + '\'' +
                ", groupType='" + groupType + '\'' +
                ", pullgrouptype='" + pullgrouptype + '\'' +
                ", childList=" + childList +
                ", isShow=" + isShow +
                ", itemOrder=" + itemOrder +
                ", isSelect=" + isSelect +
                ", imagRes=" + imagRes +
                ", groupKey='" + groupKey + '\'' +
                ", isMyDefault='" + isMyDefault + '\'' +
                ", pageName='" + pageName + '\'' +
                ", currentUserId='" + currentUserId + '\'' +
                ", localVersionCode=" + localVersionCode +
                ", flowId='" + flowId + '\'' +
                ", flag='" + flag + '\'' +
                ", canDel=" + canDel +
                ", isCaas=" + isCaas +
                '}';
    }
}
