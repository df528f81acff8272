// Stand-in for Umeng Share (com.umeng.socialize.weixin.view.WXCallbackActivity): the WeChat callback page; with no WeChat SDK it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
