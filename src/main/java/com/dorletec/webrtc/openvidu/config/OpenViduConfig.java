/*
 * Builds camera capture parameters (width, height, frame rate) for video sessions. The choices are
 * a shared default of 480x800 at 30, caller-given values, or values derived from the screen's
 * usable area at 15 fps.
 */
package com.dorletec.webrtc.openvidu.config;

import android.app.Activity;

import com.zenvatra.corelib.utils.ScreenUtils;

public class OpenViduConfig {
    private static final CameraParams DEFAULT_CAMERA_CONFIG = new CameraParams(480, 800, 30);

    public static CameraParams getDefaultCameraConfig() {
        return DEFAULT_CAMERA_CONFIG;
    }

    public static CameraParams createCameraParams(int w, int h, int framerate) {
        return new CameraParams(w, h, framerate);
    }

    /**
     * 以固定宽度480为准，按屏幕可用区域的宽高比计算采集高度
     * @param activity
     * @return
     */
    public static CameraParams createCameraParams(Activity activity) {
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int screenHeight = ScreenUtils.getScreenHeight(activity);

        int height = screenHeight;

        //通过判断是否显示虚拟按键，来区别全面屏和非全面屏，为采集设置恰当的大小。
        if (ScreenUtils.isNavigationBarShow(activity)) {
            // The navigation bar's height is excluded so the capture ratio matches the visible
            // area.
            height = height - ScreenUtils.getNavigationBarHeight(activity);
        }
        int width = 480;
        // The width is fixed at 480 and the height keeps the screen ratio. For example, a
        // 1080x1920 screen with no navigation bar gives 1920 * (480 / 1080) = 853.33, truncated to
        // 853, so 480x853.
        height = (int) (height * (width * 1.0f / screenWidth));

        CameraParams cameraParam = createCameraParams(width, height, 15);
        return cameraParam;
    }
}
