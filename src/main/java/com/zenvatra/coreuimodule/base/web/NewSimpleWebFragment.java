/*
 * Hosts a single WebView inside a BaseFragment layout. newInstance packs the URL, title and
 * right-title string into arguments, initView wires up the view and its two clients, and initData
 * reads the arguments back and loads the URL. Every load through loadUrl wipes the cache and
 * history first, so each page starts with an empty back list. The WebViewClient blocks one fixed
 * address, the WebChromeClient drives the progress bar and answers script alerts with a native
 * dialog, and onDestroyView detaches and destroys the WebView.
 */
package com.zenvatra.coreuimodule.base.web;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.common.coreuimodule.R;

public class NewSimpleWebFragment extends BaseFragment {
    public static final String TAG = "SimpleWebFragment";
    /**
     * 加载链接
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    /**
     * 标题
     */
    public static final String TITLE_NAME = "title_name";
    public static final String IS_TIRTLE_RIGHT = "is_tirtle_right";
    /**
     * 是否显示返回键
     */
    public static final String CAN_BACK = "can_back";
    private WebView mWebView;
    private ProgressBar progressBar;
    private String fromUrl;
    private String fromTitle;
    /**
     * Only the URL and title are read back in initData; CAN_BACK is never written into these
     * arguments.
     */
    public static NewSimpleWebFragment newInstance(String fromUrl, String titleName,String tirtle_right) {
        NewSimpleWebFragment fragment = new NewSimpleWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_LOAD_URL, fromUrl);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putString(IS_TIRTLE_RIGHT, tirtle_right);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_simple_web;
    }

    @Override
    protected void initView() {
        // mWebView has to be assigned here before initData calls loadUrl, because loadUrl
        // dereferences it without a check.
        progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
        mWebView = (WebView) rootView.findViewById(R.id.webView);
        initWebView();
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        //允许js弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置支持viewPort属性，所以页面可以进行缩放
        webSettings.setUseWideViewPort(true);
        //不支持多窗口，新窗口链接在当前页打开
        webSettings.setSupportMultipleWindows(false);
        //设置缓存
        webSettings.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //允许运行获取GPS地理位置信息
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle=getArguments();
        // With no arguments nothing loads and the WebView stays blank; a missing URL key yields
        // null, which is handed to loadUrl as it is.
        if(null!=bundle){
            fromUrl=bundle.getString(FROM_LOAD_URL);
            fromTitle=bundle.getString(TITLE_NAME);
            loadUrl(fromUrl);
        }
    }

    /**
     * Skips the reload when the URL equals the current one, and TextUtils.equals counts two nulls
     * as equal. An empty URL is stored but not loaded, so calling changeUrl("") and then changeUrl
     * with the earlier address loads it again, because the stored value no longer matches.
     */
    public void changeUrl(String url){
        LogUtils.i("修改了链接："+url);
        if(TextUtils.equals(url,fromUrl)){
            return;
        }
        fromUrl=url;
        if(TextUtils.isEmpty(fromUrl)){
            return;
        }
        loadUrl(fromUrl);
    }

    public void loadUrl(String url){
        // Clearing history before the load makes the WebView's back list start over at this page,
        // and clearCache(true) also drops disk-cached files.
        mWebView.clearCache(true); //清除缓存
        mWebView.clearHistory();
        mWebView.loadUrl(url);
    }
    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("lmz","拦截url:"+url);
            // Returning true cancels navigation to this one exact address; any other URL falls
            // through to the default handling, which lets the WebView load it.
            if(url.equals("http://www.google.com/")){
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };
    private WebChromeClient webChromeClient=new WebChromeClient(){

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed right after the dialog is shown, so the page's script resumes
            // without waiting for the button; returning true stops WebView from showing its own
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定",null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("lmz","网页标题:"+title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed to the bar unchanged.
            progressBar.setProgress(newProgress);
        }

    };

    @Override
    public void onDestroyView() {
        // The WebView is taken out of its parent before destroy, since a WebView should not be
        // destroyed while it is still attached to the view tree.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }

        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroyView();
    }
}
