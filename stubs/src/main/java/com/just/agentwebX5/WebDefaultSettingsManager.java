// Stand-in for AgentWebX5 (com.just.agentwebX5.WebDefaultSettingsManager): the usual settings for app pages (JavaScript, DOM storage, files, zoom); isFull fits wide pages to the screen.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class WebDefaultSettingsManager implements WebSettings {
    private final boolean isFull;
    private com.tencent.smtt.sdk.WebSettings settings;

    private WebDefaultSettingsManager(boolean isFull) {
        this.isFull = isFull;
    }

    public static WebDefaultSettingsManager getInstance(boolean isFull) {
        return new WebDefaultSettingsManager(isFull);
    }

    @Override
    public WebSettings toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(isFull);
        settings.setLoadWithOverviewMode(isFull);
        settings.setMixedContentMode(0);
        return this;
    }

    @Override
    public com.tencent.smtt.sdk.WebSettings getWebSettings() {
        return settings;
    }
}
