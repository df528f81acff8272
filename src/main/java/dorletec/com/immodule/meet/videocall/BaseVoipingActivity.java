/*
 * Runs a one-to-one voice or video call through the StarRTC SDK and is finished by subclasses that
 * supply the call screen. Intent extras give the friend id, the call type and the calling flag,
 * and initData loads friend info and subscribes to call events through AEvent. startVoipService
 * makes sure the camera, audio and storage permissions are granted, then initVoip builds the audio
 * manager and voipManager and calls the onMyServiceConnect hook. Subclasses drive call, pickUp,
 * hungUp and cancel, and both the SDK results and dispatchEvent lead either to the abstract hooks
 * or to stopAndFinish, which tears the call down and closes the screen. voipManager stays null
 * until initVoip has run.
 */
package dorletec.com.immodule.meet.videocall;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import dorletec.com.immodule.R;
import dorletec.com.immodule.meet.sevice.KeepLiveService;
import dorletec.com.immodule.meet.utils.AEvent;
import dorletec.com.immodule.meet.utils.IEventListener;

import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.TipHelper;
import com.starrtc.starrtcsdk.api.XHClient;
import com.starrtc.starrtcsdk.api.XHConstants;
import com.starrtc.starrtcsdk.api.XHVoipManager;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;
import com.starrtc.starrtcsdk.core.audio.StarRTCAudioManager;
import com.starrtc.starrtcsdk.core.pusher.XHCameraRecorder;

import java.io.IOException;
import java.util.Set;

import rx.functions.Action1;

/**
 * 音视频基类，采用starRTC
 */
public abstract class BaseVoipingActivity extends CommonBaseActivity implements IFriendModuleService.IFriendInfoProvider, IEventListener {
    /**
     * Null until initVoip runs; hungUp, cancel and pickUp read null as "permissions not granted,
     * SDK not set up".
     */
    protected XHVoipManager voipManager;
    protected String friendId;
    /**
     * Left for subclasses to create and start; it is only stopped here, and may stay null.
     */
    protected Chronometer timer;
    public static final String KEY_FRIEND_ID="key_friend_id";
    public static final String KEY_VOIP_TYPE="key_voip_type";
    public static final String KEY_IS_CALLING="key_is_calling";
    /**
     * "2" means video; any other value, null included, gives an audio-only call.
     */
    protected String voipType;
    private boolean isBind = false;
    /**
     * False when the intent carries no KEY_IS_CALLING extra.
     */
    protected boolean isCalling = false;
    protected boolean isMute = false;
    /**
     * vibrator and mMediaPlayer are kept so cancelRingAndVibrate can stop them; each is null while
     * nothing is playing.
     */
    private Vibrator vibrator;
    private MediaPlayer mMediaPlayer;

    /**
     * TextUtils.equals accepts null, so a missing voipType simply means audio.
     */
    protected boolean isVideo() {
        return TextUtils.equals(voipType, "2");
    }

