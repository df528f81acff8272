/*
 * Runs one meeting call as a foreground service and keeps its state alive while meeting screens
 * come and go. onCreate starts the audio manager, sets up the StarRTC meeting manager with a
 * camera recorder, and registers for meeting SDK events through AEvent and for UIEvent posts on
 * EventBus. The first start command that carries a meeting joins it and posts the foreground
 * notification. A successful join starts a one-second timer that counts meetDuration. SDK and UI
 * events keep meetBean's member list and mPlayerList in step. Bound screens reach the service
 * through MeetFloatBinder to show or dismiss the floating window, and stopAndFinish leads into
 * onDestroy.
 */
package dorletec.com.immodule.meet.sevice;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.VideoMeetActivity;
import dorletec.com.immodule.meet.VoiceMeetActivity;
import dorletec.com.immodule.meet.listener.XHMeetingManagerListener;
import dorletec.com.immodule.meet.listener.view.ViewPosition;
import dorletec.com.immodule.meet.utils.AEvent;
import dorletec.com.immodule.meet.utils.IEventListener;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.starrtc.starrtcsdk.api.XHClient;
import com.starrtc.starrtcsdk.api.XHConstants;
import com.starrtc.starrtcsdk.api.XHMeetingManager;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;
import com.starrtc.starrtcsdk.core.audio.StarRTCAudioManager;
import com.starrtc.starrtcsdk.core.player.StarPlayer;
import com.starrtc.starrtcsdk.core.pusher.XHCameraRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话浮窗服务
 */

public class CallFloatService extends Service implements IEventListener {
    /**
     * Intent extra keys read by onStartCommand: the serialized MeetBean, the group id passed on to
     * the notification, and whether video may be opened (treated as true when absent).
     */
    public static final String KEY_MEET = "key_meet";
    public static final String KEY_TARGET_ID = "key_target_id";
    public static final String KEY_OPEN_VIDEO = "key_open_video";
    /**
     * Used to create the channel on API 24 and above, and set on the notification builder on API
     * 26 and above.
     */
    private static final String ChannelId = "call_int_notification";
    private static final String ChannelName = "callService";

    /**
     * Also the EasyFloat tag for both float layouts, so any dismiss(TAG) removes whichever float
     * is currently shown.
     */
    public static final String TAG = "Call";
    /**
     * Id passed to startForeground; stopForeground(true) in onDestroy removes this notification.
     */
    private static final int notification_id = 111;
    /**
     * Static, so the id outlives this instance until onDestroy resets it to "". Set from meetBean
     * in init, then used for joining, kicking and matching event_close_video_or_voice.
     */
    public static String meetingId;
    /**
     * While true, close and removal events leave the service running; while false they call
     * stopAndFinish. Nothing in this class sets it.
     */
    public boolean isBind = false;
    private MeetBean meetBean;
    /**
     * Elapsed meeting seconds, seeded from the meeting start time in onStartCommand and raised by
     * one on each timer tick.
     */
    private int meetDuration = 0;
    private Timer timer;
    /**
     * Set in addPlayer when the uploader is the current user; showVideoMeetFloat moves this
     * entry's player into the video float.
     */
    private ViewPosition currentUserViewPosition;
    private TextView tv_duration;
    /**
     * Set by the float show and createdResult callbacks and cleared by dismiss; the timer only
     * updates tv_duration while it is true.
     */
    private boolean isFloatShow = false;
    /**
     * One ViewPosition per uploader added in addPlayer, removed by deletePlayer or leaveMeetTemp;
     * getViewPositionList hands out this same list.
     */
    private ArrayList<ViewPosition> mPlayerList;
    private XHMeetingManager meetingManager;
    private StarRTCAudioManager starRTCAudioManager;
    private String groupId;
    private XHCameraRecorder xhCameraRecorder;

    /**
     * onMyStart and the three methods after it pass a host screen's lifecycle to the camera
     * recorder. The null check covers calls that arrive before initVoiceMeet has created it.
     */
    public void onMyStart() {
        LogUtils.i("aijie", "onMyStart()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.start();
        }
    }

    public void onMyPause() {
        LogUtils.i("aijie", "onMyPause()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.pause();
        }
    }

    public void onMyResume() {
        LogUtils.i("aijie", "onMyResume()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.resume();
        }
    }

    public void onMyStop() {
        LogUtils.i("aijie", "onMyStop()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.stop();
        }
    }

    /**
     * Every onBind returns this single binder instance.
     */
    private MeetFloatBinder binder = new MeetFloatBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            CoreLib.initNotificationChannel(CallFloatService.this, ChannelId, ChannelName, NotificationManager.IMPORTANCE_LOW);

