/*
 * Carries a circle's message-setting detail for Gson. Each SerializedName with an alternate lets
 * the bean read either the capitalised keys or the lower-case or msgsetN keys. The three message
 * flags are stored as ints but read back as booleans, true only for exactly 1, so 0, 2 and -1 all
 * read as false.
 */
package dorletec.com.immodule.group.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 圈子设置详情bean
 */
public class CircleSettingDetailBean implements Serializable {

    @SerializedName(value = "UserId", alternate = {"userId"})
    private String UserId;
    @SerializedName(value = "MessageType", alternate = {"messageType"})
    private String MessageType;

    /**
     * paramId has no SerializedName, so Gson fills it only from a key spelled paramId.
     */
    private String paramId;
    @SerializedName(value = "Message1", alternate = {"msgset1"})
    private int Message1;
    @SerializedName(value = "Message2", alternate = {"msgset2"})
    private int Message2;
    @SerializedName(value = "Message3", alternate = {"msgset3"})
    private int Message3;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public String getParamId() {
        return paramId;
    }

    public boolean getMessage1() {
        return 1 == Message1;
    }

    public boolean getMessage2() {
        return 1 == Message2;
    }

    public boolean getMessage3() {
        return 1 == Message3;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    /**
     * The setters store the raw int, so a caller must pass 1 for on. A stored 2 reads back as
     * false, not as its original value.
     */
    public void setMessage1(int message1) {
        Message1 = message1;
    }

    public void setMessage2(int message2) {
        Message2 = message2;
    }

    public void setMessage3(int message3) {
        Message3 = message3;
    }
}
