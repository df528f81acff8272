// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.listener.ErrorListener): camera and microphone failures.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
