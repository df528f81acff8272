/*
 * Hosts a camera scanner for QR and DataMatrix codes and sends each decoded string to the screen
 * that matches it. A RemoteView built in initView does the live scanning and has to receive each
 * lifecycle call this activity gets. Album images picked through the chooser are decoded by
 * ScanTools and passed into onScanQRCodeSuccess. Both paths first try doScanResult, which matches
 * known URL fragments, then fall back to web pages, file URLs or a JSON command handled by
 * operaJS, and finish the activity. Meeting sign-in codes take a longer path: startUrl stores the
 * target page, a photo is taken and watermarked, and a face comparison in onActivityResult decides
 * whether the stored page opens.
 */
package com.zenvatra.coreuimodule.base.zxing;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.telrator.pressscan.ScanTools;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Registered under this path so the router can open the scanner by string. It implements
 * View.OnClickListener for the title bar buttons and QRCodeView.Delegate, whose success callback
 * is also reused for album images.
 */
@Route(path = "/CoreUiModule/NewScanActivity")
public class NewScanActivity extends CommonBaseActivity implements View.OnClickListener, QRCodeView.Delegate {
    /**
     * Request code for the image chooser; the picked file is decoded by scanningImage.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Request code for the meeting sign-in photo started in startUrl; the returned picture is
     * passed on to the watermark screen.
     */
    private static final int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;

    /**
     * Request code for the watermark screen; its output file is checked by face comparison before
     * startUrl is opened.
     */
    private static final int REQUEST_SHOW_WATERMARK = 1013;

