// Stand-in for Umeng Push (com.umeng.message.PushAgent): keeps the push settings; no push service is reachable here,
// so register() ends in onFailure "not available" and no message ever arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled = true;
    private boolean smartEnable;
    private boolean notificationOnForeground = true;
    private boolean packageListenerEnable;
    private String resourcePackageName;
    private int notificationPlaySound;
    private int notificationPlayVibrate;
    private int muteDurationSeconds;
    private int displayNotificationNumber;
    private UmengNotificationClickHandler clickHandler;
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        // Always fails with code "-1" and no device token, unlike Umeng Push, which registers with
        // its service and passes the device token to onSuccess.
        if (callback != null) callback.onFailure("-1", "push service is not available");
    }

    public void enable(UPushSettingCallback callback) {
        enabled = true;
        // Succeeds at once without reaching any service; disable does the same, while Umeng
        // reports the result its service returns.
        if (callback != null) callback.onSuccess();
    }

    public void disable(UPushSettingCallback callback) {
        enabled = false;
        if (callback != null) callback.onSuccess();
    }

    public void setSmartEnable(boolean enable) {
        smartEnable = enable;
    }

    public void setNotificationOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setPackageListenerEnable(boolean enable) {
        packageListenerEnable = enable;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    public void setMuteDurationSeconds(int seconds) {
        muteDurationSeconds = seconds;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }
}
