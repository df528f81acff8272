/*
 * Process-wide static facade for the app. init stores the Application, starts LitePal and ARouter
 * and tracks live activities, and initModules loads feature modules listed in a properties file.
 * initNet and the setters hold the server addresses, while the session, user, platform, app and
 * org ids are read from and written to SharedPreferencesUtil on each call. The URL helpers combine
 * these values: a link is made absolute, its "#" placeholders are filled, and then token, id and
 * coordinate parameters are appended as requested. init must run before getContext or any check
 * that depends on the package name.
 */
package com.zenvatra.corelib;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.imodule.IModuleInit;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ProcessUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import org.litepal.LitePal;
import org.litepal.LitePalDB;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeSet;

/**
 * App-wide state and init facade: base URLs, session, current user/app/platform/org, product
 * flags, the activity stack and the cross-screen globals the screens share.
 */
public class CoreLib {

    /**
     * Preference keys; renaming one leaves values already stored under the old key unreachable.
     */
    private static final String KEY_SESSION = "session";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "key_current_user_name";
    private static final String KEY_USER_INFO = "key_user_info";
    private static final String KEY_PLATFORM_ID = "key_platform_id";
    private static final String KEY_PLATFORM_NAME = "key_platform_name";
    private static final String KEY_APP_ID = "key_current_app_id";
    private static final String KEY_ORG_CODE = "key_org_code_id";

    /** Package names of the products (applicationId of each flavour). */
    private static final String PACKAGE_ZHINENG = "com.dorletec.intelligent";
    /**
     * Matched by exact equality rather than by prefix. That matters here because one product's
     * package name begins with the other's, so a startsWith test would count that flavour as both
     * products.
     */
    private static final String PACKAGE_WUYING = "com.dorletec.intelligent.preview";

    /**
     * Null until init; getContext and getPackageName depend on it.
     */
    private static Application application;
    /**
     * Empty until initNet. While it is empty, getBaseFullUrl returns relative paths unchanged and
     * VOIP_SERVER_HOST_URL stays empty.
     */
    private static String BASE_URL = "";
    public static String BASE_H5_URL = "";
    public static String BASE_FILE_URL = "";
    public static String BASE_URL_PORT = "";
    public static String BASE_SOCKET_URL = "";
    public static String VOIP_SERVER_HOST_URL = "";
    /**
     * In-memory copy of the stored platform name. getPlatformName loads it on first use and
     * setPlatformName overwrites it.
     */
    private static String platformName;

    /**
     * Live activities in creation order, maintained by the lifecycle callbacks registered in init.
     * An activity leaves the list only when it is destroyed, so stopped activities stay listed.
     */
    public static List<Activity> activityList = new ArrayList<>();
    /**
     * Shared screen state with no single owner: any screen may read or replace these, and nothing
     * in this class resets them.
     */
    public static List<String> appidList = new ArrayList<>();
    public static List<String> describeList = new ArrayList<>();
    public static List<Integer> robotDirectBack = new ArrayList<>();
    public static List<BaseFrameBean> mframeBeanList = new ArrayList<>();
    public static List<BaseFrameBean> mFrameList = new ArrayList<>();
    public static List<GroupInfo> mGroupInfo = new ArrayList<>();
    public static List<CirclePeopleBean> platformMembers = new ArrayList<>();
    public static List<FriendListDataBean.StaffBean> stafflist = new ArrayList<>();
    public static ArrayList<TopRightContentBean> workleftSubList = new ArrayList<>();
    public static ArrayList<String> mstrings = new ArrayList<>();
    public static Map<String, String> workmap = new HashMap<>();
    public static Map<String, String> flowIdmap = new HashMap<>();
    public static Map<String, Boolean> mCountmap = new HashMap<>();
    public static HomePlatformBean mhomePlatformBean;
    public static WorkMyBean workmybean;

    public static boolean PermissionFlag;
    public static boolean showMine;
    public static boolean backHome;
    public static boolean clipeFlag;
    public static boolean dimAmount;
    public static boolean isCreatUser;
    public static boolean isSavingConversation;
    public static boolean isSocketLoad;
    public static boolean is_type88;
    public static boolean istype88;
    public static boolean type88Running;
    public static boolean ismigrate;
    public static boolean isone;
    public static boolean isshow;
    public static boolean istop;
    public static boolean mIsSmall;
    public static boolean needBreakConversation;
    public static boolean needRefreshData;
    public static boolean needRefreshIM;
    /**
     * The only flag in this group that starts true; every other boolean field starts false.
     */
    public static boolean needRequest = true;
    public static boolean productListNeedRefresh;
    public static boolean robotIsRunning;
    public static boolean socket_im_connected;

