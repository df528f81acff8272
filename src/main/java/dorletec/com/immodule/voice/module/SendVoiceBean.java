/*
 * Holds the metadata of a voice message and turns it into JSON through Gson. The player parses
 * message content back into this type to find the server id and the local file name.
 */
package dorletec.com.immodule.voice.module;

import android.text.TextUtils;

import com.zenvatra.corelib.utils.GsonUtils;

/**
 *  发送语音类
 **/

public class SendVoiceBean {
    /**
     * Defaults to "0". getState reports success only for the exact string "1", so null or any
     * other value reads as false.
     */
    private String state = "0";//0失败，1成功
    private String id;
    private String originalName;
    private String showSize;
    private String showUnit;
    private int voiceLength;


    public SendVoiceBean(){

    }

    /**
     * Leaves state at its default "0", so a bean built here reports failure until setState("1") is
     * called.
     */
    public SendVoiceBean(String id, String originalName, String showSize, String showUnit, int voiceLength) {
        this.id = id;
        this.originalName = originalName;
        this.showSize = showSize;
        this.showUnit = showUnit;
        this.voiceLength = voiceLength;
    }

    public boolean getState() {
        return TextUtils.equals(state,"1");
    }

    public void setState(String state){
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getShowSize() {
        return showSize;
    }

    public void setShowSize(String showSize) {
        this.showSize = showSize;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    /**
     * Serializes this bean with Gson, including the raw state string rather than the boolean from
     * getState.
     */
    public String getJsonStr(){
        return GsonUtils.parseClassToJson(this);
    }
}
