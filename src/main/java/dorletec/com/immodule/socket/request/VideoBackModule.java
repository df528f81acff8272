package dorletec.com.immodule.socket.request;

/**
 * Body of the call-invite receipt (cmd 121).
 */
public class VideoBackModule {
    private String msg_id;

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
