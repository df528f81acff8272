/*
 * Picks a platform for the current user and logs the app into it, either automatically after the
 * home screen loads the platform list or when the user chooses a platform to switch to. The
 * automatic path runs requestSanBaoList, then selectPlat2, then selectPlat3, then
 * judgeChoosePlateLogin. The manual path runs changePlate, then choosePlat, then getDomainName.
 * Both end in useEnvironmentLoginPlatform, which logs in with saved credentials, binds the device,
 * sets the app and platform ids, and opens the main screen. Static fields carry the chosen
 * platform and the previous base URL and session between these calls. Reachability of a non-cloud
 * address is checked first by calling two server endpoints together through judgeLogin.
 */
package com.zenvatra.coreuimodule.base.utils;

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
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MacBindUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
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

public class LoginChangeUtils {
    /**
     * Candidate platforms shared between the steps of the automatic path. requestSanBaoList fills
     * it with platforms created by the current user, then replaces it with the default platforms
     * when there are any.
     */
    public static List<MainNewPlatformBean> selectListOne = new ArrayList<>();
    /**
     * The platform chosen on the automatic path. judgeChoosePlateLogin reads code, platform id and
     * URL from this field rather than from its bean argument, so it must be set before that call.
     */
    public static MainNewPlatformBean selectPlat;
    /**
     * Receives the outcome of judgeLogin: true only when both server checks returned a non-null
     * response.
     */
    public interface JudgeLoginListener {
        void judgeResult(boolean suc);
    }

    /**
     * Receives the outcome of requestLocalIp or judgeLocalIP: either true with the address that
     * answered, or false with an empty string.
     */
    public interface JudgeLocalIPListener {
        void judgeResult(boolean success, String ip);
    }
    //切换过程中获取到上边前的一些信息(用于下次登录)
    public static String oldUrl, oldToken;

