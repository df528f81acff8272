/*
 * Keeps one WebSocket to connectUrl alive as a sticky service. startConnect opens it
 * asynchronously, and WsListener drives the rest: onConnected marks the link up and starts a
 * 30-second heartbeat; onConnectError and onDisconnected mark it down and call reConnect, which
 * retries with back-off; onTextMessage counts any text as a heartbeat reply before passing it to
 * the subclass. Instance flags (connected, isReConnect, mStatus, reconnectCount) and static ones
 * (HAS_HEART_RECEIVE, HEART_NOT_RECEIVE_TIME, CoreLib.socket_im_connected) carry the shared state,
 * and each up or down change posts event_socket_change_state.
 */
package dorletec.com.immodule.socket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.socket.WebSocketHelper;
import dorletec.com.immodule.socket.WsStatus;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class LongConnService extends Service {
    public String TAG = LongConnService.class.getSimpleName();
    protected static final int TYPE_IM = 1;
    private static final int FRAME_QUEUE_SIZE = 5;
    public static int CONNECT_TIMEOUT = 20000;//连接超时时间
    protected int type = TYPE_IM;
    protected String connectUrl;
    private WebSocket webSocket;
    private WsStatus mStatus;    //连接状态
    private WsListener mListener; //WebSocket监听器
    /**
     * Static, so shared by every instance. HAS_HEART_RECEIVE turns true once any text arrives
     * after the last heartbeat was sent, and HEART_NOT_RECEIVE_TIME counts heartbeats sent with no
     * text in between.
     */
    public static boolean HAS_HEART_RECEIVE;
    public static int HEART_NOT_RECEIVE_TIME;
    private static final long HEART_INTERVAL = 30;
    private Subscription heartSubscription;
    private long minInterval = 10000;
    private long maxInterval = 60000;
    private Handler mHandler = new Handler();
    private int reconnectCount = 0;
    private boolean connected = false;
    private boolean isReConnect = true;

    /**
     * Called for every incoming text; resetting the counter here keeps startHeartInterval from
     * tearing the link down.
     */
    public static void hasReceiveHeart() {
        HEART_NOT_RECEIVE_TIME = 0;
        HAS_HEART_RECEIVE = true;
        CoreLib.socket_im_connected = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(TAG, "onCreate()............");
        mListener = new WsListener();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i(TAG, "onStartCommand()............");
        if (mListener == null) {
            mListener = new WsListener();
        }
        startConnect();
        // START_STICKY asks the system to restart the service after it is killed, which runs
        // onStartCommand and startConnect again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy()............");
        if (heartSubscription != null) {
            heartSubscription.unsubscribe();
        }
        disConnect();
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void disConnect() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        // isReConnect is cleared so that any error or disconnect callback that still arrives does
        // not call reConnect; delayed reconnects queued on mHandler were removed just above.
        isReConnect = false;
        connected = false;
        CoreLib.socket_im_connected = connected;
        new UIEvent("event_socket_change_state").setMessage("start").post();
        if (null != webSocket) {
            setStatus(WsStatus.DISCONNECT);
            cancelReconnect();
            webSocket.disconnect();
            webSocket.clearListeners();
            webSocket = null;
        }
    }


    private void cancelReconnect() {
        reconnectCount = 0;
    }

    /**
     * Guards run in order: with no current user the status becomes DISCONNECT; with no network it
     * returns silently; an open socket only marks CONNECT_SUCCESS; a connect already in progress
     * is left alone. Only when connected is false is a stale socket dropped and a new one started.
     * Synchronized so that two calls cannot both create a socket.
     */
    private synchronized void startConnect() {
        if (TextUtils.isEmpty(CmeIM.getInstance().getCurrentUserId())) {
            setStatus(WsStatus.DISCONNECT);
            return;
        }

        if (!NetworkUtils.isAvailable(this)) {
            return;
        }

        isReConnect = true;
        if (webSocket != null && webSocket.isOpen()) {//先判断连接
            setStatus(WsStatus.CONNECT_SUCCESS);
            return;
        }

        if (getStatus() == WsStatus.CONNECTING) {
            return;
        }

        if (connected == false) {
            if (null != webSocket) {
                webSocket.disconnect();
                webSocket = null;
            }
            try {
                Log.i(TAG, "第一次连接: " + connectUrl);
                webSocket = createWebSocket();
                setStatus(WsStatus.CONNECTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public WsStatus getStatus() {
        return mStatus;
    }

    /**
     * connectAsynchronously returns at once, and the outcome arrives later in mListener's
     * onConnected or onConnectError. If createSocket throws, startConnect leaves the status
     * unchanged and reConnect sets CONNECT_FAIL.
     */
    private WebSocket createWebSocket() throws IOException {
        LogUtils.i(TAG, "创建连接：createWebSocket()");
        return new WebSocketFactory().createSocket(connectUrl, CONNECT_TIMEOUT)
                .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                .addListener(mListener)//添加回调监听
                .connectAsynchronously();//异步连接
    }

    private void setStatus(WsStatus mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Schedules at most one delayed attempt. Without network it gives up and clears isReConnect,
     * so only a later startConnect resumes. Setting CONNECTING makes startConnect and further
     * reConnect calls skip while the delay runs.
     */
    private void reConnect() {
        if (!NetworkUtils.isAvailable(this)) {
            reconnectCount = 0;
            isReConnect = false;
            Log.i(TAG, "重连失败网络不可用");
            return;
        }

        // The listener clears this flag just before calling, so this skips only when text arrived
        // in between.
        if (HAS_HEART_RECEIVE) {//已收到心跳，暂不重连
            return;
        }

        if (webSocket != null && !webSocket.isOpen() && getStatus() != WsStatus.CONNECTING
                && connected == false) {
            setStatus(WsStatus.CONNECTING);
            // Counts 0 to 3 wait 10 s. From 4 on, the wait is (count - 2) × 10 s: 4 gives 20 s, 6
            // gives 40 s and 8 gives 60 s, while 9 or more would exceed 60 s and is capped.
            long reconnectTime = minInterval;
            int count = reconnectCount;
            if (count > 3) {
                count = count - 2;
                reconnectTime = minInterval * count;
                if (reconnectTime > maxInterval) {
                    reconnectTime = maxInterval;
                }
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A socket that opened in the meantime and reports connected is kept;
                        // otherwise the old one is dropped and replaced.
                        if (LongConnService.this.webSocket.isOpen()) {
                            if (isConnect()) {
                                return;
                            }
                        }
                        if (null != webSocket) {
                            webSocket.disconnect();
                            webSocket = null;
                        }
                        webSocket = createWebSocket();
                        // Raises the count that lengthens the next delay; cancelReconnect resets
                        // it on success or disconnect.
                        reconnectCount++;

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The field was already nulled, so no listener fires, and reConnect's null
                        // check stops further tries until startConnect runs again.
                        setStatus(WsStatus.CONNECT_FAIL);
                    }
                }
            }, reconnectTime);
        }
    }

    private boolean isConnect() {
        return connected;
    }

    /**
     * Runs on the main thread every 30 s, sending a beat on the given socket and counting it. With
     * no text at all, ticks 1 to 4 raise the count to 4, so the fifth tick, about 150 s after
     * connecting, finds 4 > 3 and tears the link down.
     */
    private void startHeartInterval(WebSocket webSocket) {

        if (HEART_NOT_RECEIVE_TIME > 3) {
            connected = false;
            CoreLib.socket_im_connected = connected;
            new UIEvent("event_socket_change_state").setMessage("start").post();
            if (heartSubscription != null) {
                heartSubscription.unsubscribe();
            }
            // Listeners are cleared first, so recovery goes through the startConnect call below
            // instead of through the listener's reConnect.
            if (this.webSocket != null) {
                this.webSocket.clearListeners();
                this.webSocket.disconnect();
                this.webSocket = null;
            }
            HEART_NOT_RECEIVE_TIME = 0;
            startConnect();
            return;
        }
        CmeIM.hearBeat(webSocket, CmeIM.getInstance().getCurrentUserId());
        HEART_NOT_RECEIVE_TIME++;
        HAS_HEART_RECEIVE = false;
    }

    public abstract void processTextMessage(String text);


    private class WsListener extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);

            Log.i(TAG, "连接成功：" + System.currentTimeMillis());
            long lastTime = System.currentTimeMillis();
            SharedPreferencesUtil.getInstance().put("socketSucTime", lastTime);

            connected = true;
            CoreLib.socket_im_connected = connected;
            new UIEvent("event_socket_change_state").setMessage("stop").post();
            setStatus(WsStatus.CONNECT_SUCCESS);
            cancelReconnect();

            if (type == TYPE_IM) {
                WebSocketHelper.getInstance().build(websocket);
            }


            if (type == TYPE_IM) {
                WebSocketHelper.getInstance().requestConnect(websocket, CmeIM.getInstance().getCurrentUserId());
                // The first tick comes after HEART_INTERVAL seconds, and observeOn moves
                // startHeartInterval onto the main thread.
                heartSubscription = Observable
                        .interval(HEART_INTERVAL, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<Long>() {
                            @Override
                            public void onNext(Long tick) {
                                startHeartInterval(websocket);
                            }
                        });
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            exception.printStackTrace();
            Log.i(TAG, "连接错误: " + exception.getMessage());
            HAS_HEART_RECEIVE = false;
            setStatus(WsStatus.CONNECT_FAIL);
            connected = false;
            CoreLib.socket_im_connected = connected;
            new UIEvent("event_socket_change_state").setMessage("start").post();
            if (isReConnect) {
                reConnect();
            }
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            Log.i(TAG, "断开连接");
            HAS_HEART_RECEIVE = false;
            connected = false;
            CoreLib.socket_im_connected = connected;
            new UIEvent("event_socket_change_state").setMessage("start").post();
            if (heartSubscription != null) {
                heartSubscription.unsubscribe();
            }
            setStatus(WsStatus.CONNECT_FAIL);
            if (isReConnect) {
                reConnect();
            }

        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            //收到任何数据就说明socket是可用的
            hasReceiveHeart();
            LogUtils.logL(TAG, text);
            processTextMessage(text);
        }
    }
}
