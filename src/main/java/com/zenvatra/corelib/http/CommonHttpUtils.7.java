package com.zenvatra.corelib.http;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.LocalIpBean;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.bean.ProductProcessBean;
import com.zenvatra.corelib.bean.ProductStorageBean;
import com.zenvatra.corelib.bean.RobotStateBean;
import com.zenvatra.corelib.bean.SceneUsersBean;
import com.zenvatra.corelib.bean.ThirdEmailBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.utils.FormatUtils;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Static request factories: each method builds its parameters on the map from getGetMap and
 * returns the Observable from getNewStarObservable or getNewPostStarObservable. Nothing here runs
 * until the caller subscribes.
 */
public class CommonHttpUtils {

    public static Observable<BaseModule<Object>> judgeServer1(String url) {
        // The host comes from the caller instead of CoreLib.getBaseUrl(), so a server address can
        // be checked before it is configured. Unlike most calls here, this uses the four-argument
        // form with 2, 2.
        return getNewStarObservable(getGetMap(url + "/cme-sso-app/getState", true), Object.class, 2, 2);
    }

    public static Observable<BaseModule<Object>> judgeServer2(String url) {
        return getNewStarObservable(getGetMap(url + "/aassid/cms/client/api/getLanguage.json", true), Object.class, 2, 2);
    }

    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirCleUserList(String id, String circleName) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getCirCleUserList", true);
        map.put("circleId", id);
        map.put("circleName", circleName);
        return getNewStarObservable(map, CirclePeopleBean.class);
    }

    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirCleUserList2(String id, String friendId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getCirCleUserList", true);
        map.put("circleId", id);
        // Sends circleName as an empty string rather than leaving it out, and identifies the other
        // party through friendId.
        map.put("circleName", "");
        map.put("friendId", friendId);
        return getNewStarObservable(map, CirclePeopleBean.class);
    }


    public static Observable<BaseModule<String>> getRobotTem(String ruleNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/robotruledetails/getTemplateId", true);
        map.put("ruleNum", ruleNum);
        return getNewStarObservable(map, String.class);
    }


    public static Observable<BaseModule<List<String>>> getRobotFactoryList(String templeateId, String factory) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/chatmessaagestats/getFactory", true);
        map.put("templateId", templeateId);
        map.put("factory", factory);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, String.class);
    }


    public static Observable<BaseModule<Object>> productUninstall(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/app/uninstall", true);
        map.put("appId", appId);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> productUpdate(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/update/start", true);
        map.put("appId", appId);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<List<ProductProcessBean>>> productUpdateStatus(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/update/infox", true);
        map.put("appId", appId);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, ProductProcessBean.class);
    }


    public static Observable<BaseModule<ProductStorageBean>> productStorageInfo(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/get/app/data.json", true);
        map.put("appId", appId);
        return getNewStarObservable(map, ProductStorageBean.class);
    }

    public static Observable<BaseModule<Object>> productDeleteStorage(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/delete/app/data.json", true);
        map.put("appId", appId);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> singleChatMeet(String userId, String userName, String receiveId, String type) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/chat/meet", true);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("receiveId", receiveId);
        map.put("commuType", type);
        map.put("pfId", CoreLib.getPlatformID());
        // The method value is read back from the map getGetMap returned and passed separately, so
        // none of the puts above may use the key "method" or they would change what is passed.
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    public static Observable<BaseModule<CustomZdhBean>> chanPinSingleChatMeet(String receiveId, String peoName, String appName, String contentId, String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/chat/meet", true);
        // User, name and platform come from the current session, not from the arguments. This
        // variant also sends a fixed kfctype and message.
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("receiveId", receiveId);
        map.put("deliverableName", appName);
        map.put("kfctype", "4");
        map.put("message", "同屏通讯");
        map.put("contentId", contentId);
        map.put("userCode", appId);
        return getNewPostStarObservable(map.get("method"), map, CustomZdhBean.class);
    }

    public static Observable<BaseModule<CustomZdhBean>> chanPinSingleChatMeet(String receiveId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/chat/meet", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("receiveId", receiveId);
        // This variant marks the meeting with commuType "circle" instead of the deliverable fields
        // of the five-argument version.
        map.put("commuType", "circle");
        return getNewPostStarObservable(map.get("method"), map, CustomZdhBean.class);
    }


    public static Observable<BaseModule<Object>> organizeFriendSync(String userId, String type, String isDel) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/app/relation/sanbao/sync.json", true);
        map.put("userId", userId);
        map.put("types", type);
        map.put("isDel", isDel);
        map.put("createUserId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 修改用户平台排序
     */
    public static Observable<BaseModule<Object>> updatePlatformList(String dataArray) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/CompleteUpdateSortCode", true);
        map.put("dataArray", dataArray);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 修改用户平台中的项目排序
     */
    public static Observable<BaseModule<Object>> updateFlowSortCode(String dataArray) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/CompleteUpdateFlowSortCode", true);
        map.put("dataArray", dataArray);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 根据登录人获取三包数据列表
     */
    public static Observable<BaseModule<List<AboutMachineBean>>> getFriendSanbao(String createUserId, String type) {
        // Only type "2" goes to the fixed service host. Any other value, including null
        // (TextUtils.equals handles null), uses the configured base URL.
        String baseUrl = TextUtils.equals(type, "2") ? "https://service.example" : CoreLib.getBaseUrl();
        Map<String, String> map = getGetMap(baseUrl + "/aassid/cms/client/api/getAppInfoByUserId.json", true);
        map.put("userId", createUserId);
        return getNewStarObservable(map, AboutMachineBean.class);
    }


    /**
     * 获取用户的铃声配置
     */
    public static Observable<BaseModule<UserInfoBean>> getUserInfo2(String userId) {
        // The path has no base URL in front and uses false as the second argument, unlike most
        // calls in this class.
        Map<String, String> map = getGetMap("/product/info/get-smart-info", false);
        map.put("pfId", CoreLib.getPlatformID());
        // A null or empty userId falls back to the signed-in user, so the parameter is never left
        // unset.
        map.put("userId", TextUtils.isEmpty(userId) ? CoreLib.getCurrentUserId() : userId);
        return getNewStarObservable(map, UserInfoBean.class);
    }


    public static Observable<BaseModule<List<PlatformProjectsBean>>> getPlatformProjects(String ptType, String pageNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/userProjects", false);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("eighteenthPtType", ptType);
        map.put("pageNum", pageNum);
        // The page size is fixed at 20 here, while the other paged calls in this class use 10.
        map.put("pageSize", "20");
        // The month is taken from the device clock when the request is built, in "yyyy-MM" form: a
        // four-digit year, a dash and a two-digit month.
        map.put("yearMonth", FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM"));
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<List<PlatformProjectsBean>>> getProjectScenes(String professionId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/projectScenes", false);
        map.put("professionId", professionId);
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<List<PlatformProjectsBean>>> getFilterSubScenes(String topSceneId, String flowId, String parentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/filterSubScenes", false);
        map.put("flowId", flowId);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("topSceneId", topSceneId);
        map.put("parentSceneId", parentId);
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<SceneUsersBean>> getSceneUsers(String sceneId, String flowId, String nodeId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/sceneUsers", false);
        map.put("sceneId", sceneId);
        map.put("flowId", flowId);
        map.put("nodeId", nodeId);

        return getNewStarObservable(map, SceneUsersBean.class);
    }

    public static Observable<BaseModule<LocalIpBean>> getLocalIp(String url) {
        return getNewStarObservable(getGetMap(url + "/esbserver/search/search/getIp", true), Object.class, 2, 2);
    }


    public static Observable<BaseModule<Object>> getH5Request(String url) {
        return getNewStarObservable(getGetMap(url, true), Object.class);
    }

    /**
     * 保存或修改用户设置
     */
    public static Observable<BaseModule<Object>> editRingInfo(String ringType, String ringTone) {
        Map<String, String> map = getGetMap("/product/info/edit-smart-info", true);
        // Empty settings are left out of the request, so only the fields the caller supplied are
        // sent. If both are empty, only what getGetMap put is sent.
        if (!TextUtils.isEmpty(ringType)) map.put("ringType", ringType);
        if (!TextUtils.isEmpty(ringTone)) map.put("ringTone", ringTone);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 判断用户权限
     */

    public static Observable<BaseModule<Object>> getjudgeRole(String roleType, String userId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/judgeRole", false);
        String cUserId = userId;
        map.put("userId", cUserId);
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("roleType", roleType);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> getjudgeRoleByApp(String roleType, String userId, String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/judgeRole", false);
        String cUserId = userId;
        map.put("userId", cUserId);
        map.put("appId", appId);
        map.put("roleType", roleType);
        return getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<RobotStateBean>> robotState() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getRobotGlobalList", false);
        // Fixed user and platform values are sent instead of the current session's, so the result
        // does not depend on who is signed in.
        map.put("userId", "660322343964413952");
        map.put("pfId", "660323411737837568");
        return getNewStarObservable(map, RobotStateBean.class);
    }

    public static Observable<BaseModule<Object>> robotHistory(String facory, String ruleNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/api/chatbot/getHistoryList", false);
        map.put("factory", facory);
        map.put("ruleNum", ruleNum);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 我的邮件
     */
    public static Observable<BaseModule<WorkSpecialBean>> getEmails(int pageNum, String emailType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/getEmails.json", true, true);
        // Page numbers are passed as given, with a fixed page size of 10.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("emailType", emailType);
        return getNewStarObservable(map, WorkSpecialBean.class);
    }

    /**
     * 购买列表
     */
    public static Observable<BaseModule<List<WorkSpecialBean.ListBean>>> selectThirdList(String types, int pageNum, String appCode) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable//api/abduction/triratna/selectThirdList.json", true, true);
        map.put("types", types);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("appCode", appCode);
        return getNewStarObservable(map, WorkSpecialBean.ListBean.class);
    }

    /**
     * 我的小进度
     */
    public static Observable<BaseModule<List<SmallBean>>> small_work(String appId, String month, String sType, int pageNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/small/work.json", true, true);
        // A null or empty appId or month is sent as an empty string, so both keys are always
        // present.
        map.put("appId", TextUtils.isEmpty(appId) ? "" : appId);
        map.put("month", TextUtils.isEmpty(month) ? "" : month);
        map.put("sType", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        return getNewStarObservable(map, SmallBean.class);
    }

    public static Observable<BaseModule<Object>> requestLoginTimes() {
        // Always goes to the fixed service host, whatever base URL is configured.
        Map<String, String> map = getGetMap("https://service.example/aassid/cms/client/api/getSetCountByUserId", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("deviceType", "mobile");
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 根据圈子获取圈子成员列表
     */
    public static Observable<BaseModule<List<PlatformProjectsBean>>> selectCircleUser(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/circle/selectCircleUser", true, true);
        // The argument is sent as circleId.
        map.put("circleId", appId);
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<Object>> getCreatUser() {
        Map<String, String> map  = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAdmin", true, true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取用户上传文件列表
     */
    public static Observable<BaseModule<List<WorkSpecialBean.ListBean>>> getinfoList(String fileType, int pageNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/form/infoList", true, true);
        map.put("fileType", fileType);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        return getNewStarObservable(map, WorkSpecialBean.ListBean.class);
    }


    /**
     * 根据appId获取小程序
     */
    public static Observable<BaseModule<WorkSpecialBean>> getsmallapp(String appId, int pageNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/search/small/app", true, true);
        map.put("appId", TextUtils.isEmpty(appId) ? "" : appId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        return getNewStarObservable(map, WorkSpecialBean.class);
    }

    /**
     * 我的小进度
     */
    public static Observable<BaseModule<List<SmallBean>>> small_work(String appId, String month, String sType, int pageNum, String rightType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/small/work.json", true, true);
        // Same request as the four-argument version, plus rightType, which is passed through even
        // when null.
        map.put("appId", TextUtils.isEmpty(appId) ? "" : appId);
        map.put("month", TextUtils.isEmpty(month) ? "" : month);
        map.put("sType", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("rightType", rightType);
        return getNewStarObservable(map, SmallBean.class);
    }


    /**
     * 我的特殊凭证接口获取数据
     */
    public static Observable<BaseModule<WorkSpecialBean>> getmethodspecailapp(int pageNum, String type) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/specail/app.json", true, true);
        // appId is always sent empty, so the result is filtered only by rightType and paging.
        map.put("appId", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("rightType", type);
        return getNewStarObservable(map, WorkSpecialBean.class);
    }

    /**
     * 签叙同步文书数据列表
     */
    public static Observable<BaseModule<List<WorkMyBean>>> getmethodwork(String appId, String title, String month, String sType, String dataType, String types) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/work.json", true, true);
        map.put("appId", appId);
        map.put("keyword", title);
        map.put("month", month);
        // sType is sent only when non-empty. The other fields are put as given, even when null.
        if (!TextUtils.isEmpty(sType)) {
            map.put("sType", sType);
        }
        map.put("dataType", dataType);
        map.put("types", types);
        return getNewStarObservable(map, WorkMyBean.class);
    }

    /**
     * 修改用户内部列表显示模式
     */
    public static Observable<BaseModule<Object>> getupdateFloorByName(String name, String flag) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateFloorByName", true, true);
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("name", TextUtils.isEmpty(name) ? "" : name);
        String p;
        // Inverts the flag: "1" sends showType "0", and any other value, including null or empty,
        // sends showType "1".
        if (TextUtils.equals(flag, "1")) {
            p = "0";
        } else {
            p = "1";
        }
        map.put("showType", p);
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 获取厂家联系人的空置窗口列表
     */
    public static Observable<BaseModule<List<WorkMyBean>>> getSiteWindowList() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/issue/getSiteWindowList.json", true, true);
        return getNewStarObservable(map, WorkMyBean.class);
    }

    /**
     * 邮件会议列表
     */
    public static Observable<BaseModule<ThirdEmailBean>> getThirdEmails(int pageNum, int pageSize, String email, String selectEmail, String types) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/ctf/getListByEmails.json", true);
        map.put("pageNum", String.valueOf(pageNum));
        // The caller picks the page size here, unlike the fixed sizes in the other paged calls.
        map.put("pageSize", String.valueOf(pageSize));
        // The caller's email is forwarded only when types is exactly "1". For every other value
        // the key is still sent, as an empty string.
        if (TextUtils.equals("1", types)) {//我的邮件
            map.put("email", email);
        } else {
            map.put("email", "");
        }
        // The session token travels as the cmeAppToken request parameter, alongside the paging
        // fields.
        map.put("cmeAppToken", CoreLib.getSession());
        map.put("selectEmail", selectEmail);
        map.put("types", types);
        return getNewStarObservable(map, ThirdEmailBean.class);
    }

    /**
     * 获取窗口应用列表
     */
    public static Observable<BaseModule<List<WorkMyBean>>> getsearchvideo() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/app/relation/search/video.json", true, true);
        return getNewStarObservable(map, WorkMyBean.class);
    }


}
