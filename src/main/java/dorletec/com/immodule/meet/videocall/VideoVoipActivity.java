/*
 * Runs one side of a video call: the outgoing side when the inherited isCalling flag is set, the
 * incoming side otherwise. initView binds the views, sends every button to onClick and starts the
 * voip service; once that service connects, a caller places the call. initData then either starts
 * a local camera preview through an XHSDKHelper and shows the calling layout, or rings and shows
 * the accept/reject layout. When the call is answered, remotely (onVoipRev) or locally
 * (onPickUpSuccess), showTalkingView starts the timer, switches to the in-call layout and attaches
 * both players to the voip manager.
 */
package dorletec.com.immodule.meet.videocall;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.starrtc.starrtcsdk.api.XHSDKHelper;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;
import com.starrtc.starrtcsdk.core.player.StarPlayer;

@Route(path = "/IMModule/VideoVoipActivity")
public class VideoVoipActivity extends BaseVoipingActivity implements View.OnClickListener{

    /**
     * Shows the call duration; showTalkingView resets its base to the current elapsedRealtime, so
     * it starts from zero when talking begins.
     */
    private Chronometer timer;
    private TextView tv_switch_camera, tv_mute;
    /**
     * selfPlayer renders the local camera and targetPlayer the remote side; both are handed to the
     * voip manager in setupViews.
     */
    private StarPlayer selfPlayer;
    private StarPlayer targetPlayer;
    private ImageView iv_portrait;
    private TextView tv_tip;
    /**
     * Non-null only for a caller, from the preview start in initData until answer, cancel, busy or
     * destroy; each of those stops the preview and clears the field, and the null checks keep a
     * second stop from running.
     */
    private XHSDKHelper xhsdkHelper;

    private TextView tv_username;

