/*
 * Builds the app's backend HTTP requests and returns them as RxJava 1 observables. Most public
 * methods start from getGetMap, which stores the endpoint path or full URL under the method key.
 * It also adds the platform id and, when asked, the session token and current user id. Each
 * builder then adds its own fields and passes the map to a getNew…Observable helper. That helper
 * removes the method entry, resolves it through getUrl, calls the service from Api or TimeOutApi,
 * and wraps the ResponseBody stream in NewStarObservable or NewStarObservableTwo, typed as
 * BaseModule. The class holds no mutable state; session, user, platform and base URL are read from
 * CoreLib each time a request is built.
 */
package com.zenvatra.corelib.http;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MacBindBean;
import com.zenvatra.corelib.bean.MacInfo;
import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.bean.UserHeadBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.http.retrofit.NewStarObservable;
import com.zenvatra.corelib.http.retrofit.NewStarObservableTwo;
import com.zenvatra.corelib.http.retrofit.TimeOutApi;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.bean.PlatformPriceBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.bean.work.InfinitudeResultBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.FriendPlatformTagBean;
import com.zenvatra.corelib.bean.MeetingBean;
import com.zenvatra.corelib.bean.MoveDesktopAcceptSearchNewsBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.NewRightHandButtonWrapper;
import com.zenvatra.corelib.bean.work.OrganizationModel;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.GeneralManagementBean;
import com.zenvatra.corelib.bean.LabelInfoBean;
import com.zenvatra.corelib.bean.LabelInfoNewBean;
import com.zenvatra.corelib.bean.OrgLabelBean;
import com.zenvatra.corelib.bean.PlatformSelectionBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.CirclePowerBean;
import com.zenvatra.corelib.bean.CreationCircleBean;
import com.zenvatra.corelib.bean.FansCircleType;
import com.zenvatra.corelib.bean.FilingFlowBean;
import com.zenvatra.corelib.bean.FlowOneListBean;
import com.zenvatra.corelib.bean.MessageNotifyBean;
import com.zenvatra.corelib.bean.MetaMeetingData;
import com.zenvatra.corelib.bean.SearchInfinitudeData;
import com.zenvatra.corelib.bean.SearchUserPlatformData;
import com.zenvatra.corelib.bean.WorkItemBean;
import com.zenvatra.corelib.bean.WorkStateBean;
import com.zenvatra.corelib.bean.work.InfinitudeRoleCodeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.bean.CircleUserDataBean;
import com.zenvatra.corelib.bean.DomainNameBean;
import com.zenvatra.corelib.bean.GroupSixList;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.bean.RtcInfoBean;
import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.corelib.bean.TopSearchDataBean;
import com.zenvatra.corelib.bean.navCodeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.zenvatra.corelib.bean.LocalIpBean;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.bean.ProductProcessBean;
import com.zenvatra.corelib.bean.ProductStorageBean;
import com.zenvatra.corelib.bean.RobotStateBean;
import com.zenvatra.corelib.bean.SceneUsersBean;
import com.zenvatra.corelib.bean.ThirdEmailBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.bean.AccountNewsBean;
import com.zenvatra.corelib.bean.AllAtBean;
import com.zenvatra.corelib.bean.AudioFileBean;
import com.zenvatra.corelib.bean.SmartLeftBeans;
import com.zenvatra.corelib.bean.SysNoticeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.EmailsBean;

public class CommonHttpUtils {
    /**
     * Public code strings named for cloud file kinds. Nothing in this class reads them: uploadFile
     * takes its code either from a literal or from its caller.
     */
    public static final String CLOUD_BLOG_FILE_CODE = "500002";
    public static final String CLOUD_CITY_BLOG_FILE_CODE = "500003";
    public static final String CLOUD_IM_FILE_CODE = "500001";
    public static final String CLOUD_USERINFO_FILE_CODE = "500004";
    /**
     * Value to pass as getAreaList's parentId when asking for the top level. Nothing in this class
     * reads it, so callers supply it themselves.
     */
    public static final String PARENT_ID_ROOT   = "root";

    /**
     * 登录
     * @param isNeedGetHost
     * @param account
     * @param password
     */
    public static Observable<BaseModule<AccountLoginResultBean>> login(boolean isNeedGetHost, String account, String password, String isShowShell){
        // A plain HashMap rather than getGetMap, so no method, pfId, token or userId entries are
        // added. The endpoint travels separately as loginUrl, which is what createObservableByPost
        // expects.
        Map<String, String> params = new HashMap<>();
        params.put("username",account);
        params.put("password",password);
        // The shell keys are sent with empty values, and only on isWuYing builds when the caller
        // passes a non-empty isShowShell. The content of isShowShell itself is never put in the
        // request; only its presence matters.
        if (CoreLib.isWuYing() && !TextUtils.isEmpty(isShowShell)){
            params.put("shellType","");
            params.put("multiType","");
        }
        String loginUrl = null;
        // isNeedGetHost chooses the fixed login host over CoreLib's current base URL. Both
        // branches append PROJECT_NAME and /app-login, so only the host differs between them.
        if (isNeedGetHost) {
            loginUrl = "https://host.example" + CoreConstant.PROJECT_NAME + "/app-login";
        } else {
            loginUrl = CoreLib.getBaseUrl() + CoreConstant.PROJECT_NAME + "/app-login";
        }
        // Goes through createObservableByPost, where getUrl leaves a URL starting with http
        // unchanged. The response is parsed by NewStarObservableTwo rather than NewStarObservable,
        // as in the other login overloads.
        return getNewPostStarObservableTwo(loginUrl,params, AccountLoginResultBean.class);
    }

    /**
     * 验证码登录
     * @param account
     * @param password
     */
    public static Observable<BaseModule<AccountLoginResultBean>> login(boolean isNeedGetHost, String account, String password, String isShowShell,Boolean isPasswordInvoke, String vCode){
        Map<String, String> params = new HashMap<>();
        // isPasswordInvoke is a boxed Boolean unboxed here, so a null argument throws
        // NullPointerException before any request is built. true sends username and password.
        // false sends the account as mobile and the SMS code as vcode, and the password argument
        // is then not sent.
        if(isPasswordInvoke) {
            params.put("username", account);
            params.put("password", password);
        }else{
            params.put("mobile",account);
            params.put("vcode",vCode);
        }
        // Same shell rule as the password-only overload: empty shellType and multiType, only on
        // isWuYing builds with a non-empty isShowShell.
        if (CoreLib.isWuYing() && !TextUtils.isEmpty(isShowShell)){
            params.put("shellType","");
            params.put("multiType","");
        }
        String loginUrl = null;
        if (isNeedGetHost) {
            loginUrl = "https://host.example" + CoreConstant.PROJECT_NAME + "/app-login";
        } else {
            loginUrl = CoreLib.getBaseUrl() + CoreConstant.PROJECT_NAME + "/app-login";
        }
        // Uses the same POST path and NewStarObservableTwo parsing as the first login, so both
        // forms return the same AccountLoginResultBean wrapper.
        return getNewPostStarObservableTwo(loginUrl, params, AccountLoginResultBean.class);
    }

    /**
     * 头像+人脸登录
     * @param cmeAppToken
     * @param header
     */
    public static Observable<BaseModule<AccountLoginResultBean>> loginByHead(String account , String password, String cmeAppToken, String header, String... tips){
        Map<String,String> params = new HashMap<>();
        params.put("username",account);
        params.put("password",password);
        // The caller's token is sent twice with the same value, once under the TOKEN key and once
        // under cmeAppToken, alongside the account and password.
        params.put(TOKEN, cmeAppToken);
        params.put("cmeAppToken", cmeAppToken);
        // The header argument goes out under the key head; the method does not read it or check
        // it.
        params.put("head", header);
        // Any non-empty tips array turns on the empty shell keys on isWuYing builds. The null
        // check covers a caller passing an explicit null array instead of no varargs.
        if (CoreLib.isWuYing() && tips!=null && tips.length>0){
            params.put("shellType","");
            params.put("multiType","");
        }
        // This relative path has no http prefix, no Interface and no 9888, so getUrl turns it into
        // PROJECT_NAME plus /app-login. The request then goes through the service built for
        // CoreLib's base URL, whereas the two login overloads pass a full URL.
        return getNewPostStarObservableTwo("/app-login", params, AccountLoginResultBean.class);
    }


    /**
     * Map key under which getGetMap stores the endpoint. The create… helpers read it as the URL
     * and remove it, so it is not also sent as a request parameter.
     */
    protected static final String METHOD   = "method";
    /**
     * Key for the session token. getGetMap uses it when sessionid is true, and loginByHead uses it
     * for the caller's token.
     */
    public static final String TOKEN    = "token";
    /**
     * Key for the current user id, added by getGetMap only when sessionid is true and the id is
     * non-empty.
     */
    private static final String USER_ID  = "userId";
    /**
     * The older gateway's request that its callers end with: GET &lt;base URL&gt;/api with the method
     * map, the body read as clazz (Gson), on the io scheduler with results on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> getApiObservable(Map<String, String> map, final Class<?> clazz) {
        // Uses the one-argument methodGet, so the map goes out whole, including any method entry.
        // Nothing here resolves a path through getUrl or removes keys.
        return Api.getInstance(CoreLib.getBaseUrl()).getApiService().methodGet(map)
                .map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody body) {
                        try {
                            // A new Gson is built for each response. body.string() reads the whole
                            // body into memory and consumes it, so the body cannot be read twice.
                            // Because the cast is unchecked, a mismatch between clazz and T shows
                            // up as a ClassCastException in the subscriber, not here.
                            return (T) new Gson().fromJson(body.string(), clazz);
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException in an unchecked
                            // exception, so RxJava delivers the failure to onError instead of
                            // requiring a throws clause in call.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 构建返回Map的GET方式请求的参数
     * @param methodName 接口地址
     */
    protected static Map<String , String> getGetMap(String methodName, boolean sessionid) {
        // Returns a fresh HashMap on every call. The create… helpers can therefore remove its
        // method entry without affecting any other request built from the same endpoint.
        Map<String , String> params = new HashMap<>();
        params.put(METHOD ,methodName);
        // pfId comes from CoreLib's current platform and is left out when empty. A builder that
        // puts pfId afterwards replaces it, and an explicit put of an empty or null value sends
        // that value instead.
        String pfID = CoreLib.getPlatformID();
        if (!TextUtils.isEmpty(pfID)) {
            params.put("pfId", pfID);
        }
        // With sessionid true, token and userId are each added only when non-empty. A logged-out
        // call therefore sends neither key, rather than empty values. With false, neither key is
        // ever added here.
        if (sessionid) {
            String sessionidStr = CoreLib.getSession();
            if (!TextUtils.isEmpty(sessionidStr)) {
                params.put(TOKEN, sessionidStr);
            }
            String userid = CoreLib.getCurrentUserId();
            if (!TextUtils.isEmpty(userid)) {
                params.put(USER_ID, userid);
            }
        }
        return params;
    }

    /**
     * Same as the two-argument form, except the platform id is added only when issuggestion is
     * true. So (url, true, false) sends token and userId but no pfId, and (url, false, true) sends
     * pfId alone, if set.
     */
    protected static Map<String , String> getGetMap(String methodName, boolean sessionid, boolean issuggestion) {
        Map<String , String> params = new HashMap<>();
        params.put(METHOD ,methodName);
        String pfID = CoreLib.getPlatformID();
        if (!TextUtils.isEmpty(pfID) &&issuggestion) {
            params.put("pfId", pfID);
        }
        if (sessionid) {
            String sessionidStr = CoreLib.getSession();
            if (!TextUtils.isEmpty(sessionidStr)) {
                params.put(TOKEN, sessionidStr);
            }
            String userid = CoreLib.getCurrentUserId();
            if (!TextUtils.isEmpty(userid)) {
                params.put(USER_ID, userid);
            }
        }
        return params;
    }

    /**
     * 提交Get方式WebApi的请求
     * @param params
     * @param clazz
     */
    protected static <T> Observable<BaseModule<T>> getNewStarObservable(Map<String, String> params, Class clazz) {
        // clazz is a raw Class, so any class can be passed whatever T the caller's return type
        // infers, and nothing checks that they match. Where the declared result is BaseModule of a
        // List, clazz names the element class. createObservableGet runs now, as an argument, so
        // params loses its method entry when the observable is built, not when it is subscribed.
        return Observable.create(new NewStarObservable<T>(createObservableGet(params),clazz));
    }

    /**
     * 提交Get方式WebApi的请求（NewStarObservableTwo）
     * @param params
     * @param clazz
     */
    protected static <T> Observable<BaseModule<T>> getNewStarObservableTwo(Map<String, String> params, Class clazz) {
        // Same GET path as getNewStarObservable, but the response goes to NewStarObservableTwo.
        // The domain-name lookups below use this form.
        return Observable.create(new NewStarObservableTwo<T>(createObservableGet(params),clazz));
    }

    /**
     * 带超时设置的Get方式请求
     * @param params
     * @param clazz
     */
    protected static <T> Observable<BaseModule<T>> getNewStarObservable(Map<String, String> params, Class clazz,int ConnectTimeout,int ReadTimeout) {
        // Builds the service through TimeOutApi with the given connect and read timeouts instead
        // of the shared Api. Callers pass pairs such as 2 and 2 for server probes, 5 and 3 for
        // list loads, and 30 and 50 for chat history.
        return Observable.create(new NewStarObservable<T>(createObservableGet(params,ConnectTimeout,ReadTimeout),clazz));
    }

    /**
     * 提交Post方式WebApi的请求
     * @param params
     */
    protected static <T> Observable<BaseModule<T>> getNewPostStarObservable(String methodName,Map<String, String> params, Class clazz) {
        // methodName is the endpoint path or URL. Callers that start from getGetMap pass
        // params.get("method") here. Java evaluates that argument before createObservableByPost
        // removes the entry, so the URL is captured first and nothing else needs to hold it.
        return Observable.create(new NewStarObservable<T>(createObservableByPost(methodName,params),clazz));
    }

    /**
     * 提交Post方式WebApi的请求（NewStarObservableTwo）
     * @param params
     */
    protected static <T> Observable<BaseModule<T>> getNewPostStarObservableTwo(String methodName, Map<String, String> params, Class clazz) {
        // POST variant parsed by NewStarObservableTwo. The login methods use it with a full URL
        // and a map built without getGetMap, so there is no method entry to strip.
        return Observable.create(new NewStarObservableTwo<T>(createObservableByPost (methodName, params), clazz));
    }

    /**
     * 提交带请求头的Post方式WebApi的请求
     * @param params
     */
    protected static <T> Observable<BaseModule<T>> getNewPostStarWithHeaderObservable(Map<String, String> params,Map<String,String> headers, Class clazz) {
        // Reads the URL from the map's method entry instead of taking a separate argument. params
        // must therefore come from getGetMap or carry that key; headers may be null.
        return Observable.create(new NewStarObservable<T>(createObservablePostWithHeader(params,headers),clazz));

    }


    private static Observable<ResponseBody> createObservablePostWithHeader(Map<String, String> params,Map<String,String> headers) {
        // A null headers map becomes an empty one. Every caller in this class passes null, so
        // these POSTs go out with no extra headers.
        if (headers==null) {
            headers =  new HashMap<>();
        }
        // If the map has no method entry, get returns null and getUrl then throws on startsWith.
        // The entry is removed so the endpoint is not also sent as a form field.
        String methodname = params.get("method");
        params.remove("method");
        String url = getUrl(methodname);
        // 只记录参数名，避免把 token 等写进日志
        LogUtils.i("params: " + params.keySet().toString());
        LogUtils.i("headers: " + headers.keySet().toString());
        return Api.getInstance(CoreLib.getBaseUrl())
                .getApiService()
                .methodPost(url,params,headers);
    }

    /**
     * Resolves the method entry in four ordered cases. A value starting with http is used as-is,
     * so full URLs stop here. Otherwise a value containing Interface goes through
     * CoreLib.getFullH5Url. Otherwise a value without the substring 9888 gets PROJECT_NAME
     * prepended; for example /group/get-group-bytype becomes PROJECT_NAME/group/get-group-bytype.
     * Anything left gets CoreLib.getBaseUrl() prepended. A null methodname throws
     * NullPointerException.
     */
    private static String getUrl(String methodname){
        String url = null;
        if (methodname.startsWith("http")) {
            url = methodname;
        }else if (methodname.contains("Interface")){
            url = CoreLib.getFullH5Url(methodname);
        }
        else if (!methodname.contains("9888")){// 不含 9888 的路径加项目名前缀
            url = CoreConstant.PROJECT_NAME + methodname;
        }else {
            url = CoreLib.getBaseUrl() + methodname;
        }
        return url;
    }
    /**
     * 提交Get方式WebApi的请求
     * @param params
     */
    protected static Observable<ResponseBody> createObservableGet(Map<String, String> params) {
        // This mutates the caller's map: the method entry is read and removed before the remaining
        // entries become query parameters. A map from getGetMap therefore serves one request only.
        // Passing it again would reach getUrl with a null method and throw.
        String methodname = params.get("method");
        params.remove("method");
        String url = getUrl(methodname);
        return Api.getInstance(CoreLib.getBaseUrl())
                .getApiService()
                .methodGet(url,params);
    }

    /**
     * Identical to the one-argument form, including the removal of the method entry, except that
     * the service comes from TimeOutApi.getInstance with the two timeouts.
     */
    protected static Observable<ResponseBody> createObservableGet(Map<String, String> params,int ConnectTimeout,int ReadTimeout) {
        String methodname = params.get("method");
        params.remove("method");
        String url = getUrl(methodname);
        return TimeOutApi.getInstance(CoreLib.getBaseUrl(),ConnectTimeout,ReadTimeout)
                .getApiService()
                .methodGet(url,params);
    }


