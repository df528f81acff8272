/*
 * Runs a one-to-one video call screen on an OpenVidu session, moving between the ringing-out,
 * incoming-invite and talking layouts as session events and taps arrive. Launch intents carry a
 * "voipcode" extra, which `initData` and `onNewIntent` dispatch on. Call state is shared through
 * static fields in `CmeIM` and `CoreLib`. A queue of other invites in `CmeIM.CmeVoipBeanHashMap`
 * is offered one at a time in an EasyFloat overlay tagged "voice1" plus a counter, and `onDestroy`
 * or `onResume` route the next one to a new screen. The call can also shrink into a small "video"
 * float, and the renderer views are moved between the float and the full-screen containers as the
 * state changes.
 */
package dorletec.com.immodule.meet.viducall;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.meet.sevice.MeetFloatService;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipHelper;
import dorletec.com.immodule.meet.viducall.manager.OpenViduVoipManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.webrtc.SurfaceViewRenderer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered under this ARouter path, which the invite routing in onDestroy and onResume reaches
 * through goVideoViduActivity. Layout choice, ringing and the float windows are handled here,
 * while signalling, session joining and the shared call fields (isCalling, isOnPhone, roomId,
 * voipcode) come from the base activity.
 */
@Route(path = "/IMModule/VideoViduActivity")
public class VideoOpenViduVoipActivity extends BaseOpenViduVoipActivity implements View.OnClickListener {

    ImageView iv_portrait;
    TextView tv_tip;
    TextView tv_username;
    /**
     * rl_receive_invite_control and rl_voice_contral are the two control groups that the show*
     * methods toggle between the incoming-invite state and the calling or talking state.
     */
    private RelativeLayout rl_receive_invite_control,rl_voice_contral;
    /**
     * Local renderer; while the call is still ringing it is the view moved into the small float
     * once the session has pre-joined, and z-ordered on top after a voipcode "7" restore.
     */
    private SurfaceViewRenderer openvidu_surface_self;
    /**
     * Holder that receives the float's view again when talking starts in small mode, or when the
     * float is tapped before the call is answered.
     */
    private FrameLayout openvidu_surface_fl;

    TextView tv_mute;
    TextView tv_cancel;
    TextView tv_switch_camera;
    TextView tv_guaduan,tv_jieting;
    private TextView tv_message;
    /**
     * Its base is an elapsedRealtime value; onDestroy saves that base as the talk time, and
     * showTalkingView restores it for voipcode "7" so the shown duration keeps counting.
     */
    protected Chronometer voiceTimer;
    private ImageView iv_video,sdf_portrait;
    private TextView tv_nickName;
    /**
     * Call type of the invite most recently taken from the queue; set in initData and onNewIntent.
     */
    private String istype;
    /**
     * Peer of the invite currently shown: first from the "key_friend_id" extra, then replaced by
     * the target of any queued invite pulled into the float.
     */
    private String mfriendId;


