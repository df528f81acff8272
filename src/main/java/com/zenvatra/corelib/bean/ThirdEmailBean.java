/*
 * Wraps a list of mail records, each record a serializable ListBean made of String fields with
 * getter and setter pairs. Three fields near the end of ListBean have getters only. Nothing in
 * this code can set them, so they hold a value only when deserialization writes the fields
 * directly. Every other field starts null until it is set.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class ThirdEmailBean implements Serializable {
    /**
     * Null until setList runs or data fills it, so callers iterating getList() need a null check
     * first.
     */
    private List<ThirdEmailBean.ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<ThirdEmailBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ThirdEmailBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable, because Java serialization of the outer bean also writes every list
     * element and throws on one that cannot be serialized.
     */
    public static class ListBean implements Serializable {
        private String avatarId;
        private String content;
        private String createTime;
        private String details;
        private String email;
        private String id;
        private String mainId;
        /**
         * msgType is kept as text, so code that branches on it must compare with equals; == on
         * Strings checks identity, not content.
         */
        private String msgType;
        private String nickName;
        /**
         * sendTime, sortTime, createTime and time are plain, unparsed Strings kept apart; none of
         * them is derived from another.
         */
        private String sendTime;
        private String sortTime;
        private String targetId;
        private String theme;
        private String time;
        private String url;

        public String getAvatarId() {
            return avatarId;
        }

        public void setAvatarId(String avatarId) {
            this.avatarId = avatarId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainId() {
            return mainId;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Sender, receivers and copy receivers of the mail, as the server names them. */
        private String fUser;
        /**
         * There are no setters for these three fields, so a ListBean built by hand always leaves
         * them null.
         */
        private String sUser;
        private String cUser;

        /**
         * Returns the stored value directly; it is null whenever deserialization did not fill the
         * field.
         */
        public String getfUser() {
            return fUser;
        }

        public String getsUser() {
            return sUser;
        }

        public String getcUser() {
            return cUser;
        }
    }
}