    //请求三宝列表(从首页进入)
    public static void requestSanBaoList(Activity activity) {
        // Only a successful response with a non-empty list leads to a selection; a failed or empty
        // response leaves selectListOne as a new empty list and starts nothing. Each top-level
        // platform's sub-list is flattened, and each usable entry is sorted into the user-created
        // list, the default list, or both.
        CommonHttpUtils.getLoginMainPlatformData(true, "dl")
                .subscribe(new MySubscribe<BaseModule<List<MainNewPlatformBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MainNewPlatformBean>> platformInfo) {
                        if (platformInfo.isSuccess()) {
                            List<MainNewPlatformBean> allList = platformInfo.getData();
                            List<MainNewPlatformBean> baseList = new ArrayList<>();
                            List<MainNewPlatformBean> tempList = new ArrayList<>();
                            selectListOne = new ArrayList<>();
                            if (allList != null && allList.size() > 0) {
                                for (MainNewPlatformBean mainNewPlatformBean : allList) {
                                    //没有子平台时把自身作为唯一的子平台
                                    MainNewPlatformBean tempBean = GsonUtils.parseJsonWithGson(GsonUtils.parseClassToJson(mainNewPlatformBean), MainNewPlatformBean.class);

                                    // A platform with no sub-platforms is given a one-element
                                    // sub-list holding its copy, so the loops below treat it the
                                    // same as a platform with children.
                                    if (mainNewPlatformBean.getList() == null || mainNewPlatformBean.getList().isEmpty()) {
                                        List<MainNewPlatformBean> memList = new ArrayList<>();
                                        memList.add(tempBean);
                                        mainNewPlatformBean.setList(memList);
                                    }
                                    //合并所有遍历平台
                                    if (mainNewPlatformBean.getList() != null && mainNewPlatformBean.getList().size() > 0) {
                                        // Each child's own sub-list is inserted right after that
                                        // child, and the loop keeps running over the growing list,
                                        // so deeper levels get flattened too. For example, [A,
                                        // B(C, D)] becomes [A, B, C, D] when i is 1, and C's
                                        // children are then inserted after C when i is 2.
                                        for (int i = 0; i < mainNewPlatformBean.getList().size(); i++) {
                                            // The child at index 0 is never expanded, so its own
                                            // sub-list is not merged into the list, but the child
                                            // itself is still checked in the next loop.
                                            if (i == 0) {

                                            } else {
                                                MainNewPlatformBean bean = mainNewPlatformBean.getList().get(i);
                                                if (bean.getList() != null && bean.getList().size() > 0) {
                                                    mainNewPlatformBean.getList().addAll(i + 1, bean.getList());
                                                }
                                            }
                                        }
                                    }


                                    if (mainNewPlatformBean.getList() != null && mainNewPlatformBean.getList().size() > 0) {
                                        for (int i = 0; i < mainNewPlatformBean.getList().size(); i++) {
                                            MainNewPlatformBean platform = mainNewPlatformBean.getList().get(i);
                                            // Entries missing a code, platform id or URL are
                                            // dropped. A kept entry goes to selectListOne if the
                                            // current user created it, and to baseList if
                                            // isDefault is 1, so one entry can land in both lists.
                                            if (!TextUtils.isEmpty(platform.getCode())
                                                    && !TextUtils.isEmpty(platform.getPlatformId())
                                                    && !TextUtils.isEmpty(platform.getUrl())) {
                                                if (TextUtils.equals(platform.getCreateUser(), CoreLib.getCurrentUserId())) {
                                                    selectListOne.add(platform);
                                                }
                                                if (platform.getIsDefault() == 1) {
                                                    baseList.add(platform);
                                                }
                                            }
                                        }
                                    }
                                }

                                //当前用户创建的平台
                                SharedPreferencesUtil.getInstance()
                                        .saveJson("KEY_SANBAO_LIST", selectListOne);
                                // Both lists are saved before selectListOne is replaced below, so
                                // KEY_SANBAO_LIST holds the user-created platforms that
                                // selectIsMain and getMainLogin read later.
                                SharedPreferencesUtil.getInstance()
                                        .saveJson("KEY_SANBAO_LIST_DEFAULT", baseList);

                                // If three user-created platforms exist and one platform anywhere
                                // in the list is marked default, the candidate list becomes that
                                // single default platform.
                                if (baseList.size() > 0) {
                                    //有默认平台时只从默认平台中选择
                                    selectListOne = baseList;
                                }

                                //开始判断是否是自己的
                                selectPlat2(activity, selectListOne);

                            }

                        }
                    }
                });
    }

    /**
     * Keeps only entries with isDefault equal to 1. With several, the first one created by the
     * current user wins, and the first default is used if none are. With one, that one is used.
     * With none, or an empty input, selectPlat is left as it was, and selectPlat3 then falls back
     * to selectIsMain if it is null.
     */
    public static void selectPlat2(Activity activity, List<MainNewPlatformBean> selectListOne) {
        List<MainNewPlatformBean> allList = new ArrayList<>();
        if (selectListOne != null && selectListOne.size() > 0) {
            for (MainNewPlatformBean mainNewPlatformBean : selectListOne) {
                if (mainNewPlatformBean.getIsDefault() == 1) {
                    allList.add(mainNewPlatformBean);
                }
            }
            // Example: defaults [X created by another user, Y created by the current user] selects
            // Y; [X, Z] both by others selects X.
            if (allList.size() > 1) {
                //多个默认平台时优先选择自己创建的
                selectPlat = null;
                for (MainNewPlatformBean platform : allList) {
                    if (TextUtils.equals(platform.getCreateUser(), CoreLib.getCurrentUserId())) {
                        selectPlat = platform;
                        break;
                    }
                }

                if (selectPlat == null) {
                    selectPlat = allList.get(0);
                }

                //开始判断是否是自己的
                selectPlat3(activity, new ArrayList<>());
            } else if (allList.size() == 1) {
                //只有一个平台
                selectPlat = allList.get(0);

                //开始判断是否是自己的
                selectPlat3(activity, new ArrayList<>());
            } else {
                //开始判断是否是自己的
                selectPlat3(activity, selectListOne);
            }
        } else {//没有指定登录账号
            //开始判断是否是自己的
            selectPlat3(activity, new ArrayList<>());
        }
    }

    /**
     * Stores the current base URL and session in the static oldUrl and oldToken before any switch,
     * because judgeChoosePlateLogin passes them on to the login request. The list argument is not
     * read.
     */
    public static void selectPlat3(Activity activity, List<MainNewPlatformBean> selectListOne) {
        oldUrl = CoreLib.getBaseUrl();
        oldToken = CoreLib.getSession();
        if (oldUrl.endsWith("/")) {
            oldUrl = oldUrl.substring(0, oldUrl.length() - 1);
        }

        try {
            oldUrl = URLEncoder.encode(oldUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("baseUrl编码异常：" + oldUrl);
        }

        if (selectPlat == null) {
            selectIsMain(activity);
        } else {
            // A platform flagged as deleted stops the automatic path silently, with no toast and
            // no login.
            if (selectPlat.getIsDel() == 1) {
                return;
            }
            judgeChoosePlateLogin(activity, selectPlat);
        }
    }

    //从保存的平台列表中选择主平台
    public static void selectIsMain(Activity activity) {
        // Reads the user-created list saved by requestSanBaoList. Priority is isMain 1, then
        // isMain 2 only when no 1 exists, then isMain 0. Within each group the first entry wins,
        // and entries with other isMain values are never chosen. If nothing is chosen, the method
        // returns without logging in.
        String selectListTwo = SharedPreferencesUtil.getInstance().get("KEY_SANBAO_LIST");
        if (!TextUtils.isEmpty(selectListTwo)) {
            List<MainNewPlatformBean> allList = GsonUtils.parseJsonArrayWithGson(selectListTwo, MainNewPlatformBean.class);
            if (allList != null && allList.size() > 0) {
                List<MainNewPlatformBean> tempListTwo = new ArrayList<>();
                List<MainNewPlatformBean> list2 = new ArrayList<>();
                for (MainNewPlatformBean mainNewPlatformBean : allList) {
                    if (mainNewPlatformBean.getIsMain() == 1) {
                        list2.add(mainNewPlatformBean);
                    } else if (mainNewPlatformBean.getIsMain() == 0) {
                        tempListTwo.add(mainNewPlatformBean);
                    }
                }

                // isMain 2 entries are collected only in this fallback, so a list holding both a 1
                // and a 2 always picks the 1.
                if (list2.size() == 0) {
                    for (MainNewPlatformBean vip : allList) {
                        if (vip.getIsMain() == 2) {
                            list2.add(vip);
                        }
                    }
                }

                // Cleared only when the saved list parsed to at least one entry. Otherwise
                // selectPlat keeps its value, which is null when this is reached from selectPlat3.
                selectPlat = null;
                if (list2.size() > 0) {
                    selectPlat = list2.get(0);
                } else if (tempListTwo.size() > 0) {
                    selectPlat = tempListTwo.get(0);
                }
            }
        }

        if (selectPlat == null) {
            return;
        }
        judgeChoosePlateLogin(activity, selectPlat);
    }

    /**
     * Logs in directly for an empty URL, for the cloud host prefix, or when isZhiNeng is false.
     * Otherwise it first checks that the platform's server answers, and skips the login without
     * any toast if it does not.
     */
    public static void judgeChoosePlateLogin(Activity activity, MainNewPlatformBean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())
                && !bean.getUrl().startsWith("https://cloud.platform.example")
                && !bean.getUrl().startsWith("http://cloud.platform.example")) {
            if (CoreLib.isZhiNeng()) {
                //需要判断二级域名是否启动
                String baseUrl = bean.getUrl();
                String cIP = "";
                if (baseUrl.endsWith("/")) {
                    cIP = StringUtils.getHostNameByOrgArc(baseUrl.substring(0, baseUrl.length() - 1));
                    LogUtils.i("LoginChange", "获取到的链接是:$baseUrl");
                } else {
                    cIP = StringUtils.getHostNameByOrgArc(baseUrl);
                    LogUtils.i("LoginChange", "获取到的不是以/结尾的链接是:$baseUrl");
                }
                String finaIP = bean.getUrl().substring(0, bean.getUrl().indexOf(cIP)) + cIP;
                judgeLogin(finaIP, new JudgeLoginListener() {
                    @Override
                    public void judgeResult(boolean suc) {
                        if (suc) {
                            useEnvironmentLoginPlatform(activity, false, "",
                                    selectPlat.getCode(), selectPlat.getPlatformId(), selectPlat.getUrl(),
                                    oldToken, oldUrl);
                        }
                    }
                });
            } else {
                useEnvironmentLoginPlatform(activity, false, "",
                        selectPlat.getCode(), selectPlat.getPlatformId(), selectPlat.getUrl(),
                        oldToken, oldUrl);
            }
        } else {
            useEnvironmentLoginPlatform(activity, false, "",
                    selectPlat.getCode(), selectPlat.getPlatformId(), selectPlat.getUrl(),
                    oldToken, oldUrl);
        }
    }

    //获取可进入的平台地址
    public static MainNewPlatformBean getMainLogin() {
        // Picks a platform from the saved user-created list other than the one whose code equals
        // the current app id. Entries with isMain not 0 are preferred, and the first match is
        // returned. Returns null when the saved list is missing, empty or has no match.
        String selectListTwo = SharedPreferencesUtil.getInstance().get("KEY_SANBAO_LIST");
        if (!TextUtils.isEmpty(selectListTwo)) {
            List<MainNewPlatformBean> allList = GsonUtils.parseJsonArrayWithGson(selectListTwo, MainNewPlatformBean.class);
            if (allList != null && allList.size() > 0) {
                List<MainNewPlatformBean> tempListTwo = new ArrayList<>();
                List<MainNewPlatformBean> list2 = new ArrayList<>();
                for (MainNewPlatformBean mainNewPlatformBean : allList) {
                    // Only platforms whose creator equals the current user id count. This repeats
                    // the filter already used when the list was saved, so it still holds if the
                    // user id has changed since then.
                    if (TextUtils.equals(CoreLib.getCurrentUserId(), mainNewPlatformBean.getCreateUser())) {
                        if (!TextUtils.equals(mainNewPlatformBean.getCode(), CoreLib.getCurrentAppID())) {
                            if (mainNewPlatformBean.getIsMain() != 0) {
                                list2.add(mainNewPlatformBean);
                            } else {
                                tempListTwo.add(mainNewPlatformBean);
                            }
                        }
                    }
                }

                if (list2.size() > 0) {
                    return list2.get(0);
                } else if (tempListTwo.size() > 0) {
                    return tempListTwo.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Sends both server checks at once with zip, which emits once after both respond. The result
     * is delivered on the main thread. A null listener just drops the result.
     */
    public static void judgeLogin(String urlTwo, JudgeLoginListener judgeLoginListener) {
        Observable.zip(CommonHttpUtils.judgeServer1(urlTwo),
                CommonHttpUtils.judgeServer2(urlTwo), new Func2<BaseModule<Object>, BaseModule<Object>, Boolean>() {
                    @Override
                    public Boolean call(BaseModule<Object> baseModuleOne, BaseModule<Object> tempData) {
                        // True only when both responses are non-null. The isSuccess flag of either
                        // response is not inspected.
                        return tempData == null ? false : baseModuleOne != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (judgeLoginListener != null) {
                            judgeLoginListener.judgeResult(aBoolean);
                        }
                    }

                    // An error from either check ends the zip, and the listener gets false instead
                    // of a result.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (judgeLoginListener != null) {
                            judgeLoginListener.judgeResult(false);
                        }
                    }
                });
    }

    /**
     * 切换平台
     *
     * @param activity
     * @param bean
     */
    public static void changePlate(Activity activity, MainNewPlatformBean bean) {
        // Rejects a platform with no URL, and rejects a platform matching the current one on code,
        // host and platform id. Otherwise it asks the user to confirm. Cancel does nothing;
        // confirm continues with the checks inside the second handler.
        if (TextUtils.isEmpty(bean.getUrl())) {
            UiUtil.showToast("当前环境暂未部署");
            return;
        }
        // All three must match. The same code on a different host or platform id still counts as a
        // switch.
        if (TextUtils.equals(bean.getCode(), CoreLib.getCurrentAppID()) &&
                TextUtils.equals(StringUtils.getHostNameByOrgArc(bean.getUrl()), StringUtils.getHostNameByOrgArc(CoreLib.getBaseUrl())) &&
                TextUtils.equals(bean.getPlatformId(), CoreLib.getPlatformID())) {
            UiUtil.showToast("该平台为当前平台，无需切换");
            return;
        }

        CommonDialogUtils.showConfirmDialog(
                activity,
                "取消",
                "确定",
                "是否切换为该平台",
                v -> {
                },
                v -> {
                    // Code "wz" opens the URL in an in-app web page instead of switching. The
                    // emptiness check repeats the one at the top, since the URL was already known
                    // to be non-empty.
                    if (bean.getCode().equals("wz")) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(bean.getUrl()));
                        } else {
                            UiUtil.showToast("暂未配置链接");
                        }
                        return;
                    }
                    if (bean.getIsDel() == 1) {
                        UiUtil.showToast("该用户已禁用，请联系管理员");
                        return;
                    }
                    // Same reachability rule as judgeChoosePlateLogin, except that here a failed
                    // check tells the user the local service is not running instead of staying
                    // silent.
                    if (!bean.getUrl().startsWith("https://cloud.platform.example") && !bean.getUrl().startsWith("http://cloud.platform.example")) {
                        if (CoreLib.isZhiNeng()) {
                            //需要判断二级域名是否启动
                            String baseUrl = bean.getUrl();
                            String cIP = "";
                            if (baseUrl.endsWith("/")) {
                                cIP = StringUtils.getHostNameByOrgArc(baseUrl.substring(0, baseUrl.length() - 1));
                                LogUtils.i("LoginChange", "获取到的链接是:$baseUrl");
                            } else {
                                cIP = StringUtils.getHostNameByOrgArc(baseUrl);
                                LogUtils.i("LoginChange", "获取到的不是以/结尾的链接是:$baseUrl");
                            }
                            String finaIP = bean.getUrl().substring(0, bean.getUrl().indexOf(cIP)) + cIP;

                            judgeLogin(finaIP, new JudgeLoginListener() {
                                @Override
                                public void judgeResult(boolean suc) {
                                    if (suc) {
                                        choosePlat(activity, bean);
                                    } else {
                                        UiUtil.showToast("当前本地版服务未启动，不能切换");
                                    }
                                }
                            });
                        } else {
                            choosePlat(activity, bean);
                        }
                    } else {
                        choosePlat(activity, bean);
                    }
                });
    }

    /**
     * Captures the current base URL and session for the login request, posts an event to clear
     * socket caches, and saves the platform's creator and creation flag. It then hands off to
     * getDomainName with isLogin false.
     */
    public static void choosePlat(Activity activity, MainNewPlatformBean bean) {
        // These are locals that shadow the static oldUrl and oldToken, so a manual switch leaves
        // the static values from the automatic path untouched. The trim and encode steps match
        // selectPlat3.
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
        //清除原来的socket缓存
        new UIEvent("event_clear_socket_cache").post();

        //记录平台创建类型
        SharedPreferencesUtil.getInstance().put("createUserKey", bean.getCreateUser());
        SharedPreferencesUtil.getInstance().put("isAppIdCreated", bean.getIsCreate());

        getDomainName(activity, false, bean.getCode(), bean.getPlatformId(), bean.getUrl(), oldToken, oldUrl);
    }


    /**
     * The values it derives from domainName are not used further. It always forwards to
     * useEnvironmentLoginPlatform with an empty host, passing the URL as the platform address.
     */
    public static void getDomainName(Activity activity, boolean isLogin, String appId, String platformId,
                                     String domainName, String token, String oldUrl) {
        String temp = CoreLib.getAdressUrl(domainName).replace("https:", "")
                .replace("http:", "")
                .replace("/", "");
        String cIP = "";
        if (domainName.endsWith("/")) {
            cIP = StringUtils.getHostNameByOrgArc(domainName.substring(0, domainName.length() - 1));
        } else {
            cIP = StringUtils.getHostNameByOrgArc(domainName);
        }
        try {
            StringUtils.getHostUrl(domainName);
        } catch (Exception ignored) {

        }

        useEnvironmentLoginPlatform(activity, isLogin, "", appId, platformId, domainName, token, oldUrl);
    }

    /**
     * 切换环境
     *
     * @param environmentHost  保存的域名
     * @param environmentId    appId
     * @param platformCode     pfId
     * @param environmentName  平台地址
     * @param environmentToken oldToken
     * @param environmentName1 编码后的oldUrl
     */
    public static void useEnvironmentLoginPlatform(Activity activity, boolean isLogin, String environmentHost, String environmentId, String platformCode, String environmentName, String environmentToken, String environmentName1) {
        // Does nothing unless app id, platform code and platform address are all non-empty. It
        // switches the platform service, sets the ids, then chooses a login route. Any exception
        // thrown along the way is caught and the method simply ends.
        try {
            if (!TextUtils.isEmpty(environmentId)
                    && !TextUtils.isEmpty(platformCode) &&
                    !TextUtils.isEmpty(environmentName)) {

                // The service is looked up by route path at run time. If none is registered, the
                // platform address is not pushed to it, but the steps below still run.
                LoginPlatformService service = (LoginPlatformService) RouteServiceManager.provide("/app/LoginPlatformServiceUtils");
                if (service != null) {
                    service.changePlatform(activity, "", "", environmentName);
                }

                SharedPreferencesUtil.getInstance().put("domainName", environmentHost);
                //获取对应的数据
                initAppIdAndPfid(activity, environmentId, platformCode);

                // With isLogin true and an app id set, login skips the password step and goes
                // straight to device binding. If the app id is empty, a toast is shown and the
                // password route below still runs.
                if (isLogin) {
                    if (!TextUtils.isEmpty(CoreLib.getCurrentAppID())) {
                        onLogin(activity, environmentId, platformCode);
                        return;
                    }
                    UiUtil.showToast("appId未设置成功，请重试或者切换其他平台");
                }

                LogUtils.i("LoginChange", "获取系统数据库路径为:" + FileUtils.getDataBaseDirFile());

                // The key joins the base URL as it stands after the switch above with the saved
                // username. It is the same key format loginIntelligentManByHead writes, so each
                // environment keeps its own password.
                String tempKey = CoreLib.getBaseUrl() + SharedPreferencesUtil.getInstance().get("username");
                String strd = SharedPreferencesUtil.getInstance().get("username");
                String environmentPassword = SharedPreferencesUtil.getInstance().get(tempKey);

                LogUtils.i("new", "保存的环境信息$environmentHost|||保存的账号密码$account|||$environmentPassword");

                UiUtil.showToast("登录中");

                // Order of attempts: the password saved for this environment, then the last global
                // password, then device binding with no credential login at all.
                if (!TextUtils.isEmpty(environmentPassword)) {
                    //用户名和密码都存在直接进行头部登录
                    loginIntelligentManByHead(activity, strd, environmentPassword, environmentToken, environmentName1, environmentId, platformCode);
                } else {
                    //不存在尝试用老密码登录
                    String oldPass = SharedPreferencesUtil.getInstance().get("password");

                    if (!TextUtils.isEmpty(oldPass)) {
                        LogUtils.i("new", "切换之前的登录密码:$oldPassword");
                        loginIntelligentManByHead(activity, strd, oldPass, environmentToken, environmentName1, environmentId, platformCode);
                    } else {
                        //其他就走正常的登录了
                        onLogin(activity, environmentId, platformCode);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    //无感登录接口,用保存的账号密码登录
    public static void loginIntelligentManByHead(Activity activity, String userName, String password, String oldToken, String oldUrl, String selectAppId, String selectPfId) {
        // On success it stores session, user id, username and password, both globally and under
        // the per-environment key, opens the user's database, saves user info, and continues to
        // device binding. Failures and errors go through showError, which sends the user to the
        // login screen.
        CommonHttpUtils.loginByHead(userName, password, oldToken, oldUrl)
                .subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
                    @Override
                    public void onNext(BaseModule<AccountLoginResultBean> tokenResult) {
                        // Ignores the response when type88Running is set and the calling
                        // activity's class name ends with MainActivity.
                        if (CoreLib.type88Running && null != activity && activity.getComponentName().getClassName().endsWith("MainActivity")) {
                            return;
                        }

                        if (tokenResult != null) {
                            if (tokenResult.isSuccess() && null != tokenResult.getData()) {
                                AccountLoginResultBean tokenBean = tokenResult.getData();
                                CoreLib.setSession(tokenBean.getAccess_token());
                                CoreLib.setCurrentUserId(tokenBean.getUserId());

                                SharedPreferencesUtil.getInstance().put("lastUserId", tokenBean.getUserId());
                                SharedPreferencesUtil.getInstance().put("username", userName);
                                SharedPreferencesUtil.getInstance().put("password", password);
                                SharedPreferencesUtil.getInstance().put("isFirstLogin", true);

                                //把密码用环境域名保存一份
                                String environmentHost = CoreLib.getBaseUrl();
                                // Uses the base URL at the time the response arrives, which
                                // matches the key read in useEnvironmentLoginPlatform after the
                                // platform switch.
                                String tempKey = environmentHost + userName;
                                SharedPreferencesUtil.getInstance().put(tempKey, password);


                                // The database is opened for the new user id before user info is
                                // saved, and both happen before binding, so later steps see the
                                // new user's data.
                                CoreLib.useDb(tokenBean.getUserId());
                                CoreLib.saveUserInfo(tokenResult.getData().getUserInfo());

                                onLogin(activity, selectAppId, selectPfId);
                            } else {
                                showError(activity, "登录错误:" + tokenResult.getMessage());
                            }
                        } else {
                            showError(activity, "登录错误:登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // A throwable with no message still gets the error prefix, so the user
                        // always ends on the login screen.
                        if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                            showError(activity, "登录错误:" + e.getMessage());
                        } else {
                            showError(activity, "登录错误:登录失败");
                        }
                    }
                });
    }

    /**
     * A message with the login error prefix makes it finish every tracked activity, clear the list
     * and open the login screen. Any other message opens the main screen. Both cases then post the
     * exit-account event, toast the message, and finish the calling activity.
     */
    private static void showError(Activity activity, String msg) {
        if (TextUtils.isEmpty(msg) || !msg.startsWith("登录错误:")) {
            ARouterUtils.getMainARouter().goMainActivity(activity);
        } else {
            // The prefix is five characters: four characters plus a colon. A message of the prefix
            // followed by "timeout" therefore toasts just "timeout".
            msg = msg.substring(msg.indexOf("登录错误:") + 5);
            if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                for (Activity temp : CoreLib.activityList) {
                    temp.finish();
                }
                CoreLib.activityList.clear();
            }
            ARouterUtils.getLoginARouter().goLoginActivity();
        }

        new UIEvent("event_exit_account").post();
        UiUtil.showToast(msg);
        activity.finish();
    }

    //设置当前的appId和pfId
    private static void initAppIdAndPfid(Activity activity, String selectAppId, String selectPfId) {
        // Sets the app id and platform id, then the org code. Runs twice on a switch: once before
        // login in useEnvironmentLoginPlatform, and again in onCheckSuccess after binding.
        LogUtils.i("LoginChange", "获取到的appId为" + CoreLib.getCurrentAppID() + "||获取到的pfId为:" + CoreLib.getPlatformID());

        //基础地址包含特定域名时，使用包内配置的appId和pfId
        if (CoreLib.getBaseUrl().contains("partner.example")) {
            // The manifest meta-data values have the literal text "pfId" and "appId" stripped
            // before use. Non-empty selections below override them.
            String pfId = ProductUtil.getMetaDataString(activity, "appPfId");
            String appId = ProductUtil.getMetaDataString(activity, "appId");
            CoreLib.setPlatformID(pfId.replace("pfId", ""));
            CoreLib.setCurrentAppID(appId.replace("appId", ""));
        }

        // Both ids must be non-empty to override. With only one present, neither is changed.
        if (!TextUtils.isEmpty(selectAppId) && !TextUtils.isEmpty(selectPfId)) {
            CoreLib.setPlatformID(selectPfId);
            CoreLib.setCurrentAppID(selectAppId);
        }

        //修改账号相关单位code相关数据
        if (CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID()) || CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
            // Reached when the base URL ends with the current app id or appidList contains it, and
            // the saved org code is cleared. Otherwise the org code becomes the app id. Both
            // branches then rebuild the right-key types from the new state.
            SharedPreferencesUtil.getInstance().put("key_org_code_id", "");
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        } else {
            CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        }
    }

    /**
     * Initialises the device base id, then starts binding. The ids are applied only after binding
     * succeeds.
     */
    public static void onLogin(Activity activity, String appId, String pfId) {
        MacBindUtils.initBaseId(activity);

        registerDifferent(activity, appId, pfId);
    }

    private static void registerDifferent(Activity activity, String appId, String pfId) {
        bindMac(activity, appId, pfId);
    }

    /**
     * A successful bind continues to onCheckSuccess. The exit callback is empty, so a failed or
     * refused bind leaves the user on the current screen.
     */
    private static void bindMac(Activity activity, String selectAppId, String selectPfId) {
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
     * Uses the same MainActivity guard as the login response, then applies the ids and opens the
     * main screen.
     */
    private static void onCheckSuccess(Activity activity, String appId, String pfId) {
        if (CoreLib.type88Running && null != activity && activity.getComponentName().getClassName().endsWith("MainActivity")) {
            return;
        }

        initAppIdAndPfid(activity, appId, pfId);

        setSuccessData(activity);
    }

    /**
     * 设置登录成功后的数据，比如umeng统计，然后进入首页
     */
    private static void setSuccessData(Activity activity) {
        //用户id推送umeng
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());

        //初始化聊天信息
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        // These flags are read on later screens to reload the conversation list and recheck the
        // device id after the switch.
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);

        // Tells the main screen it was reached from login and that it should reset its base URL.
        Bundle bundleWxCode = new Bundle();
        bundleWxCode.putBoolean("key_reset_base_url", true);
        bundleWxCode.putBoolean("fromLogin", true);
        ARouterUtils.getMainARouter().goMainActivity(activity, bundleWxCode);
    }

    //获取域名地址
    public static String getRootUrl(String environmentHost) {
        // Returns "" for empty input. Otherwise it keeps everything up to and including the host,
        // dropping any path. Like the reachability check, it requires the host text to occur in
        // the input.
        if (TextUtils.isEmpty(environmentHost)) {
            return "";
        }

        String cIP = "";
        if (environmentHost.endsWith("/")) {
            cIP = StringUtils.getHostNameByOrgArc(environmentHost.substring(0, environmentHost.length() - 1));
            LogUtils.i("LoginChange", "获取到的链接是:$baseUrl");
        } else {
            cIP = StringUtils.getHostNameByOrgArc(environmentHost);
            LogUtils.i("LoginChange", "获取到的不是以/结尾的链接是:$baseUrl");
        }
        String cu = environmentHost.substring(0, environmentHost.indexOf(cIP)) + cIP;

        return cu;
    }

    /**
     * 获取可用的本地IP，回调中返回true及要使用的IP
     */
    public static void requestLocalIp(String url, JudgeLocalIPListener localIPListener) {
        // Cloud-prefixed URLs use the addresses already held in CoreLib. Other URLs ask the server
        // for its two addresses first. Any failure or empty response calls the listener with false
        // and "". The listener must not be null on the request path, since it is called without a
        // check.
        if (url.startsWith("https://cloud.platform.example") || url.startsWith("http://cloud.platform.example")) {
            judgeLocalIP(CoreLib.cIp, CoreLib.nIp, localIPListener);
        } else {
            CommonHttpUtils.getLocalIp(url)
                    .subscribe(new MySubscribe<BaseModule<LocalIpBean>>() {
                        @Override
                        public void onNext(BaseModule<LocalIpBean> data) {
                            // A successful response with null data is treated like a failure.
                            if (data.isSuccess()) {
                                LocalIpBean localIpBean = data.getData();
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
     * Tries cIp first and reports it if it answers. Only otherwise is nIp probed, so at most two
     * rounds of checks run, one after the other.
     */
    public static void judgeLocalIP(String cIp, String nIp, JudgeLocalIPListener localIPListener) {
        judgeLogin(cIp, new JudgeLoginListener() {
            @Override
            public void judgeResult(boolean suc) {
                if (suc) {
                    if (localIPListener != null) {
                        localIPListener.judgeResult(true, cIp);
                    }
                } else {
                    // The second probe starts only after the first has failed, and its result is
                    // final: nIp if it answers, otherwise false with an empty address.
                    judgeLogin(nIp, new JudgeLoginListener() {
                        @Override
                        public void judgeResult(boolean suc) {
                            if (suc) {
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

}
