/*
 * Asks the launcher to pin a home-screen shortcut that opens a given activity carrying a URL. It
 * only does this on Android 8.0 (API 26) or later, when the ShortcutManager reports that pinning
 * is supported. Otherwise the call does nothing and reports nothing.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.zenvatra.coreuimodule.base.receiver.ShortcutReceiver;

import java.util.UUID;

/**
 * 创建桌面快捷方式工具类
 */
public class ShortcutUtils {
    public static void setShortCut(Context context, Class<?> activityCls, int iconId, String text, String url) {
        //判断是否为8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配8.0创建快捷方式
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Intent intents = new Intent(context, activityCls);
                intents.setAction(Intent.ACTION_VIEW);
                // The target activity reads the URL from "from_load_url" and can use the
                // "fromshort" flag to tell a shortcut launch from a normal one.
                intents.putExtra("from_load_url", url);
                intents.putExtra("fromshort", true);

                Icon icon = Icon.createWithResource(context, iconId);

                // A new random id is made on each call, so calling twice asks for two separate
                // shortcuts rather than updating one.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, UUID.randomUUID().toString())
                        .setIcon(icon).setShortLabel(text).setIntent(intents).build();

                Intent pinnedShortcutCallbackIntent = new Intent(context, ShortcutReceiver.class);

                // ShortcutReceiver gets a broadcast once the pin succeeds. Request code 0 with
                // FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
            }
        }
    }
    
}
