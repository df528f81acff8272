package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.JsRightData;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.OrgArchitectureService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;
import com.tencent.smtt.sdk.ValueCallback;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNewInterface extends CommonBaseActivity {
    /**
     * 右键-点击
     */
    public static void jsRightItemClick(Activity context, com.tencent.smtt.sdk.WebView mWebView, BoxNewList boxNewList) {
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
    public static void useJsMethodString(com.tencent.smtt.sdk.WebView mWebView, String content) {
        LogUtils.d("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.d("调用获得的数据" + value);
            }
        });
    }

    public static void useJsMethodString(WebView mWebView, String content) {
        LogUtils.d("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.d("调用获得的数据" + value);
            }
        });
    }


    public static void useJsMethodGeneralString(com.tencent.smtt.sdk.WebView mWebView, String content) {
        content = "javascript:appRightClickiInteraction('" + escapeJsString(StringUtils.getNoEmptyText(content)) + "')";
        LogUtils.logD("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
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
        content = "javascript:triggerRightMenuOpenhandle('" + escapeJsString(StringUtils.getNoEmptyText(content)) + "')";
        LogUtils.logD("调用获得的数据" + content);
        mWebView.evaluateJavascript(content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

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

    private static com.tencent.smtt.sdk.WebView mWebView;
    private static WebView androidWebView;
    private static Activity context;
    private static String mettingId = "";//会议號
    private static String examinationId = "";//T议事，右键菜单传examinationID参数

    private static String sanbaoAppId = "";//元宇宙三宝 appId
    private static String sanbaoPfId = "";//元宇宙三宝 pfId
    private static String name;

    public interface OnAndroidNewInterfaceListener {
        /**
         * 参数返回
         *
         * @param params 参数
         */
        void onJsListener(Map<String, String> params);
    }

    //判断是否是会议
    public static boolean isMeetingFlag(String authorization) {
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

    public void downLoadProgress(float mProgress, long current) {
    }

    public static class JsPhone {
        private String name;
        private String phone;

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
                jsonObject.put("sp", String.valueOf(TypedValue.complexToFloat(typedValue.data)));
                jsonObject.put("px", String.valueOf(px));
                jsonObject.put("scale", String.valueOf(fontScale));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userInfo = jsonObject.toString();
        } else if (TextUtils.equals(apiname, "Clipboard")) {
            String paste = UiUtil.paste(context);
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
