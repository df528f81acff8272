/*
 * Wraps ARouter navigation to the core UI screens. Each method builds a route path, attaches
 * string or boolean extras under fixed keys, and calls navigation() without a context or callback.
 * The URL methods pass their argument through unchanged, so callers must supply a complete URL.
 */
package com.zenvatra.corelib.utils.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class CoreUIARouterUtils {

    /**
     * Delegates to goNewScanActivity, so both scan methods open the same route.
     */
    public void goScanActivity(){
        goNewScanActivity();
    }

    public void goNewScanActivity() {
        ARouter.getInstance()
                .build("/CoreUiModule/NewScanActivity")
                .navigation();
    }

    /**
     * 通用的webview界面
     */
    public void goSimpleWebActivity(String load_url){
        // The URL reaches the screen under the extra key "from_load_url". ARouterUtils depends on
        // this method for nearly all of its navigation.
        ARouter.getInstance()
                .build("/CoreUiModule/SimpleWebActivity")
                .withString("from_load_url",load_url)
                .navigation();
    }

    /**
     * 通用的webview界面
     * 即该webview显示js、html5动画
     */
    public void goSupportH5WebActivity(String load_url){
        ARouter.getInstance()
                .build("/CoreUiModule/SupportH5WebActivity")
                .withString("from_load_url",load_url)
                .navigation();
    }

    /**
     * 通用的webview界面
     * 即该webview显示js、html5动画
     */
    public void goAndroidH5WebActivity(String load_url){
        // Opens the same SupportH5WebActivity route with the same extra as
        // goSupportH5WebActivity(String).
        ARouter.getInstance()
                .build("/CoreUiModule/SupportH5WebActivity")
                .withString("from_load_url",load_url)
                .navigation();
    }

    /**
     * 通用的webview界面
     * 即该webview显示js、html5动画
     * @param hiddenTitle 是否隐藏顶部标题栏
     */
    public void goSupportH5WebActivity(String load_url, boolean hiddenTitle){
        // Adds the HIDDEN_TITLE boolean extra to the same route. The one-argument variant does not
        // set it at all.
        ARouter.getInstance()
                .build("/CoreUiModule/SupportH5WebActivity")
                .withString("from_load_url",load_url)
                .withBoolean("HIDDEN_TITLE", hiddenTitle)
                .navigation();
    }
    /**
     * 一键下个
     */
    public void goCircleNextRightKeyActivity(String key_flow_id,String key_button_id,String  key_platform_or_flow){
        // Each extra key matches its parameter name. The order in which they are added does not
        // matter to the route.
        ARouter.getInstance()
                .build("/CoreUiModule/CircleNextRightKeyActivity")
                .withString("key_platform_or_flow",key_platform_or_flow)
                .withString("key_button_id",key_button_id)
                .withString("key_flow_id",key_flow_id)
               .navigation();
    }
}
