/*
 * Runs one side of a voice-only call, following the same flow as the video screen but with no
 * camera or video surface. initView binds views, wires buttons, starts the voip service and, from
 * isCalling, picks which control panel shows; after the service connects, a caller dials. initData
 * posts a call notice to the chat for a caller, or rings for a callee. Answering from either side
 * ends in showTalkingView, which stops ringing, starts the timer and registers with the voip
 * manager without players.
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
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;

@Route(path = "/IMModule/VoiceVoipActivity")
public class VoiceVoipActivity extends BaseVoipingActivity implements View.OnClickListener{

    /**
     * tv_mute's selected state means muted; tv_mianti's selected state is passed to
     * switchAudioMode as the hands-free setting.
     */
    private TextView tv_mute, tv_mianti;
    private ImageView iv_portrait;
    private TextView tv_tip;

    private TextView tv_username;
    private View rl_voice_contral;
    private View rl_receive_invite_control;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_voiping;
    }

    @Override
    protected void initView() {
        super.initView();
        // timer is not declared in this class; this assigns the field inherited from the base
        // activity.
        timer = (Chronometer) findViewById(R.id.timer);
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_username = (TextView) findViewById(R.id.tv_username);

        tv_mute = (TextView) findViewById(R.id.tv_mute);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_mianti = (TextView) findViewById(R.id.tv_mianti);

        TextView tv_guaduan = (TextView) findViewById(R.id.tv_guaduan);
        TextView tv_jieting = (TextView) findViewById(R.id.tv_jieting);

        tv_mute.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_mianti.setOnClickListener(this);

        tv_guaduan.setOnClickListener(this);
        tv_jieting.setOnClickListener(this);

        rl_voice_contral = findViewById(R.id.rl_voice_contral);
        rl_receive_invite_control = findViewById(R.id.rl_receive_invite_control);
        // showMute must run after both panels are looked up above, since it shows or hides them.
        startVoipService();

        // A caller gets the in-call controls at once; a callee gets the accept/reject panel until
        // onPickUpSuccess.
        showMute(isCalling);
    }

    @Override
    protected void onMyServiceConnect() {
        super.onMyServiceConnect();
        // Only the caller dials once the service is connected.
        if (isCalling) {
            call();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (isCalling) {
            tv_tip.setText(R.string.video_text_fixed_data);

            ChatFragmentPresenter presenter = new ChatFragmentPresenter(false, friendId);
            // Posts a fixed text message into the chat with friendId so the conversation records
            // that a voice call was started.
            presenter.sendVoiceCallTextMessage("我发起了一条语音通话。");

        } else {
            // The callee's panel was already chosen in initView; here it only rings and sets the
            // invite tip.
            ringAndVibrate(this);
            tv_tip.setText(R.string.video_text_Speak_to_invite);
        }
    }

    /**
     * true shows rl_voice_contral and hides rl_receive_invite_control, false does the reverse, so
     * exactly one panel is visible.
     */
    private void showMute(boolean isMute){
        if (isMute){
            visible(rl_voice_contral);
            gone(rl_receive_invite_control);
        }else {
            gone(rl_voice_contral);
            visible(rl_receive_invite_control);
        }
    }

    @Override
    public void onGetFriendInfo(FriendList friendInfo) {
        super.onGetFriendInfo(friendInfo);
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
    public void onClick(View view) {
        int i1 = view.getId();
        {
            if (i1 == R.id.tv_mute) {
                setMyAudioState();

            } else if (i1 == R.id.tv_cancel) {
                cancel();

            } else if (i1 == R.id.tv_mianti) {
                switchAudioMode();

            } else if (i1 == R.id.tv_guaduan) {
                hungUp();

            } else if (i1 == R.id.tv_jieting) {
                pickUp();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles the button and passes the new state to the inherited boolean overload. First tap:
     * selected becomes true, the label switches to video_text_hands_free_1 and
     * switchAudioMode(true) is called.
     */
    protected void switchAudioMode() {
        tv_mianti.setSelected(!tv_mianti.isSelected());
        if (tv_mianti.isSelected()) {
            tv_mianti.setText(getString(R.string.video_text_hands_free_1));
        } else {
            tv_mianti.setText(getString(R.string.video_text_hands_free));
        }
        switchAudioMode(tv_mianti.isSelected());
    }

    /**
     * Same toggle as the video screen: selected means muted, so setAudioEnable receives the
     * negation.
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


    @Override
    protected void onVoipRev() {
        // The remote side answered; the caller already shows the in-call panel from initView, so
        // only the talking state is entered.
        showTalkingView();
    }

    @Override
    protected void onPickUpSuccess() {
        // The callee swaps the accept/reject panel for the in-call controls before talking starts.
        showMute(true);
        showTalkingView();
    }

    @Override
    protected void showTalkingView() {
        cancelRingAndVibrate();
        gone(tv_tip);

        // Looks the timer up again by id, the same view the inherited timer field holds.
        findViewById(R.id.timer).setVisibility(View.VISIBLE);
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        setupView();


    }
    /**
     * If registration fails, the call is stopped and the activity finishes.
     */
    private void setupView(){
        // voice calls have no video surfaces
        voipManager.setupView(null, null, new IXHResultCallback() {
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
}
