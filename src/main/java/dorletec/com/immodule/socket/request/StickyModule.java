/*
 * Body for pin, unpin and delete-conversation requests; the constructor sets the sender, operation
 * type and receiver.
 */
package dorletec.com.immodule.socket.request;

public class StickyModule {
    public String send_id;
    public String opt_type;
    public String receive_id;
    private String session_type;

    public StickyModule(String send_id, String opt_type, String receive_id) {
        this.send_id = send_id;
        this.opt_type = opt_type;
        this.receive_id = receive_id;
    }

    /**
     * Returns an empty string in place of null when no session type was set, as in deleteConv; the
     * field itself stays null.
     */
    public String getSessionType() {
        return session_type == null ? "" : session_type;
    }

    public void setSessionType(String sessionType) {
        this.session_type = sessionType;
    }
}
