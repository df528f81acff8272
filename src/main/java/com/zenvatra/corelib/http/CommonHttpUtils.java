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
import com.google.gson.JsonObject;

import java.io.File;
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

public class CommonHttpUtils {
    public static final String CLOUD_BLOG_FILE_CODE = "500002";
    public static final String CLOUD_CITY_BLOG_FILE_CODE = "500003";
    public static final String CLOUD_IM_FILE_CODE = "500001";
    public static final String CLOUD_USERINFO_FILE_CODE = "500004";
    /**
     * Value the doc of getAreaList gives as the default parentId for fetching the top level of the
     * area tree.
     */
    public static final String PARENT_ID_ROOT   = "root";

    /**
     * 登录
     * @param isNeedGetHost
     * @param account
     * @param password
     */
    public static Observable<BaseModule<AccountLoginResultBean>> login(boolean isNeedGetHost, String account, String password, String isShowShell){
        Map<String, String> params = new HashMap<>();
        params.put("username",account);
        params.put("password",password);
        // Only the presence of these keys matters here, and both go out as empty strings; they are
        // added only for WuYing builds with a non-empty isShowShell.
        if (CoreLib.isWuYing() && !TextUtils.isEmpty(isShowShell)){
            params.put("shellType","");
            params.put("multiType","");
        }
        String loginUrl = null;
        // A fixed host is used when the base URL is not known yet. A URL starting with "http" is
        // passed unchanged by getUrl, so PROJECT_NAME is not prepended a second time.
        if (isNeedGetHost) {
            loginUrl = "https://host.example" + CoreConstant.PROJECT_NAME + "/app-login";
        } else {
            loginUrl = CoreLib.getBaseUrl() + CoreConstant.PROJECT_NAME + "/app-login";
        }
        return getNewPostStarObservableTwo(loginUrl,params, AccountLoginResultBean.class);
    }

    /**
     * 验证码登录
     * @param account
     * @param password
     */
    public static Observable<BaseModule<AccountLoginResultBean>> login(boolean isNeedGetHost, String account, String password, String isShowShell,Boolean isPasswordInvoke, String vCode){
        Map<String, String> params = new HashMap<>();
        // isPasswordInvoke is a boxed Boolean, so a null here throws a NullPointerException when
        // unboxed. False switches to SMS login, which sends mobile and vcode instead of username
        // and password.
        if(isPasswordInvoke) {
            params.put("username", account);
            params.put("password", password);
        }else{
            params.put("mobile",account);
            params.put("vcode",vCode);
        }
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
        // The same app token goes out under both "token" and "cmeAppToken".
        params.put(TOKEN, cmeAppToken);
        params.put("cmeAppToken", cmeAppToken);
        params.put("head", header);
        // Any non-empty tips array turns on the shell keys; its contents are never read.
        if (CoreLib.isWuYing() && tips!=null && tips.length>0){
            params.put("shellType","");
            params.put("multiType","");
        }
        // A relative path does not contain "9888", so getUrl turns it into PROJECT_NAME +
        // "/app-login".
        return getNewPostStarObservableTwo("/app-login", params, AccountLoginResultBean.class);
    }


