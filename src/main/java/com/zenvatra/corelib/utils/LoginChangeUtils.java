/*
 * Switches the app to another login platform and runs login again. getDomainName works out a
 * domain and org code from a base url, then useEnvironmentLoginPlatform changes the platform,
 * stores the domain name and sets the app and platform ids. It then either goes straight to
 * onLogin or first logs in again with saved credentials through loginIntelligentManByHead. onLogin
 * binds the device, and on success reapplies the ids and opens the main screen. Failures pass
 * through showError, which sends the user back to login. judgeLogin, requestLocalIp and
 * judgeLocalIP check which server address answers, trying cIp before nIp.
 */
package com.zenvatra.corelib.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.LocalIpBean;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.inter.OnBindSuccessListener;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.LoginPlatformService;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Holds only static helpers with no fields; all shared state lives in CoreLib and
 * SharedPreferencesUtil.
 */
public class LoginChangeUtils {

    /**
     * 获取主登录点
     *
     * @return
     */
    public static MainNewPlatformBean getMainLogin() {
        // The platform list is stored as a JSON array under this key; a missing or empty value
        // makes the method return null.
        String platformData = SharedPreferencesUtil.getInstance().get("KEY_SANBAO_LIST");
        if (!TextUtils.isEmpty(platformData)) {
            List<MainNewPlatformBean> platforms = GsonUtils.parseJsonArrayWithGson(platformData, MainNewPlatformBean.class);
            if (platforms != null && platforms.size() > 0) {
                List<MainNewPlatformBean> ourPlatforms = new ArrayList<>();
                List<MainNewPlatformBean> otherPlatforms = new ArrayList<>();

                for (MainNewPlatformBean newPlatforms : platforms) {
                    // Keeps only platforms created by the current user whose code differs from the
                    // current app id, so the platform already in use is never returned.
                    if (TextUtils.equals(CoreLib.getCurrentUserId(), newPlatforms.getCreateUser()) &&
                            !TextUtils.equals(newPlatforms.getCode(), CoreLib.getCurrentAppID())) {
                        // isMain 0 marks a secondary platform; any other value counts as main.
                        if (newPlatforms.getIsMain() == 0) {
                            otherPlatforms.add(newPlatforms);
                        } else {
                            ourPlatforms.add(newPlatforms);
                        }
                    }
                }

                // Main entries win over secondary ones, and within a group the stored order
                // decides; e.g. [A isMain 0, B isMain 1] returns B.
                if (ourPlatforms.size() > 0) {
                    return ourPlatforms.get(0);
                } else if (otherPlatforms.size() > 0) {
                    return otherPlatforms.get(0);
                }
            }
        }
        return null;
    }


