/*
 * Carries one push message as plain data: sender id, name and head, an int message type, a pick
 * type, a raw JSON string and a nested MessageBean holding the message record. Every accessor just
 * reads or writes its field with no checks, so unset strings and the nested bean stay null and
 * ints stay 0. The nested bean has accessors for only its first three fields, and its toString is
 * the one place in this code that reads the rest.
 */
package com.dorletec.intelligent.loginmodule.login.bean;

public class HmsPushBean {

    private String sendId;
    /**
     * An int here, while MessageBean.msgType is a String, so a value cannot be copied between the
     * two without conversion.
     */
    private int msgType;
    private String sendName;
    private MessageBean message;
    private String sendHead;
    private String pickType;
    /**
     * Kept as an unparsed string; nothing in this class decodes it.
     */
    private String jsonData;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    public String getPickType() {
        return pickType;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested, so it can be built without an outer HmsPushBean instance.
     */
    public static class MessageBean {

        private String content;
        private String contentType;
        private String createHead;
        private String createId;
        /**
         * Held as a long and left at 0 when never set.
         */
        private long createTime;
        private String deleted;
        private int disturbed;
        private String groupId;
        private String id;
        private String msgApp;
        private String msgGroupId;
        private String msgState;
        private String msgType;
        private String receiveId;
        private String tableName;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getCreateHead() {
            return createHead;
        }

        public void setCreateHead(String createHead) {
            this.createHead = createHead;
        }

        @Override
        public String toString() {
            // Each String field is wrapped in single quotes even when null, so a null prints as
            // 'null' and looks the same as the text null, while createTime and disturbed print
            // bare; with only content set to hi the output begins MessageBean{content='hi',
            // contentType='null' and later shows createTime=0.
            return "MessageBean{" +
                    "content='" + content + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", createHead='" + createHead + '\'' +
                    ", createId='" + createId + '\'' +
                    ", createTime=" + createTime +
                    ", deleted='" + deleted + '\'' +
                    ", disturbed=" + disturbed +
                    ", groupId='" + groupId + '\'' +
                    ", id='" + id + '\'' +
                    ", msgApp='" + msgApp + '\'' +
                    ", msgGroupId='" + msgGroupId + '\'' +
                    ", msgState='" + msgState + '\'' +
                    ", msgType='" + msgType + '\'' +
                    ", receiveId='" + receiveId + '\'' +
                    ", tableName='" + tableName + '\'' +
                    '}';
        }
    }
}
