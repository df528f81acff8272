package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds a single receiving user id as a String with a getter and setter, and is Serializable.
 */
public class PendingWorkReceiveBean implements Serializable {
    private String receiveUserId;

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
