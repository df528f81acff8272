/*
 * Models one node of a tree of apps, flows, buttons, circles or scene entries, filled by Gson from
 * payloads whose keys vary. Long @SerializedName alternate lists route those differently named
 * keys into the same id, name, type, workType and children fields. A node holds nested nodes in
 * children and, separately, in childs; nothing here copies between the two lists. It extends
 * MyInfinitudeBean, whose parentId, hasChildren, isExpanded and level fields are used here. Logic
 * is limited to getButtonId, which falls back to the id, and filterData, which returns false for
 * manageCircle items whose workType is no.
 */
package com.zenvatra.corelib.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FrameworkContentBean extends MyInfinitudeBean {

    /**
     * 应用id
     */
    @SerializedName(value = "id", alternate = {"FlowId", "flowId", "classifyId", "dataId", "circleId"})
    private String id;
    /**
     * 应用名称
     */
    @SerializedName(value = "name", alternate = {"Title", "flowName", "buttonName", "professionName", "productName",
            "createName", "classifyName", "dataName", "circleName", "appName", "profession_name", "labelName"})
    private String name;
    /**
     * 应用功能链接
     */
    @SerializedName(value = "funUrl", alternate = "Url")
    private String funUrl;
    /**
     * 应用按钮id
     */
    private String buttonId;
    /**
     * 按钮坐标数量
     */
    private String count;
    /**
     * 0:添加   1：已添加
     */
    private int isBuy;
    /**
     * 应用所属云端
     */
    @SerializedName(value = "AppId", alternate = {"app_id", "appId"})
    private String AppId;

    /**
     * 排序，传入后根据排序值排序
     */
    private String sort;
    /**
     * 应用圈子id
     */
    private String groupId;
    /**
     * 场景id
     */
    private String sceneId;
    /**
     * 应用圈子名称
     */
    private String groupName;

    /**
     * 创建人头像
     */
    private String createHead;
    /**
     * 以前是通讯录type为22,后台改成了增加type=chatGroup
     * （备注，增加之后通讯录的好友到达消息type=22,圈子类型仍然能收到type=chatGroup的消息，通过区分type=22 实际是圈子消息）
     * <p>
     * type = join 已加入圈子处理，已结束流程（未处理），以上三种类型数据内容获取 recommendationDesc
     */
    @SerializedName(value = "type", alternate = {"circleType", "dataType"})
    private String type;
    private String content;

    /**
     * workType : no：工作首页展示 yes:未处理工作
     */
    @SerializedName(value = "workType", alternate = "allowInCircle")
    private String workType;

    /**
     * 流程Id
     */
    private String workId;

    /**
     * 圈子code
     */
    private String circleCode;
    //新圈子头像字段
    private String circleIcon;

    /**
     * 是否选中圈子 1是 0否
     */
    private String circleChecked;
    /**
     * 表示某一个类型
     */
    private String circlePCode;
    /**
     * 备注
     */
    private String Remarks;

    /**
     * 命令模型的id
     */
    private String tempId;

    /**
     * Capitalised field name with no annotation, so default Gson settings bind it only to a NodeId
     * key, not nodeId.
     */
    private String NodeId;

    //    场景 有一级标题
    @SerializedName(value = "oneLevel", alternate = {"one_level"})
    private String oneLevel;
    //    场景 有二级标题
    @SerializedName(value = "twoLevel", alternate = {"two_level"})
    private String twoLevel;
    //场景 有创建时间 字段
    private String createTime;

    //场景 图标显示的字段 可通过这个字段判断是否由临时节点 名称字段不用修改.
    @SerializedName(value = "professionId", alternate = {"profession_id"})
    private String professionId;

    /**
     * Same capitalised naming: it binds to an IsShow key and is kept as text with no check.
     */
    private String IsShow;

    public String getIsShow() {
        return IsShow;
    }

    //表示推送消息类型  如果是当前账号则是true，默认为false
    private boolean currentMessageType;
    //    如果消息类型为 01(保留字段) 根据该字段区分 展示 原来的数据内容
    private String contentType;

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public ArrayList<FrameworkContentBean> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<FrameworkContentBean> childs) {
        this.childs = childs;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCirclePCode() {
        return circlePCode;
    }

    public void setCirclePCode(String circlePCode) {
        this.circlePCode = circlePCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * 过滤掉 type 为 manageCircle 且 workType 为 no 的数据
     */
    public boolean filterData() {
        // filterData returns false only when type is exactly manageCircle and workType is exactly
        // no. TextUtils.equals treats null as equal only to null, so a null type or workType keeps
        // the item. For example, manageCircle with yes returns true, and manageCircle with no
        // returns false.
        boolean isNull = TextUtils.equals(getType(), "manageCircle") && TextUtils.equals(getWorkType(), "no");
        return !isNull;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getCircleChecked() {
        return circleChecked;
    }

    public void setCircleChecked(String circleChecked) {
        this.circleChecked = circleChecked;
    }

    /**
     * type may come from a type, circleType or dataType key, so filterData's manageCircle test
     * applies to whichever key the payload used.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateHead() {
        return createHead;
    }

    public void setCreateHead(String createHead) {
        this.createHead = createHead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * workType may come from the workType or allowInCircle key, so the no value that filterData
     * looks for can arrive under either name.
     */
    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /**
     * id may come from any of id, FlowId, flowId, classifyId, dataId or circleId. When several
     * appear in one payload, the last one Gson reads wins, and getButtonId also falls back to this
     * value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The field is named AppId and the annotation also accepts app_id and appId, so all three keys
     * land here.
     */
    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Twelve alternate keys feed name, from Title to labelName; Gson always writes it back under
     * name, so a round trip renames the key.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunUrl() {
        return funUrl;
    }

    public void setFunUrl(String funUrl) {
        this.funUrl = funUrl;
    }


    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * professionId is read from professionId or profession_id, while profession_name feeds name
     * instead, so one payload can fill both fields.
     */
    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    /**
     * Both overrides read and write the inherited parentId directly, with no checks.
     */
    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getButtonId() {
        // TextUtils.isEmpty counts both null and the empty string as empty, so an item with no
        // button id reports getId(); if id is null too, the result is null.
        if (TextUtils.isEmpty(buttonId)) {
            return getId();
        } else {
            return buttonId;
        }
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    /**
     * An absent isBuy key leaves the int default 0, the not-yet-added state; 1 means added, and
     * any other number is stored as given.
     */
    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public List<FrameworkContentBean> getChildren() {
        return children;
    }

    public void setChildren(List<FrameworkContentBean> children) {
        this.children = children;
    }

    /**
     * Prints hasChildren twice, labelled HasChild and hasChildren, and prints children by calling
     * each child's toString, so a deep tree yields a long string; type, workType and most circle
     * fields are not printed.
     */
    @Override
    public String toString() {
        return "FrameworkContentBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", funUrl='" + funUrl + '\'' +
                ", buttonId='" + buttonId + '\'' +
                ", count='" + count + '\'' +
                ", isBuy=" + isBuy +
                ", HasChild=" + hasChildren +
                ", AppId='" + AppId + '\'' +
                ", sort='" + sort + '\'' +
                ", children=" + children +
                ", parentId='" + parentId + '\'' +
                ", hasChildren=" + hasChildren +
                ", isExpanded=" + isExpanded +
                ", level=" + level +
                '}';
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        NodeId = nodeId;
    }

    /**
     * Seven alternate keys, such as ChildList, flowList and dataArr, feed this list, and Gson
     * builds each element as another FrameworkContentBean recursively; with no matching key the
     * list stays null, not empty.
     */
    @SerializedName(value = "children", alternate = {"ChildList", "flowList", "infoList", "list", "sonList", "grandsonList", "dataArr"})
    private List<FrameworkContentBean> children;

    /**
     * Kept apart from children: it has no annotation, so Gson fills it only from a childs key, and
     * getChilds and setChilds never touch children.
     */
    private ArrayList<FrameworkContentBean> childs;


    public String getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(String oneLevel) {
        this.oneLevel = oneLevel;
    }

    public String getTwoLevel() {
        return twoLevel;
    }

    public void setTwoLevel(String twoLevel) {
        this.twoLevel = twoLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * With no annotation it binds to a currentMessageType key; when that key is absent the value
     * stays false.
     */
    public boolean isCurrentMessageType() {
        return currentMessageType;
    }

    public void setCurrentMessageType(boolean currentMessageType) {
        this.currentMessageType = currentMessageType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
