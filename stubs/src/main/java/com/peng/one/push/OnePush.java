// Stand-in for OnePush (com.peng.one.push.OnePush): no push platform is present. The platform this machine plays
// (its OnePush code, 0 for none) is a setting of the install, as the server URL is: the int "platform" of the
// preferences "onepush", which the host sets up.
package com.peng.one.push;

import android.content.Context;

public final class OnePush {
    /** The preferences and the key holding the code of the push platform this machine plays. */
    public static final String SETTINGS = "onepush";
    public static final String PLATFORM = "platform";

    private OnePush() {
    }

    public static void register() {
    }

    public static void unRegister() {
    }

    public static int getPushPlatFormCode() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app == null ? 0 : app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt(PLATFORM, 0);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
