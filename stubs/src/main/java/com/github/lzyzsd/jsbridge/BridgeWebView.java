// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView whose page and native code call each other's named handlers.
// The page gets window.WebViewJavascriptBridge with callHandler(name, data, callback) and registerHandler(name, handler(data, respond)).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='js_'+(n++);if(cb)cbs[id]=cb;"
            + "AndroidBridge.send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "_respond:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_invoke:function(name,data,id){var h=hs[name];"
            + "if(h)h(data,function(r){AndroidBridge.respond(id,typeof r==='string'?r:JSON.stringify(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "AndroidBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page handler registered under handlerName; its answer reaches callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "java_" + (nextId++);
        if (callBack != null) callbacks.put(id, callBack);
        // If the page has not finished loading, the bridge script is not there yet and the call is
        // lost. The library instead holds such messages until its page-finished step and sends
        // them then.
        evaluateJavascript("WebViewJavascriptBridge._invoke(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ");", null);
    }

    private final class Bridge {
        @JavascriptInterface
        public void send(final String name, final String data, final String id) {
            main.post(() -> {
                BridgeHandler handler = handlers.get(name);
                if (handler == null) return;
                handler.handler(data, response -> evaluateJavascript("WebViewJavascriptBridge._respond("
                        + JSONObject.quote(id) + "," + JSONObject.quote(response) + ");", null));
            });
        }

        @JavascriptInterface
        public void respond(final String id, final String data) {
            main.post(() -> {
                CallBackFunction cb = callbacks.remove(id);
                if (cb != null) cb.onCallBack(data);
            });
        }
    }
}
