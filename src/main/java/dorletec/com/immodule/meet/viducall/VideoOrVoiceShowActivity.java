/*
 * Shows an incoming call invitation with ringtone and vibration, and lets the user answer or
 * decline. The static intercept checks each incoming group message of a call type. When the
 * message is fresh, from someone else and still open, intercept starts this screen with the
 * sender, link, title and ids. While the screen is shown, it loads the caller's name and avatar
 * and polls the call status every two seconds, closing once a closing state appears. Answering
 * opens the call link in a web page with the user's nickname and id appended, and every exit path
 * cancels ringing and vibration.
 */
package dorletec.com.immodule.meet.viducall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.socket.response.GroupMessageResponse;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DrawableTextView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class VideoOrVoiceShowActivity extends CommonBaseActivity implements IFriendModuleService.IFriendInfoProvider, View.OnClickListener {

    private ImageView iv_portrait;
    private TextView tv_username;
    private TextView tv_tip;
    private DrawableTextView tv_guaduan;
    private DrawableTextView tv_jieting;
    private String msgGroupId;
    private String url;
    private String type;
    private String contentId;
    private String title;
    /**
     * Content type codes compared against both message content types and the "type" extra.
     * intercept reacts only to the first three, while initData also gives 187 its own tip text.
     */
    public static final String TYPE_VOICE_CONVERSATION = "182";
    public static final String TYPE_VIDEO_CONVERSATION = "183";
    public static final String TYPE_SCREEN_CONVERSATION = "184";
    public static final String TYPE_INSTANT_CONVERSATION = "187";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_video_show;
    }

    @Override
    protected void initView() {
        iv_portrait = findViewById(R.id.iv_portrait);
        tv_username = findViewById(R.id.tv_username);
        tv_tip = findViewById(R.id.tv_tip);
        tv_guaduan = findViewById(R.id.tv_guaduan);
        tv_jieting = findViewById(R.id.tv_jieting);
        tv_guaduan.setOnClickListener(this);
        tv_jieting.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String userId = getIntent().getStringExtra("userId");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        msgGroupId = getIntent().getStringExtra("msgGroupId");
        contentId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Any type not matched here, including 183 and null, shows the general call invitation
        // text.
        if (TextUtils.equals(type, TYPE_VOICE_CONVERSATION)) {
            tv_tip.setText(R.string.video_text_Speak_to_invite);
        } else if (TextUtils.equals(type, TYPE_INSTANT_CONVERSATION)) {
            tv_tip.setText("邀请你进行即时通讯...");
        } else if (TextUtils.equals(type, TYPE_SCREEN_CONVERSATION)) {
            tv_tip.setText("邀请你进行同屏通讯...");
        } else {
            tv_tip.setText(R.string.video_text_Speak_to_invite_call);
        }
        // The friend module is looked up by route path. If it is absent, name and avatar stay as
        // laid out; otherwise its answer arrives through onGetFriendInfo.
        IFriendModuleService iFriendModuleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        if (iFriendModuleService != null) {
            iFriendModuleService.getFriendInfo(userId, this);
        }
        // Ringing is stopped by cancelRingAndVibrate and polling by onDestroy, so each exit path
        // both cancels and finishes.
        ringAndVibrate(this);
        repeatRequest();
    }

    @Override
    public void onGetFriendInfo(FriendList friendList) {
        // The memo name takes precedence, and an empty memo falls back to the show name. A null
        // friend leaves the views unchanged.
        if (friendList != null) {
            String memo = friendList.getMemoName();
            String name = friendList.getShowName();
            if (TextUtils.isEmpty(memo)) {
                memo = name;
            }
            tv_username.setText(memo);
            String avatar = friendList.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                String imgUrl = BaseImageUtils.getImageUrl(avatar, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_portrait, imgUrl));
            } else {
                iv_portrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == tv_guaduan) {
            // Only screen-share invitations (184) report a decline to the server, as state "3".
            // Other types just stop ringing and close.
            if (TextUtils.equals(type, TYPE_SCREEN_CONVERSATION)) {
                requestChangeState("3");
            }
            cancelRingAndVibrate();
            finish();
        } else if (v == tv_jieting) {
            // Answering a 184 invitation reports state "2", the same value the status poll answers
            // with the answered-elsewhere message.
            if (TextUtils.equals(type, TYPE_SCREEN_CONVERSATION)) {
                requestChangeState("2");
            }
            String tempUrl = url;
            tempUrl = StringUtils.removeParam(tempUrl, "userNickName");
            if (!tempUrl.contains("?")) {
                tempUrl += "?";
            } else if (!tempUrl.endsWith("?") && !tempUrl.endsWith("&")) {
                tempUrl += "&";
            }
            try {
                tempUrl += "userNickName=" + URLEncoder.encode(CoreLib.getCurrentUserName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!tempUrl.endsWith("?") && !tempUrl.endsWith("&")) {
                tempUrl += "&";
            }
            tempUrl += "userId=" + CoreLib.getCurrentUserId();

            SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(tempUrl), title);
            cancelRingAndVibrate();
            finish();
        }
    }

    private void requestChangeState(String state) {
        // Sends the new state for the message identified by msgGroupId and contentId; the reply is
        // ignored.
        CommonHttpUtils.requestChangeContent(msgGroupId, contentId, state).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> ret) {

            }
        });
    }


    private CountDownTimer countDownTimer;

    private void startTime() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancelRingAndVibrate();
                    finish();
                }
            };
        } else {
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops ringing and removes the pending poll post, so no further status request is
        // scheduled once the screen is gone.
        cancelRingAndVibrate();
        if (myHandler != null) {
            myHandler.removeCallbacks(myRunnable);
            myRunnable = null;
            myHandler = null;
        }
        super.onDestroy();
    }

    /**
     * The empty override swallows the back key, so the invitation closes only through the buttons
     * or the status poll.
     */
    @Override
    public void onBackPressed() {

    }

    private Vibrator vibrator;


    public void vibrate(Context mContext) {
        // The pattern alternates wait and vibrate times in milliseconds: 500 off, 800 on, and so
        // on.
        vibrator = (Vibrator) mContext.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{500, 800, 500, 800, 500, 800},
                1);//从下标1开始循环振动，直到取消
    }

    private MediaPlayer mMediaPlayer;

    public void ring(Context mContext) {
        // Plays the default ringtone in a loop after a synchronous prepare. If setup fails, the
        // player is released and the field left null, so cancelRingAndVibrate has nothing to stop.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mContext, alert);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.start();
    }

    public void ringAndVibrate(Context context) {
        vibrate(context);
        ring(context);
    }

    public void cancelRingAndVibrate() {
        // Each field is nulled after stopping, so a second call, for example a button and then
        // onDestroy, does nothing more.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    public static void startActivity(String userId, String url, String title, String type, String msgGroupId, String id) {
        // Launches from the newest activity in CoreLib.activityList, so no new-task flag is
        // needed. The extras are the keys read back in initData.
        Activity context = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
        Intent intent = new Intent(context, VideoOrVoiceShowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("msgGroupId", msgGroupId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    public static boolean intercept(GroupMessageResponse.DataBody dataBody) {
        // Returns true when the message was taken over, meaning the screen was shown or a call
        // activity is already on top. Returns false when it should be handled normally. Only types
        // 182, 183 and 184 are checked.
        if (TextUtils.equals(dataBody.getContentType(), TYPE_VOICE_CONVERSATION)
                || TextUtils.equals(dataBody.getContentType(), TYPE_VIDEO_CONVERSATION)
                || TextUtils.equals(dataBody.getContentType(), TYPE_SCREEN_CONVERSATION)) {
            // The back message is sent for every message of these types, before any check below.
            CmeIM.sendVideoBackMessage(dataBody.getId());
            Activity context = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
            LogUtils.e("IMMessageService", "vvsintercept = " + dataBody.getContent() + "  " + dataBody.getContentType()
                    + "   targetId:" + dataBody.getCreateId() + "  " + context.getComponentName().getClassName());
            // With one of the two call activities on top, the message is consumed without showing
            // an invitation.
            if (TextUtils.equals(context.getComponentName().getClassName(), "dorletec.com.immodule.meet.viducall.VoiceOpenViduVoipActivity") ||
                    TextUtils.equals(context.getComponentName().getClassName(), "dorletec.com.immodule.meet.viducall.VideoOpenViduVoipActivity")) {
                return true;
            }
            String content = dataBody.getContent();
            if (!TextUtils.isEmpty(content)) {
                CommunicateContent communicateContent = new Gson().fromJson(content, CommunicateContent.class);
                if (communicateContent != null && !TextUtils.isEmpty(communicateContent.getUrl())) {
                    if (TextUtils.equals(dataBody.getCreateId(), CoreLib.getCurrentUserId())) {
                        return false;
                    }
                    // createTime is in milliseconds, and messages older than 60 seconds are not
                    // shown. Example: a message created at 1,000,000 ms is at 1000 s; at a current
                    // time of 1061 s the gap is 61, so the method returns false.
                    long currentTimeS = System.currentTimeMillis() / 1000;
                    long chatTimeS = Long.parseLong(dataBody.getCreateTime()) / 1000;
                    if (currentTimeS - chatTimeS > 60) {
                        return false;
                    }
                    // States "2" and "3", the values sent by answering and declining, keep the
                    // invitation from being shown.
                    if (TextUtils.equals("2", communicateContent.getState())) {
                        return false;
                    }
                    if (TextUtils.equals("3", communicateContent.getState())) {
                        return false;
                    }
                    startActivity(dataBody.getCreateId(), communicateContent.getUrl(), communicateContent.getTitle(), dataBody.getContentType(),
                            dataBody.getMsgGroupId(), communicateContent.getId());
                    return true;
                }

            }
        }
        return false;
    }


    private Handler myHandler;
    private Runnable myRunnable;

    /**
     * Each run requests the status and then reposts itself, polling every 2000 ms whatever the
     * replies are. The handler and runnable are created on the first call only.
     */
    private void repeatRequest() {
        if (myHandler == null) {
            myHandler = new Handler();
            myRunnable = new Runnable() {
                @Override
                public void run() {
                    requestStatus();
                    repeatRequest();
                }
            };
        }
        myHandler.postDelayed(myRunnable, 2000);
    }

    private void requestStatus() {
        // The status is always requested with the 184 code, whatever type opened this screen.
        CommonHttpUtils.getChatStatus(contentId, TYPE_SCREEN_CONVERSATION).subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> ret) {
                if (ret.isSuccess() && ret.getData() != null) {
                    List<FlowingRecordBean.ListBean> listBeans = ret.getData().getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        String content = listBeans.get(0).getContent();
                        CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(content, CmeVoipBean.class);
                        if (cmeVoipBean != null) {
                            boolean isfinish = false;
                            String tip = "";
                            // State "0" keeps the invitation open, and "2" closes it with the
                            // answered-elsewhere message. Every other state closes it with the
                            // call-cancelled message. Trace: a null state fails both checks, sets
                            // isfinish with a null tip, and shows "通话已取消".
                            if (TextUtils.equals(cmeVoipBean.getState(), "2")) {
                                isfinish = true;
                                tip = cmeVoipBean.getState();
                            } else {
                                if (TextUtils.equals(cmeVoipBean.getState(), "0") || TextUtils.equals(cmeVoipBean.getState(), "2")) {
                                } else {
                                    isfinish = true;
                                    tip = cmeVoipBean.getState();
                                }
                            }
                            if (isfinish) {
                                if (TextUtils.equals(tip, "2")) {
                                    showError("已在其他设备接听");
                                } else {
                                    showError("通话已取消");
                                }

                                cancelRingAndVibrate();
                                finish();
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
     * Gson target for a call message's JSON content, with fields filled by name. intercept reads
     * its id, state, url and title.
     */
    public static class CommunicateContent {
        /**
         * 消息ID
         */
        private String id;
        /**
         * 状态
         */
        private String state;
        /**
         * URL
         */
        private String url;
        /**
         * 标题
         */
        private String title;
        /**
         * 名称
         */
        private String uname;
        /**
         * 发送时间
         */
        private String sendTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }

}
