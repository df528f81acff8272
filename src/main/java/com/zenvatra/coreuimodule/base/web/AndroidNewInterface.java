/*
 * Receives JSON messages that page script posts through postMessage, copies their fields into
 * mostly static fields, and lets dispatch run the native action the message names: route
 * navigation, share panels, payment, permission prompts, contact and file work, speech, infrared
 * sending and chat-robot lookups. Replies go back as script strings evaluated on the platform
 * WebView when one is set, otherwise on the X5 view. Because context, both views, webMethod, mtype
 * and most message values are static, the newest instance and the newest message decide where
 * later callbacks, activity results and uploads reply. Static helpers near the end build
 * right-click menu lists, escape text for script and classify links by their query markers.
 */
package com.zenvatra.coreuimodule.base.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TTSManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import org.json.JSONException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.location.Location;
import android.os.Bundle;
import android.widget.AdapterView;
import com.bumptech.glide.Glide;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.location.LocationUtils;
import com.just.agentwebX5.AgentWebX5Utils;
import java.io.IOException;
import java.net.URLEncoder;
import android.content.ActivityNotFoundException;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import com.zenvatra.corelib.bean.mediapicker.Photo;
import com.zenvatra.corelib.utils.CameraUtils;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IMyMediaPickerService;
import com.zenvatra.coreuimodule.base.clipimage.ClipImageActivity;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import org.json.JSONArray;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.filechoose.FileType;
import com.zenvatra.coreuimodule.base.memberlist.bean.LocationDataBean;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.widget.Toast;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.zenvatra.corelib.image.glideloader.GlideApp;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.dorletec.intelligent.pay.AliPayHelper;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import rx.Observable;
import rx.Subscriber;
import android.hardware.ConsumerIrManager;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.utils.NecPattern;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.infinitude.ConvNewGroupWrapperActivity;
import com.zenvatra.coreuimodule.base.infinitude.ManageGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.NewGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TempGroupActivity;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.web.bean.DropDownJsBean;
import com.zenvatra.corelib.bean.RightMenuBean;
import com.zenvatra.corelib.bean.RightMenuBeanWrapper;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.Sha1;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;
import java.util.UUID;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import com.zenvatra.corelib.bean.yuanyuzhou.JsRightData;
import com.zenvatra.corelib.utils.router.provider.OrgArchitectureService;
import com.tencent.smtt.sdk.ValueCallback;

// Bridges JavaScript calls from a web view to native features such as sharing, payments,
// permissions, calls and navigation.
/**
 * JS调用android的方法
 */
/**
 * Bridges web page calls to native navigation, dialogs, downloads and menu data.
 */
public class AndroidNewInterface extends CommonBaseActivity {

    /**
     * Lets the host screen take over actions the bridge does not run itself. Every map handed over
     * carries "params" with the raw JSON text from the page and "clickType" naming the action: "2"
     * meeting jump, "3" meeting user operation, "4" meeting place, "5" short message, "6" file
     * store, "7" communication or screen, "8" navigation right key. Type "3" also carries
     * userRole, threeAppId, userId, name and icon copied from the posted message.
     */
    public interface OnAndroidNewInterfaceListener {
        /**
         * 参数返回
         *
         * @param params 参数
         */
        void onJsListener(Map<String, String> map);
    }

