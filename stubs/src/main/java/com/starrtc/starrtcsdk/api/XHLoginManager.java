// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHLoginManager): sign-in always fails with "not available".
package com.starrtc.starrtcsdk.api;

import com.starrtc.starrtcsdk.apiInterface.IXHLoginManagerListener;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;

public class XHLoginManager {
    public void loginFree(IXHResultCallback callback) {
        StarRtcUnavailable.fail(callback);
    }

    public void logout() {
    }

    public void addListener(IXHLoginManagerListener listener) {
    }
}
