/*
 * Runs the launch screen. It gets privacy consent and, for one kind of build, checks the stored
 * session against a saved or current platform address, either continuing or handing off to
 * LoginChangeUtils to switch platform. It then starts background setup and asks the presenter for
 * the advertisement step, and the ISplashView callbacks move the user to an advertisement, login,
 * main or platform-choice screen. The launch extras captured in initView travel with the screens
 * it opens, and preference keys such as KEY_PRIVACY_SIGN and KEY_CHANGE_URL carry state between
 * launches. Coming back to it after a later screen reruns the whole check from onResume.
 */
package com.dorletec.intelligent.loginmodule.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.RomUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.tintstatus.StatusBarUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.top.TopMenuDataCache;
import com.zenvatra.coreuimodule.base.utils.ChangeDefaultPlatUtil;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.activity.LoginActivity;
import com.dorletec.intelligent.loginmodule.login.contract.SplashContract;
import com.dorletec.intelligent.loginmodule.login.presenter.SplashPresenter;
import com.just.agentwebX5.WebInitUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * View for SplashPresenter; the presenter is created in createPresenter and used here through the
 * base class's mPresenter.
 */
public class SplashActivity extends MyBaseRxActivity<SplashPresenter>
                                                    implements SplashContract.ISplashView {

    public static final String ADVERTISEMENT = "ADVERTISEMENT";
    public static final String ADVERTISEMENT_LOCAL_PATH = "advertisement_local_path";
    /**
     * Set in onStop when this screen was left for a screen opened after it, so that coming back
     * reruns initData from onResume; left unset otherwise, as when it was left while its privacy
     * dialog or its checks were still under way. It is cleared when that rerun starts and when
     * any permission result arrives.
     */
    private boolean isNeedRequestPermission = false;
    private Class<?> nextClazz;
    private static final int CODE_REQUEST_PERMISSION = 1;
    /**
     * Request code that onActivityResult matches, together with RESULT_OK, before opening
     * nextClazz; it has the same value as CODE_REQUEST_PERMISSION, 1.
     */
    private int requestGuideCode = 1;
    /**
     * Extras of the launching intent, set in initView and copied onto the intents this screen
     * starts; startNextActivity replaces a null value with an empty Bundle.
     */
    private Bundle fromBundle;
    /**
     * Wraps fromBundle under the key "fromBundle" for the main screen on one ROM family; stays
     * null when no launch extras came.
     */
    private Bundle bundle;
    /**
     * Id and code of the first default platform found in goMainPage; they keep their earlier
     * values when none is returned, which the log line then shows.
     */
    private String pfId;
    private String appId;



    /**
     * 布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData is reached from here only after onStop has set the flag, once each time.
        if (isNeedRequestPermission) {
            isNeedRequestPermission = false;
            initData();
        }
        // Stores the signed-in user id as lastUserId on every resume; an empty id leaves the
        // stored one, and any exception is swallowed so resuming cannot fail here.
        try {
            String userId = CoreLib.getCurrentUserId();
            if (!TextUtils.isEmpty(userId)){
                //记录最后登录的用户ID
                SharedPreferencesUtil.getInstance().put("lastUserId",userId);
            }
        }catch (Exception e){

        }

    }

    /**
     * 在{@link #setContentView(int)}后调用
     */
    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        // Runs after the layout is set because it looks up v_status in it.
        initStatusView(findViewById(R.id.v_status), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // True when the last entry of CoreLib.activityList is another activity, meaning something
        // was opened on top of this screen; false when this screen is still last, as when the app
        // just went to the background.
        isNeedRequestPermission = CoreLib.activityList.get(CoreLib.activityList.size() - 1) != this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (RomUtils.isHuaweiRom()){
            // 将启动 intent 转发给推送刷新事件
            Intent intent = getIntent();
            new UIEvent("event_push_refresh").setIntent(intent).post();
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // Keeps the launch extras, possibly null, so nextPage, startNextActivity and
        // onActivityResult can pass them on.
        if (getIntent() != null) {
            fromBundle = getIntent().getExtras();
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // With consent already stored the platform branch runs at once; otherwise nothing proceeds
        // until the privacy dialog's confirm action runs.
        if (SharedPreferencesUtil.getInstance().get("KEY_PRIVACY_SIGN", false)){
            if (CoreLib.isZhiNeng()){
                // A non-empty KEY_CHANGE_URL1 lets ChangeDefaultPlatUtil try its change first;
                // only a false result goes on to judgeLogin, and a true result does nothing more
                // here.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().get("KEY_CHANGE_URL1"))) {
                    ChangeDefaultPlatUtil.changeDefault(this, result -> {
                        if (!result) {
                            judgeLogin();
                        }
                    });
                } else {
                    judgeLogin();
                }
            }else {
                initMain();
            }
        }else {
            // The confirm handler stores consent and initializes the modules from the channel
            // properties file before any login or setup call, then takes the same branch as above
            // but without the KEY_CHANGE_URL1 step.
            CommonDialogUtils.showPrivacyConfirmDialog(SplashActivity.this, "取消", "同意", getResources().getString(R.string.first_privacy_message), getResources().getString(R.string.first_privacy_title), v -> {
                SharedPreferencesUtil.getInstance().put("KEY_PRIVACY_SIGN",true);
                CoreLib.initModules(SplashActivity.this.getApplication(),"/assets/config_module_channel_init.properties");
                if (CoreLib.isZhiNeng()){
                    judgeLogin();
                }else {
                    initMain();
                }
            });
        }
    }

    /**
     * Checks whether the stored session still works on the platform address in use, then either
     * continues to initMain or calls LoginChangeUtils.getDomainName to switch platform, passing
     * the old token and the encoded old base URL. When offline, or with nothing to check, it falls
     * back to initMain without a request.
     */
    private void judgeLogin() {
        String oldUrl = CoreLib.getBaseUrl();
        String oldToken = CoreLib.getSession();
        if (oldUrl.endsWith("/")) {
            oldUrl = oldUrl.substring(0, oldUrl.length() - 1);
        }
        try {
            oldUrl = URLEncoder.encode(oldUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("baseUrl编码异常：$oldUrl");
        }

        //每次校验要校验之前切换的链接
        String changeUrl = SharedPreferencesUtil.getInstance().get("KEY_CHANGE_URL");
        // KEY_CHANGE_URL holds a MainNewPlatformBean saved as JSON; an empty value means no switch
        // was saved, and the current base URL is checked instead.
        if (!TextUtils.isEmpty(changeUrl)) {
            MainNewPlatformBean listBean = GsonUtils.parseJsonWithGson(changeUrl, MainNewPlatformBean.class);
            if (listBean != null) {
                String hostNameByOrgArc = listBean.getUrl();
                // Both branches remove a trailing slash before StringUtils.getHostNameByOrgArc
                // takes its part; only the log message differs.
                if (hostNameByOrgArc.endsWith("/")) {
                    hostNameByOrgArc = StringUtils.getHostNameByOrgArc(hostNameByOrgArc.substring(0, hostNameByOrgArc.length() - 1));
                    LogUtils.i("lmz", "获取到的链接是:" + listBean.getUrl());
                } else {
                    hostNameByOrgArc = StringUtils.getHostNameByOrgArc(hostNameByOrgArc);
                    LogUtils.i("lmz", "获取到的不是以/结尾的链接是:" + listBean.getUrl());
                }
                // Keeps the saved URL up to the first place that part occurs, plus the part
                // itself, cutting off whatever follows it.
                String hostName = listBean.getUrl().substring(0, listBean.getUrl().indexOf(hostNameByOrgArc)) + hostNameByOrgArc;
                // With no network the check is skipped, and startup continues with the current
                // settings.
                if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                    initMain();
                    return;
                }
                // Copied into an effectively final local so the anonymous listener can capture it.
                String finalOldUrl = oldUrl;
                LoginChangeUtils.judgeLogin(hostName, new LoginChangeUtils.JudgeLoginListener() {
                    @Override
                    public void judgeResult(boolean isSuccess) {
                        // Valid on the saved address: a switch happens only if the current app id
                        // differs from the saved code, after the saved creator is stored under
                        // createUserKey; the same id means nothing changes.
                        if (isSuccess) {
                            if (!TextUtils.equals(CoreLib.getCurrentAppID(), listBean.getCode())) {
                                SharedPreferencesUtil.getInstance().put("createUserKey", listBean.getCreateUser());
                                LoginChangeUtils.getDomainName(SplashActivity.this, false, listBean.getCode(), listBean.getPlatformId(), listBean.getUrl(), oldToken, finalOldUrl);
                            } else {
                                initMain();
                            }
                        } else {
                            // Invalid on the saved address: when it is the platform already in
                            // use, the current app id, platform id and base URL overwrite
                            // KEY_CHANGE_URL, and the switch goes to the portal URL; any other
                            // saved platform is ignored and startup continues.
                            if (!TextUtils.isEmpty(CoreLib.getCurrentAppID()) && TextUtils.equals(CoreLib.getCurrentAppID(), listBean.getCode())) {
                                MainNewPlatformBean mainPlatformBean = new MainNewPlatformBean();
                                mainPlatformBean.setCode(CoreLib.getCurrentAppID());
                                mainPlatformBean.setPlatformId(CoreLib.getPlatformID());
                                mainPlatformBean.setUrl(CoreLib.getBaseUrl());
                                SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", mainPlatformBean);
                                LoginChangeUtils.getDomainName(SplashActivity.this, false, mainPlatformBean.getCode(), mainPlatformBean.getPlatformId(), "https://portal.example", oldToken, finalOldUrl);
                            } else {
                                initMain();
                            }
                        }
                    }
                });
            } else {
                // Saved JSON that does not parse skips the check entirely.
                initMain();
            }
        } else {
            String finalOldUrl1 = oldUrl;
            // A base URL already on the portal address, over http or https, needs no check.
            if (CoreLib.getBaseUrl().startsWith("https://portal.example") || CoreLib.getBaseUrl().startsWith("http://portal.example")) {
                initMain();
            } else {
                if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                    initMain();
                    return;
                }
                // On failure the current platform is saved to KEY_CHANGE_URL before switching to
                // the portal URL, so the next launch checks that saved entry.
                LoginChangeUtils.judgeLogin(CoreLib.getBaseUrl(), new LoginChangeUtils.JudgeLoginListener() {
                    @Override
                    public void judgeResult(boolean isSuccess) {
                        if (isSuccess) {
                            initMain();
                        } else {
                            MainNewPlatformBean mainPlatformBean = new MainNewPlatformBean();
                            mainPlatformBean.setCode(CoreLib.getCurrentAppID());
                            mainPlatformBean.setPlatformId(CoreLib.getPlatformID());
                            mainPlatformBean.setUrl(CoreLib.getBaseUrl());
                            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", mainPlatformBean);
                            LoginChangeUtils.getDomainName(SplashActivity.this, false, mainPlatformBean.getCode(), mainPlatformBean.getPlatformId(), "https://portal.example", oldToken, finalOldUrl1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts, in this order, the post-type lookup, the presenter's advertisement request, web view
     * setup, the auto-update call, the version setting and top menu loading.
     */
    private void initMain(){
        // A failure while starting the post-type request is swallowed so the rest of setup still
        // runs.
        try{
            getPostType();
        }catch (Exception e){

        }
        mPresenter.getAdvertisement();
        WebInitUtils.initWebView(getApplicationContext());
        startAutoUpdate();
        //读取检查更新的版本号
        EnvironmentConfig.Companion.getInstance().setCurrentVersion(EnvironmentConfig.Companion.getInstance().getCurrentVersion());
        //get top menu data
        TopMenuDataCache.getInstance().getList(this,null);
    }

    private void getPostType() {
        // Each response clears CoreLib.mdata. It becomes "0", also stored under the current app id
        // key, only when the first returned item carries both expected labels; a response that
        // does not match changes only the in-memory value.
        CommonHttpUtils.getPostType().subscribe(new MySubscribe<BaseModule<List<AboutMachineBean>>>() {
            @Override
            public void onNext(BaseModule<List<AboutMachineBean>> listBaseModule) {
                CoreLib.mdata="";
                if (listBaseModule.isSuccess()){
                    List<AboutMachineBean> data = listBaseModule.getData();
                    if (data!=null&&data.size()>0){
                        AboutMachineBean aboutMachineBean = data.get(0);
                        String postType = aboutMachineBean.getPostType();
                        String sanBaoType = aboutMachineBean.getSanBaoType();
                        if (TextUtils.equals(postType,"智能版")&&TextUtils.equals(sanBaoType,"智能人")){
                            CoreLib.mdata="0";
                            SharedPreferencesUtil.getInstance().put(CoreLib.getCurrentAppID(),CoreLib.mdata);
                        }
                    }
                }
            }
        });
    }

    /**
     * 启动自动更新
     */
    private void startAutoUpdate() {
        String currentAppID = CoreLib.getCurrentAppID();
        if (!TextUtils.isEmpty(currentAppID)) {
            // Runs only for a non-empty app id that is not listed in CoreLib.appidList; the
            // response body is ignored.
            if (!CoreLib.appidList.contains(currentAppID)) {
                CommonHttpUtils.startAutoUpdate().subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                    }
                });
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isNeedRequestPermission = false;
        // Whatever the request code or grant results, the presenter is asked again for the
        // advertisement step.
        mPresenter.getAdvertisement();
    }

    /**
     * Opens clazz with the launch extras and finishes this screen, so Back does not return to it.
     */
    private void nextPage(Class<?> clazz) {

        Intent intent = new Intent(this, clazz);
        if (fromBundle != null) {
            intent.putExtras(fromBundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void goAdvertisementPage() {
        nextPage(AdvertisementActivity.class);
    }

    @Override
    public void goMainPage() {
        // With both platform id and app id already known it goes straight on; otherwise the
        // platform list is fetched to find the default one.
        if (!TextUtils.isEmpty(CoreLib.getPlatformID())&&!TextUtils.isEmpty(CoreLib.getCurrentAppID())){
            startNextActivity();
        }else {
            CommonHttpUtils.getMainPlatformData().subscribe(new MySubscribe<BaseModule<List<MainPlatformBean>>>() {
                @Override
                public void onNext(BaseModule<List<MainPlatformBean>> listBaseModule) {
                    if (listBaseModule.isSuccess()) {
                        List<MainPlatformBean> data = listBaseModule.getData();
                        boolean isDefault = false;
                        if (data != null && data.size() > 0) {
                            // The first platform with isDefault equal to 1 wins; for example,
                            // flags [0, 1, 1] select the second entry.
                            for (MainPlatformBean bean : data) {
                                if (bean.getIsDefault() == 1) {
                                    pfId = bean.getId();
                                    appId = bean.getCode();
                                    isDefault = true;
                                    break;
                                }
                            }
                        }
                        LogUtils.i("lmz", "Splash获取到的appId为" + appId + "||Splash获取到的pfId为:" + pfId);
                        if (isDefault) {
                            CoreLib.setPlatformID(pfId);
                            CoreLib.setCurrentAppID(appId);
                            // When the base URL does not end with the new app id and is not itself
                            // in appidList, the org code is set to the app id and the right key
                            // types are rebuilt.
                            if (!CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID())) {
                                String baseUrl = CoreLib.getBaseUrl();
                                if (!CoreLib.appidList.contains(baseUrl)) {
                                    CoreLib.setOrgCode(CoreLib.getCurrentAppID());
                                    CoreConstant.RightKeyTypes.initRightKeyTypes();
                                }
                            }
                            startNextActivity();
                        } else {
                            // With no default platform, or a failed response, the user is sent to
                            // choose a platform, tagged "splash"; this screen is not finished
                            // here.
                            ARouterUtils.getWorkARouter().goWorkMainPlatformActivity("splash");
                        }
                    } else {
                        ARouterUtils.getWorkARouter().goWorkMainPlatformActivity("splash");
                    }
                }
            });
        }



    }

    private void startNextActivity(){
        // Waits 300 ms on the io scheduler, then continues on the main thread.
        Observable.timer(300, TimeUnit.MILLISECONDS).compose(bind())  //当timer 生命周期为OnDestroy时，流也会被销毁
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        /**
                         * 判断是否登陆过
                         */
                        if (!TextUtils.isEmpty(CoreLib.getSession())) {
                            // With a session, the main screen opens. With launch extras, bundle
                            // wraps them; without them, fromBundle becomes an empty Bundle and
                            // bundle stays null, so the ROM-specific branch then passes null.
                            if (fromBundle != null) {
                                bundle = new Bundle();
                                bundle.putBundle("fromBundle", fromBundle);
                            }else {
                                fromBundle = new Bundle();
                            }
                            if (RomUtils.isHuaweiRom()) {
                                ARouterUtils.getMainARouter().goMainActivity(SplashActivity.this, bundle);
                            }else {
                                ARouterUtils.getMainARouter().goMainActivity(SplashActivity.this, fromBundle);
                            }
                            finish();

                        } else {
                            // Without a session the login screen opens instead.
                            nextPage(LoginActivity.class);
                        }
                    }
                });
    }

    @Override
    public void goLoginPage() {
        nextPage(LoginActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to requestGuideCode opens nextClazz with the launch extras and
        // closes this screen; other results just reach the base class.
        if (requestCode == requestGuideCode && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, nextClazz);
            if (fromBundle != null) {
                intent.putExtras(fromBundle);
            }
            startActivity(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
