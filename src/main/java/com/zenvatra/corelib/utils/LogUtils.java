/*
 * Forwards messages to android.util.Log under a fixed default tag or a caller's tag, turning each
 * message into text with String.valueOf so a null message prints as "null". One static flag,
 * shared by every caller, gates all output, so showLog(false) silences every method until
 * showLog(true) is called.
 */
package com.zenvatra.corelib.utils;

import android.util.Log;

/**
 * Log wrapper; showLog(false) silences it.
 */
public class LogUtils {

    private static final String TAG = "CoreLib";
    /**
     * Starts true, so logging is on until showLog(false) is called.
     */
    private static boolean showLog = true;

    public static void showLog(boolean show) {
        showLog = show;
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (showLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, Object msg) {
        if (showLog) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logD(Object msg) {
        d(TAG, msg);
    }

    /**
     * Logs a long text in pieces, as logcat cuts lines of about 4000 characters.
     */
    public static void logL(String tag, Object msg) {
        if (!showLog) {
            return;
        }
        String text = String.valueOf(msg);
        // 3000 keeps each piece under logcat's limit: a 7000-character text logs as pieces of
        // 3000, 3000 and 1000, and an empty text logs nothing.
        int max = 3000;
        for (int i = 0; i < text.length(); i += max) {
            Log.i(tag, text.substring(i, Math.min(text.length(), i + max)));
        }
    }

    public static void logL(Object msg) {
        logL(TAG, msg);
    }
}
