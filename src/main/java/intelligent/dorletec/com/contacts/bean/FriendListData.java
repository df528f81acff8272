/*
 * Holds the reply to a friend list request: two status fields, a message and a list of FriendList
 * entries.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import intelligent.dorletec.com.home.bean.FriendList;
import java.util.List;

public class FriendListData implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private List<FriendList> data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list as it was filled in, or null when data was never set.
     */
    public List<FriendList> getData() {
        return data;
    }
}
