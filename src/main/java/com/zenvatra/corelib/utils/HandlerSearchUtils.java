/*
 * Debounces search input: each searchData call drops any pending message and posts a new one
 * delayed by sleepTime, so only the last text entered within that window reaches the listener. The
 * handler then calls onCancel for empty text or onSucess otherwise. MyHandler uses the no-argument
 * Handler constructor, so it is bound to the constructing thread's Looper.
 */
package com.zenvatra.corelib.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 搜索工具类
 * 避免直接一个字符输入过快导致的频繁请求问题
 * 发送请求前请判断是否为空，为空则不需要发起请求。
 */
public class HandlerSearchUtils {
    private HandlerListener handlerListener;
    private MyHandler myHandler;
    private long sleepTime = 100L;//过滤时间

    public HandlerSearchUtils(HandlerListener handlerListener) {
        this.handlerListener = handlerListener;
        myHandler = new MyHandler();
    }

    public HandlerSearchUtils(HandlerListener handlerListener, Long sleepTime) {
        this(handlerListener);
        this.sleepTime = sleepTime;
    }

    public void searchData(String str) {
        // Null or empty text passes through untouched; whitespace-only text trims to empty and
        // later triggers onCancel.
        str = TextUtils.isEmpty(str) ? str : str.trim();
        // Removing the pending message restarts the delay: with 100 ms, "a" then "ab" 50 ms apart
        // delivers only "ab".
        if (myHandler.hasMessages(999)) {
            myHandler.removeMessages(999);
        }
        Message message = new Message();
        message.what = 999;
        message.obj = str;
        myHandler.sendMessageDelayed(message, sleepTime);
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msg.what == 999) {
                String str = (String) msg.obj;
                if (TextUtils.isEmpty(str)) {
                    if (HandlerSearchUtils.this.handlerListener != null)
                        HandlerSearchUtils.this.handlerListener.onCancel();
                } else {
                    if (HandlerSearchUtils.this.handlerListener != null)
                        HandlerSearchUtils.this.handlerListener.onSucess(str);
                }
            }
        }
    }

    public interface HandlerListener {

        void onSucess(String word);

        void onCancel();
    }
}
