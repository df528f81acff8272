/*
 * Builds request parameter maps for the personal-info screens and turns each one into an RxJava
 * Observable of a BaseModule-wrapped result. Each method starts from the inherited getGetMap with
 * an endpoint path, which is either relative or prefixed with CoreLib.getBaseUrl() or
 * CoreLib.BASE_H5_URL. It then adds request fields and hands the map to getNewStarObservable,
 * getNewPostStarObservable or getNewPostStarWithHeaderObservable, together with the class the
 * response is parsed into. The class keeps no state of its own, and values from CoreLib and
 * SharedPreferencesUtil are read at the moment each method is called.
 */
package dorletec.com.personalinfomodule.mine.utils;

import android.text.TextUtils;

import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo;
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PersonalHttpUtils extends CommonHttpUtils{

    /**
     * 获取用户信息
     * @param userId
     * @return
     */
    public static Observable<BaseModule<UserInfoBean>> getUserInfo(String userId) {
        Map<String, String> map = getGetMap("/product/info/get-smart-info", false);
        map.put("pfId", CoreLib.getPlatformID());
        // An empty or null userId falls back to the signed-in user from CoreLib, so
        // getUserInfo(null) and getUserInfo("") both request the current user's profile.
        map.put("userId", TextUtils.isEmpty(userId)? CoreLib.getCurrentUserId():userId);
        return getNewStarObservable(map, UserInfoBean.class);
    }


    /**
     * 友商三保
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<AboutMachineBean>>> getFriendSanbao(String userId) {
        Map<String, String> map =getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/getAppInfoByUserId.json", false);
        // userId is sent exactly as given, without the current-user fallback that getUserInfo
        // applies.
        map.put("userId", userId);
        return getNewStarObservable(map, AboutMachineBean.class);
    }


    /**
     * 修改用户个人资料
     * @return
     */
    public static Observable<BaseModule<UserInfoBean>> updateUserInfo(String text, String type) {
        // Only one profile field is added per call, and type chooses which one. An unrecognised
        // type adds no field, and the request is still built from whatever getGetMap put in.
        Map<String, String> map = getGetMap("/product/info/edit-smart-info", true);
        if(TextUtils.equals(type, "mobile")){
            map.put("mobile", text);
        }else if(TextUtils.equals(type, "email")){
            map.put("email", text);
        }else if(TextUtils.equals(type, "nickName")){
            map.put("nickName", text);
        }else if(TextUtils.equals(type, "signature")){
            map.put("signature", text);
            // An explicit userId is sent only in the signature branch, and only when the
            // "createUserKey" preference holds a non-empty value.
            String createUserKey = SharedPreferencesUtil.getInstance().get("createUserKey", "");
            if(!TextUtils.isEmpty(createUserKey)){
                map.put("userId", createUserKey);
            }
        }else if(TextUtils.equals(type, "avatar")){
            map.put("avatar", text);
        }else if(TextUtils.equals(type, "sex")){
            map.put("sex", text);
        }

        // The method argument is read back from the "method" entry of the map that getGetMap
        // returned, so it is null if that entry is absent.
        return getNewPostStarObservable(map.get("method"), map, UserInfoBean.class);
    }


    /**
     * 更新BusinessID
     * @param BusinessID
     * @return
     */
    public static Observable<BaseModule<Object>> updateBusinessId(String BusinessID) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/sanbao/updateBusinessId", true);
        map.put("businessId", BusinessID);
        // appId comes from CoreLib's current app rather than from a parameter.
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }


    /**
     * 注销友盟
     * @param sendId
     * @return
     */
    public static Observable<BaseModule<Object>> unBindUmengPush(String sendId) {
        Map<String, String> map = getGetMap("/app/un-bound-push", true);
        map.put("sendId", sendId);
        map.put("type", "android");
        // The push device token is read from shared preferences without a default and is sent
        // as-is.
        map.put("umengKey", SharedPreferencesUtil.getInstance().get("umeng_device_token1"));
        map.put("app", "1");
        // The whole parameter map, token included, is written to the info log before the request
        // is built.
        LogUtils.i(map.toString());
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 设置全部免打扰
     * @param openState
     * @return
     */
    public static Observable<BaseModule<Object>> setMyAllSessionDisturb(boolean openState) {
        Map<String, String> map = getGetMap("/chat/session/all/dis", true);
        // true is sent as "1" and false as "0".
        map.put("disState", openState ? "1" : "0");
        map.put("pfId", CoreLib.getPlatformID());

        return getNewStarObservable(map, Object.class);
    }


    /**
     * 修改密码接口
     * @param oldPassword
     * @param password
     * @param confirmPassword
     * @return
     */
    public static Observable<BaseModule<String>> changePSW(String oldPassword, String password, String confirmPassword) {
        Map<String, String> map = getGetMap("/apppwd/app-modifierpwd", true);
        map.put("oldpassword", oldPassword);
        map.put("password", password);
        map.put("confirmPassword", confirmPassword);

        // Passing null adds no extra headers, and the response body is kept as a plain String.
        return getNewPostStarWithHeaderObservable(map, null, String.class);
    }


    /**
     * 获取App应用锁信息
     * @return
     */
    public static Observable<BaseModule<AppLockInfo>> getLockInfo(){
        // No fields are added beyond what getGetMap supplies, and the response is parsed into
        // AppLockInfo.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/user/selectTSysUserSettingByUserId.json", true);
        return getNewPostStarWithHeaderObservable(map, null , AppLockInfo.class);
    }


    /**
     * 设置锁屏
     * @param isOpen
     * @return
     */
    public static Observable<BaseModule<Object>> setLockInfo(boolean isOpen, String lockTime){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/user/setUserLockSetting", true);
        // lockTime is sent under the name lockSettingTime exactly as given, with no check for null
        // or format.
        map.put("lockSettingTime", lockTime);
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 验证锁屏密码
     * @param lockPwd
     * @return
     */
    public static Observable<BaseModule<Object>> verifyLockPassword(String lockPwd){
        Map<String, String> map = getGetMap("/app/userunlock", true);
        map.put("lockPwd", lockPwd);
        return getNewPostStarWithHeaderObservable(map, null , Object.class);
    }


    /**
     * 用户添加到锁屏管理
     * @return
     */
    public static Observable<BaseModule<Object>> addToLockManager() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/user/updateUserMacIp", true);
        String mac = CommonUtils.getMac();
        // Colons in the MAC become hyphens and the result is uppercased, so "a4:5e:60:1b:2c:3d" is
        // sent as "A4-5E-60-1B-2C-3D". An empty or null MAC leaves the field out.
        if(!TextUtils.isEmpty(mac)){
            mac = mac.replaceAll(":", "-");
        }
        if(!TextUtils.isEmpty(mac)){
            map.put("mac", mac.toUpperCase());
        }
        String ip = CommonUtils.getIPAddress(CoreLib.getContext());
        // The IP field is likewise left out when the address is empty or null.
        if(!TextUtils.isEmpty(ip)){
            map.put("ip", ip);
        }

        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 获取用户基础信息
     * @return
     */
    public static Observable<BaseModule<String>> getBasePersonalInfo() {
        // This request is built on CoreLib.BASE_H5_URL instead of getBaseUrl(), and the raw
        // response is returned as a String for the caller to parse.
        Map<String, String> map = getGetMap(CoreLib.BASE_H5_URL + "/User/I_UserBaseInfo.GetUserBaseInfo.ax", true);
        return getNewStarObservable(map, String.class);
    }

    /**
     * 获取最右侧角头像一级数据
     * @param appId
     * @param type
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonBean>> getFirstRightButtonList(String appId, String type) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);
        // appId and initialAppId are both sent as the fixed value "YJTYPT", and type is sent as
        // "1".
        map.put("appId", "YJTYPT");
        map.put("initialAppId", "YJTYPT");
        map.put("type", "1");
        // types is included only when the type argument is non-empty, so null or "" leaves that
        // field out.
        if (!TextUtils.isEmpty(type)) {
            map.put("types", type);
        }

        return getNewStarObservable(map, NewRightHandButtonBean.class);
    }

    /**
     * 获取最右侧角二级数据
     * @param appId
     * @param buttonId
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonBean>> getNextRightButtonList(String appId, String buttonId, boolean showDialog) {
        // Unlike the first-level call, which always passes true, this one forwards showDialog as
        // getGetMap's flag so the caller can choose.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", showDialog);
        map.put("appId", "YJTYPT");
        map.put("initialAppId", "YJTYPT");
        // This uses the same endpoint as getFirstRightButtonList but sends buttonId in place of
        // type and types.
        map.put("buttonId", buttonId);
        return getNewStarObservable(map, NewRightHandButtonBean.class);
    }


    public static Observable<BaseModule<List<Object>>> addRightButtonList(String appId, String type, String buttonId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//tongji/worklist/buttonSavePermissByApp", true);
        map.put("appId", appId);
        // The type argument travels as saveOrDel, and the platform ID is sent as accountSets.
        map.put("saveOrDel", type);
        map.put("buttonId", buttonId);
        map.put("accountSets", CoreLib.getPlatformID());
        // The return type declares a list, but only Object.class is passed as the element class.
        return getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<List<RightHandButtonBean>>> getRightHandButtonList(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/tongji/worklist/findWorksToApp", true);
        map.put("appId", appId);

        // As in getFriendSanbao, the element class is passed while the declared result is a list
        // of that class.
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getRightHandParentList(String appId) {
        // This call passes false as getGetMap's flag, while most calls here pass true.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable//activity/appbutton/handButton", false);
        map.put("appId", appId);
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    // 获取当前模板设置分组模板数据
    public static Observable<BaseModule<List<SettingBean>>> getSettings() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/flow", true);
        // Both appId and flowId are fixed, so every call requests the same settings flow.
        map.put("appId", "sspzpt");
        map.put("flowId", "scgid-sspzpt-guru-flow-31157968644");
        return getNewStarObservable(map, SettingBean.class);
    }

    public static Observable<BaseModule<String>> getMultiLanguage() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getLanguage", true);
        // The language data is returned as a raw String.
        return getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<Object>> alterMultiLanguage(String languageCode) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateUserLanguage", true);
        // languageCode is forwarded unchanged and is not validated.
        map.put("languageCode", languageCode);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<List<AboutMachineBean>>> getAboutMachine() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAbout.json", true);
        return getNewStarObservable(map, AboutMachineBean.class);
    }



    public static Observable<BaseModule<UserInfoBean>> userNameInfo(String userName) {
        // This uses the same endpoint as updateUserInfo but sends userName, a field that the type
        // switch in updateUserInfo never sets.
        Map<String, String> map = getGetMap("/product/info/edit-smart-info", true);
        map.put("userName", userName);
        return getNewPostStarObservable(map.get("method"), map, UserInfoBean.class);
    }

    public static Observable<BaseModule<UserInfoBean>> user_bind(String openId, String type,
                                                                 String nickName){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/oauth/user-bind", true);
        map.put("openId", openId);
        map.put("type", type);
        map.put("nickName", nickName);
        // The current session from CoreLib travels in the body as cmeAppToken.
        map.put("cmeAppToken", CoreLib.getSession());

        Map<String, String> headMap = new HashMap<>();
        // A stored cookie is forwarded as a "cookie" header only when it is non-empty. Otherwise
        // an empty header map is passed.
        String cookie = SharedPreferencesUtil.getInstance().get("key_cookie");
        if(!TextUtils.isEmpty(cookie)){
            headMap.put("cookie", cookie);
        }
        return getNewPostStarWithHeaderObservable(map, headMap, UserInfoBean.class);
    }

}
