/*
 * Finds the name of the process the code is running in, so callers can tell the main process from
 * the others.
 */
package dorletec.com.immodule.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Process helpers: the IM client only starts in the app's main process.
 */
public class SystemUtils {

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The service or its process list may be null; both are checked before the list is fetched
        // again for the loop.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // When no entry matches, this falls back to the application's configured process name,
        // which is the main process name, so a failed lookup reads as the main process.
        return context.getApplicationInfo().processName;
    }
}
