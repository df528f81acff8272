// Stand-in for OnePush (com.peng.one.push.receiver.BaseOnePushReceiver): where push events arrive, as the broadcasts
// the manifest names (com.peng.one.push.ACTION_RECEIVE_*), the message in the extras notifyId, title, content and
// extraMsg, a command's result in type, resultCode and token. No push platform is present to send them.
package com.peng.one.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peng.one.push.entity.OnePushCommand;
import com.peng.one.push.entity.OnePushMsg;

public abstract class BaseOnePushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OnePushMsg msg = new OnePushMsg(intent.getIntExtra("notifyId", 0), intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("extraMsg"));
        switch (String.valueOf(intent.getAction())) {
            case "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION":
                onReceiveNotification(context, msg);
                break;
            case "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION_CLICK":
                onReceiveNotificationClick(context, msg);
                break;
            case "com.peng.one.push.ACTION_RECEIVE_MESSAGE":
                onReceiveMessage(context, msg);
                break;
            case "com.peng.one.push.ACTION_RECEIVE_COMMAND_RESULT":
                onCommandResult(context, new OnePushCommand(intent.getIntExtra("type", 0), intent.getIntExtra("resultCode", 0),
                        intent.getStringExtra("token")));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveNotification(Context context, OnePushMsg msg);

    public abstract void onReceiveNotificationClick(Context context, OnePushMsg msg);

    public abstract void onReceiveMessage(Context context, OnePushMsg msg);

    public abstract void onCommandResult(Context context, OnePushCommand command);
}
