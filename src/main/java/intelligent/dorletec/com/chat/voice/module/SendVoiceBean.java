/*
 * Holds the metadata of a voice attachment, read from and written to JSON through GsonUtils. The
 * playback listener parses a message's content into this type. It then uses id to build the
 * download URL and originalName as the local file name. showSize, showUnit and voiceLength are
 * carried along with these fields.
 */
package intelligent.dorletec.com.chat.voice.module;

import com.zenvatra.corelib.utils.GsonUtils;

public class SendVoiceBean {

    private String id;
    private String originalName;
    private String showSize;
    private String showUnit;
    private int voiceLength;

    public SendVoiceBean() {
    }

    public SendVoiceBean(String id, String originalName, String showSize, String showUnit, int voiceLength) {
        this.id = id;
        this.originalName = originalName;
        this.showSize = showSize;
        this.showUnit = showUnit;
        this.voiceLength = voiceLength;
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
     * Serializes this object's fields with GsonUtils, the reverse of the parsing the playback
     * listener does on message content.
     */
    public String getJsonStr(){
        return GsonUtils.parseClassToJson(this);
    }
}
