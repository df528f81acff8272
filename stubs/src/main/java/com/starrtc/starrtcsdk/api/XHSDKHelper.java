// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHSDKHelper): camera preview before a call; with no StarRTC
// engine here the player stays blank.
package com.starrtc.starrtcsdk.api;

import android.content.Context;

import com.starrtc.starrtcsdk.core.player.StarPlayer;

public class XHSDKHelper {
    private int cameraId;

    public void setDefaultCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void startPerview(Context context, StarPlayer player) {
    }

    public void stopPerview() {
    }
}