    /**
     * 根据链接判断服务器
     *
     */
    public static void judgeLogin(String baseUrl, JudgeLoginListener judgeLoginListener) {
        // zip waits for both probe responses and emits one Boolean, true only when both responses
        // are non-null; if either request fails, zip fails and onError reports false.
        Observable<Boolean> zip = Observable.zip(CommonHttpUtils.judgeServer1(baseUrl),
                CommonHttpUtils.judgeServer2(baseUrl),
                new Func2<BaseModule<Object>, BaseModule<Object>, Boolean>() {

                    @Override
                    public Boolean call(BaseModule<Object> modulePlat, BaseModule<Object> moduleAppId) {
                        if (moduleAppId == null) {
                            return false;
                        } else if (modulePlat == null) {
                            return false;
                        }
                        return true;
                    }
                });

        // The requests run on the io scheduler and the listener is called on the Android main
        // thread.
        zip    //开始请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (judgeLoginListener != null) {
                            judgeLoginListener.judgeResult(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so MySubscribe's own error handling still
                        // happens before false is reported.
                        super.onError(e);
                        if (judgeLoginListener != null) {
                            judgeLoginListener.judgeResult(false);
                        }
                    }
                });

    }

    /**
     * Resolves the domain name for the chosen platform and continues the switch only from the
     * DomainNameUtils callback.
     */
    public static void getDomainName(Activity activity, boolean isOnLogin, String appCode, String appPfId, String baseUrl) {
        String domain = CoreLib.getAdressUrl(baseUrl);
        //域名替换
        domain = domain.replace("https:", "");
        domain = domain.replace("http:", "");
        domain = domain.replace("/", "");

        String orgCode;
        // The trailing slash is dropped first so getHostNameByOrgArc gets the url without it.
        if (baseUrl.endsWith("/")) {
            String nextBaseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            orgCode = StringUtils.getHostNameByOrgArc(nextBaseUrl);
        } else {
            orgCode = StringUtils.getHostNameByOrgArc(baseUrl);
        }

        // The scheme prefix is added only when getHostUrl succeeds; on an exception orgCode stays
        // the bare host name.
        try {
            String scheme = StringUtils.getHostUrl(baseUrl);
            orgCode = scheme + orgCode;
        } catch (Exception e) {
        }

        DomainNameUtils.getDomainName(appCode, domain, orgCode, appPfId, new DomainNameUtils.domainNameClickListener() {
            @Override
            public void setDomainName(String domainName) {
                useEnvironmentLoginPlatform(activity, isOnLogin, domainName, appCode, appPfId, baseUrl);
            }
        });
    }

    /**
     * 使用已经保存的环境登录
     *
     * @param activity
     * @param isOnLogin
     * @param domainName
     * @param selectAppId
     * @param selectPfId
     * @param selectUrl
     */
    private static void useEnvironmentLoginPlatform(Activity activity, boolean isOnLogin, String domainName, String
            selectAppId, String selectPfId, String selectUrl) {
        try {
            // If any of the three values is empty, the method returns without changing anything.
            if (TextUtils.isEmpty(selectAppId) || TextUtils.isEmpty(selectPfId) || TextUtils.isEmpty(selectUrl)) {
                return;
            }
            // Uses CoreLib's current base url, not selectUrl; the trailing slash is removed and
            // the value URL-encoded so it can be passed as the loginUrl of
            // loginIntelligentManByHead.
            String baseUrl = CoreLib.getBaseUrl();
            CoreLib.getSession();
            if (baseUrl.endsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            try {
                // If encoding fails, the unencoded url is kept and only a log is written.
                baseUrl = URLEncoder.encode(baseUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("baseUrl编码异常：" + baseUrl);
            }

            // The service is looked up by route path and may be null; then the platform is not
            // changed but the flow still goes on.
            LoginPlatformService loginPlatformService = (LoginPlatformService) RouteServiceManager.provide("/app/LoginPlatformServiceUtils");
            if (loginPlatformService != null) {
                loginPlatformService.changePlatform(activity, "", "", selectUrl);
            }

            SharedPreferencesUtil.getInstance().put("domainName", domainName);

            //获取到的appId和pfId
            initAppIdAndPfid(activity, selectAppId, selectPfId);

            // When isOnLogin is set and an app id exists, re-authentication is skipped and device
            // binding starts; with no app id it shows a toast and falls through to credential
            // login.
            if (isOnLogin) {
                if (!TextUtils.isEmpty(CoreLib.getCurrentAppID())) {
                    onLogin(activity, selectAppId, selectPfId);
                    return;
                } else {
                    UiUtil.showToast("appId未设置成功，请重试或者切换其他平台");
                }
            }
            //获取系统数据库路径
            LogUtils.i("lmz", "获取系统数据库路径为:" + FileUtils.getDataBaseDirFile());

            // The per-environment password key is base url plus username, the same form that
            // loginIntelligentManByHead writes after a successful login.
            String environmentPassword = CoreLib.getBaseUrl() + SharedPreferencesUtil.getInstance().get("username");
            String account = SharedPreferencesUtil.getInstance().get("username");
            String oldPassword = SharedPreferencesUtil.getInstance().get(environmentPassword);
            LogUtils.i("new", "保存的环境信息" + CoreLib.getBaseUrl() + "|||保存的账号" + account + "|||" + environmentPassword);
            UiUtil.showToast("登录中");
            // Password lookup order: per-environment value, then the global "password" value, then
            // none, in which case onLogin runs without logging in again.
            if (TextUtils.isEmpty(oldPassword)) {

                oldPassword = (SharedPreferencesUtil.getInstance().get("password"));
                if (TextUtils.isEmpty(oldPassword)) {
                    onLogin(activity, selectAppId, selectPfId);
                } else {
                    LogUtils.i("new", "切换之前的登录密码:$oldPassword");
                    loginIntelligentManByHead(activity, account, oldPassword, "", baseUrl, selectAppId, selectPfId);
                }
            } else {
                loginIntelligentManByHead(activity, account, oldPassword, "", baseUrl, selectAppId, selectPfId);
            }

        } catch (Exception e) {
            // Any exception in the switch ends in showError with the login-error prefix, which
            // sends the user to the login screen.
            LogUtils.e("切换环境异常：" + e.getMessage());
            showError(activity, "登录错误:" + "登录失败");
        }
    }

    public static void loginIntelligentManByHead(Activity context, final String userName, final String password,
                                                 final String code, final String loginUrl, String selectAppId, String selectPfId) {
        // Logs in with the given credentials; on success it stores session, user, credentials and
        // database, then calls onLogin, and every failure goes to showError.
        CommonHttpUtils.loginByHead(userName, password, code, loginUrl)
                .subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
                    @Override
                    public void onNext(BaseModule<AccountLoginResultBean> listBaseModule) {
                        if (listBaseModule == null) {
                            showError(context, "登录错误:" + "登录失败");
                        } else {
                            // Success needs both the success flag and non-null data; otherwise the
                            // server message is shown.
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                                AccountLoginResultBean result = listBaseModule.getData();
                                // Session and user id are set before prefs and database are
                                // updated so later calls run under the new identity.
                                CoreLib.setSession(result.getAccess_token());
                                CoreLib.setCurrentUserId(result.getUserId());

                                SharedPreferencesUtil.getInstance().put("lastUserId", result.getUserId());

                                SharedPreferencesUtil.getInstance().put("username", userName);
                                SharedPreferencesUtil.getInstance().put("password", password);
                                SharedPreferencesUtil.getInstance().put("isFirstLogin", true);

                                // Stored under the same base url plus username key that
                                // useEnvironmentLoginPlatform reads.
                                String environmentPassword = CoreLib.getBaseUrl() + userName;
                                SharedPreferencesUtil.getInstance().put(environmentPassword, password);

                                //每次登录成功都去更新下数据库对应的id
                                CoreLib.useDb(result.getUserId());
                                CoreLib.saveUserInfo(listBaseModule.getData().getUserInfo());

                                onLogin(context, selectAppId, selectPfId);

                            } else {
                                showError(context, "登录错误:" + listBaseModule.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the exception message when present, else a generic failure text.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            showError(context, "登录错误:" + e.getMessage());
                        } else {
                            showError(context, "登录错误:" + "登录失败");
                        }
                    }
                });
    }

    /**
     * The "登录错误:" prefix picks the branch: prefixed messages close every activity in
     * CoreLib.activityList and open the login screen, others open the main screen; both then post
     * the exit event, show a toast and finish the activity. Every call in this class passes the
     * prefix.
     */
    private static void showError(Activity activity, String s) {
        if (!TextUtils.isEmpty(s) && s.startsWith("登录错误:")) {

            // Cuts the prefix off for display; since startsWith holds, the index is 0, so
            // "登录错误:xyz" becomes "xyz".
            String erroString = s.substring(s.indexOf("登录错误:") + "登录错误:".length());
            s = erroString;

            //失败退出登录
            if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                for (Activity activity1 : CoreLib.activityList) {
                    activity1.finish();
                }
                // Cleared after the loop so the list does not keep finished activities.
                CoreLib.activityList.clear();
            }

            ARouterUtils.getLoginARouter().goLoginActivity();
        } else {
            ARouterUtils.getMainARouter().goMainActivity(activity);
        }

        // Posted in both branches, after navigation starts.
        new UIEvent("event_exit_account").post();
        UiUtil.showToast(s);
        activity.finish();
    }

    /**
     * 初始化appID和pfid
     *
     * @param activity
     * @param appId
     * @param pfId
     */
    private static void initAppIdAndPfid(Activity activity, String appId, String pfId) {
        // Logs the ids in effect before this method changes them.
        LogUtils.i("lmz", "获取到的appId为" + CoreLib.getCurrentAppID()
                + "||获取到的pfId为:" + CoreLib.getPlatformID());

        // For base urls containing "platform-j", ids come from manifest meta-data with the literal
        // "pfId" and "appId" text removed; e.g. "pfId12" becomes "12".
        if (CoreLib.getBaseUrl().contains("platform-j")) {
            String realPfid = ProductUtil.getMetaDataString(activity, "appPfId");
            String realAppId = ProductUtil.getMetaDataString(activity, "appId");
            realPfid = realPfid.replace("pfId", "");
            realAppId = realAppId.replace("appId", "");
            CoreLib.setPlatformID(realPfid);
            CoreLib.setCurrentAppID(realAppId);
        }
        // Explicit ids override the meta-data values, but only when both are non-empty.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(pfId)) {
            CoreLib.setPlatformID(pfId);
            CoreLib.setCurrentAppID(appId);
        }
        // If the base url ends with the app id or the id is in CoreLib.appidList, the stored org
        // code is cleared; otherwise the app id becomes the org code. Both branches then rebuild
        // the right key types.
        if(CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID()) || CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
            SharedPreferencesUtil.getInstance().put("key_org_code_id", "");
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        } else {
            CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        }
    }

    /**
     * onLogin 可能是切换登陆，也可能是自动登录，但结果都一样
     *
     * @param activity
     * @param selectAppId
     * @param selectPfId
     */
    public static void onLogin(Activity activity, String selectAppId, String selectPfId) {
        //初始化baseKey
        MacBindUtils.initBaseId(activity);
        // Called from the isOnLogin path, the no-credentials path and after a successful
        // credential login.
        registerDifferent(activity, selectAppId, selectPfId);
    }


    /**
     * 关于不同版的处理
     *
     * @param activity
     * @param selectAppId
     * @param selectPfId
     */
    private static void registerDifferent(Activity activity, String selectAppId, String selectPfId) {
        bindMac(activity, selectAppId, selectPfId);
    }

    /**
     * 关于验证成功的处理
     *
     * @param activity
     * @param selectAppId
     * @param selectPfId
     */
    private static void bindMac(Activity activity, String selectAppId, String selectPfId) {
        // Only bindSuccess continues the login; exitLogin does nothing here.
        MacBindUtils.bindMac(activity, new OnBindSuccessListener() {
            @Override
            public void bindSuccess() {
                onCheckSuccess(activity, selectAppId, selectPfId);
            }

            @Override
            public void exitLogin() {
            }
        }, "1");
    }

    /**
     * 登陆成功后的相关处理
     *
     * @param activity activity
     */
    private static void onCheckSuccess(Activity activity, String selectAppId, String selectPfId) {
        // Applies the selected ids again after binding, right before the main screen opens.
        initAppIdAndPfid(activity, selectAppId, selectPfId);
        setSuccessData(activity);
    }

    /**
     * 配置成功后设置相关的数据
     *
     * @param activity
     */
    private static void setSuccessData(Activity activity) {
        // Registers the current user id as the signed-in profile with Umeng analytics.
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);

        Bundle bundle = new Bundle();
        // These flags tell the main screen it is opened from login and should reset its base url.
        bundle.putBoolean("key_reset_base_url", true);
        bundle.putBoolean("fromLogin", true);

        ARouterUtils.getMainARouter().goMainActivity(activity, bundle);
    }

    /**
     * 获取域名Url（传进的值是完整的url）
     *
     * @param baseUrl
     * @return
     */
    public static String getRootUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        String orgCode;
        if (baseUrl.endsWith("/")) {
            String nextBaseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            orgCode = StringUtils.getHostNameByOrgArc(nextBaseUrl);
            LogUtils.i("lmz", "获取到的链接是:$baseUrl");
        } else {
            orgCode = StringUtils.getHostNameByOrgArc(baseUrl);
            LogUtils.i("lmz", "获取到的不是以/结尾的链接是:$baseUrl");
        }

        //截取到域名
        int indexNameSpace = baseUrl.indexOf(orgCode);
        String rootUrl = baseUrl.substring(0, indexNameSpace);
        rootUrl += orgCode;

        return rootUrl;
    }

    public static void requestLocalIp(String rootUrl, JudgeLocalIPListener localIPListener) {
        // For this fixed host, no request is made and CoreLib's stored cIp and nIp are checked
        // directly.
        if (rootUrl.startsWith("https://kh.platform.example") || rootUrl.startsWith("http://kh.platform.example")) {
            judgeLocalIP(CoreLib.cIp, CoreLib.nIp, localIPListener);
        } else {
            CommonHttpUtils.getLocalIp(rootUrl)
                    .subscribe(new MySubscribe<BaseModule<LocalIpBean>>() {

                        @Override
                        public void onNext(BaseModule<LocalIpBean> listBaseModule) {
                            // A non-success response or null data reports false with an empty url.
                            if (listBaseModule.isSuccess()) {
                                LocalIpBean localIpBean = listBaseModule.getData();
                                if (localIpBean != null) {
                                    judgeLocalIP(localIpBean.getcIP(), localIpBean.getnIP(), localIPListener);
                                } else {
                                    localIPListener.judgeResult(false, "");
                                }
                            } else {
                                localIPListener.judgeResult(false, "");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            localIPListener.judgeResult(false, "");
                        }
                    });
        }
    }

    /**
     * Checks cIp first and tries nIp only when cIp fails; the listener gets the first address that
     * passed, or false with "".
     */
    public static void judgeLocalIP(String cIp, String nIp, JudgeLocalIPListener localIPListener) {
        //判断cip
        judgeLogin(cIp, new JudgeLoginListener() {
            @Override
            public void judgeResult(boolean success) {
                if (success) {
                    if (localIPListener != null) {
                        localIPListener.judgeResult(true, cIp);
                    }
                } else {
                    //判断nip
                    judgeLogin(nIp, new JudgeLoginListener() {
                        @Override
                        public void judgeResult(boolean success) {
                            if (success) {
                                localIPListener.judgeResult(true, nIp);
                            } else {
                                localIPListener.judgeResult(false, "");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * result is true only when both server probes returned a non-null response.
     */
    public interface JudgeLoginListener {
        void judgeResult(boolean result);
    }

    /**
     * url is the address that passed, or "" on failure.
     */
    public interface JudgeLocalIPListener {
        void judgeResult(boolean result, String url);
    }
}
