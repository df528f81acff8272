/*
 * Body of the conversation-list request: user, app and platform ids.
 */
package dorletec.com.immodule.socket.request;

public class ConvModule {
    public String send_id;
    public String app_id;
    public String pf_id;
}
