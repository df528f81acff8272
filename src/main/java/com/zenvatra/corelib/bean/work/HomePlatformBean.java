/*
 * Holds one entry of a platform listing as a Serializable data object that Gson can fill from
 * JSON, with plain getters and setters over its fields. Several fields accept more than one JSON
 * key through @SerializedName. Some fields start with non-zero defaults, and these survive
 * deserialization because the class has a no-argument constructor. Entries can nest through items,
 * and the nested Type interface names the values -1 and 0 for TitleType. Besides the static
 * factory, only getButtonId and the isShow accessors compute anything; every other accessor reads
 * or writes its field directly.
 */
package com.zenvatra.corelib.bean.work;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePlatformBean implements Serializable {

    private String id;

    private String relationId;

    private String buttonId;

    private String appId;

    private String flag;

    private String remarks;
    private String dataType;

    private int level;

    private String describes;

    private String dataSource;

    private String groupKey;

    private String appCatoryId;

    private String sortcode;

    private String sort;

    private String platformSource;

    /**
     * Starts at -1, so getIsShow reports false until the JSON or a setter supplies 0; of all the
     * stored codes, only 0 counts as shown.
     */
    private int isShow = -1;

    private String jumpType;

    private String type;

    /**
     * Gson fills this from either "flowId" or "FlowId"; if a payload carries both, the value read
     * last wins.
     */
    @SerializedName(value = "flowId", alternate = {"FlowId"})
    private String flowId;
    private String parentFlowId;
    private String flowEnName;

    private String addUrl;

    private String groupType;
    private String professionId;
    private String appLogo;

    private int resIcon;
    private String state;

    private String applicationType;

    private boolean click = false ;

    /**
     * Separate from groupKey: the JSON key "group_key" lands here and "groupKey" lands in the
     * other field, and neither accessor pair reads the other.
     */
    private String group_key ;

    //是否可以删除APP数据
    private boolean canDel = true;

    /**
     * Read from "redirectUrl" or "funUrl"; with both present, the one Gson reads last is kept.
     */
    @SerializedName(value = "redirectUrl", alternate = {"funUrl"})
    private String redirectUrl;
    private String publisher;
    private String sanbaoId;
    private String userName;
    private String pfId;

    /**
     * Child entries of this same type, forming a nested list; null when the JSON has no items key,
     * and getItems hands back this same list instance.
     */
    private List<HomePlatformBean> items;

    private String deliverable;

    private int isChecked;

    private String isMyDefault;


    /**
     * Gson builds instances through this constructor, so the field initializers (isShow -1,
     * show_type 1, canDel true, click and the boolean flags false) stay in place for any key the
     * JSON omits.
     */
    public HomePlatformBean() {

    }

    /**
     * Sets only the title, TitleType and isMyDefault; every other field keeps its initializer
     * value.
     */
    public HomePlatformBean(String title, int titleType, String isMyDefault) {
        Title = title;
        TitleType = titleType;
        this.isMyDefault = isMyDefault;
    }


    /**
     * Like the three-argument form, but records groupType and resIcon instead of isMyDefault.
     */
    public HomePlatformBean(String title, int titleType, String groupType, int resIcon) {
        Title = title;
        TitleType = titleType;
        this.groupType = groupType;
        this.resIcon = resIcon;
    }

    public boolean isInfinitude() {
        return infinitude;
    }

    public void setInfinitude(boolean infinitude) {
        this.infinitude = infinitude;
    }

    private boolean infinitude = false;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    /**
     * Defaults to 1 and is independent of the String showType below; JSON keys "show_type" and
     * "showType" fill different fields.
     */
    private int show_type = 1;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    private String showType;

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getDeliverable() {
        return deliverable;
    }

    public void setDeliverable(String deliverable) {
        this.deliverable = deliverable;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSanbaoId() {
        return sanbaoId;
    }

    public void setSanbaoId(String sanbaoId) {
        this.sanbaoId = sanbaoId;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getParentFlowId() {
        return parentFlowId;
    }

    public void setParentFlowId(String parentFlowId) {
        this.parentFlowId = parentFlowId;
    }

    public String getFlowEnName() {
        return flowEnName;
    }

    public void setFlowEnName(String flowEnName) {
        this.flowEnName = flowEnName;
    }

    public List<HomePlatformBean> getItems() {
        return items;
    }

    public void setItems(List<HomePlatformBean> items) {
        this.items = items;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }


    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }


    /**
     * Stores the raw code with no range check, and there is no matching int getter; getIsShow()
     * later reads only 0 as shown.
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public boolean isNavWorkPlaceDataListV2Flag() {
        return navWorkPlaceDataListV2Flag;
    }

    public void setNavWorkPlaceDataListV2Flag(boolean navWorkPlaceDataListV2Flag) {
        this.navWorkPlaceDataListV2Flag = navWorkPlaceDataListV2Flag;
    }

    private boolean navWorkPlaceDataListV2Flag = false;

    private String appFlowId;

    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
    }

    /**
     * Factory for a bean that carries only a title and resIcon. TitleType is left at 0, the same
     * value as Type.TYPE_APP. Both buttonId and id stay unset, so getButtonId returns null.
     */
    public static HomePlatformBean getHomePlatformBean(String name, int res) {
        HomePlatformBean homePlatformBean = new HomePlatformBean();
        homePlatformBean.setTitle(name);
        homePlatformBean.setResIcon(res);
        return homePlatformBean;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    /**
     * Named values for TitleType. Any entry built without setting TitleType holds 0, which is
     * TYPE_APP.
     */
    public interface Type {
        int TYPE_TITLE = -1;
        int TYPE_APP = 0;
    }


    /**
     * Gson accepts "Title", "appName", "name" or "title" for this field; when several appear, the
     * last one read overwrites the earlier ones. When Gson serializes the bean, it writes the key
     * "Title".
     */
    @SerializedName(value = "Title",
            alternate = {"appName", "name","title"})
    private String Title;
    private int TitleType;

    public String getTitle() {
        return Title;
    }

    public String getIsMyDefault() {
        return isMyDefault;
    }

    public void setIsMyDefault(String isMyDefault) {
        this.isMyDefault = isMyDefault;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public int getTitleType() {
        return TitleType;
    }

    public void setTitleType(int titleType) {
        TitleType = titleType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Returns true only when isShow is exactly 0. For example, the default -1 gives false, and
     * setIsShow(1) through the int overload also gives false, because every non-zero code reads as
     * not shown.
     */
    public boolean getIsShow() {
        return isShow == 0;
    }

    /**
     * Writes 0 for true and -1 for false, so a round trip through getIsShow returns the same
     * boolean, while the int overload stores any code as given.
     */
    public void setIsShow(boolean show){
        this.isShow = show?0:-1;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * Falls back to the entry's id when buttonId is null or the empty string; for example,
     * buttonId "" with id "42" returns "42". If both are unset, the result is null.
     */
    public String getButtonId() {
        if (TextUtils.isEmpty(buttonId)){
            return getId();
        }
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getAppCatoryId() {
        return appCatoryId;
    }

    public void setAppCatoryId(String appCatoryId) {
        this.appCatoryId = appCatoryId;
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

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


}
