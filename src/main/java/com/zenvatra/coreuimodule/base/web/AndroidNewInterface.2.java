package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.TTSManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AndroidNewInterface extends CommonBaseActivity {
    private static String fileName;
    private static String webMethod;
    private static String fileExtension;
    private static String originalName;
    private static String fileId;
    private static String type;
    private static String mid;


    private static String mtype, mflowId, mcircleId, mcircleType, mcircleName, mcircleUrl = "", mchainType = "", mfs = "";

    private static com.tencent.smtt.sdk.WebView mWebView;
    private static Activity context, activity;
    private static WebView androidWebView;

    private static String fileType;

    private static File photoFile;

    private static String icon, content, name, mobile, mobiles, mail, address, describe, emailSet, friendId, userName, groupId, iframeId;

    public static ArrayList<BoxNewList> boxNewLists;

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

    private String shareSDK;
    private String shareType;
    private String link;
    private String title;
    private String meetingId;

    private String continueStr;
    private boolean continueIsLast = false;
    private int continueLength = 0;
    private TTSManager ttSManager;

    private static String mmethod = "";

    private static IKwaiOpenAPI mKwaiOpenAPI;

    private OnAndroidNewInterfaceListener interfaceListener;

    // Parses the parameters sent by the page and runs the native action named by mmethod.
    private void dispatch(String mmethod, String str, Map<String, String> map) {
        activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
        mKwaiOpenAPI = new KwaiOpenAPI(activity);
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
            JSONObject jsonObject = new JSONObject(str);
            AndroidNewInterface.mmethod = mmethod;
            meetingId = jsonObject.has("meetingId") ? jsonObject.getString("meetingId") : "";
            shareSDK = jsonObject.has("shareSDK") ? jsonObject.getString("shareSDK") : "";
            shareType = jsonObject.has("shareType") ? jsonObject.getString("shareType") : "";
            title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            icon = jsonObject.has("icon") ? jsonObject.getString("icon") : "";
            link = jsonObject.has("link") ? jsonObject.getString("link") : "";
            describe = jsonObject.has("describe") ? jsonObject.getString("describe") : "";
            name = jsonObject.has("name") ? jsonObject.getString("name") : "";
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

            mtype = jsonObject.has("type") ? jsonObject.getString("type") : "";

            fileId = jsonObject.has("fileId") ? jsonObject.getString("fileId") : "";
            fileName = jsonObject.has("fileName") ? jsonObject.getString("fileName") : "";
            fileExtension = jsonObject.has("fileExtension") ? jsonObject.getString("fileExtension") : "";
            originalName = jsonObject.has("originalName") ? jsonObject.getString("originalName") : "";
            mid = jsonObject.has("id") ? jsonObject.getString("id") : "";
            fileType = jsonObject.has("fileType") ? jsonObject.getString("fileType") : "";
            type = jsonObject.has("type") ? jsonObject.getString("type") : "";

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
            if (TextUtils.equals(mtype, "delAcc")) {
                exitLogin();
            } else if (TextUtils.equals(mtype, "login")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String userId = jsonObject.optString("userId");
                    String access_token = jsonObject.optString("access_token");
                    String ssoOpenid = jsonObject.optString("ssoOpenid");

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
            organizeGroupItemJump(str);
        } else if (TextUtils.equals(mmethod, "meetingSign")) {
            MeetingSignJump(str);
        } else if (TextUtils.equals(mmethod, "payOrderJump")) {
            payOrderJump(str);
        } else if (TextUtils.equals(mmethod, "meetingJump")) {
            meetingJump(str);
        } else if (TextUtils.equals(mmethod, "meetingUserOperate")) {
            meetingUserOperate(str, "3", map);
        } else if (TextUtils.equals(mmethod, "shortMessageJump")) {
            shortMessageJump(str);
        } else if (TextUtils.equals(mmethod, "meetingPlaceOperate")) {
            meetingPlaceOperate(str);
        } else if (TextUtils.equals(mmethod, "getFileStore")) {
            meetingUserOperate(str, "6", null);
        } else if (TextUtils.equals(mmethod, "circleMessageJump")) {
            circleMessageJump(str, 0);
        } else if (TextUtils.equals(mmethod, "circleAddressListMessageJump")) {
            circleMessageJump(str, 1);
        } else if (TextUtils.equals(mmethod, "communicationOperate")) {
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
            jumpRecord(2, meetingId);
        } else if (TextUtils.equals(mmethod, "tape")) {//录音
            jumpRecord(1, meetingId);
        } else if (TextUtils.equals(mmethod, "addMobileContacts")) {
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
            UMImage image;
            if (!icon.equals("")) {
                image = new UMImage(activity, icon);
            } else {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            }
            ShareAction shareAction = new ShareAction(activity);
            if (shareSDK.equals("DOUYIN")) {
                shareAction.setDisplayList(SHARE_MEDIA.BYTEDANCE_FRIENDS);
            } else if (TextUtils.equals(shareSDK, "WEIXIN")) {
                shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                shareAction.setDisplayList(SHARE_MEDIA.convertToEmun(shareSDK));
            }

            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleText("");


            if (TextUtils.isEmpty(describe)) {
                describe = " ";
            }
            UMImage finalImage = image;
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
            CoreLib.h5code = 1;
        } else if (TextUtils.equals(mmethod, "getConversationList")) {
            new UIEvent("event_update_conversation_list").post();
        } else if (TextUtils.equals(mmethod, "jsGetAppData")) {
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
            clickFile(fileName, fileId, type);
        } else if (TextUtils.equals(mmethod, "receiveChatBot")) {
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
                    resultValue = robotToPlatform(paramStr);
                } else if (type == 3) {
                    RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(paramStr, RightHandButtonBean.class);
                    if (rightHandButtonBean != null) {
                        resultValue = RightKeyClickUtils.dealRightKeyClick(activity, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), "", "", "", "", null, rightHandButtonBean, null, "", "");
                    }
                } else if (type == 4 || type == 33) {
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
                    String cameraPackage = CoreLib.getCameraPackage();
                    try {
                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(cameraPackage);
                        activity.startActivity(launchIntent);
                    } catch (Exception e) {
                        // the camera app cannot be launched, so use the system capture intent instead
                        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera");
                        dir.mkdirs();
                        photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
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
                    backType = 0;
                }

                if (backType != 1 && backType != 8 && backType != 4 && backType != 33 && !CoreLib.robotDirectBack.contains(backType) && backType != 13 && backType != 14 && backType < 200) {//这类类型直接跳转到目标页面，不需要做任何操作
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
            showChoseFileDialog(str);
        } else if (TextUtils.equals(mmethod, "locationInfo")) {
            getLocationInfo(str);
        } else if (TextUtils.equals(mmethod, "zdy_thirdAPP")) {
            openThirdApp(str, "");
        } else if (TextUtils.equals(mmethod, "app_sms")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + mobiles));
            intent.putExtra("sms_body", !TextUtils.isEmpty(content) ? content : "");
            context.startActivity(intent);
        } else if (TextUtils.equals(mmethod, "selectContacts")) {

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
            try {
                JSONObject jsonObject = new JSONObject(str);
                String address = jsonObject.getString("address");
                String command = jsonObject.getString("command");
                sendNecIr(context, address, command);
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        } else if (TextUtils.equals(mmethod, "handleRight")) {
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
            new UIEvent("event_refresha_friend").putExtra("mflowId", mflowId).putExtra("mcircleId", mcircleId).putExtra("mcircleType", mcircleType).putExtra("mcircleName", mcircleName).putExtra("mcircleUrl", mcircleUrl).post();
        } else if (TextUtils.equals("addVoipMember", mmethod)) {
            Intent data = new Intent();
            data.putExtra("params", str);
            context.setResult(Activity.RESULT_OK, data);
            context.finish();
        } else if (TextUtils.equals("selectContactsSMS", mmethod)) {
            selectContactsSMS(str);
        } else if (TextUtils.equals("handleNavWebRight", mmethod)) {
            try {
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
            new UIEvent("event_update_send_file_message").putExtra("filepath", mid).post();
        } else if (TextUtils.equals("getPhoneContract", mmethod)) {
        } else if (TextUtils.equals("changePlate", mmethod)) {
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
            new UIEvent("EVENT_RE_APP").post();
        } else if (TextUtils.equals("voiceBroadcast", mmethod)) {
            try {
                if (ttSManager != null) {
                    continueStr = null;
                    continueLength = 0;
                    ttSManager.stopTTS();
                }
                JSONObject jsonObject = new JSONObject(str);
                String voiceText = jsonObject.getString("text");
                TTSManager manager = TTSManager.getInstance(activity);
                manager.setUseTTS(false);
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
            try {
                JSONObject jsonObject = new JSONObject(str);
                String voiceText = jsonObject.getString("text");
                if (TextUtils.isEmpty(voiceText)) {
                    return;
                }
                if (!TextUtils.isEmpty(continueStr)) {
                    if (continueIsLast) {
                        if (ttSManager != null) {
                            continueStr = null;
                            continueLength = 0;
                            ttSManager.stopTTS();
                        }
                    }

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
                if (continueStr.endsWith("#####")) {
                    continueIsLast = true;
                    continueStr = continueStr.substring(0, continueStr.length() - 5);
                } else {
                    continueIsLast = false;
                }
                continueLength = continueLength + continueStr.length();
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
            if (ttSManager != null) {
                ttSManager.stopTTS();
            }
            continueStr = null;
            continueLength = 0;
        }
    }
}