    public static int ccode;
    public static int h5code;
    public static int mposition;
    public static int setTextType;
    public static int memberCount;
    public static int circleType;

    /**
     * Plain in-memory strings that stay null until some screen sets them and are lost when the
     * process ends. mgroupId, mapiUserId and mapiAppId feed replaceCirCleUrlParameters.
     */
    public static String userIdL;
    public static String tokenL;
    public static String ssoOpenidL;
    public static String mdata;
    public static String mdataJson;
    public static String Cloudappid;
    public static String CloudflowId;
    public static String Domain;
    public static String cIp;
    public static String nIp;
    public static String circleId;
    public static String contentId;
    public static String customId;
    public static String platformId;
    public static String friendId;
    public static String friendTopGroup;
    public static String friendsum;
    public static String friendzxCount;
    public static String friendsqCount;
    public static String friendjzCount;
    public static String groupType;
    public static String groupVoidId;
    public static String groupVoidGuaId;
    public static String group_pz_url;
    public static String iceServersUrls;
    public static String iceServersUsername;
    public static String iceServersCredential;
    public static String imporType;
    public static String imporPfId;
    public static String isRunningType;
    public static String loginHost;
    public static String loginUrl;
    public static String loginUuid;
    public static String mMessage;
    public static String mapiAppId;
    public static String mapiUserId;
    public static String mappid;
    public static String mfriendType;
    public static String mgroupId;
    public static String mineTopTitle;
    public static String misShowTip;
    public static String misTop;
    public static String mname;
    public static String mnowFId;
    public static String nowFId;
    public static String mnowSinglePName;
    public static String nowSinglePName;
    public static String nowSinglePId;
    public static String nowSingleUName;
    public static String mterraceId;
    public static String mtitle;
    public static String murl;
    public static String name_businessId;
    public static String name_sanbao;
    public static String platFormAppId;
    public static String platFormFlowId;

