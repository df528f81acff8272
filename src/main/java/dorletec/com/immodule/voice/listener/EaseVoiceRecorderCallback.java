package dorletec.com.immodule.voice.listener;

/**
 * Receives the path of the saved recording and its recorded length once recording completes.
 */
public interface EaseVoiceRecorderCallback {
    /**
     * set the recorded file
     * @param voiceFilePath
     * @param voiceTimeLength
     */
    void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
}
