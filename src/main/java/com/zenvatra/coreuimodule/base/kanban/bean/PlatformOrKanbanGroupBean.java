/*
 * Smaller bean for a platform or kanban group, read from JSON by Gson. It uses the same alternate
 * keys as the board bean for groupName, showType and items, and nests items of its own type.
 * Besides plain accessors it offers two tests, isPlatform and isFixed, that compare a String field
 * with a fixed word. Two getter and setter pairs share the isShowTitle field.
 */
package com.zenvatra.coreuimodule.base.kanban.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlatformOrKanbanGroupBean extends MyInfinitudeBean implements Serializable {

   /**
    * appFlowId has accessors but is not printed by toString.
    */
   private String appFlowId;

    private String flag;
    private String flowId;
    private String appId;
    private String url;
    private String configUrl;

    /**
     * Filled from groupName, flowname or title.
     */
    @SerializedName(value = "groupName", alternate = {"flowname", "title"})
    private String groupName;

    private String groupKey;

    private boolean isShowTitle;

    private String dataSource;
    private String platformSource;
    @SerializedName(alternate = "showtype", value = "showType")
    private String showType;

    /**
     * Filled from items or appflowlist; null when neither key is present.
     */
    @SerializedName(value = "items", alternate = "appflowlist")
    private List<PlatformOrKanbanGroupBean> items;

    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public boolean isIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Exact, case-sensitive match: "platform" gives true, while "Platform" or a null dataSource
     * gives false.
     */
    public boolean isPlatform(){
        return TextUtils.equals(getDataSource(), "platform");
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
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

    /**
     * Same rule for showType: only "fixed" gives true, and null gives false.
     */
    public boolean isFixed(){
        return TextUtils.equals(getShowType(), "fixed");
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Reads the same field as isIsShowTitle(); setShowTitle and setIsShowTitle also write that one
     * field.
     */
    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public List<PlatformOrKanbanGroupBean> getItems() {
        return items;
    }

    /**
     * The list is stored as given, so later changes to it show through this bean.
     */
    public void setItems(List<PlatformOrKanbanGroupBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // The label reads PlatformGroupBean, and appFlowId, flag, flowId, appId, url and configUrl
        // are left out. items print recursively.
        return "PlatformGroupBean{" +
                "groupName='" + groupName + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", isShowTitle=" + isShowTitle +
                ", dataSource='" + dataSource + '\'' +
                ", platformSource='" + platformSource + '\'' +
                ", showType='" + showType + '\'' +
                ", items=" + items +
                '}';
    }
}
