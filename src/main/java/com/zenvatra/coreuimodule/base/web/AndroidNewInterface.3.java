package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.location.LocationUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.common.coreuimodule.R;
import com.just.agentwebX5.AgentWebX5Utils;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNewInterface extends CommonBaseActivity {
    private static com.tencent.smtt.sdk.WebView mWebView;
    private static WebView androidWebView;
    private static String webMethod;
    private static String fileExtension;
    private static Activity context;
    private static Activity activity;

    private String preprocessText(String content) {
        if (content == null) return "";
        String text = content.replaceAll("\\s+", " ");
        text = processNewlines(text);
        text = text.replaceAll("[\\r\\t]", " ");
        text = text.replaceAll("([.!?])([^\\s])", "$1 $2");
        text = text.trim();
        return text;
    }

    private String processNewlines(String text) {
        StringBuilder result = new StringBuilder();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            result.append(line);
            if (i < lines.length - 1) {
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

    private List<String> filesStr = Arrays.asList("拍照", "录像", "从相册选择图片", "从相册选择视频", "文件", "取消");

    /**
     * 恢复出厂设置
     */
    private void restoreFactory() {
        AgentWebX5Utils.clearWebViewAllCache(this);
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
                    appInfo = appInfo.replaceAll("\u200C", "");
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

}
