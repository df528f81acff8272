/*
 * Contract a video-session screen implements so session code can tell it about users joining,
 * leaving or transferring. Session code also hands it remote participants and media streams to
 * render, reaches its renderers, container and activity, and asks it to request permissions or
 * leave.
 */
package com.dorletec.webrtc.openvidu.activities;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorletec.webrtc.openvidu.openvidu.RemoteParticipant;

import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;

public interface ISessionActivity {

    void userJoin(String userId);

    void userLeave(String userId);

    void userTransfer(String userId);

    String getFriendId();

    FrameLayout getViewContainer();

    void createRemoteParticipantVideo(RemoteParticipant participant);

    void setRemoteMediaStream(MediaStream stream, RemoteParticipant remoteParticipant);

    SurfaceViewRenderer getRemoteSurfaceView();

    SurfaceViewRenderer getLocalView();

    void viewToConnectedState();

    void askForPermissions();

    Activity getActivity();

    void leaveSession();
}
