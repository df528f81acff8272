/*
 * Holds the fields of an outgoing group message, filled one by one through setters; there are no
 * getters or logic, so nothing in this class reads the values back.
 */
package dorletec.com.immodule.socket.request;

/**
 * Body of a group message (cmd 5).
 */
public class SendGroupMessageModule {
    /**
     * Field names mix snake_case and camelCase (pfId); keep them as written, since a serializer
     * that maps by field name emits them exactly so.
     */
    private String send_id;
    private String group_id;
    private String msg_id;
    private String content;
    private String content_type;
    private String pfId;

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }
}
