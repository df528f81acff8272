/*
 * Starts and binds an Android service that sets up a StarRTC voice or video call for the rest of
 * the app. The first start command reads the peer id and call type from its intent, then
 * configures the audio route and the SDK's voip manager. Bound clients reach the same instance
 * through the binder and use the manager, audio toggle and camera switch. Destroying the service
 * stops audio management.
 */
package dorletec.com.immodule.meet.videocall.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.zenvatra.corelib.utils.LogUtils;
import com.starrtc.starrtcsdk.api.XHClient;
import com.starrtc.starrtcsdk.api.XHConstants;
import com.starrtc.starrtcsdk.api.XHVoipManager;
import com.starrtc.starrtcsdk.core.audio.StarRTCAudioManager;
import com.starrtc.starrtcsdk.core.pusher.XHCameraRecorder;

import java.util.Set;

public class VoipService extends Service {

    /**
     * Intent extra keys read by onStartCommand. A type value of "2" selects video; any other
     * value, or none, gives an audio-only call.
     */
    public static final String KEY_FRIEND_ID = "key_friend_id";
    public static final String KEY_VOIP_TYPE = "key_voip_type";
    private String friendId;
    private String voipType;
    private XHVoipManager voipManager;

    private StarRTCAudioManager starRTCAudioManager;


    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * 初始化通话
     */

    private void initVoip() {
        // The audio manager is started before the voip manager is fetched. Video calls default to
        // the loudspeaker, and audio calls keep the manager's own default device.
        starRTCAudioManager = StarRTCAudioManager.create(getApplicationContext());
        starRTCAudioManager.start(new StarRTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(StarRTCAudioManager.AudioDevice audioDevice, Set availableAudioDevices) {
                LogUtils.d("aijie ", "onAudioDeviceChanged: " + audioDevice.name());
            }
        });
        if (isVideo()) {
            starRTCAudioManager.setDefaultAudioDevice(StarRTCAudioManager.AudioDevice.SPEAKER_PHONE);
        }
        voipManager = XHClient.getInstance().getVoipManager();
        voipManager.setRecorder(new XHCameraRecorder());
        if (isVideo()) {
            voipManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO);
        } else {
            voipManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_AUDIO_ONLY);
        }
    }

    private boolean isVideo() {
        return TextUtils.equals(voipType, "2");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Initialization runs only once, because later start commands are skipped after friendId
        // is set. If the first intent had no friend id extra, friendId stays empty and the next
        // start command initializes again.
        if (TextUtils.isEmpty(friendId) && intent != null) {
            friendId = intent.getStringExtra(KEY_FRIEND_ID);
            voipType = intent.getStringExtra(KEY_VOIP_TYPE);
            initVoip();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        stop();
        LogUtils.i("aijie", "service onDestroy");
        super.onDestroy();
    }


    /**
     * 停止音频管理
     */
    public void stop() {
        // The null check and reset let stop run twice without effect, for example explicitly and
        // then from onDestroy. The voip manager itself is left in place.
        if (starRTCAudioManager != null) {
            starRTCAudioManager.stop();
            starRTCAudioManager = null;
        }
    }


    MeetFloatBinder binder = new MeetFloatBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public XHVoipManager getVoipManager() {
        return voipManager;
    }

    public class MeetFloatBinder extends Binder {
        public VoipService getService() {
            return VoipService.this;
        }
    }

    /**
     * Needs voipManager, which is null until a start command has run initVoip.
     */
    public void setAudioEnable(boolean b) {
        voipManager.setAudioEnable(b);
    }

    public void switchCamera() {
        voipManager.switchCamera();
    }

}
