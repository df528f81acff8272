/*
 * Records microphone audio to an MP3 file through the shared LameMp3Manager instance and reports
 * live volume levels to a Handler supplied by the caller. startRecording names the file from the
 * current time, starts the encoder, sets the volatile recording flag and launches a thread that
 * polls volume while that flag holds. stopRecoding or discardRecording clears the flag, which ends
 * the thread. stopRecoding returns the length in whole seconds, or 0 when no recording is active.
 */
package dorletec.com.immodule.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.voice.utils.LameMp3Manager;
import dorletec.com.immodule.voice.utils.MediaRecorderListener;

import java.io.File;
import java.util.Date;

public class VoiceRecorder implements MediaRecorderListener {
	static final String PREFIX = "voice";
	static final String EXTENSION = ".mp3";
	/**
	 * Volatile because the polling thread reads it while the caller's thread clears it.
	 */
	private volatile boolean isRecording = false;
	private long startTime;
	private File file;
	MediaRecorder recorder;
	private Handler handler;
	private String voiceFilePath = null;
	private String voiceFileName = null;
	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	public String startRecording(Context context) {
		file = null;
		LameMp3Manager.instance.setMediaRecorderListener(this);

		voiceFileName = getVoiceFileName("temp");
		voiceFilePath = new VoicePathUtils(null, CmeIM.getmContext()).getVoicePath() + "/" + voiceFileName;


		LameMp3Manager.instance.startRecorder(voiceFilePath);

		isRecording = true;

		file = new File(voiceFilePath);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (isRecording) {
						Message msg = new Message();
						// Each message carries a level equal to the volume divided by 220, so a
						// volume of 660 becomes level 3; the receiving view uses it as an image
						// index.
						msg.what = LameMp3Manager.instance.getVolume()/220;
						handler.sendMessage(msg);
						// Polling every 100 ms gives about ten level updates per second.
						SystemClock.sleep(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

		startTime = new Date().getTime();
        return  file != null ? file.getAbsolutePath() : null;
	}

	public void discardRecording() {
		if (isRecording) {
			LameMp3Manager.instance.cancelRecorder();
			isRecording = false;
		}
	}

	public int stopRecoding() {
		if (isRecording){
			LameMp3Manager.instance.stopRecorder();
			isRecording = false;
			long timeInterval = new Date().getTime() - startTime;
			// Elapsed milliseconds are truncated to whole seconds, so 2500 ms returns 2 and
			// anything under 1000 ms returns 0.
			return (int)timeInterval / 1000;

		}
		return 0;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (recorder != null) {
			recorder.release();
		}
	}

	private String getVoiceFileName(String uid) {
		Time now = new Time();
		now.setToNow();
		// The timestamp is the first 15 characters of the Time string, so a name is the given
		// prefix, then the stamp, then ".mp3".
		return uid + now.toString().substring(0, 15) + EXTENSION;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public String getVoiceFileName() {
		return voiceFileName;
	}

	@Override
	public void onRecorderFinish(int resultCode, String outputFile) {

	}
}
