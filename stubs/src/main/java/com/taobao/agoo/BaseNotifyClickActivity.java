// Stand-in for Umeng/Agoo (com.taobao.agoo.BaseNotifyClickActivity): keeps the vendor message parsers a notification tap uses.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BaseNotifyClickActivity extends Activity {
    private static final List<INotifyListener> LISTENERS = new ArrayList<>();

    public interface INotifyListener {
        String parseMsgFromIntent(Intent intent);

        String getMsgSource();
    }

    public static void addNotifyListener(INotifyListener listener) {
        LISTENERS.add(listener);
    }
}
