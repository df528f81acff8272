// Stand-in for Umeng Push (com.umeng.message.UmengMessageHandler): turns a push message into a shown notification.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String CHANNEL = "upush_default";

    public Notification getNotification(Context context, UMessage message) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .build();
    }

    public void dealWithNotificationMessage(Context context, UMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(message.msg_id == null ? 0 : message.msg_id.hashCode(), getNotification(context, message));
    }
}
