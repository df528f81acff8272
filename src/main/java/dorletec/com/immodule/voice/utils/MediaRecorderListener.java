package dorletec.com.immodule.voice.utils;

/**
 *  录音完成监听
 **/

public interface MediaRecorderListener {
    /**
     * 录音完成回调
     */
    void onRecorderFinish(int errorCode, String filePath);
}
