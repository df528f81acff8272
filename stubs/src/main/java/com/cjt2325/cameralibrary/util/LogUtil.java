// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.util.LogUtil): logging under one tag.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

/**
 * Logs every message unconditionally, writing a null message as the text null.
 */
public final class LogUtil {
    private static final String TAG = "CJT";

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
