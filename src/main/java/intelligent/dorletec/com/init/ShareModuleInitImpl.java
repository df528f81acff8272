/*
 * Configures third-party SDKs when the app starts: Umeng analytics and push, the vendor push
 * channels, and social sharing. init first checks a stored privacy flag. Without that flag it only
 * pre-initializes Umeng and stops there. With the flag it fully initializes Umeng, then runs
 * initPush and then initShare. initPush registers OPPO (Heytap), Xiaomi, Huawei auto-init and
 * vivo, then sets up the Umeng PushAgent with its click and message handlers, badge count and
 * Honor registration. Push callbacks save their tokens through SharedPreferencesUtil, and every
 * app ID and secret is read from manifest meta-data through ProductUtil.
 */
package intelligent.dorletec.com.init;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.imodule.IModuleInit;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RomUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.app.crash.IHandlerException;
import com.zenvatra.corelib.utils.app.crash.OnExceptionCallBack;
import com.zenvatra.corelib.utils.app.crash.SecyrityCrash;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.push.HmsMessaging;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.NotificationUtils;

import java.util.Map;

import org.android.agoo.control.NotifManager;
import org.android.agoo.honor.HonorRegister;
import org.android.agoo.vivo.VivoMsgParseImpl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance state; each method reads its configuration from manifest meta-data or shared
 * preferences when it runs.
 */
public class ShareModuleInitImpl implements IModuleInit {
    private static final String TAG = "ShareModuleInitImpl";
    /**
     * Meta-data key names read by initXiaomi; initMiPush passes the same strings as literals
     * rather than using these constants.
     */
    private static final String MI_PUSH_APP_ID = "MI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "MI_PUSH_APP_KEY";

    @Override
    public boolean init(Application application, boolean isApplication) {
        final Application application1 = application;
        LogUtils.i(TAG,"初始化:" + Thread.currentThread().getName());
        UMConfigure.setLogEnabled(true);
        try {
            // A missing privacy flag reads as false, so only Umeng pre-initialization runs, and
            // push and share setup are skipped on this call.
            if (!SharedPreferencesUtil.getInstance().get("KEY_PRIVACY_SIGN", false)) {
                LogUtils.i(TAG,"pre初始化:" + Thread.currentThread().getName());
                UMConfigure.preInit(application,ProductUtil.getMetaDataString(application,"UMENG_APPKEY"),"umeng");
                return true;
            }
        }catch (Exception e){
            // If reading the flag throws, the error is only logged and execution falls through to
            // full initialization.
            LogUtils.e(TAG,e.getMessage());
        }
        //正式初始化
        UMConfigure.init(application,ProductUtil.getMetaDataString(application,"UMENG_APPKEY"),"umeng",UMConfigure.DEVICE_TYPE_PHONE,ProductUtil.getMetaDataString(application,"UMENG_MESSAGE_SECRET"));
        // Push registration runs after the full UMConfigure.init and before share configuration.
        initPush(application1);
        initShare(application);
        return true;
    }

