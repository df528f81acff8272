// Stand-in for AgentWebX5 (com.just.agentwebX5.WebSettings): applies settings to the TBS WebView and gives them back.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public interface WebSettings {
    WebSettings toSetting(WebView webView);

    com.tencent.smtt.sdk.WebSettings getWebSettings();
}
