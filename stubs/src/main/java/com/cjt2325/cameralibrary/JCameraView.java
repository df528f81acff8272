// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary.JCameraView): camera preview with a shutter button:
// tap takes a picture, press and hold records a video (as setFeatures allows), and a back button quits.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

/**
 * Opens the camera facing cameraId, or camera 0 if none faces that way, once the surface exists,
 * and frees it when the surface goes or onPause runs; onResume reopens only a ready surface. A tap
 * passes the decoded JPEG straight to captureSuccess, with no confirm-or-retake step as the
 * library has, and a long press records to video_<millis>.mp4 until the finger lifts, then reports
 * the path, a thumbnail and the length in milliseconds.
 */
@SuppressWarnings("deprecation")
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final SurfaceView surface;
    private final TextView tip;
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = 1600000;
    private String saveVideoPath;
    private JCameraListener listener;
    private ErrorListener errorListener;
    private MediaRecorder recorder;
    private File videoFile;
    private long recordStart;
    private boolean surfaceReady;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int dp = (int) getResources().getDisplayMetrics().density;

        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText("轻触拍照，按住摄像");
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipParams.bottomMargin = 120 * dp;
        addView(tip, tipParams);

        View shutter = new View(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        shutter.setBackground(round);
        LayoutParams shutterParams = new LayoutParams(70 * dp, 70 * dp, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = 40 * dp;
        addView(shutter, shutterParams);
        shutter.setOnClickListener(v -> {
            if (features != BUTTON_STATE_ONLY_RECORDER) takePicture();
        });
        shutter.setOnLongClickListener(v -> {
            if (features != BUTTON_STATE_ONLY_CAPTURE) startRecord();
            return true;
        });
        shutter.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) stopRecord();
            return false;
        });

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        backParams.leftMargin = 40 * dp;
        backParams.bottomMargin = 62 * dp;
        addView(back, backParams);
        back.setOnClickListener(v -> {
            if (listener != null) listener.quit();
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH. */
    public void setFeatures(int state) {
        features = state;
        tip.setText(state == BUTTON_STATE_ONLY_CAPTURE ? "轻触拍照" : state == BUTTON_STATE_ONLY_RECORDER ? "按住摄像" : "轻触拍照，按住摄像");
    }

    public void setMediaQuality(int bitRate) {
        mediaQuality = bitRate;
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void showFaceCamera() {
        switchTo(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void showBackCamera() {
        switchTo(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void showFrontPreView() {
        setVisibility(VISIBLE);
        switchTo(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private void switchTo(int facing) {
        cameraId = facing;
        if (camera != null) {
            releaseCamera();
            openCamera();
        }
    }

    public void onResume() {
        if (surfaceReady) openCamera();
    }

    public void onPause() {
        if (recorder != null) stopRecord();
        releaseCamera();
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            int id = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraId) id = i;
            }
            camera = Camera.open(id < 0 ? 0 : id);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
            if (errorListener != null) errorListener.onError();
        }
    }

    private void releaseCamera() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void takePicture() {
        if (camera == null) return;
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (listener != null) listener.captureSuccess(bitmap);
        });
    }

    private void startRecord() {
        if (camera == null) return;
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) errorListener.AudioPermissionError();
            return;
        }
        try {
            File dir = saveVideoPath != null ? new File(saveVideoPath) : getContext().getExternalCacheDir();
            if (dir != null && !dir.exists()) dir.mkdirs();
            videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(surface.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            recorder = null;
            if (errorListener != null) errorListener.onError();
        }
    }

    private void stopRecord() {
        MediaRecorder r = recorder;
        recorder = null;
        int duration = (int) (System.currentTimeMillis() - recordStart);
        try {
            // MediaRecorder.stop throws when the clip holds no data, as after a very short press;
            // the file is then deleted and no listener hears of it, while finally still frees the
            // recorder and relocks the camera.
            r.stop();
        } catch (RuntimeException e) {
            videoFile.delete();
            return;
        } finally {
            r.release();
            if (camera != null) camera.lock();
        }
        Bitmap firstFrame = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
        if (listener != null) listener.recordSuccess(videoFile.getAbsolutePath(), firstFrame, duration);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
