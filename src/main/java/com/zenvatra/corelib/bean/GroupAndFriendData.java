/*
 * Carries one friend-list record as plain serializable state, with no logic beyond field access.
 * The outer class declares no fields and only holds the static nested FriendListBean, so a
 * FriendListBean is created and serialized without any enclosing GroupAndFriendData object. Every
 * value is set and read through a matching getter and setter. No method checks, trims, copies or
 * converts what it receives, so a field holds exactly what was last set, or null if nothing was.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class GroupAndFriendData implements Serializable {

    /**
     * Static nested, so it keeps no reference to an outer instance, and it implements Serializable
     * in its own right, so it can be serialized on its own. Thirty of its 31 fields are String and
     * one is a List, so an instance from the no-arg constructor starts with every field null. No
     * serialVersionUID is declared, so the runtime derives one from the class shape; adding,
     * removing or retyping a field changes it, and earlier serialized forms then fail to
     * deserialize.
     */
    public static class FriendListBean implements Serializable {
        private String appId;
        private String appName;
        private String avatar;
        private String circleIcon;
        private String circleId;
        private String circleName;
        private String content;
        private String createHead;
        private String createName;
        /**
         * Kept as text and never parsed or validated here, so its format is whatever the producer
         * supplied, and comparing two values compares strings, not instants.
         */
        private String createTime;
        private String description;
        private String detailUrl;
        private String fileInfo;
        private String fileName;
        private String fileUpdateName;
        private String flowId;
        private String flowName;
        private String flowUuoid;
        /**
         * This and the other identifiers are Strings, so test equality with equals; == compares
         * references and can report two equal texts as different.
         */
        private String friendId;
        private String groupId;
        private String id;
        /**
         * The only non-String field. Java serialization writes the list object itself, so the
         * concrete List assigned here must be serializable too (ArrayList is), or writing the bean
         * throws NotSerializableException.
         */
        private List<String> inName;
        private String memoName;
        private String msgType;
        private String number;
        private String proType;
        private String professionName;
        private String title;
        private String trueName;
        private String url;
        private String userName;

        /**
         * Explicit no-arg constructor that sets nothing, leaving all fields null until the setters
         * run.
         */
        public FriendListBean() {
        }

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
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean; returns null when never set.
         */
        public List<String> getInName() {
            return inName;
        }

        /**
         * Stores the caller's reference, so later changes the caller makes to that list show up
         * here as well.
         */
        public void setInName(List<String> inName) {
            this.inName = inName;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
