package intelligent.dorletec.com.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import com.peng.one.push.entity.OnePushMsg;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.push.MipushActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.meet.viducall.VideoOrVoiceShowActivity;
import dorletec.com.immodule.socket.response.GroupMessageResponse;
import dorletec.com.immodule.socket.response.SystemResponseMessage;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RomUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import intelligent.dorletec.com.utils.bean.ChatPushMessageBean;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtils {
    /**
     * 推送通知参数，key值
     */
    public static final String PUSH_CHAT_MESSAGE = "push_chat_message";
    public static final String PUSH_LOGIN_MESSAGE = "push_login_message";
    public static final String PUSH_CHAT_MESSAGE_CONTENT = "push_chat_message_content";
    public static final String PUSH_NOTIFICATION_ID = "push_notification_id";

    public static void dealNotificationClick(Context context, String extra, String notificationId) {
        Intent intent = new Intent();
        // Without any live activity or without a session, the app is restarted through the splash
        // scheme with FLAG_ACTIVITY_CLEAR_TASK. Otherwise the main scheme is opened with
        // FLAG_ACTIVITY_CLEAR_TOP so the running stack is reused. FLAG_ACTIVITY_NEW_TASK is set in
        // both branches because the context here need not be an Activity.
        if (CoreLib.activityList == null || CoreLib.activityList.size() == 0 || TextUtils.isEmpty(CoreLib.getSession())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            String scheme = ProductUtil.getMetaDataString(context, "app_link_schema_splash");
            intent.setAction(ProductUtil.getMetaDataString(context, "app_push_action"));
            intent.setData(Uri.parse(scheme + "://abc"));
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String scheme = ProductUtil.getMetaDataString(context, "app_link_schema_main");
            intent.setAction(ProductUtil.getMetaDataString(context, "app_push_action"));
            intent.setData(Uri.parse(scheme + "://abc"));
        }

        LogUtils.e("IMMessageService", "dealNotificationClick parameter:   " + extra);

        // An empty payload or "{}" still launches the intent, just with no extras.
        if (!TextUtils.isEmpty(extra) && !TextUtils.equals("{}", extra)) {
            Bundle extras = new Bundle();

            try {
                JSONObject jsonObject = new JSONObject(extra);
                // 没有msgType时不附带任何参数
                if (jsonObject.has("msgType")) {
                    // A missing or non-numeric msgType value throws JSONException, which is caught
                    // below. The intent is then started without extras.
                    int msgType = jsonObject.getInt("msgType");
                    String content = jsonObject.has("message") ? jsonObject.getString("message") : "";
                    String pickType = jsonObject.has("pickType") ? jsonObject.getString("pickType") : "";
                    // For these types the whole payload is read as a ChatPushMessageBean, while
                    // "message" is parsed separately as the call or chat content.
                    if (msgType == 4 || msgType == 6) {
                        ChatPushMessageBean chatPushMessageBean = GsonUtils.parseJsonWithGson(extra, ChatPushMessageBean.class);
                        //处理音视频推送显示问题
                        if (CoreLib.activityList.size() > 0) {
                            //处理音频通话请求
                            GroupMessageResponse messageResponse = GsonUtils.parseJsonWithGson(content, GroupMessageResponse.class);
                            // The content is tried first as a full GroupMessageResponse and then
                            // as a bare DataBody. If VideoOrVoiceShowActivity.intercept returns
                            // true, the method returns and nothing is launched.
                            if (messageResponse != null && messageResponse.getDataBody() != null) {
                                boolean flag = VideoOrVoiceShowActivity.intercept(messageResponse.getDataBody());
                                if (flag) {
                                    return;
                                }
                            } else {
                                GroupMessageResponse.DataBody jsonContent = GsonUtils.parseJsonWithGson(content, GroupMessageResponse.DataBody.class);
                                if (jsonContent != null) {
                                    boolean flag = VideoOrVoiceShowActivity.intercept(jsonContent);
                                    if (flag) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (chatPushMessageBean != null) {
                            //如果该聊天页面已经显示则不续抓通知
                            if (TextUtils.equals(chatPushMessageBean.getSendId(), CmeIM.chatTargetId)) {
                                // Returning here skips both the activity launch and the badge
                                // update.
                                return;
                            }
                            extras.putSerializable(PUSH_CHAT_MESSAGE, chatPushMessageBean);
                            extras.putString(PUSH_CHAT_MESSAGE_CONTENT, content);
                            if (!TextUtils.isEmpty(pickType)) {
                                extras.putString("pickType", pickType);
                            }
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                            // A stored count of 0 is seeded from the IM module before
                            // incrementing. For example, stored 0 with 5 reported unread gives 6,
                            // and stored 3 gives 4. The new value is saved and shown on the
                            // launcher badge.
                            int count = sharedPreferences.getInt("message_un_read_count", 0);
                            if (count == 0) {
                                count = CmeIM.getUnReadMessageCount(0);
                            }
                            count += 1;
                            sharedPreferences.edit().putInt("message_un_read_count", count).apply();
                            ShortcutBadger.applyCount(CoreLib.getContext(), count);
                        }
                    } else if (msgType == 15) {
                        try {
                            // Only the message type is carried for this type, as messageId.
                            SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                            jsonData.messageId = String.valueOf(msgType);
                            extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (msgType == 30) {
                        ChatPushMessageBean pushMessageBean = GsonUtils.parseJsonWithGson(extra, ChatPushMessageBean.class);
                        if (pushMessageBean != null) {
                            extras.putSerializable(PUSH_CHAT_MESSAGE, pushMessageBean);
                        }
                    } else if (msgType == 81) {
                        SystemResponseMessage.DataBody dataBody = GsonUtils.parseJsonWithGson(extra, SystemResponseMessage.DataBody.class);
                        if (dataBody != null) {
                            extras.putSerializable(PUSH_LOGIN_MESSAGE, dataBody.jsonData);
                        }
                    } else if(msgType == 64){
                        try {
                            // Every field is read with getString, so one missing key throws. In
                            // that case no PUSH_LOGIN_MESSAGE is added, but the notification id
                            // below still is.
                            JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                            SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                            jsonData.trueName = dataBodyObject.getString("trueName");
                            jsonData.acc = dataBodyObject.getString("acc");
                            jsonData.photo = dataBodyObject.getString("photo");
                            jsonData.userId = dataBodyObject.getString("userId");
                            jsonData.mac = dataBodyObject.getString("mac");
                            jsonData.uniqueId = dataBodyObject.getString("uniqueId");
                            jsonData.messageId = String.valueOf(msgType);
                            extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                            LogUtils.i("aijie", "通知数据：" + jsonData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (msgType == 63 || msgType == 66) {
                        try {
                            JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                            SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                            // Each field is optional for these types, and absent ones stay unset
                            // on jsonData.
                            if(dataBodyObject.has("uuid")) {
                                jsonData.uuid = dataBodyObject.getString("uuid");
                            }
                            if(dataBodyObject.has("trueName")) {
                                jsonData.trueName = dataBodyObject.getString("trueName");
                            }
                            if(dataBodyObject.has("acc")) {
                                jsonData.acc = dataBodyObject.getString("acc");
                            }
                            if(dataBodyObject.has("photo")) {
                                jsonData.photo = dataBodyObject.getString("photo");
                            }
                            if(dataBodyObject.has("userId")) {
                                jsonData.userId = dataBodyObject.getString("userId");
                            }
                            if(dataBodyObject.has("mac")) {
                                jsonData.mac = dataBodyObject.getString("mac");
                            }
                            jsonData.messageId = String.valueOf(msgType);
                            extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                            LogUtils.i("aijie", "通知数据：" + jsonData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (msgType == 65) {
                        try {
                            JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                            SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                            if(dataBodyObject.has("uuid")) {
                                jsonData.uuid = dataBodyObject.getString("uuid");
                            }
                            jsonData.messageId = String.valueOf(msgType);
                            extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                            LogUtils.i("aijie", "通知数据：" + jsonData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (msgType == 62) {
                        try {
                            // getString returns a nested object as its JSON text, so jsonData is
                            // accepted either as an object or as a string holding JSON. The HMS
                            // path reads it with getJSONObject instead.
                            JSONObject dataBodyObject = new JSONObject(jsonObject.getString("jsonData"));
                            SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                            if(dataBodyObject.has("uuid")) {
                                jsonData.uuid = dataBodyObject.getString("uuid");
                            }
                            if(dataBodyObject.has("mac")) {
                                jsonData.mac = dataBodyObject.getString("mac");
                            }
                            if(dataBodyObject.has("host")) {
                                jsonData.host = dataBodyObject.getString("host");
                            }
                            jsonData.messageId = String.valueOf(msgType);
                            extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                            LogUtils.i("lmz", "通知数据：" + jsonData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Whenever msgType is present the bundle always carries an id. If none was
                    // given, the current time in milliseconds is used.
                    if (!TextUtils.isEmpty(notificationId)) {
                        extras.putString(PUSH_NOTIFICATION_ID, notificationId);
                    } else {
                        extras.putString(PUSH_NOTIFICATION_ID, String.valueOf(System.currentTimeMillis()));
                    }
                    intent.putExtras(extras);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached on every path except an intercepted call or a push from the chat already on
        // screen.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * 处理华为通知点击动作
     *
     * @param context
     * @param extra
     * @param notificationId
     */
    public static Bundle dealHmsNotificationClick(Context context, String extra, String notificationId) {
        // Returns null for an empty payload or "{}". Otherwise a Bundle is returned, which is
        // empty when the JSON fails to parse or has no msgType. Unlike dealNotificationClick, this
        // method starts no activity itself, adds no pickType and does no call interception.
        if (TextUtils.isEmpty(extra) || TextUtils.equals("{}", extra)) {
            return null;
        }
        Bundle extras = new Bundle();

        try {
            JSONObject jsonObject = new JSONObject(extra);
            // 没有msgType时不附带通知id
            if (jsonObject.has("msgType")) {
                int msgType = jsonObject.getInt("msgType");
                String content = jsonObject.has("message") ? jsonObject.getString("message") : "";
                if (msgType == 4 || msgType == 6) {
                    ChatPushMessageBean chatPushMessageBean = GsonUtils.parseJsonWithGson(extra, ChatPushMessageBean.class);
                    // A null result skips both the extras and the badge update, but the
                    // notification id is still added below.
                    if (chatPushMessageBean != null) {
                        //如果该聊天页面已经显示则不续抓通知
                        if (TextUtils.equals(chatPushMessageBean.getSendId(), CmeIM.chatTargetId)) {
                            // Null here tells the caller the matching chat is already open. The
                            // badge is not incremented.
                            return null;
                        }
                        extras.putSerializable(PUSH_CHAT_MESSAGE, chatPushMessageBean);
                        extras.putString(PUSH_CHAT_MESSAGE_CONTENT, content);
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // Same badge rule as dealNotificationClick: a stored 0 is replaced by the
                        // IM unread count, then 1 is added.
                        int count = sharedPreferences.getInt("message_un_read_count", 0);
                        if (count == 0) {
                            count = CmeIM.getUnReadMessageCount(0);
                        }
                        count += 1;
                        sharedPreferences.edit().putInt("message_un_read_count", count).apply();
                        ShortcutBadger.applyCount(CoreLib.getContext(), count);
                    }
                } else if(msgType == 62){//锁定手机扫码
                    try {
                        // Here jsonData must be a nested object; a string-encoded one throws and
                        // is only logged. The host field is not read on this path.
                        JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                        SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                        if(dataBodyObject.has("uuid")) {
                            jsonData.uuid = dataBodyObject.getString("uuid");
                        }
                        if(dataBodyObject.has("mac")) {
                            jsonData.mac = dataBodyObject.getString("mac");
                        }
                        jsonData.messageId = String.valueOf(msgType);
                        extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                        LogUtils.i("lmz", "通知数据：" + jsonData);
                        // This type also navigates straight to the lock screen with the uuid,
                        // besides putting it in the bundle. If uuid was absent, the navigation
                        // gets whatever jsonData.uuid holds by default.
                        ARouterUtils.getLoginARouter().goPCAllowLoginLockActivity(jsonData.uuid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msgType == 30) {
                    ChatPushMessageBean pushMessageBean = GsonUtils.parseJsonWithGson(extra, ChatPushMessageBean.class);
                    if (pushMessageBean != null) {
                        extras.putSerializable(PUSH_CHAT_MESSAGE, pushMessageBean);
                    }
                } else if (msgType == 81) {
                    SystemResponseMessage.DataBody dataBody = GsonUtils.parseJsonWithGson(extra, SystemResponseMessage.DataBody.class);
                    if (dataBody != null) {
                        extras.putSerializable(PUSH_LOGIN_MESSAGE, dataBody.jsonData);
                    }
                } else if (msgType == 65) {
                    try {
                        JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                        SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                        if(dataBodyObject.has("uuid")) {
                            jsonData.uuid = dataBodyObject.getString("uuid");
                        }
                        jsonData.messageId = String.valueOf(msgType);
                        extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                        LogUtils.i("aijie", "通知数据：" + jsonData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(msgType == 64){
                    try {
                        JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                        SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                        // All six fields are required here, as in dealNotificationClick. Any
                        // missing key drops PUSH_LOGIN_MESSAGE for the whole message.
                        jsonData.trueName = dataBodyObject.getString("trueName");
                        jsonData.acc = dataBodyObject.getString("acc");
                        jsonData.photo = dataBodyObject.getString("photo");
                        jsonData.userId = dataBodyObject.getString("userId");
                        jsonData.mac = dataBodyObject.getString("mac");
                        jsonData.uniqueId = dataBodyObject.getString("uniqueId");
                        jsonData.messageId = String.valueOf(msgType);
                        extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                        LogUtils.i("aijie", "通知数据：" + jsonData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(msgType == 63 || msgType == 66){
                    try {
                        JSONObject dataBodyObject = jsonObject.getJSONObject("jsonData");
                        SystemResponseMessage.DataBody.JsonData jsonData = new SystemResponseMessage.DataBody.JsonData();
                        if (dataBodyObject.has("uuid")) {
                            jsonData.uuid = dataBodyObject.getString("uuid");

                        }

                        if (dataBodyObject.has("trueName")) {
                            jsonData.trueName = dataBodyObject.getString("trueName");
                        }

                        if (dataBodyObject.has("acc")) {
                            jsonData.acc = dataBodyObject.getString("acc");
                        }

                        if (dataBodyObject.has("photo")) {
                            jsonData.photo = dataBodyObject.getString("photo");
                        }

                        if (dataBodyObject.has("userId")) {
                            jsonData.userId = dataBodyObject.getString("userId");
                        }

                        if (dataBodyObject.has("mac")) {
                            jsonData.mac = dataBodyObject.getString("mac");
                        }

                        jsonData.messageId = String.valueOf(msgType);
                        extras.putSerializable(PUSH_LOGIN_MESSAGE, jsonData);
                        LogUtils.i("aijie", "通知数据：" + jsonData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Falls back to the current time in milliseconds, so every bundle built from a
                // payload with msgType holds an id.
                if (!TextUtils.isEmpty(notificationId)) {
                    extras.putString(PUSH_NOTIFICATION_ID, notificationId);
                } else {
                    extras.putString(PUSH_NOTIFICATION_ID, String.valueOf(System.currentTimeMillis()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * 通知是否打开验证，false为关闭，true为开启
     *
     * @param context
     * @return true Or false
     */
    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-level notification switch as reported by NotificationManagerCompat.
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * 消失掉所有通知
     *
     * @param context
     */
    public static void dismissAllNotification(Context context) {
        NotificationManager barManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, so cancelAll is only called when a manager was
        // obtained.
        if (barManager != null) {
            barManager.cancelAll();
        }
        if (RomUtils.isMiuiRom()) {
            // On MIUI the MiPush client's own notifications are cleared as well, in addition to
            // the system cancelAll above.
            MiPushClient.clearNotification(context);
        }
        if (RomUtils.isHuaweiRom()) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }


    /**
     * 暂停推送服务
     */
    public static void pausePush(Context context) {
        // No callback is passed, so the outcome of disabling is not observed here.
        PushAgent.getInstance(context).disable(null);
        RomUtils.isMiuiRom();
        RomUtils.isHuaweiRom();
    }

    /**
     * 恢复推送服务
     */
    public static void resumePush(Context context) {
        // No callback is passed, so the outcome of enabling is not observed here.
        PushAgent.getInstance(context).enable(null);
        RomUtils.isMiuiRom();
        RomUtils.isHuaweiRom();
    }

    /**
     * Turns push off through PushAgent in the same way as pausePush, with no callback.
     */
    public static void unRegister(Context context) {
        // 关闭推送
        PushAgent.getInstance(context).disable(null);

        RomUtils.isMiuiRom();

        RomUtils.isHuaweiRom();
    }



    /**
     * Builds the notification of a push message on the "new_message" channel; a tap hands the
     * message's extra payload to the push click page (MipushActivity), which handles it then as
     * dealNotificationClick does. Null for a message without text.
     */
    public static Notification getNotification(Context context, OnePushMsg msg) {
        if (msg == null || (TextUtils.isEmpty(msg.getTitle()) && TextUtils.isEmpty(msg.getContent()))) {
            return null;
        }
        Intent intent = new Intent(context, MipushActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("body", "{\"msg_id\":\"" + msg.getNotifyId() + "\",\"extra\":{\"parameter\":"
                + JSONObject.quote(msg.getExtraMsg()) + "}}");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, msg.getNotifyId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, "new_message")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(msg.getTitle())
                .setContentText(msg.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Plays the default notification sound and vibrates once.
     */
    public void playSoundAndVibrator(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
        VibrateUtils.vibrate(context);
    }

}
