/*
 * Turns work, meeting and notice messages into pages to open, and hands out one shared instance of
 * each feature router. Each router getter creates its router the first time it is called, keeps it
 * in a static field and returns it after that. The click handlers read a WorkMessageContentBean,
 * or the raw JSON behind it, and choose a target from the content type, the work state, whether
 * the current user is in node_users, and the ishandle and isaccept flags. They build a URL from
 * CoreLib.getBaseUrl() and query parameters, pass it through CoreLib.getTransferFullUrl, and open
 * it with CoreUIARouterUtils.goSimpleWebActivity. When a workId is present, a work-state request
 * runs first, and the page opens only from its onNext callback, and only if the returned state is
 * not 0.
 */
package com.zenvatra.corelib.utils.router;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.WorkStateBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.provider.ISaveUserHeadPhotoService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ARouterUtils {

    /**
     * Each router field starts as null and is set once by its own getter. Every getter locks on
     * ARouterUtils.class, so all of them share one lock.
     */
    private static IMARouterUtils imArouterUtils ;

    private static FriendARouterUtils friendARouterUtils;

    private static LoginARouterUtils loginARouterUtils;

    private static MainARouterUtils mainARouterUtils;

    private static WorkARouterUtils workARouterUtils;

    private static FriendCircleARouterUtils friendCircleARouterUtils;

    private static PersonalARouterUtils personalARouterUtils;

    private static MapAddressRouterUtils mapAddressRouterUtils;

    private static CoreUIARouterUtils coreUIARouterUtils;

    /**
     * The check without the lock returns the cached router quickly. The second check inside the
     * lock stops a thread that was waiting for the lock from replacing an instance that another
     * thread has just created.
     */
    public static IMARouterUtils getIMARouter() {
        if(imArouterUtils != null){
            return imArouterUtils;
        }else {
            synchronized (ARouterUtils.class){
                if(imArouterUtils != null){
                    return imArouterUtils;
                }else {
                    imArouterUtils = new IMARouterUtils();
                    return imArouterUtils;
                }
            }
        }

    }

    /**
     * Uses the same lazy creation with two checks as getIMARouter.
     */
    public static FriendARouterUtils getFriendARouter() {
        if(friendARouterUtils != null){
            return friendARouterUtils;
        }else {
            synchronized (ARouterUtils.class){
                if(friendARouterUtils != null){
                    return friendARouterUtils;
                }else {
                    friendARouterUtils = new FriendARouterUtils();
                    return friendARouterUtils;
                }
            }
        }
    }

    public static LoginARouterUtils getLoginARouter() {
        if(loginARouterUtils != null){
            return loginARouterUtils;
        }else {
            synchronized (ARouterUtils.class){
                if(loginARouterUtils != null){
                    return loginARouterUtils;
                }else {
                    loginARouterUtils = new LoginARouterUtils();
                    return loginARouterUtils;
                }
            }
        }
    }

    public static MainARouterUtils getMainARouter(){
        if(mainARouterUtils != null){
            return mainARouterUtils;
        }else {
            synchronized (ARouterUtils.class){
                if (mainARouterUtils != null){
                    return mainARouterUtils;
                }else {
                    mainARouterUtils = new MainARouterUtils();
                    return mainARouterUtils;
                }
            }
        }

    }

    /**
     * Uses the same lazy pattern. This router is used by goTransactionType below.
     */
    public static WorkARouterUtils getWorkARouter(){
        if(workARouterUtils != null){
            return workARouterUtils;
        }else {
            synchronized (ARouterUtils.class){
                if (workARouterUtils != null){
                    return workARouterUtils;
                }else {
                    workARouterUtils = new WorkARouterUtils();
                    return workARouterUtils;
                }

            }
        }


    }

    public static FriendCircleARouterUtils getFriendCircleARouterUtils() {
        if (friendCircleARouterUtils != null) {
            return friendCircleARouterUtils;
        } else {
            synchronized (ARouterUtils.class) {
                if (friendCircleARouterUtils != null) {
                    return friendCircleARouterUtils;
                } else {
                    friendCircleARouterUtils = new FriendCircleARouterUtils();
                    return friendCircleARouterUtils;
                }
            }
        }

    }

    public static PersonalARouterUtils getPersonalARouterUtils()  {
        if (personalARouterUtils != null) {
            return personalARouterUtils;
        } else {
            synchronized (ARouterUtils.class) {
                if (personalARouterUtils != null) {
                    return personalARouterUtils;
                } else {
                    personalARouterUtils = new PersonalARouterUtils();
                    return personalARouterUtils;
                }
            }
        }

    }


    public static MapAddressRouterUtils getMapAddressRouterUtils()  {
        if (mapAddressRouterUtils != null) {
            return mapAddressRouterUtils;
        } else {
            synchronized (ARouterUtils.class) {
                if (mapAddressRouterUtils != null) {
                    return mapAddressRouterUtils;
                } else {
                    mapAddressRouterUtils = new MapAddressRouterUtils();
                    return mapAddressRouterUtils;
                }
            }
        }

    }

    /**
     * Uses the same lazy pattern. Almost every navigation in this class goes through this router's
     * goSimpleWebActivity.
     */
    public static CoreUIARouterUtils getCoreUIARouterUtils()  {
        if (coreUIARouterUtils != null) {
            return coreUIARouterUtils;
        } else {
            synchronized (ARouterUtils.class) {
                if (coreUIARouterUtils != null) {
                    return coreUIARouterUtils;
                } else {
                    coreUIARouterUtils = new CoreUIARouterUtils();
                    return coreUIARouterUtils;
                }
            }
        }

    }

    /**
     * Opens a work message from a bean that is already parsed. A read-only node page opens at
     * once. A handling page opens only after an asynchronous work-state check.
     */
    public static void clickNewWorkList(final WorkMessageContentBean workMessageContentBean) {
        // node_users may arrive as a List or as a single String. Any other type, or null, leaves
        // the list empty, so the current user is never found and the read-only branch is taken.
        List<String> node_users = new ArrayList<>();
        if (workMessageContentBean.getNode_users() != null) {
            if (workMessageContentBean.getNode_users() instanceof List) {
                // The list from the bean is used directly and is not copied.
                List<String> users = (List<String>) workMessageContentBean.getNode_users();
                node_users = users;
            } else if (workMessageContentBean.getNode_users() instanceof String) {
                String users = (String) workMessageContentBean.getNode_users();
                node_users.add(users);
            }
        }
        //非待办理状态或当前用户不在办理人中
        if (workMessageContentBean.getState() != 0 || !node_users.contains(CoreLib.getCurrentUserId())) {
            // This branch runs when the work is not pending (state != 0) or the current user is
            // not a handler. The node URL is URL-decoded once and shown as a plain web page.
            String url = workMessageContentBean.getNodeurl();
            try {
                // If decoding throws, the exception is caught and the undecoded URL goes on to
                // getTransferFullUrl unchanged.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = CoreLib.getTransferFullUrl(url);
            getCoreUIARouterUtils().goSimpleWebActivity(url);
            return;
        }
        int ishandle = workMessageContentBean.getIshandle();
        int isaccept = workMessageContentBean.getIsaccept();
        String workId = workMessageContentBean.getWorkId();
        String url = workMessageContentBean.getNodeurl();
        String sceneId = workMessageContentBean.getSceneId();

        // This is a one-element array so the anonymous callback can fill in the group id from the
        // server. Locals captured by the callback must be effectively final.
        final String[] sceneGroupId = {workMessageContentBean.getSceneGroupId()};
        final String roleId = workMessageContentBean.getNodeId();
        // An empty pfId, after getNoEmptyText, is replaced by a fixed default id.
        final String pfId = TextUtils.isEmpty(StringUtils.getNoEmptyText(workMessageContentBean.getPfId())) ?
                "228659633701650432" : workMessageContentBean.getPfId();
        final String flowId = workMessageContentBean.getFlowId();
        final String professionId = workMessageContentBean.getProfessionId();

        // With an empty workId, nothing opens and no request is made.
        if (!TextUtils.isEmpty(workId)) {
            // Everything below runs later, in onNext, after the work-state request for this work
            // and node returns.
            CommonHttpUtils.getWorkStateBean(workId, workMessageContentBean.getNodeId()).subscribe(new MySubscribe<BaseModule<WorkStateBean>>() {
                @Override
                public void onNext(BaseModule<WorkStateBean> module) {
                    // A server state of 0 means the work can no longer be handled. A toast is
                    // shown and nothing opens.
                    if (module.getState() == 0) {
                        UiUtil.showToast("当前工作已失效，不可办理");
                        return;
                    }
                    WorkStateBean workStateBean = module.getData();
                    // The server's group id is used only when the message did not carry one.
                    if (TextUtils.isEmpty(sceneGroupId[0]) && workStateBean != null) {
                        sceneGroupId[0] = workStateBean.getGroupId();
                    }
                    // If neither the handle flag nor the accept flag is 1, the raw node URL opens.
                    // Unlike the early branch above, it is not URL-decoded first.
                    if (ishandle != 1 && isaccept != 1) {
                        LogUtils.i("lmz", "工作消息链接是:" + url);
                        getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(url));
                    } else {
                        //传递虚拟组织和应用组 字段
                        if (workStateBean == null || TextUtils.isEmpty(workStateBean.getAppId())) {
                            // The handling pages need an appId from the state response. Without
                            // one, the method returns without opening anything.
                            return;
                        }

                        // The acceptance check list is chosen only when workType is "2" and
                        // accUserId is the current user. Otherwise the work item list is built.
                        // For example, G, W and S give
                        // "/acnid-project-approve/acceptcheck/check/list?sceneGroupId=G&workId=W&sceneId=S&acceptanceUrl=&previewUrl=&workNumber=2".
                        // Values are joined without encoding, and nodeId fills both roleId and
                        // workNodeId.
                        String iteamUrl = TextUtils.equals("2", workMessageContentBean.getWorkType()) && TextUtils.equals(workMessageContentBean.getAccUserId(), CoreLib.getCurrentUserId()) ?
                                        "/acnid-project-approve/acceptcheck/check/list?" +
                                                "sceneGroupId=" + sceneGroupId[0] +
                                                "&workId=" + workId +
                                                "&sceneId=" + workMessageContentBean.getSceneId() +
                                                "&acceptanceUrl=&previewUrl=&workNumber=2" :
                                        "/acnid-project-approve/work/iteam/list?sceneGroupId=" + sceneGroupId[0] +
                                                "&skipSign=across" +
                                                "&workId=" + workId +
                                                "&sceneId=" + sceneId +
                                                "&appId=" + workStateBean.getAppId() +
                                                "&roleId=" + roleId +
                                                "&pfId=" + pfId +
                                                "&workFlowId=" + flowId +
                                                "&workNodeId=" + roleId +
                                                "&workProfessionId=" + professionId;
                        // The path built above is relative, so the base URL is prefixed before the
                        // transfer step.
                        String allUrl = CoreLib.getBaseUrl() + iteamUrl;
                        LogUtils.i("lmz", "工作消息链接是:" + allUrl);
                        getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(allUrl));
                    }
                }
            });
        }
    }

    /**
     * 新工作列表内容
     * @param mContentType 消息类型
     * @param content 消息内容 json
     * @param vid 类型为 42 时作为 circleId 拼接到地址中
     */
    public static void clickNewWorkList(String mContentType, String content, String vid) {
        // The content is parsed into the bean here. Branches that need raw keys parse the same
        // string again as a JSONObject.
        WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(content, WorkMessageContentBean.class);
        // The URL starts empty. Any branch that leaves it empty ends at the early return after
        // decoding, so nothing opens.
        String url = "";
        // Types 25, 30, 77 and 26 all open the bean's link field unchanged.
        if (TextUtils.equals(mContentType, "25")) {
            //新工作
            url = workMessageContentBean.getLink();
        }else if (TextUtils.equals(mContentType, "30")) {
            //多平台VideoFun视频会议
            url = workMessageContentBean.getLink();
        }else if (TextUtils.equals(mContentType, "77")) {
            //WebRTC视频会议
            url = workMessageContentBean.getLink();
        }else if (TextUtils.equals(mContentType, "26")) {
            //自定义打开地址
            url = workMessageContentBean.getLink();
        }else if (TextUtils.equals(mContentType, "42")) {
            //控制端主动发起的视频通话
            try {
                // For type 42, the meeting id comes from the JSON key "vid". The vid parameter is
                // a separate value, used only as circleId.
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("vid")) {
                    url = jsonObject.getString("vid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = StringUtils.getNoEmptyText(url);
            // Example: meetingId m1, parameter vid c9 and platform P give base +
            // "/aassid/commomController/manage/meeting?transmitType=meet&meetingId=m1&circleId=c9&platId=P".
            // With an empty vid, the circleId part is left out.
            String urlWithParams = CoreLib.getBaseUrl() +  "/aassid/commomController/manage/meeting?transmitType=meet&meetingId=" + url;
            if (!TextUtils.isEmpty(vid)) {
                urlWithParams += "&circleId=" + vid;
            }
            urlWithParams += "&platId=" + CoreLib.getPlatformID();
            url = urlWithParams;
        }else if (TextUtils.equals(mContentType, "78")
                || TextUtils.equals(mContentType, "79")) {
            //WebRtc外网穿透服务
            try {
                // Types 78 and 79 take their target from the JSON key "transmitUrl". Malformed
                // JSON is caught and leaves the URL empty.
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("isYyz")) {
                    jsonObject.getString("isYyz");
                }
                if (jsonObject.has("contentId")) {
                    jsonObject.getString("contentId");
                }
                if (jsonObject.has("transmitUrl")) {
                    url = jsonObject.getString("transmitUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (TextUtils.equals(mContentType, "133") || TextUtils.equals(mContentType, "134")) {
            //公共服务新消息对应url
            try {
                // Types 133 and 134 read the JSON key "url". The next two branches repeat this for
                // types 135–136 and 137–138.
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("isYyz")) {
                    jsonObject.getString("isYyz");
                }
                if (jsonObject.has("contentId")) {
                    jsonObject.getString("contentId");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = StringUtils.getNoEmptyText(url);
        }else if (TextUtils.equals(mContentType, "135") || TextUtils.equals(mContentType, "136")) {
            //重要通知
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("isYyz")) {
                    jsonObject.getString("isYyz");
                }
                if (jsonObject.has("contentId")) {
                    jsonObject.getString("contentId");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = StringUtils.getNoEmptyText(url);
        }else if (TextUtils.equals(mContentType, "137") || TextUtils.equals(mContentType, "138")) {
            //公告/聚焦热点
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("isYyz")) {
                    jsonObject.getString("isYyz");
                }
                if (jsonObject.has("contentId")) {
                    jsonObject.getString("contentId");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = StringUtils.getNoEmptyText(url);
        } else {
            //工作状态
            List<String> node_users = new ArrayList<>();
            // Every other type is treated as a work status message. It uses the same node_users
            // normalization as the first overload.
            if (workMessageContentBean.getNode_users() != null) {
                if (workMessageContentBean.getNode_users() instanceof List) {
                    List<String> users = (List<String>) workMessageContentBean.getNode_users();
                    node_users = users;
                } else if (workMessageContentBean.getNode_users() instanceof String) {
                    String users = (String) workMessageContentBean.getNode_users();
                    node_users.add(users);
                }
            }
            //非待办理状态或当前用户不在办理人中
            if (workMessageContentBean.getState() != 0 || !node_users.contains(CoreLib.getCurrentUserId())) {
                // For a non-pending message or one whose user is not a handler, only the node URL
                // is set here. It is decoded and opened by the shared steps at the end.
                url = workMessageContentBean.getNodeurl();
            }else {
                // In the handling branch, url stays empty. The final steps therefore return
                // without opening anything, and the page can open only from the callback below.
                int ishandle = workMessageContentBean.getIshandle();
                int isaccept = workMessageContentBean.getIsaccept();
                String workId = workMessageContentBean.getWorkId();
                String nodeUrl = workMessageContentBean.getNodeurl();
                String sceneId = workMessageContentBean.getSceneId();

                final String[] sceneGroupId = {workMessageContentBean.getSceneGroupId()};
                final String roleId = workMessageContentBean.getNodeId();
                final String pfId = TextUtils.isEmpty(StringUtils.getNoEmptyText(workMessageContentBean.getPfId())) ?
                        "228659633701650432" : workMessageContentBean.getPfId();
                final String flowId = workMessageContentBean.getFlowId();
                final String professionId = workMessageContentBean.getProfessionId();

                // This runs the same asynchronous state check and URL choice as the first
                // overload. Its fallback nodeUrl is also opened without decoding.
                if (!TextUtils.isEmpty(workId)) {
                    CommonHttpUtils.getWorkStateBean(workId, workMessageContentBean.getNodeId()).subscribe(new MySubscribe<BaseModule<WorkStateBean>>() {
                        @Override
                        public void onNext(BaseModule<WorkStateBean> module) {
                            if (module.getState() == 0) {
                                UiUtil.showToast("当前工作已失效，不可办理");
                                return;
                            }
                            WorkStateBean workStateBean = module.getData();
                            if (TextUtils.isEmpty(sceneGroupId[0]) && workStateBean != null) {
                                sceneGroupId[0] = workStateBean.getGroupId();
                            }
                            if (ishandle != 1 && isaccept != 1) {
                                LogUtils.i("lmz", "工作消息链接是:" + nodeUrl);
                                getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(nodeUrl));
                            } else {
                                //传递虚拟组织和应用组 字段
                                if (workStateBean == null || TextUtils.isEmpty(workStateBean.getAppId())) {
                                    return;
                                }

                                String iteamUrl = TextUtils.equals("2", workMessageContentBean.getWorkType()) && TextUtils.equals(workMessageContentBean.getAccUserId(), CoreLib.getCurrentUserId()) ?
                                                "/acnid-project-approve/acceptcheck/check/list?" +
                                                        "sceneGroupId=" + sceneGroupId[0] +
                                                        "&workId=" + workId +
                                                        "&sceneId=" + workMessageContentBean.getSceneId() +
                                                        "&acceptanceUrl=&previewUrl=&workNumber=2" :
                                                "/acnid-project-approve/work/iteam/list?sceneGroupId=" + sceneGroupId[0] +
                                                        "&skipSign=across" +
                                                        "&workId=" + workId +
                                                        "&sceneId=" + sceneId +
                                                        "&appId=" + workStateBean.getAppId() +
                                                        "&roleId=" + roleId +
                                                        "&pfId=" + pfId +
                                                        "&workFlowId=" + flowId +
                                                        "&workNodeId=" + roleId +
                                                        "&workProfessionId=" + professionId;
                                String allUrl = CoreLib.getBaseUrl() + iteamUrl;
                                LogUtils.i("lmz", "工作消息链接是:" + allUrl);
                                getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(allUrl));
                            }
                        }
                    });
                }
            }

        }

        try {
            url = URLDecoder.decode(StringUtils.getNoEmptyText(url), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty result here covers missing keys, failed JSON parsing and the pending-work
        // branch, which opens later or not at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(url));
    }


    //点击工作消息
    public static void clickWorkMessage(final String contentType, final WorkMessageContentBean workMessageContentBean) {
        // With a workId, startWorkMessage runs only after the server reports a non-zero state.
        // Without one, it runs at once.
        String workId = workMessageContentBean.getWorkId();
        if (!TextUtils.isEmpty(workId)) {
            CommonHttpUtils.getWorkState(workId).subscribe(new MySubscribe<BaseModule<Object>>() {
                @Override
                public void onNext(BaseModule<Object> module) {
                    if (module.getState() == 0) {
                        UiUtil.showToast("当前工作已失效，不可办理");
                        return;
                    }
                    startWorkMessage(contentType,workMessageContentBean);
                }
            });
        } else {
           startWorkMessage(contentType,workMessageContentBean);
        }
    }

    public static void startWorkMessage(final String contentType, final WorkMessageContentBean workMessageContentBean) {
        String link = workMessageContentBean.getLink();
        // url and nodeurl both start as the node URL. Only nodeurl is replaced, in the closed-work
        // branch below.
        final String url = workMessageContentBean.getNodeurl();
        String nodeurl = url;

        String sceneId = workMessageContentBean.getSceneId();
        String sceneGroupId = workMessageContentBean.getSceneGroupId();
        int ishandle = workMessageContentBean.getIshandle();
        String workId = workMessageContentBean.getWorkId();
        int isaccept = workMessageContentBean.getIsaccept();


        // Type 25 opens the link directly, and type 42 opens the bean's vurl field. Both return
        // before any state flags are checked.
        if (TextUtils.equals(contentType, "25")) {
            //新工作
            String url1 = CoreLib.getTransferFullUrl(workMessageContentBean.getLink());
            getCoreUIARouterUtils().goSimpleWebActivity(url1) ;
            return;
        }else if (TextUtils.equals(contentType, "42")) {
            //控制端主动发起的视频通话
            String url1 = CoreLib.getTransferFullUrl(workMessageContentBean.getVurl());
            getCoreUIARouterUtils().goSimpleWebActivity(url1) ;
            return;
        }else if (TextUtils.equals(contentType, "181")) {
            //会议签到
            Activity currentActivity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
            String id = workMessageContentBean.getMid();
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            String mUrl = CoreLib.getBaseUrl() + "/meeting-tool-web//meeting/to-sign-in?";
            mUrl = StringUtils.getUrlWithParams(mUrl, params);

            if (currentActivity != null) {
                // The head photo service is looked up by route path. When it returns a photo, the
                // face camera screen opens with request code 1012, the meeting id and the photo
                // URL. With no photo, only a toast is shown.
                ISaveUserHeadPhotoService saveUserHeadPhotoService =
                        (ISaveUserHeadPhotoService) RouteServiceManager.provide("/CoreUiModule/SaveUserHeadPhotoService");
                saveUserHeadPhotoService.start(currentActivity, new ISaveUserHeadPhotoService.ISaveUserHeadPhotoCallBack() {
                    @Override
                    public void onGetUserHeadPhoto(String userHeadPhotoUrl) {
                        if (!TextUtils.isEmpty(userHeadPhotoUrl)) {
                            getIMARouter().goCameraFontActivity(currentActivity, 1012, id, userHeadPhotoUrl);
                        } else {
                            UiUtil.showToast("您还没有上传人脸照片，请去个人资料中上传后重试！");
                        }
                    }

                    @Override
                    public void showError(String failMessage) {
                    }

                    @Override
                    public void onSaveUserHeadPhotoSuccess(String userHeadPhotoUrl) {
                    }
                });
            } else {
                // The sign-in web page is opened only when there is no current activity.
                getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(mUrl));
            }

            return;
        }
        // The accept list is the default path. isaccept == 1 switches to the check list, and
        // ishandle == 1 takes priority over isaccept.
        String url2 = "/acnid-project-approve/acceptcheck/accept/list?";

        if (ishandle == 1) {
            url2 = "/acnid-project-approve/acceptcheck/accept/list?";
        } else if (isaccept == 1) {
            url2 = "/acnid-project-approve/acceptcheck/check/list?";
        } else {
            // If neither flag is set and state is 1, the link opens directly, or the node URL if
            // the transferred link is empty, and the method returns. Any other state falls through
            // to the accept list.
            if (workMessageContentBean.getState() == 1) {
                //工作已经关闭
                nodeurl = CoreLib.getTransferFullUrl(workMessageContentBean.getLink());

                if (TextUtils.isEmpty(nodeurl)) {
                    nodeurl = CoreLib.getTransferFullUrl(workMessageContentBean.getNodeurl());
                }
                getCoreUIARouterUtils().goSimpleWebActivity(nodeurl);
                return;
            }
        }
        // Values are joined without encoding. For example, L, N, W, S and G give
        // "previewUrl=L&acceptUrl=N&workId=W&sceneId=S&sceneGroupId=G" after the chosen list path.
        String url3 = "previewUrl=" + link + "&acceptUrl=" + nodeurl + "&workId=" + workId + "&sceneId=" + sceneId + "&sceneGroupId=" + sceneGroupId;

        String allUrl = CoreLib.getBaseUrl() + url2 + url3;

        LogUtils.i("lmz", "工作消息链接是:" + allUrl);
        getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(allUrl));
    }

    //按办理/验收状态打开对应页面，均不满足时返回 false
    public static boolean goTransactionType(int ishandle, int isaccept,  String sceneGroupId, String workId,
                                         String sceneId, String roleId, String caId, String pfId, String workFlowId,
                                         String userFlowId, String url) {
        boolean flag = true;
        // When both flags are 1, only the transaction screen opens. An empty string fills the
        // third argument of both screens, and "Unisflow" is passed as a fixed value.
        if (ishandle == 1) {
            getWorkARouter().goTransactionActivity(sceneGroupId, workId, "", roleId, caId, pfId, workFlowId, "Unisflow", url);
        } else if (isaccept == 1) {
            getWorkARouter().goAcceptActivity(sceneGroupId, workId, "", roleId, caId);
        } else {
            flag = false;
        }
        return flag;
    }
}