    /**
     * 提交Post方式WebApi的请求
     * @param url
     * @param params
     */
    private static Observable<ResponseBody> createObservableByPost(String url,Map<String, String> params) {
        // The method entry is dropped if present, because the URL has already arrived as url. Maps
        // built without getGetMap, such as the login maps, have no such entry, and containsKey
        // keeps the removal harmless.
        if (params.containsKey(METHOD)) {
            params.remove(METHOD);
        }
        // The same four-case getUrl resolution as for GET applies here, so a relative url gains
        // PROJECT_NAME and a full URL passes through unchanged.
        url = getUrl(url);
        return Api.getInstance(CoreLib.getBaseUrl())
                .getApiService()
                .methodPost(url, params);
    }

    /**
     * 所有地区
     *
     * @param parentId 默认传root
     */
    public static Observable<BaseModule<List<AreaBean>>> getAreaList(String parentId) {
        // sessionid false: no token or userId is sent, only pfId when a platform is set. The
        // result is a list whose element class is AreaBean.
        Map<String, String> params = getGetMap("/base/area/childList", false);
        params.put("parentId", parentId);
        return getNewStarObservable(params, AreaBean.class);
    }

    /**
     * 未登录的情况下获取验证码
     */
    public static Observable<BaseModule<String>> getVerifyCodeNoLogin(String mobile,String regtype){
        // The endpoint is a full URL on a fixed host, so getUrl passes it through. No session
        // fields are sent; pfId is added only if CoreLib already has a platform.
        Map<String , String> params = getGetMap("https://host.example/cme-sso-app/vcode/sendsms",false);
        params.put("mobile",mobile);
        params.put("regtype",regtype);
        // secId is a fixed literal here, whereas getVerifySecretKey sends the mobile number under
        // the same key.
        params.put("secId","123456");
        return getNewStarObservable(params,String.class);
    }

    public static Observable<BaseModule<String>> getVerifySecretKey(String mobile){
        // The mobile number goes out as secId with etp set to hex, and the response body is parsed
        // as a String.
        Map<String , String> params = getGetMap("https://host.example/cme-sso-app/api/pfacc/sms-v",false);
        params.put("secId",mobile);
        params.put("etp", "hex");
        return getNewStarObservable(params,String.class);
    }

    /**
     * 获取多个地区数据
     * @param id
     */
    public static Observable<BaseModule<List<AreaBean>>> getAreaNameById(String id) {
        // A single id is sent, while the declared result is a list with AreaBean as the element
        // class; sessionid false keeps the session out.
        Map<String,String> params = getGetMap("/base/area/info",false);
        params.put("id",id);
        return getNewStarObservable(params,AreaBean.class);
    }

    /**
     * 头像上传
     *
     * @param fileType
     * @param filePath
     */
    public static Observable<String> uploadFile(String filePath, String fileType) {
        // The query string is joined by concatenation with no URL encoding, so the user id and the
        // coordinate value must already be valid in a query. maxNum is always 1 and code is a
        // fixed literal.
        String localFileUrl = CoreLib.BASE_FILE_URL + Methods.image_upload_cloud
                + "?" + "uid" + "=" + CoreLib.getCurrentUserId()+"&"
                + "code" + "=" + "305001"+"&"+"maxNum"+"="+1+ "&coordinate=" + CoreConstant.coordinate;

        MultipartBody.Part part = null;
        try {
            // RequestBody.create with a File streams the file when the request is written, not
            // here, so a missing file is not detected at this point. If any exception is thrown,
            // part stays null and that null part is still passed to uploadFile.
            final File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The raw file name is used in the form data. The other two overloads URL-encode it
            // with UTF-8 first.
            part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Api.newApiInstance is called with BASE_FILE_URL, not the Api.getInstance used by the
        // JSON requests. The full localFileUrl, query included, is passed to uploadFile.
        return Api.newApiInstance(CoreLib.BASE_FILE_URL)
                .getApiService()
                .uploadFile(localFileUrl, part);
    }

    public static Observable<String> uploadFile(String filePath, String fileType, StringBuffer stringBuffer) {
        // Same URL as the two-argument upload, except the coordinate comes from the caller's
        // StringBuffer, which must not be null because toString is called on it.
        String localFileUrl = CoreLib.BASE_FILE_URL + Methods.image_upload_cloud
                + "?" + "uid" + "=" + CoreLib.getCurrentUserId()+"&"
                + "code" + "=" + "305001"+"&"+"maxNum"+"="+1+ "&coordinate=" + stringBuffer.toString();

        MultipartBody.Part part = null;
        try {
            final File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // URLEncoder.encode turns spaces into + and non-ASCII characters into percent escapes.
            // A file named my file.txt is therefore sent as my+file.txt.
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(),"UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Api.newApiInstance(CoreLib.BASE_FILE_URL).getApiService().uploadFile(localFileUrl, part);
    }
    /**
     * 上传文件到各种云盘
     *
     * @param fileType
     * @param filePath
     */
    public static Observable<String> uploadFile(String filePath, String fileType, String code) {
        // The caller chooses code and fileType, and fileType is sent as fileTypeDetail. The
        // remaining query fields, uid, maxNum 1 and coordinate, match the other overloads.
        String localFileUrl = CoreLib.BASE_FILE_URL + Methods.image_upload_cloud
                + "?" + "uid" + "=" + CoreLib.getCurrentUserId()+"&"
                + "code" + "=" + code+"&"+"fileTypeDetail"+"="+fileType+"&"+"maxNum"+"="+1+ "&coordinate=" + CoreConstant.coordinate;

        MultipartBody.Part part = null;
        try {
            final File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Same encoded file name and form part as the StringBuffer overload; only the query
            // string differs.
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(),"UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Api.newApiInstance(CoreLib.BASE_FILE_URL)
                .getApiService()
                .uploadFile(localFileUrl, part);
    }


    //绑定设备
    public static Observable<BaseModule<List<MacInfo>>> isBindMac(String pfId, String deviceType, String userId){
        // sessionid true, so token and userId come from the session when set, before the caller's
        // values below are applied.
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/mac/whether-mac",true);
        // This replaces any pfId added by getGetMap. An empty argument therefore sends an empty
        // pfId rather than the current platform.
        params.put("pfId",TextUtils.isEmpty(pfId)?"":pfId);
        params.put("deviceType",deviceType);
        // userId is replaced only with a non-empty argument. Otherwise the session user id added
        // by getGetMap, if any, stays in the map.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        return getNewStarObservable(params, MacInfo.class);
    }

    public static Observable<BaseModule<Object>> bindMac(String userIdNames, String robotCode, String macAddress, String ipAddress, String deviceType, String isMac, String isIp){
        // Built as a GET map but sent as a POST: the full URL is read from the method entry and
        // passed as methodName before createObservableByPost removes it.
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/mac/insert-mac", true);
        // pfId is always the current platform here, even when CoreLib returns an empty value that
        // getGetMap would have skipped.
        params.put("pfId",CoreLib.getPlatformID());
        params.put("userIdNames",userIdNames);
        params.put("robotCode", robotCode);
        params.put("macAddress",macAddress);
        params.put("ipAddress",ipAddress);
        params.put("deviceType",deviceType);
        params.put("isMac",isMac);
        params.put("isIp",isIp);
        // deviceName comes from preferences under app1, with App1 as the default when nothing is
        // stored. The cast assumes the stored value is a String.
        params.put("deviceName", (String) SharedPreferencesUtil.getInstance().get("app1","App1"));
        return getNewPostStarObservable(params.get("method"),params,Object.class);
    }

    public static Observable<BaseModule<Object>> bindMac(String userIdNames, String robotCode, String macAddress, String ipAddress, String deviceType, String isMac, String isIp, String locateAddress, String locateLng, String locateLat, String locateRadius, String isLocate){
        // Same request as the shorter bindMac, plus the five locate fields, which are put exactly
        // as given.
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/mac/insert-mac", true);
        params.put("pfId",CoreLib.getPlatformID());
        params.put("userIdNames",userIdNames);
        params.put("robotCode",robotCode);
        params.put("macAddress",macAddress);
        params.put("ipAddress",ipAddress);
        params.put("deviceType",deviceType);
        params.put("isMac",isMac);
        params.put("isIp",isIp);
        params.put("locateAddress",locateAddress);
        params.put("locateLng",locateLng);
        params.put("locateLat",locateLat);
        params.put("locateRadius",locateRadius);
        params.put("isLocate",isLocate);
        params.put("deviceName", (String) SharedPreferencesUtil.getInstance().get("app1","App1"));
        return getNewPostStarObservable(params.get("method"),params,Object.class);
    }

    public static Observable<BaseModule<MacBindBean>> checkEquipment(String macAddress,String pfId,String is){
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/mac/checkmac",true);
        params.put("macAddress",macAddress);
        // pfId is replaced only when non-empty. Otherwise the current platform added by getGetMap,
        // if any, stays.
        if (!TextUtils.isEmpty(pfId)) {
            params.put("pfId",pfId);
        }
        // deviceType is fixed to mobile, and robotCode is the model of the device running the app.
        params.put("deviceType","mobile");
        params.put("robotCode", Build.MODEL);
        // The is argument travels unchanged under the key first.
        params.put("first",is);

         // Reads the bluetooth_name secure setting through the app context. A missing or empty
         // value falls back to Build.MODEL, so deviceName is at least the model name.
         String name= Settings.Secure.getString(CoreLib.getContext().getContentResolver(), "bluetooth_name");
        if (TextUtils.isEmpty(name)){
            name=Build.MODEL;
        }
        params.put("deviceName", name);
        // appId and userId are put explicitly from CoreLib; for userId this overwrites the session
        // value with the same source, and sends it even when empty.
        params.put("appId", CoreLib.getCurrentAppID());
        params.put("userId", CoreLib.getCurrentUserId());
        // shellType is set by the first build check that holds, in the order isWuYing, isZhiNeng,
        // isZhiSanBao; the earliest true check wins if several are true. A build matching none
        // sends an empty string.
        String shellType = "";
        if (CoreLib.isWuYing()) {
            shellType = "dorletec";
        } else if (CoreLib.isZhiNeng()){
            shellType = "sanbaoSmart";
        }else if (CoreLib.isZhiSanBao()){
            shellType = "odzid";
        }
        params.put("shellType",shellType);
        // Sent as a POST with an empty header map. The URL comes from the method entry still
        // present in params.
        return getNewPostStarWithHeaderObservable(params,null,MacBindBean.class);
    }


    /**
     * 获取多语言列表
     */
    public static Observable<BaseModule<String>> getLanguageList(String language, String pageLink) {
        // The response is parsed as a String. language defaults to Chinese, and pageLink is added
        // only when non-empty.
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/language/blanguage/getDataByLgg",true);
        params.put("language",TextUtils.isEmpty(language) ? "Chinese" : language);
        if (!TextUtils.isEmpty(pageLink)) {
            params.put("pageLink",pageLink);
        }
        return getNewStarObservable(params,String.class);
    }

    /**
     * 获取多语言类型列表
     */
    public static Observable<BaseModule<List<JsonObject>>> getUserLanguageTypeList() {
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/language/blanguage/getUserLgg",true);
        // pfId is put even when empty, replacing the conditional entry from getGetMap.
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,JsonObject.class);
    }

    /**
     * 设置用户语言类型
     */
    public static Observable<BaseModule<Object>> setUserLanguageTypeList(String type) {
        // The chosen type is sent as language together with the current platform; the response is
        // parsed as a plain Object.
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/language/blanguage/setUserLgg",true);
        params.put("language",type);
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,Object.class);
    }


    //左侧菜单栏
    public static Observable<BaseModule<List<FrameworkContentBean>>> getLeftMenuSubList(String userId,String verId,String ipp,boolean showall) {
        // The userId argument is sent as circleId and verId as appId. ipp becomes flowId only when
        // non-empty, and pfId is always the current platform.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenu.json",true);
        params.put("circleId",userId);
        params.put("appId",verId);
        if (!TextUtils.isEmpty(ipp)){
            params.put("flowId",ipp);
        }
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,FrameworkContentBean.class);
    }

