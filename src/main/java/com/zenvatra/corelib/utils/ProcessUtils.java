/*
 * Finds the current process name by matching this process id against the running app processes.
 */
package com.zenvatra.corelib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Process helpers.
 */
public class ProcessUtils {

    /** The name of the process this code runs in (null when not found). */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when no running entry matches this pid; API 28 and up ask Application directly,
        // and older versions get null.
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
    }
}
