/*
 * Runs an ongoing meeting as a foreground service. On creation it sets up the audio manager, the
 * meeting manager with a camera recorder, and registration for EventBus UI events and AEvent
 * meeting events. onStartCommand reads the meeting from the intent extras, picks the media type,
 * joins the meeting and posts the ongoing notification. Membership and media-state changes arrive
 * as UIEvents or meeting events and are applied to the member list held in meetBean and to
 * mPlayerList. Activities bind through MeetFloatBinder to read that state and to show or dismiss a
 * draggable float with an elapsed-time counter. stopAndFinish tears down the timer, audio and
 * listeners and stops the service, and onDestroy clears what remains.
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
import android.view.ViewParent;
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
 * Implements IEventListener so that addListener can register this instance with AEvent for each
 * meeting event id that dispatchEvent switches on.
 */
public class MeetFloatService extends Service implements IEventListener {
    public static final String TAG = "voiceMeet";
    /**
     * Public flag set from outside. While it is false, a closed meeting or the removal of the
     * current user makes the service call stopAndFinish itself; while true, onUiEvent and
     * onMemberRemove only post the UI events.
     */
    public boolean isBind = false;
    private XHMeetingManager meetingManager;
    private StarRTCAudioManager starRTCAudioManager;
    private XHCameraRecorder xhCameraRecorder;
    private MeetBean meetBean;
    private String groupId;

    /**
     * Static so it can be read without a binding. It is set by init from meetBean before joining,
     * used as the target of joinMeeting and kickMember, compared in the close-video event, and
     * reset to "" in onDestroy.
     */
    public static String meetingId;
    public static final String KEY_MEET = "key_meet";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_OPEN_VIDEO = "key_open_video";

    private static final String ChannelId = "meet_int_notification";
    private static final String ChannelName = "meetService";
    private static final int notification_id = 110;

    /**
     * Elapsed seconds. It is seeded in onStartCommand from the meeting start time and then
     * incremented by one on every timer tick.
     */
    private int meetDuration = 0;//会议进行总时长
    /**
     * Assigned only by the voice float's creation callback. It stays null for the video float, so
     * the timer's UI update skips it there.
     */
    private TextView tv_duration;//用来显示计时器
    private Timer timer;
    /**
     * True from float creation or show until the float's dismiss callback; the timer posts text
     * updates to the main thread only while it is true.
     */
    private boolean isFloatShow = false;

    /**
     * A single binder instance is returned to every client, so all bound callers reach the same
     * service object.
     */
    private MeetFloatBinder binder = new MeetFloatBinder();
    public class MeetFloatBinder extends Binder {
        public MeetFloatService getService(){
            return MeetFloatService.this;
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // The channel id registered here is the one startNotification attaches to the notification
        // on API 26 and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CoreLib.initNotificationChannel(this,ChannelId,ChannelName,NotificationManager.IMPORTANCE_LOW);
        }
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list must exist before initVoiceMeet calls addListener, because an uploader event
        // can reach addPlayer, which appends to it.
        mPlayerList = new ArrayList<>();
        initVoiceMeet();
    }

