/*
 * Holds a chat push message's type and the sender's id, name and avatar, filled by Gson from JSON
 * and Serializable so it can be passed as a whole.
 */
package intelligent.dorletec.com.utils.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatPushMessageBean implements Serializable {

    /**
     * Has no annotation, so it maps to the JSON key "msgType" and stays 0 when the key is absent.
     */
    private int msgType;
    /**
     * Each alternate name lets a group message's groupId, groupName and groupHead fill the same
     * sender fields as a person's sendId, sendName and sendHead.
     */
    @SerializedName(value = "sendId", alternate = {"groupId"})
    private String sendId;                //发送者id
    @SerializedName(value = "sendName", alternate = {"groupName"})
    private String sendName;              //发送者名字
    @SerializedName(value = "sendHead", alternate = {"groupHead"})
    private String sendHead;              //发送者头像

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    /**
     * Quotes the three strings, and null values print as null.
     */
    @Override
    public String toString() {
        return "ChatPushMessageBean{" +
                "msgType=" + msgType +
                ", sendId='" + sendId + '\'' +
                ", sendName='" + sendName + '\'' +
                ", sendHead='" + sendHead + '\'' +
                '}';
    }
}
