/*
 * Carries one user's notice settings for a message type, with three switches stored as ints and
 * read back as booleans.
 */
package dorletec.com.workmodule.bean.noticesetting;

import java.io.Serializable;

public class CircleSettingDetailBean implements Serializable {

    private String UserId;
    private String MessageType;
    private int Message1;
    private int Message2;
    private int Message3;
    private String paramId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getParamId() {
        return paramId;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2 or -1 all read as false. This class has
     * no setter for these switches or for paramId.
     */
    public boolean getMessage1() {
        return 1 == Message1;
    }

    public boolean getMessage2() {
        return 1 == Message2;
    }

    public boolean getMessage3() {
        return 1 == Message3;
    }
}
