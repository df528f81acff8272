package intelligent.dorletec.com.host;

import android.content.Context;

import intelligent.dorletec.com.CustomApplication;

/**
 * The app as Robolectric hosts it: CustomApplication itself, with its own stored settings pointed
 * at the backend stand-in on this machine (the server URL that initLib reads, and the platform the
 * install is set up for, without which the first login goes to the fixed central host written in
 * the code), and the generated ARouter routes registered after the app's own ARouter.init.
 */
public class HostApplication extends CustomApplication {
    @Override
    public void onCreate() {
        getSharedPreferences("core_lib_config", Context.MODE_PRIVATE).edit()
                .putString("serverBeanUrl", Host.serverUrl())
                .putString("key_current_app_id", Host.PLATFORM).commit();
        super.onCreate();
        try {
            RouteRegistry.registerFromClassPath();
        } catch (Exception e) {
            throw new IllegalStateException("ARouter routes", e);
        }
    }
}
