package intelligent.dorletec.com.chat.voice.listener;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface EaseVoiceRecorderCallback{
	
	/**
	 * 录音完毕回调功能
	 * @param voiceFilePath 录音文件路径
	 * @param voiceTimeLength  录音时间长度
	 */
	void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
		
}
