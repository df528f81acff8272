/*
 * Runs as a foreground service that records either microphone audio alone or the screen plus
 * microphone into a timestamped file, then uploads it when recording stops. The projection comes
 * from the "code" and "data" extras of the start intent or from setMediaProjection, and a bound
 * client reaches the service through ScreenRecordBinder. The client calls setConfig to give the
 * capture size and density, then startRecord, and later stopRecord. startRecord builds a fresh
 * MediaRecorder through initRecorder and, in screen mode, mirrors the projection into the
 * recorder's surface through a virtual display. stopRecord finishes the file and starts a two-step
 * upload: the file itself, then a record pointing at the attachment the server returned.
 */
package intelligent.dorletec.com.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.ImageBean;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：录屏服务
 */
public class ScreenRecordService extends Service {
    /**
     * Capture width, height and density are used both for the video size and for the virtual
     * display; they stay 0 until setConfig is called, so setConfig must come before
     * startRecord(2).
     */
    private int width;
    private int height;
    private int dpi;
    /**
     * True only between a successful mediaRecorder.start() and the next stopRecord or onDestroy;
     * it stops startRecord from running twice and stopRecord from running while idle.
     */
    private boolean running;
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private ActivityManager mActivityManager;
    /**
     * Rewritten by every initRecorder call and read later by stopRecord for the media scan and the
     * upload.
     */
    private String videoPath = "";
    private String mPackName;
    /**
     * Text and meeting id are stored by stopRecord and read afterwards by the asynchronous upload
     * callback.
     */
    private String mtext;
    private String mmeetingId;

    public void onCreate() {
        super.onCreate();
    }

