/*
 * Answers every broadcast it receives by posting a UIEvent named "event_down_url_to_desk", and
 * ignores any exception thrown while posting it.
 */
package com.zenvatra.coreuimodule.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvatra.corelib.event.UIEvent;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            new UIEvent("event_down_url_to_desk").post();
        }catch (Exception e){

        }
    }
}
