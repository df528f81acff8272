/*
 * Receives Huawei HMS push callbacks. onMessageReceived logs the message id, the notification
 * channel and importance when a notification part exists, and the data payload. onNewToken stores
 * a fresh token under "umeng_device_token" when running on a Huawei ROM. CreateNotificationChannel
 * parses a nested message JSON. For video-call content on Android O and later, it registers a
 * high-importance channel with a custom ringtone.
 */
package intelligent.dorletec.com.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RomUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import intelligent.dorletec.com.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 华为应用内推送消息接收服务类
 *
 */
public class IntelligentHmsMessageService extends HmsMessageService {

    private static final String TAG = "IntelligentHmsMessageService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.i("lmz", "接收的华为消息:" + remoteMessage);
        if (remoteMessage == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }
        LogUtils.i("ShareModuleInitImpl", "获取到的messageId:" + remoteMessage.getMessageId());
        // 获取消息内容
        String data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages carry no notification part, so channel and importance are logged only
        // when one exists.
        if (notification != null) {
            Integer importance = notification.getImportance();
            LogUtils.e("ShareModuleInitImpl", "获取到的channelId:" + notification.getChannelId() + "获取到的重要等级:" + importance);
        }
        LogUtils.i("ShareModuleInitImpl", "获取到的消息内容:" + data);
        TextUtils.isEmpty(data);
    }

    /**
     * 大于安卓8.0版本创建通知栏
     */
    private String CreateNotificationChannel(String notificationChannelId, String json) throws JSONException {
        // The "message" field holds JSON text that is parsed a second time. A missing "message",
        // "contentType" or "content" throws JSONException to the caller.
        String message = new JSONObject(json).getString("message");
        JSONObject messageObj = new JSONObject(message);
        String contentType = messageObj.getString("contentType");
        String content = messageObj.getString("content");
        // Only content types "31" and "41" return the channel id; every other type returns "".
        if (TextUtils.equals(contentType, "31") || TextUtils.equals(contentType, "41")) {
            LogUtils.i(TAG, "通知content为:" + content);
            CmeVoipBean voipBean = GsonUtils.parseJsonWithGson(content, CmeVoipBean.class);
            // A channel is created only when the parsed call type is "1" and the API level is 26
            // or higher. Otherwise the id is still returned, but no channel is made here.
            if (voipBean != null && voipBean.getType() != null && TextUtils.equals(voipBean.getType(), "1") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 如果是视频电话走一下逻辑
                String channelName = "Voice_Video_Channel";
                Uri sound = Uri.parse("android.resource://" + CoreLib.getContext().getPackageName() + "/" + R.raw.voip_tone_call);
                NotificationManager notificationManager = (NotificationManager) CoreLib.getContext().getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setSound(sound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
                // Android fixes a channel's sound and importance once it is created. Calling this
                // again with an existing id does not apply new sound or importance settings.
                notificationManager.createNotificationChannel(channel);
            }
            // Types "31" and "41" both reach this line, whether or not a channel was created
            // above.
            return notificationChannelId;
        }
        return "";
    }

    /**
     * 存储新的token
     */
    @Override
    public void onNewToken(String token, Bundle option) {
        super.onNewToken(token, option);
        Log.i(TAG, "have received refresh token " + token);
        // The token is saved only when it is non-empty and the device runs a Huawei ROM; otherwise
        // the stored value is left unchanged.
        if (!TextUtils.isEmpty(token) && RomUtils.isHuaweiRom()) {
            Log.i(TAG, "sending other token to server. token:" + token);
            SharedPreferencesUtil.getInstance().put("umeng_device_token", token);
            LogUtils.i(TAG, "获取的token：" + token);
        }
    }



}
