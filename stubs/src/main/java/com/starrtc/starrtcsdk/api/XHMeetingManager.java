// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHMeetingManager): meetings, signalling only: a
// created meeting gets an id of this device, joining and leaving succeed, and no media or member ever arrives.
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
        // Succeeds at once with an id made on the device, "m" plus 32 hex digits, with no server
        // asked; the StarRTC SDK gets the meeting id from its server.
        if (callback != null) callback.success("m" + java.util.UUID.randomUUID().toString().replace("-", ""));
    }

    public void saveToList(String userId, int type, String id, String data, IXHResultCallback callback) {
        if (callback != null) callback.success(id);
    }

    public void joinMeeting(String meetingId, IXHResultCallback callback) {
        // Succeeds at once with the given id, and no member or media follows, unlike the SDK,
        // which connects to the meeting.
        if (callback != null) callback.success(meetingId);
    }

    public void leaveMeeting(String meetingId, IXHResultCallback callback) {
        if (callback != null) callback.success(meetingId);
    }

    public void kickMember(String meetingId, String memberId, IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void attachPlayerView(String userId, StarPlayer player, boolean isBig) {
    }

    public void changeToSmall(String userId) {
    }
}