    /**
     * Static, so each constructor and setContext replaces it for every instance and for all static
     * helpers. Dialogs, permission checks, startActivity, setResult and finish all go through
     * whichever activity was stored last.
     */
    private static Activity context;
    /**
     * Bound to the main looper, so the Runnables that goback, back, gobackHome, AlertMessage,
     * pushLinkVC and the enclosure methods post always run on the UI thread, whatever thread the
     * call came from.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Name of the page function that later asynchronous answers call: location, contact lists,
     * chosen files, uploads and face comparison. Each dispatch overwrites it from the "webMethod"
     * key (empty when the key is absent), MeetingSignJump sets it again, and faceCompare clears it
     * after a match.
     */
    private static String webMethod;
    /**
     * Refreshed at the start of every dispatch and openThirdApp to the last entry of
     * CoreLib.activityList, so it is the top activity at that moment, which can differ from
     * context. Share panels, contact writes and Kwai requests are started from it.
     */
    private static Activity activity;
    public static final String RESULT_PATH = "result_path";
    public final static String FLAG_IS_PIC = "flag_is_pic";
    /**
     * Platform web view. Every reply path checks it first and only falls back to mWebView when it
     * is null, so once set it receives all replies until the first constructor is called again
     * with another view.
     */
    private static WebView androidWebView;               //定义一个WebView
    /**
     * X5 web view used for replies whenever androidWebView is null. The first constructor clears
     * it, and setmWebView lets a host swap it without building a new bridge.
     */
    private static com.tencent.smtt.sdk.WebView mWebView;
    /**
     * Holds the chunk being spoken in a streamed broadcast; together with continueIsLast (the page
     * marked this chunk as final) and continueLength (how many preprocessed characters have
     * already been queued) it lets each new call speak only the text that has not been spoken yet.
     */
    private String continueStr;
    private boolean continueIsLast = false;
    private int continueLength = 0;
    //分享相关
    UMShareListener umShareListener = new UMShareListener() {
        // Called by the share library when a post finishes; this callback and the error and cancel
        // callbacks below only show a toast, and the start callback does nothing.
        @Override
        public void onResult(SHARE_MEDIA media) {
            UiUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable e) {
            UiUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            UiUtil.showToast("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };
    /**
     * May be null, since the third constructor never sets it; every hand-off checks it first and
     * silently drops the action when it is missing.
     */
    private OnAndroidNewInterfaceListener interfaceListener;
    /**
     * shareType chooses what the share panel sends (link, video, image or text) and shareSDK names
     * the platform; both are refilled from each message and read later inside share callbacks.
     */
    private String shareType;
    private String shareSDK;
    private String photo;
    private String title;
    private String link;
    private String meetingId; //会议id
    /*****************************************************定位相关*********************************************************/

    /**地图搜索*/
    private TiandituSearchOkHttp searcher;
    /**
     * The order of these six labels is the contract with showChoseFileDialog: it builds a subset
     * of them and maps each click back with indexOf, so index 0 is photo, 1 video, 2 album image,
     * 3 album video, 4 file and 5 the closing cancel entry. Reordering the list changes what every
     * menu row does.
     */
    private List<String> filesStr = Arrays.asList("拍照", "录像", "从相册选择图片", "从相册选择视频", "文件", "取消");

    /**
     * Filled by the handleWebRight action with every entry forced to level 1 and its menu name
     * copied from the button name; other code reads it from here.
     */
    public static ArrayList<BoxNewList> boxNewLists;
    /**
     * Target file of the fallback capture intent started with request code 2; settivityResultss
     * adds it to the gallery after a successful result and then clears it.
     */
    private static File photoFile;


    /**
     * Static copies of the last dispatched message's fields. Each holds an empty string when its
     * key was missing, so later code can compare them without null checks; they stay as they were
     * if that message's params could not be parsed.
     */
    private static String mflowId;
    private static String mid;
    private static String name;
    private static String userName;
    private static String originalName;
    private static String fileName;
    private static String fileExtension;
    private static String fileId;
    private static String mtype;
    private static String type;
    private static String describe;
    private static String content;
    private static String groupId;//群id
    private static String friendId;//对方id
    private static String mcircleId;
    private static String mcircleName;
    private static String mcircleUrl = "";
    private static String mcircleType;
    private static String fileType;
    private static String address;
    private static String icon;
    /**
     * Absolute path of the photo or video file the last takePhoto or takeVideo asked the camera to
     * write; settivityResultss reads it back for request codes 100 and 202 and shows a toast when
     * it is empty.
     */
    private static String mCameraPicturePath;
    private static String mobiles;
    //链管
    private static String mchainType = "";
    //快手
    private static IKwaiOpenAPI mKwaiOpenAPI;
    //三保
    private static String sanbaoAppId = "";
    /**
     * Set together with sanbaoAppId, mettingId and examinationId by meetingJump, which clears all
     * four first; jsRightItemClick offers the platform switch only when both ids and the target
     * link are non-empty, and useJsMethod replaces placeholders with the two meeting values.
     */
    private static String sanbaoPfId = "";
    private static String mettingId = "";
    private static String examinationId = "";
    /**
     * When non-empty, selectContacts sends its reply through the iframe search script instead of
     * calling the function on the top window only.
     */
    private static String iframeId;
    /**
     * Link stored by MeetingSignJump and used by faceCompare after a matching face, either
     * appended to the reply or opened directly; cleared once a match has been handled.
     */
    private static String meetingUrl;
    private static final int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;
    /**
     * Request code passed to the watermark screen, so the host's result handler can tell its
     * result apart.
     */
    private static final int REQUEST_SHOW_WATERMARK = 1013;
    private static String mail;
    private static String emailSet;
    private static String mfs = "";
    private static String mobile;
    /**
     * Created lazily by the first continueBroadcast call, which also attaches its finish listener;
     * voiceBroadcast and stopBroadcast stop it and reset the streaming counters.
     */
    private TTSManager ttSManager;
    //是不是能后退
    private boolean canBack;
    private String fromUUid;

    /**
     * Builds a bridge for a platform WebView. Clearing the static X5 view here makes every reply
     * go to the given view, and context, androidWebView and the listener are shared by all
     * instances because the fields are static.
     */
    public AndroidNewInterface(Activity context, WebView androidWebView, OnAndroidNewInterfaceListener interfaceListener, String fromUUid) {
        this.context = context;
        mWebView = null;
        this.interfaceListener = interfaceListener;
        this.fromUUid = fromUUid;
        this.androidWebView = androidWebView;
    }

    /**
     * Builds a bridge for an X5 view. androidWebView keeps whatever value it had, and since
     * replies prefer it whenever it is non-null, the X5 view only receives replies while no
     * platform view is stored.
     */
    public AndroidNewInterface(Activity context, com.tencent.smtt.sdk.WebView mWebView, OnAndroidNewInterfaceListener interfaceListener, String fromUUid) {
        this.context = context;
        this.mWebView = mWebView;
        this.interfaceListener = interfaceListener;
        this.fromUUid = fromUUid;
    }

    /**
     * Builds a bridge without a listener or caller id, so actions that hand work to the host
     * listener do nothing through this instance.
     */
    public AndroidNewInterface(Activity context, boolean canBack, com.tencent.smtt.sdk.WebView mWebView) {
        this.context = context;
        this.canBack=canBack;
        this.mWebView = mWebView;
    }
    /**
     * Replaces the shared activity used for dialogs, results and finish by every instance and
     * static helper.
     */
    public static void setContext(Activity nContext){
        context=nContext;
    }
    /**
     * Replaces the shared X5 view that replies use when no platform view is stored.
     */
    public static void setmWebView(com.tencent.smtt.sdk.WebView nmWebView){
        mWebView=nmWebView;
    }
    /**
     * Handle name of the last dispatched message; uploadImg reads it when the upload finishes to
     * decide whether the reply goes through the iframe search script.
     */
    private static String mmethod = "";

    /**
     * Entry point called by page script on the web view's bridge thread. The message must contain
     * "handleName" (a missing key throws and the empty catch drops the whole message); "params" is
     * passed on as text, and appId, userRole, userId, name, icon and flowId are collected into a
     * side map. Example: {"handleName":"callNumber","params":"{\"phoneNumber\":\"10086\"}"} ends
     * in dispatch("callNumber", that params text, an empty map).
     */
    @JavascriptInterface
    public void postMessage(String mString) {
        try {
            LogUtils.logD("js传递的的数据" + StringUtils.getNoEmptyText(mString));

            JSONObject mjson = new JSONObject(mString);

            final String handleMethod = mjson.getString("handleName");//执行什么操作

            String handleName = "";

            // Without "params" the text stays empty; dispatch then fails to parse it, so the
            // static message fields keep the previous message's values while the named action
            // still runs.
            if (mjson.has("params")) {
                handleName = mjson.getString("params");
            }

            Map<String, String> map = new HashMap<>();
            // userRole is only kept together with appId; appId alone is still recorded by the
            // branch below.
            if (mjson.has("userRole") && mjson.has("appId")) {
                String userRole = mjson.getString("userRole");
                String appId = mjson.getString("appId");
                map.put("userRole", userRole);
                map.put("appId", appId);

            } else if (mjson.has("appId")) {
                String appId = mjson.getString("appId");
                map.put("appId", appId);
            }
            // When userId is present, name and icon must be present too, otherwise getString
            // throws and the message is dropped before dispatch.
            if (mjson.has("userId")) {
                String userId = mjson.getString("userId");
                String userName = mjson.getString("name");
                String icon = mjson.getString("icon");

                map.put("userId", userId);
                map.put("name", userName);
                map.put("icon", icon);

            }


            if (mjson.has("flowId")) {
                String flowIds = mjson.getString("flowId");

                map.put("flowId", flowIds);
            }


            final String finalParams = handleName;

            final Map<String, String> finalMap = map;
            // The worker thread only hands dispatch to runOnUiThread, so the page's call returns
            // at once and every action, dialog and view access below runs on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    // 切回主线程分发
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dispatch(handleMethod, finalParams, finalMap);
                        }
                    });
                }

            }.start();

        } catch (Exception e) {
        }

    }

    /**
     * Name and phone pair that Gson turns into one JSON object per contact for the selectContacts
     * reply; the field order gives {"name":...,"phone":...}.
     */
    public static class JsPhone {
        public JsPhone(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String name;
        private String phone;
    }

    // Parses the parameters sent by the page and runs the native action named by mmethod.
    private void dispatch(String mmethod, String str, Map<String, String> map) {
        // Requires a non-empty CoreLib.activityList; an empty list throws here, before any field
        // is read or any action runs.
        activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
        // A fresh Kwai client bound to the current top activity is created for every message, so
        // share_kuaishou, shareMessage and the publish methods always send through the client of
        // the latest dispatch, with this listener attached.
        mKwaiOpenAPI = new KwaiOpenAPI(activity);
        // The client will not send the user to an app market when the Kwai app is missing or too
        // old, starts its screen in a new, cleared task and shows no built-in loading view.
        OpenSdkConfig openSdkConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();
        mKwaiOpenAPI.setOpenSdkConfig(openSdkConfig);
        mKwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(BaseResp resp) {
                Log.i("TAG", "resp=" + resp);
                if (null != resp) {
                    // Error codes 1 and 100 are both treated as success and -1 as a cancel; a null
                    // response and any other code count as failure.
                    if (resp.errorCode == 1 || resp.errorCode == 100) {
                        UiUtil.showToast("分享成功");
                    } else if (resp.errorCode == -1) {
                        UiUtil.showToast("分享取消");
                    } else {
                        UiUtil.showToast("分享失败");
                    }
                } else {
                    UiUtil.showToast("分享失败");
                }
            }
        });
        try {
            // login parameters carry tokens, so they are kept out of the log
            LogUtils.logD(mmethod + "获得的数据" + (TextUtils.equals(mmethod, "LoginOut") ? "" : str));
            // Parsing happens before the branch chain; if it fails, the empty catch leaves every
            // static field as it was and the action below still runs with the old values.
            JSONObject jsonObject = new JSONObject(str);
            // Recorded before the fields so that asynchronous work started by this message, such
            // as uploads, can later tell which action started it.
            AndroidNewInterface.mmethod = mmethod;
            // Each field becomes an empty string when its key is missing; getString also turns
            // numbers and booleans into text, so {"meetingId":12} stores "12".
            meetingId = jsonObject.has("meetingId") ? jsonObject.getString("meetingId") : "";
            shareSDK = jsonObject.has("shareSDK") ? jsonObject.getString("shareSDK") : "";
            shareType = jsonObject.has("shareType") ? jsonObject.getString("shareType") : "";
            title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            icon = jsonObject.has("icon") ? jsonObject.getString("icon") : "";
            link = jsonObject.has("link") ? jsonObject.getString("link") : "";
            describe = jsonObject.has("describe") ? jsonObject.getString("describe") : "";
            name = jsonObject.has("name") ? jsonObject.getString("name") : "";
            // Falls back to a key spelled with a trailing colon when the plain key is missing or
            // empty.
            if (TextUtils.isEmpty(name)) {
                name = jsonObject.has("name:") ? jsonObject.getString("name:") : "";
            }
            mobile = jsonObject.has("mobile") ? jsonObject.getString("mobile") : "";
            mobiles = jsonObject.has("mobiles") ? jsonObject.getString("mobiles") : "";
            mail = jsonObject.has("mail") ? jsonObject.getString("mail") : "";
            address = jsonObject.has("address") ? jsonObject.getString("address") : "";
            emailSet = jsonObject.has("emailSet") ? jsonObject.getString("emailSet") : "";
            friendId = jsonObject.has("friendId") ? jsonObject.getString("friendId") : "";
            userName = jsonObject.has("userName") ? jsonObject.getString("userName") : "";

            // mtype and type both read the same "type" key; different actions read one or the
            // other.
            mtype = jsonObject.has("type") ? jsonObject.getString("type") : "";

            fileId = jsonObject.has("fileId") ? jsonObject.getString("fileId") : "";
            fileName = jsonObject.has("fileName") ? jsonObject.getString("fileName") : "";
            fileExtension = jsonObject.has("fileExtension") ? jsonObject.getString("fileExtension") : "";
            originalName = jsonObject.has("originalName") ? jsonObject.getString("originalName") : "";
            mid = jsonObject.has("id") ? jsonObject.getString("id") : "";
            fileType = jsonObject.has("fileType") ? jsonObject.getString("fileType") : "";
            type = jsonObject.has("type") ? jsonObject.getString("type") : "";

            // These fields use optString, which returns an empty string for a JSON null, while
            // getString above would return the text null.
            iframeId = jsonObject.has("iframeId") ? jsonObject.optString("iframeId") : "";
            mfs = jsonObject.has("fs") ? jsonObject.optString("fs") : "";
            mchainType = jsonObject.has("chainType") ? jsonObject.optString("chainType") : "";
            mflowId = jsonObject.has("flowId") ? jsonObject.optString("flowId") : "";
            mcircleId = jsonObject.has("circleId") ? jsonObject.optString("circleId") : "";
            mcircleName = jsonObject.has("circleName") ? jsonObject.optString("circleName") : "";
            mcircleType = jsonObject.has("circleType") ? jsonObject.optString("circleType") : "";
            mcircleUrl = jsonObject.has("circleUrl") ? jsonObject.optString("circleUrl") : "";
            webMethod = jsonObject.has("webMethod") ? jsonObject.optString("webMethod") : "";
            groupId = jsonObject.has("groupId") ? jsonObject.optString("groupId") : "";
            content = jsonObject.has("content") ? jsonObject.optString("content") : "";
        } catch (Exception e) {
        }
        // Exact, case-sensitive match of the handle name against a long else-if chain; a name that
        // matches no branch does nothing, and only the first matching branch runs.
        if (TextUtils.equals(mmethod, "goback")) {
            goback();
        } else if (TextUtils.equals(mmethod, "back")) {
            back(str);
        } else if (TextUtils.equals(mmethod, "gobackHome")) {
            gobackHome();
        } else if (TextUtils.equals(mmethod, "pushGroupMessageList")) {
            pushGroupMessageList();
        } else if (TextUtils.equals(mmethod, "wakeUpAPP")) {
            wakeUpAPP(str);
        } else if (TextUtils.equals(mmethod, "goGroupConvPage")) {
            goGroupConvPage(str);
        } else if (TextUtils.equals(mmethod, "AlertMessage")) {
            AlertMessage(str);
        } else if (TextUtils.equals(mmethod, "downloadImageToLocal")) {
            downloadImageToLocal(str);
        } else if (TextUtils.equals(mmethod, "appSignOrReport")) {

        } else if (TextUtils.equals(mmethod, "enclosureFacePoint")) {
            enclosureFacePoint(str);
        } else if (TextUtils.equals(mmethod, "enclosureMeetingPoint")) {
            enclosureMeetingPoint(str);
        } else if (TextUtils.equals(mmethod, "scanQRCode")) {
            scanQRCode(str);
        } else if (TextUtils.equals(mmethod, "cutToNormalVersion")) {
            cutToNormalVersion();
        } else if (TextUtils.equals(mmethod, "zjSearch")) {
            zjSearch();
        } else if (TextUtils.equals(mmethod, "LoginOut")) {
            // LoginOut is split by "type": "delAcc" signs out at once without a confirmation
            // dialog, "login" hands the params on as an account switch, and any other value asks
            // the user to confirm first.
            if (TextUtils.equals(mtype, "delAcc")) {
                exitLogin();
            } else if (TextUtils.equals(mtype, "login")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String userId = jsonObject.optString("userId");
                    String access_token = jsonObject.optString("access_token");
                    String ssoOpenid = jsonObject.optString("ssoOpenid");

                    // The switch only happens when userId, access_token and ssoOpenid are all
                    // non-empty; the whole params text travels in the event, so its receiver gets
                    // the tokens, and the current top activity is then finished.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(ssoOpenid)) {
                        new UIEvent("event_exit_account").setMessage(str).post();
                        activity.finish();
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.getMessage());
                }
            } else {
                LoginOut();

            }

        } else if (TextUtils.equals(mmethod, "pushNativeVC")) {
            pushNativeVC(str);

        } else if (TextUtils.equals(mmethod, "pushNewWebScene")) {
            pushNewWebScene(str);

        } else if (TextUtils.equals(mmethod, "versionUpdate")) {
            versionUpdate();

        } else if (TextUtils.equals(mmethod, "addContacts")) {
            addContacts();

        } else if (TextUtils.equals(mmethod, "navigationJump")) {
            navigationJump(str);
        } else if (TextUtils.equals(mmethod, "mainPlatformJump")) {
            mainPlatformJump(str);
        } else if (TextUtils.equals(mmethod, "messageHandleJump")) {
            messageHandleJump(str);
        } else if (TextUtils.equals(mmethod, "circleTypeJump")) {
            circleTypeJump(str);
        } else if (TextUtils.equals(mmethod, "dropDownAddJump")) {
            dropDownAddJump(str);
        } else if (TextUtils.equals(mmethod, "manageRightKeyJump")) {
            manageRightKeyJump(str);
        } else if (TextUtils.equals(mmethod, "signJump")) {
            signJump(str);
        } else if (TextUtils.equals(mmethod, "videoCallJump")) {
            videoCallJump(str);
        } else if (TextUtils.equals(mmethod, "rightKeyCfgJump")) {
            rightKeyCfgJump(str);
        } else if (TextUtils.equals(mmethod, "priorityCfgJump")) {
            priorityCfgJump(str);
        } else if (TextUtils.equals(mmethod, "aboutThisMacJump")) {
            aboutThisMacJump();
        } else if (TextUtils.equals(mmethod, "clearCache")) {
            clearCache();
        } else if (TextUtils.equals(mmethod, "loginStyle")) {
            loginStyle();
        } else if (TextUtils.equals(mmethod, "modifyPassword")) {
            modifyPassword();
        } else if (TextUtils.equals(mmethod, "newMessageAlert")) {
            newMessageAlert();
        } else if (TextUtils.equals(mmethod, "receiverModel")) {
            receiverModel(str);
        } else if (TextUtils.equals(mmethod, "callNumber")) {
            callNumber(str);
        } else if (TextUtils.equals(mmethod, "callVideoMeet")) {
            callVideoMeet(str);
        } else if (TextUtils.equals(mmethod, "callMessageFilter")) {
            callMessageFilter(str);
        } else if (TextUtils.equals(mmethod, "msgZzsqtxJump")) {
        } else if (TextUtils.equals(mmethod, "subFlowJump")) {
            // subFlowJump is served by organizeGroupItemJump, which reads appId, flowId, type,
            // types and frameType.
            organizeGroupItemJump(str);
        } else if (TextUtils.equals(mmethod, "meetingSign")) {
            MeetingSignJump(str);
        } else if (TextUtils.equals(mmethod, "payOrderJump")) {
            payOrderJump(str);
        } else if (TextUtils.equals(mmethod, "meetingJump")) {
            meetingJump(str);
        } else if (TextUtils.equals(mmethod, "meetingUserOperate")) {
            // Click type "3" carries the side map built in postMessage (userRole, appId, userId,
            // name, icon); getFileStore uses type "6" and passes no map, which meetingUserOperate
            // only reads for type "3".
            meetingUserOperate(str, "3", map);
        } else if (TextUtils.equals(mmethod, "shortMessageJump")) {
            shortMessageJump(str);
        } else if (TextUtils.equals(mmethod, "meetingPlaceOperate")) {
            meetingPlaceOperate(str);
        } else if (TextUtils.equals(mmethod, "getFileStore")) {
            meetingUserOperate(str, "6", null);
        } else if (TextUtils.equals(mmethod, "circleMessageJump")) {
            // The second argument chooses the target: 0 opens a conversation by jumpType, 1 opens
            // the discussion group's member list.
            circleMessageJump(str, 0);
        } else if (TextUtils.equals(mmethod, "circleAddressListMessageJump")) {
            circleMessageJump(str, 1);
        } else if (TextUtils.equals(mmethod, "communicationOperate")) {
            // screenForApp shares the communication path with the side map, while the three names
            // below use a fresh map; all of them reach the host with clickType "7".
            communicationOperate(str, map);
        } else if (TextUtils.equals(mmethod, "screenForApp")) {
            communicationOperate(str, map);
        } else if (TextUtils.equals(mmethod, "communicationForApp")) {
            communicationOperate(str, null);
        } else if (TextUtils.equals(mmethod, "screenUserForApp") || TextUtils.equals(mmethod, "communicationUserForApp")) {
            communicationOperate(str, null);
        } else if (TextUtils.equals(mmethod, "registerJump")) {
            ARouter.getInstance().build("/login/RegisterActivity").navigation();
        } else if (TextUtils.equals(mmethod, "recordScreen")) {//录屏
            // Record type 2 is screen recording and 1 is audio, both keyed by the meetingId of
            // this message.
            jumpRecord(2, meetingId);
        } else if (TextUtils.equals(mmethod, "tape")) {//录音
            jumpRecord(1, meetingId);
        } else if (TextUtils.equals(mmethod, "addMobileContacts")) {
            // addMobileContacts asks for contact write access and then builds the contact from the
            // static name, mobile, mail, describe and icon just read from this message.
            new RxPermissions(activity).request(Manifest.permission.WRITE_CONTACTS).subscribe(new MySubscribe<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        if (addContact(activity)) {
                            UiUtil.showToast("保存联系人成功");
                        } else {
                            UiUtil.showToast("保存联系人失败");
                        }
                    } else {
                        CommonDialogUtils.showSetPermissionDialog(activity, "需要通讯录权限", null, null);
                    }
                }
            });

        } else if (TextUtils.equals(mmethod, "appShareInterface")) {
            if (!TextUtils.isEmpty(icon) && icon.contains("%2F")) {
                try {
                    icon = URLDecoder.decode(icon, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(link) && link.contains("%2F")) {
                try {
                    link = URLDecoder.decode(link, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // DOUYIN maps to the ByteDance platform constant and KUAISHOU is checked by package
            // name and handled by share_kuaishou; any other shareSDK value is converted by
            // SHARE_MEDIA.convertToEmun, so it must be the exact name of a SHARE_MEDIA constant
            // such as "QQ".
            boolean isInstall = false;
            if (shareSDK.equals("DOUYIN")) {
                isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.BYTEDANCE);
            } else if (shareSDK.equals("KUAISHOU")) {
                isInstall = isInstalled(activity, "com.smile.gifmaker");
                if (!isInstall) {
                    UiUtil.showToast("未安装该应用");
                    return;
                }
                share_kuaishou();
                return;
            } else {
                isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.convertToEmun(shareSDK));
            }
            if (!isInstall) {
                UiUtil.showToast("未安装该应用");
                return;
            }
            // The thumbnail is loaded from icon when one was sent, otherwise the app launcher icon
            // is used.
            UMImage image;
            if (!icon.equals("")) {
                image = new UMImage(activity, icon);
            } else {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            }
            ShareAction shareAction = new ShareAction(activity);
            // The board shows one entry per listed platform: ByteDance friends for DOUYIN, chat
            // and circle for WEIXIN, and the single converted platform for anything else.
            if (shareSDK.equals("DOUYIN")) {
                shareAction.setDisplayList(SHARE_MEDIA.BYTEDANCE_FRIENDS);
            } else if (TextUtils.equals(shareSDK, "WEIXIN")) {
                shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                shareAction.setDisplayList(SHARE_MEDIA.convertToEmun(shareSDK));
            }

            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleText("");


            // An empty description becomes one space before the share callbacks read it.
            if (TextUtils.isEmpty(describe)) {
                describe = " ";
            }
            UMImage finalImage = image;
            // Runs when the user taps a platform on the board. ByteDance friends gets a link card
            // directly, or an image picker started with request code 112; every other platform
            // posts a web card, video, image or plain text through the share library, chosen by
            // shareType. Any other shareType value posts nothing.
            shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    if (share_media == SHARE_MEDIA.BYTEDANCE_FRIENDS) {
                        if (shareType.equals("link")) {
                            sharebytedance_friends("", link, title, icon, describe);
                        } else if (shareType.equals("image")) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            activity.startActivityForResult(intent, 112);
                        }
                    } else {
                        if (shareType.equals("link")) {
                            UMWeb web = new UMWeb(link);
                            web.setTitle(title);//标题
                            web.setThumb(finalImage);  //缩略图
                            web.setDescription(describe);//描述
                            new ShareAction(activity).setPlatform(share_media).withMedia(web)
                                    .setCallback(umShareListener).share();
                        } else if (shareType.equals("video")) {
                            UMVideo video = new UMVideo(link);
                            video.setTitle(title);//( 视频的标题)
                            video.setThumb(finalImage);  //( 视频的缩略图)
                            video.setDescription(describe);//视频的描述)
                            new ShareAction(activity).setPlatform(share_media).withMedia(video)
                                    .setCallback(umShareListener).share();
                        } else if (shareType.equals("image")) {

                            // The same link is used both as the shared image and as its thumbnail,
                            // and describe goes along as the post text.
                            UMImage imageti = new UMImage(activity, link);
                            UMImage imagethumb = new UMImage(activity, link);
                            imageti.setThumb(imagethumb);

                            new ShareAction(activity).setPlatform(share_media)//传入平台
                                    .withText(describe)//分享内容
                                    .withMedia(imageti)//分享图片
                                    .setCallback(umShareListener).share();//回调监听器
                        } else if (shareType.equals("text")) {
                            new ShareAction(activity).setPlatform(share_media)//传入平台
                                    .withText(!TextUtils.isEmpty(title) ? title : "")//分享内容
                                    .setCallback(umShareListener).share();//回调监听器
                        }
                    }
                }
            }).open(config);
        } else if (TextUtils.equals(mmethod, "savePhoto")) {
            // "imageData" in the params holds base64 image data. Without storage write access the
            // user first sees an explanation, and only a tap on confirm triggers the system
            // request; a refusal leads to the settings dialog.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                CommonDialogUtils.showConfirmDialog(context, "取消",
                        "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            try {
                                                JSONObject json = new JSONObject(str);
                                                BaseImageUtils.saveBase64Img(json.getString("imageData"), new BaseImageUtils.SaveResultListener() {
                                                    @Override
                                                    public void onSaveResult(boolean isSuccess) {
                                                        UiUtil.showToast(isSuccess ? "图片保存成功" : "图片保存失败");
                                                    }
                                                });
                                            } catch (JSONException e) {
                                                UiUtil.showToast("图片保存失败！");
                                            }
                                        } else {
                                            CommonDialogUtils.showSetPermissionDialog(context, "保存图片需要存储权限", null, null);
                                        }
                                    }
                                });
                            }
                        });
            } else {
                try {
                    JSONObject json = new JSONObject(str);
                    BaseImageUtils.saveBase64Img(json.getString("imageData"), new BaseImageUtils.SaveResultListener() {
                        @Override
                        public void onSaveResult(boolean isSuccess) {
                            UiUtil.showToast(isSuccess ? "图片保存成功" : "图片保存失败");
                        }
                    });
                } catch (JSONException e) {
                    UiUtil.showToast("图片保存失败！");
                }
            }

        } else if (TextUtils.equals(mmethod, "jumpToSysEmail")) {
            // Opens the mail app with a mailto address only when emailSet passes isEmail; an empty
            // emailSet does nothing and any other value shows an unsupported-format toast.
            if (!TextUtils.isEmpty(emailSet)) {
                if (isEmail(emailSet)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + emailSet));
                    context.startActivity(intent);
                } else {
                    UiUtil.showToast("不支持的邮件格式");
                }

            }
        } else if (TextUtils.equals(mmethod, "jumpToMap")) {
            //打开地图页面
            if (!TextUtils.isEmpty(name)) {
                startMap(name);
            }
        } else if (TextUtils.equals(mmethod, "messageSendYyzCard")) {

            goback();
        } else if (TextUtils.equals(mmethod, "messageSendDocSheet")) {
            // The whole params text is sent as a message into the current CoreLib circle, and the
            // page is closed only when the server reports success.
            if (!TextUtils.isEmpty(str)) {
                CommonHttpUtils.sendMsg(CoreLib.circleId, CoreLib.circleType + "", str).subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        if (baseModule.isSuccess()) {
                            goback();
                        }
                    }
                });
            }

        } else if (TextUtils.equals(mmethod, "toFriendInfo")) {
            ARouterUtils.getFriendARouter().goFriendInfoActivity(friendId, userName, mfs, mchainType);
        } else if (TextUtils.equals(mmethod, "toGroupInfo")) {
            ARouterUtils.getIMARouter().goGroupInfoActivity(groupId);
        } else if (TextUtils.equals(mmethod, "gobackPreWebAndRefresh")) {//返回上一个页面并刷新
            goback();
            // goback only posts the finish, so this flag is already set by the time the page
            // actually closes.
            CoreLib.h5code = 1;
        } else if (TextUtils.equals(mmethod, "getConversationList")) {
            new UIEvent("event_update_conversation_list").post();
        } else if (TextUtils.equals(mmethod, "jsGetAppData")) {
            // Both "functionName" and "type" must be present; jsGetAppData then answers by calling
            // the named page function.
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject json = new JSONObject(str);
                    String functionName = json.getString("functionName");
                    String type = json.getString("type");
                    if (!TextUtils.isEmpty(functionName)) {
                        jsGetAppData(functionName, type);
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.getMessage());
                }
            }
        } else if (TextUtils.equals(mmethod, "appDownloadData")) {
            // appDownloadData identifies the file by fileName and fileId, while fileDownload below
            // uses originalName and id; both pass type as the permission type, where "2" means
            // only offer to show the file list.
            clickFile(fileName, fileId, type);
        } else if (TextUtils.equals(mmethod, "receiveChatBot")) {
            // Robot reply. "type" must be an int and "params" must be present, otherwise the
            // JSONException skips everything; the message text is read from a key spelled with a
            // trailing colon and defaults to empty. resultValue records whether a native action
            // ran, and backType is the type reported back to the page.
            try {
                JSONObject jsonObject = new JSONObject(str);
                int type = jsonObject.getInt("type");
                String chatMessage = jsonObject.has("chatMessage:") ? jsonObject.getString("chatMessage:") : "";
                String paramStr = jsonObject.getString("params");
                boolean resultValue = false;
                // type reported back to the page; stays 0 for types without a handler
                int backType = type;
                if (type == 1 || type == 8 || type == 13 || type == 14) {
                    // handled by the page itself
                } else if (type == 2) {
                    // Always true for non-empty params, because robotToPlatform either opens a
                    // flow list or opens the link in a web page.
                    resultValue = robotToPlatform(paramStr);
                } else if (type == 3) {
                    RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(paramStr, RightHandButtonBean.class);
                    if (rightHandButtonBean != null) {
                        resultValue = RightKeyClickUtils.dealRightKeyClick(activity, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), "", "", "", "", null, rightHandButtonBean, null, "", "");
                    }
                } else if (type == 4 || type == 33) {
                    // The page is told about success before the link opens, and the final report
                    // below is skipped for these two types.
                    if (!TextUtils.isEmpty(paramStr)) {
                        String value = "javascript:appBack(" + true + "," + JSONObject.quote(chatMessage) + "," + type + ")";
                        if (androidWebView != null) {
                            useJsMethodString(androidWebView, value);
                        } else {
                            useJsMethodString(mWebView, value);
                        }
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(paramStr));
                        resultValue = true;
                    }
                } else if (CoreLib.robotDirectBack.contains(type) || type >= 200) {
                    String value = "javascript:appBack(" + false + "," + JSONObject.quote(chatMessage) + "," + type + ")";
                    if (androidWebView != null) {
                        useJsMethodString(androidWebView, value);
                    } else {
                        useJsMethodString(mWebView, value);
                    }
                } else if (type == 35) {
                    if (!TextUtils.isEmpty(paramStr)) {
                        JSONObject paramJson = new JSONObject(paramStr);
                        String targetId = paramJson.has("targetId") ? paramJson.getString("targetId") : null;
                        String targetType = paramJson.has("type") ? paramJson.getString("type") : null;
                        if (!TextUtils.isEmpty(targetId)) {
                            ARouterUtils.getMapAddressRouterUtils().goMapActivity(targetId, targetType);
                            resultValue = true;
                        }
                    }
                } else if (type == 36) {
                    // getLaunchIntentForPackage returns null for a package that is not installed,
                    // and startActivity then throws, which reaches the capture fallback below.
                    String cameraPackage = CoreLib.getCameraPackage();
                    try {
                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(cameraPackage);
                        activity.startActivity(launchIntent);
                    } catch (Exception e) {
                        // the camera app cannot be launched, so use the system capture intent instead
                        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera");
                        dir.mkdirs();
                        // A millisecond timestamp keeps names distinct; result code 2 is handled
                        // in settivityResultss, which adds this file to the gallery.
                        photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
                        // The authority must match the FileProvider declared in the manifest for
                        // this package, otherwise getUriForFile throws outside the inner try.
                        Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photoFile);
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra("output", photoUri);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        activity.startActivityForResult(intent, 2);
                    }
                    resultValue = true;
                } else if (CoreConstant.robotTypes.containsKey(type)) {
                    String value = CoreConstant.robotTypes.get(type);
                    if (type != 32 && type != 34) {
                        RightKeyClickUtils.dealRightKeyClick(context, value, "", new HashMap<>());
                    } else {
                        openAppActivity(value);
                    }
                    resultValue = true;
                } else {
                    // An unknown type is reported as type 0 with false, so the page can tell
                    // nothing was done.
                    backType = 0;
                }

                // Reports for every type not excluded here. Example: type 2 reports appBack(true,
                // message, 2); type 99, if absent from robotTypes, reports appBack(false, message,
                // 0); types 1, 4, 8, 13, 14, 33, those in robotDirectBack and types from 200 up
                // send nothing at this point.
                if (backType != 1 && backType != 8 && backType != 4 && backType != 33 && !CoreLib.robotDirectBack.contains(backType) && backType != 13 && backType != 14 && backType < 200) {//这类类型直接跳转到目标页面，不需要做任何操作
                    // JSONObject.quote turns the message into a double-quoted script string with
                    // quotes, backslashes and control characters escaped.
                    String value = "javascript:appBack(" + resultValue + "," + JSONObject.quote(chatMessage) + "," + backType + ")";
                    if (androidWebView != null) {
                        useJsMethodString(androidWebView, value);
                    } else {
                        useJsMethodString(mWebView, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (TextUtils.equals(mmethod, "fileDownload")) {
            clickFile(originalName, mid, type);
        } else if (TextUtils.equals(mmethod, "selectPhoto")) {
            showChosePicDialog();
        } else if (TextUtils.equals(mmethod, "dropDownData")) {
            // mtype is a comma-separated list of refresh targets: "1" and "4" refresh the
            // conversation header, "2" the work main page, "3" the custom top platform and "5" the
            // mine page. Example: "2,5" posts two events in that order, and unknown codes are
            // skipped.
            if (!TextUtils.isEmpty(mtype)) {
                String[] ms = mtype.split(",");
                if (ms != null && ms.length > 0) {
                    for (int i = 0; i < ms.length; i++) {
                        String m = ms[i];
                        if (TextUtils.equals(m, "1") || TextUtils.equals(m, "4")) {
                            new UIEvent("event_get_conv_header_data").post();
                        } else if (TextUtils.equals(m, "2")) {
                            new UIEvent("event_refresha_work_main").post();
                        } else if (TextUtils.equals(m, "3")) {
                            new UIEvent("event_refresh_zidingyi_top_platform").post();
                        } else if (TextUtils.equals(m, "5")) {
                            new UIEvent("event_update_mine_fragment").post();
                        }
                    }
                } else {
                    if (TextUtils.equals(mtype, "1") || TextUtils.equals(mtype, "4")) {
                        new UIEvent("event_get_conv_header_data").post();
                    } else if (TextUtils.equals(mtype, "2")) {
                        new UIEvent("event_refresha_work_main").post();
                    } else if (TextUtils.equals(mtype, "3")) {
                        new UIEvent("event_refresh_zidingyi_top_platform").post();
                    } else if (TextUtils.equals(mtype, "5")) {
                        new UIEvent("event_update_mine_fragment").post();
                    }
                }

            }
        } else if (TextUtils.equals(mmethod, "gobackPreView")) {
            // Steps back in the page history of whichever view is in use and finishes the activity
            // only when there is no history left; the X5 branch also finishes when that view is
            // null.
            if (androidWebView != null) {
                if (androidWebView.canGoBack()) {
                    androidWebView.goBack();
                } else {
                    context.finish();
                }
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    context.finish();
                }
            }
        } else if (TextUtils.equals(mmethod, "selectFile")) {
            // The params' "type" string lists which source entries the bottom menu offers; see
            // showChoseFileDialog.
            showChoseFileDialog(str);
        } else if (TextUtils.equals(mmethod, "locationInfo")) {
            getLocationInfo(str);
        } else if (TextUtils.equals(mmethod, "zdy_thirdAPP")) {
            // An empty fallback link means openThirdApp falls back to the redirectUrl found in the
            // params.
            openThirdApp(str, "");
        } else if (TextUtils.equals(mmethod, "app_sms")) {
            // Opens the SMS app addressed to the mobiles text, with content as the prefilled body.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + mobiles));
            intent.putExtra("sms_body", !TextUtils.isEmpty(content) ? content : "");
            context.startActivity(intent);
        } else if (TextUtils.equals(mmethod, "selectContacts")) {

            // With a name, the device contacts matching it are read after contact read access is
            // granted and sent to webMethod; without a name the contact picker screen opens
            // instead, seeded with mobiles.
            if (!TextUtils.isEmpty(name)) {

                RxPermissions permissions = new RxPermissions(activity);
                permissions.request(Manifest.permission.READ_CONTACTS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MySubscribe<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                                    if (iFriendModuleService != null) {
                                        iFriendModuleService.getPhoneList(activity, name, new IFriendModuleService.IPhoneProvider() {
                                            @Override
                                            public void onGetPhones(List<PhoneData> phoneDataList) {
                                                List<String> tempList = new ArrayList<>();

                                                for (PhoneData phoneData : phoneDataList) {
                                                    tempList.add(GsonUtils.parseClassToJson(new JsPhone(phoneData.getNickName(), phoneData.getMobile())));
                                                }

                                                // ArrayList.toString joins the JSON objects with ",
                                                // " inside square brackets, giving a script array
                                                // literal, e.g.
                                                // callback([{"name":"Li","phone":"123"},
                                                // {"name":"Li","phone":"456"}]).
                                                String value = "javascript:" + webMethod + "(" + tempList + ")";
                                                if (androidWebView != null) {
                                                    useJsMethodString(androidWebView, value);
                                                } else {
                                                    useJsMethodString(mWebView, value);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    UiUtil.showToast("需开启手机联系人权限才能获取相关信息");
                                }
                            }
                        });
            } else {
                ARouterUtils.getFriendARouter().goPhoneContractActivity(true, mobiles, name, true);
            }
        } else if (TextUtils.equals(mmethod, "app_ori_scene")) {
            // "type" is a tag understood by openAppActivity; an unknown tag does nothing.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String type = jsonObject.getString("type");
                openAppActivity(type);
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals(mmethod, "restore_factory_setting")) {
            restoreFactory();
        } else if (TextUtils.equals(mmethod, "sendNecIr")) {
            // "address" and "command" are hex strings; see sendNecIr for the accepted lengths.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String address = jsonObject.getString("address");
                String command = jsonObject.getString("command");
                sendNecIr(context, address, command);
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals(mmethod, "handleRight")) {
            // "remark" is itself JSON text. Every key is copied into the map as text, and
            // describes and redirectUrl are also picked out for the right-key handler. A remark
            // that is not valid JSON is only logged.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String value = jsonObject.getString("remark");
                if (!TextUtils.isEmpty(value)) {
                    String describes = "";
                    String redirectUrl = "";
                    try {
                        JSONObject jsonObject2 = new JSONObject(value);
                        HashMap<String, Object> map1 = new HashMap<>();
                        Iterator<String> it = jsonObject2.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            String value1 = jsonObject2.getString(key);

                            if (TextUtils.equals("describes", key)) {
                                describes = value1;
                            }
                            if (TextUtils.equals("redirectUrl", key)) {
                                redirectUrl = value1;
                            }
                            map1.put(key, value1);
                        }

                        RightKeyClickUtils.dealRightKeyClick(context, describes, redirectUrl, map1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals("handleWebRight", mmethod)) {
            // Stores the page's right-menu entries in the static list, forcing level 1 and copying
            // each button name into the menu name; nothing is shown from here.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String datas = jsonObject.getString("datas");
                if (!TextUtils.isEmpty(datas)) {

                    boxNewLists = GsonUtils.parseJsonArrayWithGson(datas, BoxNewList.class);

                    if (boxNewLists != null && boxNewLists.size() > 0) {
                        for (BoxNewList boxNewList : boxNewLists) {
                            boxNewList.setLevel(1);
                            boxNewList.setMenuName(boxNewList.getButtonName());

                        }

                    }

                }

            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        } else if (TextUtils.equals("FileSelect", mmethod)) {
            // The picture folder is the default; "0" to "5" pick the document, picture, audio,
            // video, app and archive folders, and any other type keeps the picture folder.
            String filepath = CoreLib.getfilepath("图片");
            switch (mtype) {
                case "0":
                    filepath = CoreLib.getfilepath("文档");
                    break;
                case "1":
                    filepath = CoreLib.getfilepath("图片");
                    break;
                case "2":
                    filepath = CoreLib.getfilepath("音频");
                    break;
                case "3":
                    filepath = CoreLib.getfilepath("视频");
                    break;
                case "4":
                    filepath = CoreLib.getfilepath("应用");
                    break;
                case "5":
                    filepath = CoreLib.getfilepath("压缩包");
                    break;
                default:
                    break;
            }

            ARouterUtils.getIMARouter().goFileupdataActivity(filepath);
        } else if (TextUtils.equals("memberRightNeedFlowId", mmethod)) {
            // Posts the circle and flow values read from this message so a friend list elsewhere
            // can refresh.
            new UIEvent("event_refresha_friend").putExtra("mflowId", mflowId).putExtra("mcircleId", mcircleId).putExtra("mcircleType", mcircleType).putExtra("mcircleName", mcircleName).putExtra("mcircleUrl", mcircleUrl).post();
        } else if (TextUtils.equals("addVoipMember", mmethod)) {
            // Returns the raw params as the activity result and closes the page, so the screen
            // that started this activity receives them in its result handler.
            Intent data = new Intent();
            data.putExtra("params", str);
            context.setResult(Activity.RESULT_OK, data);
            context.finish();
        } else if (TextUtils.equals("selectContactsSMS", mmethod)) {
            selectContactsSMS(str);
        } else if (TextUtils.equals("handleNavWebRight", mmethod)) {
            try {
                // Navigation right-menu clicks are handed to the host unchanged with clickType
                // "8".
                Map<String, String> mapval = new HashMap<>();
                mapval.put("params", str);
                mapval.put("clickType", "8");
                if (interfaceListener != null) {
                    interfaceListener.onJsListener(mapval);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals("gobackIdData", mmethod)) {//通知IM发送文件
            // The id from the message travels under the "filepath" extra.
            new UIEvent("event_update_send_file_message").putExtra("filepath", mid).post();
        } else if (TextUtils.equals("getPhoneContract", mmethod)) {
        } else if (TextUtils.equals("changePlate", mmethod)) {
            // "plate" is JSON text for a MainNewPlatformBean; the switch only happens when it
            // parses to a non-null bean.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String value = jsonObject.getString("plate");
                LogUtils.e(value);
                if (!TextUtils.isEmpty(value)) {
                    MainNewPlatformBean mainNewPlatformBean = GsonUtils.parseJsonWithGson(value, MainNewPlatformBean.class);
                    if (mainNewPlatformBean != null) {
                        LoginChangeUtils.changePlate(activity, mainNewPlatformBean);
                    }

                }

            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals("resetApp", mmethod)) {
            // Restart is left to whichever screen listens for this event.
            new UIEvent("EVENT_RE_APP").post();
        } else if (TextUtils.equals("voiceBroadcast", mmethod)) {
            try {
                // A one-shot broadcast first stops any streamed speech and resets its counters, so
                // the two modes never speak at the same time.
                if (ttSManager != null) {
                    continueStr = null;
                    continueLength = 0;
                    ttSManager.stopTTS();
                }
                JSONObject jsonObject = new JSONObject(str);
                String voiceText = jsonObject.getString("text");
                TTSManager manager = TTSManager.getInstance(activity);
                manager.setUseTTS(false);
                // The finish listener runs a script that calls voiceCallBack in every frame: for
                // each iframe it tries the frame's window, descends into that frame's own iframes
                // when the call throws, and calls the top window only when the page has no iframes
                // at all.
                manager.setProgressListener(new TTSManager.TTSProgressListener() {
                    @Override
                    public void onDone() {
                        String value2 = "searchName(document.getElementsByTagName('iframe'));" +
                                "function searchName(iframe){" +
                                "if(iframe.length){" +
                                "for(var i=0;i<iframe.length;i++){" +
                                "try{" +
                                "iframe[i].contentWindow." + "voiceCallBack()" + ";" +
                                "}catch(e){" +
                                "searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));" +
                                "}" +
                                "}" +

                                "}else{" +
                                "window." + "voiceCallBack()" +
                                "}" +
                                "}";
                        if (androidWebView != null) {
                            useJsMethodString(androidWebView, value2);
                        } else {
                            useJsMethodString(mWebView, value2);
                        }
                    }


                });
                manager.speak(voiceText);
            } catch (Exception e) {
                LogUtils.e("voiceBroadcast-- 传输数据解析失败");
            }
        } else if (TextUtils.equals("continueBroadcast", mmethod)) {
            // Streamed speech. The page resends the whole text so far on each call and only the
            // part after continueLength is spoken; a trailing "#####" marks the final chunk.
            // Example: "Hello" speaks "Hello" and sets the count to 5; a following "Hello world"
            // speaks " world" and moves the count to 11.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String voiceText = jsonObject.getString("text");
                if (TextUtils.isEmpty(voiceText)) {
                    return;
                }
                // When the previous stream had already ended, its state is reset here, so the new
                // text is spoken from its start.
                if (!TextUtils.isEmpty(continueStr)) {
                    if (continueIsLast) {
                        if (ttSManager != null) {
                            continueStr = null;
                            continueLength = 0;
                            ttSManager.stopTTS();
                        }
                    }

                    // If the preprocessed text is shorter than what was already counted, substring
                    // throws and the catch below only logs it, dropping this call.
                    String continueStr1 = preprocessText(voiceText).substring(continueLength);
                    if (TextUtils.isEmpty(continueStr1)) {
                        return;
                    }
                    continueStr = continueStr1;
                } else {
                    continueStr = preprocessText(voiceText);
                }
                LogUtils.e("---22222----  " + continueStr);
                if (TextUtils.isEmpty(continueStr)) {
                    return;
                }
                // The five-character marker is cut off before speaking and is not added to the
                // count.
                if (continueStr.endsWith("#####")) {
                    continueIsLast = true;
                    continueStr = continueStr.substring(0, continueStr.length() - 5);
                } else {
                    continueIsLast = false;
                }
                continueLength = continueLength + continueStr.length();
                // The listener is attached only once, when the manager is first created; it calls
                // voiceCallBack only after a chunk marked final, then clears the stream state for
                // the next broadcast.
                if (ttSManager == null) {
                    ttSManager = TTSManager.getInstance(activity);
                    ttSManager.setProgressListener(new TTSManager.TTSProgressListener() {
                        @Override
                        public void onDone() {
                            if (!TextUtils.isEmpty(continueStr) && continueIsLast) {
                                String value2 = "searchName(document.getElementsByTagName('iframe'));" +
                                        "function searchName(iframe){" +
                                        "if(iframe.length){" +
                                        "for(var i=0;i<iframe.length;i++){" +
                                        "try{" +
                                        "iframe[i].contentWindow." + "voiceCallBack()" + ";" +
                                        "}catch(e){" +
                                        "searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));" +
                                        "}" +
                                        "}" +

                                        "}else{" +
                                        "window." + "voiceCallBack()" +
                                        "}" +
                                        "}";
                                if (androidWebView != null) {
                                    useJsMethodString(androidWebView, value2);
                                } else {
                                    useJsMethodString(mWebView, value2);
                                }
                                continueStr = null;
                                continueLength = 0;
                            }
                        }
                    });
                }
                ttSManager.setUseTTS(true);
                ttSManager.speakText(continueStr);

            } catch (Exception e) {
                LogUtils.e("voiceBroadcast-- 传输数据解析失败" + e.getMessage());
            }

        } else if (TextUtils.equals("stopBroadcast", mmethod)) {
            // Stops speech and clears the stream state, so the next continueBroadcast starts from
            // the beginning of its text.
            if (ttSManager != null) {
                ttSManager.stopTTS();
            }
            continueStr = null;
            continueLength = 0;
        }
    }

    /**
     * Prepares text for speech: runs of spaces and tabs (not newlines) collapse to one space,
     * lines are joined by processNewlines, leftover CR and tab become spaces, and a space is
     * inserted after . ! or ? when another character follows. Example: "Hi.there\n\nok" gives "Hi.
     * there，ok".
     */
    private String preprocessText(String content) {
        if (content == null) return "";
        String text = content.replaceAll("[^\\S\\n]+", " ");
        text = processNewlines(text);
        text = text.replaceAll("[\\r\\t]", " ");
        text = text.replaceAll("([.!?])([^\\s])", "$1 $2");
        text = text.trim();
        return text;
    }

    /**
     * Joins non-empty trimmed lines into one string; blank lines disappear and add no separator.
     */
    private String processNewlines(String text) {
        StringBuilder result = new StringBuilder();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            result.append(line);
            if (i < lines.length - 1) {
                // A line that already ends with a Chinese or ASCII full stop, exclamation mark,
                // question mark or semicolon is followed by a space; any other line gets a
                // full-width comma, so "a\nb." becomes "a，b.".
                if (!line.matches(".*[。.！!？?；;]$")) {
                    result.append("，");
                } else {
                    result.append(" ");
                }
            }
        }
        return result.toString();
    }

    /**
     * 选择联系人发送短信
     */
    private void selectContactsSMS(String data) {
        // A message without content opens nothing; mobiles is optional and passed on as the
        // preselected numbers.
        try {
            JSONObject object = new JSONObject(data);
            String content = null;
            String numbers = "";
            if (object.has("content")) {
                content = object.getString("content");
            }
            if (object.has("mobiles")) {
                numbers = object.getString("mobiles");
            }
            if (!TextUtils.isEmpty(content)) {
                ARouterUtils.getFriendARouter().goPhoneContractActivity(true, false, numbers, content);
            }
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    /**
     * 恢复出厂设置
     */
    private void restoreFactory() {
        // Order matters: web caches and Glide's memory cache are cleared on the calling (UI)
        // thread, while Glide's disk cache must be cleared off the main thread, hence the worker.
        // The database folder, the downloaded filelist folder and all shared preferences are then
        // removed and the top activity is closed.
        AgentWebX5Utils.clearWebViewAllCache(activity);
        Glide.get(activity).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(activity).clearDiskCache();
            }
        }).start();
        new UIEvent("event_restore_factory").post();
        //删除数据库内容
        String dbFilePath = FileUtils.getDataBaseDirFile();
        LogUtils.i("AndroidNewInterface", "获取系统数据库路径为:" + dbFilePath);
        FileUtils.deleteDir(new File(dbFilePath));
        //清除下载下来的zjs等文件夹
        FileUtils.deleteDir(new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist"));
        //清除SharedPreference内存放的信息
        SharedPreferencesUtil.getInstance().clear();
        activity.finish();
    }

    /**
     * 根据标签拉起该软件内的对应模块
     */
    private void openAppActivity(String type) {
        // Maps a fixed tag to an in-app screen: the five home tags open the main screen on the
        // matching tab label, the others open settings, skin, text size, password, floor or search
        // screens. Empty or unknown tags do nothing.
        if (TextUtils.isEmpty(StringUtils.getNoEmptyText(type))) return;
        switch (type) {
            case "msgHome": {
                Bundle bundle = new Bundle();
                bundle.putString("position", "对话");
                ARouterUtils.getMainARouter().goMainActivityWithActivity(activity, bundle);
                break;
            }
            case "friendHome": {
                Bundle bundle = new Bundle();
                bundle.putString("position", "生态");
                ARouterUtils.getMainARouter().goMainActivityWithActivity(activity, bundle);
                break;
            }
            case "workHome": {
                Bundle bundle = new Bundle();
                bundle.putString("position", "工作");
                ARouterUtils.getMainARouter().goMainActivityWithActivity(activity, bundle);
                break;
            }
            case "manageHome": {
                Bundle bundle = new Bundle();
                bundle.putString("position", "管理");
                ARouterUtils.getMainARouter().goMainActivityWithActivity(activity, bundle);
                break;
            }
            case "mediaHome": {
                Bundle bundle = new Bundle();
                bundle.putString("position", "自定义");
                ARouterUtils.getMainARouter().goMainActivityWithActivity(activity, bundle);
                break;
            }
            // 个人信息设置
            case "personInfo":
                ARouterUtils.getPersonalARouterUtils().goMineInfoActivity("");
                break;
            // 设置
            case "set":
                ARouterUtils.getPersonalARouterUtils().goSystemSettingActivity();
                break;
            //清除缓存
            case "clearCache":
                clearCache();
                break;
            // 最新消息提醒
            case "messageTip":
                newMessageAlert();
                break;
            //系统皮肤
            case "gybjPfgl":
                ARouterUtils.getPersonalARouterUtils().goSkinManageActivity();
                break;
            //文字大小
            case "gybjZtdx":
                ARouterUtils.getPersonalARouterUtils().goSetTextSizeActivity();
                break;
            //密码修改
            case "gxszMmsz":
                ARouterUtils.getPersonalARouterUtils().goChangePasswordActivity();
                break;
            // 系统楼层
            case "app_platform_set":
                ARouterUtils.getPersonalARouterUtils().goMineFloorActivity();
                break;
            //通讯录搜索
            case "txlSousuo":
                ARouterUtils.getIMARouter().goSearchActivity(1);
                break;
            //三包中心
            case "gxszDwsz":
                ARouterUtils.getIMARouter().goSearch_SanbaoActivity();
                break;
        }

    }

    /**
     * 打开第三方app
     */
    public static void openThirdApp(String data, String zjwUrl) {
        // Opens another app from page data. "content" may hold the real JSON as text; "Android"
        // holds either a package name or a link with a scheme, and "redirectUrl" is the web
        // fallback. For "describes" equal to "zdy_thirdAPPdetail", two specific shop packages open
        // the product page directly. Every failure opens the fallback link, preferring zjwUrl over
        // redirectUrl.
        activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
        String detailUrl = null;
        String appInfo = null;
        try {
            JSONObject object = new JSONObject(data);
            String content = "";
            if (object.has("content")) {
                content = object.getString("content");
            }
            if (!TextUtils.isEmpty(content)) {
                object = new JSONObject(content);
            }
            //跳转的app信息
            appInfo = "";
            if (object.has("Android")) {
                appInfo = object.getString("Android");
            }
            String orderAppinfo = "";
            if (object.has("describes")) {
                orderAppinfo = object.getString("describes");
            }
            detailUrl = "";
            if (object.has("redirectUrl")) {
                detailUrl = object.getString("redirectUrl");
            }
            String productId = "";
            if (!TextUtils.isEmpty(orderAppinfo)) {
                if (TextUtils.equals("zdy_thirdAPPdetail", orderAppinfo)) {
                    if (!TextUtils.isEmpty(detailUrl)) {
                        if (TextUtils.equals("com.jingdong.app.mall", appInfo)) {
                            productId = detailUrl.substring(detailUrl.lastIndexOf("/") + 1, detailUrl.indexOf(".html") - 1);
                            if (!TextUtils.isEmpty(productId)) {
                                openJD(productId, detailUrl);
                                return;
                            }
                        } else if (TextUtils.equals("com.taobao.taobao", appInfo)) {
                            //淘宝打开商品
                            openTaobao(detailUrl);
                            return;
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            LogUtils.e(ex.getMessage());
        }
        if (!TextUtils.isEmpty(StringUtils.getNoEmptyText(appInfo))) {
            // A value containing "://" is opened as a view link through the shared context;
            // anything else is taken as a package name and launched.
            if (appInfo.contains("://")) {
                try {
                    Uri uri = Uri.parse(appInfo);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    //打开商品失败，则打开detailUrl链接
                    String s = TextUtils.isEmpty(zjwUrl) ? detailUrl : zjwUrl;
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(s));
                }
            } else {
                try {
                    // Removes zero-width non-joiner characters (U+200C) that can be pasted into a
                    // package name and would make the lookup fail.
                    appInfo = appInfo.replaceAll("\u200C", "");
                    // For a package that is not installed the launch intent is null, so
                    // getComponent throws and the catch below opens the web fallback instead.
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appInfo);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntent.getComponent());
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    //打开商品失败，则打开detailUrl链接
                    String s = TextUtils.isEmpty(zjwUrl) ? detailUrl : zjwUrl;
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(s));
                }
            }
        } else {
            String s = TextUtils.isEmpty(zjwUrl) ? detailUrl : zjwUrl;
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(s));
        }
    }

    /**
     * 淘宝打开商品
     */
    public static void openTaobao(String detailUrl) {
        // Sends the detail link to one named activity inside the shop package as an explicit
        // component, in a new task.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(detailUrl));
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        activity.startActivity(intent);
    }

    /**
     * 打开京东的商品
     */
    public static void openJD(String productId, String detailUrl) {
        // Wraps the detail link in a small JSON object, URL-encodes it and puts it in the params
        // query of the shop app's custom link, which is then opened as a view intent.
        JSONObject param = new JSONObject();
        try {
            param.put("des", "m");
            param.put("url", detailUrl);
            param.put("category", "jump");
            //把参数值转码
            String encode = URLEncoder.encode(param.toString(), "UTF-8");
            //最后拼接完整的链接
            String link = "openApp.jdMobile://virtual?params=" + encode;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            activity.startActivity(intent);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a file the page names, downloading it first when needed. fileUrl must be non-empty.
     * The local copy lives in the folder FileUtils picks for the name; "2" as the permission type
     * only offers the folder list, a name ending in "zjs" with fileExtension "zjs" is read as JSON
     * whose "url" opens in a web page, and anything else opens with the file's view intent.
     */
    private void clickFile(String fileName, String fileUrl, String permissionType) {
        if (TextUtils.isEmpty(fileUrl)) {
            UiUtil.showToast("打开失败");
            return;
        }
        String dirPath = null, filePath = null;
        boolean isFileExists = false;
        File file = null;
        try {
            dirPath = FileUtils.getFilePathByName(fileName);
            filePath = dirPath + "/" + fileName;
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
                // Rejects names that would resolve outside the chosen folder; see isInsideDir.
                if (!isInsideDir(new File(dirPath), file)) {
                    UiUtil.showToast("打开失败");
                    return;
                }
                if (file.exists()) {
                    isFileExists = true;
                }
            }
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        if (isFileExists) {//文件存在
            if (TextUtils.equals(permissionType, "2")) {//查看文件
                CommonDialogUtils.showConfirmDialog(context, "取消", "去查看", "文件已下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.getIMARouter().goFileListViewActivity(FileUtils.getFilePathByName(fileName));
                    }
                });
            } else {
                if (!TextUtils.isEmpty(fileName) && fileName.endsWith("zjs") && TextUtils.equals("zjs", fileExtension)) {
                    String json = FileUtils.readFile(file.getAbsolutePath());
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject object = new JSONObject(json);
                            String url = object.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    activity.startActivity(FileUtils.getFileIntent(file));
                }
            }
        } else {
            // When the name maps to the video folder, storage write access is asked for first and
            // the download waits for the user's next tap.
            if (!TextUtils.isEmpty(fileName) && FileUtils.getFilePathByName(fileName).endsWith("视频")) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定", "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    });
                    return;
                }
            }
            // The page sends an id or relative path; BaseImageUtils turns it into the full
            // download link.
            final String downURL = BaseImageUtils.getFileDownloadUrl(fileUrl);
            DownLoadFileUtils.downLoadFile(downURL, fileName, new DownLoadFileUtils.DownloadListener() {
                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadSuccess(File file) {
                    if (TextUtils.equals(permissionType, "2")) {
                        CommonDialogUtils.showConfirmDialog(context, "取消", "去查看", "文件已下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouterUtils.getIMARouter().goFileListViewActivity(FileUtils.getFilePathByName(fileName));
                            }
                        });
                    } else {
                        if (!TextUtils.isEmpty(fileName) && fileName.endsWith("zjs") && TextUtils.equals("zjs", fileExtension)) {
                            String json = FileUtils.readFile(file.getAbsolutePath());
                            try {
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject object = new JSONObject(json);
                                    String url = object.getString("url");
                                    if (!TextUtils.isEmpty(url)) {
                                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                                    }
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            activity.startActivity(FileUtils.getFileIntent(file));
                        }
                    }
                }

                @Override
                public void onDownLoadFail(String errorInfo) {
                    LogUtils.e("文件下载失败：" + errorInfo + "   " + downURL);
                }
            });
        }
    }

    /**
     * Canonical paths resolve ".." parts and symlinks before comparing, and the trailing separator
     * keeps "/data/files2/x" from counting as inside "/data/files". Example:
     * "/data/files/../x.pdf" becomes "/data/x.pdf" and returns false; an IOException also returns
     * false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取位置信息
     */
    private void getLocationInfo(String data) {
        // Replies webMethod('address','longitude','latitude') only when an address was found; a
        // failure is only logged.
        LocationUtils.getInstance(activity).getLocationAndAddress(new LocationUtils.LocationAddressCallback() {
            @Override
            public void onSuccess(Location location, String address, String province) {
                double latitude = location.getLatitude();  // 纬度
                double longitude = location.getLongitude(); // 经度
                if (!TextUtils.isEmpty(address)) {
                    // 转义后放入JS字符串参数
                    String safeAddress = address.replace("\\", "\\\\").replace("'", "\\'");
                    String method = "javascript:" + webMethod + "('" + safeAddress + "','" + longitude + "','" + latitude + "')";
                    if (androidWebView != null) {
                        useJsMethodString(androidWebView, method);
                    } else {
                        useJsMethodString(mWebView, method);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                LogUtils.e("获取失败: " + error);
            }
        });
    }

    /**
     * 显示选择文件对话框
     */
    private void showChoseFileDialog(String data) {
        // "type" is a string of digits 1 to 5; each digit present adds one entry in the fixed
        // order of filesStr, whatever order or repetition it has. Example: "31" offers photo, then
        // album image, then cancel. A type with none of these digits shows no menu.
        try {
            JSONObject object = new JSONObject(data);
            String type = object.getString("type");
            if (!TextUtils.isEmpty(type)) {
                List<String> items = new ArrayList<>();
                if (type.contains("1")) {
                    items.add(filesStr.get(0));
                }
                if (type.contains("2")) {
                    items.add(filesStr.get(1));
                }
                if (type.contains("3")) {
                    items.add(filesStr.get(2));
                }
                if (type.contains("4")) {
                    items.add(filesStr.get(3));
                }
                if (type.contains("5")) {
                    items.add(filesStr.get(4));
                }
                if (items.size() > 0) {
                    items.add(filesStr.get(5));
                    CommonDialogUtils.showBottomTextPopupWindow(context, items, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clicks are mapped through the labels, not positions, because the
                            // shown list is a subset; the cancel entry maps to index 5 and does
                            // nothing.
                            int index = filesStr.indexOf(items.get(position));
                            switch (index) {
                                case 0:
                                    //拍摄照片
                                    requestTakePicPermissions();
                                    break;
                                case 1:
                                    //录像
                                    requestTakePicPermissions("video");
                                    break;
                                case 2:
                                    //从相册选择图片
                                    requestChoosePicPermissions();
                                    break;
                                case 3:
                                    //从相册选择视频
                                    requestChoosePicPermissions("video");
                                    break;
                                case 4:
                                    //选择文件
                                    requestChoosePicPermissions("*");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        } catch (JSONException ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    /**
     * 选择图片显示弹框显示
     */
    private void showChosePicDialog() {
        // The first click handler starts the camera path and the second the album path, each
        // behind its permission check.
        CommonDialogUtils.showChoosePicDialog(context, context.getString(R.string.pic_tack_from_phone_album), context.getString(R.string.pic_tack_camera), context.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTakePicPermissions();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestChoosePicPermissions();
            }
        });
    }

    /**
     * A first argument of "video" records video, anything else or no argument takes a photo.
     * Without camera access an explanation dialog comes first and the system request only follows
     * its confirm button.
     */
    public void requestTakePicPermissions(String... type) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {//已获取权限
            if (type != null && type.length > 0 && TextUtils.equals(type[0], "video")) {
                takeVideo();
            } else {
                takePhoto();
            }
        } else {
            CommonDialogUtils.showConfirmDialog(context, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RxPermissions(context).request(Manifest.permission.CAMERA).subscribe(new MySubscribe<Boolean>() {
                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                if (type != null && type.length > 0 && TextUtils.equals(type[0], "video")) {
                                    takeVideo();
                                } else {
                                    takePhoto();
                                }
                            } else {
                                CommonDialogUtils.showSetPermissionDialog(context, context.getString(R.string.takePicPermissionTip));
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The file name comes from the time with hh, the 12-hour field, so a photo at 14:05:09 gets
     * the time part 020509.
     */
    protected void takePhoto() {

        String filePath = CoreLib.getfilepath("图片");
        File fold = new File(filePath);
        // Tries to create new folders if folder not exists
        if (!fold.exists() && !fold.mkdirs()) return;

        DateFormat df = new DateFormat();
        CharSequence dateSequence = df.format("yyyy_MMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String fileName = dateSequence + ".jpg";
        File file = new File(filePath, fileName);
        // Stored before the camera starts because the result only reports success; request code
        // 100 later crops this file.
        mCameraPicturePath = file.getAbsolutePath();
        // 系统相机
        try {
            CameraUtils.openCamera(context, 100, file);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            UiUtil.showToast(context, R.string.camera_not_prepared);
        }
    }

    protected void takeVideo() {

        String filePath = CoreLib.getfilepath("视频");
        File fold = new File(filePath);
        // Tries to create new folders if folder not exists
        if (!fold.exists() && !fold.mkdirs()) return;

        DateFormat df = new DateFormat();
        CharSequence dateSequence = df.format("yyyy_MMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String fileName = dateSequence + ".mp4";
        File file = new File(filePath, fileName);
        mCameraPicturePath = file.getAbsolutePath();
        // 系统相机
        try {
            // Request code 202 uploads the recorded file directly, without cropping.
            CameraUtils.openCameraVideo(context, 202, file);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            UiUtil.showToast(context, R.string.camera_not_prepared);
        }
    }

    /**
     * "*" on Android 11 and later needs all-files access: with it the system chooser opens with
     * request code 201, without it the settings page opens with code 2023. Otherwise read access
     * is required and no argument picks images (1), "video" picks videos (2) and "*" opens the
     * file picker with code 201.
     */
    public void requestChoosePicPermissions(String... type) {
        if (null != type && type.length > 0 && TextUtils
                .equals(type[0], "*") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断是否有所有文件权限
            if (Environment.isExternalStorageManager()) {
                openRealFileChooser();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivityForResult(intent, 2023);
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (null == type || type.length <= 0) {
                    selectPicFromPhone(1);
                } else if (TextUtils.equals(type[0], "video")) {
                    selectPicFromPhone(2);
                } else if (TextUtils.equals(type[0], "*")) {
                    CameraUtils.openPhotoFiles(context, 201);
                }
            } else {
                CommonDialogUtils.showConfirmDialog(context, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RxPermissions(context).request(Manifest.permission
                                .READ_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    if (null == type || type.length <= 0) {
                                        selectPicFromPhone(1);
                                    } else if (TextUtils.equals(type[0], "video")) {
                                        selectPicFromPhone(2);
                                    } else if (TextUtils.equals(type[0], "*")) {
                                        CameraUtils.openPhotoFiles(context, 201);
                                    }
                                } else {
                                    CommonDialogUtils
                                            .showSetPermissionDialog(context, context
                                                    .getString(R.string.choosePicPermissionTip));
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 从手机媒体库选取图片或视频
     */
    private void selectPicFromPhone(int type) {
        // Uses the media picker service found through the router, limited to one item; a missing
        // service does nothing. A picked image is cropped square into the cache file and uploaded
        // when crop code 200 returns, and a picked video is uploaded right away unless it is too
        // large.
        IMyMediaPickerService mediaPickerService = (IMyMediaPickerService) RouteServiceManager.provide
                ("/MediaPicker/MyMediaPickerService");
        if (mediaPickerService != null) {
            mediaPickerService.onGetMedia(context, type, 1, new IMyMediaPickerService
                    .IMediaPickerCallBack
                    () {
                @Override
                public void onGetMediaResult(ArrayList<Photo> photos) {
                    List<String> picPath = new ArrayList<>();
                    List<String> vodPath = new ArrayList<>();
                    for (Photo photo : photos) {
                        if (StringUtils.isPicture(photo.getPath())) {
                            picPath.add(photo.getPath());
                        } else if (StringUtils.isVideo(photo.getPath())) {
                            vodPath.add(photo.getPath());
                        }
                    }
                    if (picPath.size() > 0) {
                        Uri destination = Uri.fromFile(new File(context.getCacheDir(),
                                "croppedAvatar.jpg"));

                        //裁剪图片，转成路径访问
                        String croppedPath = FileUtils.getPath(context, destination);
                        ClipImageActivity.prepare().aspectX(3).aspectY(3).inputPath(picPath.get(0)).outputPath(croppedPath)
                                .startForResult(context, 200);
                    } else if (vodPath.size() > 0) {
                        //先判断本地文件大小
                        if (FileUtils.isSendFileTooLarge(photos.get(0).getSize())) {
                            showError(getShowText("视频文件太大","shipinwenjiantaida"));
                            return;
                        }

                        String uploadPath = vodPath.get(0);
                        if (uploadPath == null) return;
                        LogUtils.e("201文件路径：" + uploadPath);
                        uploadImg(uploadPath);
                    }
                }
            });
        }
    }

    /**
     * The chooser allows any MIME type, and its result returns with request code 201 to
     * settivityResultss, which uploads the chosen file.
     */
    private void openRealFileChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            context.startActivityForResult(Intent.createChooser(intent, "File Chooser"),
                    201);
        } catch (Throwable e) {
            com.just.agentwebX5.LogUtils.i("aijie", "找不到文件选择器");
        }
    }

    /**
     * 智能模板打开聊天接口
     *
     * @param type
     *         类型
     */
    private void robotTemplate(String type, String array, String backText) {
        // When backText already names a session, opens it directly: types "1" and "8" open a
        // conversation, "13" a voice call and "14" a video call, then reports appBack(true, ...,
        // 1). Otherwise it fetches a template id and goes on to robotFactory, or straight to
        // robotToChat with no factories when the fetch fails or returns nothing.
        try {
            JSONObject object = new JSONObject(backText);
            String sessionName = object.getString("sessionName");
            if (!TextUtils.isEmpty(sessionName)) {
                String targetId = object.getString("targetId");
                String sessionType = object.getString("sessionType");
                if (TextUtils.equals("1", type) || TextUtils.equals("8", type)) {
                    ARouterUtils.getIMARouter().goConversationActivity(sessionType,
                            targetId, sessionName);
                } else {
                    //语音机器人
                    if (TextUtils.equals("13", type)) {
                        ARouterUtils.getIMARouter().goVoiceViduActivity(targetId,
                                CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                                CoreLib.getRandomRoom(), type, true);
                    } else if (TextUtils.equals("14", type)) {
                        //视频机器人
                        ARouterUtils.getIMARouter().goVideoViduActivity(targetId,
                                CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                                CoreLib.getRandomRoom(), type, true);
                    }
                }
                String toastText = "打开" + sessionName + "聊天";
                String buffer = "javascript:appBack(true," + jsString(toastText) + ",1)";
                if (null != androidWebView) {
                    useJsMethodString(androidWebView, buffer);
                } else {
                    useJsMethodString(mWebView, buffer);
                }
                return;
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        CommonHttpUtils.getRobotTem(type).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> baseModule) {
                if (baseModule.isSuccess() && !TextUtils
                        .isEmpty(baseModule.getData())) {
                    robotFactory(type, baseModule.getData(), array, backText);
                } else {
                    robotToChat(type, array, backText, new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                robotToChat(type, array, backText, new ArrayList<>());
            }
        });
    }


    /**
     * 查询智能厂家
     */
    private void robotFactory(String type, String templateId, String array, String backText) {
        // Fetches the factory name list used to order matches; any failure or empty result
        // continues with an empty list.
        CommonHttpUtils.getRobotFactoryList(templateId, array).subscribe(new MySubscribe<BaseModule<List<String>>>() {
            @Override
            public void onNext(BaseModule<List<String>> baseModule) {
                if (baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().size() > 0) {
                    robotToChat(type, array, backText, baseModule.getData());
                } else {
                    robotToChat(type, array, backText, new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                robotToChat(type, array, backText, new ArrayList<>());
            }
        });
    }


    /**
     * 机器人聊天打开接口
     */
    private void robotToChat(String type, String array, String backText, List<String> factoryList) {
        // array holds the name to search; an empty value does nothing. A precise search runs first
        // and falls back to a vague one, and without the chat service the page gets appBack(false,
        // backText, 0).
        if (TextUtils.isEmpty(array)) return;
        //精确搜索没有数据后，会模糊搜索获取聊天列表
        IIMModuleWorkScrollMessageService workScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide
                ("/IMModule/IMModuleWorkScrollMessageService");
        if (workScrollMessageService != null) {
            workScrollMessageService.getConversationByNamePrecise(array, type,
                    new IIMModuleWorkScrollMessageService.IMGetConversionByNameCallBack
                            () {
                        @Override
                        public void onCheckResult(String mDatas) {
                            // An empty string and the text "[]" both count as no match.
                            if (TextUtils.isEmpty(mDatas) || TextUtils.equals(mDatas, "[]")) {
                                //模糊搜索
                                robotToChatVague(workScrollMessageService, type, array, backText, factoryList);
                            } else {
                                robotToChatLocal(mDatas, array, backText, type, factoryList, false);
                            }
                        }
                    });
        } else {
            String buffer = "javascript:appBack(" +
                    "false" + "," +
                    jsString(backText) +
                    "," + 0 +
                    ")";
            if (null != androidWebView) {
                useJsMethodString(androidWebView, buffer);
            } else {
                useJsMethodString(mWebView, buffer);
            }
        }
    }

    /**
     * 机器人聊天模糊搜索
     */
    private void robotToChatVague(IIMModuleWorkScrollMessageService workScrollMessageService,
                                  String type, String array, String backText, List<String> factoryList) {
        // Vague matches are always treated as a list (isHis true), never opened directly; no match
        // reports false with type 0.
        workScrollMessageService.getConversationByName(array, type,
                new IIMModuleWorkScrollMessageService.IMGetConversionByNameCallBack
                        () {
                    @Override
                    public void onCheckResult(String mDatas) {
                        if (TextUtils.isEmpty(mDatas) || TextUtils.equals(mDatas, "[]")) {
                            String buffer = "javascript:appBack(" +
                                    "false" + "," +
                                    jsString(backText) +
                                    "," + 0 +
                                    ")";
                            if (null != androidWebView) {
                                useJsMethodString(androidWebView, buffer);
                            } else {
                                useJsMethodString(mWebView, buffer);
                            }
                        } else {
                            robotToChatLocal(mDatas, array, backText, type, factoryList, true);
                        }
                    }
                });
    }

    /**
     * 处理本地聊天列表打开或历史列表
     */
    private void robotToChatLocal(String mDatas, String array, String backText, String type,
                                  List<String> factoryList, boolean isHis) {
        // Exactly one precise match opens that session at once and reports true with the robot
        // type. Several matches, or any vague result, are sorted by factory order and combined
        // with the history list, and an empty array or parse error goes to history with an empty
        // list.
        try {
            JSONArray jsonArray = new JSONArray(mDatas);
            if (jsonArray.length() == 1 && !isHis) {
                JSONObject object = jsonArray.getJSONObject(0);
                String targetId = object.getString("targetId");
                String sessionName = object.getString("sessionName");
                String sessionType = object.getString("sessionType");
                if (TextUtils.equals("1", type) || TextUtils.equals("8", type)) {
                    ARouterUtils.getIMARouter().goConversationActivity(sessionType,
                            targetId, sessionName);
                } else {
                    //语音机器人
                    if (TextUtils.equals("13", type)) {
                        ARouterUtils.getIMARouter().goVoiceViduActivity(targetId,
                                CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                                CoreLib.getRandomRoom(), type, true);
                    } else if (TextUtils.equals("14", type)) {
                        //视频机器人
                        ARouterUtils.getIMARouter().goVideoViduActivity(targetId,
                                CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(),
                                CoreLib.getRandomRoom(), type, true);
                    }
                }
                String buffer = "javascript:appBack(" +
                        "true" + "," +
                        jsString(backText) +
                        "," + type +
                        ")";
                if (null != androidWebView) {
                    useJsMethodString(androidWebView, buffer);
                } else {
                    useJsMethodString(mWebView, buffer);
                }
            } else if (jsonArray.length() > 1 || isHis) {
                List<String> taskAppsSort = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    taskAppsSort.add(jsonArray.getJSONObject(i).toString());
                }
                if (factoryList.size() > 0) {
                    Collections.sort(taskAppsSort, new Comparator<String>() {
                        // Orders entries by their sessionName's position in factoryList: names
                        // found earlier come first and names not listed go last. Example:
                        // factoryList [B, A] and entries A, B, C give ranks 2, 3 and -1, so the
                        // result is B, A, C.
                        @Override
                        public int compare(String s1, String s2) {
                            int rank1 = 0;
                            int rank2 = 0;
                            try {
                                JSONObject appData1 = new JSONObject(s1);
                                JSONObject appData2 = new JSONObject(s2);
                                rank1 = factoryList.indexOf(appData1.getString("sessionName"));
                                rank2 = factoryList.indexOf(appData2.getString("sessionName"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Turns a position into a descending rank; -1 for names missing from
                            // factoryList stays -1 so those entries sort after every listed one.
                            if (rank1 != -1) {
                                rank1 = taskAppsSort.size() - rank1;
                            }
                            if (rank2 != -1) {
                                rank2 = taskAppsSort.size() - rank2;
                            }
                            return rank2 - rank1;
                        }
                    });
                }
                requestRobotHistory(array, type, taskAppsSort, backText, type);
            } else if (jsonArray.length() < 1) {
                requestRobotHistory(array, type, new ArrayList<>(), backText, type);
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
            requestRobotHistory(array, type, new ArrayList<>(), backText, type);
        }
    }

    /**
     * 获取机器人历史
     */
    private void requestRobotHistory(String array, String type, List<String> taskAppsSort,
                                     String backText, String robotType) {
        // Adds the server's robot history to the found list; a failed request or an empty history
        // reports the found list alone.
        CommonHttpUtils.robotHistory(array, type).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                if (baseModule.isSuccess()) {
                    // The history is read through toString and parsed as a JSON array; if parsing
                    // fails the history counts as empty.
                    String dataJson = baseModule.getData().toString();
                    List<String> mHisDatas = new ArrayList<>();
                    try {
                        JSONArray hisArray = new JSONArray(dataJson);
                        for (int i = 0; i < hisArray.length(); i++) {
                            mHisDatas.add(hisArray.getJSONObject(i).toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mHisDatas.size() > 0) {
                        List<String> filterDatas = robotChatData(taskAppsSort, mHisDatas);
                        robotChatBack(filterDatas, backText, robotType);
                    } else {
                        robotChatBack(taskAppsSort, backText, robotType);
                    }
                } else {
                    robotChatBack(taskAppsSort, backText, robotType);
                }
            }

            @Override
            public void onError(Throwable e) {
                robotChatBack(taskAppsSort, backText, robotType);
            }
        });
    }

    /**
     * 筛选历史数据
     *
     * @param taskAppsSort
     *         筛选后列表
     * @param mHisDatas
     *         历史数据
     * @return 历史列表
     */
    private List<String> robotChatData(List<String> taskAppsSort, List<String> mHisDatas) {
        // Adds history users that are not in the found list yet, as {"sessionName","targetId"}
        // objects built from userName and userId. With a non-empty list an entry counts as already
        // present when its JSON text contains "targetId":" followed by the user id; with an empty
        // list every history entry is added. Works on the given list in place and returns the same
        // list.
        try {
            if (taskAppsSort != null && taskAppsSort.size() > 0) {
                for (String hisData : mHisDatas) {
                    JSONObject hisObj = new JSONObject(hisData);
                    String targetId = hisObj.getString("userId");
                    if (!TextUtils.isEmpty(targetId)) {
                        boolean isHisData = false;
                        for (String data : taskAppsSort) {
                            if (data.contains("\"targetId\":\"" + targetId)) {
                                isHisData = true;
                                break;
                            }
                        }
                        if (!isHisData) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sessionName", hisObj.getString("userName"));
                            jsonObject.put("targetId", hisObj.getString("userId"));
                            taskAppsSort.add(jsonObject.toString());
                        }
                    }
                }
            } else {
                for (String hisData : mHisDatas) {
                    JSONObject hisObj = new JSONObject(hisData);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sessionName", hisObj.getString("userName"));
                    jsonObject.put("targetId", hisObj.getString("userId"));
                    taskAppsSort.add(jsonObject.toString());
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        return taskAppsSort;
    }

    /**
     * H5回调
     *
     * @param mDatas
     *         数据
     */
    private void robotChatBack(List<String> mDatas, String backText, String robotType) {
        // With entries, the list goes to getAppHistoryList as a script array of objects and
        // appBack reports false with the robot type; with none, appBack reports false with type 0.
        String backDatas = "javascript:getAppHistoryList(" + mDatas + ")";
        String buffer;
        if (mDatas != null && mDatas.size() > 0) {
            if (null != androidWebView) {
                useJsMethodString(androidWebView, backDatas);
            } else {
                useJsMethodString(mWebView, backDatas);
            }
            buffer = "javascript:appBack(" +
                    "false" + "," +
                    jsString(backText) +
                    "," + robotType +
                    ")";
        } else {
            buffer = "javascript:appBack(" +
                    "false" + "," +
                    jsString(backText) +
                    "," + 0 +
                    ")";
        }
        if (null != androidWebView) {
            useJsMethodString(androidWebView, buffer);
        } else {
            useJsMethodString(mWebView, buffer);
        }
    }

    /**
     * 转为JS字符串字面量
     */
    private static String jsString(String value) {
        // Produces a double-quoted script string with quotes, backslashes and control characters
        // escaped; a null argument becomes the string "null".
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 判断是否是第三方链接
     *
     * @param strTDomain 参数
     */
    private boolean robotToPlatform(String strTDomain) {
        // Looks for appId and flowId in &-separated text and ignores the placeholders "#appId" and
        // "#flowId". Example: "x?appId=7&flowId=9" opens the flow list for app 7 and flow 9, while
        // text without an appId opens as a web link. Returns true for any non-empty input.
        if (TextUtils.isEmpty(strTDomain)) return false;
        String appId = null;
        String flowId = null;
        if (strTDomain.contains("appId=") && strTDomain.contains("flowId=")) {
            String[] split = strTDomain.split("&");
            for (String str : split) {
                if (str.contains("appId=")) {
                    String[] split1 = str.split("appId=");
                    if (split1.length > 1 && !TextUtils.equals("#appId", split1[1])) {
                        appId = split1[1];
                    }
                } else if (str.contains("flowId=")) {
                    String[] split2 = str.split("flowId=");
                    if (split2.length > 1 && !TextUtils.equals("#flowId", split2[1])) {
                        flowId = split2[1];
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(appId)) {
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", "", "");
        } else {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib
                    .getTransferFullUrl(strTDomain));
        }
        return true;
    }

    /**
     * 获取当前定位后按经纬度搜索
     */
    private void startMap(String text) {
        // The text argument is only checked by the caller; the search always uses the default
        // keywords around the current position given as "longitude,latitude".
        LocationUtils.getInstance(activity).getLocationAndAddress(
                new LocationUtils.LocationAddressCallback() {
                    @Override
                    public void onSuccess(Location location, String address,
                                          String district) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        String latLng = longitude + "," + latitude;
                        requestSearch("", latLng);
                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.e("获取失败: " + error);
                    }
                });
    }

    private void requestSearch( String key,String lonlatStr) {

        // Created once per instance and reuses the app's OkHttp client, so requests share its
        // connection pool and interceptors.
        if (searcher == null) {
            // 使用新的okhttp版本
            searcher = new TiandituSearchOkHttp();
            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
        }

        // 格式："longitude,latitude"（经度,纬度）
        // 创建参数对象
        String keyword = TextUtils.isEmpty(key)?"站,楼,路":key;//搜索关键字
        // An empty center falls back to a fixed "longitude,latitude" pair and an empty keyword to
        // a fixed keyword list.
        lonlatStr = TextUtils.isEmpty(lonlatStr)?"113.697955,34.775081":lonlatStr;//中心点坐标
        TiandituSearchOkHttp.SearchParams params = new TiandituSearchOkHttp.SearchParams(keyword, lonlatStr);

        // 可选：设置搜索范围（调整搜索半径）
        int queryRadius = 3000; // 设置为3公里
        // Radius 3000 (the comment says 3 km), at most 20 results, starting from page index 0.
        params.setQueryRadius(queryRadius);

        // 可选：设置返回结果数量
        int count = 20; // 最多返回20条结果
        params.setCount(count);

        // 可选：设置起始页码
        int start = 0; // 第一页（索引0）
        params.setStart(start);

        searcher.searchAsync(params, new TiandituSearchOkHttp.SearchCallback() {
            @Override
            public void onComplete(TiandituSearchOkHttp.SearchResult result) {
                // 检查是否搜索成功
                if (result.isSuccess()) {
                    System.out.println("自定义异步搜索成功!");
                    System.out.println("状态码: " + result.getStatusCode());

                    processSearchResult(result.getResponseData());
                } else {
                    System.out.println("自定义异步搜索失败: " + result.getMessage());
                }
            }
        });
    }

    /**
     * Results may arrive on a network thread, so parsing and starting the map screen are posted to
     * the UI thread. Only the first POI is used; an empty list does nothing and bad JSON shows a
     * no-result toast.
     */
    private void processSearchResult(String poiResult){
        //然后使用gson解析。我这里直接通过关键字取到相应的数据，若需明细可自行处理

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject root = null;
                try {
                    root = new JSONObject(poiResult);

                    if(root.has("pois")) {
                        String pois = root.getString("pois");
                        List<TiandituSearchOkHttp.PoiResult> pArrays = GsonUtils.parseJsonArrayWithGson(pois, TiandituSearchOkHttp.PoiResult.class);
                        if (pArrays == null || pArrays.size() <= 0)
                            return;
                        TiandituSearchOkHttp.PoiResult info = pArrays.get(0);

                        String locationCenter = info.getLonlat();
                        // The POI coordinates are "longitude,latitude", so index 1 is latitude and
                        // index 0 longitude; e.g. "113.6,34.7" gives latitude 34.7.
                        double latitude = Double.parseDouble(locationCenter.split(",")[1]);//纬度
                        double longitude = Double.parseDouble(locationCenter.split(",")[0]);//经度

                        if (info != null) {
                            String name = info.getName();
                            LocationDataBean locationDataBean = new LocationDataBean();
                            locationDataBean.setLongitude("" + longitude);
                            locationDataBean.setLatitude("" + latitude);
                            locationDataBean.setLocation_detail(name);
                            locationDataBean.setLocation_des(info.getAddress());

                            ARouterUtils.getMapAddressRouterUtils().goShowMapActivity(locationDataBean.toString());
                            LogUtils.i("onPoiSearched: " + locationDataBean.toString());
                        }
                    }
                } catch (JSONException e) {
                    UiUtil.showToast(activity, "对不起，没有搜索到相关数据！");
                }
            }
        });
    }





    //判断邮箱合理
    public static boolean isEmail(String email) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    //直接调用安卓的联系人
    public static boolean addContact(Context context) {
        try {

            //创建一个空的联系人
            ContentValues values = new ContentValues();
            //首先向RawContacts.CONTENT_URI执行一个空值插入
            //目的是获得系统返回的rawContactId
            Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);
            values.clear();
            if (name != null && !name.equals("")) {
                //往data表入姓名数据
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (mobile != null && !mobile.equals("")) {
                //往data表入电话数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (mail != null && !mail.equals("")) {
                //往data表入Email数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Email.DATA, mail);
                // Phone.TYPE and Email.TYPE name the same data column, so this stores the email's
                // type as work.
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (describe != null && !describe.equals("")) {
                //往data表入备注数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Note.NOTE, describe);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (!TextUtils.isEmpty(icon) && icon.contains("%2F")) {
                try {
                    icon = URLDecoder.decode(icon, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            returnBitMap(context, BaseImageUtils.getImageUrl(icon), rawContactId, values);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Downloads the avatar on a new thread, because network access on the main thread is not
     * allowed, decodes it, re-encodes it as PNG at quality 100 and inserts it as the contact's
     * photo row. A bad link or download failure is only printed.
     */
    public static void returnBitMap(Context context, final String url, long rawContactId, ContentValues values) {
        final URL[] myFileUrl = {null};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    myFileUrl[0] = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl[0].openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmaps = baos.toByteArray();
                    //往data表入头像数据
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmaps);
                    context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which is turned into
     * false.
     */
    private Boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends a web-page card with the last message's link, title and describe, using the launcher
     * icon as a PNG thumbnail, through the Kwai client built by the latest dispatch.
     */
    public void shareMessage() {
        ShareMessage.Req req = new ShareMessage.Req();
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "sharemessage";
        req.setPlatformArray(new String[]{"kwai_app"});
        req.message = new KwaiMediaMessage();
        req.message.mediaObject = new KwaiWebpageObject();
        ((KwaiWebpageObject) req.message.mediaObject).webpageUrl = link;
        req.message.title = title;
        req.message.description = describe;
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        req.message.thumbData = outputStream.toByteArray();
        mKwaiOpenAPI.sendReq(req, context);
    }

    /**
     * Static result router the host activity has to call from its own result handler. Cancelled
     * results are ignored for every code. 100 crops the camera photo, 101 crops a picked image,
     * 200 uploads the crop, 201 uploads a chosen file, 202 uploads a recorded video, 2 adds the
     * fallback capture to the gallery, and any other code goes to the share library and then the
     * share pickers.
     */
    public static void settivityResultss(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 100) {
            if (TextUtils.isEmpty(mCameraPicturePath)) {
                UiUtil.showToast(context, R.string.camera_not_prepared);
                return;
            }
            //先从原文件取
            Uri sourceUri = Uri.parse("file://" + mCameraPicturePath);
            String sourcePath = FileUtils.getPath(context, sourceUri);
            //保存到新文件
            Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "croppedAvatar.jpg"));
            String destinationPath = FileUtils.getPath(context, destinationUri);
            ClipImageActivity.prepare().aspectX(3).aspectY(3)
                    .inputPath(sourcePath)
                    .outputPath(destinationPath)
                    .startForResult(context, 200);
        } else if (requestCode == 101) {
            //得到新图
            Uri sourceUri = data.getData();
            String sourcePath = FileUtils.getPath(context, sourceUri);
            //保存到新文件
            Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "croppedAvatar.jpg"));
            String destinationPath = FileUtils.getPath(context, destinationUri);
            ClipImageActivity.prepare().aspectX(3).aspectY(3)
                    .inputPath(sourcePath)
                    .outputPath(destinationPath)
                    .startForResult(context, 200);
        } else if (requestCode == 200) {
            //上传裁剪后的图片
            Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "croppedAvatar.jpg"));
            String destinationPath = FileUtils.getPath(context, destinationUri);
            uploadImg(destinationPath);
        } else if (requestCode == 201) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String filePath = FileUtils.getPath(CoreLib.getContext(), uri);
            if (filePath == null) {
                return;
            }
            LogUtils.e("201文件路径：" + filePath);
            uploadImg(filePath);
        } else if (requestCode == 202) {
            if (TextUtils.isEmpty(mCameraPicturePath)) {
                UiUtil.showToast(context, R.string.camera_not_prepared);
                return;
            }
            Uri sourceUri = Uri.parse("file://" + mCameraPicturePath);
            String filePath = FileUtils.getPath(context, sourceUri);
            if (filePath == null) {
                return;
            }
            LogUtils.e("201文件路径：" + filePath);
            uploadImg(filePath);
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    CoreLib.addToGallery(activity, photoFile.getAbsolutePath());
                    photoFile = null;
                }
            }
        } else {
            // Forwarded first so the share library's own callbacks still run even when the result
            // carries no data.
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
            if (data == null) {
                Log.e("文件", "data为Null");
                return;
            }
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String path = FileType.getPath(activity, uri);
                if (path == null) {
                    return;
                }
                String fileName = "";
                // The file name is whatever follows the last slash of the resolved path, e.g.
                // "/sdcard/a/b.mp4" gives "b.mp4".
                int startIndex = path.lastIndexOf("/");
                int endIndex = path.length();
                if (startIndex != -1) {
                    fileName = path.substring(startIndex + 1, endIndex);
                }
                Log.e("文件", "fileName=" + fileName + ", path=" + path);

                // 0X000070 shares the picked image to ByteDance contacts; 0X000071 publishes to
                // Kwai as video or picture, chosen by the MIME type probed from the file name.
                if (requestCode == 0X000070) {
                    sharebytedance_friends(path, "", "", "", "");
                } else if (requestCode == 0X000071) {
                    String type = getContentType(fileName);

                    if (type != null && type.contains("video")) {
                        publishSingleVideo(path);
                    } else if (type != null && type.contains("image")) {
                        publishPicture(path);
                    }
                }
            }
        }
    }


    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\u0025"); break;
                case '<': sb.append("\\u003C"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Wraps the comma-separated contact objects in brackets and sends them as one quoted string.
     * Example: {"name":"a","phone":"1"} becomes webMethod('[{\"name\":\"a\",\"phone\":\"1\"}]').
     * With iframeId set, the call goes through the iframe search script instead of the top window.
     */
    public static void selectContacts(String contact) {
        String json = "'" + escapeJs("[" + contact + "]") + "'";
        String method = webMethod + "(" + json + ")";
        String javaScript = "";
        javaScript = "javascript:" + method;
        if (!TextUtils.isEmpty(iframeId)) {
            javaScript = "searchName(document.getElementsByTagName('iframe'));function searchName(iframe){" +
                    "if(iframe.length){" +
                    "for(var i=0;i<iframe.length;i++){" +
                    "try{" +
                    "iframe[i].contentWindow." + method + ";}" +
                    "catch(e){searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));}}}" +
                    "else{window." + method + "}}";
        }
        if (androidWebView != null) {
            useJsMethodString(androidWebView, javaScript);
        } else {
            useJsMethodString(mWebView, javaScript);
        }
    }

    /**
     * Reads every phone entry on the device. Spaces are removed, then the country prefixes, with
     * +852 and +853 before +85 so no digit is left behind, then hyphens; "+86 123-4567" becomes
     * "1234567". Each entry becomes a JSON object with quoted values, and the comma-joined result
     * goes to selectContacts.
     */
    public static void getPhoneNumberFromMobile(Context context) {
        String phoneNumber = "";
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String nums = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            nums = nums.replaceAll(" +", "");//去掉空格
            if (nums.contains("+86") || nums.contains("+85")) {
                nums = nums.replace("+86", "");
                nums = nums.replace("+852", "").replace("+853", "").replace("+85", "");
            }
            nums = nums.replaceAll("-", "");//去掉连接符
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "{\"name\":" + JSONObject.quote(TextUtils.isEmpty(name) ? "" : name) + ",\"phone\":" + JSONObject.quote(nums) + "}";
            } else {
                phoneNumber = phoneNumber + ",{\"name\":" + JSONObject.quote(TextUtils.isEmpty(name) ? "" : name) + ",\"phone\":" + JSONObject.quote(nums) + "}";
            }
        }
        cursor.close();
        selectContacts(phoneNumber);
    }


    /**
     * Each value is escaped into a single-quoted argument, and the call always goes through the
     * iframe search script, so pages that keep the handler inside a frame still receive it.
     */
    public static void selectFile(String path, String name, String type) {
        String file = "'" + escapeJs(path) + "'";
        String tname = "'" + escapeJs(name) + "'";
        String ttype = "'" + escapeJs(type) + "'";
        String method = webMethod + "(" + file + "," + tname + "," + ttype + ")";
        String javaScript = "searchName(document.getElementsByTagName('iframe'));function searchName(iframe){" +
                "if(iframe.length){" +
                "for(var i=0;i<iframe.length;i++){" +
                "try{" +
                "iframe[i].contentWindow." + method + ";}" +
                "catch(e){searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));}}}" +
                "else{window." + method + "}}";
        if (androidWebView != null) {
            useJsMethodString(androidWebView, javaScript);
        } else {
            useJsMethodString(mWebView, javaScript);
        }
    }

    /**
     * Uploads on an IO thread and replies on the main thread with webMethod('mtype', first result
     * item as JSON). mmethod, mtype and webMethod are read when the upload finishes, so a message
     * dispatched in the meantime changes where and how the reply goes. A failed or empty response
     * only shows a toast.
     */
    private static void uploadImg(String file) {
        CommonHttpUtils.uploadFile(file, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String jsonObject) {
                        LogUtils.i("上传图片成功：" + jsonObject);
                        ImageBean imageJsonData = GsonUtils.parseJsonWithGson(jsonObject, ImageBean.class);
                        if (imageJsonData != null && imageJsonData.isSuccess() && imageJsonData.getData() != null && imageJsonData.getData().size() > 0) {
                            String result = GsonUtils.parseClassToJson(imageJsonData.getData().get(0));
                            String method = "";
                            String javaScript = "";
                            if (TextUtils.equals(mmethod, "selectFile")) {//上传返回的数据类型不一样
                                method = webMethod + "('" + escapeJs(mtype) + "','" + escapeJs(result) + "')";
                                javaScript = "searchName(document.getElementsByTagName('iframe'));function searchName(iframe){" +
                                        "if(iframe.length){" +
                                        "for(var i=0;i<iframe.length;i++){" +
                                        "try{" +
                                        "iframe[i].contentWindow." + method + ";}" +
                                        "catch(e){searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));}}}" +
                                        "else{window." + method + "}}";
                            } else {
                                method = webMethod + "('" + escapeJs(mtype) + "','" + escapeJs(result) + "')";
                                javaScript = "javascript:" + method;
                            }
                            if (androidWebView != null) {
                                useJsMethodString(androidWebView, javaScript);
                            } else {
                                useJsMethodString(mWebView, javaScript);
                            }
                        } else {
                            UiUtil.showToast("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                        UiUtil.showToast("上传图片出错：" + e.getMessage());
                    }
                });
    }

    /**
     * Opens a share board holding one custom button: link shares get the web-card button, which
     * calls shareMessage, and anything else gets a button that opens a picker for one video or
     * image, returned with request code 0X000071 and published from settivityResultss.
     */
    public void share_kuaishou() {
        ShareAction share = new ShareAction(activity).withText("");
        if (shareType.equals("link")) {
            share.addButton("快手-群", "custom_share", "kuaishou", "kuaishou");
        } else {
            share.addButton("快手", "custom_more", "kuaishou", "kuaishou");
        }

        share.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Custom buttons reach this callback with a null platform, so they are told apart
                // by their keyword.
                if (share_media == null) {
                    switch (snsPlatform.mKeyword) {
                        case "custom_copy":
                            break;
                        case "custom_share":
                            shareMessage();
                            break;
                        case "custom_more":
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");//选择视频或图片
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            activity.startActivityForResult(intent, 0X000071);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        share.open();
    }

    /**
     * 发布图片到 kwai
     *
     * @param imagePath 图片路径
     */
    public static void publishPicture(String imagePath) {
        // Sends the single local picture path as a post request through the client built by the
        // latest dispatch, with the current top activity as the caller.
        SinglePicturePublish.Req req = new SinglePicturePublish.Req();
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SinglePicturePublish";
        req.setPlatformArray(new String[]{"kwai_app"});
        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imagePath);
        req.mediaInfo.mMultiMediaAssets = imageList;
        mKwaiOpenAPI.sendReq(req, activity);
    }

    public static void publishSingleVideo(String videoPath) {
        SingleVideoPublish.Req req = new SingleVideoPublish.Req();
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SingleVideoPublish";
        req.setPlatformArray(new String[]{"kwai_app"});
        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(videoPath);
        req.mediaInfo.mMultiMediaAssets = videoList;
        mKwaiOpenAPI.sendReq(req, activity);
    }


    /**
     * Files.probeContentType needs API level 26; on older systems, and for an empty argument, null
     * is returned and the caller publishes nothing.
     */
    public static String getContentType(String imagePath) {
        String contentType = null;
        if (TextUtils.isEmpty(imagePath)) {
            return contentType;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Path path = Paths.get(imagePath);
            try {
                contentType = Files.probeContentType(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return contentType;
    }


    /**
     * A non-empty shareImg sends that local image to ByteDance contacts; otherwise an HTML card is
     * built from content, title, description and thumbnail. Both paths show a toast when the
     * installed app cannot share to contacts.
     */
    private static void sharebytedance_friends(String shareImg, String content, String
            title, String img, String description) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        if (!TextUtils.isEmpty(shareImg)) {
            ShareToContact.Request request = new ShareToContact.Request();
            // 1、分享图片
            ArrayList<String> images = new ArrayList<>();
            images.add(shareImg);
            ImageObject imageObject = new ImageObject();
            imageObject.mImagePaths = images;
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = imageObject;
            request.mMediaContent = mediaContent;
            request.callerLocalEntry = "com.dorletec.intelligent.douyinapi.DouYinEntryActivity";
            if (douYinOpenApi.isAppSupportShareToContacts()) {
                douYinOpenApi.shareToContacts(request);
            } else {
                Toast.makeText(activity, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
            }
        } else {
            ContactHtmlObject htmlObject = new ContactHtmlObject();
            htmlObject.setHtml(content);
            htmlObject.setDiscription(description);
            htmlObject.setTitle(title);
            htmlObject.setThumbUrl(img);

            ShareToContact.Request request = new ShareToContact.Request();
            request.htmlObject = htmlObject;
            if (douYinOpenApi.isAppSupportShareToContacts()) {
                douYinOpenApi.shareToContacts(request);
            } else {
                Toast.makeText(activity, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * A supplied map is filled in and passed on as is, so the caller's map carries params and
     * clickType "7" afterwards; without one a fresh map is used.
     */
    private void communicationOperate(String circleJson, Map<String, String> staticParams) {
        if (staticParams != null) {
            staticParams.put("params", circleJson);
            staticParams.put("clickType", "7");
            if (interfaceListener != null) {
                interfaceListener.onJsListener(staticParams);
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("params", circleJson);
            params.put("clickType", "7");
            if (interfaceListener != null) {
                interfaceListener.onJsListener(params);
            }
        }
    }

    /**
     * circleId must be non-empty. jumpType "3" stores the person ids and names in CoreLib before
     * opening a single conversation; "2" and "8" store the organisation ids and terrace id and
     * differ only in the org type code; "4" to "7" open a conversation whose id is the platform id
     * plus a fixed suffix; any other jumpType opens a normal conversation.
     */
    private void circleMessageJump(String circleJson, int groupType) {
        try {
            JSONObject jsonObject = new JSONObject(circleJson);
            String circleId = jsonObject.optString("circleId");
            String circleName = jsonObject.optString("circleName");
            String circleImage = jsonObject.optString("circleIcon");
            String circleType = jsonObject.optString("circleType");

            final String id = StringUtils.getNoEmptyText(circleId);
            if (TextUtils.isEmpty(id))
                return;
            if (groupType == 1) {
                //讨论组
                ARouterUtils.getIMARouter().goGroupMembersListActivity(id, circleName, "", "group");
            } else {
                String jumpType = jsonObject.has("jumpType") ? jsonObject.getString("jumpType") : null;
                if (TextUtils.equals("3", jumpType)) {
                    //跳转外部人员和内部人员
                    String singlepName = jsonObject.has("pName") ? jsonObject.getString("pName") : null;
                    String singlepId = jsonObject.has("pId") ? jsonObject.getString("pId") : null;
                    String singleuName = jsonObject.has("uName") ? jsonObject.getString("uName") : null;
                    String orgManageType = jsonObject.has("orgManageType") ? jsonObject.getString("orgManageType") : null;
                    CoreLib.nowSinglePId = singlepId;
                    CoreLib.nowSinglePName = singlepName;
                    CoreLib.nowSingleUName = singleuName;
                    CoreLib.nowFId = singlepId;
                    ARouterUtils.getIMARouter().goConversationActivity("3", id, circleName, "jfwhySingle", "peopleCircle");
                } else if (TextUtils.equals("2", jumpType)) {
                    //机构圈
                    String terraceId = jsonObject.has("terraceId") ? jsonObject.getString("terraceId") : "";
                    CoreLib.nowFId = id;
                    CoreLib.mnowFId = id;
                    CoreLib.nowSinglePName = circleName;
                    CoreLib.mnowSinglePName = circleName;
                    CoreLib.mterraceId = terraceId;
                    ARouterUtils.getIMARouter().goConversationActivity2(circleType, id, circleName, "", "orgtype_cp", "", "jfwhy");
                } else if (TextUtils.equals("4", jumpType)) {
                    //其他情况
                    ARouterUtils.getIMARouter().goConversationActivity3("5", CoreLib.getPlatformID() + "serviceInform", circleName, "cpsq");
                } else if (TextUtils.equals("7", jumpType)) {
                    //其他情况
                    ARouterUtils.getIMARouter().goConversationActivity3("5", CoreLib.getPlatformID() + "product", circleName, "cpsqcp");
                } else if (TextUtils.equals("5", jumpType)) {
                    //其他情况
                    ARouterUtils.getIMARouter().goConversationActivity3("5", CoreLib.getPlatformID() + "media", circleName, "cpsqcm");
                } else if (TextUtils.equals("6", jumpType)) {
                    //其他情况
                    ARouterUtils.getIMARouter().goConversationActivity3("5", CoreLib.getPlatformID() + "live", circleName, "cpsqzb");
                } else if (TextUtils.equals("8", jumpType)) {
                    //机构圈
                    String terraceId = jsonObject.has("terraceId") ? jsonObject.getString("terraceId") : "";
                    CoreLib.nowFId = id;
                    CoreLib.mnowFId = id;
                    CoreLib.nowSinglePName = circleName;
                    CoreLib.mnowSinglePName = circleName;
                    CoreLib.mterraceId = terraceId;
                    ARouterUtils.getIMARouter().goConversationActivity2(circleType, id, circleName, "", "orgtype_ck", "", "jfwhy");
                } else {
                    ARouterUtils.getIMARouter().goConversationActivity(circleType, id, circleName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the raw params to the host with clickType "4"; nothing happens without a listener.
     */
    private void meetingPlaceOperate(String workJson) {
        try {
            if (interfaceListener != null) {
                Map<String, String> params = new HashMap<>();
                params.put("params", workJson);
                params.put("clickType", "4");
                interfaceListener.onJsListener(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the raw params to the host with clickType "5"; nothing happens without a listener.
     */
    private void shortMessageJump(String workJson) {
        try {
            if (interfaceListener != null) {
                Map<String, String> params = new HashMap<>();
                params.put("params", workJson);
                params.put("clickType", "5");
                interfaceListener.onJsListener(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only type "3" copies the side map's values, with appId renamed to threeAppId; other types
     * never read the map, so null is acceptable there.
     */
    private void meetingUserOperate(String workJson, String type, Map<String, String> staticParams) {
        try {
            if (interfaceListener != null) {
                Map<String, String> params = new HashMap<>();
                params.put("params", workJson);
                params.put("clickType", type);
                if (TextUtils.equals("3", type)) {
                    String userRole = GsonUtils.getMapValue(staticParams, "userRole");
                    String appId = GsonUtils.getMapValue(staticParams, "appId");
                    params.put("userRole", userRole);
                    params.put("threeAppId", appId);
                    params.put("userId", GsonUtils.getMapValue(staticParams, "userId"));
                    params.put("name", GsonUtils.getMapValue(staticParams, "name"));
                    params.put("icon", GsonUtils.getMapValue(staticParams, "icon"));
                }
                interfaceListener.onJsListener(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four meeting fields are cleared first so values from an earlier meeting never remain;
     * right-key clicks later read them. The params then go to the host with clickType "2" and the
     * appId.
     */
    private void meetingJump(String workJson) {
        sanbaoPfId = "";
        sanbaoAppId = "";
        examinationId = "";
        mettingId = "";
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String appId = jsonObject.optString("appId");
            sanbaoPfId = jsonObject.optString("sanbaoPfId");
            sanbaoAppId = jsonObject.optString("sanbaoAppId");
            mettingId = jsonObject.optString("meetingId");
            examinationId = jsonObject.optString("examinationId");
            if (interfaceListener != null) {
                Map<String, String> params = new HashMap<>();
                params.put("appId", appId);
                params.put("clickType", "2");
                params.put("params", workJson);
                interfaceListener.onJsListener(params);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * signString is the signed order text produced by the server, passed unchanged to the pay
     * helper; only success shows a toast, and failure is silent.
     */
    private void payOrderJump(String workJson) {
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String signString = jsonObject.optString("signString");
            AliPayHelper aliPayHelper = AliPayHelper.getHelper();
            aliPayHelper.tryAliPay(context, signString, new AliPayHelper.Callback() {
                @Override
                public void onSuccess(String msg) {
                    UiUtil.showToast("支付成功");
                }

                @Override
                public void onFail(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores meetingUrl and webMethod for faceCompare, then opens the face camera once storage
     * write, audio and camera access are all granted, asking for them behind an explanation dialog
     * otherwise.
     */
    private void MeetingSignJump(String workJson) {
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            meetingUrl = jsonObject.optString("meetingUrl");
            webMethod = jsonObject.optString("webMethod");
            if (checkPermissionAllGranted(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,

                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA

            })) {
                verifyPhoto();
            } else {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    verifyPhoto();
                } else {
                    CommonDialogUtils.showConfirmDialog(context, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RxPermissions(context).request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA
                            )
                                    .subscribe(new MySubscribe<Boolean>() {
                                        @Override
                                        public void onNext(Boolean grant) {
                                            if (grant) {
                                                verifyPhoto();
                                            } else {//权限拒绝
                                                CommonDialogUtils.showSetPermissionDialog(context, context.getString(R.string.takePicPermissionTip));

                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Request code 257 and the caller id let the host route the camera result back to this page.
     */
    private void verifyPhoto() {
        ARouterUtils.getIMARouter().goCameraActivity(context, 257, "99999", fromUUid);
    }

    /**
     * The output goes to a fixed file in the code cache, the same file faceCompare reads, and the
     * watermark text is the location stored by the page under a shared-preference key.
     */
    public static void goAddWaterMarkImageActivity(String imagePath, Activity context) {
        String outputPath = FileUtils.getPath(context, Uri.fromFile(new File(context.getCodeCacheDir(), "croppedAvatar")));
        String locationData = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
        AddWaterMarkImageActivity.prepare()
                .address(locationData)
                .inputPath(imagePath)
                .outputPath(outputPath)
                .setWebImageFlag(true)
                .startForResult(context, REQUEST_SHOW_WATERMARK);
    }

    /**
     * Compares the face in the fixed code-cache file. On a match with webMethod set, the page gets
     * webMethod('message,meetingUrl') with square brackets removed from the message, so "[ok]"
     * becomes "ok"; without webMethod the meeting link opens instead. Both stored values are then
     * cleared; a mismatch only shows the message.
     */
    public static void faceCompare(Activity context, com.tencent.smtt.sdk.WebView mWebView) {
        String sourceFile = FileUtils.getPath(context, Uri.fromFile(new File(context.getCodeCacheDir(), "croppedAvatar")));
        FaceCompareUtils.isSimilar(sourceFile, new FaceCompareUtils.FaceCompareUtilsInterface() {
            @Override
            public void faceComparenCallBack(boolean isSimila, String textMsg) {
                try {
                    String cleanMsg;
                    if (textMsg != null) {
                        cleanMsg = textMsg.replace("[", "").replace("]", "");
                    } else {
                        cleanMsg = "";
                    }
                    if (isSimila) {
                        if (!TextUtils.isEmpty(webMethod)) {
                            String shareJS = "javascript:" + webMethod + "('"
                                    + escapeJs(cleanMsg + ","
                                    + meetingUrl) + "')";
                            useJsMethodString(mWebView, shareJS);
                        } else if (!TextUtils.isEmpty(meetingUrl)) {
                            String url = CoreLib.getTransferFullUrl(meetingUrl);
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                        }
                        webMethod = "";
                        meetingUrl = "";
                    } else {
                        UiUtil.showToast(textMsg);
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    private void checkUserPhoto(String sourceFile, Uri mDestinationUri) {
        BitmapLoader.getBitmapFromFile(sourceFile, 580, 900);
        // The observable is created but never subscribed to.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                GlideApp.getBitmap(context, BaseImageUtils.getImageUrl(photo));
                LogUtils.i("lmz", "获取的链接为:" + meetingUrl);
                String url = CoreLib.getTransferFullUrl(meetingUrl);
                SimpleWebActivity.startActivity(context, url, "会议签到");
            }
        });
    }

    /**
     * Opens the infinite list in mode 1 with the "org" source for the given app and flow.
     */
    private void organizeGroupJump(String workJson) {
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String appId = jsonObject.optString("appId");
            String flowId = jsonObject.optString("flowId");
            ARouterUtils.getWorkARouter().goWorkInfinitudeListV2Activity(context, 1, appId, flowId, "org");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "type" equal to "2" turns the boolean argument off, "types" and "frameType" pass straight
     * through, and a blank flowId becomes an empty string.
     */
    private void organizeGroupItemJump(String workJson) {
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String appId = jsonObject.optString("appId");
            String flowId = jsonObject.optString("flowId");
            String appName = jsonObject.optString("type");
            String feedBack = jsonObject.optString("types");
            String businessType = jsonObject.optString("frameType");
            flowId = TextUtils.isEmpty(StringUtils.getNoEmptyText(flowId)) ? "" : flowId;
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", !TextUtils.equals("2", appName), feedBack, businessType, "", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens chat history search for the target id, name and type from the params.
     */
    private void callMessageFilter(String workJson) {
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String strMemberIds = jsonObject.optString("targetId");
            String strClusterName = jsonObject.optString("targetName");
            String strGroupType = jsonObject.optString("targetType");
            ARouterUtils.getIMARouter().goChatHistorySearch(strMemberIds, strClusterName, strGroupType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the meeting list for the target id and type from the params.
     */
    private void callVideoMeet(String workJson) {

        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String targetId = jsonObject.optString("targetId");
            String targetType = jsonObject.optString("type");
            ARouterUtils.getIMARouter().goGroupMeetListActivity(targetId, targetType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and the user places the call.
     */
    private void callNumber(String workJson) {

        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String call = jsonObject.optString("phoneNumber");

            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores true only when receiverModel is "1"; any other value stores false and a missing key
     * stores nothing.
     */
    private void receiverModel(String workJson) {

        try {
            JSONObject jsonObject = new JSONObject(workJson);
            String type = jsonObject.getString("receiverModel");
            SharedPreferencesUtil.getInstance().put("setting_chat_user_telephone", TextUtils.equals(type, "1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newMessageAlert() {
        //新消息提醒 跳转新消息提醒页面
        ARouterUtils.getPersonalARouterUtils().goNewMessageTipSettingActivity();
    }

    private void modifyPassword() {
        //修改密码 跳转修改密码页面
        ARouterUtils.getPersonalARouterUtils().goChangePasswordActivity();

    }

    private void loginStyle() {
        //修改手势和指纹密码跳转
        ARouterUtils.getPersonalARouterUtils().goFingerPrintSettingActivity();

    }

    private void clearCache() {
        //清除缓存跳转
        ARouterUtils.getPersonalARouterUtils().goClearCacheActivity();


    }

    private void aboutThisMacJump() {
        //关于本机
        ARouterUtils.getPersonalARouterUtils().goAboutThisMachineActivity();

    }//查看的好友的Id

    /**
     * Opens the flow right-key screen only after the permission service confirms the user may
     * configure this app; a missing service ends silently. rightKeyCfgJump below opens the same
     * screen and differs only in the denial text.
     */
    private void priorityCfgJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String appId = jsonObject.getString("appId");
            String flowId = jsonObject.getString("flowId");
            String types = jsonObject.getString("types");
            //判断是否有优先级配置权限
            IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (permissionService == null) {
                return;
            }
            permissionService.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRollPermission) {
                    if (isRollPermission) {
                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("", flowId, appId, types);
                    } else {
                        UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rightKeyCfgJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String appId = jsonObject.getString("appId");
            String flowId = jsonObject.getString("flowId");
            String types = jsonObject.getString("types");
            //判断是否有右键配置权限
            IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (permissionService == null) {
                return;
            }
            permissionService.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRollPermission) {
                    if (isRollPermission) {
                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("", flowId, appId, types);
                    } else {
                        UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The import values go into CoreLib only when imporType is present and callType is not "2".
     * friendId is required and must differ from the current user; the call then starts in a random
     * room.
     */
    private void videoCallJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callType = jsonObject.getString("callType");
            String friendId = jsonObject.getString("friendId");//对方好友id
            String imporType = null;
            if (jsonObject.has("imporType")) {
                imporType = jsonObject.getString("imporType");
            }
            String contentId = null;
            if (jsonObject.has("contentId")) {
                contentId = jsonObject.getString("contentId");
            }
            String Domain = null;
            if (jsonObject.has("Domain")) {
                Domain = jsonObject.getString("Domain");
            }
            String pfId = null;//系统ID
            if (jsonObject.has("pfId")) {
                pfId = jsonObject.getString("pfId");
            }
            if (!TextUtils.isEmpty(imporType) && !TextUtils.equals("2", callType)) {
                CoreLib.imporType = imporType;
                CoreLib.contentId = contentId;
                CoreLib.Domain = Domain;
                CoreLib.imporPfId = pfId;
            }


            if (TextUtils.isEmpty(friendId)) {//如果为空，提示参数有问题
                UiUtil.showToast("参数缺失，暂无法通话");
                return;
            }
            if (TextUtils.equals(friendId, CoreLib.getCurrentUserId())) {//不能与自己通话
                showError("不能与自己通话");
                return;
            }
            ARouterUtils.getIMARouter().goOpenViduCallActivity(context,
                    friendId, CoreLib.getCurrentUserId(),
                    CoreLib.getCurrentUserPortrait(),
                    CoreLib.getRandomRoom(), callType, true, "1","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The jump happens in the finally block, so it runs even when parsing fails, with empty ids
     * and type "2" by default; only an error from the jump itself is rethrown.
     */
    private void signJump(String json) {
        try {
            String groupId = "";
            String groupName = "";
            String type = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                groupId = jsonObject.getString("groupId");//群id
                groupName = jsonObject.getString("groupName");//群名字
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");//默认2
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //无论解析是否成功都跳转
                if (TextUtils.isEmpty(type)) {
                    type = "2";
                }
                ARouterUtils.getIMARouter().goGroupSignActivity(groupId, groupName, type);
            }
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Tries three levels in turn: next-level buttons from the mine list open the next-level page
     * with type "3"; failing that, platform app buttons open it with type "2"; failing that, or on
     * that request's error, the button is handled directly, and if that handles nothing, a
     * single-item page opens. An error on the first request only runs the default handling.
     */
    private void manageRightKeyJump(String json) {
        RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(json, RightHandButtonBean.class);
        if (rightHandButtonBean == null) {
            return;
        }
        CommonHttpUtils.getMineNextRightButtonList(rightHandButtonBean.getAppId(), rightHandButtonBean.getButtonId(), false)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<RightHandButtonBean> rightHandButtonBeanList = listBaseModule.getData();
                            if (rightHandButtonBeanList != null && rightHandButtonBeanList.size() > 0) {
                                CircleNextRightKeyActivity.startPage(context, rightHandButtonBean.getName(), rightHandButtonBean.getAppId(),
                                        rightHandButtonBean.getButtonId(), "", "",
                                        "", rightHandButtonBean.getFlowId(), "3", CoreConstant.RightKeyTypes.mine);
                            } else {
                                CommonHttpUtils.getPlatFormAppButton(rightHandButtonBean.getAppId(), "2", rightHandButtonBean.getButtonId(), CoreConstant.RightKeyTypes.mine)
                                        .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                                            @Override
                                            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                                                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                                                    CircleNextRightKeyActivity.startPage(context, rightHandButtonBean.getName(), rightHandButtonBean.getAppId(),
                                                            rightHandButtonBean.getButtonId(), "", "",
                                                            "", rightHandButtonBean.getFlowId(), "2", CoreConstant.RightKeyTypes.mine);
                                                } else {
                                                    if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                                            rightHandButtonBean.getName(), "", "",
                                                            "", null, rightHandButtonBean)) {
                                                        OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                                        rightHandButtonBean.getName(), "", "",
                                                        "", null, rightHandButtonBean)) {
                                                    OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);

                                                }
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * h5 下拉菜单点击后的跳转
     */
    public void dropDownAddJump(String json) {
        // type "1" or "4" uses the conversation right-key group, "2" or "3" the work group and "5"
        // the mine group. addType "1" opens right-key configuration after a permission check, "2"
        // opens the new group screen (first group only), and "3" opens the infinite list, with
        // fixed tool type "2" in the first group and the bean's values in the second.
        DropDownJsBean dropDownJsBean = GsonUtils.parseJsonWithGson(json, DropDownJsBean.class);
        if (dropDownJsBean == null) {
            return;
        }
        if (TextUtils.equals(dropDownJsBean.getType(), "1") || TextUtils.equals(dropDownJsBean.getType(), "4")) {
            if (TextUtils.equals(dropDownJsBean.getAddType(), "1")) {
                //跳转到添加的界面，右键配置的界面
                IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService == null) {
                    return;
                }
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        if (isRollPermission) {
                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置"
                                    , CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.duihua, "1");
                        } else {
                            UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            } else if (TextUtils.equals(dropDownJsBean.getAddType(), "2")) {
                //跳转到新建群组页面
                Activity context = AndroidNewInterface.context;
                ConvNewGroupWrapperActivity.startPage(context, context.getString(R.string.core_ui_org_circle_tongxun),
                        "organizegroup", "1", CoreConstant.RightKeyTypes.duihua);
            } else if (TextUtils.equals(dropDownJsBean.getAddType(), "3")) {
                //跳转到无限列表
                ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity("2", dropDownJsBean.dataType, dropDownJsBean.groupKey,
                        "", "", dropDownJsBean.dataSource,
                        dropDownJsBean.appId, "", dropDownJsBean.platformSource,
                        false);

            }
        } else if (TextUtils.equals(dropDownJsBean.getType(), "2") || TextUtils.equals(dropDownJsBean.getType(), "3")) {
            if (TextUtils.equals(dropDownJsBean.getAddType(), "1")) {
                //跳转到添加的界面，右键配置的界面
                IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService == null) {
                    return;
                }
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        if (isRollPermission) {

                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置"
                                    , CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.work, "1");
                        } else {
                            UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            } else if (TextUtils.equals(dropDownJsBean.getAddType(), "3")) {
                //跳转到无限列表
                ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity(dropDownJsBean.getToolType(), dropDownJsBean.getDataType(), dropDownJsBean.getGroupKey(),
                        "", "", dropDownJsBean.getDataSource(),
                        dropDownJsBean.getAppId(), "", dropDownJsBean.platformSource,
                        true);

            }
        } else if (TextUtils.equals(dropDownJsBean.getType(), "5")) {
            if (TextUtils.equals(dropDownJsBean.getAddType(), "1")) {
                //跳转到添加的界面，右键配置的界面
                IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService == null) {
                    return;
                }
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        if (isRollPermission) {

                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置"
                                    , CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.mine, "1");
                        } else {
                            UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        }
    }


    /**
     * 跳转到圈子 tab
     *
     * @param json 里面有 circleType orgCircle 组织圈子  manageCircle 管理圈子  tempCircle 临时圈子
     */
    public void circleTypeJump(String json) {
        // circleType picks one of three group screens; any other value does nothing.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String circleType = jsonObject.getString("circleType");
            if (TextUtils.equals(circleType, "orgCircle")) {
                NewGroupActivity.startPage(context, context.getResources().getString(R.string.f_ori_circle), "organizegroup");
            } else if (TextUtils.equals(circleType, "manageCircle")) {
                ManageGroupActivity.startPage(context, context.getResources().getString(R.string.f_manager_circle), "managegroup");
            } else if (TextUtils.equals(circleType, "tempCircle")) {
                TempGroupActivity.startPage(context, context.getResources().getString(R.string.f_temp_circle));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到工作 tab 消息列表点击一个项
     */
    public void messageHandleJump(String json) {
        // The message's content field is itself JSON text, parsed into a content bean and handled
        // by its content type; unparsable content does nothing.
        FlowingRecordBean.ListBean listBean = GsonUtils.parseJsonWithGson(json, FlowingRecordBean.ListBean.class);
        if (listBean == null) {
            return;
        }
        WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(listBean.getContent(), WorkMessageContentBean.class);
        String type = listBean.getContentType();
        if (workMessageContentBean != null) {
            ARouterUtils.clickWorkMessage(type, workMessageContentBean);
        }
    }

    /**
     * 跳转到工作 tab 底部列表点击一个项
     */
    public void mainPlatformJump(String json) {
        // One fixed platform title opens the meeting list; every other item opens the flow list
        // for its appId.
        HomePlatformBean homePlatformBean = GsonUtils.parseJsonWithGson(json, HomePlatformBean.class);
        if (homePlatformBean == null) {
            return;
        }
        if (TextUtils.equals(homePlatformBean.getTitle(), "会议管理平台")) {
            ARouterUtils.getWorkARouter().goMeetingListActivity();
        } else {
            //跳转到工作底部的界面无限列表
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(homePlatformBean.getAppId(), "", "", "", "");
        }
    }

    /**
     * 导航右键点击跳转
     */
    public void navigationJump(String json) {
        // Fetches the next-level buttons of the flow right key; a non-empty list opens the
        // next-level page for the friend, and otherwise, or on error, the button is handled
        // directly with a single-item page as the last resort.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String friendId = jsonObject.optString("friendId");
            String friendName = jsonObject.optString("friendName");
            RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(json, RightHandButtonBean.class);
            if (rightHandButtonBean == null) {
                return;
            }
            CommonHttpUtils.getFlowRightKeyList(rightHandButtonBean.getButtonId(), rightHandButtonBean.getAppId(), rightHandButtonBean.getFlowId(), rightHandButtonBean.getTypes())
                    .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(context, rightHandButtonBean.getButtonName(), rightHandButtonBean.getAppId(),
                                        rightHandButtonBean.getButtonId(), friendId, friendName,
                                        "3", rightHandButtonBean.getFlowId(), "2", rightHandButtonBean.getTypes());
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                        rightHandButtonBean.getName(), friendId, friendName,
                                        "3", null, rightHandButtonBean)) {
                                    OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                    rightHandButtonBean.getName(), friendId, friendName,
                                    "3", null, rightHandButtonBean)) {
                                OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加联系人
     */
    public void addContacts() {
        ARouterUtils.getFriendARouter().goPhoneContractActivity();
    }

    /**
     * 版本更新
     */
    public void versionUpdate() {
        ARouterUtils.getPersonalARouterUtils().goAboutUsActivity();//版本更新页面
    }
    

    /**
     * num must be exactly four hex digits after removing "0x": the first two are the extended
     * device byte and the last two the device byte, so "0x1A2B" gives 26 and 43. custom may have
     * two or four digits and only the last two count, so "0x00FF" gives 255. Other lengths return
     * silently.
     */
    public static void sendNecIr(Context context, String num, String custom) {
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(custom)) {
            return;
        }

        ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        // 判断设备是否支持红外
        if (mCIR != null && mCIR.hasIrEmitter()) {

            try {
                num = num.replace("0x", "");
                custom = custom.replace("0x", "");
                if (num.length() != 4) {
                    return;
                }
                int deviceNum = Integer.valueOf(num.substring(2), 16);
                int deviceNumExt = Integer.valueOf(num.substring(0, 2), 16);
                int customNum = -1;
                if (custom.length() == 2) {
                    customNum = Integer.valueOf(custom, 16);
                } else if (custom.length() == 4) {
                    customNum = Integer.valueOf(custom.substring(2), 16);
                }
                if (customNum < 0) {
                    return;
                }
                //红外发射数据，通过NEC编码得到数组的参数，
                int[] pattern = NecPattern.buildPattern(deviceNum, deviceNumExt, customNum);

                // Uses 38000 Hz when any supported range's maximum equals it, otherwise the first
                // range's maximum; a device reporting no ranges sends nothing and shows no toast.
                ConsumerIrManager.CarrierFrequencyRange[] carrierFrequencies = mCIR.getCarrierFrequencies();
                if (carrierFrequencies != null && carrierFrequencies.length > 0) {
                    boolean isAdd38000 = false;
                    for (ConsumerIrManager.CarrierFrequencyRange range : carrierFrequencies) {//找 38000 是否包括
                        if (range.getMaxFrequency() == 38000) {
                            isAdd38000 = true;
                            break;
                        }
                    }
                    //发送红外信号
                    mCIR.transmit(isAdd38000 ? 38000 : carrierFrequencies[0].getMaxFrequency(), pattern);
                    UiUtil.showToast("红外命令已发送！");
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        } else {
            UiUtil.showToast("设备不支持红外命令！");
        }
    }

    
    
    /**
     * Opens a web page described by the params. hiddenNavigation "1" hides the bar and title, code
     * "0", addParams "1" and transferPage "1" set the three URL options, and bread adds a
     * breadcrumb. A present appId opens the navigation page with app data, a present type opens
     * the simple page, and otherwise the navigation page opens without app data.
     */
    public void pushNewWebScene(String pushNewWebSceneInfo) {
        try {
            JSONObject jsonObject = new JSONObject(pushNewWebSceneInfo);
            String link = jsonObject.optString("link");
            String hiddenNavigation = jsonObject.optString("hiddenNavigation");//1-隐藏导航
            String type = jsonObject.optString("type");
            String bread = jsonObject.optString("bread");//面包屑
            String addParams = jsonObject.optString("addParams");
            String transferPage = jsonObject.optString("transferPage");
            String code = jsonObject.optString("code");
            String app_id = jsonObject.optString("appId");//应用id
            String flowId = jsonObject.optString("flowId");
            String types = jsonObject.optString("types");
            String frameType = jsonObject.optString("frameType");

            LogUtils.logD("导航隐藏吗" + hiddenNavigation);
            boolean isHideNav = TextUtils.equals("1", hiddenNavigation)? true:false;
            boolean externallyAddinterceptReturn = TextUtils.equals("0", code)? true:false;
            boolean externallyAddparams = TextUtils.equals(addParams, "1")? true:false;
            boolean transfer = TextUtils.equals(transferPage, "1")? true:false;
            String fullurl=CoreLib.getNewTransferFullUrl( link,  transfer,  externallyAddparams,  externallyAddinterceptReturn);
            ArrayList<String> beans = CoreLib.mstrings;
            ArrayList<String> mBeans = new ArrayList<>();
            if (!TextUtils.isEmpty(bread)) {
                // CoreLib.mstrings is shared and grows with every breadcrumb, gaining a fixed
                // first label when empty; only a copy is passed on, and it stays empty when no
                // bread was sent.
                if (beans.size() == 0) {
                    beans.add("共享世界");
                }
                beans.add(bread);
                mBeans.addAll(beans);
            }
            if (!TextUtils.isEmpty(app_id)){
                SupportH5WebActivity.startActivity(context, fullurl, TextUtils.equals(hiddenNavigation,"1")? "" : "导航", true,"",isHideNav,mBeans,app_id,types,frameType);
                return;
            }

            if (!TextUtils.isEmpty(type)) {
                SimpleWebActivity.startActivity(context, fullurl, true);
            }else {
                    SupportH5WebActivity.startActivity(context, fullurl, TextUtils.equals(hiddenNavigation,"1")? "" : "导航", true,"",isHideNav,mBeans);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 退出登录
    public void LoginOut() {
        // Without a session the login page opens directly; otherwise sign-out waits for the user
        // to confirm.
        if (TextUtils.isEmpty(CoreLib.getSession())) {
            ARouterUtils.getLoginARouter().goLoginActivity();
        } else {
            CommonDialogUtils.showConfirmDialog(context, "取消", "完成", "确认退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitLogin();
                }
            });
        }
    }

    /**
     * 退出登录并解绑Umeng推送
     */
    private void exitLogin() {
        // Unbinds push only when both a user id and a stored device token exist. A successful call
        // finishes sign-out; after an error, sign-out only continues, with a retry toast, when the
        // error has no message.
        String deviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(deviceToken)) {
            onExitAccountSuccess();
        } else {
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onNext(BaseModule baseModule) {
                   onExitAccountSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (TextUtils.isEmpty(e.getMessage())) {
                        UiUtil.showToast("退出失败，请重试");
                        onExitAccountSuccess();
                    }
                }
            });
        }
    }

    /**
     * 退出成功后的操作
     */
    private void onExitAccountSuccess() {
        // Clears the analytics profile, resets the environment to the release version and opens
        // login before the exit event is posted.
        MobclickAgent.onProfileSignOff();
        EnvironmentConfig.Companion.getInstance().setCurrentVersion("version_release");
        ARouterUtils.getLoginARouter().goLoginActivity();
        new UIEvent("event_exit_account").post();
    }

    /**
     * Logs the search analytics event, then opens search.
     */
    public void zjSearch() {
        AnalyzeEventUtils.postEvent(context, "im_search_event");
            ARouterUtils.getIMARouter().goSearchActivity(1);

    }

/**
 * Same push unbinding as exitLogin, but request errors are left to the subscriber's default
 * handling; the analytics event is posted at once, before the request completes.
 */
public void cutToNormalVersion(){
    String deviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
    if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(deviceToken)) {
        onExitAccountSuccess();
    } else {
        CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<Object>() {
            @Override
            public void onNext(Object o) {
                onExitAccountSuccess();
            }
        });
    }
    AnalyzeEventUtils.postEvent(context, "manage_exit_account");
}
    // 二维码
    public void scanQRCode(String code) {
        ARouterUtils.getCoreUIARouterUtils().goScanActivity();
    }


    /**
     * Posts the finish so the current dispatch completes first; it finishes the shared context,
     * which may not be the activity holding this web view.
     */
    public void goback(){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }
    /**
     * Switches the work display type to "1" and notifies listeners only when it was something
     * else, then opens the main screen.
     */
    public void gobackHome(){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals(CoreConstant.workShowType, "1")) {
                    CoreConstant.workShowType = "1";
                    new UIEvent("event_meeting_main_platform").post();
                }
                ARouterUtils.getMainARouter().goMainActivity(context);
            }
        });
    }

    public void  pushGroupMessageList(){
        ARouterUtils.getIMARouter().goGroupConvListActivity(true);
    }

    /**
     * Same as goback; the argument is not read.
     */
    public  void back(Object o){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });

    }

    /**
     * Both wakeUpLink and APPName must be present, otherwise getString throws and nothing opens;
     * only the link is passed on.
     */
    public void wakeUpAPP( String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String wakeUpLink = jsonObject.getString("wakeUpLink");
            String appName = jsonObject.getString("APPName");
            if (!TextUtils.isEmpty(wakeUpLink)) {
                CommonUtils.openOtherAppByPackageName(context, wakeUpLink);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the group conversation with session type "5".
     */
    public void goGroupConvPage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String groupId = jsonObject.getString("groupId");
            String groupName = jsonObject.getString("groupName");
            ARouterUtils.getIMARouter().goConversationActivity("5",groupId,groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗
     *
     * @param data 消息
     */
    public void AlertMessage(String data) {
        // Reads "message" now and shows the dialog later through the main-thread handler.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.getString("message");
            deliver.post(new Runnable() {
                @Override
                public void run() {
                        CommonDialogUtils.showOnlyConfirmDialog(context, message, null);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存图片
     */
    public void downloadImageToLocal(String url) {
        // The file name is the first ten characters of Sha1.shaEncrypt of the link plus ".jpg", so
        // the same link always maps to the same file and an existing file is reported without
        // downloading again. A new download is announced to the media scanner so it shows in the
        // gallery.
        try {
            JSONObject jsonObject = new JSONObject(url);
            String imageUrl = jsonObject.getString("imageURL");
            String shaUrl = Sha1.shaEncrypt(imageUrl);
            String fileName = shaUrl.substring(0, 10) + ".jpg";
            String path = CoreLib.getfilepath("图片");
            File file = new File(path);
            File fileCheck = new File(file, fileName);

            if (fileCheck.exists() && fileCheck.isFile()) {
                onDownLoadResult(true, fileCheck.getAbsolutePath());
                return;
            }

            DownLoadFileUtils.downLoadFile(imageUrl,file.getAbsolutePath(), fileName, new DownLoadFileUtils.DownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    String path1 = file.getAbsolutePath();
                    onDownLoadResult(true, path1);
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }

                @Override
                public void onDownloading(int progress) {
                    downLoadProgress(progress, 100);
                }

                @Override
                public void onDownLoadFail(String errorStr) {
                    onDownLoadResult(false, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 结果提示
     *
     * @param success 是否下载成功
     * @param path    下载路径
     */
    public void onDownLoadResult(boolean success, String path) {
        // Success shows the saved path; failure shows the download-failed text.
        if (success) {
            UiUtil.showToast(context.getString(R.string.CoreUiModule_picture_save_to) + path);
        } else {
            UiUtil.showToast(R.string.CoreUiModule_fail_download_picture);
        }
    }

    /**
     * "vcName" is the router path and every other key becomes a string extra, with numbers turned
     * into text. Example: {"vcName":"/a/b","id":5} opens /a/b with id = "5".
     */
    public void pushNativeVC( String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String vcName = jsonObject.getString("vcName");
            Iterator<String> keys = jsonObject.keys();
            Bundle bundle = new Bundle();
            // 除路由名外的其余字段作为参数传递
            while (keys.hasNext()) {
                String next = keys.next();
                if (!TextUtils.equals(next, "vcName")) {
                    bundle.putString(next, jsonObject.getString(next));
                }
            }
            ARouter.getInstance().build(vcName).with(bundle).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty link does nothing; the page opens later on the main thread.
     */
    public void pushLinkVC(String link,String title) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                SupportH5WebActivity.startActivity(context, link, title);
            }
        });

    }


    /**
     * Both keys must exist; an empty group id falls back to the default group and an empty name to
     * "".
     */
    public void enclosureFacePoint( String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String inputGroupId = jsonObject.getString("groupId");
            String inputGroupName = jsonObject.getString("groupName");
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    String groupId = inputGroupId;
                    String groupName = inputGroupName;
                    if (TextUtils.isEmpty(groupId)) {
                        groupId = CoreConstant.defaultGroupId;
                    }
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = "";
                    }
                    ARouterUtils.getIMARouter().goGroupSignActivityFalse(groupId, groupName);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Also exposed to page script directly, so it may run on the bridge thread; the navigation is
     * posted to the main thread for that reason.
     */
    @JavascriptInterface
    public void enclosureMeetingPoint(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String grouId = jsonObject.getString("groupId");
            String meetingType = jsonObject.getString("meetingType");
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    ARouterUtils.getIMARouter().goGroupMeetListActivity(grouId,meetingType);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 判断目标类型是否为3、4、5、6
     */
    public static boolean getClickTypeFlag(String targetType) {

        return TextUtils.equals(targetType, "3")
                || TextUtils.equals(targetType, "4")
                || TextUtils.equals(targetType, "5")
                || TextUtils.equals(targetType, "6");

    }

    /**
     * Builds a level-1 entry with method type "2" from the name and meeting id.
     */
    public static BoxNewList getBoxNew(String menuName, String meetingId,String id) {
        BoxNewList boxNewList=new BoxNewList();
        boxNewList.setLevel(1);
        boxNewList.setMenuName(menuName);
        boxNewList.setMeetingId(meetingId);
        boxNewList.setMethodType("2");
        return boxNewList;
    }

    /**
     * Flattens the first-floor menus into one list. Each child gets its parent's menu name and
     * level, its childmenu as id and floorType as method type, and is marked as having children
     * when its childmenu equals some menu's name; e.g. a child of menu "A" whose childmenu is "B"
     * is a parent when menu "B" exists. Floor type "3" is also stored as the current floor.
     */
    public static ArrayList<BoxNewList> initMetaFirstAppButtonBeanList(List<MetaFirstAppButtonBean> metaFirstAppButtonBeans,String floorType){
        ArrayList<BoxNewList> datas=new ArrayList<>();
        ArrayList<String> menusList = new ArrayList<>();
        if(metaFirstAppButtonBeans==null){
            metaFirstAppButtonBeans=new ArrayList<>();
        }
        for (MetaFirstAppButtonBean twoBean:metaFirstAppButtonBeans){
            menusList.add(twoBean.getMenuName());
        }
        for (MetaFirstAppButtonBean twoBean:metaFirstAppButtonBeans){
            List<BoxNewList> lists = twoBean.getBoxNewList();
            for(BoxNewList boxNewList:lists){
                boxNewList.setParentId(twoBean.getMenuName());
                boxNewList.setLevel(twoBean.getMenuLevel());
                boxNewList.setInfinitudeBeanId(boxNewList.getChildmenu());
                boxNewList.setMethodType(floorType);
                //判断是否有子菜单
                int index = menusList.indexOf(boxNewList.getChildmenu());
                if(index!=-1){
                    boxNewList.setHasChild(true);
                }else {
                    boxNewList.setHasChild(false);
                }
                if (TextUtils.equals(floorType, "3")) {
                    boxNewList.setCurrentFloorType(floorType);
                }
            }
            datas.addAll(lists);
        }
        return datas;
    }

    /**
     * Builds entries from the page's right-click JSON array. Items without a parentId key get a
     * random id and level 1; items with one use rightClickCode as id and "level" as level.
     * Afterwards, any entry whose id appears as some item's parentId is marked as having children;
     * e.g. "a" with parentId "" and "b" with parentId "a" mark "a". A JSON error returns the
     * entries built so far.
     */
    public static ArrayList<BoxNewList> getJsRightData(String data) {
        ArrayList<BoxNewList> datas = new ArrayList<>();
        try {
                ArrayList<String> parentIds = new ArrayList<>();
                JSONArray dataArray = new JSONArray(data);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    BoxNewList boxList = new BoxNewList();
                    boxList.setInfinitudeBeanId(UUID.randomUUID().toString());
                    String rightClickName = object.getString("rightClickName");
                    String rightClickCode = object.getString("rightClickCode");
                    if (object.has("operatorId")) {
                        String operatorId = object.getString("operatorId");
                        if (operatorId != null) {
                            boxList.setTargetType(operatorId);
                        }
                    }
                    if (object.has("typeList")) {
                        boxList.setTypeList(object.optString("typeList"));
                    }
                    boxList.setLevel(1);
                    boxList.setMenuName(rightClickName);
                    boxList.setButtonId(rightClickCode);
                    if (object.has("parentId")) {
                        boxList.setInfinitudeBeanId(rightClickCode);
                        boxList.setLevel(Integer.parseInt(object.optString("level")));
                        String parentId = StringUtils.getNoEmptyText(object.optString("parentId"));
                        boxList.setParentId(parentId);
                        if (!TextUtils.isEmpty(parentId)) {
                            parentIds.add(parentId);
                        }
                    }

                    boxList.setJsonStr(object.toString());
                    datas.add(boxList);
                }

                if (parentIds.size() > 0) {
                    for (BoxNewList boxNewList : datas) {
                        if (parentIds.contains(boxNewList.getInfinitudeBeanId())) {
                            boxNewList.setHasChild(true);
                        }
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Each wrapper in "data" is one menu level; every button in it becomes an entry with that
     * level, an empty parent at level 1 and the wrapper's name otherwise. A button whose childmenu
     * equals a wrapper's name takes that name as id and is marked as having children; other
     * buttons keep a null id.
     */
    public static ArrayList<BoxNewList> getNavJsRightData(String data) {
        ArrayList<BoxNewList> datas = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            List<RightMenuBeanWrapper> lists = null;
            if (object.has("data")) {
                String menu = object.getString("data");
                lists = GsonUtils.parseJsonArrayWithGson(menu, RightMenuBeanWrapper.class);
            }
            if (lists != null && lists.size() > 0) {
                for (RightMenuBeanWrapper wrapper : lists) {
                    List<RightMenuBean> boxNewLists = wrapper.getBoxNewList();
                    if (boxNewLists != null && boxNewLists.size() > 0) {
                        for (RightMenuBean menuBean : boxNewLists) {
                            BoxNewList boxList = new BoxNewList();
                            boolean hasChild = false;
                            String id = null;
                            for (RightMenuBeanWrapper wrapperTemp : lists) {
                                if (TextUtils.equals(menuBean.getChildmenu(), wrapperTemp.getMenuName())) {
                                    id = wrapperTemp.getMenuName();
                                    hasChild = true;
                                    break;
                                }
                            }
                            boxList.setInfinitudeBeanId(id);
                            boxList.setLevel(wrapper.getMenuLevel());
                            boxList.setParentId(wrapper.getMenuLevel() == 1 ? "" : wrapper.getMenuName());
                            boxList.setMenuName(menuBean.getMenuName());
                            boxList.setButtonId(menuBean.getButtonId());
                            boxList.setHasChild(hasChild);
                            boxList.setRedirectUrl(menuBean.getRedirectUrl());
                            boxList.setVerticalUrl(menuBean.getVerticalUrl());
                            boxList.setClassName(menuBean.getClassName());
                            boxList.setChildmenu(menuBean.getChildmenu());
                            boxList.setTargetType(menuBean.getTargetType());
                            boxList.setTypes(menuBean.getTypes());
                            boxList.setExpanded(false);
                            datas.add(boxList);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * The map's "userRole" value holds a JSON array of third-floor buttons, each requiring flowId.
     * Every button is appended to boxLists under parent "threeFloor" with method type "3", and the
     * first button's flowId is used to request the floor's buttons through the callback. A JSON
     * error stops both.
     */
    public static void initFloorThree(Map<String, String> mMap, ArrayList<BoxNewList> boxLists, RightKeyListNewWork.FloorRightKeyListNewWorkCallBack callback) {
        BoxNewList boxList = new BoxNewList();
        String buttonList = GsonUtils.getMapValue(mMap, "userRole");
        String threeAppId = GsonUtils.getMapValue(mMap, "threeAppId");
        try {
            JSONArray buttonArray = new JSONArray(buttonList);
            String flowId = "";
            for (int i = 0; i < buttonArray.length(); i++) {
                JSONObject object = buttonArray.getJSONObject(i);
                BoxNewList temp = new BoxNewList();
                temp.setInfinitudeBeanId(UUID.randomUUID().toString());
                temp.setParentId("threeFloor");
                String btnName = object.has("buttonName") ? object.getString("buttonName") : "";
                String flowIdTemp = object.getString("flowId");
                temp.setButtonName(btnName);
                temp.setMenuName(btnName);
                temp.setFlowId(flowIdTemp);
                temp.setMethodType("3");
                temp.setJsonStr(object.toString());
                temp.setFloorAppId(threeAppId);
                if (i == 0) {
                    flowId = flowIdTemp;
                }
                boxLists.add(temp);
            }
            RightKeyListNewWork.getMetaThreeAppButtonBean(threeAppId, flowId, CoreConstant.RightKeyTypes.flowFrameType, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A blank method type stores "0" on every entry.
     */
    public static void setMethodType(String methodType, ArrayList<BoxNewList> boxLists) {
        for (BoxNewList temp : boxLists) {
            if (TextUtils.isEmpty(StringUtils.getNoEmptyText(methodType))) {
                temp.setMethodType("0");
            } else {
                temp.setMethodType(methodType);
            }
        }
    }
    /**
     * 右键-点击
     */
    public static void jsRightItemClick(Activity context, com.tencent.smtt.sdk.WebView mWebView, BoxNewList boxNewList) {
        // The menu entry with one fixed name switches platforms: the link up to "?" plus both ids
        // stored by meetingJump open a confirm dialog, and a missing link or id opens the
        // organisation page. Every other entry goes to useJsMethod; errors are only logged.
        try {
            if (TextUtils.equals(boxNewList.getMenuName(), "进入元宇宙三宝")) {
                String sanBaoUrl = boxNewList.getSanbaoUrl();
                LogUtils.logD("切换后获得的链接为:" + sanBaoUrl);
                OrgArchitectureService orgArchitectureService = (OrgArchitectureService) RouteServiceManager.provide("/IMModule/OrgArchitectureServiceUtils");
                if(!TextUtils.isEmpty(sanBaoUrl)) {

                    String url = sanBaoUrl.split("\\?")[0];
                    if(TextUtils.isEmpty(url)||TextUtils.isEmpty(sanbaoAppId)||TextUtils.isEmpty(sanbaoPfId)){
                        //地址为空或 appid和pfid为空 则走原来的流程
                        ARouterUtils.getIMARouter().goOrgArchitectureActivity();
                    }else{
                        //启动询是否切换弹框
                        CommonDialogUtils.showConfirmDialog(context, "取消", "完成", "是否切换元宇宙三宝?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orgArchitectureService.changePlatform(context,sanbaoAppId,sanbaoPfId,url );
                            }
                        });
                    }
                }else{
                    ARouterUtils.getIMARouter().goOrgArchitectureActivity();
                }

            } else {
                useJsMethod(context,mWebView,boxNewList);

            }
        } catch (Exception e) {
            LogUtils.d("AndroidNewInterface", e.toString());
        }

    }

    /**
     * 通过js方法 右键点击事件调用H5右键
     */

    public static void useJsMethod(Activity context, com.tencent.smtt.sdk.WebView mWebView, BoxNewList boxNewList) {
        // Meeting placeholders in the link are replaced first. Entries with describes:
        // "ty_jumpUrl" opens the filled link and stops; "txl_fx" runs the link as script; the two
        // unsupported actions show a toast; these three then still notify the page below; any
        // other code goes to the right-key handler with the stored target user, which is cleared
        // afterwards. Without describes, the page gets the entry's JSON, or a generated code for
        // two fixed names, or, for method type "8", the childmenu trigger.
        try{
            if(!TextUtils.isEmpty(mettingId)){
                String reUrl = boxNewList.getRedirectUrl().replace("#meetingId",mettingId);
                boxNewList.setRedirectUrl(TextUtils.isEmpty(boxNewList.getVerticalUrl())?reUrl:boxNewList.getVerticalUrl().replace("#meetingId",mettingId));

            }
            String content;
            if(TextUtils.isEmpty(boxNewList.getDescribes()) == false){
                RightHandButtonBean rightHandButtonBean = new RightHandButtonBean();
                rightHandButtonBean.setAppId(StringUtils.getNoEmptyText(boxNewList.getFloorAppId()));
                rightHandButtonBean.setDescribes(boxNewList.getDescribes());
                rightHandButtonBean.setFlowId(StringUtils.getNoEmptyText(boxNewList.getFlowId()));
                rightHandButtonBean.setVerticalUrl(StringUtils.getNoEmptyText(boxNewList.getVerticalUrl()));
                //T议事界面右键菜单按钮区分
                if (TextUtils.equals(boxNewList.getDescribes(), "ty_jumpUrl")) {
                	//TY议事跳页面
                    String replaceurl=boxNewList.getRedirectUrl().replace("#examinationId",examinationId).replace("#meetingId",mettingId);
                    replaceurl = CoreLib.replaceCirCleUrlParameters(replaceurl, "", rightHandButtonBean);
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(replaceurl);
                    return;
                } else if(TextUtils.equals(boxNewList.getDescribes(), "txl_xiazai")) {
                    UiUtil.showToast("App暂不支持此操作，请去pc端操作");
                } else if(TextUtils.equals(boxNewList.getDescribes(), "txl_dayin")) {
                    UiUtil.showToast("App暂不支持此操作，请去pc端操作");
                } else if(TextUtils.equals(boxNewList.getDescribes(), "txl_fx")) {

                    content = boxNewList.getRedirectUrl();
                    if (!TextUtils.isEmpty(content)) {
                        if (androidWebView != null) {
                            useJsMethodString(androidWebView,
                                    "javascript:" + content);
                        } else {
                            useJsMethodString(AndroidNewInterface.mWebView,
                                    "javascript:" + content);
                        }
                    }
                } else {

                    //视频会议右键需要
                    String traget_userId = "";
                    String traget_name = "";
                    if (!TextUtils.isEmpty(CoreConstant.targetUserId)) {
                        traget_userId = CoreConstant.targetUserId;
                        traget_name = CoreConstant.targetUserName;
                    }

                    LogUtils.i("targetUserId: " + CoreConstant.targetUserId + "   视频会议右键-点击  targetUserName: " + CoreConstant.targetUserName);
                    if (RightKeyClickUtils.dealRightKeyClick(context, boxNewList.getDescribes(), boxNewList.getRedirectUrl(), boxNewList.getButtonName(),
                            traget_userId, traget_name,
                            "", null, rightHandButtonBean) == false) {
                        UiUtil.showToast("暂无链接");
                    }
                    //清理
                    CoreConstant.targetUserId = "";
                    CoreConstant.targetUserName = "";
                    return;
                }
            }
            if(!TextUtils.isEmpty(boxNewList.getJsonStr())) {
                useJsMethodGeneralString(mWebView, boxNewList.getJsonStr());
            }else {
                if (TextUtils.equals(boxNewList.getMenuName(), "进入同屏") || TextUtils.equals(boxNewList.getMenuName(), "结束会议")) {
                    JsRightData menuNames = new JsRightData();
                    menuNames.setRightClickName(boxNewList.getMenuName());

                    if(TextUtils.equals(boxNewList.getMenuName(), "进入同屏")){
                        menuNames.setRightClickCode("updateIframe");
                    }else {
                        menuNames.setRightClickCode("closeMeeting");
                    }

                    content = GsonUtils.parseJavaClassToJson(menuNames);
                    useJsMethodGeneralString(mWebView, content);
                    return;
                }
                // The page needs a click code; childmenu is used when present, otherwise
                // className.
                if(boxNewList.getRightClickCode() == null){
                    if (!TextUtils.isEmpty(boxNewList.getChildmenu())) {
                        boxNewList.setRightClickCode(boxNewList.getChildmenu());
                    }else{
                        boxNewList.setRightClickCode(boxNewList.getClassName());
                    }
                }

                content = GsonUtils.parseJavaClassToJson(boxNewList);
                if (TextUtils.equals("8", boxNewList.getMethodType())) {
                    useJsMethodtriggerString(mWebView, boxNewList.getChildmenu());

                } else {
                    useJsMethodGeneralString(mWebView, content);
                }
            }



        }catch (Exception e){

        }


    }
    /**
     * The view must be non-null; callers pick whichever view is set. Both the script and the value
     * it returns are logged.
     */
    public static void useJsMethodString(com.tencent.smtt.sdk.WebView mWebView, String content) {
        LogUtils.d("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.d("调用获得的数据" + value);
            }
        });
    }

    /**
     * Same as the X5 version, for the platform WebView.
     */
    public static void useJsMethodString(WebView mWebView, String content) {
        LogUtils.d("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.d("调用获得的数据" + value);
            }
        });
    }


    /**
     * Passes the text as one single-quoted argument to the page's right-click handler; the return
     * value is ignored.
     */
    public static void useJsMethodGeneralString(com.tencent.smtt.sdk.WebView mWebView, String content) {
        content = "javascript:appRightClickiInteraction('" + escapeJsString(StringUtils.getNoEmptyText(content)) + "')";
        LogUtils.logD("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
    /**
     * Same wrapping as useJsMethodGeneralString, but calls the right-menu trigger function.
     */
    public static void useJsMethodtriggerString(com.tencent.smtt.sdk.WebView mWebView, String content) {
        content = "javascript:triggerRightMenuhandle('" + escapeJsString(StringUtils.getNoEmptyText(content)) + "')";
        LogUtils.logD("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * 当前右键到某一级,父级页面展开二级菜单点击
     * @param mWebView
     * @param content
     */
    public static void triggerParentRightMenu(com.tencent.smtt.sdk.WebView mWebView, String content) {
        // Same wrapping, calling the function that opens the parent's second-level menu.
        content = "javascript:triggerRightMenuOpenhandle('" + escapeJsString(StringUtils.getNoEmptyText(content)) + "')";
        LogUtils.logD("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Escapes for a single-quoted script argument: backslash, both quotes, CR, LF and the two
     * separator characters. Unlike escapeJs it leaves % and < as they are, and null becomes the
     * bare text null, so the call receives 'null'.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == (char) 0x2028) {
                sb.append("\\u2028");
            } else if (c == (char) 0x2029) {
                sb.append("\\u2029");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    //判断是否是会议
    public static boolean isMeetingFlag(String authorization) {
        // Substring checks on the whole link; any one marker, or any isZnsl marker, counts as a
        // meeting link, e.g. "...?transmitTypes=web" returns true.
        return authorization.contains("transmitType=meet") || authorization.contains("transmitTypes=web")
                || authorization.contains("transmitTypes=application")
                || authorization.contains("transmitTypes=equipment")
                || authorization.contains("transmitTypes=mailbox")
                || authorization.contains("transmitTypes=organize")
                || authorization.contains("transmitType=circle")
                || authorization.contains("transmitType=window")
                || authorization.contains("takeGoods=1")

                || isZnsl(authorization);

    }

    public static boolean isZnsl(String authorization) {
        //Secrecy：保密        private：私密        salon：沙龙
        return authorization.contains("transmitType=salon") || authorization.contains("transmitType=secrecy") || authorization.contains("transmitType=private")
                || authorization.contains("esbserver/router/p?");

    }

    public static boolean isDataBoard(String url) {

        if (url.contains("databoard/screen")) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是IM
     *
     * @return
     */
    public static boolean isCommunicationType(String url) {
        // Matches the four communication codes 182 to 185 under either key, or any link containing
        // "/im/".
        return url.contains("communicationType=182") || url.contains("communicationType=183") || url.contains("communicationType=184") || url.contains("communicationType=185")
                || url.contains("ctype=182") || url.contains("ctype=183") || url.contains("ctype=184") || url.contains("ctype=185")
                || url.contains("/im/");
    }

    /**
     * 判断是否是机器人链接
     *
     * @return
     */
    public static boolean isRobot(String url) {
        if (url.contains(CoreConstant.robotUrl)) {
            return true;
        }
        return false;
    }

    /**
     * The first matching marker wins. A link matching none of the earlier markers and not an
     * isZnsl link takes the organize value, so only isZnsl links reach the final branch; e.g.
     * "transmitType=private" returns the same value as "transmitType=meet".
     */
    public static String getMeetingFlagAppId(String authorization) {
        String appId = "";
        if (authorization.contains("transmitType=meet") || authorization.contains("takeGoods=1")) {
            appId = "hyqsmzqglpt";
        } else if (authorization.contains("transmitType=circle")) {
            appId = "sqhykbpt";
        } else if (authorization.contains("transmitTypes=web") || authorization.contains("transmitType=window")) {
            appId = "odzid";
        } else if (authorization.contains("transmitTypes=application")) {
            appId = "zkzkid";
        } else if (authorization.contains("transmitTypes=equipment")) {
            appId = "onqid";
        } else if (authorization.contains("transmitTypes=mailbox")) {
            appId = "oamid";
        } else if (authorization.contains("transmitTypes=organize") || !isZnsl(authorization)) {
            appId = "aassid";
        } else {
            appId = "hyqsmzqglpt";
        }
        return appId;
    }

    //按链接中的会议参数返回会议类型编号
    public static String getMeetingTypes(String authorization) {
        // Returns "86" unless a marker says otherwise: meet, circle, window, takeGoods and isZnsl
        // links give "", web "87", application "88", equipment "89" and mailbox "90".
        String meetingTypes = "86";

        try {
            if (authorization.contains("transmitType=meet") || authorization.contains("transmitType=circle")
                    || authorization.contains("transmitType=window")
                    || authorization.contains("takeGoods=1")) {
                meetingTypes = "";
            } else if (authorization.contains("transmitTypes=web")) {
                meetingTypes = "87";
            } else if (authorization.contains("transmitTypes=application")) {
                meetingTypes = "88";
            } else if (authorization.contains("transmitTypes=equipment")) {
                meetingTypes = "89";
            } else if (authorization.contains("transmitTypes=mailbox")) {
                meetingTypes = "90";
            } else if (authorization.contains("transmitTypes=organize")) {
                meetingTypes = "86";
            } else if (isZnsl(authorization)) {
                meetingTypes = "";
            } else {
                meetingTypes = "86";
            }

        } catch (Exception e) {

        }
        return meetingTypes;
    }

    //按appId返回会议类型编号
    public static String getMeetingTypesByAppId(String authorization) {
        // Same codes as getMeetingTypes, keyed by substrings of an app id instead of link markers;
        // anything unmatched gives "86".
        String meetingTypes = "86";

        try {
            if (authorization.contains("hyqsmzqglpt")) {
                meetingTypes = "";
            } else if (authorization.contains("odzid")) {
                meetingTypes = "87";
            } else if (authorization.contains("zkzkid")) {
                meetingTypes = "88";
            } else if (authorization.contains("onqid")) {
                meetingTypes = "89";
            } else if (authorization.contains("oamid")) {
                meetingTypes = "90";
            } else if (authorization.contains("aassid")) {
                meetingTypes = "86";
            } else if (authorization.contains("znsl")) {
                meetingTypes = "";
            } else {
                meetingTypes = "86";
            }

        } catch (Exception e) {

        }
        return meetingTypes;
    }

    /**
     * Progress hook called by downloadImageToLocal with the percentage and 100; it does nothing.
     */
    public void downLoadProgress(float mProgress, long current) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    /**
     * 调用app方法，例如，获取用户信息
     *
     * @param callback 回调
     * @param apiname  apiname
     */
    private void jsGetAppData(String callback, String apiname) {
        // Answers page function callback('apiname','data'). "userDefaults" returns the user, app
        // and platform ids as JSON; "fontSize" returns the theme font size as declared, in pixels,
        // and the system font scale; "Clipboard" returns the clipboard text URL-encoded; any other
        // name returns the stored socket list. Empty data sends nothing.
        String userInfo = null;
        if (TextUtils.equals(apiname, "userDefaults")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", CoreLib.getCurrentUserId());
                jsonObject.put("userName", CoreLib.getCurrentUserName());
                jsonObject.put("appId", CoreLib.getCurrentAppID());
                jsonObject.put("pfId", CoreLib.getPlatformID());
                userInfo = jsonObject.toString();
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals(apiname, "fontSize")) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(R.attr.fontSize_2, typedValue, true);
            int px = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            Configuration configuration = context.getResources().getConfiguration();
            float fontScale = configuration.fontScale;
            JSONObject jsonObject = new JSONObject();
            try {
                // complexToFloat gives the number as declared in the attribute, while px is the
                // same size converted with the current display metrics.
                jsonObject.put("sp", String.valueOf(TypedValue.complexToFloat(typedValue.data)));
                jsonObject.put("px", String.valueOf(px));
                jsonObject.put("scale", String.valueOf(fontScale));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userInfo = jsonObject.toString();
        } else if (TextUtils.equals(apiname, "Clipboard")) {
            String paste = UiUtil.paste(context);
            // The second argument of Uri.encode lists characters to leave unencoded; all of them
            // are already unreserved, so the result is plain percent-encoding.
            userInfo = Uri.encode(paste, "UTF-8");

        } else {
            userInfo = SharedPreferencesUtil.getInstance().get("KEY_SOCKET_CONLIST");
        }
        if (!TextUtils.isEmpty(userInfo)) {
            String js = "javascript:" + callback + "('" + escapeJsString(apiname) + "','" + escapeJsString(userInfo) + "')";
            if (androidWebView != null) {
                useJsMethodString(androidWebView, js);
            } else {
                useJsMethodString(mWebView, js);
            }
        }
    }

    /**
     * 跳转到音/视频/照片 选择页面
     *
     * @param type 选择类型
     * @param key
     */
    private void jumpRecord(int type, String key) {
        // On Android 11 and later, all-files access is required, and the settings page opens with
        // request code 2023 when it is missing; older versions need read access, asked for after
        // an explanation dialog. The record screen opens with the given type and meeting key once
        // access is there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                ARouterUtils.getMainARouter().goRecordActivity(type, key);
            } else {
                CommonDialogUtils.showConfirmDialog(context, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent, 2023);
                    }
                });
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ARouterUtils.getMainARouter().goRecordActivity(type, key);
            } else {
                CommonDialogUtils.showConfirmDialog(context, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxPermissions rxPermissions = new RxPermissions(context);
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    ARouterUtils.getMainARouter().goRecordActivity(type, key);
                                } else {
                                    CommonDialogUtils.showSetPermissionDialog(context, context.getString(R.string.choosePicPermissionTip));
                                }
                            }
                        });
                    }
                });
            }

        }


    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] files) {
        for (String permission : files) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }
}