    /**
     * Clears activityList first so that it holds only activities created after this call. Call it
     * before getContext or any product check is used.
     */
    public static void init(Application app) {
        application = app;
        activityList.clear();
        // Opens LitePal's default database here; useDb later switches to a per-user database.
        LitePal.initialize(app);
        ARouter.init(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation and removed in onActivityDestroyed; the other callbacks are
                // deliberately empty.
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /**
     * Returns the Application rather than an Activity, and null before init.
     */
    public static Context getContext() {
        return application;
    }

    /**
     * Loads every IModuleInit implementation named in the given properties file (a value per
     * entry, in key order) and calls its init.
     */
    public static void initModules(Application app, String assetPath) {
        Properties properties = new Properties();
        try {
            // First looked up as a classpath resource. If that finds nothing, a leading "assets/"
            // or "/assets/" is stripped and the name is opened through the APK assets, e.g.
            // "/assets/modules.properties" becomes "modules.properties".
            InputStream in = CoreLib.class.getResourceAsStream(assetPath);
            if (in == null) {
                in = app.getAssets().open(assetPath.replaceFirst("^/?assets/", ""));
            }
            properties.load(in);
            in.close();
        } catch (Exception e) {
            LogUtils.e("CoreLib", "initModules: " + assetPath + " " + e.getMessage());
            // A missing or unreadable file is logged and the method returns, so no module is
            // initialised at all.
            return;
        }
        // True only in the process whose name equals the package name; a secondary process such as
        // "pkg:remote" gets false, letting each module tell the two apart.
        boolean isMainProcess = TextUtils.equals(ProcessUtils.getCurrentProcessName(app), app.getPackageName());
        // TreeSet sorts the keys as strings, so modules start in key order: "10" runs before "2",
        // while zero-padded keys such as "01" and "02" keep numeric order.
        for (String key : new TreeSet<>(properties.stringPropertyNames())) {
            String className = properties.getProperty(key).trim();
            try {
                // Each listed class needs an accessible no-argument constructor. A failure in one
                // module is logged and the remaining modules still run.
                IModuleInit moduleInit = (IModuleInit) Class.forName(className).newInstance();
                moduleInit.init(app, isMainProcess);
            } catch (Exception e) {
                LogUtils.e("CoreLib", "initModules: " + className + " " + e);
            }
        }
    }

    public static void initNet(String apiUrl, String h5Url) {
        // A null api URL becomes "", so later concatenation never produces a URL starting with
        // "null".
        BASE_URL = apiUrl == null ? "" : apiUrl;
        // An empty H5 URL falls back to the api URL.
        BASE_H5_URL = TextUtils.isEmpty(h5Url) ? BASE_URL : h5Url;
        // Derived from BASE_URL through StringUtils.getHostUrl and getHostDomainNameOnly, and left
        // empty when no api URL is set.
        VOIP_SERVER_HOST_URL = TextUtils.isEmpty(BASE_URL) ? "" : StringUtils.getHostUrl(BASE_URL) + StringUtils.getHostDomainNameOnly(BASE_URL);
    }

    public static void initNet(String apiUrl) {
        // Uses the same address for api calls and pages.
        initNet(apiUrl, apiUrl);
    }

    public static void setBaseFileUrl(String url) {
        BASE_FILE_URL = url == null ? "" : url;
    }

    public static void setBaseUrlPort(String url) {
        BASE_URL_PORT = url == null ? "" : url;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * A path under the base URL; a full http(s) URL is returned as given.
     */
    public static String getBaseFullUrl(String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        return getBaseUrl() + path;
    }

    public static String getFullH5Url(String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        // Same rule as getBaseFullUrl, but resolved against the H5 base.
        return BASE_H5_URL + path;
    }

    /**
     * The scheme, host and port of a URL, e.g. "https://a.example:8080" for
     * "https://a.example:8080/x/y?z=1".
     */
    public static String getAdressUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : StringUtils.getHostUrl(url) + StringUtils.getHostNameByOrgArc(url);
    }

    /**
     * Switches the network to another platform's server and keeps it as the stored server. The
     * callers (LoginPlatformService.changePlatform(activity, "" or appId, "" or pfId, url)) pass the
     * platform's address last; the first two carry its ids or nothing.
     */
    public static void changePlatformUrl(String changeUrl, String changeH5Url, String queryKey) {
        // A non-empty queryKey takes precedence over changeUrl. The chosen address then becomes
        // the api, H5 and file base at once, and both stored server URL keys are overwritten with
        // it.
        String url = TextUtils.isEmpty(queryKey) ? changeUrl : queryKey;
        initNet(url, url);
        setBaseFileUrl(url);
        SharedPreferencesUtil.getInstance().put("serverBeanUrl", url);
        SharedPreferencesUtil.getInstance().put("serverH5Url", url);
    }

    /**
     * Writes the same serverBeanUrl and serverH5Url keys that changePlatformUrl updates, but does
     * not touch the live base URLs; only initNet changes those.
     */
    public static void saveServerBeanInfo(String serverId, String name, String serverUrl, String h5Url) {
        SharedPreferencesUtil.getInstance().put("serverBeanId", serverId);
        SharedPreferencesUtil.getInstance().put("serverBeanName", name);
        SharedPreferencesUtil.getInstance().put("serverBeanUrl", serverUrl);
        SharedPreferencesUtil.getInstance().put("serverH5Url", h5Url);
    }

    /**
     * Read from preferences on every call rather than cached, so a value saved by setSession is
     * seen immediately everywhere.
     */
    public static String getSession() {
        return SharedPreferencesUtil.getInstance().get(KEY_SESSION);
    }

    public static void setSession(String session) {
        SharedPreferencesUtil.getInstance().put(KEY_SESSION, session);
    }

    public static String getCurrentUserId() {
        return SharedPreferencesUtil.getInstance().get(KEY_USER_ID);
    }

    public static void setCurrentUserId(String userId) {
        SharedPreferencesUtil.getInstance().put(KEY_USER_ID, userId);
    }

    public static String getCurrentUserName() {
        return SharedPreferencesUtil.getInstance().get(KEY_USER_NAME);
    }

    public static void setCurrentUserName(String name) {
        SharedPreferencesUtil.getInstance().put(KEY_USER_NAME, name);
    }

    /**
     * The stored head photo id, else the avatar of the saved user info.
     */
    public static String getCurrentUserPortrait() {
        // A non-empty stored head id takes precedence. When there is no head id and no saved user
        // info either, the result is "".
        String head = SharedPreferencesUtil.getInstance().get("userHeadId");
        if (TextUtils.isEmpty(head)) {
            UserInfoBean info = getUserInfo();
            head = info == null ? "" : StringUtils.getNoEmptyText(info.getAvatar());
        }
        return head;
    }

    public static UserInfoBean getUserInfo() {
        return SharedPreferencesUtil.getInstance().getFromJson(KEY_USER_INFO, UserInfoBean.class);
    }

    /**
     * A null user is ignored. The nickname is copied to the current user name only when it is
     * non-empty, so a blank nickname keeps the previous name.
     */
    public static void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        SharedPreferencesUtil.getInstance().saveJson(KEY_USER_INFO, userInfo);
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            setCurrentUserName(userInfo.getNickName());
        }
    }

