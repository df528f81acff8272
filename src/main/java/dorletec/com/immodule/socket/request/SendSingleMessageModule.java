/*
 * Holds an outgoing one-to-one message with the same write-only pattern as the group body, using
 * receive_id in place of group_id and adding contentId.
 */
package dorletec.com.immodule.socket.request;

/**
 * Body of a one-to-one message (cmd 3).
 */
public class SendSingleMessageModule {
    /**
     * No constructor sets anything, so every field whose setter is not called stays null.
     */
    private String send_id;
    private String receive_id;
    private String msg_id;
    private String content;
    private String content_type;
    private String contentId;
    private String pfId;

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }
}
