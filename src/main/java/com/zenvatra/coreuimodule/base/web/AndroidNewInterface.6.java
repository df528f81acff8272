package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.glideloader.GlideApp;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.pay.AliPayHelper;
import com.common.coreuimodule.R;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

// Bridges JavaScript calls from a web view to native features such as sharing, payments,
// permissions, calls and navigation.
public class AndroidNewInterface extends CommonBaseActivity {
    private static Activity context, activity;
    private static IKwaiOpenAPI mKwaiOpenAPI;
    private static String content;
    private String photo;
    private OnAndroidNewInterfaceListener interfaceListener;
    private String fromUUid;
    private static String meetingUrl;
    private static String webMethod;


    private static String sanbaoPfId = "";
    private static String sanbaoAppId = "";
    private static String examinationId = "";
    private static String mettingId = "";

    /**
     * 发布图片到 kwai
     *
     * @param imagePath 图片路径
     */
    public static void publishPicture(String imagePath) {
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


    private void verifyPhoto() {
        ARouterUtils.getIMARouter().goCameraActivity(context, 257, "99999", fromUUid);
    }

    public static void goAddWaterMarkImageActivity(String imagePath, Activity context) {
        String outputPath = FileUtils.getPath(context, Uri.fromFile(new File(context.getCodeCacheDir(), "croppedAvatar")));
        String locationData = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
        AddWaterMarkImageActivity.prepare()
                .address(locationData)
                .inputPath(imagePath)
                .outputPath(outputPath)
                .setWebImageFlag(true)
                .startForResult(context, 1013);
    }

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
                                    + cleanMsg + ","
                                    + meetingUrl + "')";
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

    }


    public interface OnAndroidNewInterfaceListener {
        void onJsListener(Map<String, String> params);
    }
}