    public static String getPlatformID() {
        return SharedPreferencesUtil.getInstance().get(KEY_PLATFORM_ID);
    }

    public static void setPlatformID(String pfId) {
        SharedPreferencesUtil.getInstance().put(KEY_PLATFORM_ID, pfId);
    }

    public static String getPlatformName() {
        // Cached after the first read, so a later change written to preferences elsewhere is not
        // seen. If nothing is stored, the field stays null and is looked up again on the next
        // call.
        if (platformName == null) {
            platformName = SharedPreferencesUtil.getInstance().get(KEY_PLATFORM_NAME);
        }
        return platformName;
    }

    public static void setPlatformName(String name) {
        platformName = name;
        // Before init, the name is kept only in memory and is not persisted.
        if (application != null) {
            SharedPreferencesUtil.getInstance().put(KEY_PLATFORM_NAME, name);
        }
    }

    public static String getCurrentAppID() {
        return SharedPreferencesUtil.getInstance().get(KEY_APP_ID);
    }

    public static void setCurrentAppID(String appId) {
        SharedPreferencesUtil.getInstance().put(KEY_APP_ID, appId);
    }

    public static String getOrgCode() {
        return SharedPreferencesUtil.getInstance().get(KEY_ORG_CODE);
    }

    public static void setOrgCode(String orgCode) {
        SharedPreferencesUtil.getInstance().put(KEY_ORG_CODE, orgCode);
    }

    /**
     * The org code the current lists are filtered on: the stored org code, else the app id.
     */
    public static String getNowAdapterOrgCode() {
        // With no org code and app id "A1", the result is "A1"; with neither value set, it is "".
        String orgCode = getOrgCode();
        return TextUtils.isEmpty(orgCode) ? StringUtils.getNoEmptyText(getCurrentAppID()) : orgCode;
    }

    /**
     * Switches LitePal to the per-user database.
     */
    public static void useDb(String userId) {
        // An empty id switches back to the default database.
        if (TextUtils.isEmpty(userId)) {
            LitePal.useDefault();
        } else {
            // The database name is derived from the user id, app id and base URL together, so the
            // same user under another app or server gets a separate database.
            LitePal.use(LitePalDB.fromDefault(FileUtils.getDbName(userId + StringUtils.getNoEmptyText(getCurrentAppID()) + getBaseUrl())));
        }
    }

    /**
     * Empty before init, so every product check at that point reports 智三宝.
     */
    private static String getPackageName() {
        return application == null ? "" : application.getPackageName();
    }

    /** 灵魂人 */
    public static boolean isWuYing() {
        return TextUtils.equals(getPackageName(), PACKAGE_WUYING);
    }

    /** 智能人 */
    public static boolean isZhiNeng() {
        return TextUtils.equals(getPackageName(), PACKAGE_ZHINENG);
    }

    /** 智三宝: any product that is neither 灵魂人 nor 智能人. */
    public static boolean isZhiSanBao() {
        // Decided by the package name alone; unlike is520ezn, the base URL plays no part.
        return !isWuYing() && !isZhiNeng();
    }

    public static boolean isSanbao(Context context) {
        // Uses the given context's package when one is supplied, which lets this check work before
        // init.
        String pkg = context == null ? getPackageName() : context.getPackageName();
        return !TextUtils.equals(pkg, PACKAGE_WUYING) && !TextUtils.equals(pkg, PACKAGE_ZHINENG);
    }

    public static boolean isLingHunRen() {
        return isWuYing();
    }

    public static boolean is520ezn() {
        // Either match is enough, so pointing any product at such a server also makes this true.
        return getPackageName().contains("520ezn") || getBaseUrl().contains("520ezn");
    }

    public static String getTransferFullUrl(String url) {
        return getTransferFullUrl(url, true);
    }