    //左侧菜单栏(工作)
    public static Observable<BaseModule<List<FrameworkContentBean>>> getLeftMenuSubList_email(String userId,String verId,String ipp,boolean showall) {
        // Same parameters as getLeftMenuSubList, but sent to a different endpoint.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/work/iteam/api/selectClassifyCheckbox",true);
        params.put("circleId",userId);
        params.put("appId",verId);
        if (!TextUtils.isEmpty(ipp)){
            params.put("flowId",ipp);
        }
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,FrameworkContentBean.class);
    }
    public static Observable<BaseModule<UserHeadBean>> saveUserHeadPhoto(String url) {
        // A null or empty url becomes an empty avatar value before the map is built.
        if (TextUtils.isEmpty(url)) url="";
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl()+ "/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate",true);
        params.put("avatar", url);
        // createTime is the device clock in milliseconds at the moment the request is built, not
        // when it is sent.
        params.put("createTime", String.valueOf(System.currentTimeMillis()));
        // POST with no extra headers; the URL is read from the method entry.
        return getNewPostStarWithHeaderObservable(params,null,UserHeadBean.class);
    }

    public static Observable<BaseModule<UserHeadBean>> getUserHeadPhoto() {
        // Takes no parameters beyond the session fields; the response is a single UserHeadBean.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl()+"/esbserver/brushface/brushfacedata/brushFaceDataInfo",true);
        return getNewStarObservable(params,UserHeadBean.class);
    }
    //获取新的创建群组的群组类型
    public static Observable<BaseModule<List<NewGroupBean>>> getNewGroupList(String name, String type, String sourceType ,String circleType, String smallType, String newPageType){
        // Relative path, so getUrl prefixes PROJECT_NAME. cmsClient is fixed to yz. Each filter is
        // sent only when non-empty, with smallType under frames and newPageType under
        // proCircleType.
        Map<String,String> params = getGetMap("/group/get-group-bytype",true);
        params.put("cmsClient","yz");
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        if (!TextUtils.isEmpty(circleType)) {
            params.put("circleType", circleType);
        }
        if (!TextUtils.isEmpty(smallType)) {
            params.put("frames", smallType);
        }
        if (!TextUtils.isEmpty(newPageType)) {
            params.put("proCircleType", newPageType);
        }
        return getNewStarObservable(params,NewGroupBean.class);
    }

    //获取所有的平台信息
    public static Observable<BaseModule<List<HomePlatformBean>>> getAllHomePlatformData() {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/functionpoint/userzpfapp/getAllAppList", true);
        // productTypes is a fixed comma-separated list of six product codes. pfId is put
        // explicitly, so it is sent even when empty.
        params.put("productTypes","aasid,caasid,fspid,pceid,scgid,wzzid");
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,HomePlatformBean.class);
    }

    //获取所有选中的平台信息
    public static Observable<BaseModule<List<HomePlatformBean>>> getConfHomePlatformData(){
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/functionpoint/userzpfapp/getUserAppList", true);
        // Only the session fields and platform id are sent; the result is a list of
        // HomePlatformBean.
        return getNewStarObservable(params,HomePlatformBean.class);
    }

    //删除后右侧按钮集合
    public static Observable<BaseModule<Object>> getDelRightButtonList(String appId,String saveOrDel ,String buttonId){
        // The path contains a double slash, which is sent as written. accountSets carries the
        // current platform id.
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//tongji/worklist/buttonSavePermissByApp", true);
        params.put("appId",appId);
        params.put("saveOrDel",saveOrDel);
        params.put("buttonId",buttonId);
        params.put("accountSets",CoreLib.getPlatformID());
        return getNewStarObservable(params,Object.class);
    }


    public static Observable<BaseModule<List<HomePlatformBean>>> getWorkRightParentHandList(String appId, String intentCode) {
        // appId and intentCode go out as appId and types, under the session fields.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable//activity/appbutton/handButton",true);
        map.put("appId", appId);
        map.put("types", intentCode);

        return getNewStarObservable(map, HomePlatformBean.class);
    }
    /**
     * relationIds is sent as a single string. The request is a POST with no extra headers.
     */
    public static Observable<BaseModule<Object>> getSaveConfHomePlatformData(String relationIds) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/functionpoint/userzpfapp/saveApp", true);
        map.put("relationIds", relationIds);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<List<FrameworkContentBean>>> getFlowRightButtonData(String appId, String appFlowId, String flowId) {
        // appId becomes buttonId, and only when non-empty, while appFlowId becomes appId. The
        // argument names therefore do not match the keys sent.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("buttonId", appId);
        map.put("appId", appFlowId);
        map.put("flowId", flowId);

        return getNewStarObservable(map, FrameworkContentBean.class);
    }


    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightKeyList(String appId, String appFlowId, String flowId, String frameType) {
        // Same endpoint and argument mapping as getFlowRightButtonData, plus isTop fixed to 2 and
        // frameType sent as types. The result is parsed as RightHandButtonBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("buttonId", appId);
        map.put("appId", appFlowId);
        map.put("flowId", flowId);
        map.put("isTop", "2");
        map.put("types", frameType);

        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightKeyList(String appId, String appFlowId, String flowId, String frameType, String fromType) {
        // As the four-argument overload, plus fromType sent as frameType when non-empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("buttonId", appId);
        map.put("appId", appFlowId);
        map.put("flowId", flowId);
        map.put("isTop", "2");
        map.put("types", frameType);

        if (!TextUtils.isEmpty(fromType))
            map.put("frameType", fromType);

        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightButtonList(String appId, String flowId, String appFlowId,String isTop, String frameType) {
        // sessionid false, so no token or userId is sent. Here appId and appFlowId map to appId
        // and buttonId in that order. types is always present, empty when frameType is empty, and
        // pfId is put explicitly.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", false);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }else{
            map.put("types", "");
        }
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightButtonList(String appId, String flowId, String appFlowId,String isTop, String frameType,String fromType) {
        // Same parameters as the five-argument overload but sent to the isNextLevel endpoint.
        // frameType is always put with fromType, even when it is null.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/caasid/button/isNextLevel", false);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }else{
            map.put("types", "");
        }
        map.put("frameType", fromType);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowFastRightButtonList(String appId, String flowId, String appFlowId,String isTop, String frameType) {
        // Differs from getFlowRightButtonList's query by operateType 1 and the session fields. The
        // fast save and delete calls send the same operateType value.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }
        map.put("operateType", "1");
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getCommonTopMenuList(String appId, String flowId, String appFlowId,String isTop, String frameType) {
        // Like getFlowFastRightButtonList without operateType, and with pfId forced in.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp",true);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        map.put("pfId", CoreLib.getPlatformID());
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getMineNextRightButtonList(String parentId, String isTop,
                                                                                               boolean isMine) {
        // parentId is sent as appId and isTop as buttonId, with type fixed to 2.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/appbutton/findButton", true);
        map.put("type", "2");
        map.put("appId", parentId);
        map.put("buttonId", isTop);
        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    public static Observable<BaseModule<Object>> onSaveFlowRightButtonList(String appId, String appFlowId,String flowId, String isTop) {
        // POST through the header path. flowId is always present, empty when appFlowId is empty.
        // The flowId argument becomes buttonId and isTop becomes level.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/save",true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("flowId", appFlowId);
        else
            map.put("flowId","");
        map.put("buttonId", flowId);
        map.put("level", isTop);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<Object>> onSaveFastFlowRightButtonList(String appId, String appFlowId,String flowId, String isTop) {
        // Identical to onSaveFlowRightButtonList except for operateType 1, which matches the fast
        // list query.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/save",true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("flowId", appFlowId);
        else
            map.put("flowId","");
        map.put("buttonId", flowId);
        map.put("level", isTop);
        map.put("operateType", "1");
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<Object>> onDeleteFlowRightButtonList(String appId, String appFlowId, String flowId) {
        // Takes the same three identifiers as save, without level. There is no empty-string
        // fallback, so each value is put exactly as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/delete",true);
        map.put("appId", appId);
        map.put("flowId", appFlowId);
        map.put("buttonId", flowId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<Object>> onDeleteFastFlowRightButtonList(String appId, String appFlowId, String flowId) {
        // Fast counterpart of onDeleteFlowRightButtonList, again with operateType 1.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/delete", true);
        map.put("appId", appId);
        map.put("flowId", appFlowId);
        map.put("buttonId", flowId);
        map.put("operateType", "1");
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<Object>> onSaveOrDelfastButton(String appId, String isShow){
        // The appId argument becomes flowId, and isShow is passed through, as a POST with no extra
        // headers.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/api/process/updata/flow/show", true);
        map.put("flowId", appId);
        map.put("isShow", isShow);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> getHomePlatformFlowData(String appId, String flowId) {
        // appId is sent only when non-empty; flowId is always put.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/flowinfo/bsysflownode/getFlowList", true);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);

        return getNewStarObservable(map, FrameworkContentBean.class);
    }


    public static Observable<BaseModule<List<NewGroupBean>>> getUserListByCircleRole() {
        // Sends the session fields and current platform; the result is a list of NewGroupBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/circlerole/api/getCircleRoleByUserId", true);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, NewGroupBean.class);
    }


    public static Observable<BaseModule<List<BaseFrameBean>>> getBaseFrameList(String typed){
        // sessionid false, and the request uses TimeOutApi with timeouts 5 and 3. types is fixed
        // to appClient and typed is sent as appId.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/api/webapp/get/selected/data.json", false);
        map.put("appId", typed);
        map.put("types", "appClient");

        return getNewStarObservable(map, BaseFrameBean.class, 5, 3);
    }


    public static Observable<BaseModule<List<GroupTypeAndGroupBean>>> getGroupTypeAndGroupList(String groupType) {
        // groupType is sent as classifyType together with the current platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/circlerole/api/getCircleByClassifyTypeAndUserId", true);
        map.put("classifyType", groupType);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupTypeAndGroupBean.class);
    }


    public static Observable<BaseModule<List<GroupTypeAndGroupBean>>> getSanBaoCircleList() {
        // Only the session fields and platform id from getGetMap are sent.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/circlerole/api/getCircleByUserId",true);
        return getNewStarObservable(map, GroupTypeAndGroupBean.class);
    }


    public static Observable<BaseModule<InfinitudeResultBean>> getFlowNodeList(String appId, String appFlowId, String parentFlowId,
                                                                               String toolType, String dataType, String groupKey,
                                                                               String parentId) {
        // sessionid false, yet userId and token are then put explicitly. Both keys are therefore
        // sent even when the session is empty, unlike getGetMap, which skips empty values.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/aassid/platform/choice/GetFlowNodeList", false);
        map.put("userId", CoreLib.getCurrentUserId());
        // appId is sent only when non-empty; parentId goes out as circleId and the other arguments
        // under their own names.
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("appFlowId", appFlowId);
        map.put("parentFlowId", parentFlowId);
        map.put("toolType", toolType);
        map.put("dataType", dataType);
        map.put("groupKey", groupKey);
        map.put("circleId", parentId);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("token",CoreLib.getSession());
        return getNewStarObservable(map, InfinitudeResultBean.class);
    }


    public static Observable<BaseModule<List<String>>> getSelectBuyState(){
        // Session fields only; the result is a list of Strings.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/oqmid-pay-tool-web/pay/priceadjust/selectBuyState",true);
        return getNewStarObservable(map, String.class);
    }



    public static Observable<BaseModule<Object>> saveUserAppFlow(final String circleId, final String toolType,
                                                                 final String dataType, final String infinitudeResultBeanList,
                                                                 final String appFlowLongKey, final String webAppId, final String groupKey, final String parentId) {
        // The list argument is a string that is already serialised, sent under list.
        // appFlowLongKey goes out as dataSource, groupKey as groupkey, and parentId defaults to an
        // empty string.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/aassid/platform/choice/SaveUserAppFlowList", true);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("circleId", circleId);
        map.put("toolType", toolType);
        map.put("dataType", dataType);
        map.put("list", infinitudeResultBeanList);
        if (!TextUtils.isEmpty(webAppId))
            map.put("appId", webAppId);
        map.put("dataSource",appFlowLongKey);
        map.put("groupkey",groupKey);
        map.put("parentId",TextUtils.isEmpty(parentId) ? "" : parentId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }


    public static Observable<BaseModule<PlatformPriceBean>> getPlatformPrice(String appId) {
        // sessionid false: only appId and the platform id are sent.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/business/app/select-app-money", false);
        map.put("appId", appId);
        return getNewStarObservable(map, PlatformPriceBean.class);
    }


    public static Observable<BaseModule<Object>> addBuyCar(String arraysStr) {
        // arraysStr goes out whole as arrs, in a POST with no headers and no session fields.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/oqmid-pay-tool-web/pay/shoppingcart/save", false);
        map.put("arrs", arraysStr);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<List<RightKeyCircleBean>>> getRightKeyCircleList(String circleType) {
        // appType carries the current app id, while circleType comes from the caller.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/role/relationAPI/api/getAllManageCircle.json", true);
        map.put("circleType", circleType);
        map.put("appType", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, RightKeyCircleBean.class);
    }




    public static Observable<BaseModule<Object>> delPlatformRightKey(String appId, String buttonId) {
        // POST with no extra headers, carrying the app and button ids.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/delete/appButton", true);
        map.put("appId", appId);
        map.put("buttonId", buttonId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<Object>> configRightKeyDataFormPlatform(String appId, String buttonId, String pfId, String level) {
        // appId is fixed to YJTYPT, and the caller's appId is sent as resourceAppId. pfId is the
        // caller's and replaces the current platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/sync/button/data", true);
        map.put("appId", "YJTYPT");
        map.put("resourceAppId", appId);
        map.put("buttonId", buttonId);
        map.put("pfId", pfId);
        map.put("level", level);
        return getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<List<RightHandButtonBean>>> getTopAppButton(String typed, String appId, String userId,String unlogin) {
        // typed becomes appId and the appId argument becomes isTop. types falls back to an empty
        // string, userId is replaced only when non-empty, and buttonId is always empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/caasid/button/findAppButton",true);
        map.put("appId", typed);
        map.put("isTop", appId);
        if (!TextUtils.isEmpty(unlogin)) {
            map.put("types", unlogin);
        }else{
            map.put("types", "");
        }
        if (!TextUtils.isEmpty(userId))
            map.put("userId", userId);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("buttonId", "");
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<RightHandButtonBean>>> getTopAppButton(String typed, String appId, String userId, String unlogin, String roleId, String buttonId) {
        // Extends the four-argument form by sending roleId as frameType and a caller-chosen
        // buttonId, which is empty when not given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/caasid/button/findAppButton",true);
        map.put("appId", typed);
        map.put("isTop", appId);
        if (!TextUtils.isEmpty(unlogin)) {
            map.put("types", unlogin);
        }else{
            map.put("types", "");
        }
        if (!TextUtils.isEmpty(userId))
            map.put("userId", userId);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("frameType", roleId);
        if (!TextUtils.isEmpty(buttonId))
            map.put("buttonId", buttonId);
        else
            map.put("buttonId","");
        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    public static Observable<BaseModule<List<RightHandButtonBean>>> getPriorityButton(String typed, String prop1, String userId) {
        // typed goes out as appId, prop1 as flowId and userId as type.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/api/webapp/quote/getPriorityButton",true);
        map.put("appId", typed);
        map.put("flowId", prop1);
        map.put("type", userId);
        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> getOrgAndCircleByClassify() {
        // pcode root asks for the top level. getOrgAndCircleByClassifyNext queries the same
        // endpoint keyed by classifyRoleId instead of pcode.
        Map<String, String> map1 = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/role/relationAPI/api/getOrgAndCircleByClassify", true);
        map1.put("pcode", "root");
        return getNewStarObservable(map1, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<List<FrameworkContentBean>>> getOrgAndCircleByClassifyNext(String circleRoleId) {
        // Same endpoint as getOrgAndCircleByClassify, with classifyRoleId in place of pcode.
        Map<String, String> map1 = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/role/relationAPI/api/getOrgAndCircleByClassify", true);
        map1.put("classifyRoleId", circleRoleId);
        return getNewStarObservable(map1, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<List<AllCircleBean>>> getManageCircle() {
        // circleType is fixed to manageCircle. getManageCircleNext adds classifyRoleId to the same
        // query.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/getUserCircle.json", true);
        map.put("circleType", "manageCircle");
        map.put("appType", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, AllCircleBean.class);
    }

    public static Observable<BaseModule<List<AllCircleBean>>> getManageCircleNext(String circleRoleId) {
        // As getManageCircle, plus classifyRoleId.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/getUserCircle.json", true);
        map.put("classifyRoleId", circleRoleId);
        map.put("circleType", "manageCircle");
        map.put("appType", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, AllCircleBean.class);
    }


    public static Observable<BaseModule<List<AllCircleBean>>> getAllManageCircle(String circleType) {
        // appType and pfId come from CoreConstant.OrganizeTypes, not from the current session's
        // app and platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                + "/acnid-project-approve/role/relationAPI/api/getAllManageCircle.json", true);
        map.put("circleType", circleType);
        map.put("appType", CoreConstant.OrganizeTypes.appId);
        map.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(map, AllCircleBean.class);
    }


    public static Observable<BaseModule<List<OrganizationInfo>>> getAllOrganizationInfo(String roleId) {
        // appId and pfId are likewise taken from CoreConstant.OrganizeTypes, replacing the session
        // platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/bsysrole/api/user/getRoleUserListByRoleId", true);
        map.put("appId", CoreConstant.OrganizeTypes.appId);
        map.put("pfId", CoreConstant.OrganizeTypes.pfId);
        map.put("roleId", roleId);
        return getNewStarObservable(map, OrganizationInfo.class);
    }

    // Each request builder assembles a parameter map for one backend endpoint and returns an observable for it.
    /***
     * 	批量添加 或者 批量删除
     * @param isDelOrAdd
     * @param dataId
     * @param checkTypeId
     * @return
     */
    public static Observable<BaseModule<Object>> onOrganizationAddOrDel(boolean isDelOrAdd, String dataId, String checkTypeId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/commonchooseUser/api/batchRomoveOrSaveUserIdForApp", true);
        // true adds users: isExists is noExists and the ids go in userIdsArr. false removes them:
        // isExists is isExists and the ids go in removeUserIdsArr. Only one id key is sent.
        if (isDelOrAdd) {
            map.put("isExists", "noExists");  //添加
            map.put("userIdsArr", checkTypeId);
        } else {
            map.put("isExists", "isExists");
            map.put("removeUserIdsArr", checkTypeId);  //删除
        }

        map.put("dataId", dataId);
        // dataId is always sent, and the request is a POST with no extra headers.
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 更新圈子
     *
     * @param circleId
     * @param check_type
     * @return
     */
    public static Observable<BaseModule<Object>> updateCircleState(String circleId, String check_type) {
        // The double slash in the path is sent as written. The parse class is AllCircleBean while
        // the declared type is BaseModule<Object>; the raw Class parameter permits this.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//bsyst/updateCheckType", true);
        params.put("circleId", circleId);
        params.put("checkType", check_type);
        return getNewStarObservable(params, AllCircleBean.class);
    }

    /**
     * 批量更新圈子
     *
     * @param added_circleId   添加的圈子
     * @param removed_circleId 删除的圈子
     * @return
     */
    public static Observable<BaseModule<Object>> updateCirclesState(String added_circleId, String removed_circleId) {
        // Both id strings are sent even when empty. The parse class is again AllCircleBean under
        // an Object result.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateCirclesCheckType", true);
        params.put("addCircleIds", added_circleId);
        params.put("delCircleIds", removed_circleId);
        return getNewStarObservable(params, AllCircleBean.class);
    }


    /**
     * 对话列表搜索更新圈子
     * @param addCirIds
     * @param delCirIds
     * @return
     */
    public static Observable<BaseModule<Object>> updateConvCheckedCircleStateBySubmit(String addCirIds, String delCirIds) {
        // Another doubled slash. The request is a POST, with the URL read from the method entry
        // before removal.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid//platform/choice/UpdateCirclesShowType", true);
        params.put("addCircleIds", addCirIds);
        params.put("delCircleIds", delCirIds);
        return getNewPostStarObservable(params.get("method"), params, Object.class);
    }


    /**
     * 获取管理员用户信息
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<String>> getRollUserListByAppId(String appId) {
        // The response is parsed as a single String.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserListByAppId.json", true);
        params.put("appId", appId);
        return getNewStarObservable(params, String.class);
    }


    /**
     * 公用权限内容获取
     *
     * @param types
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonBean>> getTopZnMenuList(String types) {
        // appId and initialAppId both take platformAppId, and isTop is fixed to 1.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);
        params.put("appId", CoreConstant.RightKeyTypes.platformAppId);
        params.put("initialAppId", CoreConstant.RightKeyTypes.platformAppId);
        params.put("types", types);
        params.put("isTop", "1");
        return getNewStarObservable(params, NewRightHandButtonBean.class);
    }

    /**
     * 汉堡包：公用权限内容获取
     *
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonBean>> getFirstRightButtonList(String type, String types, String blockId, String frameType) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);

        // frameType 1 selects pullAddAppId and 2 selects platformAppId, for both appId and
        // initialAppId. Any other value sends neither key.
        if (TextUtils.equals(frameType, "1")) {
            params.put("appId", CoreConstant.RightKeyTypes.pullAddAppId);
            params.put("initialAppId", CoreConstant.RightKeyTypes.pullAddAppId);
        } else if (TextUtils.equals(frameType, "2")) {
            params.put("appId", CoreConstant.RightKeyTypes.platformAppId);
            params.put("initialAppId", CoreConstant.RightKeyTypes.platformAppId);
        }
        params.put("type", type);
        // types and blockId are sent only when non-empty, with blockId under buttonId.
        if (!TextUtils.isEmpty(types))
            params.put("types", types);
        if (!TextUtils.isEmpty(blockId))
            params.put("buttonId", blockId);



        return getNewStarObservable(params, NewRightHandButtonBean.class);
    }


    /**
     * 获取子功能各个模块按钮内容
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPlatFormAppButton(String appId, String isTop, String types, String appButtonId) {
        // The types argument goes out as buttonId and appButtonId as types. types is an empty
        // string when appButtonId is empty.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        params.put("appId", appId);
        params.put("isTop", isTop);
        params.put("buttonId", types);
        if (!TextUtils.isEmpty(appButtonId))
            params.put("types", appButtonId);
        else
            params.put("types", "");
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, RightHandButtonBean.class);
    }

    /**
     * 获取子功能各个模块按钮内容
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPlatFormAppButton(String appId, String isTop, String types, String appButtonId, String frameType) {
        // As the four-argument overload, plus frameType when non-empty.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        params.put("appId", appId);
        params.put("isTop", isTop);
        params.put("buttonId", types);
        if (!TextUtils.isEmpty(appButtonId))
            params.put("types", appButtonId);
        else
            params.put("types", "");
        params.put("pfId", CoreLib.getPlatformID());
        if (!TextUtils.isEmpty(frameType))
            params.put("frameType", frameType);
        return getNewStarObservable(params, RightHandButtonBean.class);
    }

    /**
     * 获取子功能各个模块按钮内容
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPlatFormAppButton(String appId, String isTop, String types) {
        // This three-argument form sends no types key. It fixes type to 2 and adds the current
        // user and platform explicitly.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        params.put("appId", appId);
        params.put("isTop", isTop);
        params.put("buttonId", types);
        params.put("type", "2");
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, RightHandButtonBean.class);
    }


    /**
     * 获取新版固定内容
     *
     * @param appId
     * @param type
     * @param blockId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPriorityButtonAppButton(String appId, String type, String blockId) {
        // blockId is put as given, even when null.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/getPriorityButton", true);
        params.put("appId", appId);
        params.put("type", type);
        params.put("blockId", blockId);
        return getNewStarObservable(params, RightHandButtonBean.class);
    }


    /**
     * 待我处理的汉堡Block权限点
     *
     * @param blockId
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonWrapper>> getMineNext(String blockId) {
        // Always uses pullAddAppId. blockId becomes buttonId only when non-empty. The result is a
        // single NewRightHandButtonWrapper, not a list.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);
        params.put("appId", CoreConstant.RightKeyTypes.pullAddAppId);
        params.put("initialAppId", CoreConstant.RightKeyTypes.pullAddAppId);
        if (!TextUtils.isEmpty(blockId))
            params.put("buttonId", blockId);
        return getNewStarObservable(params, NewRightHandButtonWrapper.class);
    }


    /**
     * 获取所有平台
     *
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectPlatform(String pfid) {
        // The user/app endpoint with types 2 and the caller's pfid.
        // getMovedesktopSelectPlatformOne uses types 6 with appId, and
        // getNewMovedesktopSelectPlatform uses types 6 with pfId.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/user/app", true);
        params.put("pfId", pfid);
        params.put("types", "2");
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 首添--获取所有app子功能
     *
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectPlatformOne(String appId) {
        // types 6 with the caller's appId on the same endpoint.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/user/app", true);
        params.put("appId", appId);
        params.put("types", "6");
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 获取app首页活动--流程
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectflow(String appId) {
        // type is fixed to 1 for the app's flows.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/all/flow", true);
        params.put("appId", appId);
        params.put("type", "1");
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 获取用户信息
     *
     * @param pfId
     * @return
     */
    public static Observable<BaseModule<MoveDesktopPeopleBean>> getMovedesktopSelectPeople(String pfId) {
        // The pfId argument is sent as appId, or an empty string when missing. roleType is a fixed
        // comma-separated list of six values.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserInfoListByAppId", true);
        if (!TextUtils.isEmpty(pfId))
            params.put("appId", pfId);
        else
            params.put("appId", "");
        params.put("roleType", "1,2,3,4,5,6");
        return getNewStarObservable(params, MoveDesktopPeopleBean.class);
    }

    /**
     * 获取行业
     *
     * @param appId
     * @param flowId
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectpjt(String appId, String flowId) {
        // appId and flowId are put as given.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/flow/profession", true);
        params.put("appId", appId);
        params.put("flowId", flowId);
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 获取流程块
     *
     * @param professionId
     * @param flowId
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopFlowLump(String professionId, String flowId) {
        // professionId defaults to an empty string, so the key is always present.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/flow/block", true);
        if (!TextUtils.isEmpty(professionId))
            params.put("professionId", professionId);
        else
            params.put("professionId", "");
        params.put("flowId", flowId);
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }


    /**
     * 三个标签的
     *
     * @param blockId
     * @return
     */
    public static Observable<BaseModule<MoveDesktopThreeLabelBean>> getMovedesktopSelectThreeLabel(String blockId) {
        // blockId is put as given; the result is a single MoveDesktopThreeLabelBean.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/business/standard/standardInfoClassified.json", true);
        params.put("blockId", blockId);
        return getNewStarObservable(params, MoveDesktopThreeLabelBean.class);
    }

    /**
     * @param appId
     * @param appName
     * @param flowId
     * @param flowName
     * @param blockId
     * @param blockName
     * @param sceneId
     * @param professionId
     * @param professionName
     * @param description
     * @param handleTime
     * @param createUserId
     * @param sendUserId
     * @param priority
     * @param circleId
     * @param receiveUserId
     * @param ccUserId
     * @param desktopType
     * @param isCarry
     * @param sourceId
     * @return
     */
    public static Observable<BaseModule<Object>> getMovedesktopSelectThreeSave(String appId, String appName, String flowId,
                                                                               String flowName, String blockId, String blockName, String sceneId,
                                                                               String professionId, String professionName, String description,
                                                                               String handleTime, String createUserId, String sendUserId,
                                                                               String priority, String circleId, String receiveUserId,
                                                                               String ccUserId, String desktopType, String isCarry,String sourceId) {
        // sessionid false, so no token or session userId is sent. Identity arrives only through
        // createUserId, sendUserId and receiveUserId.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/save", false);
        params.put("appId", appId);
        params.put("appName", appName);
        params.put("flowId", flowId);
        params.put("flowName", flowName);
        // The optional ids are sent as empty strings so their keys are always present. The
        // exception is sourceId, which is left out when empty.
        if (!TextUtils.isEmpty(blockId))
            params.put("blockId", blockId);
        else
            params.put("blockId", "");
        if (!TextUtils.isEmpty(blockName))
            params.put("blockName", blockName);
        else
            params.put("blockName", "");
        if (!TextUtils.isEmpty(sceneId))
            params.put("sceneId", sceneId);
        else
            params.put("sceneId", "");
        if (!TextUtils.isEmpty(professionId))
            params.put("professionId", professionId);
        else
            params.put("professionId", "");
        params.put("professionName", professionName);
        params.put("description", description);
        params.put("handleTime", handleTime);
        params.put("createUserId", createUserId);
        params.put("sendUserId", sendUserId);
        params.put("priority", priority);
        if (!TextUtils.isEmpty(circleId))
            params.put("circleId", circleId);
        else
            params.put("circleId", "");
        params.put("receiveUserId", receiveUserId);
        if (!TextUtils.isEmpty(ccUserId))
            params.put("ccUserId", ccUserId);
        else
            params.put("ccUserId", "");
        params.put("desktopType", desktopType);
        params.put("isCarry", isCarry);
        if (!TextUtils.isEmpty(sourceId))
            params.put("sourceId", sourceId);
        // POST with no extra headers; the URL comes from the method entry.
        return getNewPostStarWithHeaderObservable(params, null, Object.class);
    }

    /**
     * 根据事件桌面I查询自定义事件详情
     *
     * @param id
     * @return
     */
    public static Observable<BaseModule<MoveDesktopAcceptSearchNewsBean>> getMovedesktopSearchNews(String id) {
        // sessionid false; only the id and, if set, the platform id.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/info", false);
        params.put("id", id);
        return getNewStarObservable(params, MoveDesktopAcceptSearchNewsBean.class);
    }

    /**
     * 根据事件桌面I完成自定义事件
     *
     * @param id
     * @param reply
     * @param receiveUserId
     * @param status
     * @param ccUserId
     * @return
     */
    public static Observable<BaseModule<Object>> getMovedesktopTranspond(String id, String reply, String receiveUserId, String status, String ccUserId) {
        // receiveUserId and ccUserId default to empty strings. sendUserId is always the current
        // user, whatever the caller passes.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/finish", false);
        params.put("id", id);
        params.put("reply", reply);
        if (!TextUtils.isEmpty(receiveUserId))
            params.put("receiveUserId", receiveUserId);
        else
            params.put("receiveUserId", "");
        params.put("status", status);
        if (!TextUtils.isEmpty(ccUserId))
            params.put("ccUserId", ccUserId);
        else
            params.put("ccUserId", "");
        params.put("sendUserId", CoreLib.getCurrentUserId());
        return getNewPostStarWithHeaderObservable(params, null, Object.class);
    }


    /**
     * 获取会议列表
     *
     * @return
     */
    public static Observable<BaseModule<MeetingBean>> getMeetingList() {
        // Session fields only; the result is one MeetingBean.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/meeting-data", true);
        return getNewStarObservable(params, MeetingBean.class);
    }

    /**
     * 获取会议室列表
     *
     * @param meetingId
     * @return
     */
    public static Observable<BaseModule<List<String>>> getMeetingRoomList(String meetingId) {
        // The result is a list of Strings.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/im/meeting/getMeetingPlace", true);
        params.put("meetingId", meetingId);
        return getNewStarObservable(params, String.class);
    }

    /**
     * 内容显示隐藏 ---其它
     *
     * @param dataIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setCustomXiaLaNewSelect(String dataIds, boolean isAdd) {
        // showType is 1 when isAdd and 0 otherwise.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateOtherShowType", true);
        params.put("dataId", dataIds);
        params.put("showType", isAdd ? "1" : "0");
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 内容显示隐藏 ---平台
     *
     * @param appid
     * @param userIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setWorkXiaLaSelect(String appid, String userIds, boolean isAdd) {
        // The appid argument becomes circleId. UserAppflowId, with a capital U, is sent only when
        // userIds is non-empty.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/CompleteUpdateUserAppFlow", true);
        if (!TextUtils.isEmpty(userIds))
            params.put("UserAppflowId", userIds);
        params.put("circleId", appid);
        params.put("showType", isAdd ? "1" : "0");
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 内容显示隐藏 ---平台
     *
     * @param dataIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setWorkXiaLaNewSelect(String dataIds, String workType, boolean isAdd) {
        // del is the inverse of isAdd: adding sends del 0, removing sends del 1.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/setAppIdWork", true);
        params.put("appId", dataIds);
        params.put("types", workType);
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("del", isAdd ? "0" : "1");
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 内容显示隐藏 ---平台
     *
     * @param dataIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setWorkXiaLaNewSelectNew(String dataIds, boolean isAdd) {
        // The ids go under addDataIds or delDataIds, never both.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/UpdateBottomShowType", true);
        if (isAdd)
            params.put("addDataIds", dataIds);
        else
            params.put("delDataIds", dataIds);

        params.put("userId", CoreLib.getCurrentUserId());
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 获取所有好友分组标签
     *
     * @param types
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<OrganizationModel>>> getFriendTags(String types, String userId) {
        // The current platform, types and userId are all put explicitly.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/bsysorgroleclassifyAPI/api/getOrgNameByUserId", true);
        params.put("pfId", CoreLib.getPlatformID());
        params.put("types", types);
        params.put("userId", userId);
        return getNewStarObservable(params, OrganizationModel.class);
    }

    /**
     * 获取平台好友组
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getPlatformFriendTags(String type, String userId) {
        // pfId from CoreConstant.OrganizeTypes replaces the current platform, and type is sent as
        // roleType.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取基础信息标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<JsonObject>> getUserInfoTags(String type, String userId) {
        // The result is parsed as one JsonObject, so its field layout is left to the caller.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectUserMessage", true);
        params.put("userType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, JsonObject.class);
    }


    /**
     * 获取组织标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getOrgTags(String type, String userId) {
        // Same key layout as getPlatformFriendTags, with the OrganizeTypes pfId.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectOrganizationalTabApp", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取产品数据标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getProductDataTags(String type, String userId) {
        // Same key layout, with the OrganizeTypes pfId.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectProductDataApp", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取六级组织
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getSixLevelTags(String type, String userId) {
        // Same key layout, with the OrganizeTypes pfId.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectRoleByUser", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取场景标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getSceneTags(String type, String userId) {
        // Same endpoint and keys as getPlatformFriendTags apart from the doubled slash, which is
        // sent as written.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    public static Observable<BaseModule<List<RightKeyCircleBean>>> getCircleListByType(String type) {
        // appType is the current app, and circleType and pfId are put explicitly.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/getUserCircle.json", true);
        params.put("appType", CoreLib.getCurrentAppID());
        params.put("circleType", type);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, RightKeyCircleBean.class);
    }


    // HTTP helper: static methods that build request parameter maps and return observables
    // for the app's remote endpoints.
    public static Observable<BaseModule<List<AllCircleBean>>> getCheckCircleList() {
        // The path is split across two literals, and they join with a double slash.
        return getNewStarObservable(getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/" +
                "/bsyst/app-selectCircleByUserId", true), AllCircleBean.class);
    }

    public static Observable<BaseModule<List<AllCircleBean>>> getOrganizeList() {
        // circleType is fixed to orgCircle.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/" +
                "role/relationAPI/api/getUserCircle.json", true);
        map.put("appType", CoreLib.getCurrentAppID());
        map.put("circleType", "orgCircle");
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, AllCircleBean.class);
    }

    public static Observable<BaseModule<List<RightKeyCircleBean>>> getCircleListByAll(String types) {
        // userId is put again from CoreLib, so it is sent even when empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/" +
                "role/relationAPI/api/getUserManageCircle.json", true);
        map.put("appType", CoreLib.getCurrentAppID());
        map.put("circleType", types);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("userId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, RightKeyCircleBean.class);
    }

    public static Observable<BaseModule<FlowingRecordBean>> getContentTypesRecordList(String selectPermissionCases, int pageNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        //禁止发言，多选，用逗号隔开。
        map.put("contentTypes", selectPermissionCases);
        //只查询发言 5 禁止发言 13 解除禁言 14 全部禁言 15 解除全部禁言 16
        map.put("msgType", "5");
        // Asks for the first index with a page of 10; pageNum is the caller's page.
        map.put("index", "1");
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(pageNum));
        // Uses TimeOutApi with timeouts 30 and 50, the longest pair in this class.
        return getNewStarObservable(map, FlowingRecordBean.class, 30, 50);
    }

    public static Observable<BaseModule<FlowingRecordBean>> getChatStatus(String groupId, String selectPermissionCases) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        //传0是禁止发言，多选，用逗号隔开。
        map.put("contentTypes", selectPermissionCases);
        // msgType 3, a page of 3 and the group id as content; timeouts of 3 and 3.
        map.put("msgType", "3");
        map.put("pageSize", "3");
        map.put("content", groupId);
        return getNewStarObservable(map, FlowingRecordBean.class, 3, 3);

    }

    public static Observable<BaseModule<FriendListDataBean>> getFriendList(String currentUserId) {
        // The user is identified by the session userId that getGetMap adds; appId and pfId are the
        // current ones.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/user/identity/app/getSmartPerson.json", true);
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, FriendListDataBean.class);
    }

    public static Observable<BaseModule<Object>> onSaveSelectGroup(String appId, String circleId) {
        // The appId argument goes out as orgManageType. The request is a POST with no extra
        // headers.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve//bsys/circlerole/api/updataBusiness", true);
        map.put("orgManageType", appId);
        map.put("circleId", circleId);
        map.put("pfId",CoreLib.getPlatformID());
        return getNewPostStarWithHeaderObservable(map, null, Object.class);

    }

    public static Observable<BaseModule<GroupInfo>> getGroupInfo(String groupId) {
        // Relative path, resolved with PROJECT_NAME by getUrl.
        Map<String, String> hashMap = getGetMap("/group/query-group-details", true);
        hashMap.put("groupId", groupId);
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, GroupInfo.class);
    }

    public static Observable<BaseModule<Object>> unBindUmengPush(String currentUserId) {
        // Relative path. type android and app 1 are fixed. The stored device token is read from
        // preferences under a key formed by appending the digit 1 to its base name.
        Map<String, String> hashMap = getGetMap("/app/un-bound-push", true);
        hashMap.put("sendId", currentUserId);
        hashMap.put("type", "android");
        hashMap.put("umengKey", SharedPreferencesUtil.getInstance().get("umeng_device_token" + 1));
        hashMap.put("app", "1");
        LogUtils.i(hashMap.toString());
        return getNewStarObservable(hashMap, Object.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> getOrganizationFlowList() {
        // Relative path with types userFlow and the current platform. saveOrganizationFlowList
        // sends back the same types value.
        Map<String, String> hashMap = getGetMap("/zciid-deliverable/api/webapp/get/user/flow", true);
        hashMap.put("types", "userFlow");
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<Object>> saveOrganizationFlowList(String flowChecks) {
        // Relative path that pairs with getOrganizationFlowList.
        Map<String, String> hashMap = getGetMap("/zciid-deliverable/api/webapp/save/user/flow", true);
        hashMap.put("types", "userFlow");
        //flowIds 传送流程id，拼接起来,隔开
        hashMap.put("flowIds", flowChecks);
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, Object.class);
    }

    public static Observable<BaseModule<List<BaseFrameBean>>> getLookBroadConfigList(String appId) {
        // Timeouts 5 and 3 and no session fields, like getBaseFrameList.
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getfloorlist", false);
        hashMap.put("appId", appId);
        return getNewStarObservable(hashMap, BaseFrameBean.class, 5, 3);
    }

    public static Observable<BaseModule<FriendList>> setDelFriend(String userId, String deleteUserId) {
        // Sent as a GET on the session; the result is a FriendList.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/user/identity/app/deleteUserIdentByUserIdAndAppId", true);
        //被删除的用户ID
        map.put("userId", userId);
        //当前用户id
        map.put("currentUserId", CoreLib.getCurrentUserId());
        //appId
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, FriendList.class);
    }

    public static Observable<BaseModule<FriendList>> setNewDelFriend(String circleId, String userId) {
        // Both ids are put as given, with the session fields from getGetMap.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/commonchooseUser/api/deleteCircleUser", true);
        //圈子ID
        map.put("circleId", circleId);
        //用户ID
        map.put("userId", userId);
        return getNewStarObservable(map, FriendList.class);
    }

    public static Observable<BaseModule<List<FrameworkContentBean>>> getGetBusinessCommunication(String listType) {
        // The caller's listType and the current platform are sent.
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/app/businessBoard", true);
        //0 我的列表 1 全部列表
        hashMap.put("listType", listType);
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }



    public static Observable<BaseModule<List<FrameworkContentBean>>> GetProjectRole(String TypeText) {
        // dataType is fixed to 2, and roleType comes from the caller.
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole.json", true);
        //项目 1 角色 2
        hashMap.put("roleType", TypeText);
        //6个角色 2
        hashMap.put("dataType", "2");
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }

    //buyOrGivenApp 商城
    public static Observable<BaseModule<List<GeneralManagementBean>>> GetBuyOrGivenApp() {
        // userId and pfId are put again explicitly, so they are present even when empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/buyOrGivenApp.json", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GeneralManagementBean.class);

    }

    public static Observable<BaseModule<List<GeneralManagementBean>>> GetOptimizationSelectList() {
        // appId carries the current user id, which matches SaveOrDeleteOptimization storing under
        // the same key.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/get/selected/flow/data.json", true);
        //choose
        map.put("types", "choose");
        map.put("appId", CoreLib.getCurrentUserId());
        return getNewStarObservable(map, GeneralManagementBean.class);
    }

    //新加入快速流程功能（根据 appId,按钮id，flowId,按钮typs)
    public static Observable<BaseModule<List<RightHandButtonBean>>> getGeneralNewFlowRightKeyList(String selectButtonId, String appId, String flowId, String types, String isTop) {
        // sessionid false, then token is put explicitly, so it is sent even when empty and no
        // userId is sent. appId is fixed.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", false);
        if (TextUtils.equals("2", isTop)) {
            //查询子节点,需要传父结点的buttonId
            map.put("buttonId", selectButtonId);
        }
        map.put("token", CoreLib.getSession());
        //appId to do
        map.put("appId", "yjtypt");
        //是否查询父节点
        map.put("isTop", isTop);
        //平台id
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    //我的拥有的列表（商城上架和被赠送的应用）
    public static Observable<BaseModule<List<GeneralManagementBean>>> GetRightGivenApp() {
        // Current user, platform and app are each put explicitly.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/apps/api/apps", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, GeneralManagementBean.class);
    }

    //保存流程管理列表
    public static Observable<BaseModule<Object>> SaveOrDeleteOptimization(String AppId, String CollectID, String FLowIds, String params) {
        // All five values travel on a GET, with typesNumber taken as a string from the caller.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/save/flow/data.json", true);
        //选取
        map.put("selectflowId", AppId);
        //图标存储的ID（和之前的getselect字段是相同的）
        map.put("flowName", CollectID);
        //当前用户的应用id
        map.put("appId", CoreLib.getCurrentUserId());
        //存储类型  choose 选中存储 store应用保存，系统只能保存一条，提供获取列表api直接获取
        map.put("types", "choose");
        //数量（每次5条为单位，新增进来为减 ，-右滑直接为1，+左滑，发送数字代码自己加一）
        map.put("typesNumber", params);
        //appCatoryId 跟随图标传送传送
        map.put("appCatoryId", FLowIds);

        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> setFlowTypeSetting(String id, String type) {
        // id and type are put as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/setFlowType", true);
        map.put("id", id);
        map.put("type", type);
        return getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> GetPullProjectRole(String DataType) {
        // oneLevel is fixed to 1 and DataType goes out as dataType.
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/list", true);
        //项目 1 角色 2
        hashMap.put("dataType", DataType);
        hashMap.put("oneLevel", "1");
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<Object>> onSaveMessageFromProAndRole(String appId, String Type, String dataType, boolean oneLevel, String oneLevelText) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/sava", true);
        // An empty appId is sent as a single space, not an empty string.
        if (!TextUtils.isEmpty(appId))
            hashMap.put("professionId", appId);
        else
            hashMap.put("professionId", " ");

        hashMap.put("professionName", Type);

        //项目 1 角色 2
        hashMap.put("dataType", TextUtils.equals(dataType, "business") ? "1" : "2");
        // 一级是 1
        if (oneLevel)
            hashMap.put("twoLevel", oneLevelText);
        else
            //角色一级默认是1
            hashMap.put("oneLevel", "1");

        return getNewStarObservable(hashMap, Object.class);
    }

    public static Observable<BaseModule<Object>> onSaveIMMessageFromProAndRole(String typeData, String appId, String categoryId, String type) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/esbserver/messagepriority/save", true);

        // For business typeData, appId is sent. Any other typeData, null included, sends
        // categoryId as professionId.
        if (TextUtils.equals(typeData, "business"))
            hashMap.put("appId", appId);
        else
            hashMap.put("professionId", categoryId);

        hashMap.put("type", type);

        return getNewStarObservable(hashMap, Object.class);
    }

    public static Observable<BaseModule<Object>> onDelMessageFromProAndRole(String appId, String appName, String TypeText, boolean oneLevel) {
        // Same dataType mapping as the save call. oneLevel true sends twoLevel 1, false sends
        // oneLevel 1.
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/delete", true);
        hashMap.put("professionId", appId);
        hashMap.put("professionName", appName);
        //项目 1 角色 2
        hashMap.put("dataType", TextUtils.equals(TypeText, "business") ? "1" : "2");
        //一级是 1

        if (oneLevel)
            hashMap.put("twoLevel", "1");
        else
            hashMap.put("oneLevel", "1");
        return getNewStarObservable(hashMap, Object.class);
    }

    //新加入快速流程功能（根据 appId,按钮id，flowId,按钮typs,是否拿子节点)
    public static Observable<BaseModule<List<RightHandButtonBean>>> getNEWFlowRightKeyList(String buttonId, String flowId, String types, String isTop, String frameType)

    {
        // Delegates with an empty selectAppId. The appId sent is therefore always
        // CoreConstant.RightKeyTypes.rightKeyAppId, and no suffixing happens.
        return getNEWFlowRightKeyList("",buttonId,flowId,types,isTop,frameType);
    }

    //新加入快速流程功能（根据 appId,按钮id，flowId,按钮typs,是否拿子节点)
    public static Observable<BaseModule<List<RightHandButtonBean>>> getNEWFlowRightKeyList(String selectAppId, String buttonId, String flowId, String types, String isTop, String frameType)

    {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/isNextLevel", true);
        // Appends the current app id to selectAppId when four things hold: selectAppId is
        // non-empty, it does not already end with that id, the id is not in CoreLib.appidList, and
        // selectAppId is not in describeList. With selectAppId abc and current app xyz, appId
        // becomes abcxyz.
        if (!TextUtils.isEmpty(selectAppId)
                && !selectAppId.endsWith(CoreLib.getCurrentAppID())
                && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())
                && !CoreLib.describeList.contains(selectAppId)) {
            selectAppId = selectAppId + CoreLib.getCurrentAppID();

            // flowId gets the same suffix only inside this branch, and only when non-empty and not
            // already ending with it. Continuing the example, flowId f1 becomes f1xyz.
            if(!TextUtils.isEmpty(flowId)&&!flowId.endsWith(CoreLib.getCurrentAppID()))
            {
                //应用被赠送，添加后缀

                flowId =flowId+CoreLib.getCurrentAppID();
            }
        }
        // buttonId and flowId default to empty strings, so both keys are always present.
        if (!TextUtils.isEmpty(buttonId))
            map.put("buttonId", buttonId);
        else
            map.put("buttonId", "");

        // An empty selectAppId falls back to rightKeyAppId.
        if (TextUtils.isEmpty(selectAppId))
            map.put("appId", CoreConstant.RightKeyTypes.rightKeyAppId);
        else
            map.put("appId", selectAppId);

        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        else
            map.put("flowId", "");



        // isTop and types are put as given, null included. frameType is added only when non-empty.
        map.put("isTop", isTop);

        map.put("types", types);

        if (!TextUtils.isEmpty(frameType))
            map.put("frameType", frameType);


        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    public static Observable<BaseModule<List<RightHandButtonBean>>> getNEWCircleRightKEYList(String buttonId, String appId, String types) {
        // appId is put as given, and pfId is forced in from CoreLib.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        //查询子节点,需要传父结点的buttonId
        if (!TextUtils.isEmpty(buttonId))
            map.put("buttonId", buttonId);
        // appId (跟随App的id)
        map.put("appId", appId);
        //是否查询父节点 1是，2 否
        map.put("isTop", "2");

        // 0  context_flow_id
        //1 content_id
        map.put("types", types);
        //收藏进入类型，需要传入平台
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<GeneralManagementBean>>> getCustomZdh(String flowId) {
        // The appId is fixed and navType is subNav; flowId comes from the caller.
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/showPlatformStyle/flow/api/get/getFlowAndBlockByFlowId.json", true);
        hashMap.put("flowId", flowId);
        //应用id
        hashMap.put("appId", "zjsqwzptxcp");
        hashMap.put("navType", "subNav");
        return getNewStarObservable(hashMap, GeneralManagementBean.class);
    }

    public static Observable<BaseModule<List<LabelInfoBean>>> getLabelList(String labelType, String userId, String pfId) {
        String url = "";
        String appId = CoreLib.getCurrentAppID();
        // Maps each of five labelType values to its path; a null labelType throws
        // NullPointerException in the switch.
        switch (labelType) {
            case "mine_msg_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectUserByuserId.json";
                break;
            case "org_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectOrganization.json";
                break;
            case "product_data_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectproductData.json";
                break;
            case "scene_per_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectScene.json";
                break;
            case "six_role_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/seletcSixRole.json";
                break;
            default:
                break;
        }
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + url, false);

        // Only mine_msg_label adds the current app id.
        if (TextUtils.equals(labelType, "mine_msg_label"))
            //我的信息 才把
            map.put("appId", appId);

        // equals is called on pfId, so it must not be null. An empty string leaves in place the
        // platform id that getGetMap added, if any.
        if (!pfId.equals(""))
            //平台id
            map.put("pfId", pfId);
        map.put("userId", userId);
        return getNewStarObservable(map, LabelInfoBean.class);
    }


    public static Observable<BaseModule<List<LabelInfoNewBean>>> getNewLabelList(String userId, String pfId) {
        CoreLib.getCurrentAppID();
        // The same pfId rule applies: non-null required, and an empty value keeps the getGetMap
        // platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/manage/bsysuser/sixRoleInfo", false);

        if (!pfId.equals(""))
            //平台id
            map.put("pfId", pfId);
        map.put("userId", userId);
        return getNewStarObservable(map, LabelInfoNewBean.class);
    }

    public static Observable<BaseModule<List<OrgLabelBean>>> getOrgLabelList(String labelType, String userId) {
        Map<String, String> map = null;
        String url = "";
        switch (labelType) {
            // Only the org_label case builds the map, with sessionid false and the caller's
            // userId.
            case "org_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectOrganization.json";

                map = getGetMap(CoreLib.getBaseUrl() + url, false);
                map.put("userId", userId);
                break;
            default:
                break;
        }

        return getNewStarObservable(map, OrgLabelBean.class);
    }

    public static Observable<BaseModule<GeneralManagementBean>> getAppIdAndPfid(String userId) {
        // userId is put as given, on the session.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/circlestructure/businesscirclestructure/open/api/getPfIdAndAppIdByUserId.json", true);
        map.put("userId", userId);
        return getNewStarObservable(map, GeneralManagementBean.class);
    }

    /**
     * 获取用户真正拥有的平台--根据用户id查询用户的平台
     */
    public static Observable<BaseModule<List<PlatformSelectionBean>>> getPlatformSelection() {
        // The path joins with a doubled slash after the project segment.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                        + "/acnid-project-approve//circlestructure/businesscirclestructure/open" +
                        "/app/selectPlatformByuserId.json",
                true);
        return getNewStarObservable(map, PlatformSelectionBean.class);
    }

    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListData(String appId, String flowId) {
        // showLevel is fixed to 1. getRightInfinitudeListDataByLevel lets the caller choose it and
        // omits it when empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                + "/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        map.put("showLevel", "1");
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, RightInfinitudeBean.class);

    }

    //我的圈子信息无限层级查询
    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListDataByLevel(String appId,
                                                                                                      String flowId, String showLevel) {
        // flowId and showLevel are each sent only when non-empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                + "/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        if (!TextUtils.isEmpty(showLevel))
            map.put("showLevel", showLevel);
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, RightInfinitudeBean.class);

    }

    /**
     * The caller's pfid replaces the current platform, and no showLevel is sent.
     */
    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListData(String appId,String flowId,String pfid){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", true);
        map.put("appId",appId);
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        map.put("pfId",pfid);
        return getNewStarObservable(map, RightInfinitudeBean.class);
    }
    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListDataByUserId(String appId,String pfid){
        // userId is put from CoreLib, so it is present even when empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenuByUserId.json", true);
        map.put("appId",appId);
        map.put("pfId",pfid);
        map.put("userId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, RightInfinitudeBean.class);
    }
    public static Observable<BaseModule<List<FlowOneListBean>>> getRightInfinitudeOneData(String appId, String navCode){
        // navCode comes from the caller, with the current platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/more/navList.json", true);
        map.put("appId",appId);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("navCode",navCode);
        return getNewStarObservable(map, FlowOneListBean.class);
    }
    public static Observable<BaseModule<List<CustomZdhBean>>> getCustomZDHPTList(){
        // The appId is fixed, types is main-nav and flowId is an empty string.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/showPlatformStyle/flow/api/get/getMainTopNavList.json", true);
        map.put("types","main-nav");
        map.put("appId","zjsqe");
        map.put("flowId","");
        return getNewStarObservable(map, CustomZdhBean.class);
    }
    public static Observable<BaseModule<List<WorkItemBean>>> getWorkItemList(String flowId, String blockId){
        // sessionid false; each id is sent only when non-empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/app/desktop/work/term", false);
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        if (!TextUtils.isEmpty(blockId)){
            map.put("blockId",blockId);
        }
        return getNewStarObservable(map, WorkItemBean.class);
    }
    public static Observable<BaseModule<List<FilingFlowBean>>> getFilingFlowBeanList(String appId,String pcode){
        // appId and pcode are put as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/api/webapp/get/child/list", false);
        map.put("appId",appId);
        map.put("pcode",pcode);
        return getNewStarObservable(map, FilingFlowBean.class);
    }
    public static Observable<BaseModule<List<SearchUserPlatformData>>> getSearchUserDataList(String name,String sceneId){
        // token and userId are put again after getGetMap, so they are present even when the
        // session is empty. sceneId defaults to an empty string.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/get/button/api/getAppByUserId", true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("token",CoreLib.getSession());
        map.put("name",name);
        if (!TextUtils.isEmpty(sceneId)){
            map.put("sceneId",sceneId);
        }else {
            map.put("sceneId","");
        }
        return getNewStarObservable(map, SearchUserPlatformData.class);
    }
    public static Observable<BaseModule<List<RightHandButtonBean>>> getSearchRight(String rootCode, String buttonId,String isTop){
        String url = "/zciid-deliverable/get/button/api/getButtonByRootCode";
        // rootCode and isTop are put as given, and buttonId defaults to empty.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+url, true);
        map.put("rootCode",rootCode);
        map.put("isTop",isTop);
        if (!TextUtils.isEmpty(buttonId)){
            map.put("buttonId",buttonId);
        }else {
            map.put("buttonId","");
        }
        return getNewStarObservable(map, RightHandButtonBean.class);
    }
    public static Observable<BaseModule<List<SearchInfinitudeData>>> getSearchInfinitudeListData(String circleId,String appId,String flowId){
        // Same endpoint as getLeftMenuSubList, with the result parsed as SearchInfinitudeData.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenu.json", true);
        map.put("circleId",circleId);
        map.put("appId",appId);
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, SearchInfinitudeData.class);
    }
    public static Observable<BaseModule<List<SearchInfinitudeData>>> geSearchtWorkItemList(String flowId, String blockId){
        // Unlike getWorkItemList, this sends the session and forces userId and token in.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/app/desktop/work/term", true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("token",CoreLib.getSession());
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        if (!TextUtils.isEmpty(blockId)){
            map.put("blockId",blockId);
        }
        return getNewStarObservable(map, SearchInfinitudeData.class);
    }
    public static Observable<BaseModule<List<SearchInfinitudeData>>> geSearchtWorkItemMsgList(String id){
        // The user and token are forced in next to the history id.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/app/history/getHistoryWrokItem",true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("token",CoreLib.getSession());
        map.put("id",id);
        return getNewStarObservable(map,SearchInfinitudeData.class);
    }
    public static Observable<BaseModule<List<FilingFlowBean>>> getNewMovedesktopSelectPlatform(String pfId){
        // types 6 with the caller's pfId; the result is parsed as FilingFlowBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/user/app", true);
        map.put("pfId",pfId);
        map.put("types","6");
        return getNewStarObservable(map, FilingFlowBean.class);
    }
    public static Observable<BaseModule<List<FilingFlowBean>>> getNewMovedesktopFlowLump(String flowId){
        // flowId only, parsed as FilingFlowBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/app/flow/block", true);
        map.put("flowId",flowId);
        return getNewStarObservable(map, FilingFlowBean.class);
    }
    public static Observable<BaseModule<List<GroupMemberBean>>> getGroupMemberList(String groupId){
        // Relative path, so PROJECT_NAME is prefixed.
        Map<String, String> map = getGetMap("/group/get-group-member-list", true);
        map.put("groupId",groupId);
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupMemberBean.class);
    }
    public static Observable<BaseModule<String>> getPTKBLink(String appId){
        // An empty appId falls back to the current app id.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/showPlatformStyle/flow/api/getAPPUrlByAppId", true);
        if (TextUtils.isEmpty(appId)){
            map.put("appId",CoreLib.getCurrentAppID());
        }else {
            map.put("appId",appId);
        }
        return getNewStarObservable(map, String.class);
    }
    public static Observable<BaseModule<List<InfinitudeRoleCodeBean>>> getRoleCode(String appIds){
        // appIds is a single string sent whole.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/user/appflow/updateUserAppFlow/getRoleCode", true);
        map.put("appIds",appIds);
        return getNewStarObservable(map, InfinitudeRoleCodeBean.class);
    }
    public static Observable<BaseModule<CirclePowerBean>> getCirclePower(){
        // Relative path; session fields only.
        Map<String, String> map = getGetMap("/product/circle/getUserCirleData", true);
        return getNewStarObservable(map, CirclePowerBean.class);
    }
    public static Observable<BaseModule<Object>> saveCirclePower(String strangerPms,String checkScope){
        // Relative path; both values are put as given.
        Map<String, String> map = getGetMap("/product/circle/saveBSysBlogPower", true);
        map.put("strangerPms",strangerPms);
        map.put("checkScope",checkScope);
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<GroupMemberBean>>> getFriendDataList(String type){
        // Relative path; type goes out as pmsType.
        Map<String, String> map = getGetMap("/product/circle/getUserFriendDataList", true);
        map.put("pmsType",type);
        return getNewStarObservable(map, GroupMemberBean.class);
    }
    public static Observable<BaseModule<Object>> saveFriendDataList(String type,String friendsId){
        Map<String, String> map = getGetMap("/product/circle/saveBlogPower", true);
        map.put("pmsType",type);
        // An empty friendsId is sent as two double-quote characters, a literal empty JSON string,
        // not as an empty value.
        if (TextUtils.isEmpty(friendsId)){
            map.put("friendIds","\"\"");
        }else {
            map.put("friendIds",friendsId);
        }
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<Object>> getFansList(String type,String friendsId){
        // The path has a lower-case interface segment and no http prefix, so getUrl prefixes
        // PROJECT_NAME. The same quote fallback applies for an empty friendsId.
        Map<String, String> map = getGetMap("/zciid-deliverable/interface/deliverables/fansCircleData", true);
        map.put("pmsType",type);
        if (TextUtils.isEmpty(friendsId)){
            map.put("friendIds","\"\"");
        }else {
            map.put("friendIds",friendsId);
        }
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<FansCircleType>>> getFansTypeList(){
        // Session fields only.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/role/relationAPI/api/selectDictByType.json", true);
        return getNewStarObservable(map, FansCircleType.class);
    }
    public static Observable<BaseModule<List<FansCircleType>>> getFansCircleList(String circleType,String tempCircleType,String threeLevel,
                                                                                String levelFour){
        // Parsed as FansCircleType. getCircleFromUser sends the identical query, parsed as
        // AllCircleBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/role/relationAPI/api/getUserCircle", true);
        map.put("appType",CoreLib.getCurrentAppID());
        map.put("circleType",circleType);
        map.put("tempCircleType",tempCircleType);
        map.put("threeLevel",threeLevel);
        map.put("levelFour",levelFour);
        return getNewStarObservable(map, FansCircleType.class);
    }
    public static Observable<BaseModule<List<AllCircleBean>>> getCircleFromUser(String circleType,String tempCircleType,String threeLevel,
                                                                                            String levelFour){
        // Same query as getFansCircleList, with a different parse class.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/role/relationAPI/api/getUserCircle", true);
        map.put("appType",CoreLib.getCurrentAppID());
        map.put("circleType",circleType);
        map.put("tempCircleType",tempCircleType);
        map.put("threeLevel",threeLevel);
        map.put("levelFour",levelFour);
        return getNewStarObservable(map, AllCircleBean.class);
    }
    public static Observable<BaseModule<List<CreationCircleBean>>> getMyjoinAndCreationCircle(String tempCircleType){
        // The current platform is used with the caller's tempCircleType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle", true);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("tempCircleType",tempCircleType);
        return getNewStarObservable(map, CreationCircleBean.class);
    }
    public static Observable<BaseModule<List<CreationCircleBean>>> getMyjoinAndCreationCircle(String appId,String pfId){
        // appId and pfId come from the caller, and tempCircleType is fixed to universePserson.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle", true);
        map.put("appId",appId);
        map.put("pfId",pfId);
        map.put("tempCircleType","universePserson");
        return getNewStarObservable(map, CreationCircleBean.class);
    }
    public static Observable<BaseModule<List<CreationCircleBean>>> getMetaThreeCircle(String threeLevel){
        // threeLevel is used in place of tempCircleType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle", true);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("threeLevel",threeLevel);
        return getNewStarObservable(map, CreationCircleBean.class);
    }
    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirlceUserByTypeAndUserId(){
        // sessionid false; createUser is the current user and tempCircleType is fixed.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/circleuser/open/selectCirlceUserByTypeAndUserId", false);
        map.put("createUser",CoreLib.getCurrentUserId());
        map.put("tempCircleType","universePserson");
        return getNewStarObservable(map, CirclePeopleBean.class);
    }
    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirlceUserByTypeAndUserId(String threeLevel){
        // threeLevel is used in place of the fixed tempCircleType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/circleuser/open/selectCirlceUserByTypeAndUserId", false);
        map.put("createUser",CoreLib.getCurrentUserId());
        map.put("threeLevel",threeLevel);
        return getNewStarObservable(map, CirclePeopleBean.class);
    }
    public static Observable<BaseModule<Object>> getAddCircleContent(String text, String pics){
        // sessionid false, so identity travels only as userId and as share, which holds the
        // current user name. type 2 and pms 1 are fixed, and pics is empty when none are given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/cme-sso-app/product/circle/add-circle-content", false);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("share",CoreLib.getCurrentUserName());
        map.put("text",text);
        map.put("type","2");
        if (TextUtils.isEmpty(pics)){
            map.put("pics","");
        }else {
            map.put("pics",pics);
        }
        map.put("pms","1");
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBean(String appId,String frameType,
                                                                                            String type,String flowId){
        // getGetMap(url, false, true) adds pfId when set but no token or session userId.
        // permitUserId carries the current user instead.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        // On 520ezn builds the org code is appended to the app id and the flow id
        String orgSuffix = "";
        // On is520ezn builds, orgSuffix becomes the org code when appId is empty, lacks the code,
        // or equals it exactly. With code X1: demo becomes demoX1, demoX1 stays as is, and X1
        // becomes X1X1.
        if (CoreLib.is520ezn()){
            String orgCode = CoreLib.getOrgCode();
            if (TextUtils.isEmpty(appId) || !appId.contains(orgCode) || TextUtils.equals(appId,orgCode)){
                orgSuffix=orgCode;
            }
            // flowId is suffixed only when non-empty and not already containing orgSuffix. When
            // orgSuffix is empty, contains returns true, so flowId is left unchanged.
            if (!TextUtils.isEmpty(flowId) && !flowId.contains(orgSuffix)){
                flowId=flowId+orgSuffix;
            }
        }
        // A null appId selects aassid plus the suffix with types 86. An empty but non-null appId
        // takes the else branch and is sent as the suffix alone, with the caller's type.
        if (appId==null){
            map.put("appId","aassid"+orgSuffix);
            map.put("types","86");
        }else {
            map.put("appId",appId+orgSuffix);
            map.put("types",type);
        }
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        map.put("frameType",frameType);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBean(String appId,String frameType,
                                                                                            String type){
        // Same suffix rule as the four-argument overload, without the flowId step.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        // On 520ezn builds the org code is appended to the app id
        String orgSuffix = "";
        if (CoreLib.is520ezn()){
            String orgCode = CoreLib.getOrgCode();
            if (TextUtils.isEmpty(appId) || !appId.contains(orgCode) || TextUtils.equals(appId,orgCode)){
                orgSuffix=orgCode;
            }
        }
        if (appId==null){
            map.put("appId","aassid"+orgSuffix);
            map.put("types","86");
        }else {
            map.put("appId",appId+orgSuffix);
            map.put("types",type);
        }
        map.put("frameType",frameType);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBeanNew(String appId,String frameType,
                                                                                            String type,String flowId){
        // No suffixing; appId and flowId are put as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        map.put("appId",appId);
        map.put("types",type);
        map.put("frameType",frameType);
        map.put("flowId",flowId);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBeanNew(String appId,String frameType,
                                                                                            String type){
        // No suffixing and no flowId.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        map.put("appId",appId);
        map.put("types",type);
        map.put("frameType",frameType);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaMeetingData>>> getMetaMeetingData(){
        // sessionid false, so user and platform are sent explicitly as userId and platId. The
        // transmit fields are fixed.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/meeting-tool-web/interface/meeting/meeting-data", false);
        map.put("listType","interface");
        map.put("transmitType","");
        map.put("transmitTypes","organize");
        map.put("meetingType","meta");
        map.put("platId",CoreLib.getPlatformID());
        map.put("userId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaMeetingData.class);
    }
    public static Observable<ResponseBody> getMineFiveDataNoBase(){
        // Returns the raw ResponseBody stream without BaseModule parsing, so the caller reads the
        // body itself.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/leftmenu/getBottomAppIdsByUserId.json", true);
        map.put("appId",CoreLib.getCurrentAppID());
        return createObservableGet(map);
    }
    public static Observable<ResponseBody> getMineFiveDataNewNoBase(String types){
        // Also returns the raw stream, with the caller's types and the current platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/leftmenu/getBottomSanbaoList.json", true);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("appId",CoreLib.getCurrentAppID());
        map.put("types",types);
        return createObservableGet(map);
    }
    public static Observable<BaseModule<WorkStateBean>> getWorkStateBean(String workId,String nodeId){
        // Same endpoint as getWorkState plus nodeId. The result is parsed as WorkStateBean rather
        // than Object.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/scene/api/getWorkState", false);
        map.put("workId",workId);
        map.put("nodeId",nodeId);
        return getNewStarObservable(map, WorkStateBean.class);
    }
    public static Observable<BaseModule<Object>> getWorkState(String workId){
        // workId only, parsed as Object.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/scene/api/getWorkState", false);
        map.put("workId",workId);
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<MessageNotifyBean>>> getMessageNotifyData(){
        // Session fields only.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/api/app/getProjectAppListByUserId", true);
        return getNewStarObservable(map, MessageNotifyBean.class);
    }


    /**
     * 获取app的小应用按钮
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getSmallAppButton(String appId, String flowId) {
        String url = CoreLib.getBaseUrl()+"/zciid-deliverable/api/webapp/button/smallAppButton";
        // flowId defaults to an empty string.
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", appId);
        params.put("flowId", TextUtils.isEmpty(flowId)?"":flowId);
        return getNewStarObservable(params, RightHandButtonBean.class);
    }

    /**
     * 获取元宇宙页面Application按钮
     */
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaThreeAppButtonBean(String appId,String flowId, String frameType) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/getlist";
        // types is always empty, and frameType defaults to empty.
        Map<String, String> params = getGetMap(url, false, true);
        params.put("appId", appId);
        params.put("flowId", flowId);
        params.put("types", "");
        if (!TextUtils.isEmpty(frameType)) {
            params.put("frameType", frameType);
        } else {
            params.put("frameType", "");
        }
        params.put("permitUserId", CoreLib.getCurrentUserId());
        return getNewStarObservable(params, MetaFirstAppButtonBean.class);
    }

    /**
     * 获取元宇宙页面Application按钮(types为666)
     */
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getSuspendMetaThreeAppButtonBean(String appId,String flowId) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/getlist";
        // types is fixed to 666, with the current user as permitUserId.
        Map<String, String> params = getGetMap(url, false, true);
        params.put("appId", appId);
        params.put("flowId", flowId);
        params.put("permitUserId", CoreLib.getCurrentUserId());
        params.put("types", "666");
        return getNewStarObservable(params, MetaFirstAppButtonBean.class);
    }


    /**
     * 应用按钮
     */
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getworknewlsit(String appId,String flowId) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/getlist";
        // No types key is sent.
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
        // getGetMap(url, true, true) sends pfId, token and userId. sType is added only when
        // non-empty.
        Map<String, String> params = getGetMap(url, true, true);
        params.put("appId", appId);
        params.put("keyword", keyword);
        params.put("month", month);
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
        // This sends keyWord with a capital W, where the four-argument overload sends keyword, and
        // fixes dataType to all.
        Map<String, String> params = getGetMap(url, true, true);
        params.put("keyWord", keyword);
        params.put("dataType", "all");
        return getNewStarObservable(params, WorkMyBean.class);
    }

    /**
     * 工作台 - 选广播、应用、app
     */
    public static Observable<BaseModule<WorkSpecialBean>> getmethodspecialwork(String niuBig, String keyword, String month,String sType,int page, String type) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/special/work.json";
        // niuBig 666 adds publishType 9. dataType is always empty, the month is sent as seachTime,
        // and the page size is fixed at 10.
        Map<String, String> params = getGetMap(url, true, true);
        if (TextUtils.equals(niuBig,"666")) {
            params.put("publishType", "9");
        }
        params.put("dataType", "");
        params.put("keyWord", keyword);
        params.put("seachTime", month);
        if (!TextUtils.isEmpty(sType)){
            params.put("sType", sType);
        }
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        return getNewStarObservable(params, WorkSpecialBean.class);
    }

    /**
     * 工作台 - 会议
     */
    public static Observable<BaseModule<WorkSpecialBean>> getmethodmeetwork(String keyword, String seachTime, String appString, String typeList, int pageNum) {
        String url = CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/app";
        // keyword, time, appString and typeList go out as sname, stime, ct and pt, with a page
        // size of 10.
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
        // appId and description are put as given.
        Map<String, String> params = getGetMap(url, true);
        params.put("appId",newAppId);
        params.put("description",description);
        return getNewStarObservable(params, WorkMyBean.class);
    }

    public static Observable<BaseModule<Object>> getFaceComparen(String faceId) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/space/faceCompare.json";
        // getGetMap(url, true, false) sends token and userId but no pfId. The session token is
        // also sent as cmeAppToken.
        Map<String, String> params = getGetMap(url, true, false);
        params.put("cmeAppToken",CoreLib.getSession());
        params.put("faceId",faceId);
        return getNewStarObservable(params, Object.class);
    }

    public static Observable<BaseModule<Object>> getFaceCompareHist() {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/space/faceCompareHist";
        // Same session layout as getFaceComparen, without faceId.
        Map<String, String> params = getGetMap(url, true, false);
        params.put("cmeAppToken",CoreLib.getSession());
        return getNewStarObservable(params, Object.class);
    }

    //获取主平台数据列表
    public static Observable<BaseModule<List<MainPlatformBean>>> getMainPlatformData() {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/platform/list.json";
        // No pfId is added because issuggestion is false.
        Map<String, String> params = getGetMap(url, true, false);
        return getNewStarObservable(params, MainPlatformBean.class);
    }

    /**
     * 获取平台数据列表
     * 这里请求的参数加了userId
     */
    public static Observable<BaseModule<List<MainNewPlatformBean>>> getLoginMainPlatformData(boolean isPublic,String mm) {
        // isPublic picks the fixed public host instead of the current base URL.
        String url = isPublic ? "https://platform.example/aassid/cms/client/api/platform/sanbaolistnew.json" : CoreLib.getBaseUrl() + "/aassid/cms/client/api/platform/sanbaolistnew.json";
        Map<String, String> params = getGetMap(url, true, false);
        // Any exception while reading preferences or the context is swallowed. The request is
        // still sent with whatever entries were added before the failure.
        try {
            // The last logged-in user id from preferences drives the query. appId and pfId are
            // added only for the non-public host, and only when that id exists.
            String lastUserId = SharedPreferencesUtil.getInstance().get("lastUserId");
            if (!TextUtils.isEmpty(lastUserId)) {
                params.put("userId", lastUserId);
                if (!isPublic) {
                    params.put("appId", CoreLib.getCurrentAppID());
                    params.put("pfId", CoreLib.getPlatformID());
                }
            }
            // loginType is added only when mm is non-empty. appType is the app's package name.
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
        // Same preference-driven layout as getLoginMainPlatformData on the current base URL, plus
        // loginFlag pc and flag wz.
        Map<String, String> params = getGetMap(url, true, false);
        try {
            String lastUserId = SharedPreferencesUtil.getInstance().get("lastUserId");
            if (!TextUtils.isEmpty(lastUserId)) {
                params.put("userId", lastUserId);
                params.put("appId", CoreLib.getCurrentAppID());
                params.put("pfId", CoreLib.getPlatformID());
            }
            params.put("loginFlag", "pc");
            params.put("flag","wz");
            params.put("appType", CoreLib.getContext().getPackageName());
        } catch (Exception ignored) {
        }
        return getNewStarObservable(params, MainNewPlatformBean.class);
    }

    //获取环信主账号数据列表
    public static Observable<BaseModule<List<DomainNameBean>>> getLoginMainPlatformDomainName(String identification, String businessIP, String pfId) {
        // businessIP is the host prefix chosen by the caller. getGetMap(url, false, false) adds
        // only the method entry, and the response goes through NewStarObservableTwo.
        String url = businessIP + "/acnid-project-approve/api/process/sanbao";
        Map<String, String> params = getGetMap(url, false, false);
        params.put("identification", identification);
        params.put("pfId", pfId);
        return getNewStarObservableTwo(params, DomainNameBean.class);
    }

    //获取环信主账号数据列表（微应用的）
    public static Observable<BaseModule<List<DomainNameBean>>> getLoginWuYingPlatformDomainName(String appId, String businessIP, String pfId) {
        String url = businessIP + "/acnid-project-approve/user/identity/app/getAccountIdByUserIdOrPfId.json";
        // The true, true form sends the session token, user id and the current pfId.
        Map<String, String> params = getGetMap(url, true, true);
        params.put("appId", appId);
        return getNewStarObservableTwo(params, DomainNameBean.class);
    }

    //设置主平台
    public static Observable<BaseModule<Object>> setMainPlatform(String pfId) {
        // isDefault 1 and type com are fixed; issuggestion false leaves only the caller's pfId.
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
        // The randomUUID argument goes out as circleId.
        Map<String, String> params = getGetMap(url, true, true);
        params.put("circleId", randomUUID);
        return getNewStarObservable(params, GroupSixList.class);
    }
    //获取六度好友列表方式2
    public static Observable<BaseModule<List<GroupSixList>>> getSixAddFriendDataList(String randomUUID) {
        // The same argument goes out as circleType, on a different endpoint.
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/bsyst/open/tier/selectCirlceUser.json";
        Map<String, String> params = getGetMap(url, true, true);
        params.put("circleType", randomUUID);
        params.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(params, GroupSixList.class);
    }

    //不允许 允许上线
    public static Observable<BaseModule<Object>> setAllow(String url){
        // The caller supplies the whole URL, and the map holds nothing but the method entry.
        Map<String, String> params = getGetMap(url, false, false);
        return getNewStarObservable(params, Object.class);
    }

    //验证token的正确性
    public static Observable<BaseModule<Object>> checkToken() {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/sso/getUserByToken";
        // No automatic fields are added. token, cmeAppToken and pfId are put explicitly, each
        // passed through StringUtils.getNoEmptyText.
        Map<String, String> params = getGetMap(url, false, false);
        String token = CoreLib.getSession();
        String pfid = CoreLib.getPlatformID();
        params.put("token", StringUtils.getNoEmptyText(token));
        params.put("cmeAppToken", StringUtils.getNoEmptyText(token));
        params.put("pfId", StringUtils.getNoEmptyText(pfid));
        return getNewStarObservable(params, Object.class);
    }

    //获取用户信息
    public static Observable<BaseModule<CircleUserDataBean>> getCirclrUserData(String userId) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/circleuser/open/selectAidConfigByAppId.json";
        // appId is the current app, and userId comes from the caller.
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        params.put("userId", userId);
        return getNewStarObservable(params, CircleUserDataBean.class);
    }


    //获取搜索栏数据
    public static Observable<BaseModule<TopSearchDataBean>> getSearchData(String s, String s1, int pageNum) {
        String url = CoreLib.getBaseUrl() + "/esbserver/internal/search/search/result";
        // t and s carry the caller's two search strings, with a page size of 500.
        Map<String, String> params = getGetMap(url, true);
        params.put("t", s);
        params.put("s", s1);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "500");
        return getNewStarObservable(params, TopSearchDataBean.class);
    }

    //发送开始会议和关闭会议的消息
    public static Observable<BaseModule<Object>> getWorkVoice(String receiveId, String type) {
        String url = CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/sendAudio";
        // User id, name and platform are put explicitly.
        Map<String, String> params = getGetMap(url, true);
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("userName", CoreLib.getCurrentUserName());
        params.put("receiveId", receiveId);
        params.put("type", type);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    public static Observable<BaseModule<List<navCodeBean>>> getnavCodeurl(String navCode) {
        // navCode comes from the caller, with the current app and platform.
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
        // sessionid false, so userId is put explicitly.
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
        // User and platform are put explicitly.
        Map<String, String> params = getGetMap(url, true);
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    //获取企业信息
    public static Observable<BaseModule<SelectPersonBean>> getInfoLab(String businessId) {
        String url = CoreLib.getBaseUrl() + "/acnid-project-approve/circlestructure/businesscirclestructure/app/basicsInfo";
        // businessId is sent under userId.
        Map<String, String> params = getGetMap(url, false);
        params.put("userId", businessId);
        return getNewStarObservable(params, SelectPersonBean.class);
    }

    //获取音视频通话凭证
    public static Observable<BaseModule<RtcInfoBean>> getRtcInfo() {
        String url = CoreLib.getBaseUrl() + "/im/rtcCredential.json";
        // Only pfId, if set, is sent; no session fields.
        Map<String, String> params = getGetMap(url, false);
        return getNewStarObservable(params, RtcInfoBean.class);
    }

    /**
     * 自动更新
     */
    public static Observable<BaseModule<Object>> startAutoUpdate() {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/update/startAutoUpdate";
        // The current app id is sent.
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(params, Object.class);
    }

    //获取关于设置的帖子
    public static Observable<BaseModule<List<AboutMachineBean>>> getPostType() {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAbout.json";
        // The current platform is sent.
        Map<String, String> params = getGetMap(url, true);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, AboutMachineBean.class);
    }

    //通知服务器查询亲友圈未读数
    public static Observable<BaseModule<Object>> getCronyCount() {
        String url = CoreLib.getBaseUrl() + "/im/system/send-msg";
        // option 39 on the shared send-msg endpoint; sendMsg uses the same endpoint with option
        // 37.
        Map<String, String> params = getGetMap(url, true);
        params.put("option", "39");
        // data is a JSON object string holding the current user id. If building it fails, the
        // error is logged and the request goes out without data.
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
        params.put("userId", TextUtils.isEmpty(box) ? CoreLib.getCurrentUserId() : box);
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 发送消息
     */
    public static Observable<BaseModule<Object>> sendMsg(String receiveId, String receiveType, String msg) {
        // The message payload is built in its own map, separate from the request parameters, and
        // is serialised into the data field below.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", CoreLib.getCurrentUserId());
        hashMap.put("token", CoreLib.getSession());
        hashMap.put("appType", "1");
        try {
            // msgType follows the category of the first element of msg, parsed as a JSON array of
            // ChatMessageContentFile. Category 2 gives msgType 2. Any other category, an empty
            // msg, an empty or null list, or a parse failure gives 5. For example, msg
            // [{"category":"2"}] sends 2.
            String category;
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
        // JSONObject built from the map keeps each value as a JSON string. msg is therefore
        // embedded as escaped text inside data, not as a nested array.
        JSONObject jsonObject = new JSONObject(hashMap);
        params.put("data", jsonObject.toString());
        // POST, with the URL captured from the method entry first.
        return getNewPostStarObservable(params.get("method"), params, Object.class);
    }

    /**
     * 根据uid或者pfId查询平台信息
     */
    public static Observable<BaseModule<List<AboutMachineBean>>> getAppInfo(String uid) {
        String url = CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAppInfo.json";
        Map<String, String> params = getGetMap(url, true);
        // An empty uid falls back to the current user.
        params.put("userId", TextUtils.isEmpty(uid) ? CoreLib.getCurrentUserId() : uid);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, AboutMachineBean.class);
    }

    public static Observable<BaseModule<FriendListDataBean>> getFriendListTwo() {
        // App, platform and user are put explicitly.
        String url = CoreLib.getBaseUrl() + "/im/contacts.json";
        Map<String, String> params = getGetMap(url, true);
        params.put("appId", CoreLib.getCurrentAppID());
        params.put("pfId", CoreLib.getPlatformID());
        params.put("userId", CoreLib.getCurrentUserId());
        return getNewStarObservable(params, FriendListDataBean.class);
    }


    //设置朋友的基本信息：朋友昵称、特别关注、消息免打扰
    public static Observable<BaseModule<Object>> setFriendInfo(String friendId, String otherName) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info";
        // The three setFriend… calls hit the same endpoint and differ only in the field they send:
        // memoName, isStared or disturbed.
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId", friendId);
        params.put("memoName", otherName);
        return getNewStarObservable(params, Object.class);
    }

    //设置朋友的基本信息：朋友昵称、特别关注、消息免打扰
    public static Observable<BaseModule<FriendList>> setFriendStar(String friendId, String star) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info";
        // isStared carries star, on the same endpoint as setFriendInfo.
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId", friendId);
        params.put("isStared", star);
        return getNewStarObservable(params, FriendList.class);
    }
    //设置朋友的基本信息：朋友昵称、特别关注、消息免打扰
    public static Observable<BaseModule<FriendList>> setFriendStar1(String friendId, String disturbed) {
        String url = CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info";
        // disturbed carries the caller's value, on the same endpoint.
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId", friendId);
        params.put("disturbed", disturbed);
        return getNewStarObservable(params, FriendList.class);
    }

    public static Observable<BaseModule<FriendList>> getFriendInfo(String friendId) {
        // Relative path, so PROJECT_NAME is prefixed.
        String url = "/product/friend/query-friend-details";
        Map<String, String> params = getGetMap(url, true);
        params.put("friendId",friendId);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, FriendList.class);
    }


    public static Observable<BaseModule<Object>> logOff(){
        // The session token is also sent as cmeAppToken.
        String url = CoreLib.getBaseUrl()+"/cme-sso-app/manage/pfaccdel/auspiciar";
        Map<String, String> params = getGetMap(url, true);
        params.put("cmeAppToken", CoreLib.getSession());
        return getNewStarObservable(params, Object.class);
    }


    public static Observable<BaseModule<Object>> judgeServer1(String url) {
        // url is a candidate host. The 2 and 2 timeout pair keeps the probe short.
        return getNewStarObservable(getGetMap(url + "/cme-sso-app/getState", true), Object.class, 2, 2);
    }

    public static Observable<BaseModule<Object>> judgeServer2(String url) {
        // Same probe against a different path.
        return getNewStarObservable(getGetMap(url + "/aassid/cms/client/api/getLanguage.json", true), Object.class, 2, 2);
    }

    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirCleUserList(String id, String circleName) {
        // circleName is sent as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getCirCleUserList", true);
        map.put("circleId", id);
        map.put("circleName", circleName);
        return getNewStarObservable(map, CirclePeopleBean.class);
    }

    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirCleUserList2(String id, String friendId) {
        // circleName is empty and friendId is added.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getCirCleUserList", true);
        map.put("circleId", id);
        map.put("circleName", "");
        map.put("friendId", friendId);
        return getNewStarObservable(map, CirclePeopleBean.class);
    }


    public static Observable<BaseModule<String>> getRobotTem(String ruleNum) {
        // ruleNum only; the response is a String.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/robotruledetails/getTemplateId", true);
        map.put("ruleNum", ruleNum);
        return getNewStarObservable(map, String.class);
    }


    public static Observable<BaseModule<List<String>>> getRobotFactoryList(String templeateId, String factory) {
        // The current platform is added.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/chatmessaagestats/getFactory", true);
        map.put("templateId", templeateId);
        map.put("factory", factory);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, String.class);
    }


    public static Observable<BaseModule<Object>> productUninstall(String appId) {
        // appId only, on the session.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/app/uninstall", true);
        map.put("appId", appId);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> productUpdate(String appId) {
        // appId only, on the session.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/update/start", true);
        map.put("appId", appId);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<List<ProductProcessBean>>> productUpdateStatus(String appId) {
        // The current platform is added.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/update/infox", true);
        map.put("appId", appId);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, ProductProcessBean.class);
    }


    public static Observable<BaseModule<ProductStorageBean>> productStorageInfo(String appId) {
        // The result is one ProductStorageBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/get/app/data.json", true);
        map.put("appId", appId);
        return getNewStarObservable(map, ProductStorageBean.class);
    }

    public static Observable<BaseModule<Object>> productDeleteStorage(String appId) {
        // appId only.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/delete/app/data.json", true);
        map.put("appId", appId);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> singleChatMeet(String userId, String userName, String receiveId, String type) {
        // POST; type goes out as commuType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/chat/meet", true);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("receiveId", receiveId);
        map.put("commuType", type);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    public static Observable<BaseModule<CustomZdhBean>> chanPinSingleChatMeet(String receiveId, String peoName, String appName, String contentId, String appId) {
        // kfctype is 4 and the message text is fixed. The appId argument goes out as userCode, and
        // the current user, name and platform come from CoreLib.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/chat/meet", true);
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
        // commuType is fixed to circle.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/chat/meet", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("receiveId", receiveId);
        map.put("commuType", "circle");
        return getNewPostStarObservable(map.get("method"), map, CustomZdhBean.class);
    }


    public static Observable<BaseModule<Object>> organizeFriendSync(String userId, String type, String isDel) {
        // type goes out as types, and createUserId is the current user. The request is a POST.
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
        // dataArray is a single string. The request is a POST.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/CompleteUpdateSortCode", true);
        map.put("dataArray", dataArray);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 修改用户平台中的项目排序
     */
    public static Observable<BaseModule<Object>> updateFlowSortCode(String dataArray) {
        // Same shape as updatePlatformList on the flow sort endpoint.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/CompleteUpdateFlowSortCode", true);
        map.put("dataArray", dataArray);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 根据登录人获取三包数据列表
     */
    public static Observable<BaseModule<List<AboutMachineBean>>> getFriendSanbao(String createUserId, String type) {
        // type 2 switches to a fixed service host; any other value uses the current base URL.
        String baseUrl = TextUtils.equals(type, "2") ? "https://service.example" : CoreLib.getBaseUrl();
        Map<String, String> map = getGetMap(baseUrl + "/aassid/cms/client/api/getAppInfoByUserId.json", true);
        map.put("userId", createUserId);
        return getNewStarObservable(map, AboutMachineBean.class);
    }


    /**
     * 获取用户的铃声配置
     */
    public static Observable<BaseModule<UserInfoBean>> getUserInfo2(String userId) {
        // Relative path with sessionid false. userId falls back to the current user.
        Map<String, String> map = getGetMap("/product/info/get-smart-info", false);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("userId", TextUtils.isEmpty(userId) ? CoreLib.getCurrentUserId() : userId);
        return getNewStarObservable(map, UserInfoBean.class);
    }


    public static Observable<BaseModule<List<PlatformProjectsBean>>> getPlatformProjects(String ptType, String pageNum) {
        // yearMonth is the current month from the device clock, formatted yyyy-MM. pageSize is 20,
        // and pageNum arrives as a String.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/userProjects", false);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("eighteenthPtType", ptType);
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");
        map.put("yearMonth", FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM"));
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<List<PlatformProjectsBean>>> getProjectScenes(String professionId) {
        // professionId only, with no session.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/projectScenes", false);
        map.put("professionId", professionId);
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<List<PlatformProjectsBean>>> getFilterSubScenes(String topSceneId, String flowId, String parentId) {
        // parentId goes out as parentSceneId, and the user is put explicitly.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/filterSubScenes", false);
        map.put("flowId", flowId);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("topSceneId", topSceneId);
        map.put("parentSceneId", parentId);
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<SceneUsersBean>> getSceneUsers(String sceneId, String flowId, String nodeId) {
        // All three ids are put as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/sceneUsers", false);
        map.put("sceneId", sceneId);
        map.put("flowId", flowId);
        map.put("nodeId", nodeId);

        return getNewStarObservable(map, SceneUsersBean.class);
    }

    public static Observable<BaseModule<LocalIpBean>> getLocalIp(String url) {
        // url is a candidate host, probed with 2 and 2 timeouts.
        return getNewStarObservable(getGetMap(url + "/esbserver/search/search/getIp", true), LocalIpBean.class, 2, 2);
    }


    public static Observable<BaseModule<Object>> getH5Request(String url) {
        // The whole url becomes the method entry. getUrl passes it through when it starts with
        // http and sends it to getFullH5Url when it contains Interface.
        return getNewStarObservable(getGetMap(url, true), Object.class);
    }

    /**
     * 保存或修改用户设置
     */
    public static Observable<BaseModule<Object>> editRingInfo(String ringType, String ringTone) {
        // Relative path and POST; each ring field is sent only when non-empty.
        Map<String, String> map = getGetMap("/product/info/edit-smart-info", true);
        if (!TextUtils.isEmpty(ringType)) map.put("ringType", ringType);
        if (!TextUtils.isEmpty(ringTone)) map.put("ringTone", ringTone);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 判断用户权限
     */

    public static Observable<BaseModule<Object>> getjudgeRole(String roleType, String userId) {
        // sessionid false; the user comes from the argument and the app is the current one.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/judgeRole", false);
        String cUserId = userId;
        map.put("userId", cUserId);
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("roleType", roleType);
        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> getjudgeRoleByApp(String roleType, String userId, String appId) {
        // Same as getjudgeRole with the caller's appId.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/judgeRole", false);
        String cUserId = userId;
        map.put("userId", cUserId);
        map.put("appId", appId);
        map.put("roleType", roleType);
        return getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<RobotStateBean>> robotState() {
        // Sends fixed userId and pfId literals instead of the session's values; sessionid false.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getRobotGlobalList", false);
        map.put("userId", "660322343964413952");
        map.put("pfId", "660323411737837568");
        return getNewStarObservable(map, RobotStateBean.class);
    }

    public static Observable<BaseModule<Object>> robotHistory(String facory, String ruleNum) {
        // The factory and rule number come from the caller, with the current platform.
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
        // The true, true map sends pfId, token and userId, with a page size of 10.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/getEmails.json", true, true);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("emailType", emailType);
        return getNewStarObservable(map, WorkSpecialBean.class);
    }

    /**
     * 购买列表
     */
    public static Observable<BaseModule<List<WorkSpecialBean.ListBean>>> selectThirdList(String types, int pageNum, String appCode) {
        // The path contains a doubled slash, sent as written.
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
        // sType is always sent empty; appId and month default to empty strings.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/small/work.json", true, true);
        map.put("appId", TextUtils.isEmpty(appId) ? "" : appId);
        map.put("month", TextUtils.isEmpty(month) ? "" : month);
        map.put("sType", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        return getNewStarObservable(map, SmallBean.class);
    }

    public static Observable<BaseModule<Object>> requestLoginTimes() {
        // Fixed host and POST; deviceType is mobile.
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
        // The appId argument is sent as circleId.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/circle/selectCircleUser", true, true);
        map.put("circleId", appId);
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<Object>> getCreatUser() {
        // User and app are put explicitly.
        Map<String, String> map  = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getAdmin", true, true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取用户上传文件列表
     */
    public static Observable<BaseModule<List<WorkSpecialBean.ListBean>>> getinfoList(String fileType, int pageNum) {
        // Page size 10.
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
        // appId defaults to an empty string.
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
        // As the four-argument small_work, plus rightType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/small/work.json", true, true);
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
        // appId is always empty, and type is sent as rightType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/specail/app.json", true, true);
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
        // title goes out as keyword. dataType and types are put as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/my/work.json", true, true);
        map.put("appId", appId);
        map.put("keyword", title);
        map.put("month", month);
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
        // flag 1 sends showType 0. Anything else, null included, sends 1.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateFloorByName", true, true);
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("name", TextUtils.isEmpty(name) ? "" : name);
        String p;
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
        // Session and platform fields only.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/issue/getSiteWindowList.json", true, true);
        return getNewStarObservable(map, WorkMyBean.class);
    }

    /**
     * 邮件会议列表
     */
    public static Observable<BaseModule<ThirdEmailBean>> getThirdEmails(int pageNum, int pageSize, String email, String selectEmail, String types) {
        // types 1 sends the caller's email; other types send an empty email. The session token is
        // also sent as cmeAppToken.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/ctf/getListByEmails.json", true);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        if (TextUtils.equals("1", types)) {//我的邮件
            map.put("email", email);
        } else {
            map.put("email", "");
        }
        map.put("cmeAppToken", CoreLib.getSession());
        map.put("selectEmail", selectEmail);
        map.put("types", types);
        return getNewStarObservable(map, ThirdEmailBean.class);
    }

    /**
     * 获取窗口应用列表
     */
    public static Observable<BaseModule<List<WorkMyBean>>> getsearchvideo() {
        // Session and platform fields only.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/app/relation/search/video.json", true, true);
        return getNewStarObservable(map, WorkMyBean.class);
    }





    // Static methods that build request parameter maps and return observables for the app's HTTP endpoints.
    public static Observable<BaseModule<List<EmailsBean>>> getemailsbyuserid() {
        // These calls name the class explicitly and reach the same static helpers. The session
        // token is also sent as cmeAppToken.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/ctf/getEmailsByUserId.json", true,true);
        map.put("cmeAppToken",CoreLib.getSession());
        return CommonHttpUtils.getNewStarObservable(map, EmailsBean.class);
    }

    public static Observable<BaseModule<EmailsBean>> getemaillist() {
        // Session and platform fields only.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/list", true,true);
        return CommonHttpUtils.getNewStarObservable(map, EmailsBean.class);
    }

    public static Observable<BaseModule<List<EmailsBean>>> getallRead(String id) {
        // The id argument is sent as email.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/allRead", true,true);
        map.put("email",id);
        return CommonHttpUtils.getNewStarObservable(map, EmailsBean.class);
    }

    public static Observable<BaseModule<List<PlatformProjectsBean>>> getBBindAscianList() {
        // Session and platform fields only.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/bbindascian/bBindAscianList", true,true);
        return CommonHttpUtils.getNewStarObservable(map, PlatformProjectsBean.class);
    }


    public static Observable<BaseModule<Integer>> requestUserType() {
        // Fixed host with a doubled slash. The result is parsed as an Integer.
        Map<String, String> map = CommonHttpUtils.getGetMap("https://kh.service.example//acnid-project-approve/user/identity/app/getUserType", true,true);
        map.put("userId", CoreLib.getCurrentUserId());
        return CommonHttpUtils.getNewStarObservable(map, Integer.class);
    }


    public static Observable<BaseModule<Object>> requestInitPlatform(String code) {
        // isCreate is the string true, and the current user id and name are put explicitly.
        Map<String, String> map = CommonHttpUtils.getGetMap("https://kh.service.example//acnid-project-approve/circlestructure/businesscirclestructure/open/saveRegisterPlatform", true,true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("code", code);
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("isCreate", "true");
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<List<AccountNewsBean.ListBean>>> getAccountNews(int pageNum, int pageSize, String userId, String appId, String hostname) {
        // hostname goes out as hostName, with the caller's page values.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/get/shadowless/special.json", true);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", userId);
        map.put("appId",appId);
        map.put("hostName", hostname);
        return CommonHttpUtils.getNewStarObservable(map, AccountNewsBean.ListBean.class);
    }


    public static Observable<BaseModule<Object>> atReceive(String receiveId,String messageGroupId,String messageId,String groupId){
        // messageType is fixed to 1.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/im/bchatmessageconfirm/bChatmessageConfirmSave", true,true);
        map.put("receiveId",receiveId);
        map.put("messageGroupId",messageGroupId);
        map.put("messageId",messageId);
        map.put("messageType","1");
        map.put("groupId",groupId);
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<ThirdEmailBean>> requestReceives(int pageNum, int pageSize, String groupId) {
        String url = CoreLib.getBaseUrl() + "/im/bchatmessageconfirm/pageList";
        // groupId goes out as messageGroupId.
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("messageGroupId", groupId);
        return CommonHttpUtils.getNewStarObservable(map, ThirdEmailBean.class);
    }


    public static Observable<BaseModule<List<AllAtBean>>> requestAllReceives(String groupIds) {
        // Timeouts 5 and 3.
        String url = CoreLib.getBaseUrl() + "/im/bchatmessageconfirm/totalNumber.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("messageGroupIds", groupIds);
        return CommonHttpUtils.getNewStarObservable(map, AllAtBean.class,5,3);
    }




    public static Observable<BaseModule<List<SysNoticeBean>>> requestSysNotices() {
        // Timeouts 5 and 3, with the user and platform put explicitly.
        String url = CoreLib.getBaseUrl() + "/oqmid-pay-tool-web/app/api/selectNotification.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class,5,3);
    }

    public static Observable<BaseModule<List<SysNoticeBean>>>getDeviceList(String deviceName) {
        // Timeouts 5 and 3.
        String url = CoreLib.getBaseUrl()+"/aassid/cms/client/api/getDeviceList.json";
        Map<String, String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("deviceName",deviceName);
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class,5,3);
    }




    public static Observable<BaseModule<WorkSpecialBean>> getdataxList(String keyword){
        // The first page of 10, with timeouts 5 and 3.
        String url = CoreLib.getBaseUrl()+"/zciid-deliverable/api/search/datax.json";
        Map<String, String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("keyWord",keyword);
        map.put("pageNum","1");
        map.put("pageSize","10");
        return CommonHttpUtils.getNewStarObservable(map, WorkSpecialBean.class,5,3);
    }

    public static Observable<BaseModule<List<SysNoticeBean>>>getDeviceMessageList(String sanbaoId) {
        // sanbaoId and the first page of 10.
        String url = CoreLib.getBaseUrl()+"/aassid/cms/client/api/getDeviceMessageList.json";
        Map<String, String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("sanbaoId",sanbaoId);
        map.put("pageNum","1");
        map.put("pageSize","10");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class,5,3);
    }
    public static Observable<BaseModule<WorkSpecialBean>> getSyncIssueCountPort(int num){
        String url=CoreLib.getBaseUrl()+ "/zciid-deliverable/api/third/issue/syncIssueCountPort.json";
        // The raw Map type skips generic checks, though the values put are still Strings.
        Map map=CommonHttpUtils.getGetMap(url,true);
        map.put("pageNum",num+"");
        map.put("pageSize","10");
        return CommonHttpUtils.getNewStarObservable(map, WorkSpecialBean.class,5,3);
    }

    public static Observable<BaseModule<Object>> requestPublisher(String articleId) {
        // apiType is 1, and articleId goes out as contentId.
        String basicUrl=CoreLib.getBaseUrl()+ "/zciid-deliverable/showPlatformStyle/flow/api/get/getContentByIdAndStandardId.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(basicUrl, true);
        map.put("apiType", "1");
        map.put("contentId",articleId);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5,3);
    }


    public static Observable<BaseModule<List<CirclePeopleBean>>> requestMemberByPlatform(String deliverId, String pfId){
        // CoreLib.Domain replaces the base URL when non-empty, and the caller's pfId replaces the
        // current platform.
        String basicUrl= (TextUtils.isEmpty(CoreLib.Domain)?CoreLib.getBaseUrl():CoreLib.Domain)+"/acnid-project-approve/bsys/bsysrole/api/selectUserByPfIdAndAppIdAndDeliverId.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("pfId",pfId);
        map.put("deliverId",deliverId);
        return CommonHttpUtils.getNewStarObservable(map,CirclePeopleBean.class,5,3);
    }


    public static Observable<BaseModule<List<CirclePeopleBean>>> requestAssistant(String deliverId){
        // Same Domain fallback; deliverId goes out as id.
        String basicUrl=(TextUtils.isEmpty(CoreLib.Domain)?CoreLib.getBaseUrl():CoreLib.Domain)+ "/zciid-deliverable/api/issue/getAidList.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("id",deliverId);
        return CommonHttpUtils.getNewStarObservable(map,CirclePeopleBean.class,5,3);
    }


    public static Observable<BaseModule<CirclePeopleBean>> meetinggetInfo2(String id){
        String url=CoreLib.getBaseUrl()+"/meeting-tool-web/meeting/getInfo";
        // pfId is overwritten with an empty string, so the current platform is not sent.
        Map<String,String> map = CommonHttpUtils.getGetMap(url,  false);
        map.put("id",id);
        map.put("pfId","");
        return CommonHttpUtils.getNewStarObservable(map,CirclePeopleBean.class);
    }

    public static Observable<BaseModule<Object>> requestChangeContent(String msgGroupId,String ids) {

        String url=CoreLib.getBaseUrl()+"/im/api/chatmessage-contentchange";
        // state is fixed to 1, with timeouts 5 and 8. The three-argument overload takes state from
        // the caller and sends no id.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("msgGroupId",msgGroupId);
        map.put("state",1+"");
        map.put("id",ids);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5, 8);
    }

    public static Observable<BaseModule<Object>> requestChangeContent(String msgGroupId,String ids,String state) {

        String url=CoreLib.getBaseUrl()+"/im/api/chatmessage-contentchange";
        // No id key is sent.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("msgGroupId",msgGroupId);
        map.put("state",state);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5, 8);
    }



    public static Observable<BaseModule<Object>> methodemailsyn(){
        String url=CoreLib.getBaseUrl()+"/acnid-project-approve/app/desktop/api/email/syn";
        // Session fields only.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> requestApprovePermiss(String contentType,String professionId,String id,String appId){
        String url=CoreLib.getBaseUrl()+"/acnid-project-approve/api/history/child/isNotPermiss";
        // Timeouts 5 and 8, with the user put explicitly.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("appId", appId);
        map.put("id",id);
        map.put("contentType",contentType);
        map.put("professionId",professionId);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5, 8);
    }

    /**
     * 标记会话已读
     */
    public static Observable<BaseModule<Object>> unreadOrReadMessage(String sessionsIds, String read) {
        String baseUrl = CoreLib.getBaseUrl() + "/im/unreadOrReadMessage";
        // POST, with the URL captured from the method entry first.
        Map<String, String> params = CommonHttpUtils.getGetMap(baseUrl, true);
        params.put("sessionIds", sessionsIds);
        params.put("unread", read);

        return CommonHttpUtils.getNewPostStarObservable(params.get("method"), params, Object.class);
    }

    public static Observable<BaseModule<List<SysNoticeBean>>> getmymessage(int pageNum, int pageSize, String  types) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/message/my/message.json";
        // Page values are built by string concatenation.
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("types", types);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class);
    }


    public static Observable<BaseModule<List<SysNoticeBean>>> getmymessage(int pageNum, String circleId) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/message/my/message.json";
        // sessionid false and pfId emptied, so only circleId and the page are sent.
        Map<String, String> map = CommonHttpUtils.getGetMap(url, false);
        map.put("circleId", circleId);
        map.put("pageNum", pageNum + "");
        map.put("pfId", "");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class);
    }

    /**
     * Posts to the same endpoint and with the same parameters as unreadOrReadMessage.
     */
    public static Observable<BaseModule<Object>> changeVoipScreen(String mid,String userId){
        // The mid argument fills sessionIds and userId fills unread.
        String baseUrl = CoreLib.getBaseUrl() + "/im/unreadOrReadMessage";
        Map<String, String> params = CommonHttpUtils.getGetMap(baseUrl, true);
        params.put("sessionIds", mid);
        params.put("unread",userId);
        return CommonHttpUtils.getNewPostStarObservable(params.get("method"), params, Object.class);
    }

    /**
     * 获取个人项目和共享项目
     */
    public static Observable<BaseModule<List<PlatformProjectsBean>>> getProjectList(String userType){
        String url=CoreLib.getBaseUrl()+"/aassid/cms/client/api/getProjectList.json";
        // userType is put as given.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userType",userType);
        return CommonHttpUtils.getNewStarObservable(map,PlatformProjectsBean.class);
    }

    /**
     * 获取所有应用
     */
    public static Observable<BaseModule<List<BaseFrameBean>>> getSelectedData(){
        String url=CoreLib.getBaseUrl()+"/aassid/cms/client/api/getSelectedData.json";
        // type chat with the current app.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("appId",CoreLib.getCurrentAppID());
        map.put("type","chat");
        return CommonHttpUtils.getNewStarObservable(map,BaseFrameBean.class);
    }

    /**
     * 获取业务消息
     */
    public static Observable<BaseModule<List<SysNoticeBean>>> getbusiness(int pageNum, int pageSize) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/message/my/business/message.json";
        // Page values only.
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class);
    }

    public static Observable<BaseModule<Object>> getchooseCircleIds(String appId) {
        String url=CoreLib.getBaseUrl()+"/zciid-deliverable/api/app/chooseCircleIds.json";
        // cpsqcm maps to mediaarticle and cpsqcp to product; any other appId sends no types.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        if (TextUtils.equals(appId,"cpsqcm")){
            map.put("types","mediaarticle");
        }else if (TextUtils.equals(appId,"cpsqcp")){
            map.put("types","product");
        }
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<CustomZdhBean>> chatScreen(String circleId,String users){
        String basicUrl=CoreLib.getBaseUrl()+"/meeting-tool-web/interface/meeting/chat/screen";
        // POST; the creator and platform are put explicitly.
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("circleId",circleId);
        map.put("createId",CoreLib.getCurrentUserId());
        map.put("createName",CoreLib.getCurrentUserName());
        map.put("platId",CoreLib.getPlatformID());
        map.put("users",users);
        return CommonHttpUtils.getNewPostStarObservable(map.get("method"), map, CustomZdhBean.class);
    }

    public static Observable<BaseModule<Object>> delRedisByUserId(){
        String basicUrl=CoreLib.getBaseUrl()+ "/aassid/cms/client/api/redis/delRedisByUserId";
        // Session fields only.
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        return CommonHttpUtils.getNewStarObservable(map,Object.class);
    }
    public static Observable<BaseModule<String>> requestVoiceToText(String msgId, String senderId) {
        String basicUrl=CoreLib.getBaseUrl()+ "/im/asr";
        // senderId goes out as fid.
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("msgId",msgId);
        map.put("fid",senderId);
        return CommonHttpUtils.getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<Object>> updateUinfo(String mid,String uid,String isTop,String topTime,String disturbed,String nickName){
        String basicUrl=CoreLib.getBaseUrl()+ "/meeting-tool-web/interface/meeting/updateUinfo";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("mid",mid);
        map.put("uid",uid);
        // topTime is sent only together with a non-empty isTop. nickName becomes userNick.
        if(!TextUtils.isEmpty(isTop)){
            map.put("isTop",isTop);
            map.put("topTime",topTime);
        }
        if(!TextUtils.isEmpty(disturbed)) {
            map.put("disturbed", disturbed);
        }
        if(!TextUtils.isEmpty(nickName)){
            map.put("userNick",nickName);
        }
        return CommonHttpUtils.getNewStarObservable(map,Object.class);
    }
    /**
     * 多个智能体传入
     */
    public static Observable<BaseModule<UserInfoBean>> getUserInfo3(String ids, String userId){
        // Relative path with sessionid false; ids go out as pfId.
        String url="/product/info/get-smart-info";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,false);
        map.put("pfId",ids);
        map.put("userId",userId);
        return CommonHttpUtils.getNewStarObservable(map,UserInfoBean.class);
    }

    public static Observable<BaseModule<Object>> deleteCircleById(String circleId) {
        String basicUrl=CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/deleteCircleById";
        // The current user is put explicitly.
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("circleId",circleId);
        map.put("userId",CoreLib.getCurrentUserId());
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    /**
     * 获取个人项目和共享项目
     */
    public static Observable<BaseModule<List<PlatformProjectsBean>>> getCheckProjectList(String userType){
        String url=CoreLib.getBaseUrl()+"/aassid/cms/client/api/getCheckProjectList.json";
        // Same shape as getProjectList on the check endpoint.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userType",userType);
        return CommonHttpUtils.getNewStarObservable(map,PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<Object>> updateAccountId(String accountId){

        String basicUrl = CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/sanbao/updateAccountId";
        // The current app id is put next to accountId.
        Map<String,String > map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("accountId",accountId);
        map.put("appId",CoreLib.getCurrentAppID());
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<String>> requestShareUrl(String title,String tag,String newUrl){
        String url=CoreLib.getBaseUrl()+"/zciid-deliverable/api/partner/price/save/sharing/details";
        // dataId is a fixed string. title goes out as name, tag as title and newUrl as content.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("pfId",CoreLib.getPlatformID());
        map.put("dataId","xxx");
        map.put("name",title);
        map.put("title",tag);
        map.put("content",newUrl);
        return CommonHttpUtils.getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<Object>> method_push(String parentID){
        String basicUrl=CoreLib.getBaseUrl()+"/zciid-deliverable/api/app/exec/push.json";
        // parentID goes out as id.
        Map<String, String> map = CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("id",parentID);
        map.put("appId",CoreLib.getCurrentAppID());
        return CommonHttpUtils.getNewStarObservable(map,Object.class);
    }

    public static Observable<BaseModule<String>> methodGetTransfor(String url1){
        String basicurl = CoreLib.getBaseUrl()+ "/acnid-project-approve/custom/dwzUrl/transfor";
        // url1 goes out as url.
        Map<String,String> map=CommonHttpUtils.getGetMap(basicurl,true);
        map.put("url",url1);
        return CommonHttpUtils.getNewStarObservable(map,String.class);
    }

    /**
     * 获取智能体ID
     */
    public static Observable<BaseModule<String>> getSmartId(String userId){
        String url = CoreLib.getBaseUrl()+"/aassid/api/redis/get";
        // The user id is the lookup key.
        Map<String,String> map = CommonHttpUtils.getGetMap(url,true);
        map.put("key",userId);
        return CommonHttpUtils.getNewStarObservable(map,String.class);
    }
    /**
     * 获取智能体统计的音频列表
     */
    public static Observable<BaseModule<AudioFileBean>> getAudioList(String type, int pageNum, int pageSize){
        String url=CoreLib.getBaseUrl()+ "/meeting-tool-web/interface/meeting/logSheet/app";
        // sessionid false; keyword and searchTime are always empty.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,false);
        map.put("fileType",type);
        map.put("keyword","");
        map.put("searchTime","");
        map.put("pageNum",pageNum+"");
        map.put("pageSize",pageSize+"");
        return CommonHttpUtils.getNewStarObservable(map,AudioFileBean.class);
    }


    public static Observable<BaseModule<List<String>>> getSmartAppId(){
        String url=CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/getOrderAppId.json";
        // productType bbxid. A non-empty createUserKey from preferences replaces the session user
        // id.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("productType","bbxid");

        String openKey = SharedPreferencesUtil.getInstance().get("createUserKey", "");
        if (!TextUtils.isEmpty(openKey)){
            map.put("userId",openKey);
        }
        return CommonHttpUtils.getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<String>> getSmartAppType(String appId){
        String url = CoreLib.getBaseUrl()+"/aassid/cms/client/api/getParentIdByValue.json";
        // appId goes out as value.
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("value",appId);
        return CommonHttpUtils.getNewStarObservable(map,String.class);
    }

    public static Observable<BaseModule<List<SmartLeftBeans>>> getSmartBeans(){
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/app/boards.json";
        // sessionid false.
        Map<String,String> params = CommonHttpUtils.getGetMap(url, false);
        return CommonHttpUtils.getNewStarObservable(params, SmartLeftBeans.class);
    }



    public static Observable<BaseModule<Object>> setButtonAchieve(String typeId){
        return null;
    }
}
