/*
 * Singleton that drives a one-to-one OpenVidu call: createAndJoinRoom or joinRoom builds a Session
 * and LocalParticipant, using the user's CoreLib session as the token, and opens a CustomWebSocket
 * to CoreLib's base URL. Camera, audio and view controls then act on that shared session.
 * Call-signalling methods such as connect, hangup, cancel and busy only forward to the single
 * registered OpenViduVoipListener. The listener and session stay in fields until leaveSession or
 * release clears them; after that isVoid reports true, and a new listener must be set before
 * callbacks reach anyone.
 */
package dorletec.com.immodule.meet.viducall.manager;

import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.MySubscribe;
import com.dorletec.webrtc.openvidu.activities.ISessionActivity;
import com.dorletec.webrtc.openvidu.config.CameraParams;
import com.dorletec.webrtc.openvidu.config.OpenViduConfig;
import com.dorletec.webrtc.openvidu.openvidu.LocalParticipant;
import com.dorletec.webrtc.openvidu.openvidu.RemoteParticipant;
import com.dorletec.webrtc.openvidu.openvidu.Session;
import com.dorletec.webrtc.openvidu.utils.CustomHttpClient;
import com.dorletec.webrtc.openvidu.websocket.CustomWebSocket;

import io.openvidu.openvidu_android.R;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class OpenViduVoipManager {

    /**
     * Set while a camera switch is in progress and cleared by either switch callback or by a
     * thrown exception, so repeated taps are dropped rather than queued.
     */
    private boolean isSwitch = false;
    /**
     * Created lazily by getInstance; release clears the fields but keeps this instance.
     */
    private static OpenViduVoipManager instance;

    private static final String MEDIA_TYPE = "application/json; charset=utf-8";

    private static final String OPEN_VIDU_SECRET = "YOUR_OPENVIDU_SECRET";
    private static final String OPEN_VIDU_URL = CoreLib.getBaseUrl();
    private static final String TAG = "OpenViduVoipManager";
    /**
     * HTTP Basic header value built from the user name and the secret; trim removes the trailing
     * newline that Base64.DEFAULT appends.
     */
    private static final String BASIC_AUTH =
            "Basic " + Base64.encodeToString(("OPENVIDUAPP:" +
                    OPEN_VIDU_SECRET).getBytes(), Base64.DEFAULT).trim();
    private static final String API_1 = "/openvidu/api/sessions";
    private static final String API_2 = "/openvidu/api/sessions/%s/connection";

    private CustomHttpClient httpClient;
    private Session session;

    private OpenViduVoipListener mListener;

    private OpenViduVoipManager() {
    }


    /**
     * Synchronized so that two concurrent first calls cannot create two managers.
     */
    public static synchronized OpenViduVoipManager getInstance() {
        if (instance == null)
            instance = new OpenViduVoipManager();
        return instance;
    }

    /**
     * Only one listener is kept: setting a new one replaces the previous one, and passing null
     * silences all callbacks.
     */
    public void setOpenViduVoipListener(OpenViduVoipListener l) {
        mListener = l;
    }

    /**
     * 创建房间并加入
     * create room and join it
     */
    public void createAndJoinRoom(ISessionActivity activity, final String roomName, final boolean isAudio) {

        getToken(activity, roomName, isAudio);
    }

    /**
     * 加入房间
     * join room
     */
    public void joinRoom(final ISessionActivity activity, final String roomName, final boolean isAudio) {

        getToken(activity, roomName, isAudio);
    }

    public void connect() {
        if (mListener != null)
            mListener.receiveConnect();
    }

    public void hangup(String reason, String uuid) {
        if (mListener != null)
            mListener.receiveHangup(reason, uuid);
    }

    public void cancel(boolean toMe) {
        if (mListener != null)
            mListener.receiveRefused(toMe);
    }

    /**
     * A timeout is reported through receiveBusy, the same callback that busy uses.
     */
    public void timeout() {
        if (mListener != null)
            mListener.receiveBusy();
    }


    public void busy() {
        if (mListener != null)
            mListener.receiveBusy();
    }

    /**
     * True once release has cleared the listener, for example after leaveSession ended the
     * previous call.
     */
    public boolean isVoid(){//第一次通话过后被回收了
        return mListener == null;
    }


    public synchronized void leaveSession(MySubscribe<Object> l) {

        // With no session there is nothing to leave, so the subscriber gets a null value at once.
        if (session != null){
            session.leaveSession(l);
        }else {
            l.onNext(null);
        }

        if (httpClient != null)
            httpClient.dispose();
        // Runs right after leaveSession is called on the session, so the manager drops its
        // listener and session without waiting for the subscriber.
        release();
    }

        public void createRemoteParticipantVideo(ISessionActivity act, RemoteParticipant remoteParticipant) {
        // View work is posted to the activity's main looper, so this method can be called from a
        // non-UI thread.
        Handler mainHandler = new Handler(act.getActivity().getMainLooper());
        mainHandler.post(() -> {
            // The peer_video layout must hold a SurfaceViewRenderer at child 0 and the name
            // TextView at child 1; the casts below depend on that order.
            final View rowView = act.getActivity().getLayoutInflater().inflate(R.layout.peer_video, null);
            FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rowParams.setMargins(0, 0, 0, 0);
            rowView.setId(View.generateViewId());
            act.getViewContainer().addView(rowView, rowParams);

            ViewGroup vg = (ViewGroup) rowView;
            SurfaceViewRenderer videoView = (SurfaceViewRenderer) vg.getChildAt(0);
            remoteParticipant.setVideoView(videoView);
            videoView.setMirror(false);

            // Each remote view gets its own EGL context, which is created here and used to
            // initialise the renderer.
            EglBase rootEglBase = EglBase.create();
            videoView.init(rootEglBase.getEglBaseContext(), null);
            // Media-overlay Z-order draws this surface above the other surface views in the
            // container.
            videoView.setZOrderMediaOverlay(true);

            remoteParticipant.setParticipantNameText((TextView) vg.getChildAt(1));
            remoteParticipant.setView(rowView);

            remoteParticipant.getParticipantNameText().setText(remoteParticipant.getParticipantName());
            remoteParticipant.getParticipantNameText().setPadding(20, 3, 20, 3);
        });
    }

    /**
     * 设置代表对方的view的mediastream
     * @param act 当前活动
     * @param stream 对方的视频流
     * @param remoteParticipant 所绑定的代表对方的view
     */
    public void setRemoteMediaStream(ISessionActivity act, MediaStream stream, RemoteParticipant remoteParticipant) {
        // Only the first video track is used; a stream with no video track makes get(0) throw.
        VideoTrack vt = stream.videoTracks.get(0);
        remoteParticipant.setVideoTrack(vt);
        // The sink is attached on the calling thread, while visibility is changed on the UI thread
        // as Android requires for views.
        vt.addSink(remoteParticipant.getVideoView());
        act.getActivity().runOnUiThread(() -> remoteParticipant.getVideoView().setVisibility(View.VISIBLE));
    }

    /**
     * 使用当前会话的token加入房间
     *
     * @param roomName 房间号
     */
    private void getToken(ISessionActivity activity, String roomName, boolean isAudio) {

        // No token is requested from the server: the CoreLib session value is passed straight
        // through as the join token.
        joinRoom(activity, CoreLib.getSession(), roomName, isAudio);
    }

    /**
     * 连接失败回调
     * @param e 异常信息
     */
    private void connectionError(String e) {
        if (mListener != null)
            mListener.onConnectError(e);
    }

    /**
     * 创建会话和LocalParticipant并连接WebSocket
     *
     * @param token token
     * @param roomName 房间名，可为空
     */
    private void joinRoom(final ISessionActivity activity, String token, String roomName, boolean isAudio) {

        // The listener is told before the session exists, so onPreJoin can show a connecting
        // state.
        if (mListener != null)
            mListener.onPreJoin();

        /*
         * Create LocalParticipant
         * 创建LocalParticipant
         */
        session = new Session(roomName, token, activity.getViewContainer(), activity);
        session.setAudio(isAudio);

        // Camera width, height and frame rate come from OpenViduConfig for this activity and are
        // handed to the WebSocket.
        CameraParams params = OpenViduConfig.createCameraParams(activity.getActivity());
        Log.e("CustomWebSocketListener", params.getWidth() + "  height:" + params.getHeight() + "   fps:" + params.getFps());
        // The local participant is named after the current CoreLib user and is bound to the
        // activity's local view.
        LocalParticipant localParticipant = new LocalParticipant(CoreLib.getCurrentUserName(), session,
                activity.getActivity().getApplicationContext(), activity.getLocalView(), isAudio);
        localParticipant.initSurfaceView(activity.getLocalView(), activity.getRemoteSurfaceView());

        // Set up and connect WebSocket
        // 设置并连接WebSocket
        startWebSocket(activity, params);

        // onJoined fires as soon as startWebSocket returns, without waiting for any reply from the
        // socket, so it marks a started join rather than a confirmed one.
        if (mListener != null)
            mListener.onJoined();
    }

    /**
     * 连接WebSocket
     *
     * @param params 摄像机参数
     */
    private void startWebSocket(ISessionActivity activity, CameraParams params) {
        // The socket targets CoreLib's base URL, which was read once into OPEN_VIDU_URL when the
        // class loaded.
        CustomWebSocket webSocket = new CustomWebSocket(session, OPEN_VIDU_URL, activity);
        webSocket.setCameraParams(params);
        webSocket.execute();
        // Storing the socket makes it reachable through the session after this method returns.
        session.setWebSocket(webSocket);
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {//防止快速重复切换
        if (isSwitch){
            return;
        }
        // Without a session or local participant nothing happens, and isSwitch stays false.
        if (session != null && session.getLocalParticipant() != null)
            try {
                isSwitch = true;
                // The flag is set before the switch starts; the success and error callbacks both
                // reset it, and the catch resets it if the call itself throws.
                session.getLocalParticipant().switchCameraCustom(new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean b) {
                        isSwitch = false;
                    }

                    @Override
                    public void onCameraSwitchError(String s) {
                        isSwitch = false;
                    }
                });
            } catch (Exception e) {
                isSwitch = false;
            }
    }

    /**
     * 关闭摄像头
     */
    public void closeCamera() {
        // Stops the local camera; the events handler ignores every camera event.
        if (session != null && session.getLocalParticipant() != null)
            session.getLocalParticipant().stopCameraConnecting(new CameraVideoCapturer.CameraEventsHandler() {
                @Override
                public void onCameraError(String s) {

                }

                @Override
                public void onCameraDisconnected() {

                }

                @Override
                public void onCameraFreezed(String s) {

                }

                @Override
                public void onCameraOpening(String s) {

                }

                @Override
                public void onFirstFrameAvailable() {

                }

                @Override
                public void onCameraClosed() {

                }
            });
    }

    /**
     * 切换近端远端视频
     */
    public void switchLocalRemoteCamera() {
        // The field is copied to a local so that the checks and calls below see one session, even
        // if release clears the field in the meantime.
        Session s = session;
        if (s == null)
            return;
        LocalParticipant localParticipant = s.getLocalParticipant();
        // When a local participant exists, the swap is delegated to it and the method returns
        // here.
        if (localParticipant != null) {
            localParticipant.switchLocalRemoteCamera();
            return;
        }

        RemoteParticipant remoteParticipant = s.getRemoteParticipant();
        if (remoteParticipant == null || localParticipant == null)
            return;
        VideoTrack localVt = localParticipant.getVideoTrack();
        VideoTrack remoteVt = remoteParticipant.getVideoTrack();
        if (remoteVt == null)
            return;

        localVt.removeSink(localParticipant.getLocalVideoView());
        remoteVt.removeSink(remoteParticipant.getVideoView());

        SurfaceViewRenderer svr = localParticipant.getLocalVideoView();
        localParticipant.setLocalVideoView(remoteParticipant.getVideoView());
        remoteParticipant.setVideoView(svr);

        localVt.addSink(localParticipant.getLocalVideoView());
        remoteVt.addSink(remoteParticipant.getVideoView());
    }

    /**
     * isAudio is passed unchanged to LocalParticipant.setAudio; with no session or participant the
     * call does nothing.
     */
    public void muteAudio(boolean isAudio) {
        if (session != null && session.getLocalParticipant() != null) {
            session.getLocalParticipant().setAudio(isAudio);
        }
    }

    /**
     * Only drops references; it neither disposes the HTTP client nor leaves the session, which
     * leaveSession does before calling this.
     */
    public void release() {
        mListener = null;
        session = null;
        httpClient = null;
    }

    /**
     * Null before any join and after release.
     */
    public Session getSession() {
        return session;
    }
}