    private void initVoiceMeet() {
        starRTCAudioManager = StarRTCAudioManager.create(getApplicationContext());
        starRTCAudioManager.start(new StarRTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(StarRTCAudioManager.AudioDevice selectedAudioDevice, Set availableAudioDevices) {
                LogUtils.i("aijie","onAudioDeviceChanged");
            }
        });
        // The meeting manager defaults to video and audio here; onStartCommand may switch it to
        // audio only before joining.
        meetingManager = XHClient.getInstance().getMeetingManager(this);
        meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO);
        xhCameraRecorder = new XHCameraRecorder();
        meetingManager.setRecorder(xhCameraRecorder);
        meetingManager.addListener(new XHMeetingManagerListener());

        // meetBean is still null at this point, so these calls only reach the meeting manager and
        // skip the member-flag loops.
        setAudioEnable(true);
        setVideoEnable(true);

        // Listeners are registered last, so meeting events are only handled once the manager and
        // recorder are set up.
        addListener();
    }

    /**摄像头预览*/
    public void onMyStart() {
        LogUtils.i("aijie","onMyStart()");
        // The recorder is assigned in initVoiceMeet during onCreate; this and the three methods
        // below pass camera lifecycle calls straight to it.
        if(xhCameraRecorder!=null){
            xhCameraRecorder.start();
        }
    }

    public void onMyPause() {
        LogUtils.i("aijie","onMyPause()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.pause();
        }
    }

    public void onMyResume() {
        LogUtils.i("aijie","onMyResume()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.resume();
        }
    }

    public void onMyStop() {
        LogUtils.i("aijie","onMyStop()");
        if (xhCameraRecorder != null) {
            xhCameraRecorder.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command that carries a meeting initialises the service. Later
        // commands, or a null intent from a system restart, leave the current meeting untouched.
        if (meetBean == null && intent != null){
            meetBean = (MeetBean) intent.getSerializableExtra(KEY_MEET);
            groupId = intent.getStringExtra(KEY_GROUP_ID);
            // The video flag defaults to true when the extra is absent.
            boolean openVideo = intent.getBooleanExtra(KEY_OPEN_VIDEO,true);
            if (meetBean != null) {
                // The cast applies to the millisecond difference, and the result is then divided.
                // For example, a start time 90 000 ms ago gives a meetDuration of 90 seconds.
                meetDuration = (int) (System.currentTimeMillis() - meetBean.getStartTime()) / 1000;
                // A video meeting with openVideo true gets video and audio. A video meeting with
                // openVideo false, and any voice meeting, get audio only. This is set before init
                // so that joinMeeting uses it.
                if (meetBean.isVideoMeet()) {
                    if (openVideo) {
                        meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_VIDEO_AND_AUDIO);
                    } else {
                        meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_AUDIO_ONLY);
                    }
                } else {
                    meetingManager.setRtcMediaType(XHConstants.XHRtcMediaTypeEnum.STAR_RTC_MEDIA_TYPE_AUDIO_ONLY);
                }
                // Joins first, then promotes the service to foreground with the notification.
                init();
                startNotification();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startNotification(){
        // A tap on the notification reopens the activity matching the meeting type, carrying
        // "from_service" together with the meeting, its id and the group id.
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ChannelId);
        }

        Intent intent = new Intent();
        if(meetBean.isVideoMeet()){
            intent.setClass(this, VideoMeetActivity.class);
            intent.putExtra("key_from","from_service");
        }else{
            intent.setClass(this, VoiceMeetActivity.class);
            intent.putExtra("key_from","from_service");
        }
        intent.putExtra("key_meet_bean",meetBean);
        intent.putExtra("key_meeting_id",meetBean.getId());
        intent.putExtra("key_group_id",groupId);

        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent
        // with the same target instead of keeping stale ones.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder.setContentIntent(pi)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle("正在会议中")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("会议进行中，点击进入")
                .setWhen(System.currentTimeMillis())
                .build();
        // Assigning defaults replaces any earlier default flags with sound only.
        notification.defaults = Notification.DEFAULT_SOUND;
        // Keeps the service in the foreground under a fixed notification id for as long as the
        // meeting runs.
        startForeground(notification_id,notification);
    }

    @Override
    public void onDestroy(){
        // Teardown clears players, unmutes the microphone, removes the float and listeners, and
        // stops the timer. It then clears the static meetingId and the current-user view so a
        // later instance does not see them.
        if(mPlayerList!=null){
            mPlayerList.clear();
        }
        setAudioMicrophoneMute(false);
        EasyFloat.dismiss(TAG);
        removeListener();
        if (timer != null) {
            timer.cancel();
        }
        meetingId = "";
        currentUserViewPosition = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopForeground(true);
        LogUtils.i("aijie","关闭了会议服务");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent uiEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so the member list and views are
        // touched from one thread here.
        switch (uiEvent.getEvent()) {
            // For both close events, the host is sent the close-page event and anyone else gets a
            // "meeting closed" message. The service stops itself only when nothing is bound.
            case "event_close_meet":
            case "event_meet_close_page":
                if (getMeetBean() != null && getMeetBean().isHost()) {
                    new UIEvent("event_close_meeting_page").post();
                } else {
                    new UIEvent("event_show_only_confirm_message").setMessage("会议已关闭").post();
                }

                if (!isBind) {
                    stopAndFinish();
                }
                break;
            case "event_member_video_change":
                onMemberVideoOrVoiceStateChange(uiEvent);
                break;
            // Ignored for the host. For others, a matching meeting id posts a state change that
            // switches the current user's media off. The int "mode" is turned into a string, for
            // example 2 becomes "2", matching the type used in onMemberVideoOrVoiceStateChange.
            case "event_close_video_or_voice":
                Bundle closeBundle = uiEvent.getBundle();
                if(closeBundle!=null){
                    String meetingId = closeBundle.getString("meetingId");
                    String type = String.valueOf(closeBundle.getInt("mode"));
                    if (getMeetBean().isHost()) {
                        return;
                    }
                    if(TextUtils.equals(this.meetingId,meetingId)){
                        new UIEvent("event_voice_or_video_state_change").setMessage(CoreLib.getCurrentUserId()).putExtra("type",type).putExtra("state",false).post();
                    }
                }
                break;
            // Every member except the creator is switched off in memory: video in a video meeting,
            // audio in a voice meeting. A reload event follows so listeners re-read the list.
            case "event_all_member_mute":
                if (getMeetMemberBeanList() != null) {
                    for (int i = 0;i < getMeetMemberBeanList().size();i++) {
                        if (getMeetBean() != null && !TextUtils.equals(getMeetBean().getCreateUser(),getMeetBean().getMeetingUsers().get(i).getUserId())) {
                            if(getMeetBean().isVideoMeet()){
                                getMeetBean().getMeetingUsers().get(i).setVideoOpen(false);
                            }else{
                                getMeetBean().getMeetingUsers().get(i).setAudioOpen(false);
                            }
                        }
                    }
                    new UIEvent("event_reload_service_info").post();
                }
                break;
            // The message is passed as an id with isUserIdMd5String true, so deletePlayer compares
            // the stored ids directly and also kicks that member from the meeting.
            case "event_meet_member_change":
                if(uiEvent.getBundle() != null){
                    String meetingId = uiEvent.getMessage();
                    deletePlayer(meetingId,true);
                    new UIEvent("event_reload_service_info").post();
                }
                break;
            // With no bundle the handler returns early and no reload event is posted.
            case "event_new_member_join":
                String meetId = uiEvent.getMessage();
                Bundle newMemberBundle = uiEvent.getBundle();
                if (newMemberBundle == null) {
                    return;
                }

                MeetMemberBean newMember = (MeetMemberBean) newMemberBundle.getSerializable("member");
                onNewMemberJoin(meetId,newMember);
                new UIEvent("event_reload_service_info").post();
                break;
            case "event_remove_member":
                // meetId was declared in the previous case; a local declared in one case of a
                // switch is in scope for the whole switch block, so it is only reassigned here.
                meetId = uiEvent.getMessage();
                Bundle removeMemberBundle = uiEvent.getBundle();
                if (removeMemberBundle == null) {
                    return;
                }
                String memberId = removeMemberBundle.getString("memberId");

                onMemberRemove(meetId,memberId);
                break;
            default:
                break;
        }
    }

    private void onMemberVideoOrVoiceStateChange(UIEvent uiEvent) {
        // The event is dropped unless it names the current meeting and carries a member.
        String meetingId = uiEvent.getMessage();
        if (meetBean == null) {
            return;
        }
        if (!TextUtils.equals(meetingId,meetBean.getId())) {
            return;
        }
        Bundle bundle = uiEvent.getBundle();
        if (bundle == null) {
            return;
        }
        String type = bundle.getString("type");
        MeetMemberBean meetMemberBean = (MeetMemberBean) bundle.getSerializable("member");
        int state = bundle.getInt("state");
        if (meetMemberBean == null) {
            return;
        }
        if (getMeetMemberBeanList() != null) {
            // Type "2" means video and any other type means audio. State 1 means on and any other
            // value means off. Only the current user's own camera or microphone is toggled here.
            if (TextUtils.equals(type,"2")) {
                if (meetMemberBean.isCurrentUser()) {
                    setVideoEnable(state == 1);
                }
            } else {
                if (meetMemberBean.isCurrentUser()) {
                    setAudioEnable(state == 1);
                }
            }
//          通知存储在内存中的会议成员状态发生了变化
            new UIEvent("event_voice_or_video_state_change").setMessage(meetMemberBean.getUserId()).putExtra("type",type).putExtra("state",state == 1).post();
        }
    }

    private void onNewMemberJoin(String meetingId, MeetMemberBean meetMemberBean) {
        // Inputs are rejected unless the meeting id is non-empty, the member is present and the
        // meeting matches.
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }
        if (meetMemberBean == null) {
            return;
        }

        if (meetBean == null) {
            meetBean = getMeetBean();
        }
        if (meetBean == null) {
            return;
        }
        if (!TextUtils.equals(meetingId,meetBean.getId())) {
            return;
        }

        // A member who is already listed only has the video and audio flags refreshed, and the
        // method returns. This keeps duplicate entries out of the list.
        for (int i = 0;i < getMeetBean().getMeetingUsers().size();i++) {
            if (TextUtils.equals(meetMemberBean.getUserId(),getMeetBean().getMeetingUsers().get(i).getUserId())) {
                getMeetBean().getMeetingUsers().get(i).setVideoOpen(meetMemberBean.isVideoOpen());
                getMeetBean().getMeetingUsers().get(i).setAudioOpen(meetMemberBean.isAudioOpen());
                return;
            }
        }

