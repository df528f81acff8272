// Stand-in for AgentWebX5 (com.just.agentwebX5.AgentWebX5): builds a TBS WebView inside a parent view with the
// caller's settings, clients, extra headers and file downloads, and gives access to it.
package com.just.agentwebX5;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AgentWebX5 {
    public enum SecurityType {
        default_check
    }

    private final Activity activity;
    private final WebView webView;
    private final WebSettings webSettings;
    private final Map<String, String> headers;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(android.support.v4.app.Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    private AgentWebX5(Builder b) {
        activity = b.activity;
        headers = b.headers;
        webView = new WebView(activity);
        webSettings = (b.settings != null ? b.settings : WebDefaultSettingsManager.getInstance(false)).toSetting(webView);
        if (b.webViewClient != null) webView.setWebViewClient(b.webViewClient);
        if (b.chromeClient != null) webView.setWebChromeClient(b.chromeClient);
        final DownLoadResultListener downloads = b.downLoadResultListener;
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, length) ->
                download(url, contentDisposition, mimetype, downloads));
        if (b.parent != null) {
            b.parent.addView(webView, b.layoutParams != null ? b.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Fetches the file into the app's download folder on a worker thread; the listener hears on the main thread. */
    private void download(final String url, final String contentDisposition, final String mimetype,
                          final DownLoadResultListener listener) {
        final Context context = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) dir = new File(context.getFilesDir(), "download");
                dir.mkdirs();
                File file = new File(dir, URLUtil.guessFileName(url, contentDisposition, mimetype));
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                if (listener != null) main.post(() -> listener.success(file.getAbsolutePath()));
            } catch (final Exception e) {
                if (listener != null) main.post(() -> listener.error(url, mimetype, contentDisposition, e));
            }
        }, "agentweb-download").start();
    }

    public AgentWebX5 ready() {
        return this;
    }

    public AgentWebX5 go(String url) {
        getLoader().loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    public Loader getLoader() {
        return url -> {
            if (headers.isEmpty()) webView.loadUrl(url);
            else webView.loadUrl(url, headers);
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                // The library also pauses the WebView timers here. This stub leaves them running,
                // although onResume above still resumes them.
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        };
    }

    /** Goes one page back; false when there is no page to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public interface WebCreator {
        WebView get();
    }

    public interface Loader {
        void loadUrl(String url);
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient chromeClient;
        private DownLoadResultListener downLoadResultListener;
        private final Map<String, String> headers = new HashMap<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress line is drawn over the page in this stand-in. */
        public Builder setIndicatorColorWithHeight(int color, int heightDp) {
            return this;
        }

        public Builder closeDefaultIndicator() {
            return this;
        }

        public Builder additionalHttpHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder setWebSettings(WebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        /** Links to other apps are left to the caller's WebViewClient. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * This is ignored in this stub, so links with unknown schemes are left to the caller's
         * WebViewClient. The library would stop them from loading.
         */
        public Builder interceptUnkownScheme() {
            return this;
        }

        /** Each download runs on its own thread. */
        public Builder openParallelDownload() {
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder addDownLoadResultListener(DownLoadResultListener listener) {
            downLoadResultListener = listener;
            return this;
        }

        public AgentWebX5 createAgentWeb() {
            return new AgentWebX5(this);
        }
    }
}
