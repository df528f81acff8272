/*
 * CustomWebSocket creates one per participantJoined message from its connection id and clientData
 * name, and Session stores it by that id. The view, renderer and label are not set by the
 * constructor, so their getters return null until the setters are called.
 */
package com.dorletec.webrtc.openvidu.openvidu;

import android.view.View;
import android.widget.TextView;

import org.webrtc.SurfaceViewRenderer;

/**
 * The other side of a call: the view row, renderer and name label it is shown with.
 */
public class RemoteParticipant extends Participant {
    private View view;
    private SurfaceViewRenderer videoView;
    private TextView participantNameText;

    public RemoteParticipant(String connectionId, String participantName) {
        super(connectionId, participantName);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public SurfaceViewRenderer getVideoView() {
        return videoView;
    }

    public void setVideoView(SurfaceViewRenderer videoView) {
        this.videoView = videoView;
    }

    public TextView getParticipantNameText() {
        return participantNameText;
    }

    public void setParticipantNameText(TextView participantNameText) {
        this.participantNameText = participantNameText;
    }
}
