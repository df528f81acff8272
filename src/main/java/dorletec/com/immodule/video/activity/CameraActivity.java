/*
 * Shows a JCameraView full screen to take a photo or record a video, then hands the saved file
 * back to whoever opened it. The static starters build an Intent, set optional camera-facing
 * flags, and start the activity for a result. initView reads those flags plus optional type,
 * event-code and meeting extras, configures the view and installs the capture and error listeners.
 * A photo goes back in one of three ways, chosen by the meeting id and event code; a video is
 * always returned through setResult. onResume and onPause pass the lifecycle on to the camera
 * view.
 */
package dorletec.com.immodule.video.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.utils.CameraActivityUtils;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

/**
 * The routing library can open this activity by path without the static starters, so any extras
 * then come from whoever builds the route.
 */
@Route(path = "/IMModule/CameraActivity")
public class CameraActivity extends CommonBaseActivity {


    /**
     * The KEY_ constants are read in initView, while RESULT_ and FLAG_IS_PIC are written into the
     * result Intent for the caller to read.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FRONT_FACE = "key_front_face";
    public static final String KEY_FRONT_BACK = "key_back_camera";
    public static final String RESULT_PATH = "result_path";
    public static final String FLAG_IS_PIC = "flag_is_pic";
    public static final String RESULT_VIDEO_DURATION = "result_video_duration";
    public static final String RESULT_VIDEO_FIRST_FRAME = "result_video_first_frame";
    /**
     * All are optional extras and stay null when absent; a non-empty mettingId changes where photo
     * results go.
     */
    private  String mettingId, userHeadString, mettingUrl,fromUUid;
    /**
     * Created only when mettingId is non-empty, which is the only case in which captureSuccess
     * uses it.
     */
    private CameraActivityUtils activityUtils;
    /**
     * 启动单个录像的静态方法（后置摄像头）
     * @param activity
     */
    public static void startCameraActivity(Activity activity, Fragment fragment,int requestcode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_FRONT_BACK, true);
        // Started through the fragment, so the result reaches the fragment's onActivityResult; the
        // activity only supplies the Intent's context.
        fragment.startActivityForResult(intent, requestcode);
    }

    /**
     * 启动单个录像的静态方法
     * @param activity
     */
    public static void startCameraActivity(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // No facing flag is set here, so the view keeps its default camera.
        activity.startActivityForResult(intent,requestCode);
    }


    /**
     * 启动后置摄像头开始录相
     * @param activity
     * @param requestCode
     */
    public static void startBackCameraActivity(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_FRONT_BACK, true);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 启动前置摄像头开始录相
     * @param activity
     * @param requestCode
     */
    public static void startFrontFaceActivity(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(KEY_FRONT_FACE, true);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    private String uieventCode;//事件标示
    @Override
    protected void initView() {

        // If both flags are true, showFaceCamera runs first and showBackCamera second.
        boolean isFrontFace = getIntent().getBooleanExtra(KEY_FRONT_FACE, false);
        boolean isBackCamera = getIntent().getBooleanExtra(KEY_FRONT_BACK, false);
        // A value of -1 means the caller passed no type, and then setFeatures is never called.
        int type = getIntent().getIntExtra(KEY_TYPE, -1);
        try {
            uieventCode = getIntent().getStringExtra("uieventCode");
        }catch (Exception e){}

        jCameraView = findViewById(R.id.jCameraView);

        try {
            mettingId = getIntent().getStringExtra("mettingId");
            userHeadString = getIntent().getStringExtra("userHeadString");
        }catch (Exception e){}

        try {
            mettingUrl = getIntent().getStringExtra("mettingUrl");
        }catch (Exception e){}
        try {
            fromUUid = getIntent().getStringExtra("fromUUid");
        }catch (Exception e){}

        //设置前置摄像头
        if (isFrontFace) {
            jCameraView.showFaceCamera();
        }
        //设置后置摄像头
        if (isBackCamera) {
            jCameraView.showBackCamera();
        }
        LogUtils.i("类型：" + type);
        //设置类型
        if (type != -1) {
            jCameraView.setFeatures(type);
            //仅拍照
            if (type == 257) {
                jCameraView.setTip("轻触拍照");
            }
        }

        if(!TextUtils.isEmpty(mettingId)){
            activityUtils = new CameraActivityUtils(userHeadString,mettingId,mettingUrl,this);
        }

        //设置视频质量和保存路径
        jCameraView.setMediaQuality(2000000);
        jCameraView.setSaveVideoPath(CoreLib.getfilepath("视频"));

        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(final Bitmap bitmap) {
                // The returned path points to a file named from the current time in milliseconds.
                String path = BaseImageUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg", false);
                Intent intent = new Intent();
                intent.putExtra(RESULT_PATH, path);
                intent.putExtra(FLAG_IS_PIC, true);
                //如果来自会议，则直接跳转
                if(TextUtils.isEmpty(mettingId)){
                    if(TextUtils.equals(uieventCode,"99999")){
                        UIEvent uiEvent = new UIEvent("event_get_web_photo");
                        uiEvent.setMessage(path);
                        // A null fromUUid is replaced by an empty string, so the event always
                        // carries that extra.
                        if(TextUtils.isEmpty(fromUUid)){
                            fromUUid = "";
                        }
                        uiEvent.putExtra("fromUUid",fromUUid);
                        uiEvent.post();

                    }else{
                        CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                    }
                }else{
                    activityUtils.startIntent(intent);
                }
                // Every branch ends the activity here, including the event path, which never sets
                // a result.
                finish();
            }

            @Override
            public void recordSuccess(String s, Bitmap bitmap, int videoDuration) {
                LogUtils.i("视频路径：" + s);
                // The first-frame bitmap is saved the same way as a photo. Unlike photos, videos
                // ignore the meeting id and event code and always return RESULT_OK.
                String firstBitmap = BaseImageUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg", false);
                Intent intent = new Intent();
                intent.putExtra(RESULT_PATH, s);
                intent.putExtra(FLAG_IS_PIC, false);
                intent.putExtra(RESULT_VIDEO_DURATION, videoDuration);
                intent.putExtra(RESULT_VIDEO_FIRST_FRAME, firstBitmap);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void quit() {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });

        jCameraView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {

            }

            @Override
            public void AudioPermissionError() {
                // The dialog cannot be dismissed by tapping outside, so the user must choose.
                // Cancel only closes it and leaves the camera screen open.
                new AlertDialog.Builder(CameraActivity.this)
                        .setCancelable(false)
                        .setTitle("功能权限说明")
                        .setMessage("当前功能需要获取- 麦克风权限：用于录制视频音频输入才能正常使用，是否确认授予权限。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The result is used only when the permission is denied, which
                                // triggers a second dialog; a grant needs no further action here.
                                new RxPermissions(CameraActivity.this).request(Manifest.permission.RECORD_AUDIO).subscribe(new MySubscribe<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (!aBoolean) {
                                            CommonDialogUtils.showSetPermissionDialog(CameraActivity.this,
                                                    "录制视频需要麦克风权限才能正常运行");
                                        }
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Assigned in initView. It must be set before onResume runs, or the forwarding calls there
     * would hit null.
     */
    JCameraView jCameraView;

    @Override
    protected void onStart() {
        super.onStart();
        // From API 19 on, the flags hide both the status bar and the navigation bar and lay out as
        // if they were gone, so the preview fills the screen. Because of the sticky immersive
        // flag, a swipe shows the bars only for a moment.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = 0;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the camera view follow whether the activity is in the
        // foreground.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
