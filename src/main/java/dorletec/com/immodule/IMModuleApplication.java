/*
 * Application startup configures the shared CoreLib before any screen runs: logging off, network
 * and file base URLs, the current user's id, session and name, and the platform id and name. It
 * then starts CmeIM with a websocket address, prepares the X5 web environment, gives CmeIM a
 * UserInfo built from the user values stored above, and last runs module initialisation from a
 * properties file.
 */
package dorletec.com.immodule;

import android.support.multidex.MultiDexApplication;

import dorletec.com.immodule.bean.UserInfo;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

public class IMModuleApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CoreLib.init(this);
        LogUtils.showLog(false);//发布版本false，日志调试代码

        //网络接口
        CoreLib.initNet("http://im.host.example", "http://im.host.example");

        //文件接口
        CoreLib.setBaseFileUrl("http://im.host.example");

        //设置当前用户信息
        CoreLib.setCurrentUserId("USER_ID_PLACEHOLDER");
        CoreLib.setSession("SESSION_PLACEHOLDER");
        CoreLib.setCurrentUserName("测试用户5");

        //平台id和平台名
        CoreLib.setPlatformID("PLATFORM_ID_PLACEHOLDER");
        CoreLib.setPlatformName("示例平台");

        //CmeIM初始化
        CmeIM.init(this, "ws://im.host.example:1314/chat-im");

        initWebView();
        // This reads back the id and name set on CoreLib above, so it must stay after those
        // setters; the third UserInfo value is an empty string.
        CmeIM.getInstance().setCurrentUserInfo(new UserInfo(CoreLib.getCurrentUserId(), CoreLib.getCurrentUserName(), ""));

        CoreLib.initModules(this, "/assets/config_im_module_init.properties");
    }

    private void initWebView() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
