/*
 * Android service that keeps the user logged in to the XHClient audio/video SDK. Each start
 * command runs initFree. When XHClient reports the user is offline, initFree registers this
 * service on AEvent for call, message, logout, kick and connection-loss events. It then sets the
 * server URLs from IMConstant, initializes the SDK for CoreLib's current user, attaches the SDK
 * manager listeners once per process, and logs in. dispatchEvent reacts to those events: a logout
 * removes the listeners and stops the service, while a kick or a dropped connection starts a new
 * free login. The static logout() logs out and then starts the service again, which runs initFree
 * once more.
 */
package dorletec.com.immodule.meet.sevice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import dorletec.com.immodule.meet.listener.DemoVideoSourceCallback;
import dorletec.com.immodule.meet.listener.XHChatManagerListener;
import dorletec.com.immodule.meet.listener.XHGroupManagerListener;
import dorletec.com.immodule.meet.listener.XHLoginManagerListener;
import dorletec.com.immodule.meet.listener.XHVoipManagerListener;
import dorletec.com.immodule.meet.listener.XHVoipP2PManagerListener;
import dorletec.com.immodule.meet.utils.AEvent;
import dorletec.com.immodule.meet.utils.IEventListener;
import dorletec.com.immodule.utils.IMConstant;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.starrtc.starrtcsdk.api.XHClient;
import com.starrtc.starrtcsdk.api.XHCustomConfig;
import com.starrtc.starrtcsdk.apiInterface.IXHErrorCallback;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;
import com.starrtc.starrtcsdk.core.videosrc.XHVideoSourceManager;

public class KeepLiveService extends Service implements IEventListener{

    /**
     * Cached online flag. It is refreshed from XHClient at the start of initFree and set true in
     * the login callbacks.
     */
    private boolean isLogin = false;

    /**
     * Static so it outlives a single service instance; a recreated service does not attach a
     * second set of SDK manager listeners for the same process.
     */
    private static boolean managerListenersAdded = false;

    public KeepLiveService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the AEvent registrations so a destroyed instance stops receiving dispatchEvent
        // calls.
        removeListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, including the restart from logout(); initFree skips all
        // work when the SDK already reports the user online.
        initSDK();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initSDK(){
        initFree();
    }

    private void initFree(){

        LogUtils.d("initFree");
        isLogin = XHClient.getInstance().getIsOnline();
        // Everything below, including the AEvent registration, happens only on this offline path.
        if (!isLogin) {
            //如果不在运行中，打开监听
            addListener();
            // The server URLs are set before initSDKForFree so that initialization uses them.
            XHCustomConfig xhCustomConfig = XHCustomConfig.getInstance(this);
            xhCustomConfig.setLogEnable(true);
            xhCustomConfig.setChatroomServerUrl(IMConstant.IMVoipConstant.CHATROOM_SERVER_URL);
            xhCustomConfig.setLiveSrcServerUrl(IMConstant.IMVoipConstant.LIVE_SRC_SERVER_URL);
            xhCustomConfig.setLiveVdnServerUrl(IMConstant.IMVoipConstant.LIVE_VDN_SERVER_URL);
            xhCustomConfig.setImServerUrl(IMConstant.IMVoipConstant.IM_SERVER_URL);
            xhCustomConfig.setVoipServerUrl(IMConstant.IMVoipConstant.VOIP_SERVER_URL);

            // A reported init error is only logged; the login call below is still made.
            xhCustomConfig.initSDKForFree(CoreLib.getCurrentUserId(), new IXHErrorCallback() {
                @Override
                public void error(String s, Object o) {
                    LogUtils.e("aijie", "音视频SDK初始化结果：" + "error:" + s);
                }
            },new Handler());

            //回调监听
            if (!managerListenersAdded) {
                // Set before the listeners are added, so later offline restarts in the same
                // process skip this block.
                managerListenersAdded = true;
                XHClient.getInstance().getChatManager().addListener(new XHChatManagerListener());

                XHClient.getInstance().getGroupManager().addListener(new XHGroupManagerListener());

                XHClient.getInstance().getVoipManager().addListener(new XHVoipManagerListener());

                XHClient.getInstance().getVoipP2PManager().addListener(new XHVoipP2PManagerListener());

                XHClient.getInstance().getLoginManager().addListener(new XHLoginManagerListener());
            }

            // Unlike the manager listeners, the video source callback is set again on every
            // offline start.
            XHVideoSourceManager.getInstance().setVideoSourceCallback( new DemoVideoSourceCallback());
            //登录
            XHClient.getInstance().getLoginManager().loginFree(new IXHResultCallback() {

                @Override
                public void success(Object data) {

                    LogUtils.d("aijie", "loginSuccess");
                    // Written from the SDK callback; only the online check in initFree reads it.
                    isLogin =true;
                }

                @Override
                public void failed(String errMsg) {
                    //登录失败
                    LogUtils.d("aijie", "loginFailed "+errMsg);
                }
            });
        }

    }

