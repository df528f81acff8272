// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHConstants): media and meeting types.
package com.starrtc.starrtcsdk.api;

public class XHConstants {
    public enum XHRtcMediaTypeEnum {
        STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO, STAR_RTC_MEDIA_TYPE_AUDIO_ONLY
    }

    public enum XHMeetingType {
        XHMeetingTypeGlobalPublic
    }
}
