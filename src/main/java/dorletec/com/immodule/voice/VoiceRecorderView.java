/*
 * Shows a press-to-talk recording overlay and turns touch events on a caller's button into
 * VoiceRecorder calls. A press checks permissions and starts both recording and a 60-second
 * CountDownTimer. Dragging the finger up past a threshold marks the gesture as cancelling.
 * Releasing stops the recorder and either drops the result or passes the file path and length to
 * the EaseVoiceRecorderCallback. Volume levels from the recorder's thread reach the view through
 * RecorderHandler and select one of the micImages drawables. A screen wake lock is held while
 * recording, and setLanguageMap supplies the localized texts used for hints and toasts.
 */
package dorletec.com.immodule.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.utils.ChatUtils;
import dorletec.com.immodule.voice.listener.EaseVoiceRecorderCallback;
import dorletec.com.immodule.voice.listener.VoicePlayClickListener;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.functions.Action1;

public class VoiceRecorderView extends RelativeLayout {

	protected Context context;


	protected ImageView micImage;
	protected TextView recordingHint;
	/**
	 * A RecorderHandler, which receives the volume levels posted from the recorder's polling
	 * thread.
	 */
	protected Handler micImageHandler;
	protected VoiceRecorder voiceRecorder;
	/**
	 * Indexed by the level in each volume message; the last seven entries repeat icon 8, so high
	 * levels share the loudest image.
	 */
	protected Drawable[] micImages;

	public VoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VoiceRecorderView(Context context) {
		super(context);
		init(context);
	}

