/*
 * Models a node in a flow tree; it extends MyInfinitudeBean and is Serializable. Each node may
 * carry child nodes in FlowNodeList, so a whole tree deserializes recursively, and several fields
 * accept alternate JSON keys. The only constructor sets the node name, flow id, and the inherited
 * level, parent and child/expansion state; everything else arrives through setters or
 * deserialization. Apart from toString, every method reads or writes one field directly. Int codes
 * such as IsMain, isCheckBox, buyState and isExpand are stored without range checks.
 */
package com.zenvatra.corelib.bean.work;

import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InfinitudeBean extends MyInfinitudeBean implements Serializable {

    private String NodeId;
    private String FlowId;
    private String AppId;
    /**
     * Filled from "NodeName" or "FlowName"; if both keys appear, the one Gson reads last wins.
     */
    @SerializedName(value = "NodeName", alternate = "FlowName")
    private String NodeName;
    private int LinkType;
    private String LinkParam;
    /**
     * Filled from "SortCode" or "Sort" into an int, so the JSON value must read as an integer; an
     * absent key leaves 0.
     */
    @SerializedName(value = "SortCode", alternate = "Sort")
    private int SortCode;
    private int Target;
    private String accoutSets;
    private int IsSelect;
    private String CreateUser;
    private String CreateTime;
    /**
     * Child nodes of this same type, read from "FlowNodeList" or "flowNodeList". The list is null,
     * not empty, when neither key is present.
     */
    @SerializedName(value = "FlowNodeList", alternate = "flowNodeList")
    private List<InfinitudeBean> FlowNodeList;
    private String GroupKey;  //层级
    private int onSave; //分享使用，是否已保存到我的配置
    private int IsMain; //0:否 1:是 (层级)

    private int IsSelectApp; //0:否 1:是 （APP）
    private String appName;
    private String useState;

    private boolean roleCodeFlag;

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    private String proType;


    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    private String productType;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    private String appVersion;

    /**
     * Writes level, parentId, hasChildren and isExpanded, which are inherited fields. The
     * parentFlowId argument goes to the inherited parentId, not to this class's own parentFlowId
     * field. As a result, getParentFlowId returns null for a bean built here until setParentFlowId
     * is called.
     */
    public InfinitudeBean(String nodeName, int level, String flowId, String parentFlowId, boolean hasChild, boolean expand) {
        NodeName = nodeName;
        this.level = level;
        FlowId = flowId;
        this.parentId = parentFlowId;
        this.hasChildren = hasChild;
        this.isExpanded = expand;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        NodeId = nodeId;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public String getLinkParam() {
        return LinkParam;
    }

    public void setLinkParam(String linkParam) {
        LinkParam = linkParam;
    }

    public int getSortCode() {
        return SortCode;
    }

    public void setSortCode(int sortCode) {
        SortCode = sortCode;
    }

    public int getTarget() {
        return Target;
    }

    public void setTarget(int target) {
        Target = target;
    }

    public String getAccoutSets() {
        return accoutSets;
    }

    public void setAccoutSets(String accoutSets) {
        this.accoutSets = accoutSets;
    }

    public List<InfinitudeBean> getFlowNodeList() {
        return FlowNodeList;
    }

    public void setFlowNodeList(List<InfinitudeBean> flowNodeList) {
        FlowNodeList = flowNodeList;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Prints only the fields listed here, leaving out appName, IsMain, the flags and the other
     * codes. FlowNodeList is printed through the list's own toString, which calls this method on
     * each child, so a deep tree prints in full.
     */
    @Override
    public String toString() {
        return "InfinitudeBean{" +
                "NodeId='" + NodeId + '\'' +
                ", FlowId='" + FlowId + '\'' +
                ", AppId='" + AppId + '\'' +
                ", NodeName='" + NodeName + '\'' +
                ", LinkType=" + LinkType +
                ", LinkParam='" + LinkParam + '\'' +
                ", SortCode=" + SortCode +
                ", Target=" + Target +
                ", accoutSets='" + accoutSets + '\'' +
                ", IsSelect=" + IsSelect +
                ", CreateUser='" + CreateUser + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", FlowNodeList=" + FlowNodeList +
                ", GroupKey=" + GroupKey +
                '}';
    }

    public String getParentFlowId() {
        return parentFlowId;
    }

    public void setParentFlowId(String parentFlowId) {
        this.parentFlowId = parentFlowId;
    }

    /**
     * Kept apart from the inherited parentId that the constructor fills; nothing in this class
     * copies one into the other.
     */
    private String parentFlowId;

    public String getGroupKey() {
        return GroupKey;
    }

    public void setGroupKey(String groupKey) {
        GroupKey = groupKey;
    }

    /**
     * Returns the raw int code despite the is-prefix, so callers compare it with a number rather
     * than use it as a boolean.
     */
    public int isOnSave() {
        return onSave;
    }

    public void setOnSave(int onSave) {
        this.onSave = onSave;
    }

    public int getIsMain() {
        return IsMain;
    }

    public void setIsMain(int IsMain) {
        this.IsMain = IsMain;
    }

    public int getIsSelectApp() {
        return IsSelectApp;
    }

    public void setIsSelectApp(int isSelectApp) {
        IsSelectApp = isSelectApp;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getRoleCodeFlag() {
        return roleCodeFlag;
    }

    public void setRoleCodeFlag(boolean roleCodeFlag) {
        this.roleCodeFlag = roleCodeFlag;
    }

    public boolean isStopNextFlag() {
        return stopNextFlag;
    }

    public void setStopNextFlag(boolean stopNextFlag) {
        this.stopNextFlag = stopNextFlag;
    }

    private boolean stopNextFlag;

    public String getFirstTopAppId() {
        return firstTopAppId;
    }

    public void setFirstTopAppId(String firstTopAppId) {
        this.firstTopAppId = firstTopAppId;
    }

    private String firstTopAppId;

    public int getIsCheckBox() {
        return isCheckBox;
    }

    public void setIsCheckBox(int isCheckBox) {
        this.isCheckBox = isCheckBox;
    }

    private int isCheckBox; //0:不显示  1:显示  (APP)

    public int getBuyState() {
        return buyState;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    private int buyState;//0:不显示  1：显示 默认显示（应用类型的数据）

    /**
     * An int code that is separate from the inherited isExpanded boolean set by the constructor;
     * changing one does not change the other.
     */
    public int getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(int isExpand) {
        this.isExpand = isExpand;
    }

    private int isExpand;//0:不变  1：选中 2：灰色 （应用类型的数据）

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    private String dataSource ;

    public boolean isLastSaveFlag() {
        return lastSaveFlag;
    }

    public void setLastSaveFlag(boolean lastSaveFlag) {
        this.lastSaveFlag = lastSaveFlag;
    }

    private boolean lastSaveFlag;
}
