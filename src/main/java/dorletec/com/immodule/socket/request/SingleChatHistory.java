/*
 * Body for one-to-one history: peer, sender, page size, content and platform ids.
 */
package dorletec.com.immodule.socket.request;

public class SingleChatHistory {
    public String receive_id;
    public String send_id;
    public int page_size;
    public String contentId;
    public String pfId;
}