    public static String getTransferFullUrl(String url, boolean addParams) {
        return getTransferFullUrl(url, addParams, false);
    }

    public static String getTransferFullUrl(String url, boolean addParams, boolean interceptReturn) {
        // The one- and two-argument overloads end here with transfer on, so all of them may attach
        // the session token to pages on the app's own hosts.
        return getNewTransferFullUrl(url, true, addParams, interceptReturn);
    }

    public static String getTransferFullUrlNoLocation(String url) {
        // Same as getTransferFullUrl(url) but with location off, so coordinate is never appended,
        // and interceptReturn stays off.
        return buildFullUrl(url, true, true, false, false);
    }

    /**
     * Makes a page URL full (relative paths go under the base URL), fills its placeholders and
     * adds what the page needs: the session when transfer is set and the page is on the app's own
     * hosts (isCmeUrl), the user/platform/app ids when addParams is set, and the return-intercept
     * flag when interceptReturn is set.
     */
    public static String getNewTransferFullUrl(String link, boolean transfer, boolean addParams, boolean interceptReturn) {
        return buildFullUrl(link, transfer, addParams, interceptReturn, true);
    }

    private static String buildFullUrl(String link, boolean transfer, boolean addParams, boolean interceptReturn, boolean location) {
        // The link is made absolute before the placeholders are filled, and isCmeUrl then checks
        // the host of the final URL.
        String url = replaceUrlParameters(getBaseFullUrl(link));
        Map<String, String> params = new HashMap<>();
        // The token is added only for the app's own hosts and only when the URL does not already
        // carry one, so an explicit token in the link is kept as written.
        if (transfer && isCmeUrl(url) && TextUtils.isEmpty(StringUtils.getValueByNameFromUrl(url, "token"))) {
            params.put("token", StringUtils.getNoEmptyText(getSession()));
        }
        if (addParams) {
            // Each id is added only if the URL does not already carry it. For example,
            // "?userId=#userId" has just been filled, so userId is not appended a second time.
            if (TextUtils.isEmpty(StringUtils.getValueByNameFromUrl(url, "userId"))) {
                params.put("userId", StringUtils.getNoEmptyText(getCurrentUserId()));
            }
            if (TextUtils.isEmpty(StringUtils.getValueByNameFromUrl(url, "pfId"))) {
                params.put("pfId", StringUtils.getNoEmptyText(getPlatformID()));
            }
            if (TextUtils.isEmpty(StringUtils.getValueByNameFromUrl(url, "appId"))) {
                params.put("appId", StringUtils.getNoEmptyText(getCurrentAppID()));
            }
            // The coordinate is sent only when addParams and location are both set and a
            // coordinate is known.
            if (location && !TextUtils.isEmpty(CoreConstant.coordinate)) {
                params.put("coordinate", CoreConstant.coordinate);
            }
        }
        if (interceptReturn) {
            params.put("interceptReturn", "1");
        }
        // When nothing needs adding, the URL is returned exactly as filled.
        return params.isEmpty() ? url : StringUtils.getUrlWithParams(url, params);
    }

