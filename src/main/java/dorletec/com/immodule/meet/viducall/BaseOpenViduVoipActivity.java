/*
 * Runs a one-to-one OpenVidu voice or video call screen. Call parameters come from the launching
 * intent, and a listener is registered on the OpenViduVoipManager singleton. Dialing or picking up
 * goes through a permission check, then an RTC-info request that stores ICE server settings in
 * CoreLib, and finally createAndJoinRoom for the caller or joinRoom for the callee. Signalling
 * events are forwarded to abstract hooks that subclasses implement, and several of them end in
 * leaveSession. leaveSession acts only when this activity's roomId matches CmeVoipHelper's current
 * room number; it then resets shared static state in CmeIM and CoreLib, stops timers, ring and
 * vibration, and finishes the activity.
 */
package dorletec.com.immodule.meet.viducall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipHelper;
import dorletec.com.immodule.meet.viducall.manager.OpenViduVoipListener;
import dorletec.com.immodule.meet.viducall.manager.OpenViduVoipManager;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.RtcInfoBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.TipHelper;
import com.dorletec.webrtc.openvidu.activities.ISessionActivity;
import com.dorletec.webrtc.openvidu.fragments.PermissionsDialogFragment;
import com.dorletec.webrtc.openvidu.openvidu.RemoteParticipant;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;

import rx.functions.Action1;

/**
 * Implements ISessionActivity so the OpenVidu layer can fetch the container and renderers and hand
 * over remote streams. Implements IFriendInfoProvider so the friend lookup started in initData can
 * call back into this activity.
 */
public abstract class BaseOpenViduVoipActivity extends CommonBaseActivity implements IFriendModuleService.IFriendInfoProvider, ISessionActivity {
    /**
     * True on the calling side, read from KEY_IS_CALLING in initData. It selects createAndJoinRoom
     * over joinRoom and the bundled ring tone over the system ringtone. It also makes
     * onMyServiceConnect dial at once.
     */
    protected boolean isCalling = false;
    /**
     * Set once receiveConnect or viewToConnectedState reports the connection. While true, the
     * member timer offers no transfer and judgeRoomStatus reacts only to records of type "3" or
     * "4".
     */
    protected boolean isOnPhone = false;
    /**
     * Intent extra keys read by initData and onNewIntent.
     */
    public static final String KEY_FRIEND_ID = "key_friend_id";
    public static final String KEY_VOIP_TYPE = "key_openvidu_type";
    public static final String KEY_ROOM_ID = "key_room_id";
    public static final String KEY_CREATOR_ID = "key_creator_id";
    public static final String KEY_CREATOR_AVATAR = "key_creator_avatar";
    public static final String KEY_IS_CALLING = "key_is_calling";
    public static final String KEY_VOIPCODE = "voipcode";

    protected ChatFragmentPresenter mPresenter;

    /**
     * Filled from the intent extras in initData. voipType "2" marks a video call (see isVideo).
     * roomId must equal CmeVoipHelper's current room number for leaveSession to tear anything
     * down.
     */
    protected String roomId, creatorId, creatorAvatar, voipType, friendId, voipcode;
    protected FrameLayout targetContainer;
    protected Chronometer timer;//计时器
    protected SurfaceViewRenderer localVideoView;
    protected SurfaceViewRenderer remoteSurfaceView;
    protected TextView tv_hard_connect;
    /**
     * The no-answer timer built by startTime. It is cancelled when the call connects and nulled in
     * stopAndFinish.
     */
    protected CountDownTimer countDownTimer;
    private Vibrator vibrator;
    private MediaPlayer mMediaPlayer;

    private float mLastTx = 0, mLastTy = 0, moveY, moveX;
    private boolean isSingleClick = false;
    /**
     * Set to true after a refusal has triggered leaveSession; being protected, subclasses can read
     * it.
     */
    protected boolean isClickCancel = false;


    /**
     * Participants keyed by user id. addSelf inserts the current user, and leaveSession's
     * completion clears the map. With more than one entry, hungUp and cancel message every other
     * member, and judgeRoomStatus skips its check for imporType "1".
     */
    protected ConcurrentHashMap<String, FriendList> membersMap = new ConcurrentHashMap<>();

    /**
     * Called from receiveConnect and viewToConnectedState after the no-answer timer has been
     * cancelled and the connecting hint hidden.
     */
    protected abstract void onVoipRev();//连接成功

    /**
     * Called from onJoined only on the callee side, right after the connecting hint is shown.
     */
    protected abstract void onPickUpSuccess();//接听成功

    protected abstract void showTalkingView();//挂断，取消统一处理
    // 被叫 接受到非接听的其他事件  （对方挂断 对方拒绝  多媒体断开）
    protected abstract void onReceiveHandUp(String roomNum, String message_kind);

    /**
     * Invoked from the manager listener's onPreJoin callback before the room is joined.
     */
    protected abstract void onChildPreJoin();

    //对方正忙
    public void onTargetBusy() {
    }

    /**
     * "2" is the only video value; any other voipType, including null, counts as voice. joinRtc
     * hands the negation of this to the manager.
     */
    protected boolean isVideo() {
        return TextUtils.equals(voipType, "2");
    }

