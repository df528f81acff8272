/*
 * Callback that receives a finished recording's length and file path.
 */
package intelligent.dorletec.com.chat.voice.utils;

public interface MediaRecorderListener {

    void onRecorderFinish(int length, String filePath);
}