    /**
     * Each layout method shows exactly one of these two panels and hides the other.
     */
    private View rl_receive_invite_control;
    private View rl_voice_contral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_voiping;
    }

    @Override
    protected void initView() {
        super.initView();
        timer = (Chronometer) findViewById(R.id.timer);
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_username = (TextView) findViewById(R.id.tv_username);

        rl_receive_invite_control = findViewById(R.id.rl_receive_invite_control);
        rl_voice_contral = findViewById(R.id.rl_voice_contral);

        targetPlayer = (StarPlayer) findViewById(R.id.voip_surface_target);
        selfPlayer = (StarPlayer) findViewById(R.id.voip_surface_self);
        // Layers the local player's surface above the remote one where the two overlap.
        selfPlayer.setZOrderMediaOverlay(true);

        TextView tv_guaduan = (TextView) findViewById(R.id.tv_guaduan);
        TextView tv_jieting = (TextView) findViewById(R.id.tv_jieting);

        tv_mute = (TextView) findViewById(R.id.tv_mute);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_switch_camera = (TextView) findViewById(R.id.tv_switch_camera);

        tv_mute.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_switch_camera.setOnClickListener(this);
        tv_guaduan.setOnClickListener(this);
        tv_jieting.setOnClickListener(this);

        // The call is placed later, in onMyServiceConnect, not here.
        startVoipService();
    }

    @Override
    protected void onMyServiceConnect() {
        super.onMyServiceConnect();
        // Only the caller dials; a callee waits for pickUp.
        if (isCalling) {
            call();
        }
    }
    @Override
    protected void initData() {
        super.initData();
        if (isCalling) {
            xhsdkHelper = new XHSDKHelper();
            // Set before startPerview so the preview opens on camera id 1.
            xhsdkHelper.setDefaultCameraId(1);
            xhsdkHelper.startPerview(this, selfPlayer);


            tv_tip.setText(R.string.video_text_fixed_data);

            showCallingView();

            // Runs after showCallingView, which hides selfPlayer, so the caller's preview stays
            // visible while waiting.
            visible(selfPlayer);

            ChatFragmentPresenter presenter = new ChatFragmentPresenter(false, friendId);
            // Also posts a fixed text message into the chat with friendId, so the conversation
            // records that a video call was started.
            presenter.sendVideoCallTextMessage("我发起了一条视频通话。");

        } else {
            // Callee path: no preview is started, so xhsdkHelper stays null and the later cleanup
            // checks skip it.
            ringAndVibrate(this);
            tv_tip.setText(R.string.video_text_Speak_to_invite_call);
            showReceivePage();
        }
    }

    private void showReceivePage(){
        visible(rl_receive_invite_control, iv_portrait, tv_username, tv_tip);
        gone(targetPlayer, selfPlayer, rl_voice_contral);
    }
    public void showVoipingPage(){
        timer.setVisibility(View.VISIBLE);
        visible(targetPlayer, selfPlayer, rl_voice_contral);
        gone(rl_receive_invite_control, iv_portrait, tv_username, tv_tip);
    }
    private void showCallingView(){
        visible( rl_voice_contral, iv_portrait, tv_username, tv_tip);
        gone(targetPlayer, selfPlayer, rl_receive_invite_control);
    }

    @Override
    public void onGetFriendInfo(FriendList friendInfo) {
        super.onGetFriendInfo(friendInfo);
        // A null friendInfo leaves the name and portrait at their layout defaults.
        if (friendInfo != null) {
            String friend_remark = friendInfo.getMemoName();
            String real_name = friendInfo.getShowName();
            // The memo name wins whenever it is non-empty; the show name is only the fallback.
            if (TextUtils.isEmpty(friend_remark)) {
                tv_username.setText(real_name);
            } else {
                tv_username.setText(friend_remark);
            }

            String avatar = friendInfo.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                String headUrl = BaseImageUtils.getImageUrl(avatar, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_portrait, headUrl));
            } else {
                // Without an avatar, the default portrait drawable depends on CoreLib.isWuYing().
                iv_portrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue :
                        R.drawable.znr_default);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.stop();
        }
        if (xhsdkHelper != null) {
            xhsdkHelper.stopPerview();
            xhsdkHelper = null;
        }
        super.onDestroy();
    }

    private void setupViews() {
        // If binding the players fails, the call is stopped and the activity finishes.
        voipManager.setupView(selfPlayer, targetPlayer, new IXHResultCallback() {
            @Override
            public void success(Object data) {
                LogUtils.d("aijie", "setupView success");
            }

            @Override
            public void failed(final String errMsg) {
                LogUtils.d("aijie", "setupView failed");
                stopAndFinish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i1 = view.getId();
        {
            if (i1 == R.id.tv_mute) {
                setMyAudioState();

            } else if (i1 == R.id.tv_cancel) {
                cancel();
                if (xhsdkHelper != null) {
                    xhsdkHelper.stopPerview();
                    xhsdkHelper = null;
                }

            } else if (i1 == R.id.tv_switch_camera) {
                switchCamera();

            } else if (i1 == R.id.tv_guaduan) {
                hungUp();
            } else if (i1 == R.id.tv_jieting) {
                pickUp();
            }
        }
    }

    /**
     * The button's selected state is the mute flag: selected means muted, so audio is enabled as
     * its negation. First tap: selected becomes true, the label switches to im_meet_close_mute and
     * setAudioEnable(false) is called.
     */
    protected void setMyAudioState() {
        tv_mute.setSelected(!tv_mute.isSelected());
        if (tv_mute.isSelected()) {
            tv_mute.setText(R.string.im_meet_close_mute);
        } else {
            tv_mute.setText(R.string.im_meet_mute);
        }
        setAudioEnable(!tv_mute.isSelected());
    }

    private void switchCamera() {
        // The selected state only changes the button's look; the actual switch is done by the
        // inherited switchVideoCamera.
        tv_switch_camera.setSelected(!tv_switch_camera.isSelected());
        switchVideoCamera();
    }

    @Override
    protected void onVoipRev() {
        // The preview is released before showTalkingView passes selfPlayer to the voip manager.
        if (xhsdkHelper != null) {
            xhsdkHelper.stopPerview();
            xhsdkHelper = null;
        }
        showTalkingView();
    }

    @Override
    public void onTargetBusy() {
        super.onTargetBusy();
        if (xhsdkHelper != null) {
            xhsdkHelper.stopPerview();
            xhsdkHelper = null;
        }
    }

    @Override
    protected void showTalkingView() {
        closeTip();
        cancelRingAndVibrate();

        timer.setVisibility(View.VISIBLE);
        // Taking the base as now makes the timer read zero at the moment talking starts.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        showVoipingPage();
        // Called last, after showVoipingPage has made both players visible.
        setupViews();
    }

    @Override
    protected void onPickUpSuccess() {
        // Callee side after accepting; it never started a preview, so there is nothing to release
        // here.
        showTalkingView();
    }
}
