/*
 * Switches the app to another platform: changePlatform derives a host name from the given URL and
 * uses it to set the org code and a "defaultOrg" marker. It then stores the host, app ID and
 * platform ID, resolves a domain name that a callback saves to shared preferences, and unbinds
 * Umeng push. Unbinding either posts a change-domain event at once, when there is no user or
 * device token, or first asks the server and, on success, deletes the local databases folder. A
 * separate login routine signs in again with the saved credentials and opens the main screen, or
 * falls back to the login screen. init only keeps the given context.
 */
package dorletec.com.immodule.utils;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.DomainNameUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.provider.OrgArchitectureService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;

/**
 * 组织架构服务：切换平台处理类
 */
@Route(path = "/IMModule/OrgArchitectureServiceUtils")
public class OrgArchitectureServiceUtils implements OrgArchitectureService {
    private Context mContext;

    @Override
    public void changePlatform(Activity activity, String currentAppID, String platformId, String hostUrl) {
        String hostName;
        if (hostUrl.endsWith("/")) {
            hostName = StringUtils.getHostNameByOrgArc(hostUrl.substring(0, hostUrl.length() - 1));
            LogUtils.i("lmz", "获取到的链接是:" + hostName);
        } else {
            hostName = StringUtils.getHostNameByOrgArc(hostUrl);
            LogUtils.i("lmz", "获取到的不是以/结尾的链接是:" + hostName);
        }
        // This check reads CoreLib's current app ID before it is replaced at the setCurrentAppID
        // call below. The org code is therefore cleared based on the previous app, and otherwise
        // set to the new currentAppID.
        if (hostName.endsWith(CoreLib.getCurrentAppID()) || CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
            CoreLib.setOrgCode("");
        } else {
            CoreLib.setOrgCode(currentAppID);
        }

        SharedPreferencesUtil.getInstance().put("host", hostName);
        //此处用来区分自己家的服务器和三归的服务器
        if (CoreLib.isWuYing() && hostName.contains("host-one.example")) {
            //自己家的服务器里的
            SharedPreferencesUtil.getInstance().put("defaultOrg", "1");
        } else if (CoreLib.isZhiNeng() && hostName.contains("host-two.example")) {
            SharedPreferencesUtil.getInstance().put("defaultOrg", "1");
        } else if (hostName.contains("9096")) {
            SharedPreferencesUtil.getInstance().put("defaultOrg", "9096");
        } else {
            SharedPreferencesUtil.getInstance().put("defaultOrg", "0");
        }
        // The new IDs are stored before the right-key types are rebuilt and before the domain
        // lookup, which receives the same values.
        CoreLib.setCurrentAppID(currentAppID);
        CoreLib.setPlatformID(platformId);
        // The domain is the URL prefix returned by getHostUrl followed directly by the extracted
        // host name.
        String domainName = StringUtils.getHostUrl(hostUrl) + hostName;
        CoreConstant.RightKeyTypes.initRightKeyTypes();
        // The resolved name reaches preferences only through this callback, under the key
        // "domainName".
        DomainNameUtils.getDomainName(currentAppID, hostName, domainName, platformId, domainName1 -> {
            SharedPreferencesUtil.getInstance().put("domainName", domainName1);
        });
        //解绑友盟推送
        exitBindUmPush();
    }

    /**
     * 退出绑定友盟
     */
    private void exitBindUmPush() {
        String token = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        // With no logged-in user or no stored device token there is nothing to unbind on the
        // server. The profile is signed off and the change-domain event is posted straight away.
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(token)) {
            MobclickAgent.onProfileSignOff();
            new UIEvent("event_change_domain").post();
            return;
        }
        // On this path the change-domain event is posted only after the server confirms the
        // unbind. On error only a toast is shown, so no event is posted.
        CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule module) {
                //清空所有数据
                MobclickAgent.onProfileSignOff();
                // The path is built from the package name, and deleting it removes the local
                // databases before listeners are told to drop conversations and messages.
                String path = "data/data/" + ContextUtil.getPackageName() + "/databases";
                LogUtils.i("lmz", "数据库路径是:" + path);
                FileUtils.deleteDir(new File(path));
                new UIEvent("event_delete_conversation_and_message").post();
                new UIEvent("event_change_domain").post();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The generic retry text is used when the error carries no message.
                if (TextUtils.isEmpty(e.getMessage())) {
                    UiUtil.showToast("退出失败，请重试");
                } else {
                    UiUtil.showToast(e.getMessage());
                }
            }
        });
    }


    /**
     * 再次登录
     */
    private void login(Activity activity) {

        // Signs in again with the username and password saved in preferences, and an empty third
        // argument.
        CommonHttpUtils.login(false, SharedPreferencesUtil.getInstance().get("username"),
                SharedPreferencesUtil.getInstance().get("password"),
                "").subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
            @Override
            public void onNext(BaseModule<AccountLoginResultBean> resultBeanBaseModule) {
                // Success needs both the success flag and non-null data, since the data is read
                // field by field below.
                if (resultBeanBaseModule.isSuccess() && resultBeanBaseModule.getData() != null) {
                    AccountLoginResultBean data = resultBeanBaseModule.getData();
                    CoreLib.setSession(data.getAccess_token());
                    CoreLib.setCurrentUserId(data.getUserId());
                    SharedPreferencesUtil.getInstance().put("isFirstLogin", true);
                    // The database is switched only after the session and user ID are set from the
                    // response.
                    CoreLib.useDb(data.getUserId());
                    SharedPreferencesUtil.getInstance().saveJson("key_user_info", data.getUserInfo());
                    CoreLib.setCurrentUserName(data.getUserInfo().getNickName());
                    MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
                    UiUtil.showToast(resultBeanBaseModule.getMessage());
                    Bundle bundle = new Bundle();
                    // The "recreate" flag goes to the main activity, and the current activity is
                    // closed afterwards.
                    bundle.putBoolean("recreate", true);
                    ARouterUtils.getMainARouter().goMainActivity(activity, bundle);
                    activity.finish();
                } else {
                    UiUtil.showToast(resultBeanBaseModule.getMessage());
                    // A rejected login and a network error (in onError below) both end on the
                    // login screen with the current activity finished.
                    onExitAccountSuccess(activity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast(e.getMessage());
                onExitAccountSuccess(activity);
            }
        });
    }

    /**
     * 退出登录之后的操作
     */
    private void onExitAccountSuccess(Activity activity) {

        ARouterUtils.getLoginARouter().goLoginActivity();
        activity.finish();
    }

    @Override
    public void init(Context application) {
        this.mContext = application;
    }
}
