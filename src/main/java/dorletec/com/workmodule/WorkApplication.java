/*
 * Sets up the shared core library when the process starts. It initialises the library and points
 * its network and file base addresses at one host. It then fills in fixed user, session and
 * platform values plus a default group id. Last, it starts the X5 web environment.
 */
package dorletec.com.workmodule;

import android.support.multidex.MultiDexApplication;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.secret.CoreConstant;
import com.tencent.smtt.sdk.QbSdk;

public class WorkApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CoreLib.init(this);
        CoreLib.initNet("http://10.0.7.119", "http://10.0.7.119");
        CoreLib.setBaseFileUrl("http://10.0.7.119");
        CoreLib.setCurrentUserId("32rew456t4gfd5614ewr5136322");
        CoreLib.setSession("YOUR_SESSION_ID");
        CoreLib.setCurrentUserName("测试员5");
        CoreLib.setPlatformID("fttid000000000000guru1545740645915820230");
        CoreLib.setPlatformName("灵魂人");
        CoreConstant.defaultGroupId ="iaiid-ZNKFZPT-a019iaiid0011595229885458766027";

        CoreLib.setCurrentUserId("00000000001acnid-a006acnid001guru1567819862261744100");
        CoreLib.setSession("YOUR_SESSION_ID");
        initWebView();
    }

    private void initWebView() {
        // Both init callbacks are empty, so startup does not react to the result of web
        // initialisation.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
