// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHGroupManager): no StarRTC group events arrive here.
package com.starrtc.starrtcsdk.api;

import com.starrtc.starrtcsdk.apiInterface.IXHGroupManagerListener;

public class XHGroupManager {
    public void addListener(IXHGroupManagerListener listener) {
    }
}