    /**
     * 注销
     */
    public static void logout(Context context){
        // Logs out first, then starts the service so that initFree runs again for a new login.
        XHClient.getInstance().getLoginManager().logout();
        Intent intent = new Intent(context,KeepLiveService.class);
        context.startService(intent);
    }

    @Override
    public void dispatchEvent(String aEventID, boolean success, Object eventObj) {
        // Two-step mapping: the event id becomes an int code, with -1 for unknown ids. Only codes
        // 7, 8 and 9 lead to an action in the second switch.
        int event = -1;
        switch (aEventID) {
            case "AEVENT_VOIP_REV_CALLING":
                event = 0;
                break;
            case "AEVENT_VOIP_REV_CALLING_AUDIO":
                event = 1;
                break;
            case "AEVENT_VOIP_P2P_REV_CALLING":
                event = 2;
                break;
            case "AEVENT_VOIP_P2P_REV_CALLING_AUDIO":
                event = 3;
                break;
            case "AEVENT_C2C_REV_MSG":
                event = 4;
                break;
            case "AEVENT_REV_SYSTEM_MSG":
                event = 5;
                break;
            case "AEVENT_GROUP_REV_MSG":
                event = 6;
                break;
            case "AEVENT_LOGOUT":
                event = 7;
                break;
            case "AEVENT_USER_KICKED":
                event = 8;
                break;
            case "AEVENT_CONN_DEATH":
                event = 9;
                break;
            default:
                break;
        }
        switch (event){
            case 7: //退出登陆
                // Listeners are removed before stopSelf; onDestroy calls removeListener again.
                removeListener();
                this.stopSelf();
                break;
            case 8: //踢出登陆
            case 9: //连接断开
                // Being kicked or losing the connection triggers a login without reinitializing
                // the SDK. A failed attempt leaves isLogin unchanged and is not retried here.
                XHClient.getInstance().getLoginManager().loginFree(new IXHResultCallback() {
                    @Override
                    public void success(Object data) {
                        isLogin =true;
                    }

                    @Override
                    public void failed(String errMsg) {
                    }
                });
                break;
        }
    }

    private void addListener(){
        // Each id here routes to dispatchEvent on this instance until removeListener runs.
        AEvent.addListener("AEVENT_LOGOUT", this);
        AEvent.addListener("AEVENT_VOIP_REV_CALLING", this);
        AEvent.addListener("AEVENT_VOIP_REV_CALLING_AUDIO", this);
        AEvent.addListener("AEVENT_VOIP_P2P_REV_CALLING", this);
        AEvent.addListener("AEVENT_C2C_REV_MSG", this);
        AEvent.addListener("AEVENT_REV_SYSTEM_MSG", this);
        AEvent.addListener("AEVENT_GROUP_REV_MSG", this);
        AEvent.addListener("AEVENT_USER_KICKED", this);
        AEvent.addListener("AEVENT_CONN_DEATH", this);
    }

    private void removeListener(){
        // Mirrors addListener id for id, so onDestroy or a logout event leaves no registration
        // behind.
        AEvent.removeListener("AEVENT_LOGOUT", this);
        AEvent.removeListener("AEVENT_VOIP_REV_CALLING", this);
        AEvent.removeListener("AEVENT_VOIP_REV_CALLING_AUDIO", this);
        AEvent.removeListener("AEVENT_VOIP_P2P_REV_CALLING", this);
        AEvent.removeListener("AEVENT_C2C_REV_MSG", this);
        AEvent.removeListener("AEVENT_REV_SYSTEM_MSG", this);
        AEvent.removeListener("AEVENT_GROUP_REV_MSG", this);
        AEvent.removeListener("AEVENT_USER_KICKED", this);
        AEvent.removeListener("AEVENT_CONN_DEATH", this);
    }

}
