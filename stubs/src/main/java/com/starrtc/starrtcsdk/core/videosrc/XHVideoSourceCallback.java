// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.core.videosrc.XHVideoSourceCallback): a custom video source;
// with no StarRTC engine here no frame is requested, so it declares no callbacks.
package com.starrtc.starrtcsdk.core.videosrc;

public interface XHVideoSourceCallback {
}
