// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHVoipManager): one-to-one calls; every request fails
// with "not available" and no call ever comes in.
package com.starrtc.starrtcsdk.api;

import android.content.Context;

import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;
import com.starrtc.starrtcsdk.apiInterface.IXHVoipManagerListener;
import com.starrtc.starrtcsdk.core.player.StarPlayer;
import com.starrtc.starrtcsdk.core.pusher.XHCameraRecorder;

public class XHVoipManager {
    private XHConstants.XHRtcMediaTypeEnum mediaType = XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO;
    private XHCameraRecorder recorder;
    private boolean audioEnable = true;

    public void addListener(IXHVoipManagerListener listener) {
    }

    public void setRtcMediaType(XHConstants.XHRtcMediaTypeEnum type) {
        mediaType = type;
    }

    public void setRecorder(XHCameraRecorder recorder) {
        this.recorder = recorder;
    }

    public void setAudioEnable(boolean enable) {
        audioEnable = enable;
    }

    public void switchCamera() {
    }

    public void setupView(StarPlayer self, StarPlayer target, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    /**
     * Fails at once through the callback on the caller's thread, as setupView, audioCall, accept,
     * hangup and cancel do; the SDK places the call.
     */
    public void call(Context context, String toId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void audioCall(Context context, String toId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void accept(Context context, String fromId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void hangup(IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void cancel(IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }
}
