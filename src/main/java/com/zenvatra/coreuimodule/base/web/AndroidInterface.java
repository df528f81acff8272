/*
 * Exposes native actions to JavaScript running in a WebView, since every method marked
 * @JavascriptInterface can be called by page scripts. Pages use it to close the host activity,
 * route to native screens, show dialogs, save images, scan codes and sign the user out. Bridge
 * calls arrive off the UI thread, so work that touches dialogs, activities or finish() is posted
 * to the main-looper Handler, while some routing calls run directly on the calling thread. Signing
 * out unbinds push for the current user when a stored device token exists, then signs off
 * analytics, resets the environment version and broadcasts an exit event for other screens to
 * handle.
 */
package com.zenvatra.coreuimodule.base.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.secret.Sha1;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;
import com.common.coreuimodule.R;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AndroidInterface {
    /**
     * Host activity: it is what the back variants finish and the context that dialogs, toasts and
     * intents use.
     */
    private Activity context;
    /**
     * Set once at construction; when false, every back variant returns at once, so the page cannot
     * close its host.
     */
    private boolean canBack;
    /**
     * Bound to the main looper so that posted runnables run on the UI thread rather than on the
     * bridge thread that invoked the method.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    private WebView mWebView;

    public AndroidInterface(Activity context, boolean canBack, WebView mWebView) {
        this.context = context;
        this.canBack = canBack;
        this.mWebView = mWebView;
    }

    /**
     * Closes the host activity when canBack allows it, posting finish() to the main thread.
     */
    @JavascriptInterface
    public void back() {
        if (!canBack) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    /**
     * Behaves exactly like back(), under the name goback for pages that call that one.
     */
    @JavascriptInterface
    public void goback() {
        if (!canBack) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }


    /**
     * Before opening the main activity, sets workShowType to "1" and posts
     * event_meeting_main_platform, but only if the value was not already "1", so repeated calls
     * fire the event once.
     */
    @JavascriptInterface
    public void gobackHome() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals(CoreConstant.workShowType, "1")) {
                    CoreConstant.workShowType = "1";
                    new UIEvent("event_meeting_main_platform").post();
                }
                ARouterUtils.getMainARouter().goMainActivity(context);
            }
        });
    }

    /**
     * Routes straight from the bridge thread without going through the Handler.
     */
    @JavascriptInterface
    public void pushGroupMessageList() {
        ARouterUtils.getIMARouter().goGroupConvListActivity(true);
    }

    @JavascriptInterface
    public void pushNativeVC() {

    }

    /**
     * Overload that ignores its argument and otherwise behaves like back().
     */
    @JavascriptInterface
    public void back(Object message) {
        if (!canBack) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    /**
     * A null or empty packageName is ignored, and no app is opened.
     */
    @JavascriptInterface
    public void wakeUpAPP(String packageName, String downLoadPoint) {
        //唤醒APP
        if (!TextUtils.isEmpty(packageName))
            CommonUtils.openOtherAppByPackageName(context, packageName);
    }

    /**
     * Opens the group conversation for chatId, passing the fixed type "5" and the display name to
     * the router.
     */
    @JavascriptInterface
    public void goGroupConvPage(String chatId, String name) {
        ARouterUtils.getIMARouter().goConversationActivity("5", chatId, name);
    }

    /**
     * 显示只有确认按钮的对话框
     */
    @JavascriptInterface
    public void AlertMessage(String message) {
        // The dialog must be built on the UI thread, which is why it is posted; the null listener
        // means confirming only dismisses it.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                CommonDialogUtils.showOnlyConfirmDialog(context, message, null);
            }
        });
    }

    /**
     * Uses the login string resource as the default title and delegates to the two-argument
     * overload.
     */
    @JavascriptInterface
    public void pushLinkVC(String url) {
        pushLinkVC(url, context.getString(R.string.login));
    }

    @JavascriptInterface
    public void downloadImageToLocal(String imageUrl) {
        // The name is the first 10 characters of the SHA-1 result plus ".jpg", so the same URL
        // always maps to the same file.
        String fileName = Sha1.shaEncrypt(imageUrl).substring(0, 10) + ".jpg";
        // Images go into the app file path returned for the "图片" folder.
        File file = new File(CoreLib.getfilepath("图片"));
        File savePic = new File(file, fileName);
        // If a file with that name is already present, success is reported at once with its path
        // and no download starts.
        if (savePic.exists() && savePic.isFile()) {
            onDownLoadResult(true, savePic.getAbsolutePath());
            return;
        }
        DownLoadFileUtils.downLoadFile(imageUrl, file.getAbsolutePath(), fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                onDownLoadResult(true, file.getAbsolutePath());
                // Broadcasts a media-scanner request so the saved image appears in the device
                // gallery.
                CoreLib.getContext()
                        .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(file)));
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is passed with a fixed maximum of 100, as a percentage.
                downLoadProgress(progress, 100);
            }

            @Override
            public void onDownLoadFail(String errorText) {
                // Failure passes an empty path, which the result handler ignores.
                onDownLoadResult(false, "");
            }
        });
    }

    /**
     * On success the toast shows the "saved to" text followed by the path; on failure only the
     * fixed failure message is shown and absolutePath is unused.
     */
    public void onDownLoadResult(boolean b, String absolutePath) {
        if (b) {
            UiUtil.showToast(context.getString(R.string.CoreUiModule_picture_save_to) + absolutePath);
        } else {
            UiUtil.showToast(R.string.CoreUiModule_fail_download_picture);
        }
    }

    public void downLoadProgress(float progress, long maxProgress) {

    }

    /**
     * Shows a confirmation dialog on the UI thread, and sign-out runs only from the dialog's click
     * listener.
     */
    @JavascriptInterface
    public void LoginOut() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                CommonDialogUtils.showConfirmDialog(context, "取消", "完成", "确认退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitLogin();
                    }
                });
            }
        });
    }

    private void exitLogin() {
        // The push unbind request is made only when both a current user id and the stored device
        // token are non-empty; otherwise sign-out continues without a network call.
        String umengDeviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (!TextUtils.isEmpty(CoreLib.getCurrentUserId()) && !TextUtils.isEmpty(umengDeviceToken)) {
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onNext(BaseModule loginBean) {
                    // The local sign-out steps run only after the server confirms the unbind.
                    onExitAccountSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On error the sign-out steps do not run, and the retry toast appears only
                    // when the exception has no message.
                    if (TextUtils.isEmpty(e.getMessage()))
                        UiUtil.showToast("退出失败，请重试");
                }
            });
        } else {
            onExitAccountSuccess();
        }
    }

    /**
     * Runs three local steps in order: analytics profile sign-off, environment version reset to
     * "version_release", then the exit event that other screens listen for.
     */
    private void onExitAccountSuccess() {
        MobclickAgent.onProfileSignOff();
        EnvironmentConfig.Companion.getInstance().setCurrentVersion("version_release");
        //退出登录通知相关的界面退出登录处理
        new UIEvent("event_exit_account").post();
    }

    /**
     * Signs out of the experience version through the same unbind-then-exit flow as LoginOut, but
     * with no confirmation dialog.
     */
    @JavascriptInterface
    public void cutToNormalVersion() {
        exitExperience();
    }

    /**
     * 退出体验版
     */
    private void exitExperience() {
        // Uses the same condition and request as exitLogin, but the else branch repeats
        // onExitAccountSuccess's three steps inline instead of calling it.
        String umengDeviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (!TextUtils.isEmpty(CoreLib.getCurrentUserId()) && !TextUtils.isEmpty(umengDeviceToken)) {
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onNext(BaseModule loginBean) {
                    onExitAccountSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (TextUtils.isEmpty(e.getMessage()))
                        UiUtil.showToast("退出失败，请重试");
                }
            });
        } else {
            MobclickAgent.onProfileSignOff();
            EnvironmentConfig.Companion.getInstance().setCurrentVersion("version_release");
            //退出登录通知相关的界面退出登录处理
            new UIEvent("event_exit_account").post();
        }
    }

    /**
     * Routes to the about-us screen, which is where version updates are handled.
     */
    @JavascriptInterface
    public void versionUpdate() {
        ARouterUtils.getPersonalARouterUtils().goAboutUsActivity();
    }

    @JavascriptInterface
    public void scanQRCode() {
        // Starts the scanner directly from the bridge thread, with the host activity as the
        // context.
        context.startActivity(new Intent(context, NewScanActivity.class));
    }

    @JavascriptInterface
    public void pushLinkVC(String url, String title) {
        // A null or empty url returns before anything is posted.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 打卡或上报，仅记录日志
     */
    @JavascriptInterface
    public void appSignOrReport(String groupId, String sceneId, String workId, String nodeId, String type) {
        LogUtils.i("dev_user", "groupId: " + groupId + "  " + "sceneId: " + sceneId + "  workId：  " + workId + " nodeId: " + nodeId + " type: " + type);
    }

    /**
     * 刷脸打卡，参数为空时使用默认群组
     */
    @JavascriptInterface
    public void enclosureFacePoint(String groupId, String groupName) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // Empty parameters fall back to defaults: for example groupId "" becomes
                // CoreConstant.defaultGroupId, and an empty groupName becomes the fixed name
                // "示例科技".
                String signGroupId = TextUtils.isEmpty(groupId) ? CoreConstant.defaultGroupId : groupId;
                String signGroupName = TextUtils.isEmpty(groupName) ? "示例科技" : groupName;
                ARouterUtils.getIMARouter().goGroupSignActivity(signGroupId, signGroupName);
            }
        });
    }

    /**
     * 打开群组会议列表
     */
    @JavascriptInterface
    public void enclosureMeetingPoint(final String groupId, final String meetingType) {
        // Both values are passed to the router unchanged, even if they are null or empty.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                ARouterUtils.getIMARouter().goGroupMeetListActivity(groupId, meetingType);
            }
        });
    }
}
