/*
 * Holds one board group or entry as read from JSON by Gson, with items nesting further beans of
 * the same type to form a tree. Gson annotations accept alternate keys: groupName can also come
 * from flowname or title, showType from showtype, and items from appflowlist. Almost every member
 * is a plain getter or setter. Two accessor pairs share the isShowTitle field, and toString prints
 * only some of the fields.
 */
package com.zenvatra.coreuimodule.base.kanban.bean;

import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this type also serializes items, whose elements are this same Serializable type.
 * Gson fills a List field with an ArrayList.
 */
public class PlatFormBoardGroupBean extends MyInfinitudeBean implements Serializable {

    /**
     * The initializer gives show_type 1 when JSON omits the key, because Gson builds the object
     * through its no-argument constructor. This field is independent of the String showType.
     */
    private int show_type=1;

    private String fileType;
    private String applicationType;
    private String appCode;
    private String type;
    private String deliverable;
    private String publisher;
    private String userName;
    private String sanbaoId;
    private String pfId;
    private int sort;
    private String flowEnName;
    /**
     * group_key and groupKey are separate fields, read from the JSON keys group_key and groupKey.
     * Setting one leaves the other unchanged.
     */
    private String group_key;
    private String id;
    private String state;
    private String remarks;
    private String link_type;
    private String appLogo;
    /**
     * isChecked is an int, so it reads 0 when JSON omits it.
     */
    private int isChecked;

    private String jumpType;
    private String addUrl;
    private String nodeId;
    /**
     * isCaas starts at 0, and that value stays when the key is absent.
     */
    private int isCaas=0;

    /**
     * Any of groupName, flowname or title fills this field, and it is written out as groupName.
     */
    @SerializedName(value = "groupName", alternate = {"flowname", "title"})
    private String groupName;

    private String groupKey;

    private String dataSource;
    private String platformSource;
    /**
     * Read from showType or showtype and written as showType. It is unrelated to the int show_type
     * above.
     */
    @SerializedName(alternate = "showtype", value = "showType")
    private String showType;

    private String url;

    private String configUrl;

    /**
     * The annotation names the same key as the field, so mapping works as it would without it.
     */
    @SerializedName("flowId")
    private String flowId;
    private String appId;

    private String flag;
    private String param;
    private String userappId;

    /**
     * sortcode is a String kept apart from the int sort; neither setter touches the other.
     */
    private String sortcode;

    private int deletetype;

    /**
     * The JSON key is isShowTitle. isShowTitle() and isIsShowTitle() both read this field, and
     * both setters write it.
     */
    private boolean isShowTitle;

    private String appFlowId;

    /**
     * Filled from items or appflowlist. It is null when neither key is present, so code walking
     * the tree must check it.
     */
    @SerializedName(value = "items", alternate = "appflowlist")
    private List<PlatFormBoardGroupBean> items;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getFlowEnName() {
        return flowEnName;
    }

    public void setFlowEnName(String flowEnName) {
        this.flowEnName = flowEnName;
    }

    /**
     * Returns group_key, not groupKey; getGroupKey reads the other field.
     */
    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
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

    /**
     * Reads the same field as isIsShowTitle().
     */
    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUserappId() {
        return userappId;
    }

    public void setUserappId(String userappId) {
        this.userappId = userappId;
    }

    public String getSortcode() {
        return sortcode;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    public int getDeletetype() {
        return deletetype;
    }

    public void setDeletetype(int deletetype) {
        this.deletetype = deletetype;
    }

    /**
     * Returns the held list itself, so changes made through it change this bean.
     */
    public List<PlatFormBoardGroupBean> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, so later changes to that list show through this bean.
     */
    public void setItems(List<PlatFormBoardGroupBean> items) {
        this.items = items;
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

    /**
     * Same field as isShowTitle(); either getter gives the same value.
     */
    public boolean isIsShowTitle() {
        return isShowTitle;
    }

    /**
     * Makes the same write as setShowTitle.
     */
    public void setIsShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getDataSource() {
        return dataSource;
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

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
    }

    @Override
    public String toString() {
        // The label is spelled PLatFormBoardGroupBean, and only the listed fields are printed;
        // type, id, state, remarks and the other fields are left out. items prints through each
        // child's toString, so a deep tree gives long text.
        return "PLatFormBoardGroupBean{" +
                "groupName='" + groupName + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", isShowTitle=" + isShowTitle +
                ", dataSource='" + dataSource + '\'' +
                ", platformSource='" + platformSource + '\'' +
                ", showType='" + showType + '\'' +
                ", url='" + url + '\'' +
                ", configUrl='" + configUrl + '\'' +
                ", flowId='" + flowId + '\'' +
                ", appId='" + appId + '\'' +
                ", flag='" + flag + '\'' +
                ", param='" + param + '\'' +
                ", userappId='" + userappId + '\'' +
                ", sortcode='" + sortcode + '\'' +
                ", deletetype=" + deletetype +
                ", appFlowId='" + appFlowId + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * remarks has plain accessors and is not printed by toString.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
