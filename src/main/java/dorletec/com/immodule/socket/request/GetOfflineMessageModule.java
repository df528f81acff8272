/*
 * Request body for fetching offline messages: a plain bean with snake_case string fields holding
 * the sender id, an inner cmd_type and begin and end times. WebSocketHelper builds it with the
 * four-argument constructor.
 */
package dorletec.com.immodule.socket.request;

public class GetOfflineMessageModule {
    private String send_id;
    private String cmd_type;
    private String begin_time;
    private String end_time;

    public GetOfflineMessageModule() {
    }

    /**
     * Arguments are assigned in field order; WebSocketHelper passes the current user id, an empty
     * cmd_type and the same millisecond string for both times.
     */
    public GetOfflineMessageModule(String send_id, String cmd_type, String begin_time, String end_time) {
        this.send_id = send_id;
        this.cmd_type = cmd_type;
        this.begin_time = begin_time;
        this.end_time = end_time;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Quotes every field, so a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "GetOfflineMessageModule{" +
                "send_id='" + send_id + '\'' +
                ", cmd_type='" + cmd_type + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                '}';
    }
}
