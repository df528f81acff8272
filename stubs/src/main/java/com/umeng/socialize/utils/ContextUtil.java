// Stand-in for Umeng Share (com.umeng.socialize.utils.ContextUtil): the package name of the running app.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static String getPackageName() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app != null ? app.getPackageName() : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