    /**
     * Fills the "#..." placeholders of a URL with the current values.
     */
    public static String replaceUrlParameters(String url) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Every occurrence of each placeholder is replaced, and a missing value becomes "":
        // "a?pfId=#pfId" with no platform id gives "a?pfId=".
        return url.replace("#userId", StringUtils.getNoEmptyText(getCurrentUserId()))
                .replace("#pfId", StringUtils.getNoEmptyText(getPlatformID()))
                .replace("#zjAppId", StringUtils.getNoEmptyText(getCurrentAppID()))
                .replace("#appId", StringUtils.getNoEmptyText(getCurrentAppID()))
                .replace("#token", StringUtils.getNoEmptyText(getSession()))
                .replace("#orgCode", StringUtils.getNoEmptyText(getOrgCode()));
    }

    /**
     * The URL made full under the base URL with its placeholders filled, without extra params.
     */
    public static String replaceUrl(String url) {
        return replaceUrlParameters(getBaseFullUrl(url));
    }

    /**
     * Fills the circle placeholders of a right-key URL ("#circleId", "#apiUserId", "#apiAppId",
     * "#describe", the button's ids) from the shared circle state, then the common ones.
     */
    public static String replaceCirCleUrlParameters(String url, String describe, RightHandButtonBean bean) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Circle placeholders are filled first, and replaceUrlParameters fills the common ones
        // afterwards, so one URL may mix both kinds.
        url = url.replace("#circleId", StringUtils.getNoEmptyText(mgroupId))
                .replace("#apiUserId", StringUtils.getNoEmptyText(mapiUserId))
                .replace("#apiAppId", StringUtils.getNoEmptyText(mapiAppId))
                .replace("#describe", StringUtils.getNoEmptyText(describe));
        // Without a button, "#buttonId" stays in the URL as written.
        if (bean != null) {
            url = url.replace("#buttonId", StringUtils.getNoEmptyText(bean.getButtonId()));
        }
        return replaceUrlParameters(url);
    }

    /**
     * True for URLs of the app's own servers (base, H5 or file host).
     */
    public static boolean isCmeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the host names are compared, as StringUtils.getHostName extracts them; a URL whose
        // host cannot be read is never treated as one of the app's own.
        String host = StringUtils.getHostName(url);
        return !TextUtils.isEmpty(host) && (TextUtils.equals(host, StringUtils.getHostName(getBaseUrl()))
                || TextUtils.equals(host, StringUtils.getHostName(BASE_H5_URL))
                || TextUtils.equals(host, StringUtils.getHostName(BASE_FILE_URL)));
    }

    /**
     * Opens the native flow list for a flow-infinitude page URL (one with "infinitude" in its
     * path and an appId parameter). Returns false when the URL is not such a page.
     */
    public static boolean startFlowInfinitude(String url) {
        // The "infinitude" match ignores case and may occur anywhere in the URL, including the
        // query.
        if (TextUtils.isEmpty(url) || !url.toLowerCase(Locale.ROOT).contains("infinitude")) {
            return false;
        }
        String appId = StringUtils.getValueByNameFromUrl(url, "appId");
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        // A missing flowId is passed as "", and the whole URL is handed along as well.
        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId,
                StringUtils.getNoEmptyText(StringUtils.getValueByNameFromUrl(url, "flowId")), "", "", url);
        return true;
    }

    /**
     * The local folder for one kind of saved file ("图片", "视频", ...); "" gives their parent, the
     * chat deliverables folder the file screens list (filelist/通讯数据/通讯交付物数据/&lt;type&gt;).
     */
    public static String getfilepath(String type) {
        // Lives under the app-specific external files folder and is created on the first call.
        File dir = new File(getContext().getExternalFilesDir(null), "filelist/通讯数据/通讯交付物数据/" + StringUtils.getNoEmptyText(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String gettime(File file) {
        // Formatted as year/month/day in the device's locale and time zone.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /** The size in bytes of a file or, summed, of a folder. */
    public static long getFolderSize(String path) {
        return getFolderSize(new File(path));
    }

    /**
     * Recursive. A missing path counts as 0, and a folder whose listFiles returns null adds
     * nothing for its contents.
     */
    private static long getFolderSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** The extension of a file name ("" when it has none). */
    public static String isendswith(String name) {
        if (TextUtils.isEmpty(name) || !name.contains(".")) {
            return "";
        }
        // Takes the text after the last dot: "a.tar.gz" gives "gz", and "name." gives "".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static boolean isLetter(String text) {
        // Accepts ASCII letters only: "abc" is true, while "ab1" or Chinese text is false.
        return !TextUtils.isEmpty(text) && text.matches("[A-Za-z]+");
    }

    /** A random room number for a call: the user id plus a time-based part. */
    public static String getRandomRoom() {
        // Concatenates the user id, the milliseconds and a number from 0 to 999 without
        // separators, so two calls in the same millisecond that draw the same number produce the
        // same room.
        return StringUtils.getNoEmptyText(getCurrentUserId()) + System.currentTimeMillis() + new Random().nextInt(1000);
    }

    public static String getCurrentLocation() {
        return StringUtils.getNoEmptyText(CoreConstant.coordinate);
    }

    public static void addToGallery(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index this single file so that gallery apps list it.
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /** The package of the system camera app ("" when none answers). */
    public static String getCameraPackage() {
        List<ResolveInfo> list = getContext().getPackageManager()
                .queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY);
        // The first matching activity is taken when several camera apps answer.
        return list == null || list.isEmpty() ? "" : list.get(0).activityInfo.packageName;
    }

    public static void initNotificationChannel(Context context, String channelId, String channelName, int importance) {
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // entirely. Creating an existing channel id again does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
            }
        }
    }
}