    /**
     * Container inside the "video" float; null until showVideoMeetFloat's creation callback binds
     * it, so the small-mode paths rely on CoreLib.mIsSmall only being true after that.
     */
    private ViewGroup ll_rootView;
    /**
     * Camera preview in the small float, shown only while the session has not pre-joined and torn
     * down once it does.
     */
    private JCameraView video_preview_cview;
    /**
     * Set by onChildPreJoin and cleared by stopAndFinish; decides whether the float and its tap
     * handler move a live renderer or only the camera preview.
     */
    private boolean hasPreJoin=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_openvidu_voiping;
    }

    @Override
    protected void initView() {
        // Views are bound only after super.initView, since that call presumably inflates the
        // layout and sets up the base class views that later show* calls also use.
        super.initView();
        voiceTimer = findViewById(R.id.timer);
        iv_portrait = findViewById(R.id.iv_portrait);
        tv_tip = findViewById(R.id.tv_tip);
        tv_username = findViewById(R.id.tv_username);
        rl_receive_invite_control = findViewById(R.id.rl_receive_invite_control);
        rl_voice_contral = findViewById(R.id.rl_voice_contral);
        openvidu_surface_self = findViewById(R.id.openvidu_surface_self);
        openvidu_surface_fl = findViewById(R.id.openvidu_surface_fl);
        // Marks the process-wide call flags for this screen; onRestart and onNewIntent re-assert
        // type_voice the same way.
        CmeIM.type_voice="2";
        CmeIM.isPhone=true;


        tv_guaduan = findViewById(R.id.tv_guaduan);
        tv_jieting = findViewById(R.id.tv_jieting);
        tv_mute = findViewById(R.id.tv_mute);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_switch_camera = findViewById(R.id.tv_switch_camera);

        // This view is the shrink-to-float button; onClick checks overlay permission before
        // calling showVideoMeetFloat.
        View imageView5 = findViewById(R.id.imageView3);
        imageView5.setOnClickListener(this);
        imageView5.setVisibility(View.VISIBLE);

        tv_mute.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_switch_camera.setOnClickListener(this);

        tv_guaduan.setOnClickListener(this);
        tv_jieting.setOnClickListener(this);
        // The initial label matches the unselected (unmuted) state that setMyAudioState toggles
        // from.
        tv_mute.setText("麦克风已开启");
    }

    @Override
    protected void initData() {
        // Reset so that onDestroy treats the screen as still live until a cancel, hang-up or
        // remote hang-up sets it again.
        isClickCancel=false;
        // A non-empty "zj" extra switches CoreLib.imporType to "1", which makes onReceiveHandUp go
        // through userLeave; it is set before super.initData runs.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("zj"))){
            CoreLib.imporType="1";
        }
        super.initData();

        //查询发过来的人的信息
        mfriendId = getIntent().getStringExtra("key_friend_id");

        // Logs the launch code together with the current and queued room state, which is the state
        // the branches below read.
        LogUtils.e("IMMessageService","-------Video---initData------------"+voipcode+"    "+CmeVoipHelper.getNowRomNum()+"   mfriendId:"+mfriendId+"  CmeIM.mroomNum："+CmeIM.mroomNum+"   CmeIM.mroomBean:"+CmeIM.mroomBean+"    CmeIM.nowBean:"+CmeIM.nowBean);

        // With a friend id and voipcode "7" the screen is being restored from the snapshot
        // onDestroy left in CmeIM.nowBean; all restore work runs in onNewIntent, and when the call
        // is in small mode nothing is done. The early return skips ringing, the service start and
        // queue handling.
        if (!TextUtils.isEmpty(mfriendId)&&TextUtils.equals(getIntent().getStringExtra("voipcode"),"7")){
            /*--切后台,在电话会议中,当前Service未销毁时--*/
            if (!CoreLib.mIsSmall){
                onNewIntent(getIntent());
            }
            return;
        }

        // Both branches ring, but only the incoming side starts the spoken tip and shows the
        // answer controls; the outgoing side shows a single cancel button.
        if (isCalling) {//属于呼出页面
            ringAndVibrate(this);
            tv_tip.setText(R.string.video_text_fixed_data);
            showCallingView();
        } else {//属于接听页面
            ringAndVibrate(this);
            startTip();
            tv_tip.setText(R.string.video_text_Speak_to_invite_call);
            showReceivePage();
        }

        // The voip service is started after the layout is chosen, whichever side this is.
        startVoipService();

        // Launch code "2" answers at once without waiting for a tap on tv_jieting.
        if (TextUtils.equals(voipcode,"2")){
            pickUp();
        }

        // Takes the head of the pending-invite queue into the float unless the code is "0": it is
        // removed from the queue, becomes CmeIM.mroomNum and mroomBean, and its sender's details
        // are fetched; onGetFriendInfo fills the float's labels when that asynchronous result
        // arrives.
        List<CmeVoipBean> cmeVoipBeanHashMap = CmeIM.CmeVoipBeanHashMap;
        if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0){
            CmeVoipBean cmeVoipBean = cmeVoipBeanHashMap.get(0);
            istype=cmeVoipBean.getIstype();
            if (!TextUtils.equals(voipcode,"0")){
                IFriendModuleService iFriendModuleService = (IFriendModuleService)RouteServiceManager.provide("/FriendModule/FriendModuleService");
                if (iFriendModuleService != null) {
                    iFriendModuleService.getFriendInfoFromNet(cmeVoipBean.getTargetId(), VideoOpenViduVoipActivity.this);
                }
                CmeIM.mroomNum=cmeVoipBean.getRoomNum();
                CmeIM.mroomBean=cmeVoipBean;
                CmeIM.CmeVoipBeanHashMap.remove(0);
                mfriendId= cmeVoipBean.getTargetId();
                showVoice_call();
            }
        }

    }

    /**
     * Incoming-invite layout: answer and reject controls and the caller's identity are visible,
     * while the video areas and in-call controls are hidden.
     */
    private void showReceivePage(){
        visible(rl_receive_invite_control,
                iv_portrait,
                tv_username,
                tv_tip);

        gone(targetContainer,
                localVideoView,
                rl_voice_contral);
    }

    /**
     * The caller keeps its own cancel button and gains mute and camera switch, while the callee
     * shows the whole rl_voice_contral group; both sides hide the invite controls and caller
     * identity.
     */
    public void showVoipingPage(){
        if (isCalling){
            visible(
                    targetContainer,
                    localVideoView,
                    tv_mute,
                    tv_switch_camera);

        }else {
            visible(
                    targetContainer,
                    localVideoView,
                    rl_voice_contral);
        }
        gone(rl_receive_invite_control,
                iv_portrait,
                tv_username,
                tv_tip);
    }

    /**
     * Audio mode is switched before the outgoing layout is shown, and tv_cancel is relabelled as
     * hang-up for the ringing-out state.
     */
    private void showCallingView(){
        switchAudioMode(true);
        visible(
                tv_cancel,
                iv_portrait,
                tv_username,
                tv_tip
        );
        tv_cancel.setText(getString(R.string.video_text_hang_up));
        gone(targetContainer,
                localVideoView,
                rl_receive_invite_control,
                tv_mute,
                tv_switch_camera);
    }

    @Override
    protected void onMyServiceConnect() {
        // No work beyond the base class.
        super.onMyServiceConnect();

    }

    /**
     * Called for the main peer and for the sender of any queued invite, so the same result can
     * feed both the main labels and the float labels.
     */
    @Override
    public void onGetFriendInfo(FriendList friendList) {
        super.onGetFriendInfo(friendList);
        if (friendList!=null){
            String memoName = friendList.getMemoName();
            String showName = friendList.getShowName();
            // The memo name wins over the show name when it is non-empty.
            String name = TextUtils.isEmpty(memoName)?showName:memoName;
            String avatar = friendList.getAvatar();

            // Before the call connects the peer's ring tone is stored as the receive-call sound,
            // with "c00" turned into an empty string, and ringing restarts after the preference is
            // written.
            if(!isOnPhone){
                if(TextUtils.equals("c00",friendList.getRingTone())){
                    friendList.setRingTone("");
                }
                SharedPreferencesUtil.getInstance().put("KEY_RECEIVE_CALL_SOUND", friendList.getRingTone());
                ringAndVibrate(this);
            }

            // The main name and portrait are filled only while the name label is still empty, so a
            // later result for a queued invite's sender does not overwrite the person on this
            // call.
            if (tv_username != null && TextUtils.isEmpty(tv_username.getText().toString())){
                tv_username.setText(name);

                if (!TextUtils.isEmpty(avatar)){
                    String imageUrl = BaseImageUtils.getImageUrl(avatar, 1);
                    Glide.with(this)
                            .load(imageUrl)
                            .transform(new CenterCrop(),new RoundedCorners(5))
                            .into(iv_portrait);
                }else {
                    // Without an avatar, the default portrait depends on CoreLib.isWuYing().
                    iv_portrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
                }
            }
            // Float labels are filled when the code is not "0" or invites are still queued;
            // tv_nickName, sdf_portrait and tv_message stay null until showVoicecall's float has
            // been created, hence the null checks.
            if (!TextUtils.equals(voipcode,"0")||CmeIM.CmeVoipBeanHashMap.size()>0){
                if (tv_nickName != null){
                    tv_nickName.setText(name);
                }
                if (!TextUtils.isEmpty(avatar) && sdf_portrait != null){
                    String imageUrl = BaseImageUtils.getImageUrl(avatar, 1);
                    Glide.with(this)
                            .load(imageUrl)
                            .transform(new CenterCrop(),new RoundedCorners(4))
                            .into(sdf_portrait);
                }
                if (tv_message != null && CmeIM.mroomBean != null){
                    // Type "2" gets the video icon and text and any other type the voice ones,
                    // matching the routing in onDestroy, where type "2" opens the video screen.
                    if (TextUtils.equals(CmeIM.mroomBean.getIstype(),"2")){
                        Glide.with(this).load(R.drawable.video_telephone).into(iv_video);
                        tv_message.setText("邀请你视频通话");
                    }else {
                        Glide.with(this).load(R.drawable.voice_call).into(iv_video);
                        tv_message.setText("邀请你语音通话");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The snapshot is rebuilt from scratch on each destroy; it stays null when there is no
        // current room or the room has been withdrawn.
        CmeIM.nowBean=null;
        // The snapshot keeps enough to rebuild the screen through voipcode "7": creator, room,
        // type, peer and, once talking, the chronometer base as the talk time.
        if (!TextUtils.isEmpty(CmeVoipHelper.getNowRomNum())&&!CmeIM.canelBeanHashMap.contains(CmeVoipHelper.getNowRomNum())){
            CmeVoipBean cmeVoipBean = new CmeVoipBean();
            cmeVoipBean.setCreatorId(this.creatorId);
            cmeVoipBean.setCreatorAvatar(this.creatorAvatar);
            cmeVoipBean.setRoomNum(this.roomId);
            cmeVoipBean.setIstype(this.voipType);
            cmeVoipBean.setTargetId(this.friendId);
            if (isOnPhone){
                cmeVoipBean.setTalkTime(String.valueOf(voiceTimer.getBase()));
            }
            CmeIM.nowBean=cmeVoipBean;
        }

        // A snapshot without a user cancel means the screen went away while the call is still
        // alive: small mode is closed and the call is ended only if the float was up, and
        // shouldLeave is cleared before super.onDestroy.
        if (CmeIM.nowBean != null){
            if (!isClickCancel){
                if (TextUtils.isEmpty(CmeIM.nowBean.getTargetId())){
                    CmeIM.nowBean.setTargetId(this.friendId);
                }
                CmeIM.nowBean.setOnPhone(isOnPhone);
                cancelRingAndVibrate();
                if (CoreLib.mIsSmall) {
                    EasyFloat.dismiss("video");
                    CoreLib.mIsSmall = false;
                    if (isOnPhone){//通话状态，挂断
                        hungUp();
                    }else {//呼叫状态，取消
                      cancel();
                    }
                }
                shouldLeave=false;
                EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
                super.onDestroy();
                return;
            }

            // Global call state is reset only if the room being destroyed is still the current
            // room, so a call that has already replaced it keeps its data.
            if (!TextUtils.isEmpty(CmeVoipHelper.getNowRomNum())&&!TextUtils.isEmpty(roomId)&&TextUtils.equals(roomId, CmeVoipHelper.getNowRomNum())){
                CmeIM.isPhone=false;
                CoreLib.isRunningType = "0";
                CmeIM.mfriendId="";
                viewToDisconnectedState();
                CmeVoipHelper.setNowRomNum("");
                CmeIM.mroomId="";

                cancelRingAndVibrate();
            }else {
                LogUtils.e("IMMessageService",FormatUtils.getDetailTime()+"  ------destory时roomId已改变-不再清空数据-----");
            }
            EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
            LogUtils.e("IMMessageService",FormatUtils.getDetailTime()+"  ----------onDestroy-----Disconnected-------");
            super.onDestroy();
        }else {
            if (voiceTimer != null){
                voiceTimer.stop();
            }
            super.onDestroy();
            if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null){
                if (!CmeIM.CmeVoipBeanHashMap.contains(CmeIM.mroomBean)){
                    CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                }
                CmeIM.mroomNum="";
                CmeIM.mroomBean=null;
            }

            List<CmeVoipBean> cmeVoipBeanHashMap = CmeIM.CmeVoipBeanHashMap;

            cancelRingAndVibrate();
            EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);

            if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0){
                CmeVoipBean cmeVoipBean = cmeVoipBeanHashMap.get(0);
                // CmeVoipCode -1 means no routing was requested; the cancel, hang-up and
                // float-accept paths set it to 0, 1 or 2, and that value is passed on as the new
                // screen's voipcode.
                if (CmeIM.CmeVoipCode != -1){

                    // The new screen is launched from the last entry of CoreLib.activityList
                    // rather than from this activity, which is already being destroyed.
                    Activity activity = CoreLib.activityList.get(CoreLib.activityList.size()-1);
                    if (TextUtils.equals(cmeVoipBean.getIstype(),"2")){
                        ARouterUtils.getIMARouter().goVideoViduActivity(activity,cmeVoipBean.getTargetId(),cmeVoipBean.getCreatorId(),cmeVoipBean.getCreatorAvatar(),cmeVoipBean.getRoomNum(),cmeVoipBean.getIstype(),false,CmeIM.CmeVoipCode+"");
                    }else {
                        ARouterUtils.getIMARouter().goVoiceViduActivity(activity,cmeVoipBean.getTargetId(),cmeVoipBean.getCreatorId(),cmeVoipBean.getCreatorAvatar(),cmeVoipBean.getRoomNum(),cmeVoipBean.getIstype(),false,CmeIM.CmeVoipCode+"");
                    }

                    // The routed invite is popped and the code reset so the same invite is not
                    // routed twice by onResume or a later destroy.
                    CmeIM.CmeVoipBeanHashMap.remove(0);
                    CmeIM.CmeVoipCode=-1;
                }
            }
        }
    }

    @Override
    protected void onVoipRev() {
        // Ignored for a voipcode "7" restore, which starts the talking view itself, and once
        // talking, so the timer and layout are not reset.
        if (TextUtils.equals(voipcode,"7")||isOnPhone)
            return;
        showTalkingView();
    }

    @Override
    public void userLeave(String participantId) {
        // Any participant leaving ends this side's session.
        this.leaveSession();
    }

    /**
     * Once the session has pre-joined, a small float that still shows the camera preview switches
     * to a live renderer: the local one while ringing, or the first child of the remote container
     * once talking.
     */
    @Override
    protected void onChildPreJoin() {

        LogUtils.d("IMMessageService","------------onPreJoin--------------"+CoreLib.mIsSmall);

        hasPreJoin=true;


        if (CoreLib.mIsSmall){
             if (video_preview_cview!=null){
                 video_preview_cview.setVisibility(View.GONE);
                 // The preview surface is torn down directly before its container is refilled with
                 // the renderer.
                 video_preview_cview.surfaceDestroyed(null);

                 ll_rootView.removeAllViews();
                 View view = openvidu_surface_self;
                 if (isOnPhone){
                     view= getViewContainer().getChildAt(0);
                 }
                 if (view!=null){
                     ViewGroup parent = (ViewGroup) view.getParent();
                     if (parent!=null){
                         // Android throws when a view that already has a parent is added again, so
                         // the view is first detached; this also empties the rest of that parent.
                         parent.removeAllViews();
                     }
                     ll_rootView.addView(view);

                     // Before the call is answered the local renderer is made visible in the float
                     // and non-clickable, so taps reach the float's own listener.
                     if (!isOnPhone){
                         visible(view);
                         view.setClickable(false);
                     }
                }
             }
        }

    }



    @Override
    protected void showTalkingView() {

        // Posted to the UI thread because it is reached from session event callbacks through
        // onVoipRev.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (memberNoticeDialog != null && memberNoticeDialog.isShowing()){
                    memberNoticeDialog.dismiss();
                    memberNoticeDialog=null;
                }
                // A visible timer whose base differs from the current elapsedRealtime is already
                // running, so a second call returns without restarting it.
                if (voiceTimer != null && voiceTimer.getVisibility() == View.VISIBLE){
                    if (voiceTimer.getBase() != SystemClock.elapsedRealtime()){
                        return;
                    }
                }
                visible(tv_mute,tv_switch_camera);

                closeTip();
                cancelRingAndVibrate();

                voiceTimer.setVisibility(View.VISIBLE);
                // For a voipcode "7" restore the saved base is reused: with a saved base of 100000
                // ms and elapsedRealtime at 160000 ms the first tick shows 60 seconds rather than
                // zero.
                if (CmeIM.nowBean != null && !TextUtils.isEmpty(CmeIM.nowBean.getTalkTime())&& TextUtils.equals(voipcode,"7")){
                    voiceTimer.setBase(Long.parseLong(CmeIM.nowBean.getTalkTime()));
                }else {
                    voiceTimer.setBase(SystemClock.elapsedRealtime());
                }
                voiceTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // Whole seconds since the base, formatted by TimeUtils for the label.
                        long time = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                        String hh = TimeUtils.getDurationInString(time);

                        voiceTimer.setText(hh);
                    }
                });
                voiceTimer.start();

                showVoipingPage();


                // In small mode the view held by the float goes back into openvidu_surface_fl and
                // becomes clickable again, and the float is then refilled with the remote video by
                // addRemoteCamera.
                if (CoreLib.mIsSmall){
                    View childAt = ll_rootView.getChildAt(0);
                    if (childAt!=null) {
                        ViewGroup parent = (ViewGroup) childAt.getParent();
                        if (parent!=null){
                            parent.removeAllViews();
                        }
                        openvidu_surface_fl.addView(childAt);
                        childAt.setClickable(true);
                    }
                    ll_rootView.removeAllViews();
                    addRemoteCamera();
                }
            }
        });
    }

    /**
     * Counts retries over the activity's lifetime; once it passes 4 no further retry is scheduled.
     */
    private int addCount=0;
    /**
     * Waits 500 ms on the main thread and moves the first child of the remote container into the
     * float; if it is not there yet it retries, giving at most five attempts about 2.5 s apart in
     * total from the first call.
     */
    private void  addRemoteCamera(){
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    View view = getViewContainer().getChildAt(0);
                    LogUtils.e("IMMessageService",addCount+"------------addRemoteCamera--------------"+view);
                    if (view!=null){
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent!=null){
                            parent.removeAllViews();
                        }
                        ll_rootView.addView(view);
                    }else {
                        if (++addCount<=4)
                        addRemoteCamera();
                    }
                });
    }



    @Override
    protected void onPickUpSuccess() {
        // During a voipcode "7" restore of a live call only the connecting hint is hidden; in
        // every other case the answered callee sees the in-call group with cancel visible while
        // mute and camera switch stay hidden until showTalkingView.
        if (TextUtils.equals(voipcode,"7")&&isOnPhone){
            isOnPhone=true;
            tv_hard_connect= findViewById(R.id.tv_hard_connect);
            tv_hard_connect.setVisibility(View.GONE);
        }else {
            rl_voice_contral.setVisibility(View.VISIBLE);
            rl_receive_invite_control.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_mute.setVisibility(View.GONE);
            tv_switch_camera.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onReceiveHandUp(String roomId, String participantId) {

        // With imporType "1" only the leaving participant is handled through userLeave; otherwise
        // the session is left and isClickCancel is set so onDestroy takes its cleanup path.
        if (TextUtils.equals(CoreLib.imporType,"1")){
          //如果是多人视频，走userLeave
            userLeave(participantId);
        }else {
            leaveSession();
            isClickCancel=true;
        }


        // The float is closed and the status label updated on the UI thread, since this callback
        // comes from the session side.
        if(CoreLib.mIsSmall){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EasyFloat.dismiss("video");
                    tv_hard_connect.setTextColor(getResources().getColor(R.color.bg_red_text));
                    tv_hard_connect.setText("通话结束");
                    tv_hard_connect.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.tv_mute)//静音
        {
            setMyAudioState();
        }
        else if (id==R.id.tv_cancel) //拒绝
        {
            // Taps within 300 ms of onResume are ignored, so a touch that lands while the screen
            // is coming back does not cancel the call.
            if (System.currentTimeMillis()-resumeTime<300){
                return;
            }

            List<CmeVoipBean> cmeVoipBeanHashMap = CmeIM.CmeVoipBeanHashMap;
            // With invites still queued, code 0 makes onDestroy or onResume route the next one
            // after this call ends.
            if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0) {
                CmeIM.CmeVoipCode=0;
            }
            if (isOnPhone){
                hungUp();
            }else {
                cancel();
            }
            // The waiting-invite float is closed only if invites are still queued.
            if (CmeIM.CmeVoipBeanHashMap.size()>0){
                EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
            }
            isClickCancel=true;

            // Clears the meeting state that CoreLib shares across screens, including the imporType
            // value that initData may have set.
            CoreLib.imporType=null;
            CoreLib.contentId=null;
            CoreLib.needRequest=true;
            CoreLib.platformMembers.clear();

            // Session leaving is tied to an empty queue; with invites queued the session is not
            // left from this handler.
            if (CmeIM.CmeVoipBeanHashMap==null||CmeIM.CmeVoipBeanHashMap.size()<1) {
                // 若已经在电话会议中，则还需要 leaveSession
                leaveSession();
            }
        }
        else if (id==R.id.tv_switch_camera)//切换摄像头
        {
            switchCamera();
        }
        else if (id==R.id.tv_guaduan) //挂断
        {
            // Code 1 is the hang-up variant of the routing request set on the cancel path.
            List<CmeVoipBean> cmeVoipBeanHashMap = CmeIM.CmeVoipBeanHashMap;
            if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0) {
                CmeIM.CmeVoipCode=1;
            }

            // The floated invite goes back to the queue head so it is routed next: with A floating
            // and queue [B], the queue becomes [A, B] and A is offered first with voipcode "1".
            if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null){
                CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                CmeIM.mroomNum="";
                CmeIM.mroomBean=null;
            }

            CoreLib.imporType=null;
            CoreLib.contentId=null;
            CoreLib.needRequest=true;
            CoreLib.platformMembers.clear();



            // Only cancel() is called here, whatever the isOnPhone state.
            cancel();

            if (CmeIM.CmeVoipBeanHashMap.size()>0){
                EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
            }
        }
        else if (id==R.id.tv_jieting) //接听
        {
            // Audio is switched before answering; without the needed permissions the voip service
            // is started again instead of answering.
            switchAudioMode(true);
            if(arePermissionGranted()){
                pickUp();
            }else{
                startVoipService();
            }
        }else if(id==R.id.imageView3){
            // On API 23 and later overlays need the user's grant; the dialog opens the system
            // overlay settings for this package, and the float is shown only when the grant is
            // already present.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M  && !Settings.canDrawOverlays(getActivity())) {
                CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启悬浮窗权限，可进行音视频通话小窗接听", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                });
            }else {
                showVideoMeetFloat(null);
            }
        }
    }



    @Override
    protected void onRestart() {
        // Logged as the activity returns from being stopped, before the type flag is re-asserted.
        LogUtils.e("-------Video----onRestart------");

        super.onRestart();
        CmeIM.type_voice="2";
    }

    @Override
    protected void beforeSetContentView() {
        // The flags are assigned rather than added, replacing any window flags set so far;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach what lies behind, which
        // matters once the window shrinks to 2x2 in small mode.
        getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        //如果是8.0，就不强制竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Window flags and orientation are set before the base class sets the content view.
        super.beforeSetContentView();
    }



    /**
     * Shrinks the call into a draggable "video" float at the end edge, 200 px from the top. On
     * creation the activity window shrinks to 2x2 with no dimming and the task moves to the back,
     * so the session keeps running behind the float. The float then shows either the live renderer
     * or the front camera preview, depending on hasPreJoin.
     */
    public void showVideoMeetFloat(MeetFloatService.OnFloatShowSuccessListener onFloatShowSuccessListener) {

        EasyFloat.with(this)
                .setLayout(R.layout.layout_video_float)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setGravity(Gravity.END, 0, 200)
                .setAnimator(new DefaultAnimator())
                .setTag("video")
                .registerCallbacks(new OnFloatCallbacks() {
                    //创建结果回调
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        LogUtils.i("aijie", "创建结果：" + isCreated);
                        if (!isCreated) {
                            return;
                        }
                        LogUtils.d("sunrh","------------showFloat--------------");
                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        // A 2x2 window stays attached without covering anything, instead of
                        // closing the activity and its session.
                        layoutParams.height = 2;
                        layoutParams.width = 2;
                        layoutParams.dimAmount = 0;
                        getWindow().setAttributes(layoutParams);
                        VideoOpenViduVoipActivity.this.moveTaskToBack(true);

                        if (onFloatShowSuccessListener != null) {
                            onFloatShowSuccessListener.onFloatShowSuccess();
                        }

                        if (view!=null){
                            // Set only once the float view exists, because the small-mode paths
                            // elsewhere use ll_rootView without a null check.
                            CoreLib.mIsSmall=true;

                            ll_rootView = ((ViewGroup) (view.findViewById(R.id.ll_rootView)));
                            video_preview_cview = view.findViewById(R.id.video_preview_cview);

                            // After pre-join the live renderer moves in, picked the same way as in
                            // onChildPreJoin; before it the float shows the front camera preview.
                            if (hasPreJoin){
                                ll_rootView.removeAllViews();
                                View v = openvidu_surface_self;
                                if (isOnPhone){
                                    v= getViewContainer().getChildAt(0);
                                }
                                if (v!=null){
                                    ViewGroup parent = (ViewGroup) v.getParent();
                                    if (parent!=null){
                                        parent.removeAllViews();
                                    }
                                    ll_rootView.addView(v);

                                    if (!isOnPhone){
                                        visible(v);
                                        v.setClickable(false);
                                    }
                                }
                            }else {
                                video_preview_cview.showFrontPreView();
                            }

                            //点击悬浮窗，恢复全屏页面
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the float undoes the shrink: position reset, full
                                    // size restored (-1 is MATCH_PARENT), small mode cleared, and
                                    // the float's view returned to the remote container if
                                    // talking, or hidden in openvidu_surface_fl if not.
                                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                                    layoutParams.x = 0;
                                    layoutParams.y = 0;
                                    getWindow().setAttributes(layoutParams);

                                    getWindow().setLayout(-1, -1);


                                    CoreLib.mIsSmall=false;
                                    LogUtils.d("sunrh","------------hideFloat--------------"+hasPreJoin);
                                    if (hasPreJoin){
                                        View view = ll_rootView.getChildAt(0);
                                        if (view!=null){
                                            ViewGroup parent = (ViewGroup) view.getParent();
                                            if (parent!=null){
                                                parent.removeAllViews();
                                            }
                                            if (isOnPhone){
                                                getViewContainer().addView(view);
                                            }else {//接听页面,预唤醒本地
                                                openvidu_surface_fl.addView(view);
                                                gone(view);
                                                view.setClickable(true);
                                            }
                                        }
                                    }else {
                                        video_preview_cview.setVisibility(View.GONE);
                                    }

                                    // Brings this screen forward again; the intent has no extras,
                                    // so if it arrives through onNewIntent voipcode becomes null
                                    // and no branch there runs.
                                    Intent intent = new Intent(VideoOpenViduVoipActivity.this,VideoOpenViduVoipActivity.class);
                                    startActivity(intent);

                                    EasyFloat.dismiss("video");
                                }
                            });
                        }

                    }

                    //显示回调
                    @Override
                    public void show(View view) {
                        LogUtil.i("aijie", "show");
                    }

                    //隐藏回调
                    @Override
                    public void hide(View view) {
                        LogUtil.i("aijie", "hide");
                    }

                    //消失回调
                    @Override
                    public void dismiss() {
                        LogUtil.i("aijie", "dismiss");
                    }

                    //触摸回调
                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {
                    }

                    //拖拽回调
                    @Override
                    public void drag(View view, MotionEvent motionEvent) {
                    }

                    //拖拽结束回调
                    @Override
                    public void dragEnd(View view) {
                    }


                }).show();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each delivery resets the cancel flag and overwrites mfriendId and voipcode from the new
        // intent before dispatching on the code.
        super.onNewIntent(intent);
        isClickCancel=false;
        CmeIM.type_voice="2";
        mfriendId = intent.getStringExtra("key_friend_id");
        voipcode =intent.getStringExtra("voipcode");
        if (!TextUtils.isEmpty(voipcode)){
            // A new invite arriving during the call: the sender's details are fetched and the
            // float is shown if an invite is waiting in CmeIM.mroomNum, both only when the
            // friend-module service is found.
            if (TextUtils.equals(voipcode,"1")){//电话中，再打来的视频会议
                //有语音会议进来,
                    istype=voipType;
                    // The lookup goes through the router each time; a null provider skips both the
                    // fetch and the float.
                    IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                    if (iFriendModuleService != null) {
                        iFriendModuleService.getFriendInfoFromNet(mfriendId, VideoOpenViduVoipActivity.this);
                        if (!TextUtils.isEmpty(CmeIM.mroomNum)){
                            showVoice_call();
                        }
                    }
            }else if (TextUtils.equals(voipcode,"3")){
                //语音挂断后，有语音电话通知
                //循环删除数组对应撤回的Id
                List<CmeVoipBean> cmeVoipBeanHashMap = CmeIM.CmeVoipBeanHashMap;
                // Invites whose room appears in CmeIM.canelBeanHashMap have been withdrawn, so
                // they are collected first and removed in one removeAll to avoid changing the list
                // while iterating it.
                if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0) {
                    List<CmeVoipBean> removeList = new ArrayList<>();
                    for (CmeVoipBean cvb : cmeVoipBeanHashMap) {
                        if (CmeIM.canelBeanHashMap.contains(cvb.getRoomNum())) {
                            removeList.add(cvb);
                        }
                    }
                    if (removeList.size() > 0) {
                        cmeVoipBeanHashMap.removeAll(removeList);
                    }
                }

                // The next remaining invite becomes the one shown in the float; with none left the
                // float state is cleared and the float dismissed.
                if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0){
                    CmeVoipBean cmeVoipBean = cmeVoipBeanHashMap.get(0);
                    istype=cmeVoipBean.getIstype();
                    IFriendModuleService iFriendModuleService = (IFriendModuleService)RouteServiceManager.provide("/FriendModule/FriendModuleService");
                    if (iFriendModuleService != null) {
                        iFriendModuleService.getFriendInfoFromNet(cmeVoipBean.getTargetId(), VideoOpenViduVoipActivity.this);
                        CmeIM.mroomNum=cmeVoipBean.getRoomNum();
                        CmeIM.mroomBean=cmeVoipBean;
                        mfriendId=cmeVoipBean.getTargetId();
                        showVoice_call();
                    }
                }else {
                    CmeIM.mroomNum="";
                    CmeIM.mroomBean=null;
                    EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
                }
            }else if (TextUtils.equals(voipcode,"4")){
                // Answers only if not already talking.
                if (!isOnPhone){
                    pickUp();
                }
            }else if (TextUtils.equals(voipcode,"5")){
                // Ends the call by hanging up when talking and cancelling when still ringing.
                if (isOnPhone){
                    hungUp();
                }else {
                    cancel();
                }
            }else if (TextUtils.equals(voipcode,"6")){
                // Same steps as tapping the float's accept icon: code 2, the floated invite pushed
                // back to the queue head, then this call ended, so the invite opens on a fresh
                // screen.
                EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
                cancelRingAndVibrate();
                CmeIM.CmeVoipCode=2;
                if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null){
                    CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                    CmeIM.mroomNum="";
                    CmeIM.mroomBean=null;
                }
                if (isOnPhone){
                    hungUp();
                }else {
                    cancel();
                }
            }else if (TextUtils.equals(voipcode,"7")){
                // Restore from the snapshot onDestroy saved; it is skipped when already talking or
                // when the room id in getIntent() is not the current room.
                String intentRoomId = getIntent().getStringExtra("key_room_id");
                if (isOnPhone||!TextUtils.equals(intentRoomId,CmeVoipHelper.getNowRomNum()))
                    return;
                //判断有没有语音电话进入
                if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null){
                    showVoice_call();
                }

                IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                if (iFriendModuleService != null) {
                    if (!TextUtils.isEmpty(mfriendId)){
                        iFriendModuleService.getFriendInfoFromNet(mfriendId, VideoOpenViduVoipActivity.this);
                    }
                    // CmeIM.nowBean must be non-null here; creator, room and talk state are copied
                    // from it and the current room is reset to it.
                    creatorId= CmeIM.nowBean.getCreatorId();
                    creatorAvatar=CmeIM.nowBean.getCreatorAvatar();
                    roomId=CmeIM.nowBean.getRoomNum();
                    CmeVoipHelper.setNowRomNum(roomId);
                    mPresenter.setChatTo(mfriendId);
                    isOnPhone=CmeIM.nowBean.isOnPhone();

                    // A call that was live is rejoined directly, and showTalkingView then reuses
                    // the saved timer base because voipcode is "7".
                    if (isOnPhone){
                        startVoipService();
                        switchAudioMode(true);
                        pickUp();
                        showTalkingView();
                    }else {
                        // isCalling is recomputed by comparing the saved creator with the current
                        // user, since the snapshot stores no direction.
                        isCalling = TextUtils.equals(creatorId, CoreLib.getCurrentUserId());
                        if (isCalling) {//属于呼出页面
                            ringAndVibrate(this);
                            tv_tip.setText(R.string.video_text_fixed_data);
                            showCallingView();
                        } else {//属于接听页面
                            ringAndVibrate(this);
                            startTip();
                            tv_tip.setText(R.string.video_text_Speak_to_invite_call);
                            showReceivePage();
                        }
                        // Views are looked up again and their visibility set on the UI thread: the
                        // caller gets the in-call group with only cancel visible, the callee gets
                        // the answer controls.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_cancel = findViewById(R.id.tv_cancel);
                                rl_receive_invite_control = findViewById(R.id.rl_receive_invite_control);
                                rl_voice_contral = findViewById(R.id.rl_voice_contral);
                                tv_mute = findViewById(R.id.tv_mute);
                                tv_switch_camera = findViewById(R.id.tv_switch_camera);

                                if (isCalling){
                                    rl_voice_contral.setVisibility(View.VISIBLE);
                                    rl_receive_invite_control.setVisibility(View.GONE);

                                    tv_cancel.setVisibility(View.VISIBLE);
                                    tv_mute.setVisibility(View.GONE);
                                    tv_switch_camera.setVisibility(View.GONE);
                                }else {
                                    rl_voice_contral.setVisibility(View.GONE);
                                    rl_receive_invite_control.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        startVoipService();
                    }
                    // Keeps the local renderer drawn above the remote one.
                    openvidu_surface_self.setZOrderOnTop(true);
                    // The snapshot is consumed so a later restore cannot reuse it.
                    CmeIM.isPhone=false;
                    CmeIM.nowBean = null;
                }
            }else if (TextUtils.equals("2",voipcode)){
                // Answers at once, as initData does for the same code.
                pickUp();
            }

        }
    }

    public void showVoice_call() {
        // Same overlay permission gate as the shrink button, but the settings screen is started
        // with request code 1003 so onActivityResult can show the float once the grant is given.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M  && !Settings.canDrawOverlays(getActivity())) {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启悬浮窗权限，可进行音视频通话接听等待", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent,1003);
                }
            });
        }else{
           showVoicecall();
         }
    }

    /**
     * Each call retires the current "voice1" float and creates one under a new tag: with
     * easyfloatcode at 3, "voice13" is dismissed and "voice14" created, and every other dismiss
     * uses the current counter, so they reach the newest float.
     */
    public void showVoicecall(){

        EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
        EasyFloat.removeFilters("voice1"+CmeIM.easyfloatcode);
        CmeIM.easyfloatcode++;

        EasyFloat.with(this)
                .setLayout(R.layout.layout_voice_call_float)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.DEFAULT)
                .setDragEnable(true)
                .setAnimator(null)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setMatchParent(true,false)
                .setTag("voice1"+CmeIM.easyfloatcode)
                .registerCallbacks(new OnFloatCallbacks() {
                    //创建结果回调
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        // Without a created float only a toast is shown, and the float's fields
                        // remain as they were, so onGetFriendInfo skips them while they are null.
                        if (!isCreated) {
                            UiUtil.showToast("请开启悬浮窗权限");
                            return;
                        }
                        // These views are stored in fields so onGetFriendInfo can fill them when
                        // the asynchronous friend lookup returns.
                        sdf_portrait = view.findViewById(R.id.sdf_portrait);
                        tv_message = view.findViewById(R.id.tv_message);
                        tv_nickName = view.findViewById(R.id.tv_nickName);
                        iv_video = view.findViewById(R.id.iv_telephone);

                        // The icon accepts the floated invite by ending this call and asking, with
                        // code 2, for the invite to be routed to its own screen.
                        iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
                                cancelRingAndVibrate();
                                CmeIM.CmeVoipCode=2;
                                if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null){
                                    CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                                    CmeIM.mroomNum="";
                                    CmeIM.mroomBean=null;
                                }

                                CoreLib.imporType=null;
                                CoreLib.contentId=null;
                                CoreLib.needRequest=true;
                                CoreLib.platformMembers.clear();

                                if (isOnPhone){
                                    hungUp();
                                }else {
                                    cancel();
                                }
                            }
                        });


                        // Declining the floated invite only closes the float, stops the ringing
                        // and calls the base class's cancelvoice, and this call goes on.
                        view.findViewById(R.id.ring_off).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.dismiss("voice1" + CmeIM.easyfloatcode);
                               cancelRingAndVibrate();
                              cancelvoice();
                            }
                        });
                    }

                    //显示回调
                    @Override
                    public void show(View view) {
                        LogUtil.i( "show");
                    }

                    //隐藏回调
                    @Override
                    public void hide(View view) {
                        LogUtil.i( "hide");
                    }

                    //消失回调
                    @Override
                    public void dismiss() {
                        LogUtil.i("dismiss");
                    }

                    //触摸回调
                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {
                    }

                    //拖拽回调
                    @Override
                    public void drag(View view, MotionEvent motionEvent) {
                    }

                    //拖拽结束回调
                    @Override
                    public void dragEnd(View view) {
                    }


                }).show();
    }

    @Override
    protected void stopAndFinish() {
        // The float is dismissed on the UI thread, while the small-mode flag is cleared at once so
        // later small-mode checks skip it.
        if (CoreLib.mIsSmall){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EasyFloat.dismiss("video");
                }
            });
            CoreLib.mIsSmall=false;
        }
        // Reset so a later float starts from the camera preview again.
        hasPreJoin=false;
        super.stopAndFinish();
    }

    private void switchCamera(){
        // The selected state flips with each press and switchVideoCamera does the actual switch.
        tv_switch_camera.setSelected(!tv_switch_camera.isSelected());
        switchVideoCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the overlay settings: if still denied the prompt repeats with the same
        // request code; once granted the sender's details are fetched and the float shown if an
        // invite is waiting.
        if (requestCode == 1003) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getActivity())) {
                    CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启悬浮窗权限，可进行音视频通话接听等待", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent,1003);
                        }
                    });
                } else {
                    IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                    if (iFriendModuleService != null) {
                        //接口 回调获取好友信息
                        iFriendModuleService.getFriendInfoFromNet(mfriendId, VideoOpenViduVoipActivity.this);
                        if (!TextUtils.isEmpty(CmeIM.mroomNum)){
                           showVoicecall();
                            LogUtils.e("IMMessageService","当前顶部辐条2："+mfriendId+"   roomNum:"+CmeIM.mroomNum);
                        }
                    }
                }
            }

        }

    }



    /**
     * 设置我的音频状态
     */
    protected void setMyAudioState(){
        // Selected means muted: the label switches to the microphone-off text and setAudioEnable
        // receives the opposite of the selected state.
        this.tv_mute.setSelected(!this.tv_mute.isSelected());
        if(this.tv_mute.isSelected()){
            this.tv_mute.setText("麦克风已关闭");
        }else{
            this.tv_mute.setText("麦克风已开启");
        }
        this.setAudioEnable(!this.tv_mute.isSelected());

    }

    /**
     * Time of the last onResume, which the cancel button compares against.
     */
    private long resumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded before the queue checks so the 300 ms guard in onClick starts from this resume.
        resumeTime=System.currentTimeMillis();

        // If the invite waiting in the float was withdrawn, the float goes, every withdrawn room
        // is purged from the queue, and the next queued invite is routed on. Otherwise the head of
        // the queue is taken into the float, unless a "voice1" float is already up.
        if (CmeIM.canelBeanHashMap!=null&&!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.canelBeanHashMap.contains(CmeIM.mroomNum)){
            // The withdrawn invite's float is closed before the queue is purged, using the same
            // removal as onNewIntent's code "3".
            EasyFloat.dismiss("voice1"+CmeIM.easyfloatcode);
            List<CmeVoipBean> cmeVoipBeanHashMap = CmeIM.CmeVoipBeanHashMap;

            if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0) {
                List<CmeVoipBean> removeList=new ArrayList<>();
                for (CmeVoipBean cvb : cmeVoipBeanHashMap) {
                    if (CmeIM.canelBeanHashMap.contains(cvb.getRoomNum())) {
                        removeList.add(cvb);
                    }
                }
                if (removeList.size() > 0) {
                    cmeVoipBeanHashMap.removeAll(removeList);
                }
            }

            if (cmeVoipBeanHashMap != null && cmeVoipBeanHashMap.size() > 0){
                CmeVoipBean cmeVoipBean =cmeVoipBeanHashMap.get(0);
                // Routing happens only when an earlier action set CmeVoipCode; the routed invite
                // is then popped and the code reset to -1.
                if (CmeIM.CmeVoipCode != -1){

                    Activity activity = CoreLib.activityList.get(CoreLib.activityList.size()-1);
                    if (TextUtils.equals(cmeVoipBean.getIstype(),"2")){
                        ARouterUtils.getIMARouter().goVideoViduActivity(activity,cmeVoipBean.getTargetId(),cmeVoipBean.getCreatorId(),cmeVoipBean.getCreatorAvatar(),cmeVoipBean.getRoomNum(),cmeVoipBean.getIstype(),false,CmeIM.CmeVoipCode+"");
                    }else {
                        ARouterUtils.getIMARouter().goVoiceViduActivity(activity,cmeVoipBean.getTargetId(),cmeVoipBean.getCreatorId(),cmeVoipBean.getCreatorAvatar(),cmeVoipBean.getRoomNum(),cmeVoipBean.getIstype(),false,CmeIM.CmeVoipCode+"");
                    }

                    CmeIM.CmeVoipBeanHashMap.remove(0);
                    CmeIM.CmeVoipCode=-1;
                }
            }
        }else {
            if (CmeIM.CmeVoipBeanHashMap!=null){
                if ( CmeIM.CmeVoipBeanHashMap.size() > 0){
                    // The head is taken only if no "voice1" float is already up, so an invite
                    // already on show is not replaced.
                    if (!EasyFloat.isShow("voice1"+CmeIM.easyfloatcode)){
                        CmeVoipBean cmeVoipBean = CmeIM.CmeVoipBeanHashMap.get(0);
                        CmeIM.CmeVoipBeanHashMap.remove(0);
                        CmeIM.mroomNum = cmeVoipBean.getRoomNum();
                        CmeIM.mroomBean=cmeVoipBean;
                        mfriendId=cmeVoipBean.getTargetId();
                        showVoice_call();
                    }
                }
            }
        }
    }
    /**
     * Priority 1 makes EventBus deliver UI events to this subscriber ahead of lower-priority ones
     * on the same thread mode.
     */
    @Subscribe(priority = 1)
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch(uiEvent.getEvent()){
            case "event_net_change":
                // A missing "net" value counts as online.
                boolean net = uiEvent.getBundle().getBoolean("net", true);
                // If the name is still blank once the network returns, the friend lookup that may
                // have failed offline is repeated.
                if (net && tv_username != null && TextUtils.isEmpty(tv_username.getText().toString())){
                    IFriendModuleService iFriendModuleService = (IFriendModuleService)RouteServiceManager.provide("/FriendModule/FriendModuleService");
                    if (iFriendModuleService != null) {
                        //接口 回调获取好友信息
                        iFriendModuleService.getFriendInfoFromNet(friendId, VideoOpenViduVoipActivity.this);
                    }
                }

                // 检查房间状态
                if (net)
                    judgeRoomStatus(roomId);

                // Reconnects only when the wrapper still reports a connection but the underlying
                // websocket is closed: the old executor is shut down, the local participant's
                // sent-connected flag is cleared, and execute() opens a new socket.
                if (net && OpenViduVoipManager.getInstance().getSession() != null && OpenViduVoipManager.getInstance().getSession().getWebSocket() != null && OpenViduVoipManager.getInstance().getSession().getWebSocket().isConnected() && !OpenViduVoipManager.getInstance().getSession().getWebSocket().getWebsocket().isOpen()) {
                    if (OpenViduVoipManager.getInstance().getSession().getWebSocket().getExecutor() != null){
                        OpenViduVoipManager.getInstance().getSession().getWebSocket().getExecutor().shutdownNow();
                    }
                    // 设置SendConnected状态,否则连接失败
                    OpenViduVoipManager.getInstance().getSession().getLocalParticipant().setSendConnected(false);

                    OpenViduVoipManager.getInstance().getSession().getWebSocket().execute();
                    LogUtils.e("CustomWebSocketListener", "-----网络重连---再次链接webrtc----");
                }
                break;

            // On logout the other side is told the call ended, with the timer text as duration if
            // talking or as a cancel if still ringing, and then the session is left.
            case "event_exit_account":
                if (isOnPhone){
                    CmeVoipHelper.sendHangup(this.mPresenter,this.creatorId,this.creatorAvatar,this.roomId,voiceTimer.getText().toString(),isVideo());
                }else {
                    CmeVoipHelper.sendCancel(this.mPresenter, this.creatorId, this.creatorAvatar, this.roomId, isVideo());
                }
                this.leaveSession();
                break;
            case "EVENT_WEBRTC_CONNECTED":

                // The caller sends the invite only after WebRTC is connected, so the callee is
                // invited into a room that already exists.
                if (isCalling) {
                    CmeVoipHelper.sendCall(this.mPresenter,this.creatorId,this.creatorAvatar,this.roomId,isVideo());
                }
                break;
            case "EVENT_WEBRTC_STREAM":
                // The callee sends its connect message when the stream arrives; onVoipRev runs
                // before isOnPhone is set, because it returns early once isOnPhone is true.
                if (!isCalling) {
                    CmeVoipHelper.sendConnect(this.mPresenter, this.creatorId, this.creatorAvatar, this.roomId, isVideo());
                }
                onVoipRev();
                isOnPhone=true;
                break;
        }
    }

    @Override
    public Activity getActivity() {
        // This activity is the context used for the overlay checks and the settings intent.
        return this;
    }

    /**
     * Joins need no handling on this screen.
     */
    @Override
    public void userJoin(String participantId) {
    }

    /**
     * Transfers need no handling on this screen.
     */
    @Override
    public void userTransfer(String participantId) {

    }

}
