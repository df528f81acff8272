/*
 * Builds RxJava Observables for login-module endpoints as static helpers over CommonHttpUtils.
 * Each method fills a parameter map, either from getGetMap with a URL or path or from a fresh
 * HashMap, and passes it, sometimes with a header map, to one of the inherited request builders
 * that yield a typed BaseModule result. Shared inputs come from CoreLib (session, current user,
 * app and platform ids, base URLs) and from the key_cookie preference, so these must be set before
 * a call for the request to carry them. Allow and deny choices are sent as "1" or "0".
 */
package com.dorletec.intelligent.loginmodule.network;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.dorletec.intelligent.loginmodule.login.bean.Advertisement;
import com.dorletec.intelligent.loginmodule.model.AuthResultBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LoginHttpUtils extends CommonHttpUtils {
    /*---------------------------忘记密码-------------------------------*/
    public static Observable<BaseModule<Object>> forgetPassword(String newPwd, String verCode, String mobile) {
        String BASE_URL = "https://sso.example/cme-sso-app/findpwd/app-findpwd";
        Map<String, String> getMap = getGetMap(BASE_URL, false);
        getMap.put("password", newPwd);
        getMap.put("confirmPassword", verCode);
        getMap.put("kaptcha", mobile);
        // Copies the stored cookie into the header map only when it is non-empty, so a missing
        // cookie yields an empty header map rather than a blank cookie header.
        String cookie = SharedPreferencesUtil.getInstance().get("key_cookie");
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(cookie)) {
            map.put("cookie", cookie);
        }
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }

    /*---------------------------根据第三方账号信息获得用户ID-------------------------------*/
    public static Observable<BaseModule<AccountLoginResultBean>> getUserIdByThreeId(String openId, String type, String token) {
        String BASE_URL = "https://auth.example/cme-sso-app//oauth/app-login";
        // Sends only openId and type, with an empty header map, so no cookie is attached here.
        Map<String, String> getMap = getGetMap(BASE_URL, false);
        getMap.put("openId", openId);
        getMap.put("type", type);
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, AccountLoginResultBean.class);
    }

    /*---------------------------绑定/快速登录-------------------------------*/
    public static Observable<BaseModule<AccountLoginResultBean>> bindQuickLogin(String mobile, String verCode, String type,
                                                                                String nickName, String openId, String avatar, String userId) {
        String BASE_URL = "https://auth.example/cme-sso-app//oauth/app-bind";
        Map<String, String> getMap = getGetMap(BASE_URL, false);
        getMap.put("avatar", avatar);
        getMap.put("circleId", "bbxid-orgic-guru-flow-50883350263");
        getMap.put("circleName", "\u667a\u80fd\u4eba");
        // TextUtils.isEmpty is true for both null and "", so a missing id is sent as an empty
        // string rather than null.
        getMap.put("inviteAppId", TextUtils.isEmpty(CoreLib.getCurrentAppID()) ? "" : CoreLib.getCurrentAppID());
        getMap.put("inviteId", TextUtils.isEmpty(CoreLib.getCurrentUserId()) ? "" : CoreLib.getCurrentUserId());


        try {
            // The JSON {"type":"logon"} is URL-encoded to %7B%22type%22%3A%22logon%22%7D before
            // going into the map; if building or encoding fails, only a log line is written and
            // inviteInfo is left out of the request.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "logon");
            getMap.put("inviteInfo", URLEncoder.encode(jsonObject.toString(), "UTF-8"));
        } catch (JSONException | UnsupportedEncodingException e) {
            LogUtils.e(e.getMessage());
        }

        // pfId and invitePfId both take the platform id, while ip and token are always sent as
        // empty strings.
        getMap.put("invitePfId", TextUtils.isEmpty(CoreLib.getPlatformID()) ? "" : CoreLib.getPlatformID());
        getMap.put("ip", "");
        getMap.put("mobile", mobile);
        getMap.put("nickName", nickName);
        getMap.put("openId", openId);
        getMap.put("pfId", TextUtils.isEmpty(CoreLib.getPlatformID()) ? "" : CoreLib.getPlatformID());
        getMap.put("regType", "subordinate");
        getMap.put("token", "");
        getMap.put("type", type);
        getMap.put("verCode", verCode);

        String cookie = SharedPreferencesUtil.getInstance().get("key_cookie");
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(cookie)) {
            map.put("cookie", cookie);
        }

        return getNewPostStarWithHeaderObservable(getMap, map, AccountLoginResultBean.class);
    }

    /*---------------------------注册获取验证码-------------------------------*/
    public static Observable<BaseModule<Object>> register(String mobile, String verCode, String password,
                                                          String confirmedPassword) {
        // Builds the map directly instead of through getGetMap and puts the endpoint URL itself
        // under the method key.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verCode", verCode);
        map.put("password", password);
        map.put("rePassword", confirmedPassword);
        map.put("method", "https://sso.example/cme-sso-app/register/register");

        String regType;
        // An empty or null session selects regType logon with blank invite fields; a present
        // session selects identification and fills the invite ids and token from CoreLib as
        // returned, and HashMap keeps any null value among them.
        if (TextUtils.isEmpty(CoreLib.getSession())) {
            regType = "logon";
            map.put("inviteId", "");
            map.put("inviteAppId", "");
            map.put("invitePfId", "");
            map.put("pfId", "");
            map.put("token", "");
        } else {
            regType = "identification";
            map.put("inviteId", CoreLib.getCurrentUserId());
            map.put("inviteAppId", CoreLib.getCurrentAppID());
            map.put("invitePfId", CoreLib.getPlatformID());
            map.put("pfId", CoreLib.getPlatformID());
            map.put("token", CoreLib.getSession());
        }
        map.put("regType", regType);
        map.put("circleId", "bbxid-orgic-guru-flow-50883350263");
        map.put("circleName", "\u667a\u80fd\u4eba");
        map.put("encoding", "1.6");
        map.put("behavior", "register");
        map.put("identityAreaCode", "");
        map.put("ip", "");
        try {
            // Built after the branch because inviteInfo encodes whichever regType was chosen, so
            // identification gives %7B%22type%22%3A%22identification%22%7D.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", regType);
            map.put("inviteInfo", URLEncoder.encode(jsonObject.toString(), "UTF-8"));
        } catch (JSONException | UnsupportedEncodingException e) {
            LogUtils.e(e.getMessage());
        }

        //请求头
        String cookie = SharedPreferencesUtil.getInstance().get("key_cookie");
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("cookie", cookie);
        }
        // Posts the method-keyed map with the optional cookie header, unlike emailregister, which
        // sends no header.
        return getNewPostStarWithHeaderObservable(map, headers, Object.class);
    }
    /*---------------------------邮箱注册获取验证码-------------------------------*/
