// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.apiInterface.IXHGroupManagerListener): a listener the app registers; with no
// StarRTC service here no event is ever sent, so it declares no callbacks.
package com.starrtc.starrtcsdk.apiInterface;

public interface IXHGroupManagerListener {
}