    /**
     * The notification is posted and the service made foreground before the projection is
     * requested; with a null intent the method returns without a projection, so startRecord will
     * refuse until setMediaProjection is called.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing "code" extra yields -1, and a missing "data" extra makes requireNonNull throw
        // a NullPointerException.
        int resultCode = intent.getIntExtra("code", -1);
        Intent resultData = intent.getParcelableExtra("data");
        mediaProjection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).
                getMediaProjection(resultCode, Objects.requireNonNull(resultData));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建通知栏
     */
    private void createNotificationChannel() {
        // Builds the "recording" notification and makes the service foreground under the fixed id
        // 110, so repeated calls update the same notification.
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nfIntent = new Intent(this, MainActivity.class); //点击通知后的动作，这里是转到MainActivity

        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) // 设置PendingIntent
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)) // 设置下拉列表中的图标(大图标)
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentText("屏幕录制中......") // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间
        String CHANNEL_ONE_ID = "notification_id";
        String CHANNEL_ONE_NAME = "notification_name";
        // A channel id is only set, and the channel only created, on Android 8.0 (API 26) and
        // later, where a notification needs a channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        //channal是8.0以后新增的特性，需要8.0一下可以不进行升级。升级了需要创建通知通道
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND; //设置为默认声音
        startForeground(110, notification);
    }

    @Override
    public void onDestroy() {
        // The display is released first because it draws into the recorder's surface, then the
        // recorder, then the projection.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        running = false;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Returns the enclosing service instance itself, so a client bound in the same process can
     * call its public methods directly.
     */
    public class ScreenRecordBinder extends Binder {
        public ScreenRecordService getScreenRecordService() {
            return ScreenRecordService.this;
        }
    }

    public IBinder onBind(Intent intent) {
        return new ScreenRecordBinder();
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 开始录制
     *
     * @param type 录制类型，1为录音，2为录屏
     */
    public boolean startRecord(int type) {
        // Both types need a projection, even audio-only type 1, which never uses it.
        if (mediaProjection == null || running) {
            return false;
        }
        initRecorder(type);
        if (type == 2) {
            // createVirtualDisplay leaves the field unchanged when it throws, so comparing with
            // the earlier value detects failure even when a display from an earlier recording is
            // still stored.
            VirtualDisplay previous = virtualDisplay;
            createVirtualDisplay();
            if (virtualDisplay == null || virtualDisplay == previous) {
                mediaRecorder.release();
                mediaRecorder = null;
                UiUtil.showToast("开启失败，没有开始录制");
                return false;
            }
        }
        // If start throws, the display and recorder are both released and cleared so the next
        // startRecord begins from nothing.
        try {
            mediaRecorder.start();
            running = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            UiUtil.showToast("开启失败，没有开始录制");
            running = false;
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            mediaRecorder.release();
            mediaRecorder = null;
            return false;
        }
    }

    /**
     * 结束录制
     */
    public boolean stopRecord(String meetingId, String text) {
        // The meeting id and text are stored even when nothing is recording.
        mmeetingId = meetingId;
        mtext = text;
        if (!running) {
            return false;
        }
        // The flag is cleared before stop(), so a failing stop still leaves the service idle and
        // able to start again.
        running = false;
        try {
            // The recorder is reset but kept; the next startRecord replaces it with a new
            // instance.
            mediaRecorder.stop();
            mediaRecorder.reset();
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
            stopForeground(true);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(videoPath))));
            // Uploading starts only after the file has been stopped and finalised.
            uploadRecord();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            UiUtil.showToast("录制失败，请重试！");
            return false;
        }
    }

    /**
     * 上传录制文件
     */
    private void uploadRecord() {
        // The upload runs on the IO scheduler and its result is delivered on the main thread,
        // where toasts can be shown.
        CommonHttpUtils.uploadFile(videoPath, "500001")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {

                    @Override
                    public void onNext(String s) {
                        LogUtils.i("上传录制结果：" + s);
                        ImageBean baseModule = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                        // Only the first returned entry is used; if parsing fails, the call is
                        // unsuccessful or the list is empty, nothing more happens.
                        if (baseModule != null && baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().size() > 0) {
                            ImageBean.DataBean data = baseModule.getData().get(0);
                            LogUtils.i("上传录制结果：" + data.getId() + "  getOriginalName:" + data.getOriginalName());
                            // A file type of "mp3" maps to "voice" and anything else to "video";
                            // for example, a screen recording saved as .mp4 is sent as "video".
                            uploadRecord2(data.getOriginalName(), mmeetingId, mtext, GsonUtils.parseClassToJson(data), data.getFileType().equals("mp3") ? "voice" : "video");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 上传录音、录屏到服务器
     */
    private void uploadRecord2(String attachId, String userId, String text, String source, String fileType) {
        // The second call sends the original name as the attachment id, the meeting id in the user
        // id slot, and the serialized first data entry as the source.
        CommonHttpUtils.uploadRecord(attachId, userId, text, source, fileType)
                .subscribe(new MySubscribe<BaseModule<Object>>() {

                    public void onNext(BaseModule<Object> baseModule) {
                        // The toast wording follows fileType, and success or failure comes from
                        // the response flag.
                        if (fileType.equals("video")) {
                            UiUtil.showToast(baseModule.isSuccess() ? "录屏已上传" : "录屏上传失败");
                        } else {
                            UiUtil.showToast(baseModule.isSuccess() ? "录音已上传" : "录音上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (fileType.equals("video")) {
                            UiUtil.showToast("录屏上传失败");
                        } else {
                            UiUtil.showToast("录音上传失败");
                        }
                        Log.d("uploadRecord", "onNext: " + e.getMessage());
                    }
                });
    }

    /**
     * 初始化录制
     *
     * @param type 录制的类型
     */
    public void initRecorder(int type) {
        // The calls follow MediaRecorder's required order: sources, then output format, then
        // encoder settings and output file, then prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (type == 1) {
            // The file name is the current time in milliseconds, for example 1700000000000.mp3, in
            // a directory supplied by the core library.
            videoPath = CoreLib.getfilepath("音频") + "/" + System.currentTimeMillis() + ".mp3";
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        } else if (type == 2) {
            videoPath = CoreLib.getfilepath("视频") + "/" + System.currentTimeMillis() + ".mp4";
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // A bit rate of 1920 * 1080 gives 2,073,600 bits per second, at 15 frames per second.
            mediaRecorder.setVideoEncodingBitRate(1920 * 1080);
            mediaRecorder.setVideoFrameRate(15);
        }
        getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoPath)));
        Log.d("videoPath", "initRecorder: " + videoPath);
        mediaRecorder.setOutputFile(videoPath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            // A failed prepare only shows a toast; the unprepared recorder then makes start()
            // throw in startRecord, whose catch cleans it up.
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            UiUtil.showToast("Recorder录像机prepare失败，无法使用，请重新初始化！");
        }
    }

    /**
     * 创建虚拟显示，画面输出到录制器
     */
    public void createVirtualDisplay() {
        try {
            // The recorder's surface is only valid after prepare, so initRecorder must run first;
            // any exception is swallowed and the field keeps its old value.
            virtualDisplay = mediaProjection.createVirtualDisplay("VirtualScreen",
                    width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mediaRecorder.getSurface(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存视频的目录
     */
    public String getSaveDirectory() {
        // When external storage is mounted, the path is a folder created under its root, or null
        // if it cannot be created; otherwise the cache path from FileUtils is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/录屏文件/";

            File file = new File(rootDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return null;
                }
            }

            return rootDir;
        } else {
            return FileUtils.getCacheFile(true, false);
        }
    }


}
