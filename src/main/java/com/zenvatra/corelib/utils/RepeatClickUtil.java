/*
 * Throttles clicks across the whole app with one shared timestamp: a click counts only if more
 * than 1000 ms have passed since the last accepted click. Rejected clicks do not restart the wait.
 */
package com.zenvatra.corelib.utils;

public class RepeatClickUtil {
    public static final int DELAY = 1000;
    private static long lastClickTime;

    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        if (elapsedTime > DELAY) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }
}
