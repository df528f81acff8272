/*
 * Bottom-sheet dialog with three actions for a QR-code image named by the "content" argument:
 * decode it, post a download-file event, or cancel. Decoding reads the image from a local path, or
 * through Glide when the text starts with "http". It then runs ScanTools.scanBitmap and shows a
 * confirm dialog, and confirming passes the decoded text to startWebActivity. That method first
 * tries the in-app patterns in doScanResult, then falls back to web pages, file URLs or JSON
 * handled by operaJS. A meeting sign-in link opens the camera; onActivityResult then chains a
 * watermark screen and a face comparison, and opens the saved startUrl only on a match.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telrator.pressscan.ScanTools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.common.coreuimodule.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描二维码 操作弹框
 */
public class ReportBottomDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Intent extra key for the picture path that the camera screen returns under
     * REQUEST_CODE_GROUP_MEET_SIGN_PIC.
     */
    public static final String RESULT_PATH = "result_path";
    /**
     * Intent extra flag; the camera result is processed only when this flag is present and true.
     */
    public static final String FLAG_IS_PIC = "flag_is_pic";
    /**
     * Request codes for the camera step and then the watermark step; they must differ so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;
    private static final int REQUEST_SHOW_WATERMARK = 1013;

    /**
     * Image source to decode: a URL when it starts with "http", otherwise a local file path; it is
     * "" when the argument is missing.
     */
    private String code;
    /**
     * Spinner created on each decode tap, so the Glide callbacks dismiss the same instance they
     * followed.
     */
    private AlertDialog progressDialog;

    /**
     * The args should carry the "content" string that onCreate reads.
     */
    public static ReportBottomDialog newInstance(Bundle args) {
        ReportBottomDialog fragment = new ReportBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "" default makes a missing argument hit the empty check in onClick, which shows the
        // "no valid QR code recognized" toast.
        code = getArguments().getString("content", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        /** 设置对话框大小 **/
        DisplayMetrics dm = new DisplayMetrics();
        // Sets the window width to the screen width in pixels, with height wrapping the content;
        // the dialog's window exists by onStart.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content view, which the
        // fragment sets from the view returned here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mContentView = inflater.inflate(R.layout.dialog_bottom_layout, container, false);
        mContentView.findViewById(R.id.tv_1).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_2).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Anchors the window to the bottom with a transparent background, so only the inflated
        // layout shows, and applies the slide style.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = com.common.coreuimodule.R.style.DialogAnimation;
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either step are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GROUP_MEET_SIGN_PIC:
                    // The hasExtra check matters because getBooleanExtra defaults to true here, so
                    // an intent without the flag would otherwise pass.
                    if (data != null && data.hasExtra(FLAG_IS_PIC) && data.getBooleanExtra(FLAG_IS_PIC, true)) {
                        String path = data.getStringExtra(RESULT_PATH);
                        // The watermarked picture is written to the fixed file "croppedAvatar" in
                        // the code cache dir; the REQUEST_SHOW_WATERMARK branch reads the same
                        // name, so the two must match.
                        Uri outputMediaUri = Uri.fromFile(new File(CoreLib.getContext().getCodeCacheDir(), "croppedAvatar"));
                        String outputPath = FileUtils.getPath(CoreLib.getContext(), outputMediaUri);
                        // Stored location text, "" when none, stamped as the watermark address.
                        String currentLocationStr = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
                        AddWaterMarkImageActivity.prepare().address(currentLocationStr).inputPath(path).outputPath(outputPath).startForResult(this, REQUEST_SHOW_WATERMARK);
                    }
                    break;
                case REQUEST_SHOW_WATERMARK:
                    // Compares the face in the watermarked file. On a match it opens startUrl,
                    // which startUrl(...) saved before the camera launched; otherwise it shows the
                    // comparer's message.
                    Uri avatarUri = Uri.fromFile(new File(CoreLib.getContext().getCodeCacheDir(), "croppedAvatar"));
                    FaceCompareUtils.isSimilar(FileUtils.getPath(CoreLib.getContext(), avatarUri), new FaceCompareUtils.FaceCompareUtilsInterface() {
                        @Override
                        public void faceComparenCallBack(boolean isSimilar, String message) {
                            if (isSimilar) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(startUrl);
                            }else{
                                UiUtil.showToast(message);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Handles taps on the three buttons wired in onCreateView: tv_1 decodes, tv_2 posts an event,
     * tv_cancel only closes.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_1) {
            // With nothing to decode it shows a toast and closes without showing the spinner.
            if (TextUtils.isEmpty(code)) {
                UiUtil.showToast("没有识别到正确二维码");
                this.dismiss();
            } else {
                String codeStr = code;
                progressDialog = CommonDialogUtils.getProgressDialog(getActivity());
                progressDialog.show();
                // Any text not starting with "http" is treated as a file path, so "/sdcard/a.png"
                // is read from disk.
                if (!codeStr.startsWith("http")) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(codeStr);
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        String result = ScanTools.scanBitmap(bitmap);
                        //解析二维码   得到解析后的内容result
                        progressDialog.dismiss();
                        // The activity is captured before dismiss(), because the fragment may be
                        // detached by the time the confirm button is tapped.
                        if (!TextUtils.isEmpty(result)) {
                            FragmentActivity activity = getActivity();
                            CommonDialogUtils.showConfirmDialog2(getActivity(), result, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startWebActivity(result, activity);
                                }
                            });
                            dismiss();
                        } else {
                            UiUtil.showToast("没有识别到正确二维码");
                        }
                        // The finally block also closes the stream, covering paths where an
                        // exception skips this line.
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        UiUtil.showToast("没有识别到正确二维码");
                        progressDialog.dismiss();
                        this.dismiss();
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    try {
                        // Glide loads the remote image asynchronously, so this dialog stays open
                        // until one of the callbacks below runs.
                        Glide.with(getActivity()).asBitmap().load(codeStr)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            String result = ScanTools.scanBitmap(resource);
                                            progressDialog.dismiss();
                                            if (!TextUtils.isEmpty(result)) {
                                                FragmentActivity activity = getActivity();
                                                CommonDialogUtils.showConfirmDialog2(getActivity(), result, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startWebActivity(result, activity);
                                                    }
                                                });
                                                dismiss();
                                            } else {
                                                UiUtil.showToast("没有识别到正确二维码");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        UiUtil.showToast("没有识别到正确二维码");
                                        progressDialog.dismiss();
                                        dismiss();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        UiUtil.showToast("没有识别到正确二维码");
                        progressDialog.dismiss();
                        this.dismiss();
                    }
                }
            }

        } else if (i == R.id.tv_2) {
            // Only broadcasts "event_download_file"; any download is done by whatever subscribes
            // to it.
            new UIEvent("event_download_file").post();

            this.dismiss();
        } else if (i == R.id.tv_cancel) {
            this.dismiss();
        }
    }

    private boolean doScanResult(String result, FragmentActivity activity) {
        LogUtils.i("扫描结果：" + result);
        if (result.contains("/friends/add-friend-data?friendId=")) {
            String friendId = StringUtils.getValueByNameFromUrl(result, "friendId");
            ARouterUtils.getFriendARouter().goFriendInfoActivity(friendId);
            return true;
        } else if (result.contains("circle/front/share/jc-tip?groupId=")) {
            String groupId = StringUtils.getValueByNameFromUrl(result, "groupId");
            ARouterUtils.getIMARouter().goGroupInvitedActivity(groupId);
            return true;
        } else if (result.contains("game/to-user")) {
            StringBuilder url = new StringBuilder(result);
            url.append("?id=").append(CoreLib.getCurrentUserId())
                    .append("&name=").append(StringUtils.urlEncode(CoreLib.getCurrentUserName()))
                    .append("&icon=").append(StringUtils.urlEncode(CoreLib.getCurrentUserPortrait()));
            SimpleWebActivity.startActivity(activity, url.toString(), "百万答题");
            return true;
        } else if (result.contains("game/vote-index")) {
            StringBuilder url = new StringBuilder(result);
            url.append("?id=").append(CoreLib.getCurrentUserId())
                    .append("&name=").append(StringUtils.urlEncode(CoreLib.getCurrentUserName()))
                    .append("&icon=").append(StringUtils.urlEncode(CoreLib.getCurrentUserPortrait()));
            SimpleWebActivity.startActivity(activity, url.toString());
            return true;
        } else if (result.contains("qrcode?uuid=")) {
            // Clears CoreConstant.lastUUID before the PC-login screen opens; a trailing "/" on the
            // host name is dropped.
            CoreConstant.lastUUID = "";
            String uuid = StringUtils.getValueByNameFromUrl(result, "uuid");
            String m = StringUtils.getValueByNameFromUrl(result, "m");
            String name = StringUtils.getHostName(result);
            if (!TextUtils.isEmpty(name) && name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            ARouterUtils.getLoginARouter().goPCAllowLoginActivityWithUrl(uuid, name, m);
            return true;
        } else if (result.contains("qrcode/lock?uuid=")) {
            String userId = StringUtils.getValueByNameFromUrl(result, "userId");
            // Unlocking proceeds only when the code's userId equals the current user; otherwise a
            // confirm-only dialog with no action is shown.
            if (TextUtils.equals(CoreLib.getCurrentUserId(), userId)) {
                String uuid = StringUtils.getValueByNameFromUrl(result, "uuid");
                ARouterUtils.getLoginARouter().goPCAllowLoginLockActivity(uuid);
            } else {
                CommonDialogUtils.showOnlyConfirmDialog(activity, "请使用本人账号解锁", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            return true;
        } else if (result.contains("meeting-tool-web/meeting/to-sign-in")) {
            startUrl(result, activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Full sign-in URL kept across the camera and watermark round trip and read after a face match
     * in onActivityResult.
     */
    private String startUrl = "";

    /**
     * For "/meeting/to-sign-in?" links it saves the transferred URL and extracts "id" ("" when
     * absent) before opening the camera with REQUEST_CODE_GROUP_MEET_SIGN_PIC. Other matched links
     * open directly in the H5 page.
     */
    private void startUrl(String result, FragmentActivity activity) {
        if (result.contains("/meeting/to-sign-in?")) {
            startUrl = CoreLib.getTransferFullUrl(result);
            String id = "";
            if (result.contains("id=")) {
                id = StringUtils.getValueByNameFromUrl(result, "id");
            }
            ARouterUtils.getIMARouter().goCameraActivity(activity, 257, REQUEST_CODE_GROUP_MEET_SIGN_PIC, true, id, result);
        } else {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(result));
        }
    }

    /**
     * Generic handling for text that doesn't match doScanResult; the dialog is dismissed once
     * handling finishes.
     */
    private void startWebActivity(String result, FragmentActivity activity) {
        if (!doScanResult(result, activity)) {
            if (!TextUtils.isEmpty(result)) {
                // Migration codes go to the file receiver before any URL check.
                if (result.contains("migrate/qrcode")) {
                    ARouterUtils.getIMARouter().goFileReceiverActivity(result);
                } else {
                    if (result.startsWith("http")) {
                        // These parameters are appended with "&", so the matched URLs are expected
                        // to already have a query. A joinApply link without "#pfId" also gets the
                        // platform id; with it, only the app and user ids are added.
                        if (result.contains("cme-sso-app/joinPlatform") && CoreLib.isCmeUrl(result)) {
                            result += "&cmeAppToken=" + CoreLib.getSession();
                        }
                        if (result.contains("cme-sso-app/joinApply") && !result.contains("#pfId") && CoreLib.isCmeUrl(result)) {
                            result += "&cmeAppToken=" + CoreLib.getSession() + "&selfPfId=" + CoreLib.getPlatformID() + "&selfAppId=" + CoreLib.getCurrentAppID() + "&selfUserId=" + CoreLib.getCurrentUserId();
                        } else if (result.contains("cme-sso-app/joinApply") && CoreLib.isCmeUrl(result)) {
                            result += "&cmeAppToken=" + CoreLib.getSession() + "&selfAppId=" + CoreLib.getCurrentAppID() + "&selfUserId=" + CoreLib.getCurrentUserId();
                        }
                        SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(result), "");
                    } else if (result.startsWith("file:///")) {
                        SimpleWebActivity.startActivity(activity, result, "");
                    } else {
                        // Other text is tried as JSON; it counts as handled only if it has
                        // "handleName" and operaJS accepts it, otherwise an "address cannot be
                        // parsed" toast is shown.
                        boolean flag = false;

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("handleName")) {
                                String handleName = jsonObject.getString("handleName");
                                flag = this.operaJS(handleName, jsonObject);
                            }
                        } catch (JSONException jsonException) {
                            LogUtils.e(jsonException.getMessage());
                        }

                        if (!flag) {
                            UiUtil.showToast("地址无法解析，请重试");
                        }
                    }
                }
            } else {
                // Empty text is passed to the web page unchanged.
                SimpleWebActivity.startActivity(activity, result, "");
            }
        }
        this.dismiss();
    }

    /**
     * Accepts only "selectContactsSMS" with a non-empty "content": it opens the phone contact
     * picker with the "mobile" value ("" if absent) and the content. For example,
     * {"handleName":"selectContactsSMS","content":"hi"} returns true, and every other input
     * returns false.
     */
    private boolean operaJS(String handleName, JSONObject jsonObject) throws JSONException {
        boolean flag = true;
        String content;
        if (TextUtils.equals("selectContactsSMS", handleName)) {
            content = null;
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }

            String mobile = "";
            if (jsonObject.has("mobile")) {
                mobile = jsonObject.getString("mobile");
            }

            if (!TextUtils.isEmpty(content)) {
                ARouterUtils.getFriendARouter().goPhoneContractActivity(true, false, mobile, content);
                return flag;
            }
        }

        flag = false;
        return flag;
    }
}