//        在内存中添加新成员
        getMeetBean().getMeetingUsers().add(meetMemberBean);
    }

    private void onMemberRemove(String meetingId, String memberId) {
        // Ids are checked and the meeting must match before anything changes.
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        if (meetBean == null) {
            meetBean = getMeetBean();
        }
        if (meetBean == null) {
            return;
        }
        if (!TextUtils.equals(meetingId,meetBean.getId())) {
            return;
        }
//        如果是当前用户自己被移除，结束页面
        if (TextUtils.equals(memberId,CoreLib.getCurrentUserId())) {
            new UIEvent("event_show_only_confirm_message").setMessage("您已被移出会议").post();
            if (!isBind) {
                stopAndFinish();
            }
        } else {
//            否则，通知成员变化
            deletePlayer(memberId,true);
            new UIEvent("event_reload_service_info").post();
        }
    }

    /**
     * 统计会议时长功能
     */
    private void startTimer() {
        // Cancelling any previous timer keeps a single ticker. Restarting, which happens on join
        // success and on each float creation, does not reset meetDuration.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The task runs on the Timer's own thread, first after 1 s and then every 1 s. The text
        // update is posted to the main looper because views may only be changed on the main
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                meetDuration += 1;
                new UIEvent("event_get_meet_duration").setMessage(String.valueOf(meetDuration)).post();
                if (isFloatShow) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_duration != null) {
                                tv_duration.setText(TimeUtils.getDurationInString(meetDuration));
                            }
                        }
                    });
                }
            }
        },1000,1000);
    }

    private void init() {
        if (meetBean != null) {
            // The static meetingId must be set before joinMeeting, which passes it to the meeting
            // manager.
            meetingId = meetBean.getId();
            joinMeeting();
        }
    }

    /**
     * 显示语音会议的悬浮窗
     *
     */
    public void showVoiceMeetFloat(OnFloatShowSuccessListener onFloatShowSuccessListener) {
        // The float is attached to the last activity in CoreLib.activityList. If that list is null
        // or empty, nothing is shown and the listener is never called.
        if (CoreLib.activityList == null) {
            return;
        }
        if (CoreLib.activityList.size() <= 0) {
            return;
        }
        // FOREGROUND shows the float only while the app is in the foreground. The TAG lets
        // dismissMeetFloat and onDestroy find it again.
        EasyFloat.with((Activity) CoreLib.activityList.get(CoreLib.activityList.size() - 1))
                // 设置浮窗xml布局文件，并可设置详细信息
                .setLayout(R.layout.layout_voice_float)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setDragEnable(true)
                .setGravity(Gravity.END,0,200)
                .setAnimator(new DefaultAnimator())
                .setTag(TAG)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String s, View view) {
                        // A false result means the float could not be created, so the user is
                        // asked to grant the float permission.
                        if (!b) {
                            UiUtil.showToast("请开启悬浮窗权限");
                            return;
                        }
                        if (onFloatShowSuccessListener != null) {
                            onFloatShowSuccessListener.onFloatShowSuccess();
                        }
                        isFloatShow = true;
                        if (view != null) {
                            tv_duration = view.findViewById(R.id.tv_meet_duration);
                            startTimer();
                            // A tap reopens the matching meeting activity and then removes the
                            // float. NEW_TASK is needed because the activity is started from a
                            // non-activity context.
                            view.findViewById(R.id.ll_rootView).setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (meetBean.isVideoMeet()) {
                                                Intent i = new Intent(MeetFloatService.this, VideoMeetActivity.class);
                                                i.putExtra("key_meet_bean",meetBean);
                                                i.putExtra("key_meeting_id",meetingId);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                getApplication().startActivity(i);
                                            } else {
                                                Intent i = new Intent(MeetFloatService.this, VoiceMeetActivity.class);
                                                i.putExtra("key_meet_bean",meetBean);
                                                i.putExtra("key_meeting_id",meetingId);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                getApplication().startActivity(i);
                                            }
                                            EasyFloat.dismiss(TAG);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void show(View view) {
                        isFloatShow = true;
                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {
                        isFloatShow = false;
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .show();
    }


    /**
     * 显示视频会议的悬浮窗
     *
     */
    public void showVideoMeetFloat(OnFloatShowSuccessListener onFloatShowSuccessListener) {
        if (CoreLib.activityList == null) {
            return;
        }
        if (CoreLib.activityList.size() <= 0) {
            return;
        }
        EasyFloat.with((Activity) CoreLib.activityList.get(CoreLib.activityList.size() - 1))
                //设置浮窗xml布局文件，并可设置详细信息
                .setLayout(R.layout.layout_video_float)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setDragEnable(true)
                .setGravity(Gravity.END,0,200)
                .setAnimator(new DefaultAnimator())
                .setTag(TAG)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String s, View view) {
                        // Unlike the voice float, a failed creation is only logged; there is no
                        // toast.
                        LogUtils.i("aijie","创建结果：" + b);
                        if (!b) {
                            return;
                        }
                        if (onFloatShowSuccessListener != null) {
                            onFloatShowSuccessListener.onFloatShowSuccess();
                        }
                        isFloatShow = true;
                        if (view != null) {
                            startTimer();
                            ViewGroup ll_rootView = view.findViewById(R.id.ll_rootView);
                            // The current user's video player is moved into the float. A view can
                            // have only one parent, so its old parent is cleared first; this
                            // removes every child of that parent, not just the player.
                            if (currentUserViewPosition != null) {
                                StarPlayer currentUserView = currentUserViewPosition.getVideoPlayer();
                                if (currentUserView != null) {
                                    ViewParent viewParent = currentUserView.getParent();
                                    if (viewParent != null) {
                                        ((ViewGroup)viewParent).removeAllViews();
                                    }
                                    ll_rootView.addView(currentUserView);
                                }
                            }

                            // A tap reopens the video activity with the meeting bean only, then
                            // dismisses the float.
                            ll_rootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(MeetFloatService.this, VideoMeetActivity.class);
                                    i.putExtra("key_meet_bean",meetBean);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(i);
                                    EasyFloat.dismiss(TAG);
                                }
                            });
                        }
                    }

                    @Override
                    public void show(View view) {
                        isFloatShow = true;
                        LogUtil.i("aijie","show");
                    }

                    @Override
                    public void hide(View view) {
                        LogUtil.i("aijie","hide");
                    }

                    @Override
                    public void dismiss() {
                        isFloatShow = false;
                        LogUtil.i("aijie","dismiss");
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .show();
    }

    /**
     * 关闭语音会议的浮窗
     *
     */
    public void dismissMeetFloat() {
        // Dismisses whichever float was shown, since both kinds use the same tag.
        EasyFloat.dismiss(TAG);
    }

    @Override
    public void dispatchEvent(String aEventID, boolean success, Object eventObj) {
        LogUtils.i("aijie","dispatchEvent: "+aEventID);
        switch (aEventID){
            case "AEVENT_MEETING_ADD_UPLOADER":
                try {
                    String userId = ((JSONObject) eventObj).getString("userID");
                    addPlayer(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Passes false, so matching uses the getMd5UserId form of stored ids and no kick is
            // sent. A member-deleted event follows.
            case "AEVENT_MEETING_REMOVE_UPLOADER":
                try {
                    String userId = ((JSONObject) eventObj).getString("userID");
                    deletePlayer(userId,false);
                    new UIEvent("event_meet_del_member").setMessage(userId).post();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Shows the error text and posts the close-page event, which onUiEvent handles as a
            // meeting close.
            case "AEVENT_MEETING_ERROR":
                String string = (String) eventObj;
                UiUtil.showToast(string);
                new UIEvent("event_meet_close_page").post();
                break;
            case "AEVENT_MEETING_GET_ONLINE_NUMBER":
                break;
            case "AEVENT_MEETING_SELF_KICKED":
                break;
            case "AEVENT_MEETING_SELF_BANNED":
                break;
            case "AEVENT_MEETING_REV_MSG":
                break;
            case "AEVENT_MEETING_REV_PRIVATE_MSG":
                break;
            case "AEVENT_MEETING_PUSH_STREAM_ERROR":
                break;
        }
    }

    /**
     * The ids here must match removeListener and the cases in dispatchEvent.
     */
    private void addListener() {
        AEvent.addListener("AEVENT_MEETING_ADD_UPLOADER",this);
        AEvent.addListener("AEVENT_MEETING_REMOVE_UPLOADER",this);
        AEvent.addListener("AEVENT_MEETING_ERROR",this);
        AEvent.addListener("AEVENT_MEETING_GET_ONLINE_NUMBER",this);
        AEvent.addListener("AEVENT_MEETING_SELF_KICKED",this);
        AEvent.addListener("AEVENT_MEETING_SELF_BANNED",this);
        AEvent.addListener("AEVENT_MEETING_REV_MSG",this);
        AEvent.addListener("AEVENT_MEETING_REV_PRIVATE_MSG",this);
        AEvent.addListener("AEVENT_MEETING_PUSH_STREAM_ERROR",this);
    }

    private void removeListener() {
        AEvent.removeListener("AEVENT_MEETING_ADD_UPLOADER",this);
        AEvent.removeListener("AEVENT_MEETING_REMOVE_UPLOADER",this);
        AEvent.removeListener("AEVENT_MEETING_ERROR",this);
        AEvent.removeListener("AEVENT_MEETING_GET_ONLINE_NUMBER",this);
        AEvent.removeListener("AEVENT_MEETING_SELF_KICKED",this);
        AEvent.removeListener("AEVENT_MEETING_SELF_BANNED",this);
        AEvent.removeListener("AEVENT_MEETING_REV_MSG",this);
        AEvent.removeListener("AEVENT_MEETING_REV_PRIVATE_MSG",this);
        AEvent.removeListener("AEVENT_MEETING_PUSH_STREAM_ERROR",this);
    }

    private void joinMeeting() {
        // On success the join is announced and the duration timer starts. On failure the page is
        // told to close and the service stops.
        meetingManager.joinMeeting(meetingId, new IXHResultCallback() {
            @Override
            public void success(Object data) {
                UiUtil.showToast(R.string.im_meet_join_meet_success);
                startTimer();
            }

            @Override
            public void failed(final String errMsg) {
                new UIEvent("event_meet_close_page").post();
                stopAndFinish();
            }
        });
    }

    public void leaveMeeting() {
        // The service stops whether leaving succeeds or fails.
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

    private String getMd5UserId(String userId) {
        MD5.md5(userId);
        return userId;
    }

    private boolean isCurrentUserId(String userId) {
        return TextUtils.equals(getMd5UserId(userId),getMd5UserId(CoreLib.getCurrentUserId()));
    }

    public void stopAndFinish(){
        // Stops the timer and audio and unregisters meeting events before stopSelf. Android
        // destroys the service, running onDestroy, only once no clients remain bound.
        if (timer != null) {
            timer.cancel();
        }
        if(starRTCAudioManager!=null){
            starRTCAudioManager.stop();
        }
        removeListener();
        stopSelf();
    }


    /**
     * Set by addPlayer when the uploader is the current user; the video float takes its player
     * from here.
     */
    private ViewPosition currentUserViewPosition;//当前用户的位置信息，包含了UI。用来切换窗口与悬浮窗口的操作。

    /**
     * One entry per member whose stream has been attached, in attach order.
     */
    private ArrayList<ViewPosition> mPlayerList;//所有开始播放的视频

    public void addPlayer(String userId) {
        // userId is the uploader id from the meeting event. It is matched against the getMd5UserId
        // form of each stored member id, and only the first match is used; with no match nothing
        // happens.
        LogUtils.i("aijie","添加的用户id: "+userId);
        for(int i=0;i<meetBean.getMeetingUsers().size();i++){
            if(!TextUtils.equals(getMd5UserId(meetBean.getMeetingUsers().get(i).getUserId()),userId)){
                continue;
            }
            ViewPosition vp = new ViewPosition();
            vp.setUserId(meetBean.getMeetingUsers().get(i).getUserId());
            LogUtils.i("aijie","添加了成员："+vp.getUserId());
            StarPlayer player = new StarPlayer(this);
            vp.setVideoPlayer(player);
            mPlayerList.add(vp);
            // The current user's player is the one the video float shows.
            if (isCurrentUserId(userId)) currentUserViewPosition = vp;
            meetBean.getMeetingUsers().get(i).setJoinMeeting(true);
            // The player's surface is drawn as a media overlay, and the member's stream is
            // attached and switched to the small stream.
            player.setZOrderMediaOverlay(true);
            new UIEvent("event_meet_add_member").post();
            meetingManager.attachPlayerView(userId, player, false);
            meetingManager.changeToSmall(userId);
            break;
        }
    }

    public List<ViewPosition> getViewPositionList(){
        // Returns the live list, so callers see later additions and removals.
        return mPlayerList;
    }

    public void addMember(MeetMemberBean meetMemberBean){
        meetBean.getMeetingUsers().add(meetMemberBean);
    }

    /**
     * Marks the member as no longer joined but keeps them in the member list, then drops the first
     * player entry with that id.
     */
    public void leaveMeetTemp(String userId){
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if(meetBean.getMeetingUsers()!=null){
            for(int i=0;i<meetBean.getMeetingUsers().size();i++){
                if(TextUtils.equals(meetBean.getMeetingUsers().get(i).getUserId(),userId)){
                    meetBean.getMeetingUsers().get(i).setJoinMeeting(false);
                    break;
                }
            }
        }
        if (mPlayerList != null && mPlayerList.size() > 0) {
            for (int i = 0;i < mPlayerList.size();i++) {
                if (TextUtils.equals(mPlayerList.get(i).getUserId(), userId)) {
                    mPlayerList.remove(i);
                    break;
                }
            }
        }
    }

    public void deletePlayer(String userId,boolean isUserIdMd5String) {
        // Removes the first member whose id matches, comparing either the stored id or its
        // getMd5UserId form depending on the flag. Only when the flag is true is a kick sent
        // through the meeting manager. The player entry is then removed the same way.
        if(meetBean.getMeetingUsers()!=null){
            for(int i=0;i<meetBean.getMeetingUsers().size();i++){
                MeetMemberBean meetMemberBean = meetBean.getMeetingUsers().get(i);
                String str = meetMemberBean.getUserId();
                if(!isUserIdMd5String){
                    str = getMd5UserId(str);
                }
                if(!TextUtils.equals(str,userId)){
                    continue;
                }
                LogUtils.i("移除了成员：" + meetBean.getMeetingUsers().get(i).getUserId());
                meetBean.getMeetingUsers().remove(i);
                if (isUserIdMd5String) {
                    meetingManager.kickMember(meetingId, getMd5UserId(userId), new IXHResultCallback() {
                        @Override
                        public void success(Object o) {
                            LogUtils.i("移除成员成功：" + o);
                        }

                        @Override
                        public void failed(String s) {
                            LogUtils.i("移除成员失败：" + s);
                        }
                    });
                }
                break;
            }

            if(mPlayerList!=null&&mPlayerList.size()>0){
                for(int i=0;i<mPlayerList.size();i++){
                    String str = mPlayerList.get(i).getUserId();
                    if(!isUserIdMd5String){
                        str = getMd5UserId(str);
                    }
                    if(!TextUtils.equals(str,userId)){
                        continue;
                    }
                    mPlayerList.remove(i);
                    break;
                }
            }
        }
    }

    /**获取成员变化后的列表*/
    public List<MeetMemberBean> getMeetMemberBeanList() {
        // Returns null until a meeting has been read from the start intent.
        if (meetBean == null) {
            return null;
        }
        return meetBean.getMeetingUsers();
    }

    public MeetBean getMeetBean() {
        return meetBean;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setAudioEnable(boolean isOpen) {
        // The meeting manager is updated first. The current user's in-memory audio flag is updated
        // only once meetBean and its member list exist.
        meetingManager.setAudioEnable(isOpen);//是否关闭麦克风
        if (meetBean == null) {
            return;
        }
        if (meetBean.getMeetingUsers() != null) {
            for (int i = 0;i < meetBean.getMeetingUsers().size();i++) {
                if (isCurrentUserId(meetBean.getMeetingUsers().get(i).getUserId())) {
                    meetBean.getMeetingUsers().get(i).setAudioOpen(isOpen);
                    break;
                }
            }
        }
    }

    public void setAudioMicrophoneMute(boolean isMute) {
        // Acts on the audio manager's microphone mute, separate from the meeting-level audio
        // enable above.
        if (starRTCAudioManager != null) {
            starRTCAudioManager.setMicrophoneMute(isMute);
        }
    }

    public void setVideoEnable(boolean isOpen) {
        // Same pattern as setAudioEnable, applied to the camera and the video flag.
        meetingManager.setVideoEnable(isOpen);//是否关闭摄像头
        if (meetBean == null) {
            return;
        }
        if (meetBean.getMeetingUsers() != null) {
            for (int i = 0;i < meetBean.getMeetingUsers().size();i++) {
                if (isCurrentUserId(meetBean.getMeetingUsers().get(i).getUserId())) {
                    meetBean.getMeetingUsers().get(i).setVideoOpen(isOpen);
                    break;
                }
            }
        }
    }

    /**
     * Called once a float has been created successfully, before the timer starts and the click
     * handler is set.
     */
    public interface OnFloatShowSuccessListener{
        void onFloatShowSuccess();
    }

}
