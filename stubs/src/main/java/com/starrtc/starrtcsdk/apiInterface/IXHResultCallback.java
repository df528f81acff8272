// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.apiInterface.IXHResultCallback): result of a call.
package com.starrtc.starrtcsdk.apiInterface;

public interface IXHResultCallback {
    void success(Object data);

    void failed(String errMsg);
}