    /**
     * Registers the vendor channels in the order OPPO, Xiaomi, Huawei, vivo, then configures the
     * Umeng agent, and registers Honor last.
     */
    private void initPush(final Application application){
        initOppo(application);
        initMiPush(application);
        // Huawei auto-init is only switched on here, and only on a Huawei ROM; nothing here turns
        // it off.
        if (RomUtils.isHuaweiRom()){
            //开启华为推送自动初始化
            setAutoInitEnabled(application,true);
        }
        // Catching VivoPushException here lets a vivo failure be logged without skipping the Umeng
        // agent setup below.
        try {
            initVivo(application);
        }catch (VivoPushException e){
            LogUtils.e(e.getMessage());
        }

        PushAgent mPushAgent = PushAgent.getInstance(application);
        try {
            // Any exception from enable is swallowed, so registration and handler setup still run.
            mPushAgent.enable(null);
        }catch (Exception e){}
        mPushAgent.setPackageListenerEnable(false);
        mPushAgent.setResourcePackageName(CoreConstant.APP_MAIN_PACKAGE_NAME);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayVibrate(0);
        mPushAgent.setNotificationOnForeground(true);
        mPushAgent.setMuteDurationSeconds(1);

        final Application application1 = application;
        // The device token arrives asynchronously in onSuccess; nothing in init waits for it.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                String deviceType;
                // The first matching check wins. A device that is both MIUI and Heytap-capable is
                // recorded as xiaomi, and "android" is the fallback when no vendor matches.
                if (RomUtils.isMiuiRom()) {
                    deviceType = "xiaomi";
                } else if (RomUtils.isHuaweiRom()) {
                    deviceType = "huawei";
                } else if (HeytapPushManager.isSupportPush(application1)) {
                    deviceType = "oppo";
                } else if (PushClient.getInstance(application1).isSupport()){
                    deviceType = "vivo";
                } else {
                    deviceType = "android";
                }
                // Saved under umeng_device_token1, a key separate from umeng_device_token, which
                // the OPPO and vivo callbacks write with vendor tokens.
                SharedPreferencesUtil.getInstance().put("umeng_device_token1",deviceToken);
                SharedPreferencesUtil.getInstance().put("umeng_device_type",deviceType);
                Tencent.setIsPermissionGranted(true);

                LogUtils.i(TAG,"Umeng注册成功：devicetoken：" + deviceToken + "  deviceType: " + deviceType);

                LogUtils.e(TAG,"Umeng注册成功 oppo推送注册:OPPO_TOKEN");
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure is only logged; no token or type is stored, so earlier stored values
                // stay as they were.
                LogUtils.i(TAG,"友盟注册失败：" + s + "　reason: " + s1);
            }
        });

        // Handles taps on notifications shown by the Umeng agent.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override//点击通知栏事件
            public void handleMessage(Context context, UMessage uMessage) {
                LogUtils.i(TAG,"handleMessage推送内容：custom：" + uMessage.custom + " display_type：" + uMessage.display_type+" clickOrDismiss: " + uMessage.dismiss);
                // Dismiss events are ignored entirely; only real clicks are routed.
                if(!uMessage.dismiss){
                    Map<String,String> extra = uMessage.extra;
                    // With extra present but no "parameter" entry, the click does nothing. Only a
                    // null extra falls back to the default handling.
                    if (extra != null){
                        String extraStr = extra.get("parameter");
                        LogUtils.i(TAG, "extra: " + extra);
                        LogUtils.i("dev", "ShareModuleInit:" + extra);
                        if (extraStr != null){
                            // The raw parameter string and the Umeng message id are passed on, and
                            // NotificationUtils decides the navigation.
                            NotificationUtils.dealNotificationClick(context,extraStr, uMessage.msg_id);
                        }
                    }else {
                        super.handleMessage(context, uMessage);
                    }
                }
            }
        });

        // Builds the notification for each incoming message. It returns a custom call notification
        // only for one narrow case, and uses the default otherwise.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                LogUtils.i(TAG,uMessage.msg_id+":msgId      messageId:"+uMessage.message_id+"  通知uMessage为:"+uMessage.extra);
                LogUtils.i(TAG,"通知uMessage为:"+(uMessage.extra != null ? (String) uMessage.extra.get("parameter") : null));
                // The custom path runs only when check_back_ground is stored as true; with that
                // key unset, every message gets the default notification.
                if(SharedPreferencesUtil.getInstance().get("check_back_ground",false)){
                    Map<String,String> extra = uMessage.extra;
                    if (extra != null) {
                        String parameterString = extra.get("parameter");
                        LogUtils.i(TAG,"通知parameter为:"+parameterString);
                        try {
                            // Expects "parameter" to be JSON whose "message" field is itself a
                            // JSON string holding contentType and content, so it is parsed twice.
                            JSONObject jsonObject = new JSONObject(parameterString);
                            String messageString = jsonObject.getString("message");
                            JSONObject messageJson = new JSONObject(messageString);
                            String contentType = messageJson.getString("contentType");
                            // Only content types "31" and "41" are candidates; for every other
                            // type the flow drops to the default notification.
                            if (TextUtils.equals(contentType,"31") || TextUtils.equals(contentType,"41")){
                                String content = messageJson.getString("content");
                                LogUtils.i(TAG,"通知content为:"+content);
                                CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(content, CmeVoipBean.class);
                                if (cmeVoipBean != null){
                                    // Of the parsed call beans, only those with type "1" get the
                                    // custom notification.
                                    if (cmeVoipBean != null && cmeVoipBean.getType() != null && TextUtils.equals(cmeVoipBean.getType(), "1")){
                                        // Below Android O, even a matching call message gets the
                                        // default notification, because channels do not exist
                                        // there.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // Points the channel sound at the app's raw voip
                                            // resource through an android.resource URI built from
                                            // the package name.
                                            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.voip);
                                            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                            // On Android, creating a channel whose id already
                                            // exists does not change that channel's existing sound
                                            // or importance. Changes to these settings therefore
                                            // only apply on a fresh install or after the channel
                                            // is deleted.
                                            NotificationChannel chan1 = new NotificationChannel("Voice_Video", "Voice_Video_Channel", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableVibration(true);
                                            chan1.setSound(sound, new AudioAttributes.Builder()
                                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                                            nm.createNotificationChannel(chan1);

                                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Voice_Video");
                                            // Looks up the caller's memo name in the friend
                                            // database by creator id. An empty name becomes an
                                            // empty title.
                                            String name = FriendDbUtils.getFriendInfoObservable(cmeVoipBean.getCreatorId()).getMemoName();
                                            // Type "31" gives the voice-call label; anything else
                                            // reaching here, which can only be "41", gives the
                                            // video-call label.
                                            String messageText = TextUtils.equals(contentType, "31") ? "[语音通话]" : "[视频通话]";

                                            builder.setContentTitle(TextUtils.isEmpty(name) ? "" : name)
                                                    .setContentText(messageText)
                                                    .setWhen(System.currentTimeMillis())
                                                    .setSmallIcon(R.mipmap.ic_launcher)
                                                    .setAutoCancel(true)
                                                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                                    .setDefaults(Notification.DEFAULT_LIGHTS);
                                            Notification notification = builder.build();
                                            // FLAG_INSISTENT makes the sound repeat until the
                                            // notification is cancelled or opened, and
                                            // FLAG_ONGOING_EVENT keeps it from being swiped away.
                                            // This assignment replaces any flags the builder set.
                                            notification.flags = Notification.FLAG_INSISTENT | Notification.FLAG_ONGOING_EVENT;
                                            return notification;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed payload is only printed, and the message then gets the
                            // default notification below.
                            e.printStackTrace();
                        }


                    }
                }
                // Every path that did not return the call notification ends here.
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context,uMessage);
            }
        });

        //设置角标，每次来通知累加为0角标获得数字不累加
        int  unRead = 0;
        // Sums the five stored counters message_un_read_count0 to message_un_read_count4. For
        // example, stored values 2, 0, 3, 0, 0 give 5, and missing keys count as 0.
        for (int i = 0;i<5;i++){
            unRead = unRead+SharedPreferencesUtil.getInstance().get("message_un_read_count"+i,0);
        }
        // A negative total is clamped to 0 before it is passed as the badge number.
        mPushAgent.setDisplayNotificationNumber(unRead > 0 ? unRead :0);

        //荣耀推送注册
        HonorRegister.register(application);
    }

    /**
     * Does nothing unless the device supports vivo push. Exceptions from the PushClient calls
     * propagate to initPush, which logs them.
     */
    private void initVivo(Application application) throws VivoPushException{
        if (PushClient.getInstance(application).isSupport()){
            LogUtils.e(TAG,"vivo推送注册");
            // Adds the vivo message parser to the click activity listeners before push is turned
            // on.
            BaseNotifyClickActivity.addNotifyListener(new VivoMsgParseImpl());
            PushClient.getInstance(application).initialize();
            PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    ALog.d("VivoRegister", "turnOnPush", "state", state);
                    String regId = PushClient.getInstance(application).getRegId();
                    // The token is stored and reported only when the state is 0 and a registration
                    // id is available; any other state is just logged.
                    if (state == 0 && !TextUtils.isEmpty(regId)){
                        // Shares the umeng_device_token key with the OPPO callback, so whichever
                        // vendor callback runs last decides the stored value.
                        SharedPreferencesUtil.getInstance().put("umeng_device_token",regId);

                        NotifManager notifManager = new NotifManager();
                        notifManager.init(application);
                        // Reports the vivo registration id to the Umeng notification manager under
                        // the VIVO_TOKEN type.
                        notifManager.reportThirdPushToken(regId,"VIVO_TOKEN","1.1.5",true);
                    }
                }
            });
        }

    }

    /**
     * The channels are created before registration so they exist when the first OPPO notification
     * arrives.
     */
    private void initOppo(Application application){
        initOppoChannel(application);
        //判断是否支持推送
        if (HeytapPushManager.isSupportPush(application)){
            LogUtils.e(TAG,"oppo推送注册");
            HeytapPushManager.init(application, true);
            // The app key and secret come from the OPPO_APPKEY and OPPO_APPSECRET meta-data
            // entries.
            HeytapPushManager.register(application,
                    ProductUtil.getMetaDataString(application,"OPPO_APPKEY"),
                    ProductUtil.getMetaDataString(application,"OPPO_APPSECRET"),
                    new ICallBackResultService() {
                        @Override
                        public void onRegister(int resultCode, String registerId) {
                            LogUtils.e(TAG,"oppo推送注册结果："+resultCode+"   "+registerId);
                            if (TextUtils.isEmpty(registerId)) {
                                // An empty registration id ends the callback, so nothing is
                                // reported or stored.
                                return;
                            }
                            NotifManager notifManager = new NotifManager();
                            notifManager.init(application);
                            notifManager.reportThirdPushToken(registerId, "OPPO_TOKEN",true);
                            // The vivo callback writes this same key, so on a device where both
                            // fire, the later callback's token is the one kept. A non-empty token
                            // is stored and reported whatever resultCode says.
                            SharedPreferencesUtil.getInstance().put("umeng_device_token",registerId);
                        }

                        @Override
                        public void onUnRegister(int i) {
                        }

                        @Override
                        public void onSetPushTime(int i, String s) {
                        }

                        @Override
                        public void onGetPushStatus(int i, int i1) {
                        }

                        @Override
                        public void onGetNotificationStatus(int i, int i1) {
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
        }
    }

    /**
     * Creates the new-message and call channels only on Heytap-capable devices running Android N
     * or later; other devices get neither channel here.
     */
    private void initOppoChannel(Application application){
        //判断是否支持推送
        if (HeytapPushManager.isSupportPush(application) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            CoreLib.initNotificationChannel(application,"new_message","新消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            CoreLib.initNotificationChannel(application,"voip_message","音视频通话", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    private void initMiPush(Application application){
        //获取小米配置
        String appId = ProductUtil.getMetaDataString(application, "MI_PUSH_APP_ID").replace("id","");
        String appKey = ProductUtil.getMetaDataString(application, "MI_PUSH_APP_KEY").replace("id","");
        // The ID and key are read on every ROM, but registration happens only on MIUI.
        if(RomUtils.isMiuiRom()) {
            MiPushClient.registerPush(application, appId, appKey);
        }
    }

    /**
     * The flag is passed straight through to HmsMessaging; initPush only ever calls this with
     * true.
     */
    private void setAutoInitEnabled(Application application, boolean isChecked){
        if (isChecked) {
            // 开启自动初始化开关
            HmsMessaging.getInstance(application).setAutoInitEnabled(true);
        } else {
            // 关闭自动初始化开关
            HmsMessaging.getInstance(application).setAutoInitEnabled(false);
        }
    }

    /**
     * Reads the Xiaomi ID and key from the application meta-data Bundle and checks that both are
     * non-empty. It registers nothing itself.
     */
    private void initXiaomi(Application application){
        try {
            //获取applicationInfo对象
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            //获取applicationInfo中的meta-data属性，这里获取的是Bundle对象
            Bundle metaData = applicationInfo.metaData;
            //获取xiaomi push Id 、key
            String appId = metaData.getString(MI_PUSH_APP_ID);
            String appKey = metaData.getString(MI_PUSH_APP_KEY);
            //检测Id 、key是否都初始化了
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)){
                // This IllegalArgumentException is not caught here, so it reaches the caller; only
                // NameNotFoundException is caught and printed.
                throw new IllegalArgumentException("xiaomi push appId or appKey is not init,check you AndroidManifest.xml is has "+MI_PUSH_APP_ID+" or "+MI_PUSH_APP_KEY+" meta-data flag please");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures sharing for WeChat, QQ, Weibo, DingTalk and Douyin. Every file provider authority
     * is the package name plus ".fileprovider", so a package "a.b" gives "a.b.fileprovider".
     */
    private void initShare(Application application){
        UMShareAPI.get(application);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(false);//设置AES加密开关
        // Page statistics are switched to manual mode, so screens are counted only when the app
        // reports them itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);//页面统计手动模式

        String qq_id = ProductUtil.getMetaDataString(application,"QQ_APP_ID");
        String sina_id = ProductUtil.getMetaDataString(application,"Sina_APP_ID");
        PlatformConfig.setWeixin(ProductUtil.getMetaDataString(application,"WEIXIN_APP_ID"), ProductUtil.getMetaDataString(application,"WEIXIN_APP_SECRET"));
        PlatformConfig.setWXFileProvider(application.getPackageName() + ".fileprovider");
        // Removes every occurrence of "tencent" from the QQ app ID before it is used. For example,
        // "tencent123" becomes "123".
        PlatformConfig.setQQZone(qq_id.replace("tencent",""), ProductUtil.getMetaDataString(application,"QQ_APP_SECRET"));
        PlatformConfig.setQQFileProvider(application.getPackageName() + ".fileprovider");
        // Removes every occurrence of "sina" from the Weibo app ID, and uses the Weibo default
        // OAuth redirect page.
        PlatformConfig.setSinaWeibo(sina_id.replace("sina",""), ProductUtil.getMetaDataString(application,"Sina_APP_SECRET"), "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setSinaFileProvider(application.getPackageName() + ".fileprovider");
        PlatformConfig.setDing(ProductUtil.getMetaDataString(application,"DINGTALK_APP_ID"));
        PlatformConfig.setDingFileProvider(application.getPackageName() + ".fileprovider");
        //抖音分享
        String bytedance_id = ProductUtil.getMetaDataString(application,"BYTEDANCE_APP_ID");
        // The same Bytedance ID is passed twice, and it is reused below for the Douyin open API
        // config.
        PlatformConfig.setBytedance(bytedance_id, bytedance_id, ProductUtil.getMetaDataString(application,"BYTEDANCE_APP_SECRET"), application.getPackageName() + ".fileprovider");

        //抖音分享
        DouYinOpenConfig douyin = new DouYinOpenConfig(bytedance_id);
        DouYinOpenApiFactory.init(douyin);
    }

    /**
     * Installs the crash callback first and then initializes crash reporting with the bugly_app_id
     * meta-data value.
     */
    private void initBugly(final Application application){
        SecyrityCrash.install();
        SecyrityCrash.setOnExceptionCallBack(new OnExceptionCallBack() {
            @Override
            public void onThrowException(Thread t, Throwable e, IHandlerException exHandler) {
                LogUtils.e("dev捕获全局异常："+e.getMessage());
                e.printStackTrace();
                // Each caught throwable is posted both to the crash reporter and to Umeng
                // analytics before any navigation.
                CrashReport.postCatchedException(e,t);
                MobclickAgent.reportError(application, e);
                // Goes back to the main activity, using the first tracked activity, only when
                // PermissionFlag is false, at least one activity is tracked and a user id is set.
                if (!CoreLib.PermissionFlag && CoreLib.activityList != null && CoreLib.activityList.size() > 0 && !TextUtils.isEmpty(CoreLib.getCurrentUserId())){
                    ARouterUtils.getMainARouter().goMainActivity(CoreLib.activityList.get(0),null);
                }
            }
        });
        CrashReport.initCrashReport(application,ProductUtil.getMetaDataString(application,"bugly_app_id"),true);
    }
}
