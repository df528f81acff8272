/*
 * Immutable capture settings. CustomWebSocket sends width and height as one "WxH" string and fps
 * as the frame rate in its joinRoom request.
 */
package com.dorletec.webrtc.openvidu.config;

/**
 * Capture size and frame rate of the local camera.
 */
public class CameraParams {
    private final int width;
    private final int height;
    private final int fps;

    public CameraParams(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }
}
