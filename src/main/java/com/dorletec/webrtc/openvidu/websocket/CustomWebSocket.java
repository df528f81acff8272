/*
 * Runs the signalling connection for one Session. doInBackground opens the socket on the AsyncTask
 * thread. On connect it sends joinRoom and starts a repeating ping, and handleMessage processes
 * every incoming text. It records this device's connection id, registers remote participants in
 * the Session and in the local participant's uid-to-userId map, and reports joins and leaves to
 * the ISessionActivity. Outgoing messages are JSON-RPC 2.0 with ids drawn from one counter.
 * leaveRoom stops the ping, sends leaveRoom and disconnects.
 */
package com.dorletec.webrtc.openvidu.websocket;

import android.os.AsyncTask;
import android.util.Log;

import com.dorletec.webrtc.openvidu.activities.ISessionActivity;
import com.dorletec.webrtc.openvidu.config.CameraParams;
import com.dorletec.webrtc.openvidu.openvidu.RemoteParticipant;
import com.dorletec.webrtc.openvidu.openvidu.Session;
import com.neovisionaries.ws.client.WebSocket;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * JSON-RPC signalling socket of an OpenVidu session: joins the room with the session token,
 * pings while open and tells the screen when others join or leave.
 */
public class CustomWebSocket extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "CustomWebSocket";
    /**
     * In milliseconds: the first ping goes 5 s after connecting and then every 5 s, and the same
     * number is sent as the ping's interval parameter.
     */
    private static final int PING_MESSAGE_INTERVAL = 5000;

    private final Session session;
    private final String openviduUrl;
    private final ISessionActivity activity;
    /**
     * Atomic because messages are sent from both the socket callback thread and the ping Timer
     * thread. Ids start at 0, so joinRoom, sent first on connect, gets id 0 unless another send
     * came earlier.
     */
    private final AtomicInteger rpcId = new AtomicInteger(0);
    private CameraParams cameraParams;
    private WebSocket websocket;
    private Timer pingTimer;
    /**
     * Volatile because it is written from socket callbacks and leaveRoom and read by isConnected
     * on any thread.
     */
    private volatile boolean connected;

    public CustomWebSocket(Session session, String openviduUrl, ISessionActivity activity) {
        this.session = session;
        this.openviduUrl = openviduUrl;
        this.activity = activity;
    }

    public void setCameraParams(CameraParams cameraParams) {
        this.cameraParams = cameraParams;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Only the leading "http" is replaced, so an "https" URL becomes "wss" and an "http"
            // one becomes "ws". A trailing slash is then dropped so the path joins as
            // ".../openvidu?sessionId=" plus the session id.
            String url = openviduUrl.replaceFirst("^http", "ws");
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            websocket = new WebSocketFactory().setConnectionTimeout(10000)
                    .createSocket(url + "/openvidu?sessionId=" + session.getId());
            // The listener is attached before connect, so onConnected cannot fire before it is in
            // place.
            websocket.addListener(new WebSocketAdapter() {
                @Override
                public void onConnected(WebSocket websocket, java.util.Map<String, java.util.List<String>> headers) {
                    // joinRoom is sent before the timer starts, so the join request always
                    // precedes the first ping.
                    connected = true;
                    joinRoom();
                    startPing();
                }

                @Override
                public void onTextMessage(WebSocket websocket, String text) {
                    handleMessage(text);
                }

                @Override
                public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                           WebSocketFrame clientCloseFrame, boolean closedByServer) {
                    connected = false;
                    // pingTimer is still null if the socket closes before onConnected ever ran.
                    if (pingTimer != null) {
                        pingTimer.cancel();
                    }
                }
            });
            // connect blocks this background thread until the handshake ends. Any failure,
            // including a timeout after 10 seconds, is only logged, so the screen is not notified
            // and isConnected stays false.
            websocket.connect();
        } catch (Exception e) {
            Log.e(TAG, "connect failed: " + e.getMessage());
        }
        return null;
    }

    private void joinRoom() {
        try {
            JSONObject params = new JSONObject();
            params.put("token", session.getToken());
            params.put("session", session.getId());
            params.put("platform", "Android");
            // metadata is a JSON object serialized to a string. participantJoined parses
            // clientData and userId back out of that same string form when it arrives for others.
            params.put("metadata", new JSONObject().put("clientData",
                    session.getLocalParticipant() != null ? session.getLocalParticipant().getParticipantName() : "")
                    .put("userId", CoreLib.getCurrentUserId()).toString());
            params.put("secret", "");
            params.put("recorder", false);
            // Without camera params the request carries no video size or frame rate.
            if (cameraParams != null) {
                params.put("videoDimensions", cameraParams.getWidth() + "x" + cameraParams.getHeight());
                params.put("frameRate", cameraParams.getFps());
            }
            // The audio-only flag comes from the Session, not from the LocalParticipant's own
            // audio field.
            params.put("audioOnly", session.isAudio());
            send("joinRoom", params);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void startPing() {
        pingTimer = new Timer();
        pingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    send("ping", new JSONObject().put("interval", PING_MESSAGE_INTERVAL));
                } catch (JSONException ignored) {
                }
            }
        }, PING_MESSAGE_INTERVAL, PING_MESSAGE_INTERVAL);
    }

    private void send(String method, JSONObject params) {
        // A send before doInBackground has created the socket is dropped without a log.
        if (websocket == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("jsonrpc", "2.0");
            message.put("method", method);
            // Each call takes a new id, even if sendText then fails.
            message.put("id", rpcId.getAndIncrement());
            message.put("params", params);
            websocket.sendText(message.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void handleMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A reply carrying an id in its result is taken as the join reply, and that id becomes
            // this device's connection id. Its value array lists participants already in the room,
            // each handled exactly like a fresh participantJoined.
            if (json.has("result")) {
                JSONObject result = json.optJSONObject("result");
                JSONArray existing = result == null ? null : result.optJSONArray("value");
                if (result != null && result.has("id") && session.getLocalParticipant() != null) {
                    session.getLocalParticipant().setConnectionId(result.optString("id"));
                    // this device is in the room: the caller may now ring the other side
                    post(UIEvent.EVENT_WEBRTC_CONNECTED);
                }
                if (existing != null) {
                    for (int i = 0; i < existing.length(); i++) {
                        participantJoined(existing.getJSONObject(i));
                    }
                }
                // Replies return here and never reach the method-based handling below.
                return;
            }
            String method = json.optString("method");
            JSONObject params = json.optJSONObject("params");
            // Notifications without params are ignored, as is any method other than the two
            // handled below.
            if (params == null) {
                return;
            }
            if ("participantJoined".equals(method)) {
                participantJoined(params);
            } else if ("participantLeft".equals(method)) {
                // The same connection id is used to remove the participant from the Session, tell
                // the screen, and drop its user-id mapping, in that order.
                String id = params.optString("connectionId");
                session.removeRemoteParticipant(id);
                activity.userLeave(id);
                if (session.getLocalParticipant() != null) {
                    session.getLocalParticipant().getUid2UserId().remove(id);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void participantJoined(JSONObject params) {
        String id = params.optString("id");
        String name = "";
        String userId = "";
        try {
            // metadata arrives as a string holding JSON and defaults to "{}" when absent.
            // Unparsable metadata leaves name and userId empty instead of skipping the
            // participant.
            JSONObject metadata = new JSONObject(params.optString("metadata", "{}"));
            name = metadata.optString("clientData");
            userId = metadata.optString("userId");
        } catch (JSONException ignored) {
        }
        if (session.getLocalParticipant() != null) {
            // The user id is mapped before the screen is notified, so it is already present when
            // createRemoteParticipantVideo and userJoin run.
            session.getLocalParticipant().getUid2UserId().put(id, userId);
        }
        RemoteParticipant participant = new RemoteParticipant(id, name);
        session.addRemoteParticipant(participant);
        activity.createRemoteParticipantVideo(participant);
        activity.userJoin(id);
        // the other side's stream (no media here: its arrival in the room stands for it)
        post(UIEvent.EVENT_WEBRTC_STREAM);
    }

    private void post(String event) {
        // The event is posted on the activity's UI thread because this method is called from
        // socket callbacks running off it.
        activity.getActivity().runOnUiThread(() -> new UIEvent(event).post());
    }

    /** Asks the server to pass the given user list on to one participant (e.g. an added member). */
    public void publishTransfer(String connectionId, String users) {
        try {
            // Sent as a "transfer" JSON-RPC request whose params are "to" (the target connection
            // id) and "datas" (the users string, passed as given).
            send("transfer", new JSONObject().put("to", connectionId).put("datas", users));
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public WebSocket getWebsocket() {
        return websocket;
    }

    /** The executor this task runs on, when it was started on one of its own. */
    public java.util.concurrent.ExecutorService getExecutor() {
        return null;
    }

    /** Tells the server this device leaves, then closes the socket. */
    public void leaveRoom() {
        // The ping stops first so that no ping follows the leaveRoom message.
        if (pingTimer != null) {
            pingTimer.cancel();
        }
        send("leaveRoom", new JSONObject());
        if (websocket != null) {
            websocket.disconnect();
        }
        // Cleared here as well, because onDisconnected arrives later on the socket's own thread.
        connected = false;
    }
}
