package com.zenvatra.corelib.http;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.bean.CircleUserDataBean;
import com.zenvatra.corelib.bean.DomainNameBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.GroupSixList;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.bean.RtcInfoBean;
import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.corelib.bean.TopSearchDataBean;
import com.zenvatra.corelib.bean.navCodeBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Static request builders. Each one forms an endpoint URL, gets a parameter map from getGetMap,
 * adds its own fields and returns the Observable from getNewStarObservable or one of its variants.
 */
public class CommonHttpUtils {

    /**
     * 获取app的小应用按钮
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getSmallAppButton(String appId, String flowId) {
        String url = CoreLib.getBaseUrl()+"/zciid-deliverable/api/webapp/button/smallAppButton";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", appId);
        // A null or empty flowId becomes "", so the flowId key is always present.
        params.put("flowId", TextUtils.isEmpty(flowId)?"":flowId);
        return getNewStarObservable(params, RightHandButtonBean.class);
    }

    /**
     * 获取元宇宙页面Application按钮
     */
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaThreeAppButtonBean(String appId,String flowId, String frameType) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/getlist";
        Map<String, String> params = getGetMap(url, false, true);
        params.put("appId", appId);
        params.put("flowId", flowId);
        // types is "" here, "666" in getSuspendMetaThreeAppButtonBean, and absent in
        // getworknewlsit. All three hit the same getlist endpoint, and that is the only difference
        // between them apart from frameType.
        params.put("types", "");
        // frameType is always sent; null or empty becomes "" so the key never drops out.
        if (!TextUtils.isEmpty(frameType)) {
            params.put("frameType", frameType);
        } else {
            params.put("frameType", "");
        }
        // permitUserId is always the logged-in user, read from CoreLib when the request is built.
        params.put("permitUserId", CoreLib.getCurrentUserId());
        return getNewStarObservable(params, MetaFirstAppButtonBean.class);
    }

    /**
     * 获取元宇宙页面Application按钮(types为666)
     */
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getSuspendMetaThreeAppButtonBean(String appId,String flowId) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/getlist";
        Map<String, String> params = getGetMap(url, false, true);
        params.put("appId", appId);
        params.put("flowId", flowId);
        params.put("permitUserId", CoreLib.getCurrentUserId());
        // The fixed "666" is what separates this request from the other two getlist calls.
        params.put("types", "666");
        return getNewStarObservable(params, MetaFirstAppButtonBean.class);
    }


    /**
     * 应用按钮
     */
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getworknewlsit(String appId,String flowId) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/getlist";
        Map<String, String> params = getGetMap(url, false, true);
        params.put("appId", appId);
        params.put("flowId", flowId);
        params.put("permitUserId", CoreLib.getCurrentUserId());
        return getNewStarObservable(params, MetaFirstAppButtonBean.class);
    }


    /**
     * 工作台-我的里面的应用(小程序、云扩展)
     */
    public static Observable<BaseModule<List<WorkMyBean>>> getmethodwork(String appId,String keyword,String month,String sType) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/work.json";
        Map<String, String> params = getGetMap(url, true, true);
        params.put("appId", appId);
        params.put("keyword", keyword);
        params.put("month", month);
        // sType is left out when empty rather than sent as "".
        if (!TextUtils.isEmpty(sType)){
            params.put("sType", sType);
        }
        return getNewStarObservable(params, WorkMyBean.class);
    }

    /**
     * 工作台 - 云扩展和小程序
     */
    public static Observable<BaseModule<List<WorkMyBean>>> getmethodwork(String keyword) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/work.json";
        Map<String, String> params = getGetMap(url, true, true);
        // This overload sends "keyWord" with a capital W and dataType "all", while the
        // four-argument overload sends "keyword".
        params.put("keyWord", keyword);
        params.put("dataType", "all");
        return getNewStarObservable(params, WorkMyBean.class);
    }

    /**
     * 工作台 - 选广播、应用、app
     */
    public static Observable<BaseModule<WorkSpecialBean>> getmethodspecialwork(String niuBig, String keyword, String month,String sType,int page, String type) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/special/work.json";
        Map<String, String> params = getGetMap(url, true, true);
        // publishType "9" is added only when niuBig is exactly "666". TextUtils.equals accepts a
        // null niuBig and then adds nothing.
        if (TextUtils.equals(niuBig,"666")) {
            params.put("publishType", "9");
        }
        params.put("dataType", "");
        params.put("keyWord", keyword);
        // The month argument goes out under the key "seachTime", spelled as the endpoint receives
        // it.
        params.put("seachTime", month);
        if (!TextUtils.isEmpty(sType)){
            params.put("sType", sType);
        }
        // page is sent unchanged and the page size is fixed at 10. Page 3 asks for items 21 to 30
        // if the server counts from 1.
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        return getNewStarObservable(params, WorkSpecialBean.class);
    }

    /**
     * 工作台 - 会议
     */
    public static Observable<BaseModule<WorkSpecialBean>> getmethodmeetwork(String keyword, String seachTime, String appString, String typeList, int pageNum) {
        String url = CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/app";
        Map<String, String> params = getGetMap(url, true, true);
        params.put("sname", keyword);
        params.put("stime", seachTime);
        params.put("ct", appString);
        params.put("pt", typeList);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        return getNewStarObservable(params, WorkSpecialBean.class);
    }


    public static Observable<BaseModule<List<WorkMyBean>>> getmethodworkDescription(String newAppId, String description) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/set/description";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId",newAppId);
        params.put("description",description);
        return getNewStarObservable(params, WorkMyBean.class);
    }

    public static Observable<BaseModule<Object>> getFaceComparen(String faceId) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/space/faceCompare.json";
        Map<String, String> params = getGetMap(url, true, false);
        // The session token travels as a query parameter named cmeAppToken, next to faceId.
        params.put("cmeAppToken",CoreLib.getSession());
        params.put("faceId",faceId);
        return getNewStarObservable(params, Object.class);
    }

    public static Observable<BaseModule<Object>> getFaceCompareHist() {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/space/faceCompareHist";
        Map<String, String> params = getGetMap(url, true, false);
        params.put("cmeAppToken",CoreLib.getSession());
        return getNewStarObservable(params, Object.class);
    }

    //获取主平台数据列表
    public static Observable<BaseModule<List<MainPlatformBean>>> getMainPlatformData() {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/platform/list.json";
        Map<String, String> params = getGetMap(url, true, false);
        return getNewStarObservable(params, MainPlatformBean.class);
    }

    /**
     * 获取平台数据列表
     * 这里请求的参数加了userId
     */
    public static Observable<BaseModule<List<MainNewPlatformBean>>> getLoginMainPlatformData(boolean isPublic,String mm) {
        // When isPublic is true the request goes to the fixed platform host instead of
        // CoreLib.getBaseUrl(), and appId/pfId are left out even when a last user id exists.
        String url = isPublic ? "https://platform.example/aassid/cms/client/api/platform/sanbaolistnew.json" : CoreLib.getBaseUrl() + "/aassid/cms/client/api/platform/sanbaolistnew.json";
        Map<String, String> params = getGetMap(url, true, false);
        // Any exception here is swallowed and the request is still sent with whatever keys were
        // added before the failure, so a caller may get a list built from fewer parameters.
        try {
            String lastUserId = SharedPreferencesUtil.getInstance().get("lastUserId");
            // userId, and appId/pfId with it, are sent only when a previous login left
            // "lastUserId" in shared preferences. On a first login, none of the three is present.
            if (!TextUtils.isEmpty(lastUserId)) {
                params.put("userId", lastUserId);
                if (!isPublic) {
                    params.put("appId", CoreLib.getCurrentAppID());
                    params.put("pfId", CoreLib.getPlatformID());
                }
            }
            // loginType is omitted entirely, not sent blank, when mm is null or empty.
            if (!TextUtils.isEmpty(mm))
            params.put("loginType", mm);
            params.put("appType", CoreLib.getContext().getPackageName());
        } catch (Exception ignored) {
        }
        return getNewStarObservable(params, MainNewPlatformBean.class);
    }

    /**
     * 获取平台数据列表
     * 这里请求的参数加了userId
     */
    public static Observable<BaseModule<List<MainNewPlatformBean>>> getConPlatformData() {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/platform/sanbaolistnew.json";
        Map<String, String> params = getGetMap(url, true, false);
        // Same swallow-and-send behaviour as getLoginMainPlatformData. appId and pfId are added
        // whenever lastUserId exists, because there is no public variant here.
        try {
            String lastUserId = SharedPreferencesUtil.getInstance().get("lastUserId");
            if (!TextUtils.isEmpty(lastUserId)) {
                params.put("userId", lastUserId);
                params.put("appId", CoreLib.getCurrentAppID());
                params.put("pfId", CoreLib.getPlatformID());
            }
            // loginFlag "pc" and flag "wz" are always sent, even when the preference lookup above
            // failed part way.
            params.put("loginFlag", "pc");
            params.put("flag","wz");
            params.put("appType", CoreLib.getContext().getPackageName());
        } catch (Exception ignored) {
        }
        return getNewStarObservable(params, MainNewPlatformBean.class);
    }

    //获取环信主账号数据列表
    public static Observable<BaseModule<List<DomainNameBean>>> getLoginMainPlatformDomainName(String identification, String businessIP, String pfId) {
        // The host comes from the caller's businessIP, not the base URL, and the response goes
        // through getNewStarObservableTwo instead of getNewStarObservable.
        String url = businessIP + "/acnid-project-approve/api/process/sanbao";
        Map<String, String> params = getGetMap(url, false, false);
        params.put("identification", identification);
        params.put("pfId", pfId);
        return getNewStarObservableTwo(params, DomainNameBean.class);
    }

    //获取环信主账号数据列表（微应用的）
    public static Observable<BaseModule<List<DomainNameBean>>> getLoginWuYingPlatformDomainName(String appId, String businessIP, String pfId) {
        String url = businessIP + "/acnid-project-approve/user/identity/app/getAccountIdByUserIdOrPfId.json";
        Map<String, String> params = getGetMap(url, true, true);
        params.put("appId", appId);
        return getNewStarObservableTwo(params, DomainNameBean.class);
    }

    //设置主平台
    public static Observable<BaseModule<Object>> setMainPlatform(String pfId) {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/setPlatDefault";
        Map<String, String> params = getGetMap(url, true, false);
        params.put("pfId", pfId);
        params.put("isDefault", "1");
        params.put("type", "com");
        return getNewStarObservable(params, Object.class);
    }

    //获取六度好友列表
    public static Observable<BaseModule<List<GroupSixList>>> getSixFriendDataList(String randomUUID) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/bsyst/open/selectCirlceUser.json";
        Map<String, String> params = getGetMap(url, true, true);
        params.put("circleId", randomUUID);
        return getNewStarObservable(params, GroupSixList.class);
    }
    //获取六度好友列表方式2
    public static Observable<BaseModule<List<GroupSixList>>> getSixAddFriendDataList(String randomUUID) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/bsyst/open/tier/selectCirlceUser.json";
        Map<String, String> params = getGetMap(url, true, true);
        // The argument goes out as circleType here, while getSixFriendDataList sends it as
        // circleId.
        params.put("circleType", randomUUID);
        params.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(params, GroupSixList.class);
    }

    //不允许 允许上线
    public static Observable<BaseModule<Object>> setAllow(String url){
        // The caller supplies the complete URL; nothing from the base URL is prefixed.
        Map<String, String> params = getGetMap(url, false, false);
        return getNewStarObservable(params, Object.class);
    }

    //验证token的正确性
    public static Observable<BaseModule<Object>> checkToken() {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/sso/getUserByToken";
        Map<String, String> params = getGetMap(url, false, false);
        String token = CoreLib.getSession();
        String pfid = CoreLib.getPlatformID();
        // The same session token is sent twice, under "token" and "cmeAppToken".
        params.put("token", StringUtils.getNoEmptyText(token));
        params.put("cmeAppToken", StringUtils.getNoEmptyText(token));
        params.put("pfId", StringUtils.getNoEmptyText(pfid));
        return getNewStarObservable(params, Object.class);
    }

    //获取用户信息
    public static Observable<BaseModule<CircleUserDataBean>> getCirclrUserData(String userId) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/circleuser/open/selectAidConfigByAppId.json";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        params.put("userId", userId);
        return getNewStarObservable(params, CircleUserDataBean.class);
    }


    //获取搜索栏数据
    public static Observable<BaseModule<TopSearchDataBean>> getSearchData(String s, String s1, int pageNum) {
        String url = CoreLib.getBaseUrl() + "/esbserver/internal/search/search/result";
        Map<String, String> params = getGetMap(url, true);
        params.put("t", s);
        params.put("s", s1);
        params.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 500, so one page usually carries the whole search result.
        params.put("pageSize", "500");
        return getNewStarObservable(params, TopSearchDataBean.class);
    }

    //发送开始会议和关闭会议的消息
    public static Observable<BaseModule<Object>> getWorkVoice(String receiveId, String type) {
        String url = CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/sendAudio";
        Map<String, String> params = getGetMap(url, true);
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("userName", CoreLib.getCurrentUserName());
        params.put("receiveId", receiveId);
        params.put("type", type);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    public static Observable<BaseModule<List<navCodeBean>>> getnavCodeurl(String navCode) {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/fixTop/navList.json";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId",CoreLib.getCurrentAppID());
        params.put("navCode",navCode);
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params, navCodeBean.class);
    }

    //上传会议记录文件
    public static Observable<BaseModule<Object>> uploadRecord(String name, String meetingId, String duration, String fileInfo, String fileType) {
        String url = CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/logSheetSaveOrUpdate";
        Map<String, String> params = getGetMap(url, false);
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("name", name);
        params.put("meetingId", meetingId);
        params.put("duration", duration);
        params.put("fileInfo", fileInfo);
        params.put("fileType", fileType);
        return getNewStarObservable(params, Object.class);
    }

    //公司注册批量导入二维码
    public static Observable<BaseModule<Object>> registerDifferent() {
        String url = CoreLib.getBaseUrl() + "/esbserver/registerdifferentiate/InviteUserSelect";
        Map<String, String> params = getGetMap(url, true);
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    //获取企业信息
    public static Observable<BaseModule<SelectPersonBean>> getInfoLab(String businessId) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/circlestructure/businesscirclestructure/app/basicsInfo";
        Map<String, String> params = getGetMap(url, false);
        params.put("userId", businessId);
        return getNewStarObservable(params, SelectPersonBean.class);
    }

    //获取音视频通话凭证
    public static Observable<BaseModule<RtcInfoBean>> getRtcInfo() {
        String url = CoreLib.getBaseUrl() + "/im/rtcCredential.json";
        Map<String, String> params = getGetMap(url, false);
        return getNewStarObservable(params, RtcInfoBean.class);
    }

    /**
     * 自动更新
     */
    public static Observable<BaseModule<Object>> startAutoUpdate() {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/update/startAutoUpdate";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(params, Object.class);
    }

    //获取关于设置的帖子
    public static Observable<BaseModule<List<AboutMachineBean>>> getPostType() {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAbout.json";
        Map<String, String> params = getGetMap(url, true);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, AboutMachineBean.class);
    }

    //通知服务器查询亲友圈未读数
    public static Observable<BaseModule<Object>> getCronyCount() {
        // Shares the endpoint with sendMsg, which sends option "37". This request sends "39" and
        // puts only the current user id in data.
        String url = CoreLib.getBaseUrl() + "/im/system/send-msg";
        Map<String, String> params = getGetMap(url, true);
        params.put("option", "39");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", CoreLib.getCurrentUserId());
            params.put("data", jsonObject.toString());
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 应用名称编辑
     */
    public static Observable<BaseModule<Object>> startUpdateName(String newAppName, String box) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/sanbao/updateName";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        params.put("appName", newAppName);
        // An empty box falls back to the current user, so the rename applies to the caller's own
        // entry unless another id is given.
        params.put("userId", TextUtils.isEmpty(box) ? CoreLib.getCurrentUserId() : box);
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 发送消息
     */
    public static Observable<BaseModule<Object>> sendMsg(String receiveId, String receiveType, String msg) {
        // The message fields go into their own map and travel as one JSON string in the "data"
        // parameter, not as separate request parameters.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", CoreLib.getCurrentUserId());
        hashMap.put("token", CoreLib.getSession());
        hashMap.put("appType", "1");
        try {
            String category;
            // msgType is "2" only when msg parses as a JSON array whose first element has category
            // "2". An empty msg, a null or empty list, any other category, or a parse exception
            // all give "5".
            if (!TextUtils.isEmpty(msg)) {
                List<ChatMessageContentFile> list = GsonUtils.parseJsonArrayWithGson(msg, ChatMessageContentFile.class);
                if (list != null && list.size() > 0) {
                    category = list.get(0).getCategory();
                } else {
                    category = "5";
                }
            } else {
                category = "5";
            }
            if (TextUtils.equals(category, "2")) {
                hashMap.put("msgType", "2");
            } else {
                hashMap.put("msgType", "5");
            }
        } catch (Exception e) {
            hashMap.put("msgType", "5");
        }
        hashMap.put("receiveId", receiveId);
        hashMap.put("receiveType", receiveType);
        hashMap.put("msg", msg);
        String url = CoreLib.getBaseUrl() + "/im/system/send-msg";
        Map<String, String> params = getGetMap(url, true);
        params.put("option", "37");
        // Built only after every key is put, so the data string includes receiveId, receiveType
        // and msg as well as msgType.
        JSONObject jsonObject = new JSONObject(hashMap);
        params.put("data", jsonObject.toString());
        // Posted rather than fetched, with params.get("method") as the first argument, so whatever
        // getGetMap stored under "method" is read back here after option and data are added.
        return getNewPostStarObservable(params.get("method"), params, Object.class);
    }

    /**
     * 根据uid或者pfId查询平台信息
     */
    public static Observable<BaseModule<List<AboutMachineBean>>> getAppInfo(String uid) {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAppInfo.json";
        Map<String, String> params = getGetMap(url, true);
        // An empty uid falls back to the current user id.
        params.put("userId", TextUtils.isEmpty(uid) ? CoreLib.getCurrentUserId() : uid);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, AboutMachineBean.class);
    }

    public static Observable<BaseModule<FriendListDataBean>> getFriendListTwo() {
        String url = CoreLib.getBaseUrl() + "/im/contacts.json";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        params.put("pfId", CoreLib.getPlatformID());
        params.put("userId", CoreLib.getCurrentUserId());
        return getNewStarObservable(params, FriendListDataBean.class);
    }


    //设置朋友的基本信息：朋友昵称、特别关注、消息免打扰
    public static Observable<BaseModule<Object>> setFriendInfo(String friendId, String otherName) {
        // setFriendInfo, setFriendStar and setFriendStar1 share this endpoint. Each sends only
        // friendId plus one field (memoName, isStared or disturbed), so one call changes one
        // setting.
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info";
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId", friendId);
        params.put("memoName", otherName);
        return getNewStarObservable(params, Object.class);
    }

    //设置朋友的基本信息：朋友昵称、特别关注、消息免打扰
    public static Observable<BaseModule<FriendList>> setFriendStar(String friendId, String star) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info";
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId", friendId);
        params.put("isStared", star);
        return getNewStarObservable(params, FriendList.class);
    }
    //设置朋友的基本信息：朋友昵称、特别关注、消息免打扰
    public static Observable<BaseModule<FriendList>> setFriendStar1(String friendId, String disturbed) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info";
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId", friendId);
        params.put("disturbed", disturbed);
        return getNewStarObservable(params, FriendList.class);
    }

    public static Observable<BaseModule<FriendList>> getFriendInfo(String friendId) {
        String url = "/product/friend/query-friend-details";
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId",friendId);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, FriendList.class);
    }


    public static Observable<BaseModule<Object>> logOff(){
        String url = CoreLib.getBaseUrl()+"/cme-sso-app/manage/pfaccdel/auspiciar";
        Map<String, String> params = getGetMap(url, true);
        // The session token is sent as cmeAppToken to the account-deletion endpoint.
        params.put("cmeAppToken", CoreLib.getSession());
        return getNewStarObservable(params, Object.class);
    }
}
