/*
 * Runs app-startup initialization on an IntentService worker thread. start() sends the INIT
 * action, and onHandleIntent acts only on that action. performInit then sets the platform id and
 * name, network and IM addresses, component modules and the X5 web view, in that order. The server
 * address comes from the chosen URL in preferences, else from a stored BaseUrlModule, else from
 * AppConstant defaults.
 */
package intelligent.dorletec.com.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.app.crash.IHandlerException;
import com.zenvatra.corelib.utils.app.crash.OnExceptionCallBack;
import com.zenvatra.corelib.utils.app.crash.SecyrityCrash;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import intelligent.dorletec.com.module.BaseUrlModule;
import intelligent.dorletec.com.utils.AppConstant;

/**
 * Description : 应用创建耗时任务初始化管理类
 *
 */
public class InitializeService extends IntentService {
    /**
     * start() and onHandleIntent must use this same string, and intents with any other action are
     * ignored.
     */
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.dorletec.intelligent.service.action.INIT";


    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    private void performInit() {
        // Logs the worker thread name, because onHandleIntent runs off the main thread.
        LogUtils.i("当前线程："+Thread.currentThread().getName());
        initPfId();
        initLib();
        initModules();
        initWebView();
        stopSelf();
    }


    private void initWebView(){
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        };
        // Both callbacks are empty, so the outcome of X5 initialization is not observed here.
        QbSdk.initX5Environment(getApplicationContext(),preInitCallback);
    }

    private void initPfId() {
        String pfId = ProductUtil.getMetaDataString(this, "appPfId");
        String pfName = ProductUtil.getMetaDataString(this, "appPfName");
        // Meta-data fills a value only when CoreLib has none yet. The literal "pfId" is removed
        // from the id, so a meta-data value "pfId123" becomes "123".
        if(!TextUtils.isEmpty(pfId) && TextUtils.isEmpty(CoreLib.getPlatformID())){ //用meta-data赋值pfId
            CoreLib.setPlatformID(pfId.replace("pfId",""));
        }
        if(!TextUtils.isEmpty(pfName) && TextUtils.isEmpty(CoreLib.getPlatformName())){ //用meta-data赋值pfName
            CoreLib.setPlatformName(pfName);
        }
    }

    public void initLib() {
        // This is the server address chosen and saved earlier; when it is empty, the stored or
        // default addresses are used instead.
        String mainUrl = SharedPreferencesUtil.getInstance().get("serverBeanUrl");
        if (!TextUtils.isEmpty(mainUrl)) { //存入了选择的服务器地址
            if (mainUrl.endsWith("/")) {
                mainUrl = mainUrl.substring(0, mainUrl.length() - 1);
            }
            String h5Url;
            // This is a plain substring test that matches "cir" anywhere in the URL, including the
            // host name.
            if (mainUrl.contains("cir")) {//地址包含cir时使用默认的h5地址
                h5Url = AppConstant.BASE_H5_URL;
            }else{
                h5Url = SharedPreferencesUtil.getInstance().get("serverH5Url"); //登录成功前输入的h5地址
                if(TextUtils.isEmpty(h5Url)){
                    // When no H5 address was entered, the H5 base is the main server address.
                    h5Url = mainUrl;
                }
            }
            CoreLib.initNet(mainUrl, h5Url);
            // The file base shares the main address.
            CoreLib.setBaseFileUrl(mainUrl);
            StringBuilder stringBuilder = new StringBuilder(mainUrl);
            if(!mainUrl.contains(":9096")){
                stringBuilder.append(":1314"); //地址不含9096端口时补上ws端口1314
            }
            CmeIM.init(this, stringBuilder.append("/cme-im").toString().replace("http", "ws"));  //初始化ws地址

        } else { //没有选择的服务器地址时，优先使用上次存储的地址，否则使用默认地址
            BaseUrlModule baseUrlModule = BaseUrlModule.getFromJson();
            if (baseUrlModule != null) { //初始化net和socket数据
                // Fields missing from the stored JSON come through as "" from the getters, not
                // null.
                CoreLib.initNet(baseUrlModule.getUrl_api(), baseUrlModule.getUrl_h5());
                CoreLib.setBaseFileUrl(baseUrlModule.getUrl_file());
                CmeIM.init(this, baseUrlModule.getUrl_socket());
            } else { //初始化net和socket数据
                CoreLib.initNet(AppConstant.BASE_URL, AppConstant.BASE_H5_URL);
                CoreLib.setBaseFileUrl(AppConstant.BASE_FILE_URL);
                CmeIM.init(this, AppConstant.BASE_WEBSOCKET_URL);
            }
        }

    }

    /**
     * 应用崩溃
     */
    private void initBugly() {
        SecyrityCrash.install(); //初始化安全模式
        SecyrityCrash.setOnExceptionCallBack(new OnExceptionCallBack() {
            @Override
            public void onThrowException(Thread t, Throwable e, IHandlerException throwExceptionThread) {
                LogUtils.e("捕获全局异常：" + e.getMessage());
                e.printStackTrace();
                CrashReport.postCatchedException(e, t);
                //友盟捕获异步崩溃
                MobclickAgent.reportError(InitializeService.this.getApplicationContext(), e);
                // When PermissionFlag is set, the exception is only logged and reported, with no
                // navigation.
                if (CoreLib.PermissionFlag) {
                    return;
                }
                // Navigation happens only if at least one activity is tracked and a user id is
                // present; the first tracked activity serves as the launch context.
                if (CoreLib.activityList != null && CoreLib.activityList.size() > 0 && !TextUtils.isEmpty(CoreLib.getCurrentUserId())) {
                    ARouterUtils.getMainARouter().goMainActivity(CoreLib.activityList.get(0), null);
                    return;
                }
            }
        });

        // The Bugly app id is read from manifest meta-data "bugly_app_id".
        CrashReport.initCrashReport(getApplication(), ProductUtil.getMetaDataString(this, "bugly_app_id"), true);
    }

    /**
     * 初始化组件信息
     */
    private void initModules() {
        // Component initializers are listed in the properties file at this asset path.
        CoreLib.initModules(getApplication(), "/assets/config_module_init.properties");
    }
}
