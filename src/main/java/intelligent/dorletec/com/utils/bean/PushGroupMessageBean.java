/*
 * Holds the extra fields of a group-chat push: the message type, the target group's id and name,
 * and the sender's id and name, all read-only.
 */
package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

/**
 * Extra payload of a group-chat push (msgType 6).
 */
public class PushGroupMessageBean implements Serializable {
    /**
     * Stored as an int; no check here ties it to one value, so callers test it themselves.
     */
    private int msgType;
    private String groupId;
    private String groupName;
    private String sendId;
    private String sendName;

    public int getMsgType() {
        return msgType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }
}
