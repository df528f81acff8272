/*
 * Holds the state of one call room, shared by the screen and CustomWebSocket. LocalParticipant
 * registers itself here from its own constructor. The socket reads the id, token and audio flag to
 * build its join request, and adds or removes RemoteParticipants as the server reports joins and
 * leaves. leaveSession ends the room by closing the socket and dropping every remote participant.
 */
package com.dorletec.webrtc.openvidu.openvidu;

import android.widget.FrameLayout;

import com.dorletec.webrtc.openvidu.activities.ISessionActivity;
import com.dorletec.webrtc.openvidu.websocket.CustomWebSocket;
import com.zenvatra.corelib.http.MySubscribe;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One OpenVidu session (a call room): the local participant, the remote ones keyed by connection
 * id, and the signalling socket.
 */
public class Session {
    private final String id;
    private final String token;
    private final FrameLayout viewsContainer;
    private final ISessionActivity activity;
    /**
     * LinkedHashMap keeps join order, so the "first" remote participant is the earliest one still
     * present. The map is guarded by synchronized access because socket callbacks reach it off the
     * main thread.
     */
    private final Map<String, RemoteParticipant> remoteParticipants = new LinkedHashMap<>();
    private LocalParticipant localParticipant;
    private CustomWebSocket websocket;
    private boolean audio;

    public Session(String id, String token, FrameLayout viewsContainer, ISessionActivity activity) {
        this.id = id;
        this.token = token;
        this.viewsContainer = viewsContainer;
        this.activity = activity;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public FrameLayout getViewsContainer() {
        return viewsContainer;
    }

    public ISessionActivity getActivity() {
        return activity;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public void setLocalParticipant(LocalParticipant localParticipant) {
        this.localParticipant = localParticipant;
    }

    /** The first remote participant, or null while nobody else is in the room. */
    public synchronized RemoteParticipant getRemoteParticipant() {
        return remoteParticipants.isEmpty() ? null : remoteParticipants.values().iterator().next();
    }

    public synchronized void addRemoteParticipant(RemoteParticipant participant) {
        // A repeated connection id replaces the earlier object but keeps that entry's original
        // position in the join order.
        remoteParticipants.put(participant.getConnectionId(), participant);
    }

    /**
     * Returns null for an unknown id, for example a participantLeft for someone who was never
     * added.
     */
    public synchronized RemoteParticipant removeRemoteParticipant(String connectionId) {
        return remoteParticipants.remove(connectionId);
    }

    public CustomWebSocket getWebSocket() {
        return websocket;
    }

    public void setWebSocket(CustomWebSocket websocket) {
        this.websocket = websocket;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    /** Leaves the room and closes the socket, then completes the subscriber with null. */
    public void leaveSession(MySubscribe<Object> subscriber) {
        // Clearing the field makes a second call skip leaveRoom, while the subscriber is still
        // given null and completed on every call.
        if (websocket != null) {
            websocket.leaveRoom();
            websocket = null;
        }
        synchronized (this) {
            remoteParticipants.clear();
        }
        if (subscriber != null) {
            subscriber.onNext(null);
            subscriber.onCompleted();
        }
    }
}
