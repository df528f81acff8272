// Stand-in for OnePush (com.peng.one.push.entity.OnePushMsg): one push message.
package com.peng.one.push.entity;

public class OnePushMsg {
    private final int notifyId;
    private final String title;
    private final String content;
    private final String extraMsg;

    public OnePushMsg(int notifyId, String title, String content, String extraMsg) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.extraMsg = extraMsg;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    @Override
    public String toString() {
        return "OnePushMsg{notifyId=" + notifyId + ", title=" + title + ", content=" + content + ", extraMsg=" + extraMsg + "}";
    }
}
