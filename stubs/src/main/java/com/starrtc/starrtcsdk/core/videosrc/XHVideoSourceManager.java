// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.core.videosrc.XHVideoSourceManager): keeps the custom video source.
package com.starrtc.starrtcsdk.core.videosrc;

public class XHVideoSourceManager {
    private static final XHVideoSourceManager INSTANCE = new XHVideoSourceManager();
    private XHVideoSourceCallback callback;

    public static XHVideoSourceManager getInstance() {
        return INSTANCE;
    }

    public void setVideoSourceCallback(XHVideoSourceCallback callback) {
        this.callback = callback;
    }
}
