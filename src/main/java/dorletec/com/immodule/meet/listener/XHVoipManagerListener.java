/*
 * Bridges call events from the StarRTC voice and video calling SDK into the app. Incoming video or
 * audio invitations open a call screen through the router. The other call outcomes are rebroadcast
 * as named AEvent notifications carrying the SDK's argument. Every handler except the
 * realtime-data one also logs under the "voiplog" tag.
 */
package dorletec.com.immodule.meet.listener;

import dorletec.com.immodule.meet.utils.AEvent;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.starrtc.starrtcsdk.apiInterface.IXHVoipManagerListener;
import com.starrtc.starrtcsdk.socket.StarErrorCode;

public class XHVoipManagerListener implements IXHVoipManagerListener {


    @Override
    public void onCalling(String s) {
        LogUtils.i("voiplog", "接收到视频邀请通话：" + s);
        // Opens the video call screen with the caller string passed through unchanged; audio
        // invitations go to a separate voice screen below.
        ARouterUtils.getIMARouter().goVideoVoipActivity(s, "2", false);
    }

    @Override
    public void onAudioCalling(String s) {
        LogUtils.i("voiplog", "接收到语音邀请通话：" + s);
        ARouterUtils.getIMARouter().goVoiceVoipActivity(s, "1", false);
    }

    @Override
    public void onCancled(String s) {
        // Unlike the other outcomes, a cancellation is only logged and raises no AEvent.
        LogUtils.i("voiplog", "视频邀请取消通话：" + s);
    }

    @Override
    public void onRefused(String s) {
        AEvent.notifyListener("AEVENT_VOIP_REV_REFUSED", true, s);
        LogUtils.i("voiplog", "视频邀请拒绝通话：" + s);
    }

    @Override
    public void onBusy(String s) {
        AEvent.notifyListener("AEVENT_VOIP_REV_BUSY", true, s);
        LogUtils.i("voiplog", "视频邀请对方忙：" + s);
    }

    @Override
    public void onMiss(String s) {
        AEvent.notifyListener("AEVENT_VOIP_REV_MISS", true, s);
        LogUtils.i("voiplog", "视频邀请onMiss：" + s);
    }

    @Override
    public void onConnected(String s) {
        AEvent.notifyListener("AEVENT_VOIP_REV_CONNECT", true, s);
        LogUtils.i("voiplog", "视频邀请接通：" + s);
    }

    @Override
    public void onHangup(String s) {
        AEvent.notifyListener("AEVENT_VOIP_REV_HANGUP", true, s);
        LogUtils.i("voiplog", "视频邀请接通onHangup：" + s);
    }

    @Override
    public void onError(String s) {
        // Listeners receive the value StarErrorCode derives from the SDK's string rather than the
        // raw string itself.
        AEvent.notifyListener("AEVENT_VOIP_REV_ERROR", true, StarErrorCode.getErrorCode(s));
        LogUtils.i("voiplog", "视频邀请错误：" + s);
    }

    @Override
    public void onReceiveRealtimeData(byte[] bytes) {

    }

    @Override
    public void onTransStateChanged(int i) {
        // The integer state is forwarded as is.
        AEvent.notifyListener("AEVENT_VOIP_TRANS_STATE_CHANGED", true, i);
        LogUtils.i("voiplog", "视频邀请错误onTransStateChanged：" + i);
    }
}