    /**
     * Must run only after the permissions are granted, which is why it is reached only through
     * startVoipService. The audio manager starts first. For video the default device becomes the
     * loudspeaker, while audio calls keep the SDK default.
     */
    private void initVoip() {
        starRTCAudioManager = StarRTCAudioManager.create(getApplicationContext());
        starRTCAudioManager.start(new StarRTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(StarRTCAudioManager.AudioDevice device, Set devices) {
                LogUtils.d("aijie ", "onAudioDeviceChanged: " + device.name());
            }
        });
        if (isVideo()) {
            starRTCAudioManager.setDefaultAudioDevice(StarRTCAudioManager.AudioDevice.SPEAKER_PHONE);
        }
        // The recorder and media type are set before onMyServiceConnect, so a subclass can call
        // call() or accept from that hook on a fully set-up manager.
        voipManager = XHClient.getInstance().getVoipManager();
        voipManager.setRecorder(new XHCameraRecorder());
        if (isVideo()) {
            voipManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO);
        } else {
            voipManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_AUDIO_ONLY);
        }
        onMyServiceConnect();
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        // Missing extras leave friendId and voipType null and isCalling false.
        friendId = getIntent().getStringExtra(KEY_FRIEND_ID);
        voipType = getIntent().getStringExtra(KEY_VOIP_TYPE);
        isCalling=getIntent().getBooleanExtra(KEY_IS_CALLING,false);
    }

    @Override
    protected void initData() {
        super.initData();
        // If no friend service is registered under this path, friend info is never requested and
        // onGetFriendInfo is not called from here.
        IFriendModuleService other = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        if (other != null) {
            other.getFriendInfo(friendId, this);
        }
        addListener();
    }

    /**
     * Any exception is caught, including one thrown while voipManager is still null, and the user
     * gets a toast asking to enable permissions.
     */
    public void setAudioEnable(boolean audioEnable){
        try {
            voipManager.setAudioEnable(audioEnable);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtil.showToast("请开启相关权限");
        }
    }

    public void switchVideoCamera(){
        if (voipManager != null) {
            voipManager.switchCamera();
        }
    }

    /**
     * voipManager must already be set by initVoip. Video goes through call and audio through
     * audioCall. In both, success hands over to onVoipRev and failure closes the screen.
     */
    public void call() {
        if (isVideo()) {
            voipManager.call(BaseVoipingActivity.this, friendId, new IXHResultCallback() {
                @Override
                public void success(Object data) {
                    LogUtils.i("aijie", "邀请音视频通话成功：" + data);
                    onVoipRev();
                }

                @Override
                public void failed(String errMsg) {
                    LogUtils.i("aijie", "邀请音视频通话失败：" + errMsg);
                    stopAndFinish();
                }
            });
        } else {
            voipManager.audioCall(BaseVoipingActivity.this, friendId, new IXHResultCallback() {
                @Override
                public void success(Object data) {
                    LogUtils.i("aijie", "邀请音视频通话成功：" + data);
                    onVoipRev();
                }

                @Override
                public void failed(String errMsg) {
                    LogUtils.i("aijie", "邀请音视频通话失败：" + errMsg);
                    stopAndFinish();
                }
            });
        }
    }

    /**
     * Must name the same six ids as removeListener. INIT_COMPLETE is subscribed to, but
     * dispatchEvent maps it to no action.
     */
    public void addListener() {
        AEvent.addListener("AEVENT_VOIP_INIT_COMPLETE", this);
        AEvent.addListener("AEVENT_VOIP_REV_BUSY", this);
        AEvent.addListener("AEVENT_VOIP_REV_REFUSED", this);
        AEvent.addListener("AEVENT_VOIP_REV_HANGUP", this);
        AEvent.addListener("AEVENT_VOIP_REV_CONNECT", this);
        AEvent.addListener("AEVENT_VOIP_REV_ERROR", this);
    }

    public void removeListener() {
        AEvent.removeListener("AEVENT_VOIP_INIT_COMPLETE", this);
        AEvent.removeListener("AEVENT_VOIP_REV_BUSY", this);
        AEvent.removeListener("AEVENT_VOIP_REV_REFUSED", this);
        AEvent.removeListener("AEVENT_VOIP_REV_HANGUP", this);
        AEvent.removeListener("AEVENT_VOIP_REV_CONNECT", this);
        AEvent.removeListener("AEVENT_VOIP_REV_ERROR", this);
    }

    /**
     * All three permissions must be held; if any one is missing, an explanatory dialog is shown
     * first and then all three are requested together. RxPermissions emits true only when every
     * requested permission is granted, so a single denial leads to the settings dialog and
     * initVoip is not run.
     */
    protected void startVoipService() {
        //安卓6.0以上版本要获取权限，而且要每次获取
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RxPermissions(BaseVoipingActivity.this).request(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (!granted) {
                                        CommonDialogUtils.showSetPermissionDialog(BaseVoipingActivity.this, BaseVoipingActivity.this.getString(R.string.videoPermissionTip), null, null);
                                    } else {
                                        initVoip();
                                    }
                                }
                            });
                }
            });

        } else {
            initVoip();
        }
    }

    /**
     * No-op by default; subclasses override it to show the friend's details.
     */
    @Override
    public void onGetFriendInfo(FriendList data) {

    }

    /**
     * 音视频管理器初始化完成后回调
     */
    protected void onMyServiceConnect() {

    }

    /**
     * The event id is first mapped to a code from 0 to 4; unknown ids, including INIT_COMPLETE,
     * stay at -1 and match no case. For example, "AEVENT_VOIP_REV_REFUSED" becomes 1, which shows
     * a message, calls onTargetBusy and closes the screen. A connect event only calls onVoipRev
     * and keeps the call open.
     */
    @Override
    public void dispatchEvent(String aEventID, boolean success, Object eventObj) {
        int event = -1;
        switch (aEventID) {
            case "AEVENT_VOIP_REV_BUSY":
                event = 0;
                break;
            case "AEVENT_VOIP_REV_REFUSED":
                event = 1;
                break;
            case "AEVENT_VOIP_REV_HANGUP":
                event = 2;
                break;
            case "AEVENT_VOIP_REV_CONNECT":
                event = 3;
                break;
            case "AEVENT_VOIP_REV_ERROR":
                event = 4;
                break;
        }
        switch (event) {
            case 0:
                LogUtils.d("aijie", "对方线路忙");
                showError("对方线路忙");
                onTargetBusy();
                stopAndFinish();
                break;
            case 1:
                LogUtils.d("aijie", "对方拒绝通话");
                showError("对方拒绝通话");
                onTargetBusy();
                stopAndFinish();
                break;
            case 2:
                LogUtils.d("aijie", "对方已挂断");
                showError("对方已挂断");
                stopAndFinish();
                break;
            case 3:
                LogUtils.d("aijie", "对方允许通话");
                onVoipRev();
                break;
            case 4:
                // The error event is expected to carry a String message; it is logged only, not
                // shown.
                LogUtils.d("aijie", (String) eventObj);
                onTargetBusy();
                stopAndFinish();
                break;
        }
    }

    /**
     * No-op hook, called for busy, refused and error events before the screen closes.
     */
    public void onTargetBusy() {

    }

    /**
     * Called both when an outgoing invite is sent successfully and when the peer's connect event
     * arrives.
     */
    protected abstract void onVoipRev();

    protected abstract void showTalkingView();

    protected abstract void onPickUpSuccess();

    /**
     * The screen closes whether or not the hangup succeeds, so the UI never stays open on a failed
     * call. Without the permissions the SDK was never set up: hangup and cancel then only close the
     * screen, and pickUp asks for the permissions again.
     */
    public void hungUp() {
        if (voipManager == null) {
            stopAndFinish();
            return;
        }
        voipManager.hangup(new IXHResultCallback() {
            @Override
            public void success(Object data) {
                stopAndFinish();
            }

            @Override
            public void failed(String errMsg) {
                stopAndFinish();
            }
        });
    }

    /**
     * Follows the same pattern as hungUp but asks the SDK to cancel, and closes the screen on
     * either result.
     */
    public void cancel() {
        if (voipManager == null) {
            stopAndFinish();
            return;
        }
        voipManager.cancel(new IXHResultCallback() {
            @Override
            public void success(Object data) {
                stopAndFinish();
            }

            @Override
            public void failed(String errMsg) {
                stopAndFinish();
            }
        });
    }

    /**
     * With no voipManager this only starts permission handling, which ends in initVoip, and does
     * not accept the call. A second pickUp, or the subclass's onMyServiceConnect, must then accept
     * it. An accept failure closes the screen.
     */
    public void pickUp() {
        if (voipManager == null) {
            startVoipService();
            return;
        }
        voipManager.accept(BaseVoipingActivity.this, friendId, new IXHResultCallback() {
            @Override
            public void success(Object data) {
                LogUtils.d("aijie", "onPickup OK ");
                onPickUpSuccess();
            }

            @Override
            public void failed(String errMsg) {
                LogUtils.d("aijie", "onPickup failed ");
                stopAndFinish();
            }
        });
    }

    /**
     * Listeners are removed before finish so no further call event reaches a closing screen. The
     * audio manager is released here, and onDestroy repeats these steps; because the fields are
     * nulled, the second run finds nothing left to stop.
     */
    protected void stopAndFinish() {
        closeTip();
        if (timer != null) {
            timer.stop();
        }
        cancelRingAndVibrate();
        removeListener();
        closeService();
        finish();
    }

    public void startTip() {
        long[] pattern = {800, 1000, 800, 1000, 800, 1000};
        TipHelper.Vibrate(this, pattern, true);
    }

    public void closeTip() {
        TipHelper.Vibrate(this, 500);
    }

    @Override
    protected void onPause() {
        // Listeners stay registered while the screen is paused, so a call that ends with the screen
        // off still closes it. They are removed in stopAndFinish and onDestroy.
        super.onPause();
    }

    /**
     * Not calling super disables the back key, so the call screen can only be left through hang-up
     * or cancel.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        // Re-subscribes on every resume, so events are received again after the screen returns.
        addListener();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Repeats the teardown for the case where the activity is destroyed without going through
        // stopAndFinish.
        closeService();
        cancelRingAndVibrate();
        removeListener();
        KeepLiveService.logout(this);
        super.onDestroy();
    }

    /**
     * Created in initVoip, then stopped and nulled in closeService.
     */
    protected StarRTCAudioManager starRTCAudioManager;

    /**
     * The null check and reset mean a second call does nothing.
     */
    protected void closeService() {
        if (starRTCAudioManager != null) {
            starRTCAudioManager.stop();
            starRTCAudioManager = null;
        }
    }

    /**
     * 切换音频通道
     */
    protected void switchAudioMode(boolean isDefault) {
        // Changes the system-wide audio mode, so the choice applies to the whole device while the
        // call runs.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (isDefault) {
            //通过扬声器播放声音
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            //通过听筒播放声音
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    public void vibrate(Context context) {
        vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
        // Android reads the pattern as a start delay, then alternating on and off times. Repeat
        // index 1 loops from the 800 ms buzz onward (buzz 800, pause 500, and so on) until cancel
        // is called.
        long[] pattern = {500, 800, 500, 800, 500, 800};
        vibrator.vibrate(pattern, 1);
    }

    public void ring(Context context) {
        // The default ringtone loops until cancelRingAndVibrate stops it. One that cannot be loaded
        // is released unplayed, so the call only vibrates.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // A new player is created on every call; it is released only by cancelRingAndVibrate or by
        // a load failure.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.start();
    }

    public void ringAndVibrate(Context context) {
        // Vibration starts first, so it keeps running even when the ringtone fails to load.
        vibrate(context);
        ring(context);
    }

    public void cancelRingAndVibrate() {
        // Each field is nulled after it is released, so a repeat call from onDestroy after
        // stopAndFinish does not release the player twice.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
