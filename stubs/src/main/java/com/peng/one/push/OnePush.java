// Stand-in for OnePush (com.peng.one.push.OnePush): no push platform is present; the platform code is 0.
package com.peng.one.push;

public final class OnePush {
    private OnePush() {
    }

    public static void register() {
    }

    public static void unRegister() {
    }

    public static int getPushPlatFormCode() {
        return 0;
    }
}
