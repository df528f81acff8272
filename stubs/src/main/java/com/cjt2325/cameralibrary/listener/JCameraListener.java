// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.listener.JCameraListener): results of the camera view.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame, int duration);

    void quit();
}
