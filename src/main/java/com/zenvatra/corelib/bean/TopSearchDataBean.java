/*
 * Wraps a list of records, each a serializable SearchDataBean with fifty-one fields. Every field
 * is a String except inName, which is a list of strings, so nothing here parses numbers, flags or
 * dates. Getters and setters read and write the fields directly with no checks. Each record holds
 * only the values its data supplied, and the rest stay null.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class TopSearchDataBean implements Serializable {
    /**
     * Null until setList runs or data fills it, so callers must check it before iterating.
     */
    private List<TopSearchDataBean.SearchDataBean> list;

    /**
     * Hands back the stored list, not a copy; changes made through it change this bean.
     */
    public List<TopSearchDataBean.SearchDataBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference. For Java serialization to succeed, the list object and
     * each of its elements must be serializable.
     */
    public void setList(List<TopSearchDataBean.SearchDataBean> list) {
        this.list = list;
    }

    /**
     * Stays Serializable so the outer list can go through Java serialization, which throws
     * NotSerializableException on any element that is not serializable.
     */
    public static class SearchDataBean implements Serializable {
        /**
         * No field carries a name annotation, so each field name is the key that Java
         * serialization, and any name-based JSON mapping, matches on. Renaming a field drops its
         * value from existing data.
         */
        private String appId;
        private String appName;
        private String avatar;
        /**
         * circleIcon, circleId and circleName are set independently, so any one of them may be
         * null while the others hold values.
         */
        private String circleIcon;
        private String circleId;
        private String circleName;
        private String code;
        private String content;
        /**
         * createHead, createName and createTime are plain text like the rest. createTime is not
         * parsed, so ordering records by it as text puts "9" after "10".
         */
        private String createHead;
        private String createName;
        private String createTime;
        private String description;
        private String detailUrl;
        /**
         * fileInfo, fileName and fileUpdateName are separate Strings, and fileInfo is stored
         * exactly as given, never split into parts here.
         */
        private String fileInfo;
        private String fileName;
        private String fileUpdateName;
        /**
         * flowId, flowName and flowUuoid are stored separately; none is filled from another.
         */
        private String flowId;
        private String flowName;
        private String flowUuoid;
        private String friendId;
        private String friendType;
        private String groupId;
        /**
         * id sits beside several other identifier fields such as friendId, groupId, circleId,
         * appId and targetId. Nothing here chooses which one a record should be opened with.
         */
        private String id;
        /**
         * The only field that is not a String. It holds a list that is null when absent, and
         * getInName returns that same list rather than a copy.
         */
        private List<String> inName;
        /**
         * jumpType, msgType, proType, friendType, sessionType, orgManageType, tempCircleType,
         * itemType and status are all text. Code branching on them must compare with equals, since
         * == on Strings checks identity.
         */
        private String jumpType;
        private String levelFour;
        private String memoName;
        private String msgType;
        /**
         * name, title, trueName, userName, memoName, sessionName and groupName are separate
         * fields. Choosing which one to show is left to the caller, and any of them may be null.
         */
        private String name;
        private String number;
        private String orgManageType;
        /**
         * param is stored as one String, and any structure inside it is not parsed here.
         */
        private String param;
        private String proType;
        private String professionName;
        private String remarks;
        private String sanbaoId;
        private String sessionIcon;
        private String sessionName;
        private String sessionType;
        private String targetId;
        private String tempCircleType;
        private String threeLevel;
        private String title;
        private String trueName;
        private String url;
        private String userName;
        private String groupName;
        private String itemType;
        private String portrait;
        /**
         * sendTime and createTime are independent; a record may carry either, both or neither.
         */
        private String sendTime;
        private String status;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateHead() {
            return createHead;
        }

        public void setCreateHead(String createHead) {
            this.createHead = createHead;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getFileInfo() {
            return fileInfo;
        }

        public void setFileInfo(String fileInfo) {
            this.fileInfo = fileInfo;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUpdateName() {
            return fileUpdateName;
        }

        public void setFileUpdateName(String fileUpdateName) {
            this.fileUpdateName = fileUpdateName;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getFlowName() {
            return flowName;
        }

        public void setFlowName(String flowName) {
            this.flowName = flowName;
        }

        public String getFlowUuoid() {
            return flowUuoid;
        }

        public void setFlowUuoid(String flowUuoid) {
            this.flowUuoid = flowUuoid;
        }

        public String getFriendId() {
            return friendId;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public String getFriendType() {
            return friendType;
        }

        public void setFriendType(String friendType) {
            this.friendType = friendType;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored list itself, so adding to it changes this record; a null return means
         * no values were supplied.
         */
        public List<String> getInName() {
            return inName;
        }

        /**
         * Stores the reference it is given, so later changes to the caller's list show up here.
         */
        public void setInName(List<String> inName) {
            this.inName = inName;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getLevelFour() {
            return levelFour;
        }

        public void setLevelFour(String levelFour) {
            this.levelFour = levelFour;
        }

        public String getMemoName() {
            return memoName;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        /**
         * Returns name only and does not fall back to title, trueName or any other field when name
         * is null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrgManageType() {
            return orgManageType;
        }

        public void setOrgManageType(String orgManageType) {
            this.orgManageType = orgManageType;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSanbaoId() {
            return sanbaoId;
        }

        public void setSanbaoId(String sanbaoId) {
            this.sanbaoId = sanbaoId;
        }

        public String getSessionIcon() {
            return sessionIcon;
        }

        public void setSessionIcon(String sessionIcon) {
            this.sessionIcon = sessionIcon;
        }

        public String getSessionName() {
            return sessionName;
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }

        public String getSessionType() {
            return sessionType;
        }

        public void setSessionType(String sessionType) {
            this.sessionType = sessionType;
        }

        /**
         * Returns null when the record carries no targetId, so callers that open a record by this
         * id need to check it first.
         */
        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        /**
         * Returns url as stored; detailUrl is a separate field and is never consulted.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * userName is kept apart from trueName, and setting one never changes the other.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        /**
         * Returns the raw status text, with no mapping to a code or an enum.
         */
        public String getStatus() {
            return status;
        }

        /**
         * Accepts any String, null included, and checks no range of values.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
