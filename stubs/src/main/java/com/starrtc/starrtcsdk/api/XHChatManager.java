// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHChatManager): no StarRTC chat messages arrive here.
package com.starrtc.starrtcsdk.api;

import com.starrtc.starrtcsdk.apiInterface.IXHChatManagerListener;

public class XHChatManager {
    public void addListener(IXHChatManagerListener listener) {
    }
}
