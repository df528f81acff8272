// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHCustomConfig): keeps the server settings; starting the
// SDK reports the error "not available".
package com.starrtc.starrtcsdk.api;

import android.content.Context;
import android.os.Handler;

import com.starrtc.starrtcsdk.apiInterface.IXHErrorCallback;

public class XHCustomConfig {
    private static XHCustomConfig instance;
    private boolean logEnable;
    private String chatroomServerUrl;
    private String liveSrcServerUrl;
    private String liveVdnServerUrl;
    private String imServerUrl;
    private String voipServerUrl;

    public static synchronized XHCustomConfig getInstance(Context context) {
        if (instance == null) instance = new XHCustomConfig();
        return instance;
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public void setChatroomServerUrl(String url) {
        chatroomServerUrl = url;
    }

    public void setLiveSrcServerUrl(String url) {
        liveSrcServerUrl = url;
    }

    public void setLiveVdnServerUrl(String url) {
        liveVdnServerUrl = url;
    }

    public void setImServerUrl(String url) {
        imServerUrl = url;
    }

    public void setVoipServerUrl(String url) {
        voipServerUrl = url;
    }

    /** The error reaches the callback on the handler's thread. */
    public void initSDKForFree(String userId, final IXHErrorCallback callback, Handler handler) {
        // Always posts the not-available error and ignores userId; the StarRTC SDK starts its
        // engine and calls the error callback only when starting fails.
        if (callback != null) handler.post(() -> callback.error(StarRtcUnavailable.MESSAGE, null));
    }
}
