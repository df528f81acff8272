package com.zenvatra.coreuimodule.base.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebView;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.mediapicker.Photo;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.CameraUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.location.LocationUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IMyMediaPickerService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.clipimage.ClipImageActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.common.coreuimodule.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNewInterface extends CommonBaseActivity {
    private static Activity context;
    private static Activity activity;
    private static com.tencent.smtt.sdk.WebView mWebView;
    private static WebView androidWebView;
    private static String mCameraPicturePath;
    private String photo;

    protected void takePhoto() {

        // If the folder cannot be created, the method returns silently without opening the camera.
        String filePath = CoreLib.getfilepath("图片");
        File fold = new File(filePath);
        // Tries to create new folders if folder not exists
        if (!fold.exists() && !fold.mkdirs()) return;

        DateFormat df = new DateFormat();
        CharSequence dateSequence = df.format("yyyy_MMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String fileName = dateSequence + ".jpg";
        File file = new File(filePath, fileName);
        // The path is stored in a static field before the camera starts. takeVideo writes the same
        // field, so only the latest capture's path is kept.
        mCameraPicturePath = file.getAbsolutePath();
        // 系统相机
        try {
            // Request 100 marks a photo capture. takeVideo uses 202, cropping uses 200 and file
            // choosing uses 201.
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
            CameraUtils.openCameraVideo(context, 202, file);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            UiUtil.showToast(context, R.string.camera_not_prepared);
        }
    }

    public void requestChoosePicPermissions(String... type) {
        // The "*" type on Android 11 and above needs all-files access rather than
        // READ_EXTERNAL_STORAGE. Without it, the settings screen opens with request 2023 and no
        // chooser is shown from here.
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
                // With permission granted, no type picks images (1), "video" picks videos (2) and
                // "*" opens files with request 201. Any other type does nothing.
                if (null == type || type.length <= 0) {
                    selectPicFromPhone(1);
                } else if (TextUtils.equals(type[0], "video")) {
                    selectPicFromPhone(2);
                } else if (TextUtils.equals(type[0], "*")) {
                    CameraUtils.openPhotoFiles(context, 201);
                }
            } else {
                // An explanation dialog is shown first, and the system permission request runs
                // only after the user confirms it.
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
                                    // A denial leads to a dialog that points the user to the
                                    // settings screen.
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
                        // The crop always writes to the same cache file, so each crop overwrites
                        // the previous one. The 3:3 ratio gives a square crop.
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
        // Every failure path still ends in robotToChat with an empty factory list, so the page
        // always gets some appBack call.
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
        // An empty array returns with no callback to the page at all.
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
                            // A null result, an empty string or the literal "[]" all count as no
                            // precise match and trigger the fuzzy search.
                            if (TextUtils.isEmpty(mDatas) || TextUtils.equals(mDatas, "[]")) {
                                //模糊搜索
                                robotToChatVague(workScrollMessageService, type, array, backText, factoryList);
                            } else {
                                robotToChatLocal(mDatas, array, backText, type, factoryList, false);
                            }
                        }
                    });
        } else {
            // Without the IM service, the page is told the lookup failed, with type 0.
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
        try {
            // A single precise match opens the chat directly. More than one match, or any result
            // from the fuzzy search (isHis), becomes a list that is merged with history. An empty
            // array or bad JSON goes to history with an empty list.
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
                    // Unmatched names keep rank -1, and listed names get size minus their
                    // factoryList index, so the sort is by descending rank. For example, with
                    // factoryList ["A","B"] and three sessions A, B and C, the ranks are A=3, B=2
                    // and C=-1, giving the order A, B, C. If parsing fails, a rank stays at 0.
                    Collections.sort(taskAppsSort, new Comparator<String>() {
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
                // type is passed twice, once as the query type and once as the robotType reported
                // back to the page.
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
        CommonHttpUtils.robotHistory(array, type).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModule) {
                // If history fails or is empty, the sorted session list is returned unchanged.
                if (baseModule.isSuccess()) {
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
        try {
            if (taskAppsSort != null && taskAppsSort.size() > 0) {
                for (String hisData : mHisDatas) {
                    JSONObject hisObj = new JSONObject(hisData);
                    String targetId = hisObj.getString("userId");
                    if (!TextUtils.isEmpty(targetId)) {
                        boolean isHisData = false;
                        for (String data : taskAppsSort) {
                            // This is a text match on the compact form that JSONObject.toString
                            // produces, with no space after the colon. History users whose
                            // targetId already appears in the list are skipped.
                            if (data.contains("\"targetId\":\"" + targetId)) {
                                isHisData = true;
                                break;
                            }
                        }
                        if (!isHisData) {
                            // Entries built from history carry only sessionName and targetId, with
                            // no sessionType.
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
        // The same list that was passed in is returned after being extended in place. If parsing
        // fails partway, the entries added before the failure are kept.
        return taskAppsSort;
    }

    /**
     * H5回调
     *
     * @param mDatas
     *         数据
     */
    private void robotChatBack(List<String> mDatas, String backText, String robotType) {
        // List.toString joins the JSON object strings as "[{...}, {...}]", so the page receives a
        // JavaScript array literal.
        String backDatas = "javascript:getAppHistoryList(" + mDatas + ")";
        String buffer;
        if (mDatas != null && mDatas.size() > 0) {
            if (null != androidWebView) {
                useJsMethodString(androidWebView, backDatas);
            } else {
                useJsMethodString(mWebView, backDatas);
            }
            // robotType is inserted unquoted, so it must be a bare JavaScript literal such as 13.
            // The empty-list branch below always reports 0.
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
        // String.valueOf turns a null value into the text "null". quote then adds the surrounding
        // quotes and escapes the content, so the result can be placed directly inside a
        // javascript: call.
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 判断是否是第三方链接
     *
     * @param strTDomain 参数
     */
    private boolean robotToPlatform(String strTDomain) {
        if (TextUtils.isEmpty(strTDomain)) return false;
        String appId = null;
        String flowId = null;
        // Both keys must be present before either is parsed, so a link with only appId= opens as a
        // web page. Values equal to the "#appId" or "#flowId" placeholders are ignored. For
        // example, "x?appId=5&flowId=7" gives appId "5" and flowId "7".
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
        // flowId may still be null here when only appId held a real value.
        if (!TextUtils.isEmpty(appId)) {
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", "", "");
        } else {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib
                    .getTransferFullUrl(strTDomain));
        }
        // Any non-empty input counts as handled, because one of the two routes is always taken.
        return true;
    }

    /**
     * 获取当前定位后按经纬度搜索
     */
    private void startMap(String text) {
        LocationUtils.getInstance(activity).getLocationAndAddress(
                new LocationUtils.LocationAddressCallback() {
                    @Override
                    public void onSuccess(Location location, String address,
                                          String district) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // Longitude comes first, so longitude 121.5 and latitude 31.2 give
                        // "121.5,31.2". On failure the error is only logged and no search is made.
                        String latLng = longitude + "," + latitude;
                        requestSearch("", latLng);
                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.e("获取失败: " + error);
                    }
                });
    }

}
