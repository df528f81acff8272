package com.zenvatra.corelib.utils.app.crash;

import android.os.Looper;

/**
 * "Safe mode" for uncaught exceptions: each one is reported to the callback. An exception of a
 * background thread is then handled by the factory's handler (ignored) so the app keeps running;
 * one of the main thread goes on to the previous default handler.
 */
public class SecyrityCrash {

    private static OnExceptionCallBack onExceptionCallBack;
    private static IHandlerExceptionFactory factory = new ChildThreadHandlerExceptionFactory();
    private static boolean installed;

    public static void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                IHandlerException handler = factory.get(ex);
                if (onExceptionCallBack != null) {
                    onExceptionCallBack.onThrowException(thread, ex, handler);
                }
                if (thread == Looper.getMainLooper().getThread()) {
                    if (previous != null) {
                        previous.uncaughtException(thread, ex);
                    }
                } else {
                    handler.handler(ex);
                }
            }
        });
    }

    public static void setOnExceptionCallBack(OnExceptionCallBack callBack) {
        onExceptionCallBack = callBack;
    }
}
