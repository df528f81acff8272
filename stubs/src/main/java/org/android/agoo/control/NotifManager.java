// Stand-in for Umeng/Agoo (org.android.agoo.control.NotifManager): reports a vendor push token; with no push service here it only logs it.
package org.android.agoo.control;

import android.content.Context;
import android.util.Log;

public class NotifManager {
    public void init(Context context) {
    }

    public void reportThirdPushToken(String token, String type, boolean isForce) {
        reportThirdPushToken(token, type, null, isForce);
    }

    public void reportThirdPushToken(String token, String type, String version, boolean isForce) {
        Log.i("NotifManager", "vendor token not reported (no push service): " + type);
    }
}