public static Observable<BaseModule<Object>> emailregister(String email, String passWord,
                                                           String retPassWord, String verifyCode, String lt) {
    // Mirrors register for an email address, with the same session-based regType branch and
    // inviteInfo encoding plus the lt value, but posts to a fixed URL through
    // getNewPostStarObservable with no cookie header.
    Map<String, String> map = new HashMap<>();
    map.put("email", email);
    map.put("passWord", passWord);
    map.put("retPassWord", retPassWord);
    map.put("verifyCode", verifyCode);
    String regType;
    if (TextUtils.isEmpty(CoreLib.getSession())) {
        regType = "logon";
        map.put("inviteId", "");
        map.put("inviteAppId", "");
        map.put("invitePfId", "");
        map.put("pfId", "");
        map.put("token", "");
    } else {
        regType = "identification";
        map.put("inviteId", CoreLib.getCurrentUserId());
        map.put("inviteAppId", CoreLib.getCurrentAppID());
        map.put("invitePfId", CoreLib.getPlatformID());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("token", CoreLib.getSession());
    }
    map.put("regType", regType);
    map.put("circleId", "bbxid-orgic-guru-flow-50883350263");
    map.put("circleName", "\u667a\u80fd\u4eba");
    map.put("encoding", "1.6");
    map.put("behavior", "register");
    map.put("identityAreaCode", "");
    map.put("ip", "");
    map.put("lt", lt);
    try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", regType);
        map.put("inviteInfo", URLEncoder.encode(jsonObject.toString(), "UTF-8"));
    } catch (JSONException | UnsupportedEncodingException e) {
        LogUtils.e(e.getMessage());
    }
    return getNewPostStarObservable("https://sso.example/cme-sso-app/register/send-email.json", map, Object.class);
}
/*---------------------------邮箱注册是否存在当前邮箱-------------------------------*/
public static Observable<BaseModule<Object>> getMobileIsregister(String mobile) {
    // The mobile argument goes out as param, paired with name set to email and type set to 2.
    Map<String, String> map = new HashMap<>();
    map.put("type", "2");
    map.put("param", mobile);
    map.put("name", "email");
    return getNewPostStarObservable("http://sso.example/cme-sso-app/register/isexist-login-name.json", map, Object.class);
}

    /*---------------------------获取广告-------------------------------*/
    public static Observable<BaseModule<Advertisement>> getAdvertisement() {
        // Passes true as getGetMap's second argument, as authOperate does; the other getGetMap
        // callers here pass false.
        return getNewStarObservable(getGetMap("/app/get-now-ad", true), Advertisement.class);
    }

    /*---------------------------应用登录获取账号信息-------------------------------*/
    public static Observable<BaseModule<AuthResultBean>> appAuth(String userId, String password, String clientId) {
        String url1 = "/cme-oauth/app-auth";
        Map<String, String> map = new HashMap<>();
        map.put("responseType", "Code");
        map.put("scope", "get_user_info");
        map.put("clientId", clientId);
        map.put("account", userId);
        map.put("password", password);
        String display;
        // Huawei is checked before MIUI, so a device matching both reports huawei; any other ROM
        // reports android.
        if (CommonUtils.isHuaweiRom()){
            display = "huawei";
        }else if (CommonUtils.isMiuiRom()){
            display = "xiaomi";
        }else {
            display = "android";
        }
        map.put("display",display);
        return getNewPostStarObservable(url1, map, AuthResultBean.class);
    }

    /*---------------------------App登录(code重新获取服务器上用户信息)-------------------------------*/
    public static Observable<BaseModule<AccountLoginResultBean>> cmeAppLogin(String api, String code, String serverId,
                                                                             String pfId) {
        // The endpoint comes from the caller as api, and pfId is sent under the clientId key.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("serverId", serverId);
        map.put("clientId", pfId);
        return getNewPostStarObservable(api, map, AccountLoginResultBean.class);
    }

    /*---------------------------管理员操作扫描授权结果-------------------------------*/
    public static Observable<BaseModule<Object>> managerConfirmLogin(String userId, String uuid, boolean isAllow) {
        String url = "/managerConfirmQRCode";
        // The session token travels as cmeAppToken in the parameter map, and the header map stays
        // empty.
        Map<String, String> getMap = getGetMap(url, false);
        getMap.put("cmeAppToken", CoreLib.getSession());
        getMap.put("uuid", uuid);
        getMap.put("userId", userId);
        getMap.put("state", String.valueOf(isAllow ? 1 : 0));
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }

    /*---------------------创造者员工邀请确认------------------------*/

    public static Observable<BaseModule<Object>> creatorConfirmLogin(String uuid, boolean isAllow) {
        String url = "/InviteUserEntitySave";
        Map<String, String> getMap = getGetMap(url, false);
        getMap.put("cmeAppToken", CoreLib.getSession());
        // Unlike managerConfirmLogin, the user id is read from CoreLib rather than passed in, and
        // the decision goes under authorizationStatus instead of state.
        getMap.put("userId", CoreLib.getCurrentUserId());
        getMap.put("uuid", uuid);
        getMap.put("authorizationStatus", String.valueOf(isAllow ? 1 : 0));
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }

    /*----------------------------扫描登录确认-------------------------------*/
    public static Observable<BaseModule<Object>> confirmLogin(String uuid, boolean isAllow, String serverUrl) {
        Map<String, String> getMap;

        // 指定服务器地址时，pc登录参数添加head（编码后的baseUrl）
        if (!TextUtils.isEmpty(serverUrl)) {
            // With an explicit server the address is serverUrl + PROJECT_NAME + /confirmQRCode and
            // a head parameter is added; without one the relative /confirmQRCode is used and no
            // head is sent.
            getMap = getGetMap(serverUrl + CoreConstant.PROJECT_NAME + "/confirmQRCode", false);
            String bashurl = CoreLib.getBaseUrl();
            if (bashurl.endsWith("/")){
                bashurl = bashurl.substring(0,bashurl.length() - 1);
            }
            try {
                bashurl = URLEncoder.encode(bashurl,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("baseUrl编码异常："+bashurl);
            }
            getMap.put("head", bashurl);
        } else {
            getMap = getGetMap("/confirmQRCode", false);
        }
        getMap.put("cmeAppToken", CoreLib.getSession());
        getMap.put("uuid", uuid);
        // multiType is added and isType set to 1 only when CoreLib.isWuYing() is true; otherwise
        // multiType is absent and isType is 0.
        if (CoreLib.isWuYing()) {
            getMap.put("multiType", CoreLib.getCurrentAppID());
        }
        getMap.put("state", String.valueOf(isAllow ? 1 : 0));
        getMap.put("isType", CoreLib.isWuYing() ? "1" : "0");
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }

    public static Observable<BaseModule<Object>> authOperate(String uuid, boolean isAllow) {
        String url = CoreLib.BASE_SOCKET_URL.replace("ws", "http").replace("/cme-im", "") + "/im/base/functionAuthResult";
        Map<String, String> getMap = getGetMap(url, true);
        getMap.put("uniqueId", uuid);
        getMap.put("state", String.valueOf(isAllow ? 1 : 0));
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }

    /**
     * Same request as confirmLogin without a server URL, but under /lock and without multiType or
     * isType.
     */
    public static Observable<BaseModule<Object>> confirmLoginLock(String uuid, boolean isAllow) {
        String url = "/lock/confirmQRCode";
        Map<String, String> getMap = getGetMap(url, false);
        getMap.put("cmeAppToken", CoreLib.getSession());
        getMap.put("uuid", uuid);
        getMap.put("state", String.valueOf(isAllow ? 1 : 0));
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }

    /**
     * Same request as managerConfirmLogin, sent to the /lock path.
     */
    public static Observable<BaseModule<Object>> managerConfirmLoginLock(String userId, String uuid, boolean isAllow) {
        String url = "/lock/managerConfirmQRCode";
        Map<String, String> getMap = getGetMap(url, false);
        getMap.put("cmeAppToken", CoreLib.getSession());
        getMap.put("uuid", uuid);
        getMap.put("userId", userId);
        getMap.put("state", String.valueOf(isAllow ? 1 : 0));
        Map<String, String> map = new HashMap<>();
        return getNewPostStarWithHeaderObservable(getMap, map, Object.class);
    }
}
