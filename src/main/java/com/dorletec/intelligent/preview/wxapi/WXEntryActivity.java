package com.dorletec.intelligent.preview.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享/回调的接收页面
 */
public class WXEntryActivity extends WXCallbackActivity {
}