    /**
     * Pseudo-parameter that carries the endpoint path or URL inside the params map. The create*
     * methods read it and remove it before sending, so it never reaches the server as a field.
     */
    protected static final String METHOD   = "method";
    public static final String TOKEN    = "token";
    private static final String USER_ID  = "userId";
    /**
     * 构建返回Map的GET方式请求的参数
     * @param methodName 接口地址
     */
    protected static Map<String , String> getGetMap(String methodName, boolean sessionid) {
        Map<String , String> params = new HashMap<>();
        params.put(METHOD ,methodName);
        String pfID = CoreLib.getPlatformID();
        if (!TextUtils.isEmpty(pfID)) {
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

    protected static Map<String , String> getGetMap(String methodName, boolean sessionid, boolean issuggestion) {
        Map<String , String> params = new HashMap<>();
        params.put(METHOD ,methodName);
        String pfID = CoreLib.getPlatformID();
        // Unlike the two-argument overload, pfId is sent only when issuggestion is also true.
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
        return Observable.create(new NewStarObservable<T>(createObservableGet(params),clazz));
    }

    /**
     * 提交Get方式WebApi的请求（NewStarObservableTwo）
     * @param params
     * @param clazz
     */
    protected static <T> Observable<BaseModule<T>> getNewStarObservableTwo(Map<String, String> params, Class clazz) {
        return Observable.create(new NewStarObservableTwo<T>(createObservableGet(params),clazz));
    }

    /**
     * 带超时设置的Get方式请求
     * @param params
     * @param clazz
     */
    protected static <T> Observable<BaseModule<T>> getNewStarObservable(Map<String, String> params, Class clazz,int ConnectTimeout,int ReadTimeout) {
        return Observable.create(new NewStarObservable<T>(createObservableGet(params,ConnectTimeout,ReadTimeout),clazz));
    }

    /**
     * 提交Post方式WebApi的请求
     * @param params
     */
    protected static <T> Observable<BaseModule<T>> getNewPostStarObservable(String methodName,Map<String, String> params, Class clazz) {
        return Observable.create(new NewStarObservable<T>(createObservableByPost(methodName,params),clazz));
    }

    /**
     * 提交Post方式WebApi的请求（NewStarObservableTwo）
     * @param params
     */
    protected static <T> Observable<BaseModule<T>> getNewPostStarObservableTwo(String methodName, Map<String, String> params, Class clazz) {
        return Observable.create(new NewStarObservableTwo<T>(createObservableByPost (methodName, params), clazz));
    }

    /**
     * 提交带请求头的Post方式WebApi的请求
     * @param params
     */
    protected static <T> Observable<BaseModule<T>> getNewPostStarWithHeaderObservable(Map<String, String> params,Map<String,String> headers, Class clazz) {
        return Observable.create(new NewStarObservable<T>(createObservablePostWithHeader(params,headers),clazz));

    }


    /**
     * A null headers map becomes an empty one. The "method" entry is removed from the caller's
     * map, so that map cannot be reused to build a second request.
     */
    private static Observable<ResponseBody> createObservablePostWithHeader(Map<String, String> params,Map<String,String> headers) {
        if (headers==null) {
            headers =  new HashMap<>();
        }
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
     * The checks run in this order, and the first match wins:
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
        String methodname = params.get("method");
        params.remove("method");
        String url = getUrl(methodname);
        return Api.getInstance(CoreLib.getBaseUrl())
                .getApiService()
                .methodGet(url,params);
    }

    /**
     * Same as the overload above, but goes through a TimeOutApi instance built with the given
     * connect and read timeouts.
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
        // Here the endpoint comes in as an argument, so a leftover "method" entry from getGetMap
        // is only dropped to keep it out of the posted form.
        if (params.containsKey(METHOD)) {
            params.remove(METHOD);
        }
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
        Map<String, String> params = getGetMap("/base/area/childList", false);
        params.put("parentId", parentId);
        return getNewStarObservable(params, AreaBean.class);
    }

    /**
     * 未登录的情况下获取验证码
     */
    public static Observable<BaseModule<String>> getVerifyCodeNoLogin(String mobile,String regtype){
        // A full URL skips the PROJECT_NAME prefix in getUrl. The request carries no session token
        // because sessionid is false.
        Map<String , String> params = getGetMap("https://host.example/cme-sso-app/vcode/sendsms",false);
        params.put("mobile",mobile);
        params.put("regtype",regtype);
        params.put("secId","123456");
        return getNewStarObservable(params,String.class);
    }

    public static Observable<BaseModule<String>> getVerifySecretKey(String mobile){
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
        // The query string is built by plain concatenation, and values are not URL-encoded. maxNum
        // is fixed at 1, matching the single "file" part.
        String localFileUrl = CoreLib.BASE_FILE_URL + Methods.image_upload_cloud
                + "?" + "uid" + "=" + CoreLib.getCurrentUserId()+"&"
                + "code" + "=" + "305001"+"&"+"maxNum"+"="+1+ "&coordinate=" + CoreConstant.coordinate;

        MultipartBody.Part part = null;
        // If this throws, part stays null and the upload call below is still made.
        try {
            final File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Api.newApiInstance(CoreLib.BASE_FILE_URL)
                .getApiService()
                .uploadFile(localFileUrl, part);
    }

    public static Observable<String> uploadFile(String filePath, String fileType, StringBuffer stringBuffer) {
        String localFileUrl = CoreLib.BASE_FILE_URL + Methods.image_upload_cloud
                + "?" + "uid" + "=" + CoreLib.getCurrentUserId()+"&"
                + "code" + "=" + "305001"+"&"+"maxNum"+"="+1+ "&coordinate=" + stringBuffer.toString();

        MultipartBody.Part part = null;
        try {
            final File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file name is URL-encoded here, unlike in the first overload. The checked
            // exception cannot occur in practice, because every Java platform supports UTF-8.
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
        // fileType goes out as fileTypeDetail, and the caller-supplied code replaces the fixed
        // code used by the other overloads.
        String localFileUrl = CoreLib.BASE_FILE_URL + Methods.image_upload_cloud
                + "?" + "uid" + "=" + CoreLib.getCurrentUserId()+"&"
                + "code" + "=" + code+"&"+"fileTypeDetail"+"="+fileType+"&"+"maxNum"+"="+1+ "&coordinate=" + CoreConstant.coordinate;

        MultipartBody.Part part = null;
        try {
            final File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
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
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/mac/whether-mac",true);
        // An empty pfId is sent as "" and overwrites the platform ID that getGetMap added. userId
        // replaces the session user only when one is given.
        params.put("pfId",TextUtils.isEmpty(pfId)?"":pfId);
        params.put("deviceType",deviceType);
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        return getNewStarObservable(params, MacInfo.class);
    }

    public static Observable<BaseModule<Object>> bindMac(String userIdNames, String robotCode, String macAddress, String ipAddress, String deviceType, String isMac, String isIp){
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/aassid/mac/insert-mac", true);
        params.put("pfId",CoreLib.getPlatformID());
        params.put("userIdNames",userIdNames);
        params.put("robotCode", Build.MODEL);
        params.put("macAddress",macAddress);
        params.put("ipAddress",ipAddress);
        params.put("deviceType",deviceType);
        params.put("isMac",isMac);
        params.put("isIp",isIp);
        params.put("deviceName", (String) SharedPreferencesUtil.getInstance().get("app1","App1"));
        // params.get("method") is evaluated before createObservableByPost removes the entry, so
        // the URL is read first.
        return getNewPostStarObservable(params.get("method"),params,Object.class);
    }

    public static Observable<BaseModule<Object>> bindMac(String userIdNames, String robotCode, String macAddress, String ipAddress, String deviceType, String isMac, String isIp, String locateAddress, String locateLng, String locateLat, String locateRadius, String isLocate){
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
        if (!TextUtils.isEmpty(pfId)) {
            params.put("pfId",pfId);
        }
        params.put("deviceType","mobile");
        params.put("robotCode", Build.MODEL);
        params.put("first",is);

         // Falls back to the device model when the Bluetooth name is null or empty.
         String name= Settings.Secure.getString(CoreLib.getContext().getContentResolver(), "bluetooth_name");
        if (TextUtils.isEmpty(name)){
            name=Build.MODEL;
        }
        params.put("deviceName", name);
        params.put("appId", CoreLib.getCurrentAppID());
        // Put unconditionally, so this overwrites the userId from getGetMap even when it is null.
        params.put("userId", CoreLib.getCurrentUserId());
        String shellType = "";
        // Only one shell type is sent, checked in this order: WuYing first, then ZhiNeng, then
        // ZhiSanBao. If none applies, an empty string is sent.
        if (CoreLib.isWuYing()) {
            shellType = "dorletec";
        } else if (CoreLib.isZhiNeng()){
            shellType = "sanbaoSmart";
        }else if (CoreLib.isZhiSanBao()){
            shellType = "odzid";
        }
        params.put("shellType",shellType);
        return getNewPostStarWithHeaderObservable(params,null,MacBindBean.class);
    }


    /**
     * 获取多语言列表
     */
    public static Observable<BaseModule<String>> getLanguageList(String language, String pageLink) {
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/language/blanguage/getDataByLgg",true);
        // An empty or null language falls back to "Chinese". pageLink is left out entirely when
        // empty.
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
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,JsonObject.class);
    }

    /**
     * 设置用户语言类型
     */
    public static Observable<BaseModule<Object>> setUserLanguageTypeList(String type) {
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/language/blanguage/setUserLgg",true);
        params.put("language",type);
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,Object.class);
    }


    //左侧菜单栏
    public static Observable<BaseModule<List<FrameworkContentBean>>> getLeftMenuSubList(String userId,String verId,String ipp,boolean showall) {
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
        // A null or empty URL is sent as an empty avatar.
        if (TextUtils.isEmpty(url)) url="";
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl()+ "/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate",true);
        params.put("avatar", url);
        // The value is epoch milliseconds as a decimal string.
        params.put("createTime", String.valueOf(System.currentTimeMillis()));
        return getNewPostStarWithHeaderObservable(params,null,UserHeadBean.class);
    }

    public static Observable<BaseModule<UserHeadBean>> getUserHeadPhoto() {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl()+"/esbserver/brushface/brushfacedata/brushFaceDataInfo",true);
        return getNewStarObservable(params,UserHeadBean.class);
    }
    //获取新的创建群组的群组类型
    public static Observable<BaseModule<List<NewGroupBean>>> getNewGroupList(String name, String type, String sourceType ,String circleType, String smallType, String newPageType){
        // A relative path, so getUrl adds the PROJECT_NAME prefix. Empty filters are left out
        // rather than sent blank. smallType and newPageType go out under the keys "frames" and
        // "proCircleType".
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
        // The product types are one comma-separated value, not repeated keys.
        params.put("productTypes","aasid,caasid,fspid,pceid,scgid,wzzid");
        params.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(params,HomePlatformBean.class);
    }

    //获取所有选中的平台信息
    public static Observable<BaseModule<List<HomePlatformBean>>> getConfHomePlatformData(){
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/functionpoint/userzpfapp/getUserAppList", true);
        return getNewStarObservable(params,HomePlatformBean.class);
    }

    //删除后右侧按钮集合
    public static Observable<BaseModule<Object>> getDelRightButtonList(String appId,String saveOrDel ,String buttonId){
        Map<String,String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//tongji/worklist/buttonSavePermissByApp", true);
        params.put("appId",appId);
        params.put("saveOrDel",saveOrDel);
        params.put("buttonId",buttonId);
        // The platform ID is sent under the key accountSets for this endpoint.
        params.put("accountSets",CoreLib.getPlatformID());
        return getNewStarObservable(params,Object.class);
    }

}