        // The guard stops a second registration from throwing if this code runs again on a
        // registered instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Created before initVoiceMeet registers the SDK listeners, because addPlayer adds to this
        // list without a null check.
        mPlayerList = new ArrayList<>();
        initVoiceMeet();
    }

    /**
     * The recorder is attached and listeners added before any meeting is joined. setAudioEnable
     * and setVideoEnable run here while meetBean is still null, so they only switch the SDK flags
     * and touch no member entry.
     */
    private void initVoiceMeet() {
        starRTCAudioManager = StarRTCAudioManager.create(getApplicationContext());
        starRTCAudioManager.start(new StarRTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(StarRTCAudioManager.AudioDevice selectedAudioDevice, Set<StarRTCAudioManager.AudioDevice> availableAudioDevices) {
                LogUtils.i("aijie", "onAudioDeviceChanged");
            }
        });
        meetingManager = XHClient.getInstance().getMeetingManager(this);
        // A default only; onStartCommand replaces it with audio-only unless the meeting is a video
        // meeting and video was allowed.
        meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO);
        xhCameraRecorder = new XHCameraRecorder();
        meetingManager.setRecorder(xhCameraRecorder);
        meetingManager.addListener(new XHMeetingManagerListener());
        setAudioEnable(true);
        setVideoEnable(true);
        addListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command that carries a MeetBean configures the service; later
        // starts skip this block. If the extra is missing, meetBean stays null and the next start
        // tries again.
        if (meetBean == null && intent != null) {
            meetBean = (MeetBean) intent.getSerializableExtra(KEY_MEET);
            groupId = intent.getStringExtra(KEY_TARGET_ID);
            boolean boolean_open_video = intent.getBooleanExtra(KEY_OPEN_VIDEO, true);
            if (meetBean != null) {
                // Elapsed seconds since the meeting began. For example, a start time 90,500 ms in
                // the past gives 90,500 / 1000 = 90, so the float's clock begins at 90 seconds
                // rather than zero.
                meetDuration = (int) (System.currentTimeMillis() - meetBean.getStartTime()) / 1000;
                // Both must hold for video. A video meeting started with KEY_OPEN_VIDEO false
                // joins audio-only.
                if (meetBean.isVideoMeet() && boolean_open_video)
                    meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO);
                else
                    meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_AUDIO_ONLY);
                // init sets the static meetingId before startNotification runs, and the join
                // result arrives later through its callback.
                init();
                startNotification();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Tapping the notification opens the video or voice meeting screen with the meet bean, meeting
     * id and group id. Request code 0 with FLAG_UPDATE_CURRENT means a later build replaces the
     * extras of the existing PendingIntent.
     */
    private void startNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ChannelId);
        }
        Intent nfIntent = new Intent();
        if (meetBean.isVideoMeet()) {
            //视频会议
            nfIntent.setClass(this, VideoMeetActivity.class);
            nfIntent.putExtra("key_from", "from_service");
        } else {
            //语音会议
            nfIntent.setClass(this, VoiceMeetActivity.class);
            nfIntent.putExtra("key_from", "from_service");
        }
        nfIntent.putExtra("key_meet_bean", meetBean);
        nfIntent.putExtra("key_meeting_id", meetBean.getId());
        nfIntent.putExtra("key_group_id", groupId);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT)) // 设置PendingIntent
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)) // 设置下拉列表中的图标(大图标)
                .setContentTitle("正在会议中") // 设置下拉列表里的标题
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentText("会议进行中，点击进入") // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

        Notification notification = builder.build(); // 获取构建好的Notification
        // Assigning defaults replaces any default flags the builder set with sound alone.
        notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音
        // Keeps the service in the foreground for the whole meeting. onDestroy calls
        // stopForeground(true) to remove the notification.
        startForeground(notification_id, notification);
    }

    @Override
    public void onDestroy() {
        // Teardown order: clear players, unmute the microphone, remove the float, stop SDK events
        // and the timer, then reset the static id so a late event_close_video_or_voice cannot
        // match the old meeting.
        if (mPlayerList != null) mPlayerList.clear();

        // setAudioMicrophoneMute(false) turns muting off, so the microphone is not left muted
        // after the meeting.
        setAudioMicrophoneMute(false);
        EasyFloat.dismiss(TAG);
        removeListener();
        if (null != timer)
            timer.cancel();
        meetingId = "";
        currentUserViewPosition = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        this.stopForeground(true);
        LogUtils.i("aijie", "关闭了会议服务");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when a client binds again later.
        return false;
    }

    /**
     * EventBus delivers these on the main thread, so the member list and views change on the UI
     * thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent event) {
        switch (event.getEvent()) {
            // Both close events end the same way. A non-host gets a confirm message, a host gets a
            // page-close event, and the service stops itself only when no screen is bound.
            case "event_meet_close_page":
            case "event_close_meet":
                //直接销毁会议界面
                boolean isHost = getMeetBean() != null ? getMeetBean().isHost() : false;
                if (!isHost)
                    new UIEvent("event_show_only_confirm_message").setMessage("会议已关闭").post();
                else
                    new UIEvent("event_close_meeting_page").post();

                if (!isBind) stopAndFinish();
                break;
            // The message holds a raw member id. deletePlayer with true compares raw ids and also
            // sends a kick request for that member. Without a bundle nothing happens.
            case "event_meet_member_change":
                //成员发生变化：进入或退出了会议
                if (event.getBundle() != null) {
                    String memberId = event.getMessage();
                    deletePlayer(memberId,true);
                    new UIEvent("event_reload_service_info").post();
                }
                break;
            // A missing bundle returns from onUiEvent entirely, so no reload event is posted
            // either.
            case "event_new_member_join":
                //有新的成员加入
                String meetId = event.getMessage();
                Bundle bundle = event.getBundle();
                if (null == bundle) return;
                MeetMemberBean memberBean = (MeetMemberBean) bundle.getSerializable("member");
                onNewMemberJoin(meetId, memberBean);
                new UIEvent("event_reload_service_info").post();
                break;
            // The message is the meeting id and the bundle's memberId says who was removed;
            // onMemberRemove decides between leaving and dropping another member.
            case "event_remove_member":
                String meetingId1 = event.getMessage();
                Bundle bundle1 = event.getBundle();
                if (null == bundle1) return;
                String memberId1 = bundle1.getString("memberId");
                onMemberRemove(meetingId1, memberId1);
                break;
            case "event_member_video_change":
                onMemberVideoOrVoiceStateChange(event);
                break;
            // The host ignores this event. For other users, a meetingId match rebroadcasts the
            // current user's own video or audio state as off, with the bundle's mode as the type.
            case "event_close_video_or_voice":
                Bundle bundle2 = event.getBundle();
                if (bundle2 != null) {
                    String meetId1 = bundle2.getString("meetingId");
                    int type = bundle2.getInt("mode");
                    boolean currUserIsHost = getMeetBean().isHost();
                    if (currUserIsHost) return;
                    if (TextUtils.equals(meetingId, meetId1)) {
                        new UIEvent("event_voice_or_video_state_change")
                                .setMessage(CoreLib.getCurrentUserId())
                                .putExtra("type", type)
                                .putExtra("state", false)
                                .post();
                    }
                }
                break;
            // Every member except the creator is switched off: video in a video meeting, audio
            // otherwise. Example: with members A (creator), B and C, only B and C change. The
            // reload event lets screens redraw the list.
            case "event_all_member_mute":
                if (getMeetMemberBeanList() != null) {
                    for (int index = 0; index < getMeetMemberBeanList().size(); index++) {
                        if (getMeetBean() != null) {
                            //会议创建者不受全员禁用影响
                            if (!TextUtils.equals(getMeetBean().getCreateUser(), getMeetBean().getMeetingUsers().get(index).getUserId())) {
                                if (getMeetBean().isVideoMeet())
                                    getMeetBean().getMeetingUsers().get(index).setVideoOpen(false);
                                else
                                    getMeetBean().getMeetingUsers().get(index).setAudioOpen(false);
                            }
                        }
                    }
                    new UIEvent("event_reload_service_info").post();
                }
                break;
        }
    }

    /**
     * 成员音视频状态发生变化
     */
    private void onMemberVideoOrVoiceStateChange(UIEvent event) {
        // Ignored unless the message names this meeting. A type of "2" takes the video branch and
        // any other type the audio branch. A state of 1 means on. Only the current user's own SDK
        // flag is switched, but every member's change is rebroadcast for the screens.
        String meetId = event.getMessage();
        if (getMeetBean() == null) return;
        if (!TextUtils.equals(meetId, getMeetBean().getId())) return;
        if (event.getBundle() != null) {
            String mode = event.getBundle().getString("type");
            MeetMemberBean meetMemberBean = (MeetMemberBean) event.getBundle().getSerializable("member");
            int state = event.getBundle().getInt("state");
            if (meetMemberBean == null) return;
            if (getMeetMemberBeanList() != null) {
                if (TextUtils.equals(mode, "2")) {
                    if (meetMemberBean.isCurrentUser())
                        setVideoEnable(state == 1);
                } else {
                    if (meetMemberBean.isCurrentUser())
                        setAudioEnable(state == 1);
                }
                new UIEvent("event_voice_or_video_state_change")
                        .setMessage(meetMemberBean.getUserId())
                        .putExtra("type", mode)
                        .putExtra("state", state == 1)
                        .post();
            }
        }
    }

    /**
     * 监听新的成员加入会议
     */
    private void onNewMemberJoin(String meetingId, MeetMemberBean meetMemberBean) {
        // Rejects empty ids, a null member, or a meeting other than meetBean's.
        if (TextUtils.isEmpty(meetingId)) return;
        if (meetMemberBean == null) return;
        if (meetBean == null)
            meetBean = getMeetBean();
        if (meetBean == null) return;
        if (!TextUtils.equals(meetingId, meetBean.getId())) {
            //会议id不一样，不是该会议的数据
            return;
        }
        // A member already in the list is updated in place, so a repeated join event never adds a
        // duplicate. Otherwise the member is appended at the end.
        for (int i = 0; i < getMeetBean().getMeetingUsers().size(); i++) {
            if (TextUtils.equals(meetMemberBean.getUserId(), getMeetBean().getMeetingUsers().get(i).getUserId())) {
                getMeetBean().getMeetingUsers().get(i).setVideoOpen(meetMemberBean.isVideoOpen());
                getMeetBean().getMeetingUsers().get(i).setAudioOpen(meetMemberBean.isAudioOpen());
                return;
            }
        }
        getMeetBean().getMeetingUsers().add(meetMemberBean);
    }

    /**
     * 成员被移出会议
     */
    private void onMemberRemove(String meetingId, String memberId) {
        // If the removed member is the current user, a message is shown and the service stops when
        // unbound. Any other member is dropped from both lists through deletePlayer, which also
        // sends a kick request.
        if (TextUtils.isEmpty(meetingId)) return;
        if (TextUtils.isEmpty(memberId)) return;
        if (meetBean == null)
            meetBean = getMeetBean();
        if (meetBean == null) return;
        if (!TextUtils.equals(meetingId, meetBean.getId())) {
            //会议id不一样，不是该会议的数据
            return;
        }
        if (TextUtils.equals(memberId, CoreLib.getCurrentUserId())) {
            new UIEvent("event_show_only_confirm_message").setMessage("您已被移出会议").post();
            if (!isBind) stopAndFinish();
        } else {
            deletePlayer(memberId, true);
            new UIEvent("event_reload_service_info").post();
        }
    }

    /**
     * 开启会议计时器
     */
    private void startTimer() {
        // Cancelling the old Timer first leaves one ticking thread. Join success and each float
        // creation both call this. meetDuration is never reset here, so a restart keeps counting
        // from the current value. The first tick comes 1000 ms after scheduling.
        if (null != timer)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so each tick posts the new count as an event and hands
                // the TextView update to the main looper.
                meetDuration++;
                new UIEvent("event_get_meet_duration").setMessage("" + meetDuration).post();
                if (isFloatShow) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_duration != null) {
                                // For example, meetDuration 59 becomes 60 on a tick and is
                                // formatted by TimeUtils.getDurationInString before display.
                                tv_duration.setText(TimeUtils.getDurationInString(meetDuration));
                            }
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * Without a meetBean nothing is joined and meetingId keeps its previous value.
     */
    private void init() {
        if (meetBean != null) {
            meetingId = meetBean.getId();
            joinMeeting();
        }
    }

    /**
     * 显示语音会议浮窗
     */
    public void showVoiceMeetFloat(OnFloatShowSuccessListener onFloatShowSuccessListener) {
        //如果是语音会议浮窗，需要是显示带会议时间的浮窗
        if (CoreLib.activityList != null && CoreLib.activityList.size() > 0)
            EasyFloat.with((Activity) CoreLib.activityList.get(CoreLib.activityList.size() - 1))
                    .setLayout(R.layout.layout_voice_float)
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setDragEnable(true)
                    .setGravity(Gravity.END, 0, 200)
                    .setAnimator(new DefaultAnimator())
                    .setTag(TAG)
                    .registerCallbacks(new OnFloatCallbacks() {
                        // Marks the float visible so timer ticks refresh tv_duration.
                        @Override
                        public void show(@org.jetbrains.annotations.Nullable View view) {
                            isFloatShow = true;
                        }

                        @Override
                        public void hide(@org.jetbrains.annotations.Nullable View view) {

                        }

                        @Override
                        public void dismiss() {
                            isFloatShow = false;
                        }

                        @Override
                        public void touchEvent(@org.jetbrains.annotations.Nullable View view, @org.jetbrains.annotations.Nullable MotionEvent motionEvent) {

                        }

                        @Override
                        public void drag(@org.jetbrains.annotations.Nullable View view, @org.jetbrains.annotations.Nullable MotionEvent motionEvent) {

                        }

                        @Override
                        public void dragEnd(@org.jetbrains.annotations.Nullable View view) {

                        }

                        // On failure it shows a toast asking for overlay permission and stops. On
                        // success it notifies the caller, then wires the duration text and
                        // restarts the timer so the clock is refreshed every second.
                        @Override
                        public void createdResult(boolean success, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable View view) {
                            if (!success) {
                                UiUtil.showToast("请开启悬浮窗权限");
                                return;
                            }
                            if (onFloatShowSuccessListener != null)
                                onFloatShowSuccessListener.onFloatShowSuccess();
                            isFloatShow = true;
                            if (view != null) {
                                // Fetched before startTimer, so the first tick already has a view
                                // to write to.
                                tv_duration = view.findViewById(R.id.tv_meet_duration);
                                startTimer();
                                view.findViewById(R.id.ll_rootView).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The tapped float reopens the screen that matches the
                                        // meeting type, passing the bean and the static meetingId.
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                                        // from application context.
                                        if (meetBean.isVideoMeet()) {
                                            //视频会议
                                            Intent intent = new Intent(CallFloatService.this, VideoMeetActivity.class);
                                            intent.putExtra("key_meet_bean", meetBean);
                                            intent.putExtra("key_meeting_id", meetingId);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getApplication().startActivity(intent);
                                        } else {
                                            //语音会议
                                            Intent intent = new Intent(CallFloatService.this, VoiceMeetActivity.class);
                                            intent.putExtra("key_meet_bean", meetBean);
                                            intent.putExtra("key_meeting_id", meetingId);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getApplication().startActivity(intent);
                                        }
                                        // Dismissing triggers the dismiss callback, which clears
                                        // isFloatShow so ticks stop touching tv_duration.
                                        EasyFloat.dismiss(TAG);
                                    }
                                });
                            }
                        }
                    })
                    .show();
    }

    /**
     * 显示视频会议浮窗
     */
    public void showVideoMeetFloat(OnFloatShowSuccessListener onFloatShowSuccessListener) {
        // Like the voice float, it is attached to the last Activity in CoreLib.activityList and
        // nothing is shown when that list is null or empty. It shows only in the foreground, can
        // be dragged, and sits at the end edge 200 px down.
        if (CoreLib.activityList != null && CoreLib.activityList.size() > 0)
            EasyFloat.with((Activity) CoreLib.activityList.get(CoreLib.activityList.size() - 1))
                    .setLayout(R.layout.layout_video_float)
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setDragEnable(true)
                    .setGravity(Gravity.END, 0, 200)
                    .setAnimator(new DefaultAnimator())
                    .setTag(TAG)
                    .registerCallbacks(new OnFloatCallbacks() {
                        @Override
                        public void createdResult(boolean success, @org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.Nullable View view) {
                            LogUtils.i("aijie", "创建结果：" + success);
                            // Unlike the voice float, a failed creation returns without any toast.
                            if (!success) return;
                            if (onFloatShowSuccessListener != null)
                                onFloatShowSuccessListener.onFloatShowSuccess();
                            isFloatShow = true;
                            if (view != null) {
                                startTimer();

                                ViewGroup ll_rootView = view.findViewById(R.id.ll_rootView);
                                // A view can have only one parent, so the current user's player is
                                // detached before it is added to the float. removeAllViews clears
                                // every child of that old parent, not just the player.
                                if (currentUserViewPosition != null) {
                                    StarPlayer starPlayer = currentUserViewPosition.getVideoPlayer();
                                    if (starPlayer != null) {
                                        ViewGroup playerParent = (ViewGroup) starPlayer.getParent();
                                        if (playerParent != null) playerParent.removeAllViews();
                                        ll_rootView.addView(starPlayer);
                                    }
                                }

                                // Tapping reopens VideoMeetActivity with the meet bean and then
                                // removes the float.
                                ll_rootView.setOnClickListener(view1 -> {
                                    Intent intent = new Intent(CallFloatService.this, VideoMeetActivity.class);
                                    intent.putExtra("key_meet_bean", meetBean);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(intent);
                                    EasyFloat.dismiss(TAG);
                                });
                            }
                        }

                        @Override
                        public void show(@org.jetbrains.annotations.Nullable View view) {
                            isFloatShow = true;
                            LogUtil.i("aijie", "show");
                        }

                        @Override
                        public void hide(@org.jetbrains.annotations.Nullable View view) {
                            LogUtil.i("aijie", "hide");
                        }

                        @Override
                        public void dismiss() {
                            LogUtil.i("aijie", "dismiss");
                            isFloatShow = false;
                        }

                        @Override
                        public void touchEvent(@org.jetbrains.annotations.Nullable View view, @org.jetbrains.annotations.Nullable MotionEvent event) {

                        }

                        @Override
                        public void drag(@org.jetbrains.annotations.Nullable View view, @org.jetbrains.annotations.Nullable MotionEvent event) {

                        }

                        @Override
                        public void dragEnd(@org.jetbrains.annotations.Nullable View view) {

                        }
                    })
                    .show();
    }

    /**
     * 删除浮窗
     */
    public void dismissMeetFloat() {
        // Removes whichever float is shown, because both layouts share TAG.
        EasyFloat.dismiss(TAG);
    }

    /**
     * Turns the AEvent id into a small code, and the second switch acts only on codes 0, 1 and 3.
     * Any other id is only logged.
     */
    @Override
    public void dispatchEvent(String aEventID, boolean success, Object eventObj) {
        LogUtils.i("aijie", "dispatchEvent: " + aEventID);
        int type = -1;
        switch (aEventID) {
            case "AEVENT_MEETING_ADD_UPLOADER":
                type = 0;
                break;
            case "AEVENT_MEETING_REMOVE_UPLOADER":
                type = 1;
                break;
            case "AEVENT_MEETING_ERROR":
                type = 3;
                break;
            case "AEVENT_MEETING_GET_ONLINE_NUMBER":
                type = 4;
                break;
            case "AEVENT_MEETING_SELF_BANNED":
                type = 5;
                break;
            case "AEVENT_MEETING_SELF_KICKED":
                type = 2;
                break;
            case "AEVENT_MEETING_REV_MSG":
                type = 6;
                break;
            case "AEVENT_MEETING_REV_PRIVATE_MSG":
                type = 7;
                break;
            case "AEVENT_MEETING_PUSH_STREAM_ERROR":
                type = 8;
                break;
        }
        switch (type) {
            case 0:
                try {
                    // eventObj must be a JSONObject with a "userID" key; a missing key raises
                    // JSONException, which is printed, and no player is added.
                    JSONObject data = (JSONObject) eventObj;
                    String userId = data.getString("userID");
                    addPlayer(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject data = (JSONObject) eventObj;
                    String userId = data.getString("userID");
                    // Passing false compares ids through getMd5UserId and sends no kick, because
                    // the uploader has already gone. Screens are then told the member left.
                    deletePlayer(userId, false);
                    new UIEvent("event_meet_del_member").setMessage(userId).post();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The error payload is the toast text. The close-page event is handled again by
                // onUiEvent in this service.
                UiUtil.showToast(((String) eventObj));
                new UIEvent("event_meet_close_page").post();
                break;
        }
    }

    /**
     * Registers this service for the same nine ids that removeListener drops, so the two lists
     * must change together.
     */
    private void addListener() {
        AEvent.addListener("AEVENT_MEETING_ADD_UPLOADER", this);
        AEvent.addListener("AEVENT_MEETING_REMOVE_UPLOADER", this);
        AEvent.addListener("AEVENT_MEETING_ERROR", this);
        AEvent.addListener("AEVENT_MEETING_GET_ONLINE_NUMBER", this);
        AEvent.addListener("AEVENT_MEETING_SELF_KICKED", this);
        AEvent.addListener("AEVENT_MEETING_SELF_BANNED", this);
        AEvent.addListener("AEVENT_MEETING_REV_MSG", this);
        AEvent.addListener("AEVENT_MEETING_REV_PRIVATE_MSG", this);
        AEvent.addListener("AEVENT_MEETING_PUSH_STREAM_ERROR", this);
    }

    /**
     * Called from both stopAndFinish and onDestroy.
     */
    private void removeListener() {
        AEvent.removeListener("AEVENT_MEETING_ADD_UPLOADER", this);
        AEvent.removeListener("AEVENT_MEETING_REMOVE_UPLOADER", this);
        AEvent.removeListener("AEVENT_MEETING_ERROR", this);
        AEvent.removeListener("AEVENT_MEETING_GET_ONLINE_NUMBER", this);
        AEvent.removeListener("AEVENT_MEETING_SELF_KICKED", this);
        AEvent.removeListener("AEVENT_MEETING_SELF_BANNED", this);
        AEvent.removeListener("AEVENT_MEETING_REV_MSG", this);
        AEvent.removeListener("AEVENT_MEETING_REV_PRIVATE_MSG", this);
        AEvent.removeListener("AEVENT_MEETING_PUSH_STREAM_ERROR", this);
    }

    /**
     * Success shows a toast and starts the duration timer. Failure closes the meeting screens and
     * stops the service, so a failed join never leaves it running.
     */
    private void joinMeeting() {
        meetingManager.joinMeeting(meetingId, new IXHResultCallback() {
            @Override
            public void success(Object data) {
                UiUtil.showToast(R.string.im_meet_join_meet_success);
                startTimer();
            }

            @Override
            public void failed(String errMsg) {
                new UIEvent("event_meet_close_page").post();
                stopAndFinish();
            }
        });
    }

    /**
     * Both outcomes call stopAndFinish, so the service ends whether or not the SDK confirms the
     * leave.
     */
    public void leaveMeeting() {
        meetingManager.leaveMeeting(getMd5UserId(CoreLib.getCurrentUserId()), new IXHResultCallback() {
            @Override
            public void success(Object data) {
                stopAndFinish();
            }

            @Override
            public void failed(String errMsg) {
                stopAndFinish();
            }
        });
    }

    /**
     * Every id comparison in this class goes through here. Since the input comes back unchanged,
     * deletePlayer's isAnonymity flag only decides whether a kick request is sent.
     */
    private String getMd5UserId(String usedId) {
        // 摘要结果未被使用，返回原始id
        MD5.md5(usedId);
        return usedId;
    }

    /**
     * True when both ids map to the same value through getMd5UserId.
     */
    private boolean isCurrentUserId(String userId) {
        String md5UserId = getMd5UserId(userId);
        String md5CurrUserId = getMd5UserId(CoreLib.getCurrentUserId());
        return TextUtils.equals(md5UserId, md5CurrUserId);
    }

    /**
     * 离开会议并关闭语音会议浮窗服务
     */
    public void stopAndFinish() {
        //取消计时器
        if (null != timer)
            timer.cancel();
        //停止音频管理器
        if (starRTCAudioManager != null)
            starRTCAudioManager.stop();
        //移除监听者
        removeListener();
        //关闭service
        stopSelf();
    }

    /**
     * 添加view显示
     */
    public void addPlayer(String userId) {
        // Only the first member whose mapped id equals the SDK's userId gets a player; if no
        // member matches, nothing is added. The entry is recorded and the member marked as joined
        // before the player view is attached.
        LogUtils.i("aijie", "添加的用户id: " + userId);
        for (int index = 0; index < meetBean.getMeetingUsers().size(); index++) {
            if (TextUtils.equals(getMd5UserId(meetBean.getMeetingUsers().get(index).getUserId()), userId)) {
                ViewPosition viewPosition = new ViewPosition();
                viewPosition.setUserId(meetBean.getMeetingUsers().get(index).getUserId());
                LogUtils.i("aijie", "添加了成员：" + viewPosition.getUserId());
                StarPlayer player = new StarPlayer(this);
                viewPosition.setVideoPlayer(player);
                mPlayerList.add(viewPosition);
                // The current user's player is the one the video float shows.
                if (isCurrentUserId(userId)) currentUserViewPosition = viewPosition;
                meetBean.getMeetingUsers().get(index).setJoinMeeting(true);
                player.setZOrderMediaOverlay(true);
                // Posted before the view is attached, so listeners can read the new list entry
                // while the SDK is still binding the stream.
                new UIEvent("event_meet_add_member").post();
                meetingManager.attachPlayerView(userId, player, false);
                meetingManager.changeToSmall(userId);
                break;
            }
        }
    }

    /**
     * 获取视频会议现在的显示位置列表
     */
    public List<ViewPosition> getViewPositionList() {
        // Returns the live list, so callers see later adds and removes and changes made through it
        // reach the service.
        return mPlayerList;
    }

    /**
     * 添加新成员
     */
    public void addMember(MeetMemberBean meetMemberBean) {
        // Appends without checking for an existing entry, unlike onNewMemberJoin; assumes a
        // meeting is loaded.
        meetBean.getMeetingUsers().add(meetMemberBean);
    }

    /**
     * 临时离开会议
     */
    public void leaveMeetTemp(String userId) {
        // Marks the member as not joined but keeps the member in the list and sends no kick. Only
        // the member's player entry is removed.
        if (TextUtils.isEmpty(userId)) return;
        if (meetBean.getMeetingUsers() != null)
            for (int index = 0; index < meetBean.getMeetingUsers().size(); index++) {
                if (TextUtils.equals(meetBean.getMeetingUsers().get(index).getUserId(), userId)) {
                    meetBean.getMeetingUsers().get(index).setJoinMeeting(false);
                    break;
                }
            }
        if (mPlayerList != null && mPlayerList.size() > 0)
            for (int index = 0; index < mPlayerList.size(); index++) {
                if (TextUtils.equals(mPlayerList.get(index).getUserId(), userId)) {
                    mPlayerList.remove(index);
                    return;
                }
            }
    }

    /**
     * 删除成员
     */
    public void deletePlayer(String userId, boolean isAnonymity) {
        // Removes the first member whose id matches, then the first matching player entry. With
        // isAnonymity true, ids are compared raw and a kick is sent for the current meetingId.
        // Example: removing "u2" from [u1, u2, u3] leaves [u1, u3].
        if (meetBean.getMeetingUsers() == null) return;
        for (int i = 0; i < meetBean.getMeetingUsers().size(); i++) {
            String tempUserId = meetBean.getMeetingUsers().get(i).getUserId();
            if (!isAnonymity) {
                tempUserId = getMd5UserId(tempUserId);
            }
            if (TextUtils.equals(tempUserId, userId)) {
                LogUtils.i("移除了成员：" + meetBean.getMeetingUsers().get(i).getUserId());
                meetBean.getMeetingUsers().remove(i);
                if (isAnonymity)
                    meetingManager.kickMember(meetingId, getMd5UserId(userId), new IXHResultCallback() {
                        @Override
                        public void success(Object data) {
                            LogUtils.i("移除成员成功：" + data);
                        }

                        @Override
                        public void failed(String errMsg) {
                            LogUtils.i("移除成员失败：" + errMsg);
                        }
                    });
                break;
            }
        }
        if (mPlayerList != null && mPlayerList.size() > 0)
            for (int index = 0; index < mPlayerList.size(); index++) {
                String tempUserId = mPlayerList.get(index).getUserId();
                if (!isAnonymity) {
                    tempUserId = getMd5UserId(tempUserId);
                }
                if (TextUtils.equals(tempUserId, userId)) {
                    mPlayerList.remove(index);
                    return;
                }
            }
    }

    /**
     * Null when no meeting is loaded; otherwise the live member list of meetBean.
     */
    public List<MeetMemberBean> getMeetMemberBeanList() {
        if (meetBean == null) return null;
        return meetBean.getMeetingUsers();
    }

    public MeetBean getMeetBean() {
        return meetBean;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The SDK flag is set before the null check, so this works during initVoiceMeet. After that,
     * only the first entry matching the current user is updated.
     */
    public void setAudioEnable(boolean enable) {
        meetingManager.setAudioEnable(enable);
        if (this.meetBean == null) return;
        if (this.meetBean.getMeetingUsers() != null) {
            for (int index = 0; index < this.meetBean.getMeetingUsers().size(); index++) {
                if (isCurrentUserId(this.meetBean.getMeetingUsers().get(index).getUserId())) {
                    this.meetBean.getMeetingUsers().get(index).setAudioOpen(enable);
                    return;
                }
            }
        }
    }

    /**
     * Despite the parameter name, true mutes the microphone; onDestroy passes false to unmute.
     */
    public void setAudioMicrophoneMute(boolean enable) {
        if (starRTCAudioManager != null)
            starRTCAudioManager.setMicrophoneMute(enable);
    }

    /**
     * Same pattern as setAudioEnable: switch the SDK flag first, then mirror it on the current
     * user's first member entry when a meeting is loaded.
     */
    public void setVideoEnable(boolean enable) {
        meetingManager.setVideoEnable(enable);
        if (this.meetBean == null) return;
        if (this.meetBean.getMeetingUsers() != null) {
            for (int index = 0; index < this.meetBean.getMeetingUsers().size(); index++) {
                if (isCurrentUserId(this.meetBean.getMeetingUsers().get(index).getUserId())) {
                    this.meetBean.getMeetingUsers().get(index).setVideoOpen(enable);
                    return;
                }
            }
        }
    }

    /**
     * Called from a float's createdResult after a successful creation, before the float's timer is
     * restarted.
     */
    public interface OnFloatShowSuccessListener {
        void onFloatShowSuccess();
    }

    /**
     * Gives bound clients the running instance itself, so they call its public methods directly in
     * the same process.
     */
    public class MeetFloatBinder extends Binder {
        public CallFloatService getService() {
            return CallFloatService.this;
        }

    }
}
