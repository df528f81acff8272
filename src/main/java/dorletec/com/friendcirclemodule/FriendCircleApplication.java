/*
 * Sets up the process on start: initializes the core library, points its network and file base at
 * one fixed server address, seeds user, session, platform and default-group values, starts the X5
 * web engine, and finally runs module initialization from a properties asset.
 */
package dorletec.com.friendcirclemodule;

import android.support.multidex.MultiDexApplication;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.secret.CoreConstant;
import com.tencent.smtt.sdk.QbSdk;

public class FriendCircleApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The core library is initialized before any of its network, file or user setters are
        // called.
        CoreLib.init(this);
        String baseUrl = "http://203.0.113.10";
        // The same base address is passed for both network arguments and reused as the file base.
        CoreLib.initNet(baseUrl,baseUrl);
        CoreLib.setBaseFileUrl(baseUrl);

        CoreLib.setCurrentUserId("32rew456t4gfd5614ewr5136322");
        CoreLib.setSession("SESSION_PLACEHOLDER_1");
        CoreLib.setCurrentUserName("TestUser5");

        //平台id
        CoreLib.setPlatformID("228659633701650432");
        CoreLib.setPlatformName("灵魂人");

        CoreConstant.defaultGroupId = "00000000001acnid-a002acnid001guru1564379712546667806";

        // The user id and session setters are called again here, after the platform and group
        // values, with different values from the first calls.
        CoreLib.setCurrentUserId("00000000001acnid-a006acnid001guru1567819862261744100");
        CoreLib.setSession("SESSION_PLACEHOLDER_2");


        initWebView();

        // Module initialization runs last, after user, session, platform and web-engine setup,
        // reading the named properties asset.
        CoreLib.initModules(this,"/assets/config_friend_circle_module_init.properties");

    }
    private void initWebView(){
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }
            @Override
            public void onCoreInitFinished() { }
        };
        // Both callbacks are empty, so this call only starts X5 setup and nothing here reacts to
        // which kernel is chosen.
        QbSdk.initX5Environment(getApplicationContext(),cb);
    }
}
