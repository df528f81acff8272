// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.apiInterface.IXHErrorCallback): an SDK error.
package com.starrtc.starrtcsdk.apiInterface;

public interface IXHErrorCallback {
    void error(String errMsg, Object data);
}