    /**
     * Reached from startVoipService only after the permissions it checks are granted.
     */
    private void initVoip() {

        onMyServiceConnect();
    }

    @Override
    public String getFriendId() {
        return friendId;
    }

    /**
     * Only the caller dials automatically; the callee waits for pickUp.
     */
    protected void onMyServiceConnect() {
        if (isCalling) {
            call();
        }
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Keeps the screen on for the whole call. requestWindowFeature must run before a content
        // view is set, which this hook's place in the lifecycle provides.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registering the listener before initData means signalling events that arrive while the
        // activity is still setting up are already routed to this activity.
        setOpenManagerListener();//当前页面的断开连接监听回调
    }

    @Override
    protected void initView() {
        // The layout must contain these ids. A missing openvidu_surface_self leaves localVideoView
        // null, and the setOnClickListener call below would then throw.
        timer = findViewById(R.id.timer);
        localVideoView = findViewById(R.id.openvidu_surface_self);
        remoteSurfaceView = findViewById(R.id.remoteSurfaceView);
        /**
         * 本地图像监听点击事件，切换本地与远端画面
         */
        localVideoView.setOnClickListener(view -> OpenViduVoipManager.getInstance().switchLocalRemoteCamera());
        targetContainer = findViewById(R.id.openvidu_target_container);
        tv_hard_connect = findViewById(R.id.tv_hard_connect);
    }

    /**
     * isHangup and isCancel record which user action ended the call. isPickup stops a second tap
     * from re-entering pickUp, and it is cleared when the RTC-info request fails so the user can
     * retry.
     */
    boolean isHangup = false, isCancel = false, isPickup = false;

    @Override
    protected void initData() {
        super.initData();
        // Missing extras come back as null strings and isCalling defaults to false, so a bare
        // intent behaves as the callee side.
        friendId = getIntent().getStringExtra(KEY_FRIEND_ID);
        roomId = getIntent().getStringExtra(KEY_ROOM_ID);
        creatorId = getIntent().getStringExtra(KEY_CREATOR_ID);
        creatorAvatar = getIntent().getStringExtra(KEY_CREATOR_AVATAR);
        voipType = getIntent().getStringExtra(KEY_VOIP_TYPE);
        voipcode = getIntent().getStringExtra(KEY_VOIPCODE);
        isCalling = getIntent().getBooleanExtra(KEY_IS_CALLING, false);
        // The presenter's chat target starts as friendId. hungUp and cancel may redirect it with
        // setChatTo before sending.
        mPresenter = new ChatFragmentPresenter(false,friendId);
        // The shared room number is claimed here only when a friend id is present. Without one,
        // leaveSession's roomId comparison depends on what onNewIntent or other code set.
        if (!TextUtils.isEmpty(friendId)) {
            CmeIM.mfriendId = friendId;
            CmeIM.mroomId = roomId;
            CmeVoipHelper.setNowRomNum(roomId);
        }
        // CoreLib.isRunningType holds the current call type, and leaveSession's completion resets
        // it to "0". hungUp, cancel and leaveSession treat "0" together with an empty room number
        // as "no call running".
        CoreLib.isRunningType = voipType;
        // The friend service is resolved by route path and may be null. Its result comes back
        // through onGetFriendInfo.
        IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        if (iFriendModuleService != null) {
            iFriendModuleService.getFriendInfoFromNet(friendId, this);
        }
    }

