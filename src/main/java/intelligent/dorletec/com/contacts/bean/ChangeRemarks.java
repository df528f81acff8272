/*
 * Holds the reply to a remark change: two status fields, a message and a FriendComment payload
 * from the friend circle module.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;

public class ChangeRemarks implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private FriendComment data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // For example, success false with state 1 counts as success.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public FriendComment getData() {
        return data;
    }
}
