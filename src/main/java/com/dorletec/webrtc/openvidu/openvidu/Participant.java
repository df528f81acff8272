/*
 * Base of LocalParticipant and RemoteParticipant. Its constructor is package-private, so only
 * classes in this package can extend it. The connection id may start null and be set later, as the
 * local participant's is once the join reply arrives.
 */
package com.dorletec.webrtc.openvidu.openvidu;

import org.webrtc.VideoTrack;

/**
 * A member of an OpenVidu session: its connection id, its name and its video track.
 */
public abstract class Participant {
    protected String connectionId;
    protected String participantName;
    protected VideoTrack videoTrack;

    Participant(String connectionId, String participantName) {
        this.connectionId = connectionId;
        this.participantName = participantName;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    public void setVideoTrack(VideoTrack videoTrack) {
        this.videoTrack = videoTrack;
    }
}
