package com.dorletec.intelligent.sanbao.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 钉钉分享/回调的接收页面
 */

public class DDShareActivity extends DingCallBack {
  }
