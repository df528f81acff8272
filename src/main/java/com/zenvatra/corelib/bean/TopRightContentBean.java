/*
 * Holds one node of a nested item tree that Gson fills from JSON, where the @SerializedName
 * alternates let one field take differently named keys from several responses. The int type drives
 * the isTitle, isAdd and isDel checks. circleType and workType together sort circle entries
 * through isCircle, isOrganize and isCircleMember. Nodes nest through two separate lists, children
 * and childs, and nothing here keeps them in step with each other or with hasChild. getButtonId
 * and getButtonParentId supply fallbacks for empty values, while equals and hashCode compare
 * nearly every raw field, including the children subtree.
 */
package com.zenvatra.corelib.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * equals and hashCode below never call the MyInfinitudeBean versions, so any state inherited from
 * that class plays no part in equality or hashing.
 */
public class TopRightContentBean extends MyInfinitudeBean implements Serializable {
    private String currentOrderName;
    private String Remarks;
    private BoxNewList boxNewList;
    private int isMain = 0;

    public String getCurrentOrderName() {
        return currentOrderName;
    }

    public void setCurrentOrderName(String currentOrderName) {
        this.currentOrderName = currentOrderName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * Values for the type field. title, add and del each have an is* check below, but content has
     * none. An entry whose type was never set keeps 0 and matches none of them.
     */
    public interface Type {
        int title = 1;
        int content = 2;
        int add = 3;
        int del = 4;

    }
    public interface SaveOrDel {
        String SAVE = "save";
        String DEL = "delete";
    }
    /**
     * Gson reads this field from any of "name", "Title", "flowName", "professionName" or
     * "productName", and writes it back only as "name". If one JSON object carries several of
     * these keys, the last one read wins.
     */
    @SerializedName(alternate = {"Title", "flowName","professionName","productName"}, value = "name")
    private String name;
    /**
     * Filled from "id", "FlowId" or "flowId" and written back as "id". getButtonId below falls
     * back to this value when buttonId is empty.
     */
    @SerializedName(alternate = {"FlowId", "flowId"}, value = "id")
    private String id;
    /**
     * Accepts "Url" as well as "funUrl" on input, and is always written out as "funUrl".
     */
    @SerializedName(alternate = "Url", value = "funUrl")
    private String funUrl;
    private String buttonId;
    private String buttonParentId;
    private String count;
    private int isBuy;
    private boolean hasChild;
    /**
     * Read from either "AppId" or "appId", and serialized as "AppId" because that is the primary
     * name.
     */
    @SerializedName(alternate = "appId", value = "AppId")
    private String AppId;
    private String describe;
    private String sort;
    private String groupType;
    private String sceneId;
    private String groupId;
    private String professionId;
    private String createHead;
    private String content;
    private String groupName;
    private int dataType;
    private String dataId;
    private String circleChecked;
    private String circleType;
    private String tempId;
    private String circleId;
    private String circleName;
    private String userId;
    private String circleIcon;
    private boolean isSelect;
    private boolean currentMessageType; // current属于发送人的为true，发给其他人的为false
    /**
     * A second child list, separate from children. Gson fills it only from a "childs" key. It is
     * left out of equals, hashCode and toString, so two beans that differ only here still compare
     * equal.
     */
    private ArrayList<TopRightContentBean> childs;
    private int subordinate;
    private int itemPosition;
    private boolean canDel;
    private String workId;
    private String workType;
    private String createTime;
    private String nodeId;
    private String IsShow;
    private String circleManger;
    private String contentType;
    private String code;
    private String handButtonFlowId;
    private String verticalUrl;//电子记录
    private String typeList;//电子记录
    private String types;//电子记录
    private String oneLevel;//商业
    /**
     * Read from "children" or "ChildList". Because it takes part in equals, hashCode and toString,
     * each of those walks the whole subtree: comparing two roots compares every descendant in
     * order.
     */
    @SerializedName(alternate = "ChildList", value = "children")
    private List<TopRightContentBean> children;
    private String isPriority;//灯塔 是否重点展示该流程，0：否；1：是
    private String priority;//灯塔 重点展示该流程时，顺序，仅isPriority=1时，有用

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Sets only name and hasChild. type therefore stays 0 and matches none of the Type checks
     * until setType is called.
     */
    public TopRightContentBean(String name, boolean hasChild) {
        this.name = name;
        this.hasChild = hasChild;
    }

    /**
     * Returns the stored flag as is, not derived from children or childs. An entry can therefore
     * report true while both lists are null or empty.
     */
    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public BoxNewList getBoxNewList() {
        return boxNewList;
    }

    public void setBoxNewList(BoxNewList boxNewList) {
        this.boxNewList = boxNewList;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * True only when workType is exactly "yes" and circleType is one of "manageCircle",
     * "orgCircle" or "tempCircle". TextUtils.equals handles null, so a missing field gives false
     * instead of throwing. Example: circleType "orgCircle" with workType "yes" gives true here and
     * false from isOrganize.
     */
    public boolean isCircle() {
        return (TextUtils.equals(getCircleType(), "manageCircle") && TextUtils.equals(getWorkType(), "yes")) ||
                (TextUtils.equals(getCircleType(), "orgCircle") && TextUtils.equals(getWorkType(), "yes")) ||
                (TextUtils.equals(getCircleType(), "tempCircle") && TextUtils.equals(getWorkType(), "yes"));
    }

    /**
     * Uses the same "orgCircle" type as isCircle but needs workType "no", so the two checks never
     * both hold. For an "orgCircle" entry whose workType is null or any other text, both return
     * false.
     */
    public boolean isOrganize() {
        //组织部门
        return TextUtils.equals(getCircleType(), "orgCircle") &&
                TextUtils.equals(getWorkType(), "no");
    }

    /**
     * Unlike the other constructors, this one sets id, so getButtonId has a value to fall back on.
     */
    public TopRightContentBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Not set by any constructor, so it stays 0 until setType is called or Gson reads a "type"
     * key. The Type constants 1 to 4 are the only values the checks below recognise.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTitle() {
        return type == Type.title;
    }

    public boolean isAdd() {
        return type == Type.add;
    }

    public boolean isDel() {
        return type == Type.del;
    }

    public String getCircleManger() {
        return circleManger;
    }

    public void setCircleManger(String circleManger) {
        this.circleManger = circleManger;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Looks only at circleType, not workType. "person" is none of the types isCircle accepts, so
     * an entry is never both a member and a circle.
     */
    public boolean isCircleMember() {
        //是否时成员
        return TextUtils.equals(getCircleType(), "person");
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getCircleChecked() {
        return circleChecked;
    }

    public void setCircleChecked(String circleChecked) {
        this.circleChecked = circleChecked;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<TopRightContentBean> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<TopRightContentBean> childs) {
        this.childs = childs;
    }

    public int getSubordinate() {
        return subordinate;
    }

    public void setSubordinate(int subordinate) {
        this.subordinate = subordinate;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    /**
     * Null and "" both come back as "-1", so callers never get an empty parent id. equals and
     * toString still use the raw field, so an unset parent and an explicit "-1" read the same here
     * yet make the beans unequal.
     */
    public String getButtonParentId() {
        if (TextUtils.isEmpty(buttonParentId))
            return "-1";
        return buttonParentId;
    }

    public void setButtonParentId(String buttonParentId) {
        this.buttonParentId = buttonParentId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * isSelect takes part in equals and hashCode, and so does itemPosition. Changing either on a
     * bean held in a HashSet, or used as a HashMap key, leaves it filed under its old hash, and
     * lookups then miss it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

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

    /**
     * An empty or null buttonId falls back to getId(). For example, buttonId null with id "42"
     * returns "42". If id is null as well, the result is null. equals compares the raw buttonId,
     * not this fallback.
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Returns the held list itself, not a copy. Adding or removing children through it changes
     * this bean's equals and hashCode results.
     */
    public List<TopRightContentBean> getChildren() {
        return children;
    }

    public void setChildren(List<TopRightContentBean> children) {
        this.children = children;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public String getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(String oneLevel) {
        this.oneLevel = oneLevel;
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

    /**
     * Gson uses a no-argument constructor when one exists, so field initializers such as isMain =
     * 0 run for beans built from JSON.
     */
    public TopRightContentBean() {
        super();
    }

    /**
     * Stores the title in name, the same field that a JSON "Title" key fills.
     */
    public TopRightContentBean(String title) {
        super();
        this.name = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints only some of the fields: circleName, userId, nodeId, IsShow, type, code and the
        // priority fields, among others, are absent. children is expanded through List.toString,
        // so a deep tree prints every descendant.
        return "TopRightContentBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", funUrl='" + funUrl + '\'' +
                ", buttonId='" + buttonId + '\'' +
                ", buttonParentId='" + buttonParentId + '\'' +
                ", count='" + count + '\'' +
                ", isBuy=" + isBuy +
                ", hasChild=" + hasChild +
                ", AppId='" + AppId + '\'' +
                ", describe='" + describe + '\'' +
                ", sort='" + sort + '\'' +
                ", groupType='" + groupType + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", professionId='" + professionId + '\'' +
                ", createHead='" + createHead + '\'' +
                ", content='" + content + '\'' +
                ", groupName='" + groupName + '\'' +
                ", dataType=" + dataType +
                ", dataId='" + dataId + '\'' +
                ", circleChecked='" + circleChecked + '\'' +
                ", circleType='" + circleType + '\'' +
                ", tempId='" + tempId + '\'' +
                ", circleId='" + circleId + '\'' +
                ", circleIcon='" + circleIcon + '\'' +
                ", children=" + children +
                ", isSelect=" + isSelect +
                ", itemPosition=" + itemPosition +
                ", canDel=" + canDel +
                ", workId='" + workId + '\'' +
                ", workType='" + workType + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHandButtonFlowId() {
        return handButtonFlowId;
    }

    public void setHandButtonFlowId(String handButtonFlowId) {
        this.handButtonFlowId = handButtonFlowId;
    }

    public boolean isCurrentMessageType() {
        return currentMessageType;
    }

    public void setCurrentMessageType(boolean currentMessageType) {
        this.currentMessageType = currentMessageType;
    }

    /**
     * A standalone message record nested in this class. No field of the outer class holds one. It
     * does not implement Serializable and does not override equals, hashCode or toString, so
     * instances compare by identity.
     */
    public static class ListBean {

        private String msgType;
        private String msgApp;
        /**
         * Declared as Object, like tableName, so any value type can be stored here and callers
         * must check the runtime type before casting.
         */
        private Object disturbed;
        private String groupId;
        private String msgState;
        private String createHead;
        private String msgGroupId;
        private String content;
        private String receiveId;
        private Object tableName;
        private String groupName;
        private String deleted;
        /**
         * A long here, while the outer class keeps createTime as a String, so copying between the
         * two needs a conversion.
         */
        private long createTime;
        private String createId;
        private String id;
        private String contentType;
        private String createName;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMsgApp() {
            return msgApp;
        }

        public void setMsgApp(String msgApp) {
            this.msgApp = msgApp;
        }

        public Object getDisturbed() {
            return disturbed;
        }

        public void setDisturbed(Object disturbed) {
            this.disturbed = disturbed;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getMsgState() {
            return msgState;
        }

        public void setMsgState(String msgState) {
            this.msgState = msgState;
        }

        public String getCreateHead() {
            return createHead;
        }

        public void setCreateHead(String createHead) {
            this.createHead = createHead;
        }

        public String getMsgGroupId() {
            return msgGroupId;
        }

        public void setMsgGroupId(String msgGroupId) {
            this.msgGroupId = msgGroupId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public Object getTableName() {
            return tableName;
        }

        public void setTableName(Object tableName) {
            this.tableName = tableName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares every field except childs, using == for primitives and Objects.equals for the
        // rest, so two nulls match. The instanceof test also lets subclass instances match.
        // children is compared through List.equals, element by element in order, which recurses
        // into each child's equals.
        if (this == o) return true;
        if (!(o instanceof TopRightContentBean)) return false;
        TopRightContentBean that = (TopRightContentBean) o;
        return isBuy == that.isBuy
                && hasChild == that.hasChild
                && dataType == that.dataType
                && type == that.type
                && subordinate == that.subordinate
                && isSelect == that.isSelect
                && itemPosition == that.itemPosition
                && canDel == that.canDel
                && isMain == that.isMain
                && currentMessageType == that.currentMessageType
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(funUrl, that.funUrl)
                && Objects.equals(buttonId, that.buttonId)
                && Objects.equals(buttonParentId, that.buttonParentId)
                && Objects.equals(count, that.count)
                && Objects.equals(AppId, that.AppId)
                && Objects.equals(describe, that.describe)
                && Objects.equals(sort, that.sort)
                && Objects.equals(groupType, that.groupType)
                && Objects.equals(sceneId, that.sceneId)
                && Objects.equals(groupId, that.groupId)
                && Objects.equals(professionId, that.professionId)
                && Objects.equals(createHead, that.createHead)
                && Objects.equals(content, that.content)
                && Objects.equals(groupName, that.groupName)
                && Objects.equals(dataId, that.dataId)
                && Objects.equals(circleChecked, that.circleChecked)
                && Objects.equals(circleType, that.circleType)
                && Objects.equals(tempId, that.tempId)
                && Objects.equals(circleId, that.circleId)
                && Objects.equals(circleName, that.circleName)
                && Objects.equals(userId, that.userId)
                && Objects.equals(circleIcon, that.circleIcon)
                && Objects.equals(nodeId, that.nodeId)
                && Objects.equals(IsShow, that.IsShow)
                && Objects.equals(circleManger, that.circleManger)
                && Objects.equals(contentType, that.contentType)
                && Objects.equals(code, that.code)
                && Objects.equals(handButtonFlowId, that.handButtonFlowId)
                && Objects.equals(currentOrderName, that.currentOrderName)
                && Objects.equals(Remarks, that.Remarks)
                && Objects.equals(verticalUrl, that.verticalUrl)
                && Objects.equals(typeList, that.typeList)
                && Objects.equals(types, that.types)
                && Objects.equals(oneLevel, that.oneLevel)
                && Objects.equals(boxNewList, that.boxNewList)
                && Objects.equals(children, that.children)
                && Objects.equals(workId, that.workId)
                && Objects.equals(workType, that.workType)
                && Objects.equals(createTime, that.createTime)
                && Objects.equals(isPriority, that.isPriority)
                && Objects.equals(priority, that.priority);
    }

    @Override
    public int hashCode() {
        // Hashes the same field set as equals, so equal beans always hash alike. children is
        // hashed through List.hashCode, which recurses down the tree, and changing any included
        // field, such as isSelect, changes the result.
        return Objects.hash(id, name, funUrl, buttonId, buttonParentId, count, isBuy, hasChild, AppId, describe, sort, groupType, sceneId, groupId, professionId, createHead, content, groupName, dataType, dataId, circleChecked, circleType, tempId, circleId, circleName, userId, circleIcon, nodeId, IsShow, circleManger, type, contentType, code, handButtonFlowId, currentOrderName, Remarks, verticalUrl, typeList, types, oneLevel, isMain, boxNewList, children, isSelect, itemPosition, canDel, workId, workType, createTime, subordinate, isPriority, priority, currentMessageType);
    }
}
