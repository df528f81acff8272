/*
 * Gets the system Vibrator from the activity and vibrates once for a duration or by an on/off
 * pattern, doing nothing when the service is null.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * Vibration for incoming calls and alerts.
 */
public class TipHelper {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(milliseconds);
    }

    /** @param isRepeat repeat the pattern until cancelled */
    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeat index 1 replays from the second element, so the first entry, the initial delay,
        // runs only once; -1 plays the pattern once.
        if (vibrator != null) vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
