/*
 * Detects double actions with one shared timestamp across all callers.
 */
package com.zenvatra.corelib.utils;

/**
 * 类描述：防重复点击
 */
public class RepeatHelper {
    private final static long DEFAULT_TIME_MILLIS = 1500;
    private static long lastTimeMillis; //点击时间

    /**
     * 快速双击快
     *
     * @param timeMillis 指定判定时间
     */
    public static boolean isFastDoubleAction(long timeMillis) {
        long time = System.currentTimeMillis();
        //相邻两次小于指定间隔
        if (time - lastTimeMillis < timeMillis) {
            // After a fast repeat the stamp is cleared, so the next call passes. Calls at 10000,
            // 10800 and 11000 ms with the 1500 ms default give false, true, then false.
            lastTimeMillis = 0;
            return true;
        }
        lastTimeMillis = time;
        return false;
    }

    public static boolean isFastDoubleAction() {
        return isFastDoubleAction(DEFAULT_TIME_MILLIS);
    }
}
