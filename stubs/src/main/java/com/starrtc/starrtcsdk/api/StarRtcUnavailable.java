// Stand-in helper for the StarRTC SDK: the failure every StarRTC request gets, as no StarRTC service is reachable here.
package com.starrtc.starrtcsdk.api;

import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;

final class StarRtcUnavailable {
    static final String MESSAGE = "StarRTC is not available";

    private StarRtcUnavailable() {
    }

    static void fail(IXHResultCallback callback) {
        if (callback != null) callback.failed(MESSAGE);
    }
}
