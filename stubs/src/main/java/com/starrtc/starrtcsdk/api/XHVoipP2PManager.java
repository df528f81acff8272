// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHVoipP2PManager): no peer-to-peer calls arrive here.
package com.starrtc.starrtcsdk.api;

import com.starrtc.starrtcsdk.apiInterface.IXHVoipP2PManagerListener;

public class XHVoipP2PManager {
    public void addListener(IXHVoipP2PManagerListener listener) {
    }
}