    protected void setOpenManagerListener() {
        // All manager events arrive through this one anonymous listener. receiveBusy,
        // receiveRefused and receiveError each end in onTargetBusy plus leaveSession;
        // receiveHangup only forwards to the subclass.
        OpenViduVoipManager.getInstance().setOpenViduVoipListener(new OpenViduVoipListener() {
            @Override
            public void onPreJoin() {
                BaseOpenViduVoipActivity.this.onChildPreJoin();
            }

            @Override
            public void onJoined() {
                LogUtils.e("===onJoined=========sendCall======" + roomId + "--" + creatorId);
                // The caller shows the connecting hint directly. The callee posts it to the UI
                // thread and reports onPickUpSuccess. receiveConnect hides the hint again.
                if (isCalling) {
                    tv_hard_connect.setVisibility(View.VISIBLE);
                } else {
                    runOnUiThread(() -> tv_hard_connect.setVisibility(View.VISIBLE));
                    onPickUpSuccess();
                }
            }

            @Override
            public void onConnectError(String msg) {
                UiUtil.showToast(msg);
            }

            @Override
            public void receiveBusy() {
                showError("对方线路忙");
                onTargetBusy();
                leaveSession();
            }

            @Override
            public void receiveRefused(boolean isComplete) {
                // For imporType "1" or "2", an open transfer dialog swallows the refusal entirely
                // so the user can still choose. Otherwise the transfer fields in CoreLib are reset
                // and needRequest is turned back on before leaving.
                if(TextUtils.equals("1",CoreLib.imporType) || TextUtils.equals("2",CoreLib.imporType)){
                    if (memberNoticeDialog != null && memberNoticeDialog.isShowing()) {
                        return;
                    }else{
                        CoreLib.imporType = null;
                        CoreLib.contentId = null;
                        CoreLib.imporPfId = null;
                        CoreLib.needRequest = true;
                        CoreLib.platformMembers.clear();
                    }
                }
                // CmeIM.equipment picks the message: 1 shows the answered-elsewhere text and 2
                // shows nothing. Any other value shows the cancelled text, and only when
                // isComplete is true.
                if (CmeIM.equipment == 1) {
                    showError("已在其他设备接听");
                } else if (CmeIM.equipment == 2) {

                } else if (isComplete) {
                    showError("对方已取消");
                }
                // Both branches reset equipment to 0 and then run onTargetBusy, leaveSession and
                // isClickCancel in the same order. In the equipment-1 branch this happens later,
                // from a Handler created on the UI thread.
                if (CmeIM.equipment == 1) {
                    //已在其他设备接听时延迟一秒再离开
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    CmeIM.equipment = 0;
                                    onTargetBusy();
                                    leaveSession();
                                    isClickCancel = true;
                                }
                            }, 1000);
                        }
                    });

                } else {
                    CmeIM.equipment = 0;
                    onTargetBusy();
                    leaveSession();
                    isClickCancel = true;
                }
            }

            @Override
            public void receiveHangup(String type, String record) {
                onReceiveHandUp(type, record);
            }

            @Override
            public void receiveConnect() {
                LogUtils.e("IMMessageService", "------------receiveConnect---------------");
                // Same steps as viewToConnectedState: stop the no-answer timer, hide the
                // connecting hint, notify the subclass, and mark the call as live.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                runOnUiThread(() -> tv_hard_connect.setVisibility(View.GONE));
                onVoipRev();
                Log.i("CustomWebSocketListener", "receiveConnect：");
                isOnPhone = true;
            }

            @Override
            public void receiveError() {
                onTargetBusy();
                leaveSession();
            }
        });
    }

    private void initEglBase() {
    }

    private void tryJoinRoom() {
        // With the camera permission (video only) and the microphone permission in place, the flow
        // continues to requestRtcInfo. Otherwise the library's permissions dialog fragment is
        // shown instead, and no join is attempted.
        if (arePermissionGranted()) {
            //1.请求roomInfo
            requestRtcInfo();
        } else {
            PermissionsDialogFragment permissionsFragment = new PermissionsDialogFragment();
            permissionsFragment.show(getSupportFragmentManager(), "Permissions Fragment");
        }
    }

    protected void joinRtc() {
        // Must run after requestRtcInfo has stored the ICE server settings in CoreLib. The last
        // argument is true for voice calls.
        initEglBase();
        if (isCalling) {
            //如果是主动拨打，创建并加入房间
            OpenViduVoipManager.getInstance().createAndJoinRoom(this, roomId, !isVideo());
        } else {
            //如果是接收端的，就直接加入即可
            OpenViduVoipManager.getInstance().joinRoom(this, roomId, !isVideo());
        }
    }

    /**
     * 每次拨打接听都需要再进行一次roomInfo操作
     */
    private void requestRtcInfo() {
        // Being offline only clears isPickup here; the request below is still attempted.
        if (!NetworkUtils.isConnected(CoreLib.getContext())) {
            isPickup = false;
        }

        CommonHttpUtils.getRtcInfo().subscribe(new MySubscribe<BaseModule<RtcInfoBean>>() {
            @Override
            public void onNext(BaseModule<RtcInfoBean> rtcInfoBean) {
                // joinRtc runs only when the response succeeds and carries data. A failed response
                // or a network error clears isPickup so pickUp can be tapped again.
                if (rtcInfoBean.isSuccess()) {
                    RtcInfoBean rtcInfo = rtcInfoBean.getData();
                    if (rtcInfo != null) {
                        CoreLib.iceServersUrls = rtcInfo.getIceServersUrls();
                        CoreLib.iceServersUsername = rtcInfo.getIceServersUsername();
                        CoreLib.iceServersCredential = rtcInfo.getIceServersCredential();
                        joinRtc();
                    }
                } else {
                    isPickup = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isPickup = false;
                UiUtil.showToast("网络异常连接失败，请检查网络后重试");
            }
        });
    }

    /**
     * 两分钟未报通的情况
     */
    private void startTime() {
        // One timer is reused. The first call builds it, and later calls cancel it and start it
        // again, so the 120000 ms window always restarts. If it expires, a timeout message goes to
        // the chat and the session is left.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {// 固定间隔被调用
                }

                @Override
                public void onFinish() {
                    /**构造消息发送拨打超时**/
                    CmeVoipHelper.sendTimeout(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
                    UiUtil.showToast("拨打超时");
                    leaveSession();
                }
            };
        } else {
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }


    @Override
    public void viewToConnectedState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        runOnUiThread(() -> tv_hard_connect.setVisibility(View.GONE));
        onVoipRev();
        Log.i("CustomWebSocketListener", "viewToConnectedState：");
        isOnPhone = true;
    }

    public void call() {//拨打电话
        // Dialing is just tryJoinRoom; unlike pickUp, there is no guard against repeated calls.
        tryJoinRoom();
    }


    protected void startVoipService() {
        // Video needs storage, camera and microphone; voice needs storage and microphone. If any
        // is missing, an explanation dialog appears, and only its confirm button triggers the
        // RxPermissions request. When all are granted, initVoip runs; on a denial, the settings
        // dialog with the matching tip is shown.
        if (isVideo()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                initVoip();
            } else {
                CommonDialogUtils.showConfirmDialog(BaseOpenViduVoipActivity.this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RxPermissions(BaseOpenViduVoipActivity.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean b) {
                                if (!b) {
                                    CommonDialogUtils.showSetPermissionDialog(BaseOpenViduVoipActivity.this, getString(R.string.videoPermissionTip), null, null);
                                } else {
                                    initVoip();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                initVoip();
            } else {
                CommonDialogUtils.showConfirmDialog(BaseOpenViduVoipActivity.this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RxPermissions(BaseOpenViduVoipActivity.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean b) {
                                if (!b) {
                                    CommonDialogUtils.showSetPermissionDialog(BaseOpenViduVoipActivity.this, getString(R.string.voicePermissionTip), null, null);
                                } else {
                                    initVoip();
                                }
                            }
                        });
                    }
                });
            }
        }

    }


    @Override
    public void createRemoteParticipantVideo(final RemoteParticipant participant) {
        // Delegates to the manager, which builds the participant's view in this activity.
        OpenViduVoipManager.getInstance().createRemoteParticipantVideo(this, participant);
    }

    public void hungUp() {
        // Broadcast case: the map holds more than one member, imporType is "1", and the current
        // user is the creator. Each other member gets a hang-up carrying the chronometer text.
        // mPresenter is reused by switching its chat target, so afterwards it points at the last
        // member visited. Example: members {me, A, B} send two hang-ups, one to A and one to B.
        if (membersMap != null && membersMap.size() > 1 && TextUtils.equals(CoreLib.imporType, "1") && TextUtils.equals(creatorId, CoreLib.getCurrentUserId())) {
            Set<String> set = membersMap.keySet();
            for (String s : set) {
                if (TextUtils.equals(CoreLib.getCurrentUserId(), s)) {
                    continue;
                } else {
                    mPresenter.setChatTo(s);
                    CmeVoipHelper.sendHangup(mPresenter, creatorId, creatorAvatar, roomId, timer.getText().toString(), isVideo());
                }
            }
        } else {
            // For imporType "1" the single hang-up goes to the creator rather than the presenter's
            // original chat target; the creator's own goes to that target, the callee.
            if (TextUtils.equals(CoreLib.imporType, "1") && !TextUtils.equals(creatorId, CoreLib.getCurrentUserId())) {
                mPresenter.setChatTo(creatorId);
            }
            CmeVoipHelper.sendHangup(mPresenter, creatorId, creatorAvatar, roomId, timer.getText().toString(), isVideo());
        }
        // leaveSession can return without finishing, so finish is also called below in three
        // cases.
        leaveSession();//主动断开音视频通话
        isHangup = true;
        LogUtils.e("IMMessageService", CoreLib.isRunningType + "--点击挂断----hungUp---------" + CmeVoipHelper.getNowRomNum());
        // Case one: no call is running, so leaveSession returned at its first check and did
        // nothing.
        if (TextUtils.equals(CoreLib.isRunningType, "0") && TextUtils.equals(CmeVoipHelper.getNowRomNum(), "")) {//点击后在try_join之前挂断
            finish();
        } else {
            // Case two: the room is listed in CmeIM.canelBeanHashMap. Case three: neither creator
            // nor room is known.
            if (!TextUtils.isEmpty(roomId) && CmeIM.canelBeanHashMap.contains(roomId)) {//只要含有不管是不是一个回调就关闭  点击之后在try_join之后挂断
                finish();
            } else if (TextUtils.isEmpty(creatorId) && TextUtils.isEmpty(roomId)) {
                finish();//被叫还没有收到信令但是已经点一秒后才收到
            }
        }
    }

    /**
     * Mirrors hungUp, but sends cancel messages without the chronometer text and sets isCancel.
     * The three finish cases after leaveSession are the same.
     */
    public void cancel() {
        // Same broadcast rule as hungUp. A map holding only the current user has no one else to
        // tell, so the single cancel below goes to the callee.
        if (membersMap != null && membersMap.size() > 1 && TextUtils.equals(CoreLib.imporType, "1") && TextUtils.equals(creatorId, CoreLib.getCurrentUserId())) {
            Set<String> set = membersMap.keySet();
            for (String s : set) {
                if (TextUtils.equals(CoreLib.getCurrentUserId(), s)) {
                    continue;
                } else {
                    mPresenter.setChatTo(s);
                    CmeVoipHelper.sendCancel(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
                }
            }
        } else {
            if (TextUtils.equals(CoreLib.imporType, "1") && !TextUtils.equals(creatorId, CoreLib.getCurrentUserId())) {
                mPresenter.setChatTo(creatorId);
            }
            CmeVoipHelper.sendCancel(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
        }
        leaveSession();//主动断开音视频通话
        isCancel = true;
        LogUtils.e("IMMessageService", CoreLib.isRunningType + "--点击取消----tv_cancel---------" + CmeVoipHelper.getNowRomNum());
        if (TextUtils.equals(CoreLib.isRunningType, "0") && TextUtils.equals(CmeVoipHelper.getNowRomNum(), "")) {//点击后在try_join之前挂断
            finish();
        } else {
            if (!TextUtils.isEmpty(roomId) && CmeIM.canelBeanHashMap.contains(roomId)) {//只要含有不管是不是一个回调就关闭  点击之后在try_join之后挂断
                finish();
            } else if (TextUtils.isEmpty(creatorId) && TextUtils.isEmpty(roomId)) {
                finish();//被叫还没有收到信令但是已经点一秒后才收到
            }
        }
    }

    /**
     * A pending CmeIM.mroomBean is first pushed to index 0 of CmeVoipBeanHashMap and cleared, so
     * it is the one cancelled. The cancel uses a fresh presenter aimed at the entry's target id,
     * and this activity's isVideo rather than the entry's type. Returns true when a cancel went
     * out, and false when the list is null or empty.
     */
    public boolean cancelvoice() {
        if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
            CmeIM.CmeVoipBeanHashMap.add(0, CmeIM.mroomBean);
            CmeIM.mroomNum = "";
            CmeIM.mroomBean = null;
        }
        if (CmeIM.CmeVoipBeanHashMap != null && CmeIM.CmeVoipBeanHashMap.size() > 0) {
            CmeVoipBean bean = CmeIM.CmeVoipBeanHashMap.get(0);
            CmeIM.CmeVoipBeanHashMap.remove(0);
            CmeVoipHelper.sendCancel(new ChatFragmentPresenter(false,bean.getTargetId()), bean.getCreatorId(), bean.getCreatorAvatar(), bean.getRoomNum(), isVideo());
            return true;
        }
        return false;
    }

    public void pickUp() {
        // The flag stays set until requestRtcInfo fails, so repeated taps while joining are
        // ignored.
        if (isPickup) return;
        isPickup = true;
        tryJoinRoom();
    }

    /**
     * 结束会话的方法
     */

    protected void stopAndFinish() {
        LogUtils.e("IMMessageService", FormatUtils.getDetailTime()  + "===========stopAndFinish=====111111========");
        closeTip();
        if (timer != null) {
            timer.stop();//计时立即停止
            timer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        cancelRingAndVibrate();
        finish();
    }

    public void startTip() {
        // The array alternates off and on durations in milliseconds and is handed to TipHelper
        // with true as its third argument.
        long[] pattern = {800, 1000, 800, 1000, 800, 1000}; // OFF/ON/OFF/ON...
        TipHelper.Vibrate(this, pattern, true);
    }

    public void closeTip() {
        TipHelper.Vibrate(this, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldLeave = true;
        LogUtils.e("IMMessageService", "当前接听显示roomNum" + roomId);
        // If the room is already in canelBeanHashMap, the call ended while the screen was away:
        // imporType "1" does nothing, and any other type leaves. Otherwise, imporType "1" adds the
        // current user to membersMap and loads platform members, "2" loads assistants, and both
        // start the 30 s transfer timer.
        if (CmeIM.canelBeanHashMap != null && !TextUtils.isEmpty(roomId) && CmeIM.canelBeanHashMap.contains(roomId)) {    //在通话的时候点再加
            //点再加之后再回到通话页面
            if (TextUtils.equals("1", CoreLib.imporType)) return;
            CmeIM.equipment = 0;
            onTargetBusy();
            leaveSession();
        } else {
            if (TextUtils.equals("1", CoreLib.imporType)) {
                addSelf();
                startMemberTime();
                requestMemberByPlatform(CoreLib.contentId, CoreLib.imporPfId);
            } else if (TextUtils.equals("2", CoreLib.imporType)) {
                startMemberTime();
                requestAssistant(CoreLib.contentId);
            }
        }
    }

    /**
     * Skipped once needRequest is false, which the transfer confirm sets. On success, the list
     * becomes CoreLib.platformMembers, minus the first entry whose user id equals friendId. A null
     * data list leaves the old value in place.
     */
    private void requestMemberByPlatform(String id, String pfId) {
        if (!CoreLib.needRequest) return;
        CommonHttpUtils.requestMemberByPlatform(id, pfId).subscribe(new MySubscribe<BaseModule<List<CirclePeopleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CirclePeopleBean>> module) {
                if (module.isSuccess()) {
                    if (module.getData() != null) {
                        List<CirclePeopleBean> list = module.getData();
                        if (list.size() > 0) {
                            CirclePeopleBean circlePeopleBean = null;
                            for (CirclePeopleBean bean : list) {
                                if (TextUtils.equals(bean.getUserId(), friendId)){
                                    circlePeopleBean = bean;
                                    break;
                                }
                            }
                            if (circlePeopleBean != null){
                                list.remove(circlePeopleBean);
                            }
                        }
                        CoreLib.platformMembers = list;
                    }
                }
            }
        });
    }

    /**
     * Unlike the platform request, an empty list also leaves the previous CoreLib.platformMembers
     * untouched, and friendId is not filtered out.
     */
    private void requestAssistant(String id) {
        if (!CoreLib.needRequest) return;
        CommonHttpUtils.requestAssistant(id).subscribe(new MySubscribe<BaseModule<List<CirclePeopleBean>>>() {
            @Override
            public void onNext(BaseModule<List<CirclePeopleBean>> module) {
                if (module.isSuccess()) {
                    if (module.getData() != null && module.getData().size() > 0) {
                        List<CirclePeopleBean> list = module.getData();
                        CoreLib.platformMembers = list;
                    }
                }
            }
        });
    }

    /**
     * Fetches the current user's info asynchronously and stores it only if that key is still
     * absent, so repeated resumes keep the first result.
     */
    private void addSelf() {
        IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        if (iFriendModuleService != null) {
            iFriendModuleService.getFriendInfoFromNet(CoreLib.getCurrentUserId(), new IFriendModuleService.IFriendInfoProvider() {
                @Override
                public void onGetFriendInfo(FriendList friendInfo) {
                    if (!membersMap.containsKey(CoreLib.getCurrentUserId())) {
                        membersMap.put(CoreLib.getCurrentUserId(), friendInfo);
                    }
                }
            });
        }
    }

    /**
     * Transfer-offer timer built by startMemberTime and cancelled in onDestroy.
     */
    protected CountDownTimer memberTimer;

    /**
     * Same restart pattern as startTime, with 30000 ms. On expiry, if the call has not connected
     * and members remain, the first member is removed from CoreLib.platformMembers into
     * noticeMember and offered in the dialog; each expiry consumes one member.
     */
    private void startMemberTime() {
        if (memberTimer == null) {
            memberTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isOnPhone) {
                        if (CoreLib.platformMembers != null && CoreLib.platformMembers.size() > 0) {
                            noticeMember = CoreLib.platformMembers.get(0);
                            CoreLib.platformMembers.remove(0);
                            showMemberNoticeDialog();
                        }
                    }
                }
            };
        } else {
            memberTimer.cancel();
        }
        memberTimer.start();
    }

    /**
     * The candidate currently offered in the transfer dialog; it is read when the dialog text is
     * built and when the user confirms.
     */
    private CirclePeopleBean noticeMember;
    protected Dialog memberNoticeDialog;

    private void showMemberNoticeDialog() {
        // The text names the user shown in R.id.tv_username and the candidate, using the true name
        // for imporType "1" and the user name otherwise. The dialog is built with false as its
        // first argument. The cancel button only drops noticeMember.
        memberNoticeDialog = CommonDialogUtils.getConfirmDialog(false, this, "取消", "确定", ((TextView) findViewById(R.id.tv_username)).getText().toString() + "未接听，将转接给小元助理" + (TextUtils.equals("1", CoreLib.imporType) ? noticeMember.getTrueName() : noticeMember.getUserName()) + "接听，是否转接?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeMember = null;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm: the candidate becomes friendId.
                friendId = noticeMember.getUserId();
                boolean isOTherRoom = true;
                // A pending room in CmeIM.mroomNum and mroomBean is pushed to the front unless
                // index 0 already holds that room number. Example: list [A] with mroomNum A stays
                // [A]; with mroomNum B it becomes [B, A].
                if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
                    if (CmeIM.CmeVoipBeanHashMap != null && CmeIM.CmeVoipBeanHashMap.size() > 0) {
                        if (TextUtils.equals(CmeIM.CmeVoipBeanHashMap.get(0).getRoomNum(), CmeIM.mroomNum)) {
                            isOTherRoom = false;
                        } else {
                            isOTherRoom = true;
                        }
                    } else {
                        isOTherRoom = true;
                    }
                    if (isOTherRoom) {
                        if (CmeIM.CmeVoipBeanHashMap != null) {
                            if (CmeIM.CmeVoipBeanHashMap.size() > 0) {
                                CmeIM.CmeVoipBeanHashMap.add(0, CmeIM.mroomBean);
                            } else {
                                CmeIM.CmeVoipBeanHashMap.add(CmeIM.mroomBean);
                            }
                        }
                    }
                }

                // A new entry from the current user to the candidate, with a fresh random room
                // number, goes in front of everything. The pending room fields are cleared and
                // needRequest is turned off so resumes stop refetching members. cancel then ends
                // the current call.
                CmeVoipBean bean = new CmeVoipBean();
                bean.setCreatorId(CoreLib.getCurrentUserId());
                bean.setCreatorAvatar(CoreLib.getCurrentUserPortrait());
                bean.setRoomNum(CoreLib.getRandomRoom());
                bean.setIstype(voipType);
                bean.setTargetId(friendId);
                bean.setType(voipType);
                CmeIM.CmeVoipBeanHashMap.add(0, bean);
                CmeIM.mroomNum="";
                CmeIM.mroomBean=null;
                CoreLib.needRequest = false;
                cancel();
            }
        });
        memberNoticeDialog.show();
    }

    /**
     * Checked in onDestroy; onResume sets it back to true.
     */
    protected boolean shouldLeave = true;

    @Override
    protected void onDestroy() {
        // The member timer is stopped first so it cannot fire after the activity is destroyed.
        if (memberTimer != null) {
            memberTimer.cancel();
            memberTimer = null;
        }
        
            // leaveSession returns early when its completion has already run, because the room
            // number it compares against has been cleared by then.
            if (shouldLeave){
                leaveSession();
            }

        // Only the mode and Bluetooth SCO parts of switchAudioMode(true) are wanted here; the next
        // line undoes its speakerphone-on.
        switchAudioMode(true);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
        cancelRingAndVibrate();
        LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  ---Base-onDestroy------");
        super.onDestroy();
    }

    /**
     * true gives normal mode, SCO off and the loudspeaker on. false gives communication mode,
     * audio through a connected Bluetooth headset via SCO, and the loudspeaker off.
     */
    protected void switchAudioMode(boolean speakerOn) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (speakerOn) {//打开扬声器
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (isBluetoothHeadsetConnected()) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (isBluetoothHeadsetConnected()) //蓝牙耳机已连接
            {
                audioManager.setBluetoothScoOn(true);
                audioManager.startBluetoothSco();
            }
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * Returns false when the device has no Bluetooth adapter.
     */
    private boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * The repeat index makes the pattern loop until cancelRingAndVibrate cancels the vibrator.
     */
    public void vibrate(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {500, 800, 500, 800, 500, 800}; // OFF/ON/OFF/ON...
        // 第一个参数是震动模式，第二个参数是重复起始下标，-1为不重复
        vibrator.vibrate(pattern, 1);
    }

    /**
     * The caller hears the bundled dewdrops_new raw resource, while the callee hears the system
     * default ringtone. If the data source or prepare fails with IOException, the player is
     * released and nulled, so nothing plays and a later ringAndVibrate may try again.
     */
    public void ring(Context context) {
        Uri alert;
        if (isCalling) {
            alert = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.dewdrops_new);
        } else {
            alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        // The ring tone plays through the loudspeaker. onDestroy restores normal mode with the
        // loudspeaker off.
        switchAudioMode(true);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(context, alert);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.setVolume(1, 1);
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.start();
    }

    public void ringAndVibrate(Context context) {
        // Skips when already ringing, so repeated calls do not stack players, and when the
        // activity is finishing. The context must be an Activity or the cast throws.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) return;
        if (((Activity) context).isFinishing()) return;
        vibrate(context);
        ring(context);
    }

    public void cancelRingAndVibrate() {
        LogUtils.e("IMMessageService", "===================cancelRingAndVibrate=============================");

        // Each resource is nulled after stopping, so the second call from stopAndFinish and then
        // onDestroy does nothing. An exception from stop on a player in an invalid state is only
        // logged.
        try {
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogUtils.e("IMMessageService", "=======cancelRingAndVibrate==========Exception======" + e.getMessage());
        }


    }

    /**
     * Back is swallowed, so the call screen is left only through hang-up, cancel or the session
     * ending.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void setRemoteMediaStream(MediaStream mediaStream, RemoteParticipant remoteParticipant) {
        // A participant without its own view is drawn into localVideoView; the manager then
        // attaches the stream to it.
        if (remoteParticipant.getVideoView() == null && localVideoView != null) {
            remoteParticipant.setVideoView(localVideoView);
        }
        OpenViduVoipManager.getInstance().setRemoteMediaStream(this, mediaStream, remoteParticipant);
    }

    @Override
    public void askForPermissions() {
        // Both camera and microphone missing asks for both with code 102. Only the microphone
        // missing uses 101, and only the camera missing uses 100. When both are granted, nothing
        // is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(BaseOpenViduVoipActivity.this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(BaseOpenViduVoipActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST);
                }
            });

        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(BaseOpenViduVoipActivity.this, "取消", "确定", "开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(BaseOpenViduVoipActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                }
            });
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(BaseOpenViduVoipActivity.this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(BaseOpenViduVoipActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                }
            });
        }
    }


    protected boolean arePermissionGranted() {
        boolean cameraPermissionGranted;
        // Voice calls skip the camera check. A permission counts as granted unless
        // checkSelfPermission reports PERMISSION_DENIED.
        if (isVideo()) {
            cameraPermissionGranted =
                    !(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED);
        } else {
            cameraPermissionGranted = true;
        }
        boolean audioPermissionGranted =
                !(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED);
        return cameraPermissionGranted && audioPermissionGranted;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    public void viewToDisconnectedState() {
        // Called from leaveSession's completion before stopAndFinish. The renderer is cleared and
        // released on the UI thread.
        runOnUiThread(() -> {
            if (localVideoView != null) {
                localVideoView.clearImage();
                // Release it
                localVideoView.release();
            }
        });

    }

    public void switchVideoCamera() {
        OpenViduVoipManager.getInstance().switchCamera();
    }

    public void closeCamera() {
        OpenViduVoipManager.getInstance().closeCamera();
    }

    public void setAudioEnable(boolean enable) {
        // The flag is forwarded unchanged to the manager's muteAudio.
        OpenViduVoipManager.getInstance().muteAudio(enable);
    }

    /**
     * These getters hand the views found in initView to the OpenVidu layer and return null before
     * initView runs.
     */
    @Override
    public FrameLayout getViewContainer() {
        return targetContainer;
    }

    @Override
    public SurfaceViewRenderer getLocalView() {
        return localVideoView;
    }

    @Override
    public SurfaceViewRenderer getRemoteSurfaceView() {
        return remoteSurfaceView;
    }

    /**
     * Being synchronized, overlapping calls run one after another. It returns early when no call
     * is running, or when this activity's roomId is not the current room, so a stale activity
     * cannot end another call. Example: roomId "r1" with current room "r2" does nothing, while
     * "r1" with "r1" tears down.
     */
    @Override
    public synchronized void leaveSession() {
        // type_voice is reset even when the early returns below skip the rest.
        CmeIM.type_voice="0";
        LogUtils.e("IMMessageService", FormatUtils.getDetailTime()  + "  " +CoreLib.isRunningType+ "---leaveSession---CmeVoipHelper.getNowRomNum："+CmeVoipHelper.getNowRomNum() +"  :" + System.currentTimeMillis());
        if (TextUtils.equals(CoreLib.isRunningType, "0") && TextUtils.equals(CmeVoipHelper.getNowRomNum(), "")) {
            return;
        }
        LogUtils.e("IMMessageService", "------leaveSession时roomId-----" + roomId + "    "+CmeVoipHelper.getNowRomNum());
        if (!TextUtils.equals(roomId,CmeVoipHelper.getNowRomNum())) {
            return;
        }
        // The completion resets CmeIM and CoreLib call state and clears the members and the room
        // number before stopAndFinish, so later checks see no running call.
        OpenViduVoipManager.getInstance().leaveSession(new MySubscribe<Object>() {
            @Override
            public void onNext(Object o) {
                CmeIM.isPhone = false;
                CoreLib.isRunningType = "0";
                CmeIM.mfriendId = "";
                CoreLib.imporType = null;
                membersMap.clear();
                LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  ======Base=====leaveSession=============");
                viewToDisconnectedState();
                CmeVoipHelper.setNowRomNum("");
                stopAndFinish();
            }
        });
    }

    public void judgeRoomStatus(String roomNum) {
        // Skipped for imporType "1" calls with more than one member. Otherwise the room's records
        // are fetched with the fixed argument "31" and scanned for the first record of this room
        // whose type should end the call. Before connecting, types "2", "3" and "4" count; once
        // connected, only "3" and "4" do.
        if (TextUtils.equals(CoreLib.imporType, "1") && membersMap.size() > 1) {
            return;
        }
        CommonHttpUtils.getChatStatus(roomNum, "31").subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> module) {
                if (module.isSuccess()) {
                    if (module.getData() != null) {
                        List<FlowingRecordBean.ListBean> beanList = module.getData().getList();
                        if (beanList != null && beanList.size() > 0) {
                            boolean needDealwith = false;
                            String type = "";
                            for (FlowingRecordBean.ListBean listBean : beanList) {
                                String content = listBean.getContent();
                                CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(content, CmeVoipBean.class);
                                if (cmeVoipBean != null && TextUtils.equals(roomNum, cmeVoipBean.getRoomNum())) {
                                    if (isOnPhone && (TextUtils.equals(cmeVoipBean.getType(),"3") || TextUtils.equals(cmeVoipBean.getType(),"4"))) {
                                        type = cmeVoipBean.getType();
                                        needDealwith = true;
                                        break;
                                    } else if (!isOnPhone && (TextUtils.equals(cmeVoipBean.getType(),"3")
                                            || TextUtils.equals(cmeVoipBean.getType(),"4")
                                            || TextUtils.equals(cmeVoipBean.getType(),"2"))) {
                                        type = cmeVoipBean.getType();
                                        needDealwith = true;
                                        break;
                                    }
                                }
                            }
                            if (needDealwith) {
                                // Type "2" shows the answered-elsewhere text, and "3" or "4" show
                                // the cancelled text; either way the session is then left. Request
                                // errors are ignored.
                                if (TextUtils.equals(type, "2")) {
                                    showError("已在其他设备接听");
                                } else {
                                    showError("通话已取消");
                                }
                                leaveSession();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Request codes passed to requestPermissions in askForPermissions.
     */
    private static final int MY_PERMISSIONS_REQUEST = 102;
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d("===========onNewIntent=============");

        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the room read below comes from it.
        setIntent(intent);
        String type = intent.getStringExtra(KEY_VOIP_TYPE);
        if (!TextUtils.isEmpty(type)) {
            voipType = type;
            CoreLib.isRunningType = voipType;
        }
        // The new room becomes the current room only when voipcode is "0". roomId itself is not
        // changed, so leaveSession still compares the old roomId.
        String roomNum = getIntent().getStringExtra(KEY_ROOM_ID);
        String voipcode = intent.getStringExtra(KEY_VOIPCODE);
        if (!TextUtils.isEmpty(roomNum)) {
            if (TextUtils.equals(voipcode, "0")) {
                CmeVoipHelper.setNowRomNum(roomNum);
            }
        }
    }

    @Override
    public void onGetFriendInfo(FriendList friendList) {

    }
}
