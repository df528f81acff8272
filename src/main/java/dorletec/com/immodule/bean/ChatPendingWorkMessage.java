/*
 * Serializable holder of a pending-work chat message: the starting and receiving user ids, the
 * content, a dealurl and a numeric status, each with a bare getter and setter.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

public class ChatPendingWorkMessage implements Serializable {
    private String beginUserId;
    private String content;
    private String dealurl;
    private String receiveId;
    /**
     * status is a primitive int, so an unset or missing value reads as 0 rather than null.
     */
    private int status;

    public String getBeginUserId() {
        return beginUserId;
    }

    public void setBeginUserId(String beginUserId) {
        this.beginUserId = beginUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDealurl() {
        return dealurl;
    }

    public void setDealurl(String dealurl) {
        this.dealurl = dealurl;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
