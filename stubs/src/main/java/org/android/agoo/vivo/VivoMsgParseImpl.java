// Stand-in for Umeng's vivo channel (org.android.agoo.vivo.VivoMsgParseImpl): reads the message of a vivo notification tap.
package org.android.agoo.vivo;

import android.content.Intent;

import com.taobao.agoo.BaseNotifyClickActivity;

public class VivoMsgParseImpl implements BaseNotifyClickActivity.INotifyListener {
    @Override
    public String parseMsgFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra("body");
    }

    @Override
    public String getMsgSource() {
        return "vivo";
    }
}
