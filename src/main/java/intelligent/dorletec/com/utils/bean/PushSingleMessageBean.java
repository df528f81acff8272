/*
 * Serializable bean that carries the sender's id, name and head value along with the type code of
 * one received push message. The isGroupMessage method derives whether the message belongs to a
 * group from that type code alone.
 */
package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

/**
 * description：保存接收推送消息的bean
 */

public class PushSingleMessageBean implements Serializable {

    private String sendId;
    /**
     * If this is never set it stays 0, so isGroupMessage returns false for a freshly created bean.
     */
    private int msgType;
    private String sendName;
    private String sendHead;

    public boolean isGroupMessage() {
        // 6 is the group message type
        return 6 == msgType;
    }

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

    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    @Override
    public String toString() {
        // The label printed here is PushMessageBean rather than the class's own name, which
        // matters when searching logs.
        return "PushMessageBean{" +
                "sendId='" + sendId + '\'' +
                ", msgType=" + msgType +
                ", sendName='" + sendName + '\'' +
                ", sendHead='" + sendHead + '\'' +
                '}';
    }
}
