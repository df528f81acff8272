// Stand-in for OPPO/HeyTap push (com.heytap.msp.push.HeytapPushManager): the device has HeyTap push where the machine
// plays OnePush platform 104 (the one that posts its own notifications, on HeyTap's channels); no server registers it.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        return com.peng.one.push.OnePush.getPushPlatFormCode() == 104;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) callback.onError(-1, "HeyTap push is not available");
    }
}
