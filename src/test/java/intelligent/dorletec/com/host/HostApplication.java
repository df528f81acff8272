package intelligent.dorletec.com.host;

import android.content.Context;

import intelligent.dorletec.com.CustomApplication;

/**
 * The app as Robolectric hosts it: CustomApplication itself, with the stored server URL (the
 * app's own setting, read by initLib) pointed at the backend stand-in on this machine, and the
 * generated ARouter routes registered after the app's own ARouter.init.
 */
public class HostApplication extends CustomApplication {
    @Override
    public void onCreate() {
        getSharedPreferences("core_lib_config", Context.MODE_PRIVATE).edit()
                .putString("serverBeanUrl", Host.serverUrl()).commit();
        super.onCreate();
        try {
            RouteRegistry.registerFromClassPath();
        } catch (Exception e) {
            throw new IllegalStateException("ARouter routes", e);
        }
    }
}
