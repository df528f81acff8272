/*
 * Body for group history requests: group id, page size, sender.
 */
package dorletec.com.immodule.socket.request;

public class GroupChatHistory {
    public String group_id;
    public int page_size;
    public String send_id;
}
