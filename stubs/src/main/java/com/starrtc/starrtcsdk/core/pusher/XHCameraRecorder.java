// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.core.pusher.XHCameraRecorder): the camera feed of a call;
// with no StarRTC engine here it only tracks whether it is running.
package com.starrtc.starrtcsdk.core.pusher;

public class XHCameraRecorder {
    private boolean running;

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
