/*
 * Serializable record of one message with its recipients. The message's ids, content, counters and
 * send time sit on the outer class, and data holds ListBean entries that pair a nickname with a
 * receive id.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class AllAtBean implements Serializable {
    /**
     * Null until setData is called; getData hands back the stored list itself, so a caller that
     * adds to it changes this bean.
     */
    private List<AllAtBean.ListBean> data;

    public List<AllAtBean.ListBean> getData() {
        return data;
    }

    public void setData(List<AllAtBean.ListBean> data) {
        this.data = data;
    }

    private String content;
    private String contentId;
    private String messageGroupId;
    private String msgId;
    /**
     * num, sendState and type are primitives and read 0 when never set, while sendTime is a string
     * and reads null.
     */
    private int num;
    private int sendState;
    private String sendTime;
    private int type;
    /**
     * mainId is set and read only through its own accessors; nothing here ties it to msgId or
     * contentId.
     */
    private String mainId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    /**
     * Static nested and Serializable, so each recipient entry can sit in the list or be passed
     * alone; nickName and receiveId are independent and neither is checked.
     */
    public static class ListBean implements Serializable {
        private String nickName;
        private String receiveId;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }
    }
}
