/*
 * Handles a call broadcast by opening the call screen from the app's topmost tracked activity. It
 * maps the intent's extras onto the router's call-activity arguments and joins the zj and appId
 * extras. It marks the local user as caller when the creator id matches the current user. Nothing
 * happens for other actions or when no activity is tracked.
 */
package dorletec.com.immodule.meet.viducall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import java.util.List;

public class OpenViduReceiver extends BroadcastReceiver {
    public static String ACTION_VOIP_RECEIVER = "com.dorletec.openvidu.Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_VOIP_RECEIVER.equals(action)) {
            String userId = intent.getStringExtra("creator_id");
            String url = intent.getStringExtra("creator_avatar");
            String title = intent.getStringExtra("room_id");
            String msgGroupId = intent.getStringExtra("type");
            String type = intent.getStringExtra("voipcode");
            String id = intent.getStringExtra("targetId");
            String zj = intent.getStringExtra("zj");
            String appId = intent.getStringExtra("appId");
            // Example: zj "abc" with appId "7" gives "abc,7". An empty or missing zj is passed on
            // unchanged, and a null appId would append the text "null".
            if (!TextUtils.isEmpty(zj)) {
                zj = zj + "," + appId;
            }
            if (CoreLib.activityList.isEmpty()) {
                return;
            }
            // The newest entry of CoreLib.activityList launches the call screen.
            Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
            boolean isCaller = false;
            if (TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
                isCaller = true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isAppRunningForeground(context)) {
                    ARouterUtils.getIMARouter().goOpenViduCallActivity(activity, id, userId, url, title, msgGroupId, isCaller, type, zj);
                } else {
                    ARouterUtils.getIMARouter().goOpenViduCallActivity(activity, id, userId, url, title, msgGroupId, isCaller, type, zj);
                }
            } else {
                ARouterUtils.getIMARouter().goOpenViduCallActivity(activity, id, userId, url, title, msgGroupId, isCaller, type, zj);
            }
        }

    }

    /**
     * Returns true only when a running process reports IMPORTANCE_FOREGROUND and its name equals
     * this app's process name. A foreground process with another name does not count.
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
