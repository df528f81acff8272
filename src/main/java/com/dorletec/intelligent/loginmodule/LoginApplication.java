/*
 * Application start-up that initialises CoreLib, sets its network and file base URLs, and sets
 * fixed user, session and platform values. It then sets up third-party login through the share and
 * common SDKs.
 */
package com.dorletec.intelligent.loginmodule;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

public class LoginApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialisation is called before any of the configuration setters below.
        CoreLib.init(this);
        CoreLib.initNet("http://203.0.113.10", "http://203.0.113.10");
        CoreLib.setBaseFileUrl("http://203.0.113.10");
        CoreLib.setCurrentUserId("USER_ID_PLACEHOLDER");
        CoreLib.setSession("SESSION_PLACEHOLDER");
        CoreLib.setCurrentUserName("测试用户5");
        CoreLib.setPlatformID("228659633701650432");
        CoreLib.setPlatformName("灵魂人");
        initThreeLogin(this);
    }

    /**
     * 初始化三方登录
     */
    private void initThreeLogin(Application application) {
        UMShareAPI.get(application);
        // The app key and message secret are read from manifest meta-data by name, and the 1 fills
        // the device-type argument of UMConfigure.init.
        UMConfigure.init(application, ProductUtil.getMetaDataString(application, "UMENG_APPKEY"), "umeng", 1, ProductUtil.getMetaDataString(application, "UMENG_MESSAGE_SECRET"));
    }
}