	public VoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.widget_voice_recorder, this);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		micImageHandler = new RecorderHandler(this);

		voiceRecorder = new VoiceRecorder(micImageHandler);
		micImages = new Drawable[] { getResources().getDrawable(R.drawable.chat_voice_icon_1),
				getResources().getDrawable(R.drawable.chat_voice_icon_2),
				getResources().getDrawable(R.drawable.chat_voice_icon_3),
				getResources().getDrawable(R.drawable.chat_voice_icon_4),
				getResources().getDrawable(R.drawable.chat_voice_icon_5),
				getResources().getDrawable(R.drawable.chat_voice_icon_6),
				getResources().getDrawable(R.drawable.chat_voice_icon_7),
				getResources().getDrawable(R.drawable.chat_voice_icon_8),
				getResources().getDrawable(R.drawable.chat_voice_icon_8),
				getResources().getDrawable(R.drawable.chat_voice_icon_8),
				getResources().getDrawable(R.drawable.chat_voice_icon_8),
				getResources().getDrawable(R.drawable.chat_voice_icon_8),
				getResources().getDrawable(R.drawable.chat_voice_icon_8),
				getResources().getDrawable(R.drawable.chat_voice_icon_8)};

		// 录音过程中屏幕常亮
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Held only while recording: it is acquired in startRecording and released in stopRecoding
		// or discardRecording.
		if (pm != null) {
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		}
	}


	/**
	 * Handles the whole gesture and returns true for every action, so the view keeps receiving the
	 * rest of the touch stream. The button and activity are stored so that later hint updates and
	 * the timer can reach them.
	 */
	public boolean onPressToSpeakBtnTouch(final Activity activity, final TextView tv_pressend, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
		this.tv_pressend = tv_pressend;
		tv_pressend.setPressed(true);
		this.activity = activity;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ChatUtils.muteAudioFocus(activity, true);     //获取音频焦点
				// The press position is the reference point for the cancel distance measured in
				// ACTION_MOVE.
				mTouchY1 = event.getY();
				// Reset to 60 so the move handler keeps updating cancel hints until the countdown
				// reaches its last 10 seconds.
				duration = 60;

				try {
					// Stops any voice message that is playing before a new recording starts.
					if (VoicePlayClickListener.isPlaying) {
						VoicePlayClickListener.currentPlayListener.stopPlayVoice();
					}
					int recordAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
					int writeStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					// Recording starts only when microphone and storage permission are both
					// already granted. Otherwise this press records nothing and the user is asked
					// for permission, so the release that follows gets a length of 0.
					if (recordAudioPermission == PermissionChecker.PERMISSION_GRANTED && writeStoragePermission == PermissionChecker.PERMISSION_GRANTED){
						startRecording();
						tv_pressend.setText(StringUtils.getShowText(R.string.send_voice_hint, "songkaijieshu", languageMap));
					} else {
						tv_pressend.setText(StringUtils.getShowText(R.string.record_voice_hint, "anzhushuohua1", languageMap));
						final boolean openVoice = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
						final boolean openSD = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
						if (openVoice || openSD){
							CommonDialogUtils.showConfirmDialog(activity, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new OnClickListener() {
								@Override
								public void onClick(View v) {
									// On confirm, both permissions are requested together; granted
									// is true only when all of them are granted, and a refusal
									// opens the settings dialog.
									new RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
										@Override
										public void call(Boolean granted) {
											if (!granted) {
												String permissionTip = StringUtils.getShowText(R.string.voicePermissionTip, "luyinxuyaoluyinhecunchukadequanxianqingxianshezhi", languageMap);
												CommonDialogUtils.showSetPermissionDialog(activity, permissionTip, null, null);
											}
										}
									});
								}
							});
						}
					}
				} catch (Exception e) {
					tv_pressend.setPressed(false);
				}
				// The timer starts on every press, even without permission, and is cancelled on
				// release. If it runs out first, its onFinish stops and delivers the recording
				// after maxLength ms, ticking every 1000 ms.
				myCountDownTimer = new MyCountDownTimer(maxLength, 1000, tv_pressend, recorderCallback, event);
				myCountDownTimer.start();
				return true;
			case MotionEvent.ACTION_MOVE: {
				mTouchY = event.getY();
				// Skipped in the last 10 seconds so the countdown text set by onTick is not
				// replaced.
				if (duration > 10) {
					// Example: pressing at y=800 and moving to y=450 gives 350 > 300, which is the
					// release-to-cancel state; moving only to y=600 gives 200 and keeps the normal
					// hint.
					if (mTouchY1 - mTouchY > MIN_CANCEL_DISTANCE) {
						showReleaseToCancelHint();
					} else {
						showMoveUpToCancelHint();
					}
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
				ChatUtils.muteAudioFocus(activity, false);      //释放焦点

				mTouchY2 = event.getY();
				tv_pressend.setText(StringUtils.getShowText(R.string.record_voice_hint, "anzhushuohua1", languageMap));
				///防止松开之后仍回调10秒的msg出现（录音解除）
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				tv_pressend.setPressed(false);
				try {
					// Stopping comes first so the full length is known. A length of 0 means no
					// active recording or under one second; 401 maps to the no-permission toast.
					// Any other positive length is sent, unless the finger was lifted in the
					// cancel area.
					int length = stopRecoding();
					if (length > 0 && length != 401) {
						if (isInCancelPlace) {
							// The flag is cleared so the next gesture begins outside the cancel
							// state.
							isInCancelPlace = false;
							discardRecording();
						} else {
							if (recorderCallback != null) {
								recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
							}
						}
					} else if (length == 401) {
						UiUtil.showToast(StringUtils.getShowText(R.string.Recording_without_permission, "wuluyinquanxian", languageMap));
					} else {
						UiUtil.showToast(StringUtils.getShowText(R.string.The_recording_time_is_too_short, "luyinshijiantaiduan", languageMap));
					}
				} catch (Exception e) {
					e.printStackTrace();
					UiUtil.showToast(StringUtils.getShowText(R.string.send_failure_please, "qingjiancefuwuqishifoulianjie", languageMap));
				}
				return true;
			// Any other action, such as a cancelled gesture, stops the timer and recorder and
			// treats the result like a release, then resets the button text and pressed state.
			default:
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				try {
					int length = stopRecoding();
					if (length > 0 && length != 401) {
						if (isInCancelPlace) {
							isInCancelPlace = false;
							discardRecording();
						} else if (recorderCallback != null) {
							recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
						}
					} else if (length == 401) {
						UiUtil.showToast(StringUtils.getShowText(R.string.Recording_without_permission, "wuluyinquanxian", languageMap));
					} else {
						UiUtil.showToast(StringUtils.getShowText(R.string.The_recording_time_is_too_short, "luyinshijiantaiduan", languageMap));
					}
				} catch (Exception e) {
					e.printStackTrace();
					UiUtil.showToast(StringUtils.getShowText(R.string.send_failure_please, "qingjiancefuwuqishifoulianjie", languageMap));
				}
				tv_pressend.setText(StringUtils.getShowText(R.string.record_voice_hint, "anzhushuohua1", languageMap));
				try {
					((Button) tv_pressend).setPressed(false);
				} catch (Exception e) {
				}
				return true;
		}
	}


	/**
	 * Static, holding the view only weakly, so queued volume messages do not keep a detached view
	 * alive; it handles messages on the looper of the thread that built the view.
	 */
	private static class RecorderHandler extends Handler {
		private WeakReference<VoiceRecorderView> recorderViewRef;
		private RecorderHandler(VoiceRecorderView recorderView) {
			recorderViewRef = new WeakReference<>(recorderView);
		}

		@Override
		public void handleMessage(Message msg) {
			VoiceRecorderView recorderView = recorderViewRef.get();
			// Levels are ignored while in the cancel area so the cancel icon stays. Otherwise the
			// last level is kept in temp so the image can be restored when the finger moves back.
			if (recorderView != null && !recorderView.isInCancelPlace) {
				recorderView.temp = msg.what;
				recorderView.showVoiceImage(recorderView.temp);
			}

		}
	}

	public void startRecording() {
		if (!ChatUtils.isSdcardExist()) {
			UiUtil.showToast(StringUtils.getShowText(R.string.Send_voice_need_sdcard_support, "fasongyuyinxuyaosdcardzhichi", languageMap));
			return;
		}
		try {
			if (wakeLock != null) {
				// The ten-minute timeout limits the hold if no stop or discard follows.
				wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
			}
			this.setVisibility(View.VISIBLE);
			recordingHint.setText(StringUtils.getShowText(R.string.move_up_to_cancel, "shouzhishanghua", languageMap));
			tv_pressend.setText(StringUtils.getShowText(R.string.send_voice_hint, "songkaijieshu", languageMap));
			rl1.setBackgroundResource(R.drawable.recording_hint_bg);
			// The recorder starts last, after the overlay and texts are set. Any exception rolls
			// back the wake lock, the recorder and the overlay.
			voiceRecorder.startRecording(context);
		} catch (Exception e) {
			e.printStackTrace();
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
			if (voiceRecorder != null) {
				voiceRecorder.discardRecording();
			}
			setVisibility(View.INVISIBLE);
			UiUtil.showToast(StringUtils.getShowText(R.string.recoding_fail, "luyinshibai", languageMap));
		}
	}

	public void showReleaseToCancelHint() {
		recordingHint.setText(StringUtils.getShowText(R.string.release_to_cancel, "songkaishouzhi", languageMap));
		tv_pressend.setText(StringUtils.getShowText(R.string.record_voice_hint, "anzhushuohua1", languageMap));
		// This flag decides whether a release discards the recording, and it blocks volume image
		// updates.
		isInCancelPlace = true;
		micImage.setImageResource(R.drawable.chat_voice_icon_cancel);
		rl1.setBackgroundResource(R.drawable.recording_hint_bg2);
	}

	public void showMoveUpToCancelHint() {
		isInCancelPlace = false;
		micImage.setImageResource(R.drawable.chat_voice_icon_1);
		recordingHint.setText(StringUtils.getShowText(R.string.move_up_to_cancel, "shouzhishanghua", languageMap));
		tv_pressend.setText(StringUtils.getShowText(R.string.send_voice_hint, "songkaijieshu", languageMap));
		rl1.setBackgroundResource(R.drawable.recording_hint_bg);
		// Restores the image for the last volume level; levels 0 and 1 keep the icon just set
		// above.
		if (temp != 0 && temp != 1){
			setImage(temp);
		}
	}

	/**
	 * Releases the wake lock, discards the recording only if it is still active, and resets the
	 * countdown state for the next press.
	 */
	public void discardRecording() {
		if (wakeLock.isHeld())
			wakeLock.release();
		try {
			// 停止录音
			if (isRecording()) {
				voiceRecorder.discardRecording();
				this.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (myCountDownTimer != null) {
			duration = 60;
			myCountDownTimer.cancel();
			myCountDownTimer = null;
		}
	}

	/**
	 * Hides the overlay and frees the wake lock before asking the recorder for the length in
	 * seconds.
	 */
	public int stopRecoding() {
		this.setVisibility(View.INVISIBLE);
		if (wakeLock.isHeld())
			wakeLock.release();
		return voiceRecorder.stopRecoding();
	}

	public String getVoiceFilePath() {
		return voiceRecorder.getVoiceFilePath();
	}

	public void setImage(int imageIndex){
		micImage.setImageDrawable(micImages[imageIndex]);
	}

	public boolean isRecording() {
		return voiceRecorder.isRecording();
	}

	/**
	 * Expects a level from 0 to 13, the index range of micImages.
	 */
	public void showVoiceImage(int tag) {
		micImage.setImageDrawable(micImages[tag]);
	}

	public void setLanguageMap(Map<String, String> languageMap) {
		this.languageMap = languageMap;
	}

	protected PowerManager.WakeLock wakeLock;

	protected RelativeLayout rl1;
	float mTouchY;
	float mTouchY1;
	float mTouchY2;
	private TextView tv_pressend;
	private boolean isInCancelPlace = false;
	private int temp;
	//录音倒计时
	MyCountDownTimer myCountDownTimer;
	/**
	 * Seconds left, kept at 60 until the last 10 seconds of the countdown; it gates the cancel
	 * hints in ACTION_MOVE.
	 */
	private int duration = 60;
	private int maxLength = 60000;
	private Activity activity;

	/**
	 * Upward drag distance in pixels that switches the gesture to the cancel state.
	 */
	private static final float MIN_CANCEL_DISTANCE = 300f;
	private static final int maxVoiceLength = 60;
	private Map<String, String> languageMap;

	/**
	 * Limits a recording to the length given at construction, shows the seconds left during the
	 * last 10 seconds, and stops and delivers the recording itself when time runs out.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		private EaseVoiceRecorderCallback recorderCallback;
		private View view;
		private MotionEvent event;

		private MyCountDownTimer(long millisInFuture, long countDownInterval, View view, EaseVoiceRecorderCallback recorderCallback, MotionEvent event) {
			super(millisInFuture, countDownInterval);
			this.recorderCallback = recorderCallback;
			this.view = view;
			// Copies the press event, since the framework may reuse the MotionEvent after
			// dispatch.
			this.event = MotionEvent.obtain(event);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			long second = millisUntilFinished / 1000;
			// Example: with 9400 ms left, second is 9, so the hint shows 9 seconds left and
			// duration becomes 9.
			if (second < 11) {
				duration = (int) second;
				// Uses the localized prefix and suffix when both exist; otherwise it falls back to
				// the record_voice_left string resource.
				if (languageMap != null && !TextUtils.isEmpty(languageMap.get("haikeyiluyin"))
						&& !TextUtils.isEmpty(languageMap.get("miao"))){
					String haikeyiluyin = languageMap.get("haikeyiluyin");
					String miaoSuffix = languageMap.get("miao");
					recordingHint.setText(haikeyiluyin + second + miaoSuffix );
				} else {
					recordingHint.setText(getContext().getString(R.string.record_voice_left, String.valueOf(second)));
				}
			}
		}

		@Override
		public void onFinish() {
			setVisibility(View.INVISIBLE);
			duration = 60;
			view.setPressed(false);
			// Reads the y of the copied press event; the recording is stopped and passed on only
			// when that value is not negative.
			if (event.getY() >= 0) {
				try {
					int length = stopRecoding();
					if (length > 0 && length != 401) {
						if (recorderCallback != null) {
							recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
						}
					} else if (length == 401) {
						UiUtil.showToast(StringUtils.getShowText(R.string.Recording_without_permission, "wuluyinquanxian", languageMap));
					} else {
						LogUtils.i("VoiceRecorderView", "录音时间太短1：" + length);
						UiUtil.showToast(StringUtils.getShowText(R.string.The_recording_time_is_too_short, "luyinshijiantaiduan", languageMap));
					}
				} catch (Exception e) {
					e.printStackTrace();
					UiUtil.showToast(StringUtils.getShowText(R.string.send_failure_please, "qingjiancefuwuqishifoulianjie", languageMap));
				}
			}
		}
	}
}
