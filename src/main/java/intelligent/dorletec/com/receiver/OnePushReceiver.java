/*
 * Handles push callbacks from the OnePush library. When a notification is clicked, the extra JSON
 * payload is parsed and a screen is opened that carries the chat message. When a notification
 * arrives on platform code 104, a local notification is built and shown, with sound and vibration
 * throttled by a timestamp kept in preferences. When a registration command returns, the device
 * token is stored. These paths share preference keys, CustomApplication.isChat,
 * CmeIM.chatTargetId, CoreLib.activityList and the session from Config.
 */
package intelligent.dorletec.com.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.peng.one.push.OnePush;
import com.peng.one.push.entity.OnePushCommand;
import com.peng.one.push.entity.OnePushMsg;
import com.peng.one.push.receiver.BaseOnePushReceiver;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.MainActivity;
import com.dorletec.intelligent.loginmodule.login.SplashActivity;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.NotificationUtils;
import intelligent.dorletec.com.utils.bean.PushGroupMessageBean;
import intelligent.dorletec.com.utils.bean.PushSingleMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePushReceiver extends BaseOnePushReceiver {
    public static final String TAG = "OneLog";

    /**
     * These three keys name the Bundle extras that dealHuaWeiPush puts on the intent for
     * MainActivity or SplashActivity.
     */
    public static final String PUSH_CHAT_MESSAGE = "push_chat_message";//推送过来的聊天消息
    public static final String PUSH_CHAT_TYPE = "push_chat_type";//是否为群聊
    public static final String PUSH_NOTIFICATION_ID = "push_notification_id";//通知ID

    @Override
    public void onReceiveNotificationClick(Context context, OnePushMsg msg) {
        //通知的点击事件
        Log.i(TAG, "onReceiveNotificationClick点击了推送消息：" + msg);
        LogUtils.i(TAG, "额外消息内容是：+" + msg.getExtraMsg() + "");
        // Only platform codes 101 and 107 handle the click, and both take the same path; any other
        // code ignores it.
        int code = OnePush.getPushPlatFormCode();
        switch (code) {
            case 101:
                dealHuaWeiPush(context, msg);
                break;
            case 107:
                dealHuaWeiPush(context, msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveMessage(Context context, OnePushMsg msg) {
        Log.i(TAG, "onReceiveMessage收到了推送消息：" + msg);
    }

    @Override
    public void onCommandResult(Context context, OnePushCommand commandMessage) {
        // The token is read for every command, but it is logged and stored only when the type is
        // 2021.
        String token = commandMessage.getToken();
        //注册命令的结果
        if (commandMessage.getType() == 2021) {
            Log.i(TAG, "推送注册 token是： " + token);
            SharedPreferencesUtil.getInstance().put("umeng_device_token", token);
            // A result code of 400 calls OnePush.register() again, right after the token is
            // stored.
            if (commandMessage.getResultCode() == 400) {
                OnePush.register();
            }
        }
        Log.i(TAG, "onCommandResult: " + commandMessage.toString());
    }

    @Override
    public void onReceiveNotification(Context context, OnePushMsg msg) {
        Log.i(TAG, "onReceiveNotification收到了推送消息：" + msg);

        // The manager can be null, so it is checked before notify is called.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取本次推送的平台类型；由此判断如何处理通知
        int code = OnePush.getPushPlatFormCode();
        // Only code 104 builds and posts a notification here; on other platform codes nothing is
        // shown by this method.
        switch (code) {
            case 104:
                Notification notification = NotificationUtils.getNotification(context, msg);
                if (notification != null) {
                    SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
                    // The default of 0 means the first notification ever passes the 6-second
                    // check, because now minus 0 is far above 6000.
                    long lastPlaySoundTime = sharedPreferencesUtil.get("last_play_sound_time", 0L);
                    //不在聊天界面且距上次提示超过6秒，播放提示音和振动
                    if (System.currentTimeMillis() - lastPlaySoundTime > 6 * 1000 && !CustomApplication.isChat) {
                        NotificationUtils notificationUtils = new NotificationUtils();
                        notificationUtils.playSoundAndVibrator(context);
                        sharedPreferencesUtil.put("last_play_sound_time", System.currentTimeMillis());
                    }
                    if (notificationManager != null) {
                        // The notify id comes from the message, so a later message with the same
                        // id replaces the shown notification.
                        notificationManager.notify(msg.getNotifyId(), notification);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析推送的额外消息，打开主界面（已登录）或启动页并带上聊天消息
     */
    private void dealHuaWeiPush(Context context, OnePushMsg msg) {
        // An empty or null payload launches nothing.
        String extraMsg = msg.getExtraMsg();
        if (!TextUtils.isEmpty(extraMsg)) {
            Intent intent = new Intent();
            Activity activity = null;
            // The user counts as logged in only when the activity list is non-empty and the
            // session is non-empty. In that case MainActivity is started from the first listed
            // activity; otherwise SplashActivity is started through the receiver context.
            if (CoreLib.activityList != null && CoreLib.activityList.size() != 0 && !TextUtils.isEmpty(Config.getSession())) {
                activity = CoreLib.activityList.get(0);
                //如果已经登录(有登录缓存)
                intent.setClass(context, MainActivity.class);
            } else {
                // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK
                // also removes any activities left in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(context, SplashActivity.class);
            }

            Bundle bundle = new Bundle();
            try {
                JSONObject json = new JSONObject(extraMsg);
                // A payload without "msgType" launches nothing. Invalid JSON is caught below and
                // only printed.
                if (json.has("msgType")) {
                    int msgType = json.getInt("msgType");
                    LogUtils.i("msgType: " + msgType);
                    // For types other than 4 and 6, or when Gson returns null, the intent still
                    // starts, but it carries only the notification id extra.
                    switch (msgType) {
                        case 4://单聊
                            PushSingleMessageBean singleMessageBean = GsonUtils.parseJsonWithGson(extraMsg, PushSingleMessageBean.class);
                            if (singleMessageBean != null) {
                                // If the sender is the current chat target, the method returns and
                                // no screen is opened.
                                if (!TextUtils.equals(singleMessageBean.getSendId(), CmeIM.chatTargetId)) {
                                    bundle.putSerializable(PUSH_CHAT_MESSAGE, singleMessageBean);
                                    bundle.putBoolean(PUSH_CHAT_TYPE, false);
                                    break;
                                } else {
                                    return;//如果正在与这个人聊天，不处理
                                }
                            }
                            break;
                        case 6://群聊
                            PushGroupMessageBean groupMessageBean = GsonUtils.parseJsonWithGson(extraMsg, PushGroupMessageBean.class);
                            if (groupMessageBean != null) {
                                if (!TextUtils.equals(groupMessageBean.getGroupId(), CmeIM.chatTargetId)) {
                                    bundle.putSerializable(PUSH_CHAT_MESSAGE, groupMessageBean);
                                    bundle.putBoolean(PUSH_CHAT_TYPE, true);
                                    break;
                                } else {
                                    return;//如果正在与这个群聊天，不处理
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // The current millisecond time, as a decimal string, becomes the notification
                    // id extra.
                    bundle.putString(PUSH_NOTIFICATION_ID, System.currentTimeMillis() + "");
                    intent.putExtras(bundle);
                    // The first listed activity is used when the user is logged in; otherwise the
                    // receiver context starts the splash screen.
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
