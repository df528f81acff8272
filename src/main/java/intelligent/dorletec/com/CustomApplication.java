/*
 * Sets up the app process at startup. It keeps a static handle to the running instance. In the
 * main process only, it initializes the core library, chooses the API, H5, file and
 * instant-messaging endpoints, and reads channel meta-data. Endpoints come from the first source
 * available: a server URL saved in shared preferences, then a BaseUrlModule built from JSON, then
 * the AppConstant defaults. Module configuration is then loaded for each process by name, and the
 * CoreLib login fields are reset on every start.
 */
package intelligent.dorletec.com;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.Choreographer;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ProcessUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.huawei.hms.push.HmsMessaging;

import intelligent.dorletec.com.module.BaseUrlModule;
import intelligent.dorletec.com.utils.AppConstant;

import java.util.List;

/**
 * 渠道信息从manifest meta-data 中读取：
 * appId 每一个打包渠道的appId
 * appPfId  每一个打包渠道的appPfId
 * appPfName 每一个打包渠道的appPfName
 */
public class CustomApplication extends MultiDexApplication {

    private  String sha1 = "B7:2F:8E:53:3C:88:53:49:3D:40:35:43:45:43:C0:2D:32:E0:61:A7";
    public static final String APP_ID ="YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private boolean x5InstallFlag = false;//X5是否已安装（可用）
    /**
     * Assigned first thing in onCreate, so getApplication returns null only before the framework
     * has created the application.
     */
    private static CustomApplication application;
    /**
     * True while a chat screen is open; push sounds stay off then.
     */
    public static boolean isChat;

    public static CustomApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        LogUtils.i("lmz","CustomApplication onCreate");
        // Endpoint and meta-data setup run only when the process name equals the package name, so
        // a ":channel" process skips them but still reaches initModules below.
        if(TextUtils.equals(ProcessUtils.getCurrentProcessName(this), getPackageName())){
            LogUtils.i("lmz","CustomApplication 是主进程");
            CoreLib.init(this);
            initLib();
            initPfId();
        }
        CoreLib.PermissionFlag=false;
        LogUtils.showLog(CoreLib.PermissionFlag);
        initModules();
        //应用未登录是清空
        CoreLib.userIdL = null;
        CoreLib.tokenL = null;
        CoreLib.ssoOpenidL = null;
        CoreLib.showMine = true;
        SharedPreferencesUtil.getInstance().put("isAppIdCreated","1");
    // With an empty current app ID, mdata is left unchanged rather than read from preferences.
    if(!TextUtils.isEmpty(CoreLib.getCurrentAppID())){
        CoreLib.mdata = SharedPreferencesUtil.getInstance().get(CoreLib.getCurrentAppID(),"");
    }
    }

    /**
     * postFrameCallback fires the callback once, on the next frame, and nothing here posts it
     * again.
     */
    private void startMonitoring() {
        // 获取Choreographer实例
        Choreographer choreographer = Choreographer.getInstance();

        // 注册帧回调
        choreographer.postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // 计算当前时间与lastFrameTime的间隔
                long currentTime = System.currentTimeMillis();
                long frameTime = currentTime - lastFrameTime;

                // 间隔大于 16ms，说明发生了卡顿
                if (frameTime > 16) {
                    LogUtils.e("------frameTime>16----------------"+System.currentTimeMillis());
                }

            }
        });
    }

    private long lastFrameTime = System.currentTimeMillis();

    private void clearCusData() {
        LogUtils.e("lmz","1632" +
                "CustomApplication 是主进程clear---"+SharedPreferencesUtil.getInstance().get("KEY_CLEAR_CONDATA1",true));
    }

    private void setAutoInitEnabled(boolean enabled){
        if(enabled){
            HmsMessaging.getInstance(CustomApplication.this).setAutoInitEnabled(true);
        }else {
            HmsMessaging.getInstance(CustomApplication.this).setAutoInitEnabled(false);
        }
    }

    private void initPfId(){
        // The three values are read but not stored here.
        ProductUtil.getMetaDataString(this,"appPfId");
        ProductUtil.getMetaDataString(this,"appId");
        ProductUtil.getMetaDataString(this,"appPfName");
    }

    public void initLib() {
        String url = SharedPreferencesUtil.getInstance().get("serverBeanUrl");
        LogUtils.e("---------KEY_SERVER_URL----------"+url);
        if (!TextUtils.isEmpty(url)) {
            if (url != null&&url.endsWith("/")) {
                url = url.substring(0,url.length()-1);
            }
            String h5Url;
            // Server URLs containing "cir" use the built-in H5 base. Any other URL uses the saved
            // H5 URL, or the API URL itself when none is saved.
            if (url.contains("cir")) {
                h5Url = AppConstant.BASE_H5_URL;
            } else {
                h5Url = SharedPreferencesUtil.getInstance().get("serverH5Url");
                if (TextUtils.isEmpty(h5Url)){
                    h5Url = url;
                }
            }
            CoreLib.initNet(url, h5Url);
            CoreLib.setBaseFileUrl(url);
            String webUrl = url + "/cme-im";
            String su;
            if (webUrl.startsWith("https")){
                su = webUrl.replace("https","wss");
            }else if (webUrl.startsWith("http")){
                su = webUrl.replace("http","ws");
            }else {
                su = webUrl;
            }

            CmeIM.init(this,su);
        } else {
            // With no saved URL, the JSON module supplies all four endpoints. Only the constant
            // fallback also sets a base URL port.
            BaseUrlModule baseUrlModule = BaseUrlModule.getFromJson();
            if (baseUrlModule != null) {
                CoreLib.initNet(baseUrlModule.getUrl_api(), baseUrlModule.getUrl_h5());
                CoreLib.setBaseFileUrl(baseUrlModule.getUrl_file());
                CmeIM.init(this,baseUrlModule.getUrl_socket());
            } else {
                CoreLib.initNet(AppConstant.BASE_URL, AppConstant.BASE_H5_URL);
                CoreLib.setBaseFileUrl(AppConstant.BASE_FILE_URL);
                CoreLib.setBaseUrlPort(AppConstant.BASE_URL_1315);
                CmeIM.init(this,AppConstant.BASE_WEBSOCKET_URL);
            }
        }

        // The org code becomes the current app ID only if the base URL does not already end with
        // that ID, the ID is not in appidList, and the ID is non-empty.
        if (!CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID())&&!CoreLib.appidList.contains(CoreLib.getCurrentAppID())){
            if (!TextUtils.isEmpty(CoreLib.getCurrentAppID())){
                CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            }
        }
        LogUtils.e("lmz",getClass().getName()+"获取到的orgCode为"+CoreLib.getOrgCode());

        clearCusData();
    }

    private void initModules() {
        // A ":channel" process loads the channel config and the main process loads the main
        // config. Any other process loads no module config.
        if(TextUtils.equals(ProcessUtils.getCurrentProcessName(this), getPackageName() + ":channel")){
            //通道进程
            CoreLib.initModules(this, "/assets/config_module_channel_init.properties");
        }else if(TextUtils.equals(ProcessUtils.getCurrentProcessName(this), getPackageName())){
            //主进程
            CoreLib.initModules(this, "/assets/config_module_init.properties");
        }
    }

    /**
     * Finds this process by matching its pid among the running processes. Returns null when no
     * entry matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Checks the debuggable flag in the manifest's application info. Any exception yields false.
     */
    public static boolean isApkInDebug(Context _context) {
        try {
            ApplicationInfo info = _context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True as soon as any running process carries the main process name taken from the application
     * info.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
