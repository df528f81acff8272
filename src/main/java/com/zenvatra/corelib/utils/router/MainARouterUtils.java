/*
 * Opens app-module screens through ARouter, chiefly the main screen, which five overloads reach
 * with different flags, extras, transitions and callbacks. The first two pass the calling activity
 * and a callback that finishes it once navigation arrives, so the caller leaves the back stack
 * only on success. The second of them also sets the static CoreLib.needRefreshData when the route
 * is found. The remaining methods open the URL setup, shortcut handling and recording screens with
 * their arguments as extras.
 */
package com.zenvatra.corelib.utils.router;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelibmodule.R;

/* intent跳转路由配置 */
public class MainARouterUtils {

    /**
     * 跳转到主页面
     */
    public void goMainActivity(Activity thisActivity, Bundle bundle) {
        // A null bundle is replaced with an empty one, so with() always receives a bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        int i0 = R.anim.slide_right_to_left_in;
        int i1 = R.anim.slide_right_to_left_out;
        // Leaving the splash screen plays no transition: a caller whose local class name contains
        // SplashActivity gets 0 for both animations, and any other caller slides right to left.
        if (thisActivity.getLocalClassName().contains("SplashActivity")) {
            i0 = 0;
            i1 = 0;
        }
        // This flag value differs from the one the other main-screen overloads pass, 603979776.
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withFlags(268468224)
                .with(bundle)
                .withTransition(i0, i1)
                .navigation(thisActivity, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        LogUtils.i("onFound");
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        LogUtils.i("onLost");
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        LogUtils.i("onArrival");
                        // Finishing only on arrival keeps the caller open when the route is lost
                        // or interrupted, where the callbacks just log.
                        thisActivity.finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        LogUtils.i("onInterrupt");
                    }
                });
    }

    /**
     * Unlike the bundle overload, this one always slides and sends no extras.
     */
    public void goMainActivity(Activity thisActivity) {
        int i0 = R.anim.slide_right_to_left_in;
        int i1 = R.anim.slide_right_to_left_out;
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withFlags(603979776)
                .withTransition(i0, i1)
                .navigation(thisActivity, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        // Set when the route is found rather than on arrival, so the flag is
                        // raised even if the caller is not finished afterwards.
                        CoreLib.needRefreshData = true;
                        LogUtils.i("onFound");
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        LogUtils.i("onLost");
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        LogUtils.i("onArrival");
                        thisActivity.finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        LogUtils.i("onInterrupt");
                    }
                });
    }

    public void goMainActivity(Activity thisActivity, NavigationCallback Callback, String aa) {
        // The caller's callback takes the place of the built-in one, so nothing here finishes
        // thisActivity, and no transition is set.
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withFlags(603979776)
                .navigation(thisActivity, Callback);
    }

    /**
     * 跳转到主页面
     */
    public void goMainActivityWithActivity(Activity thisActivity, Bundle bundle) {
        // Passes the activity as context but no callback, so the caller stays open after the main
        // screen starts.
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withFlags(603979776)
                .with(bundle)
                .navigation(thisActivity);
    }

    /**
     * 跳转到主页面
     */
    public void goMainActivity(Bundle bundle) {
        // No context is given, so ARouter starts the screen from its own context and no transition
        // applies.
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withFlags(603979776)
                .with(bundle)
                .navigation();
    }

    /**
     * 跳转到URL设置页面
     */
    public void goUrlSetActivity() {
        ARouter.getInstance()
                .build("/app/UrlSetActivity")
                .navigation();
    }

    /**
     * 移动端快捷方式处理页
     */
    public void goShortCutDealActivity(String key) {
        ARouter.getInstance()
                .build("/app/ShortCutDealActivity")
                //快捷方式创建规则 这是Intent key
                .withString("key", key)
                .navigation();
    }

    /**
     * 跳录音转文字
     *
     * @param recordType 录音转文字 1 ）视频录制 2）选择视频文件
     */
    public void goRecordActivity(int recordType, String meetingId) {
        // recordType goes as an int and meetingId as a string, both unchecked.
        ARouter.getInstance()
                .build("/app/RecordActivity")
                .withInt("recordType", recordType)
                .withString("meetingId", meetingId)
                .navigation();
    }
}
