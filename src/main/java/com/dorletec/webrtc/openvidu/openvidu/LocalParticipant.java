package com.dorletec.webrtc.openvidu.openvidu;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;

/**
 * This device in an OpenVidu session: its preview renderer, microphone state and camera. Media
 * capture is a stand-in here; the camera calls report their outcome through the given handlers.
 */
public class LocalParticipant extends Participant {
    private final Context context;
    private final Session session;
    private SurfaceViewRenderer localVideoView;
    private SurfaceViewRenderer remoteVideoView;
    private boolean audio;
    private boolean sendConnected;
    /** Connection id of each remote participant to its user id. */
    private final ConcurrentHashMap<String, String> uid2UserId = new ConcurrentHashMap<>();
    /** Peer connection to each remote participant, by connection id. */
    private final ConcurrentHashMap<String, PeerConnection> mPeerConnection = new ConcurrentHashMap<>();

    public LocalParticipant(String participantName, Session session, Context context, SurfaceViewRenderer localVideoView, boolean isAudio) {
        super(null, participantName);
        this.session = session;
        this.context = context;
        this.localVideoView = localVideoView;
        this.audio = isAudio;
        session.setLocalParticipant(this);
    }

    public void initSurfaceView(SurfaceViewRenderer localView, SurfaceViewRenderer remoteView) {
        this.localVideoView = localView;
        this.remoteVideoView = remoteView;
    }

    public SurfaceViewRenderer getLocalVideoView() {
        return localVideoView;
    }

    public void setLocalVideoView(SurfaceViewRenderer localVideoView) {
        this.localVideoView = localVideoView;
    }

    /** Swaps which renderer shows this device and which shows the other side. */
    public void switchLocalRemoteCamera() {
        SurfaceViewRenderer local = localVideoView;
        localVideoView = remoteVideoView;
        remoteVideoView = local;
    }

    public void switchCameraCustom(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (handler != null) {
            handler.onCameraSwitchDone(false);
        }
    }

    public void stopCameraConnecting(CameraVideoCapturer.CameraEventsHandler handler) {
        if (handler != null) {
            handler.onCameraClosed();
        }
    }

    public ConcurrentHashMap<String, String> getUid2UserId() {
        return uid2UserId;
    }

    public ConcurrentHashMap<String, PeerConnection> getmPeerConnection() {
        return mPeerConnection;
    }

    /** Whether this device's stream is being sent to the room. */
    public void setSendConnected(boolean sendConnected) {
        this.sendConnected = sendConnected;
    }

    public boolean isSendConnected() {
        return sendConnected;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public Context getContext() {
        return context;
    }

    public Session getSession() {
        return session;
    }
}
