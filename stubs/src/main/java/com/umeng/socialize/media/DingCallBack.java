// Stand-in for Umeng Share (com.umeng.socialize.media.DingCallBack): the DingTalk callback page; with no DingTalk SDK it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
