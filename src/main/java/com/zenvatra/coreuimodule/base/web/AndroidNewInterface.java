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

public class AndroidNewInterface extends CommonBaseActivity {

    /**
     * Callback that receives a string map. Only the first two constructors set it.
     */
    public interface OnAndroidNewInterfaceListener {
        void onJsListener(Map<String, String> map);
    }

    private static Activity context;
    /**
     * Bound to the main looper so anything posted to it runs on the UI thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    private static String webMethod;
    private static Activity activity;
    public static final String RESULT_PATH = "result_path";
    public final static String FLAG_IS_PIC = "flag_is_pic";
    private static WebView androidWebView;               //定义一个WebView
    private static com.tencent.smtt.sdk.WebView mWebView;
    private String continueStr;
    private boolean continueIsLast = false;
    private int continueLength = 0;
    //分享相关
    UMShareListener umShareListener = new UMShareListener() {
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
    private OnAndroidNewInterfaceListener interfaceListener;
    private String shareType;
    private String shareSDK;
    private String photo;
    private String title;
    private String link;
    private String meetingId; //会议id
    /*****************************************************定位相关*********************************************************/

    private TiandituSearchOkHttp searcher;
    /**
     * Fixed-size list from Arrays.asList, so entries can be replaced but not added or removed.
     */
    private List<String> filesStr = Arrays.asList("拍照", "录像", "从相册选择图片", "从相册选择视频", "文件", "取消");

    public static ArrayList<BoxNewList> boxNewLists;
    private static File photoFile;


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
    private static String mCameraPicturePath;
    private static String mobiles;
    //链管
    private static String mchainType = "";
    //快手
    private static IKwaiOpenAPI mKwaiOpenAPI;
    //三保
    private static String sanbaoAppId = "";
    private static String sanbaoPfId = "";
    private static String mettingId = "";
    private static String examinationId = "";
    private static String iframeId;
    private static String meetingUrl;
    private static final int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;
    private static final int REQUEST_SHOW_WATERMARK = 1013;
    private static String mail;
    private static String emailSet;
    private static String mfs = "";
    private static String mobile;
    private TTSManager ttSManager;
    //是不是能后退
    private boolean canBack;
    private String fromUUid;

    /**
     * context and both web views are static, so the most recently built instance sets them for
     * every instance. Clearing mWebView here leaves only the platform WebView in use.
     */
    public AndroidNewInterface(Activity context, WebView androidWebView, OnAndroidNewInterfaceListener interfaceListener, String fromUUid) {
        this.context = context;
        mWebView = null;
        this.interfaceListener = interfaceListener;
        this.fromUUid = fromUUid;
        this.androidWebView = androidWebView;
    }

    /**
     * androidWebView is left as any earlier instance set it.
     */
    public AndroidNewInterface(Activity context, com.tencent.smtt.sdk.WebView mWebView, OnAndroidNewInterfaceListener interfaceListener, String fromUUid) {
        this.context = context;
        this.mWebView = mWebView;
        this.interfaceListener = interfaceListener;
        this.fromUUid = fromUUid;
    }

    /**
     * interfaceListener and fromUUid stay null with this constructor.
     */
    public AndroidNewInterface(Activity context, boolean canBack, com.tencent.smtt.sdk.WebView mWebView) {
        this.context = context;
        this.canBack=canBack;
        this.mWebView = mWebView;
    }
    /**
     * Replaces the shared static context for all instances.
     */
    public static void setContext(Activity nContext){
        context=nContext;
    }
    public static void setmWebView(com.tencent.smtt.sdk.WebView nmWebView){
        mWebView=nmWebView;
    }
    private static String mmethod = "";

    @JavascriptInterface
    public void postMessage(String mString) {
        try {
            LogUtils.logD("js传递的的数据" + StringUtils.getNoEmptyText(mString));

            JSONObject mjson = new JSONObject(mString);

            final String handleMethod = mjson.getString("handleName");//执行什么操作

            String handleName = "";

            // "params" is optional and is passed on as an empty string when absent.
            if (mjson.has("params")) {
                handleName = mjson.getString("params");
            }

            Map<String, String> map = new HashMap<>();
            // userRole is forwarded only together with appId. A message with userRole but no appId
            // forwards neither value.
            if (mjson.has("userRole") && mjson.has("appId")) {
                String userRole = mjson.getString("userRole");
                String appId = mjson.getString("appId");
                map.put("userRole", userRole);
                map.put("appId", appId);

            } else if (mjson.has("appId")) {
                String appId = mjson.getString("appId");
                map.put("appId", appId);
            }
            // Once userId is present, name and icon must be present too; otherwise getString
            // throws and the whole message is dropped.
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


            // Copied into finals so the anonymous Runnable can capture them.
            final String finalParams = handleName;

            final Map<String, String> finalMap = map;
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

}
