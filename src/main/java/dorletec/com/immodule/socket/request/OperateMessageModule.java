/*
 * Body of the delete and recall message requests: message id, message-group id, operation type,
 * sender and receiver ids and a last-message value, all strings.
 * WebSocketHelper.deleteOrReCallMessage fills it through the setters rather than the constructor.
 * The nested OptType interface holds the two operation codes that callers pass as opt_type.
 */
package dorletec.com.immodule.socket.request;

public class OperateMessageModule {
    private String msg_id;
    private String msg_group_id;
    private String opt_type;
    private String send_id;
    private String receive_id;
    private String last_msg;

    public OperateMessageModule() {
    }

    /**
     * Argument order follows field order, with send_id before receive_id; mixing up these two
     * same-typed strings would not be caught by the compiler.
     */
    public OperateMessageModule(String msg_id, String msg_group_id, String opt_type, String send_id, String receive_id, String last_msg) {
        this.msg_id = msg_id;
        this.msg_group_id = msg_group_id;
        this.opt_type = opt_type;
        this.send_id = send_id;
        this.receive_id = receive_id;
        this.last_msg = last_msg;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_group_id() {
        return msg_group_id;
    }

    public void setMsg_group_id(String msg_group_id) {
        this.msg_group_id = msg_group_id;
    }

    public String getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(String opt_type) {
        this.opt_type = opt_type;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    /**
     * Quotes each field, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "OperateMessageModule{" +
                "msg_id='" + msg_id + '\'' +
                ", msg_group_id='" + msg_group_id + '\'' +
                ", opt_type='" + opt_type + '\'' +
                ", send_id='" + send_id + '\'' +
                ", receive_id='" + receive_id + '\'' +
                ", last_msg='" + last_msg + '\'' +
                '}';
    }

    /**
     * Interface fields are implicitly public static final, so OptType.deleteMsg is "1" and
     * OptType.reCallMsg is "2"; opt_type is never checked against them.
     */
    public interface OptType {
        String deleteMsg = "1";
        String reCallMsg = "2";
    }
}
