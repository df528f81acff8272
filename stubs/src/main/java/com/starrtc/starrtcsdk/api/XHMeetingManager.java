// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHMeetingManager): meetings; every request fails with
// "not available" and no member ever joins.
package com.starrtc.starrtcsdk.api;

import com.starrtc.starrtcsdk.apiInterface.IXHMeetingManagerListener;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;
import com.starrtc.starrtcsdk.core.player.StarPlayer;
import com.starrtc.starrtcsdk.core.pusher.XHCameraRecorder;

public class XHMeetingManager {
    private XHConstants.XHRtcMediaTypeEnum mediaType = XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO;
    private XHCameraRecorder recorder;
    private boolean audioEnable = true;
    private boolean videoEnable = true;

    public void addListener(IXHMeetingManagerListener listener) {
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

    public void setVideoEnable(boolean enable) {
        videoEnable = enable;
    }

    public void createMeeting(XHMeetingItem item, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void saveToList(String userId, int type, String id, String data, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void joinMeeting(String meetingId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void leaveMeeting(String meetingId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void kickMember(String meetingId, String memberId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void attachPlayerView(String userId, StarPlayer player, boolean isBig) {
    }

    public void changeToSmall(String userId) {
    }
}
