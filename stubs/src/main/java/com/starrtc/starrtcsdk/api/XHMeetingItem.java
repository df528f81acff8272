// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHMeetingItem): a meeting to create.
package com.starrtc.starrtcsdk.api;

public class XHMeetingItem {
    private String meetingName;
    private XHConstants.XHMeetingType meetingType;

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingType(XHConstants.XHMeetingType meetingType) {
        this.meetingType = meetingType;
    }
}