    /**
     * Full sign-in page address saved by the startUrl method and read later in onActivityResult
     * once the face check passes; it stays empty until a sign-in code is scanned.
     */
    private String startUrl="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_newscan;
    }
    /**
     * Live scanner view, assigned only in initScanView. Every lifecycle override below
     * dereferences it, so initView must have run before onStart.
     */
    private RemoteView remoteView;

    @Override
    protected void initView() {
        // The title lookup is guarded so that a layout without a CommonTitle of that type does not
        // stop the rest of the setup.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        // The right title text acts as the album button; its clicks reach onClick with the
        // tv_title_right id.
        TextView textView = (TextView) findViewById(R.id.tv_title_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.album);
        textView.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // Home jumps to the main activity; back goes through onBackPressed so normal back handling
        // still applies.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(NewScanActivity.this);

            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                NewScanActivity.this.onBackPressed();
            }


        });
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.framelayout_scan);
        // No saved state is passed, so the scanner view always starts fresh.
        initScanView(null, frameLayout);
    }





    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the caller sets no extra.
        from = getIntent().getIntExtra("from", 0);
        String baseLanguageContantArr = "tongyong" + "/" +"saoyisao";
        // Requests page text for a key made of two segments joined by a slash; the answer arrives
        // later in onGetPageLanguageConstant.
        getLanguageConstant(baseLanguageContantArr);
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageMap) {
        super.onGetPageLanguageConstant(languageMap);
        if  (languageMap != null) {
            // The title is set only after page text has arrived, from the bundled scan string and
            // the page key.
            setTitleCenter(getShowText(getString(R.string.scan), "saoyisao"));
            String tmCode = languageMap.get("jewmtmfrknjkzdsm");
            if (TextUtils.isEmpty(tmCode)) {

            }
        }
    }

    private int from;

    /**
     * 申请二维码权限
     */
    private void requestCodeQRCodePermissions() {
        // With camera access already granted, scanning starts at once. Otherwise a confirm dialog
        // explains the need first, and only its confirm button triggers the runtime permission
        // request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //进入扫描
            startScan();
        } else {
            CommonDialogUtils.showConfirmDialog(this,"取消","确定","开启相机权限，可进行身份校验(人脸识别及扫一扫)", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxPermissions rxPermissions = new RxPermissions(NewScanActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        //进入扫描

                                        startScan();
                                    } else {
                                        // A denial shows a dialog that points to the settings.
                                        // Both of its buttons finish the activity, so the scanner
                                        // does not stay open without camera access.
                                        CommonDialogUtils.showSetPermissionDialog(NewScanActivity.this, NewScanActivity.this.getString(R.string.qrCodePermissionTip), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                NewScanActivity.this.finish();
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                NewScanActivity.this.finish();
                                            }
                                        });
                                    }
                                }
                            });
                }
            });

        }
    }

    @Override
    protected void onStart() {
        // The permission check runs on each onStart, including a return from settings or from
        // another screen, and it runs before super.onStart.
        requestCodeQRCodePermissions();
        super.onStart();
        // RemoteView needs the activity lifecycle forwarded to it to manage its camera; onStop,
        // onDestroy, onPause and onResume below forward their calls the same way.
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is skipped when the service is unavailable; otherwise it lasts 200
        // milliseconds.
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Extra keys read from the meeting photo result: whether a picture was returned, and the path
     * of that picture.
     */
    public static final String FLAG_IS_PIC = "flag_is_pic";
    public static final String RESULT_PATH = "result_path";


    @Override
    protected void onPause(){
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        remoteView.onResume();
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Called by the QRCodeView delegate and by scanningImage for album images. It vibrates,
        // unlike the live RemoteView callback, which otherwise routes results the same way.
        vibrate();
        // An empty decode closes the scanner without routing anything.
        if (TextUtils.isEmpty(result)) {
            finish();
            return;
        }
        // doScanResult returns true when it has already taken over navigation; only strings it
        // does not match reach the fallbacks below.
        boolean ret = doScanResult(result);
        if (!ret) {
            if (result.contains("migrate/qrcode")) {
                ARouterUtils.getIMARouter().goFileReceiverActivity(result);
            } else if  (result.startsWith("http")) {
                // The joinPlatform check and the joinApply pair are separate, so each applies on
                // its own, and only addresses that CoreLib.isCmeUrl accepts are changed.
                if (result.contains("cme-sso-app/joinPlatform") && CoreLib.isCmeUrl(result)) {
                    result = result + "&cmeAppToken=" + CoreLib.getSession();
                }
                // For example, an accepted joinApply address without #pfId gets cmeAppToken,
                // selfPfId, selfAppId and selfUserId appended as extra parameters. One that
                // contains #pfId gets the same parameters without selfPfId.
                if (result.contains("cme-sso-app/joinApply") && !result.contains("#pfId") && CoreLib.isCmeUrl(result)) {
                    result = result + "&cmeAppToken="+ CoreLib.getSession() + "&selfPfId=" + CoreLib.getPlatformID() + "&selfAppId=" + CoreLib.getCurrentAppID() + "&selfUserId=" + CoreLib.getCurrentUserId();
                } else if (result.contains("cme-sso-app/joinApply") && CoreLib.isCmeUrl(result)) {
                    result = result + "&cmeAppToken="+ CoreLib.getSession() + "&selfAppId=" + CoreLib.getCurrentAppID() + "&selfUserId=" + CoreLib.getCurrentUserId();
                }
                // Every http address, changed or not, goes through getTransferFullUrl before it
                // opens in the web page.
                result = CoreLib.getTransferFullUrl(result);
                SimpleWebActivity.startActivity(this, result, "");
            } else if (result.startsWith("file:///")) {
                SimpleWebActivity.startActivity(this, result, "");
            } else {
                // Any other string is tried as JSON. A string that is not JSON, lacks handleName
                // or names a command that is not handled falls through to the error message.
                boolean handleResult = false;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("handleName")) {
                        String jsName = jsonObject.getString("handleName");
                        handleResult = operaJS(jsName, jsonObject);
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.getMessage());
                }
                if (!handleResult) {
                    showError("地址无法解析，请重试");
                }

            }
            // Every fallback branch, including the error case, ends the scanner.
            finish();
        }
    }

    /**
     * Handles only selectContactsSMS, and only when content is non-empty; mobile is optional and
     * defaults to an empty string. For {"handleName":"selectContactsSMS","content":"hi"} it opens
     * the contact picker with an empty number and returns true. JSON errors propagate to the
     * caller, which logs them.
     */
    private boolean operaJS(String jsName, JSONObject jsonObject) throws JSONException {
        boolean handleResult = false;
        if  (TextUtils.equals("selectContactsSMS", jsName)) {
            String content = null;
            if  (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            String smsStr = "";
            if  (jsonObject.has("mobile")) {
                smsStr = jsonObject.getString("mobile");
            }
            if  (!TextUtils.isEmpty(content)) {
                handleResult = true;
                ARouterUtils.getFriendARouter().goPhoneContractActivity(true,false, smsStr,content);
            }
        }
        return handleResult;
    }

    /**
     * Matches fragments in a fixed order and the first hit wins, so a string that contains two
     * fragments takes the earlier branch. Each branch that returns true has started a screen,
     * shown a dialog or handed off to startUrl, and most of them finish the activity themselves.
     */
    private boolean doScanResult(String result) {
        LogUtils.i("扫描结果：" + result);
        if (result.contains("/friends/add-friend-data?friendId=")) {
            String id = StringUtils.getValueByNameFromUrl(result, "friendId");
            ARouterUtils.getFriendARouter().goFriendInfoActivity(id);
            finish();
            return true;
        } else if (result.contains("circle/front/share/jc-tip?groupId=")) {
            String groupId = StringUtils.getValueByNameFromUrl(result, "groupId");
            ARouterUtils.getIMARouter().goGroupInvitedActivity(groupId);
            finish();
            return true;
        } else if (result.contains("game/to-user")) {
            // The current user's id, name and portrait are added as a new query that begins with
            // ?, with the name and portrait URL-encoded. The to-user page also gets a title; the
            // vote-index page does not.
            SimpleWebActivity.startActivity(this, new StringBuilder(result).append("?id=")
                    .append(CoreLib.getCurrentUserId()).append("&name=")
                    .append(StringUtils.urlEncode(CoreLib.getCurrentUserName())).append("&icon=")
                    .append(StringUtils.urlEncode(CoreLib.getCurrentUserPortrait())).toString()
                    , "百万答题");
            finish();
            return true;
        } else if (result.contains("game/vote-index")) {
            SimpleWebActivity.startActivity(this, new StringBuilder(result).append("?id=")
                    .append(CoreLib.getCurrentUserId()).append("&name=")
                    .append(StringUtils.urlEncode(CoreLib.getCurrentUserName())).append("&icon=")
                    .append(StringUtils.urlEncode(CoreLib.getCurrentUserPortrait())).toString()
            );
            finish();
            return true;
        } else if (result.contains("qrcode?uuid=")) {
            // Clears the previous login code value before a new PC login confirmation starts.
            CoreConstant.lastUUID = "";//消除上次的值
            String uuid = StringUtils.getValueByNameFromUrl(result, "uuid");
            String m = StringUtils.getValueByNameFromUrl(result, "m");
            String origin = StringUtils.getHostName(result);
            if (!TextUtils.isEmpty(origin) && origin.endsWith("/")) {
                origin = origin.substring(0, origin.length() - 1);
            }
            ARouterUtils.getLoginARouter().goPCAllowLoginActivityWithUrl(uuid, origin, m);
            finish();
            return true;
        } else if (result.contains("qrcode/lock?uuid=")) {
            // Unlocking goes ahead only when the code's userId equals the signed-in user.
            // Otherwise a single-button dialog appears and confirming it finishes the activity.
            // Both cases return true, so no fallback runs.
            String userId = StringUtils.getValueByNameFromUrl(result, "userId");
            if (TextUtils.equals(CoreLib.getCurrentUserId(), userId)) {
                String uuid = StringUtils.getValueByNameFromUrl(result, "uuid");
                ARouterUtils.getLoginARouter().goPCAllowLoginLockActivity(uuid);
                finish();
            } else {
                CommonDialogUtils.showOnlyConfirmDialog(this, "请使用本人账号解锁", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            return true;
        } else if (result.contains("meeting-tool-web/meeting/to-sign-in")) {
            // Passed to startUrl, which leaves the activity open when the code has no id.
            startUrl(result);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure shows a message and closes the scanner.
        UiUtil.showToast(getShowText(getString(R.string.core_ui_open_camera_error),"dakaixiangjichucuo"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick or photo is ignored and the scanner
        // stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The chosen image URI is turned into a file path and decoded like a live
                    // scan.
                    String filePath = FileUtils.getPath(this, data.getData());
                    scanningImage(filePath);
                    break;
                case REQUEST_SHOW_WATERMARK:
                    // The watermark screen wrote its output to croppedAvatar in the code cache
                    // directory. That file is compared by face: only a match opens the stored
                    // startUrl, and otherwise the comparison message is shown.
                    FaceCompareUtils.isSimilar(FileUtils.getPath(this,  Uri.fromFile(new File(CoreLib.getContext().getCodeCacheDir(), "croppedAvatar"))),
                            new FaceCompareUtils.FaceCompareUtilsInterface() {
                                @Override
                                public void faceComparenCallBack(boolean isSamePerson, String msg) {
                                    if  (isSamePerson) {
                                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(startUrl);
                                    } else {
                                        UiUtil.showToast(msg);
                                    }
                                }
                            });
                    break;
                case REQUEST_CODE_GROUP_MEET_SIGN_PIC:
                    // The default of true is never used because hasExtra is checked first; a
                    // result marked as not a picture does nothing.
                    if (data!=null&&data.hasExtra(FLAG_IS_PIC)) {
                        boolean isPic = data.getBooleanExtra(FLAG_IS_PIC, true);
                        if (isPic) {
                            String picPath = data.getStringExtra(RESULT_PATH);
                            // The watermarked copy is written to the same croppedAvatar file that
                            // the REQUEST_SHOW_WATERMARK branch compares later, so these two paths
                            // must stay in step.
                            String cropPath= FileUtils.getPath(this, Uri.fromFile(new File(CoreLib.getContext().getCodeCacheDir(), "croppedAvatar")));//图片裁剪路径
                            // The address text for the watermark comes from a stored preference
                            // and is empty when unset.
                            String address= SharedPreferencesUtil.getInstance().get("key_h5_location", "");
                            AddWaterMarkImageActivity.prepare().address(address).inputPath(picPath)
                                    .outputPath(cropPath).startForResult(this,REQUEST_SHOW_WATERMARK);

                        }
                    }
                    break;
                default:
                    break;
            }
        }


    }


    /**
     * An empty path does nothing. A decoded result goes through onScanQRCodeSuccess, which usually
     * finishes the activity. When nothing is decoded, a message is shown and startScan is called.
     * File errors are only printed.
     */
    public void scanningImage(String filePath) {//扫描本地图片

            // 解析二维码
            if (!TextUtils.isEmpty(filePath)) {
                FileInputStream is;
                try {
                    is = new FileInputStream(filePath);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    String scanResult = ScanTools.scanBitmap(bitmap);

                    if (TextUtils.isEmpty(scanResult)) {
                        UiUtil.showToast(getShowText(getString(R.string.core_ui_qrcode_scan_failed),"meiyoushibiedaozhengqueerweima"));

                        //进入扫描
                        startScan();
                    } else {
                        hideProgress();
                        onScanQRCodeSuccess(scanResult);
                    }
                    is.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_title_right) {
            StringUtils.getShowText(getString(R.string.pic_tack_from_album), "csjxcxz", CoreConstant.commonLanguageMap);
            String picTop = getShowText(getString(R.string.core_ui_choose_qrcode_pic), "xuanzeerweimatupian");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The system chooser lets any image source answer, and the pick returns under
            // REQUEST_CODE.
            startActivityForResult(
                    Intent.createChooser(intent, picTop), REQUEST_CODE);
        } else if (viewId == R.id.tv_back) {
            finish();
        } else if (viewId == R.id.iv_title_left) {
        } else if (viewId == R.id.iv_title_right) {
            // Builds a one-item menu whose item is matched by its title text, so the label added
            // here and the check in the listener must stay identical.
            ArrayList<TopRightContentBean> topRightContentList = new ArrayList<>();
            topRightContentList.add(new TopRightContentBean("相册"));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), topRightContentList, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int i, String title) {
                    if (TextUtils.equals("相册", title)) {
                        String picTop = getShowText(getString(R.string.core_ui_choose_qrcode_pic), "xuanzeerweimatupian");
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        Intent intentChoose = Intent.createChooser(intent, picTop);
                        startActivityForResult(
                                intentChoose, REQUEST_CODE);
                    }
                }
            });
        }
    }

    private void initScanView(Bundle savedInstanceState, FrameLayout frameLayout) {
        // The scan box is a square of 300 density-independent pixels centred on the screen. With
        // density 3.0 on a 1080 by 2340 screen, the side is 900 px, which gives left 90, right
        // 990, top 720 and bottom 1620.
        float density = getResources().getDisplayMetrics().density;
        Integer width = getResources().getDisplayMetrics().widthPixels;
        Integer height = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        int intDensity = (int)(density * 300);
        rect.left = width / 2 - intDensity / 2;
        rect.right = width / 2 + intDensity / 2;
        rect.top = height / 2 - intDensity / 2;
        rect.bottom = height / 2 + intDensity / 2;
        //初始化扫描view
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(false).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build();
        // The view gets its own onCreate here, before the first onStart is forwarded to it.
        remoteView.onCreate(savedInstanceState);
        // 绑定在定义页面中定义的容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first decoded code is used.
                String scanResult = result[0].originalValue;
                if (TextUtils.isEmpty(scanResult)) {
                    finish();
                    return;
                }
                // Routes the result the same way as onScanQRCodeSuccess, without the vibration, so
                // a change to one copy needs the same change in the other.
                boolean handleScanResult = doScanResult(scanResult);
                if (!handleScanResult) {
                    if (scanResult.contains("migrate/qrcode")) {
                        ARouterUtils.getIMARouter().goFileReceiverActivity(scanResult);
                    } else if  (scanResult.startsWith("http")) {
                        if (scanResult.contains("cme-sso-app/joinPlatform") && CoreLib.isCmeUrl(scanResult)) {
                            scanResult = scanResult + "&cmeAppToken=" + CoreLib.getSession();
                        }
                        if (scanResult.contains("cme-sso-app/joinApply") && !scanResult.contains("#pfId") && CoreLib.isCmeUrl(scanResult)) {
                            scanResult = scanResult + "&cmeAppToken="+ CoreLib.getSession() + "&selfPfId=" + CoreLib.getPlatformID() + "&selfAppId=" + CoreLib.getCurrentAppID() + "&selfUserId=" + CoreLib.getCurrentUserId();
                        } else if (scanResult.contains("cme-sso-app/joinApply") && CoreLib.isCmeUrl(scanResult)) {
                            scanResult = scanResult + "&cmeAppToken="+ CoreLib.getSession() + "&selfAppId=" + CoreLib.getCurrentAppID() + "&selfUserId=" + CoreLib.getCurrentUserId();
                        }
                        scanResult = CoreLib.getTransferFullUrl(scanResult);
                        SimpleWebActivity.startActivity(NewScanActivity.this, scanResult, "");
                    } else if (scanResult.startsWith("file:///")) {
                        SimpleWebActivity.startActivity(NewScanActivity.this, scanResult, "");
                    } else {
                        boolean handleResult=false;
                        JSONObject jsonObject;
                        try {
                            jsonObject=new JSONObject(scanResult);
                            if(jsonObject.has("handleName")){
                                String jsName=jsonObject.getString("handleName");
                                handleResult=operaJS(jsName,jsonObject);
                            }
                        } catch (JSONException e) {
                            LogUtils.e(e.getMessage());
                        }
                        if(!handleResult){
                            showError("地址无法解析，请重试");
                        }
                    }
                    finish();
                    return;
                }
            }
        });


    }
    /**
     * Sign-in addresses of the query form go through the photo and face check; any other sign-in
     * address opens directly in the H5 page.
     */
    private void startUrl(String url) {
        if (url.contains("/meeting/to-sign-in?")) {
            String id="";

            //webview不能调用相机，所以先把下个页面地址保存在本地，然后回到原生调用相机并比对人脸，成功之后再调用h5打开下一个页面
            startUrl=CoreLib.getTransferFullUrl(url);

            // Live scanning is stopped before the id check, so when the check fails, the activity
            // stays open with the scanner stopped.
            remoteView.onStop();
            if (url.contains("id=")) {
                id=StringUtils.getValueByNameFromUrl(url,"id");
            }
            // A code without an id shows a toast and returns without starting the camera.
            if(TextUtils.isEmpty(id)){
                UiUtil.showToast("二维码失效，请重试！");
                return;
            }
            // The camera screen returns under REQUEST_CODE_GROUP_MEET_SIGN_PIC, and the scanner
            // then finishes.
            ARouterUtils.getIMARouter().goCameraActivity(this, 257,
                    REQUEST_CODE_GROUP_MEET_SIGN_PIC, true, id,url);
            finish();
        } else {
            // Sign-in addresses without that query form skip the face check.
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
        }

    }

    private void startScan() {
    }

}
