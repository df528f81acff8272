// Stand-in for OnePush (com.peng.one.push.receiver.BaseOnePushReceiver): where push events would arrive; no push
// platform is present, so nothing sends them.
package com.peng.one.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peng.one.push.entity.OnePushCommand;
import com.peng.one.push.entity.OnePushMsg;

public abstract class BaseOnePushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onReceiveNotification(Context context, OnePushMsg msg);

    public abstract void onReceiveNotificationClick(Context context, OnePushMsg msg);

    public abstract void onReceiveMessage(Context context, OnePushMsg msg);

    public abstract void onCommandResult(Context context, OnePushCommand command);
}
