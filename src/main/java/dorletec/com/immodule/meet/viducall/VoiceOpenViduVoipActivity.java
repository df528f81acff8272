/*
 * Runs a voice call on an OpenVidu/WebRTC session. It switches the screen between ringing controls
 * and talking controls, keeps the base class's membersMap in step with the session's uid-to-userId
 * table, and can shrink itself into a draggable floating window. Static state in CmeIM and CoreLib
 * carries calls from one screen to the next: the queue of incoming calls (CmeVoipBeanHashMap), the
 * call shown in the top banner (mroomNum/mroomBean), the snapshot saved for a restore (nowBean),
 * the routing code (CmeVoipCode) and the banner tag counter (easyfloatcode). onDestroy and
 * onResume pop the queue head and route to the next voice or video screen. The intent extra
 * voipcode picks the action in initData and onNewIntent, while WebRTC and network events arrive
 * through onUiEvent.
 */
package dorletec.com.immodule.meet.viducall;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.VoipAddUserBean;
import dorletec.com.immodule.meet.adapter.VoipMembersAdapter;
import dorletec.com.immodule.meet.sevice.MeetFloatService;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipHelper;
import dorletec.com.immodule.meet.viducall.manager.OpenViduVoipManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SupportH5WebActivity;
import com.hai.mediapicker.decoration.SpaceItemDecoration;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

/**
 * 音频通话页面
 */
@Route(path = "/IMModule/VoiceViduActivity")
public class VoiceOpenViduVoipActivity extends BaseOpenViduVoipActivity implements View.OnClickListener {
    /**
     * tv_mianti and tv_mute are toggles: their selected state is the speaker or mic state, and
     * their text is rewritten from that state in switchAudioMode and setMyAudioState.
     */
    private TextView tv_tip, tv_username, tv_mute, tv_cancel, tv_mianti;
    /**
     * Counts the main call time. Being visible with a base other than "now" is the sign that a
     * call is already running (see showTalkingView). Its base is also copied to the float timer
     * and saved as the talk time in onDestroy.
     */
    protected Chronometer voiceTimer;
    private ImageView iv_portrait;
    private RelativeLayout rl_receive_invite_control;
    private View rl_voice_contral;
    private ImageView add_member_iv;
    /**
     * A comma-separated extra from the intent. When it is empty the add-member button stays
     * hidden; otherwise its second element becomes the appId in the picker URL.
     */
    private String zj;
    /**
     * Call type of the call shown in the banner. It is copied from the queued bean, or from
     * voipType when voipcode is "1".
     */
    private String istype;
    private RecyclerView users_rv;
    private VoipMembersAdapter memberAdapter;
    /**
     * The list behind the member grid. The adapter keeps this same list object, so
     * showMembersAdapter clears and refills it rather than replacing it.
     */
    private List<FriendList> friendLists = new ArrayList<>();
    /**
     * Id of the user whose info is fetched for the banner or a restore. It comes from the intent,
     * or from the queued bean that the banner shows.
     */
    private String mfriendId;
    private ImageView iv_video;
    /**
     * sdf_portrait, tv_message, tv_nickName and iv_video belong to the incoming-call banner float.
     * They stay null until the banner's createdResult runs, which is why onGetFriendInfo
     * null-checks them.
     */
    private ImageView sdf_portrait;
    private TextView tv_hard_connect;
    private TextView tv_message;
    private TextView tv_nickName;
    /**
     * Timer inside the small floating window. It is set only after showVioceMeetFloat creates the
     * float and is set back to null in stopAndFinish, so every use checks for null or
     * CoreLib.mIsSmall first.
     */
    private Chronometer winVoiceTimer;


    /**
     * Looks up the views and wires clicks after the base setup. It also raises the global voice
     * and in-call flags here, so other code sees a voice call in progress before any connection
     * exists. The starting labels (speaker off, mic on) match the unselected state of the two
     * toggles.
     */
    @Override
    protected void initView() {
        super.initView();
        add_member_iv = findViewById(R.id.add_member_iv);
        users_rv = findViewById(R.id.users_rv);
        voiceTimer = findViewById(R.id.timer);
        iv_portrait = findViewById(R.id.iv_portrait);
        tv_tip = findViewById(R.id.tv_tip);
        tv_username = findViewById(R.id.tv_username);
        tv_mute = findViewById(R.id.tv_mute);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_mianti = findViewById(R.id.tv_mianti);
        TextView tv_guaduan = findViewById(R.id.tv_guaduan);
        TextView tv_jieting = findViewById(R.id.tv_jieting);
        CmeIM.type_voice = "1";//正在音频通话中
        CmeIM.isPhone = true;//正在通话中
        tv_mute.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_mianti.setOnClickListener(this);
        tv_guaduan.setOnClickListener(this);
        tv_jieting.setOnClickListener(this);

        // The float button is always shown. onClick checks the overlay permission before building
        // the small window.
        View iv_float = findViewById(R.id.imageView3);
        iv_float.setOnClickListener(this);
        iv_float.setVisibility(View.VISIBLE);
        rl_voice_contral = findViewById(R.id.rl_voice_contral);
        rl_receive_invite_control = findViewById(R.id.rl_receive_invite_control);
        tv_mianti.setText("扬声器已关闭");
        tv_mute.setText("麦克风已开启");
    }


    /**
     * Reads the call extras and sets up either the caller's waiting screen or the callee's ringing
     * screen. It then may pull the next queued incoming call into the banner.
     */
    @Override
    protected void initData() {
        // Cleared here so that onDestroy keeps the session alive until the user actually ends or
        // rejects the call.
        isClickCancel = false;
        mfriendId = getIntent().getStringExtra("key_friend_id");
        zj = getIntent().getStringExtra("zj");
        // The restore case (a friend id plus voipcode "7") returns before super.initData and runs
        // the onNewIntent handler. When a small float is already showing, it does nothing further.
        if (!TextUtils.isEmpty(mfriendId) && TextUtils.equals(getIntent().getStringExtra("voipcode"), "7")) {//邀请开始链接
            if (!CoreLib.mIsSmall) {
                onNewIntent(getIntent());
            }
            return;
        }
        super.initData();
        // The text and controls depend on isCalling. The caller sees the waiting text with only
        // the cancel button; the callee sees the invite text with the accept and reject controls.
        if (isCalling) {
            tv_tip.setText(R.string.video_text_fixed_data);
        } else {
            tv_tip.setText(R.string.video_text_Speak_to_invite);
        }
        // Audio-only screen, so the camera is turned off before the voip service starts.
        closeCamera();
        showMute(isCalling);
        //开启注册打电话
        startVoipService();
        // voipcode "2" answers the call right after the service has started, with no tap on
        // accept.
        if (TextUtils.equals(voipcode, "2")) {
            pickUp();
        }
        // When incoming calls are queued, this screen was not opened with voipcode "0", and no
        // banner is active, the head call is taken off the queue. It is stored as
        // CmeIM.mroomNum/mroomBean and shown as a banner, and the friend-info callback later fills
        // in the banner's name, avatar and type.
        List<CmeVoipBean> CmeVoipBean = CmeIM.CmeVoipBeanHashMap;
        if (CmeVoipBean != null && CmeVoipBean.size() > 0 && CmeVoipBean != null) {
            CmeVoipBean bean = CmeVoipBean.get(0);
            istype = bean.getIstype();
            if (!TextUtils.equals(voipcode, "0") && TextUtils.isEmpty(CmeIM.mroomNum)) {
                IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                if (moduleService != null) {
                    moduleService.getFriendInfoFromNet(bean.getTargetId(), VoiceOpenViduVoipActivity.this);
                    CmeIM.mroomNum = bean.getRoomNum();
                    CmeIM.mroomBean = bean;
                    CmeIM.CmeVoipBeanHashMap.remove(0);
                    mfriendId = bean.getTargetId();
                    showVoice_call();
                }
            }
        }
    }

    /**
     * Called from showTalkingView once the call is active. A non-empty zj turns on group mode by
     * setting CoreLib.imporType to "1", which makes onReceiveHandUp treat a hang-up as one member
     * leaving.
     */
    private void operaAddVisible() {
        if (TextUtils.isEmpty(zj)) {
            add_member_iv.setVisibility(View.GONE);
        } else {
            CoreLib.imporType = "1";
            add_member_iv.setVisibility(View.VISIBLE);
            add_member_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//增加成员
                    // The picker opens only during an active call. It is started with request code
                    // 1, and onActivityResult parses the chosen users from that result.
                    if (isOnPhone) {
                        // With zj "x,y" the appId is "y". With a single element, edit_zt stays
                        // null until the next line, which turns an empty result into "".
                        String[] ztArrys = zj.split(",");
                        String edit_zt = null;
                        if (ztArrys.length > 1) {
                            edit_zt = ztArrys[1];
                        }
                        edit_zt = TextUtils.isEmpty(StringUtils.getNoEmptyText(edit_zt)) ? "" : edit_zt;
                        Intent intent = new Intent(VoiceOpenViduVoipActivity.this, SupportH5WebActivity.class);
                        intent.putExtra("from_load_url", CoreLib.getTransferFullUrl("/im/communication?appId=" + edit_zt, false));
                        intent.putExtra("title_name", "选人");
                        intent.putExtra("can_back", true);
                        intent.putExtra("title_right", "");
                        startActivityForResult(intent, 1);//注意这里用的startActivityForResult
                    }
                }
            });
        }
    }

    /**
     * For the caller, the accept/reject block and the mute/speaker toggles are hidden, leaving
     * only cancel. For the callee, the talking controls are hidden and accept/reject is shown. The
     * parameter shadows the field of the same name.
     */
    private void showMute(boolean isCalling) {
        if (isCalling) {
            visible(tv_cancel);
            gone(rl_receive_invite_control, tv_mute, tv_mianti);
        } else {
            gone(rl_voice_contral);
            visible(rl_receive_invite_control);
        }
    }

    /**
     * One callback serves both the main peer view and the banner, because this activity is passed
     * as the info provider for both lookups. A memo name, when set, replaces the shown name.
     */
    @Override
    public void onGetFriendInfo(FriendList friend) {
        super.onGetFriendInfo(friend);
        if (friend == null) return;
        String nickname = friend.getShowName();//显示昵称
        String memoName = friend.getMemoName();//备注昵称
        nickname = TextUtils.isEmpty(memoName) ? nickname : memoName;
        String avatar = friend.getAvatar();//头像
        // Before the call connects, the friend's ring tone is stored under KEY_RECEIVE_CALL_SOUND
        // and then ringing starts. The stored value "c00" is changed to empty first.
        if (!isOnPhone) {
            if (TextUtils.equals("c00", friend.getRingTone())) {
                friend.setRingTone("");
            }
            LogUtils.e("-getRingTone----" + friend.getRingTone());
            SharedPreferencesUtil.getInstance().put("KEY_RECEIVE_CALL_SOUND", friend.getRingTone());
            ringAndVibrate(VoiceOpenViduVoipActivity.this);
        }
        // The main name and avatar are updated only for the current peer (friendId) or for a user
        // who is not a friend. This keeps a banner lookup for another caller from overwriting the
        // main view. A missing avatar falls back to a built-in drawable.
        if (tv_username != null && (TextUtils.equals(friendId, friend.getFriendId()) || !friend.isFriend())) {
            tv_username.setText(nickname);//显示名称
            //加载头像
            if (!TextUtils.isEmpty(avatar)) {
                String httpHeadImg = BaseImageUtils.getImageUrl(avatar, 1);
                RequestBuilder<Drawable> requestBuilderHead = Glide.with(this).load(httpHeadImg)
                        .transform(new CenterCrop(), new RoundedCorners(10));
                requestBuilderHead.into(iv_portrait);
            } else {
                iv_portrait.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        }

        // When opened with voipcode "0" and nothing is queued, there is no banner to fill, so the
        // method stops here.
        if (TextUtils.equals(voipcode, "0") && CmeIM.CmeVoipBeanHashMap.size() <= 0) return;


        if (tv_nickName != null) {
            tv_nickName.setText(nickname);//显示名称
        }


        if (!TextUtils.isEmpty(avatar) && sdf_portrait != null) {
            //加载头像
            String httpHeadImg = BaseImageUtils.getImageUrl(avatar, 1);
            RequestBuilder<Drawable> requestBuilderHead = Glide.with(this).load(httpHeadImg)
                    .transform(new CenterCrop(), new RoundedCorners(4));
            requestBuilderHead.into(sdf_portrait);
        }

        // The banner's icon and text follow the banner bean's type: "2" shows the video invite,
        // and any other value shows the voice invite.
        if (tv_message != null && CmeIM.mroomBean != null) {
            if (TextUtils.equals(CmeIM.mroomBean.getIstype(), "2")) {
                Glide.with(this).load(R.drawable.video_telephone).into(iv_video);
                tv_message.setText("邀请你视频通话");
            } else {
                Glide.with(this).load(R.drawable.voice_call).into(iv_video);
                tv_message.setText("邀请你语音通话");
            }
        }
    }

    /**
     * Runs on the stream event before isOnPhone is set to true. The talking view is therefore
     * built only on the first stream, not again on later ones.
     */
    @Override
    protected void onVoipRev() {
        if (!isOnPhone) {
            showTalkingView();
        }
    }

    /**
     * The userId argument is a JSON array of VoipAddUserBean from the picker. Users already
     * present as values in uid2UserId are dropped, which leaves the users not yet in the session.
     */
    @Override
    public void userTransfer(String userId) {
        //转让后刷新头像
        LogUtils.e("IMMessageService", "----userTransfer-------" + userId);
        List<VoipAddUserBean> usersList = null;
        if (!TextUtils.isEmpty(userId)) {
            usersList = GsonUtils.parseJsonArrayWithGson(userId, VoipAddUserBean.class);
        }

        if (usersList != null && usersList.size() > 0) {
            List<VoipAddUserBean> surplusUsers = new ArrayList<>();
            ConcurrentHashMap<String, String> uid2UserId =
                    OpenViduVoipManager.getInstance().getSession().getLocalParticipant().getUid2UserId();
            List<String> localUsers = new ArrayList<>();
            for (String key : uid2UserId.keySet()) {
                localUsers.add(uid2UserId.get(key));
            }
            for (VoipAddUserBean voipUser : usersList) {
                if (!localUsers.contains(voipUser.getId())) {
                    surplusUsers.add(voipUser);
                }
            }
            if (surplusUsers.size() > 0) {
                //创建者邀请
                if (TextUtils.equals(creatorId, CoreLib.getCurrentUserId())) {
                    for (VoipAddUserBean voipUser : surplusUsers) {
                        mPresenter.setChatTo(voipUser.getId());
                        CmeVoipHelper.sendCall(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
                    }
                }
                //刷新成员列表
                IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                for (VoipAddUserBean voipAddUserBean : surplusUsers) {
                    if (moduleService != null) {
                        moduleService.getFriendInfoFromNet(voipAddUserBean.getId(), new IFriendModuleService.IFriendInfoProvider() {
                            @Override
                            public void onGetFriendInfo(FriendList friendList) {
                                // New entries are marked waiting, meaning invited but not yet
                                // joined. userJoin keeps waiting entries when they are absent from
                                // the session, and showMembersAdapter clears the flag once the
                                // user appears in uid2UserId.
                                if (!membersMap.containsKey(voipAddUserBean.getId())) {
                                    //记录人员
                                    friendList.setWaiting(true);
                                    membersMap.put(voipAddUserBean.getId(), friendList);
                                }
                                if (membersMap.size() > 1) {
                                    showMembersAdapter();
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Runs a two-way diff between the session's user ids (the uid2UserId values) and the
     * membersMap keys. It starts only if some session user is missing from membersMap or still
     * waiting. Example: members {A, B, C(waiting)} and session {A, B, D} give leave [C] and join
     * [D]. C is kept because it is waiting, and D's info is fetched and added.
     */
    @Override
    public void userJoin(String userId) {
        ConcurrentHashMap<String, String> uid2UserId = OpenViduVoipManager.getInstance().getSession().getLocalParticipant().getUid2UserId();
        LogUtils.e("IMMessageService", uid2UserId.size() + "  " + membersMap.size() + "----userJoin-------" + userId);
        boolean hasNew = false;
        Iterator<String> iterator = uid2UserId.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            String userId1 = uid2UserId.get(next);
            if (!TextUtils.isEmpty(userId1) && (!membersMap.contains(userId1) || membersMap.get(userId1).isWaiting())) {//刷新
                hasNew = true;
                break;
            }
        }
        if (!hasNew) return;
        //成员处理userId
        List<String> localUsers = new ArrayList<>();
        Iterator<String> localIterator = uid2UserId.keySet().iterator();
        while (localIterator.hasNext()) {
            String next = localIterator.next();
            localUsers.add(uid2UserId.get(next));
        }
        List<String> memberUsers = new ArrayList<>(membersMap.keySet());
        List<String> leaveUsers = new ArrayList<>(memberUsers);
        leaveUsers.removeAll(localUsers);//离开的成员
        List<String> joinUsers = new ArrayList<>(localUsers);
        joinUsers.removeAll(memberUsers);//加入的成员
        if (leaveUsers.size() > 0) {//处理离开的成员
            for (String reuser : leaveUsers) {
                // Only members that had joined are removed. Invited users who are still waiting
                // stay in the grid.
                if (membersMap.get(reuser) != null && !membersMap.get(reuser).isWaiting()) {
                    membersMap.remove(reuser);
                }
            }
        }

        // Each new user's info arrives asynchronously, and every callback refreshes the grid once
        // the map has more than one entry. With no joiners the grid refreshes right away, so
        // cleared waiting flags show up.
        if (joinUsers.size() > 0) {
            IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
            for (String newUser : joinUsers) {
                if (moduleService != null) {//个人
                    moduleService.getFriendInfoFromNet(newUser, new IFriendModuleService.IFriendInfoProvider() {
                        @Override
                        public void onGetFriendInfo(FriendList friendList) {
                            if (!membersMap.containsKey(newUser)) {
                                //记录人员
                                membersMap.put(newUser, friendList);
                            }
                            if (membersMap.size() > 1) {
                                showMembersAdapter();
                            }
                        }
                    });
                }
            }
        } else {
            showMembersAdapter();
        }
    }


    /**
     * userId is a session uid; uid2UserId maps it to the real user id, and member stays "" when
     * the uid is unknown. If the leaver is this user or the creator, every peer connection is
     * closed and both maps are cleared before leaving the session.
     */
    @Override
    public void userLeave(String userId) {//有成员离开
        LogUtils.e("IMMessageService", "----userLeave-------" + userId);
        String member = "";
        ConcurrentHashMap<String, String> uid2UserId = OpenViduVoipManager.getInstance().getSession().getLocalParticipant().getUid2UserId();
        if (uid2UserId.containsKey(userId)) {
            member = uid2UserId.get(userId);//真实id
        }
        ConcurrentHashMap<String, PeerConnection> peerConnectionMap = OpenViduVoipManager.getInstance().getSession().
                getLocalParticipant().getmPeerConnection();
        if (TextUtils.equals(member, CoreLib.getCurrentUserId()) || TextUtils.equals(member, creatorId)) {//自己离开，或者创建者
            for (String useid : peerConnectionMap.keySet()) {//关闭所有连接
                PeerConnection peerConnection = peerConnectionMap.get(useid);
                if (peerConnection != null) {
                    peerConnection.close();
                }
            }
            peerConnectionMap.clear();
            membersMap.clear();
            leaveSession();
            return;
        }
        // The peer connection map is keyed by the real user id. Once the last connection is gone,
        // the call ends; otherwise the grid is redrawn without this member.
        PeerConnection peerConnection = peerConnectionMap.get(member);
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
            peerConnectionMap.remove(member);
            uid2UserId.remove(userId);
            membersMap.remove(member);
            if (peerConnectionMap.size() == 0) {
                leaveSession();
            } else {
                showMembersAdapter();
            }
        } else {//没有流链接，但是已加入房间
            if (membersMap.containsKey(member)) {//存在成员则刷新
                membersMap.remove(member);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMembersAdapter();
                    }
                });
            }
        }
    }

    /**
     * Always posts to the UI thread, because it is called from network callbacks. More than two
     * members shows the grid, exactly two shows the single-peer layout for the other user, and
     * fewer ends an active call.
     */
    private void showMembersAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (membersMap.size() > 2) {
                    findViewById(R.id.single_voip_layout).setVisibility(View.GONE);
                    users_rv.setVisibility(View.VISIBLE);
                    friendLists.clear();
                    ConcurrentHashMap<String, String> uid2UserId = OpenViduVoipManager.getInstance().getSession().getLocalParticipant().getUid2UserId();
                    List<String> localUsers = new ArrayList<>();
                    Iterator<String> localIterator = uid2UserId.keySet().iterator();
                    while (localIterator.hasNext()) {
                        String next = localIterator.next();
                        localUsers.add(uid2UserId.get(next));
                    }
                    Iterator<String> iterator = membersMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        FriendList friendList = membersMap.get(next);
                        // A member is marked as joined once their id appears among the session's
                        // user ids. The entry is still added to the list either way, so waiting
                        // users appear in the grid too.
                        if (localUsers.contains(next) && friendList != null) {
                            friendList.setWaiting(false);
                        }
                        friendLists.add(friendList);
                    }
                    // The item decoration is added only when the adapter is first created, so it
                    // does not pile up on later refreshes. The layout manager is replaced on every
                    // refresh so the column count follows the list size: more than 4 entries gives
                    // 3 columns, so 5 members use 3 columns and 4 use 2.
                    if (memberAdapter == null) {
                        memberAdapter = new VoipMembersAdapter(VoiceOpenViduVoipActivity.this, friendLists);
                        //设置列表item样式
                        users_rv.addItemDecoration(new SpaceItemDecoration(VoiceOpenViduVoipActivity.this, 3));
                        if (friendLists.size() > 4) {
                            users_rv.setLayoutManager(new GridLayoutManager(VoiceOpenViduVoipActivity.this, 3));
                        } else {
                            users_rv.setLayoutManager(new GridLayoutManager(VoiceOpenViduVoipActivity.this, 2));
                        }
                        users_rv.setAdapter(memberAdapter);
                    } else {
                        if (friendLists.size() > 4) {
                            users_rv.setLayoutManager(new GridLayoutManager(VoiceOpenViduVoipActivity.this, 3));
                        } else {
                            users_rv.setLayoutManager(new GridLayoutManager(VoiceOpenViduVoipActivity.this, 2));
                        }
                        memberAdapter.notifyDataSetChanged();
                    }
                } else if (membersMap.size() == 2) {
                    users_rv.setVisibility(View.GONE);
                    findViewById(R.id.single_voip_layout).setVisibility(View.VISIBLE);
                    Iterator<String> iterator = membersMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        if (!TextUtils.equals(CoreLib.getCurrentUserId(), next)) {
                            friendId = next;
                            onGetFriendInfo(membersMap.get(next));
                            break;
                        }
                    }
                } else {
                    if (isOnPhone) {
                        leaveSession();
                    }
                }
            }
        });
    }

    /**
     * Switches to the in-call view on the UI thread. It returns early if the timer is already
     * visible and running, so a repeated stream event does not restart the duration.
     */
    @Override
    protected void showTalkingView() {//通话中view处理
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (memberNoticeDialog != null && memberNoticeDialog.isShowing()) {
                    memberNoticeDialog.dismiss();
                    memberNoticeDialog = null;
                }
                if (voiceTimer != null && voiceTimer.getVisibility() == View.VISIBLE &&
                        voiceTimer.getBase() != SystemClock.elapsedRealtime()) {
                    return;
                }
                visible(tv_mute, tv_mianti);//静音、免提
                switchAudioMode(false);
                // In a restore (voipcode "7"), audio is enabled again, and the timer base is
                // reloaded from the talk time saved in onDestroy. That saved value is a
                // SystemClock.elapsedRealtime reading, so it stays valid until the device reboots.
                if (TextUtils.equals(voipcode, "7")) {
                    setAudioEnable(true);
                }
                cancelRingAndVibrate();
                gone(tv_tip, rl_receive_invite_control);
                if (isCalling) {
                    visible(voiceTimer, tv_mute, tv_mianti);
                } else {
                    visible(voiceTimer, rl_voice_contral);
                }
                if ((CmeIM.nowBean != null && !TextUtils.isEmpty(CmeIM.nowBean.getTalkTime()) &&
                        TextUtils.equals(voipcode, "7"))) {//如果是恢复
                    voiceTimer.setBase(Long.parseLong(CmeIM.nowBean.getTalkTime()));
                } else{
                    voiceTimer.setBase(SystemClock.elapsedRealtime());//让倒计数从头开始重新计数
                }
                // Each tick shows whole seconds since the base. For example, a base of 1,000,000
                // ms and a clock of 1,065,000 ms give 65 seconds, which getDurationInString
                // formats.
                voiceTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {//固定的listener
                        long time = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                        String hh = TimeUtils.getDurationInString(time);
                        voiceTimer.setText(hh);
                    }
                });
                voiceTimer.start();
                // When the small window is showing, its timer takes the same base so both show the
                // same duration.
                if (CoreLib.mIsSmall && winVoiceTimer != null) {
                    tv_hard_connect.setVisibility(View.GONE);
                    winVoiceTimer.setVisibility(View.VISIBLE);
                    winVoiceTimer.setBase(voiceTimer.getBase());
                    winVoiceTimer.start();
                }

                operaAddVisible();
            }
        });
    }

    /**
     * Dismisses the small "voice" float on the UI thread and clears the small-window flag before
     * the base class finishes. onDestroy then does not try to dismiss it or hang up a second time.
     */
    @Override
    protected void stopAndFinish() {
        if (CoreLib.mIsSmall) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EasyFloat.dismiss("voice");
                }
            });
            CoreLib.mIsSmall = false;
        }
        if (winVoiceTimer != null) {
            winVoiceTimer.setVisibility(View.GONE);
            winVoiceTimer = null;
        }
        super.stopAndFinish();
    }

    /**
     * Chooses one of three teardown paths. If a room is current and not cancelled, a snapshot is
     * saved in CmeIM.nowBean for a later voipcode "7" restore. With that snapshot and no user
     * cancel, the session is kept. When nowBean is set and the user did cancel, the global call
     * state is cleared. With no snapshot, the banner call is put back on the queue and the next
     * queued call may be opened.
     */
    @Override
    protected void onDestroy() {
        LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  " + roomId +
                "----onDestroy-----CmeVoipHelper.getNowRomNum():" + CmeVoipHelper.getNowRomNum() +
                "----------onDestroy------------mfriendId:" + CmeIM.mfriendId + "    friendId:" + friendId);
        CmeIM.nowBean = null;//清楚绑定空数据
        if (!TextUtils.isEmpty(CmeVoipHelper.getNowRomNum()) && !CmeIM.canelBeanHashMap.contains(CmeVoipHelper.getNowRomNum())) {//恢复的流程
            CmeVoipBean bean = new CmeVoipBean();
            bean.setCreatorId(creatorId);
            bean.setCreatorAvatar(creatorAvatar);
            bean.setRoomNum(roomId);
            bean.setIstype(voipType);
            bean.setTargetId(friendId);
            if (isOnPhone) {
                // The stored talk time is the timer's elapsedRealtime base, not a number of
                // seconds. showTalkingView puts it straight back with setBase.
                bean.setTalkTime(voiceTimer.getBase() + "");//记录正在聊天的秒数
            }
            CmeIM.nowBean = bean;//缓存正在的房间中
        }
        if (CmeIM.nowBean != null) {
            if (!isClickCancel) {
                if (TextUtils.isEmpty(CmeIM.nowBean.getTargetId())) {
                    CmeIM.nowBean.setTargetId(friendId);
                }
                CmeIM.nowBean.setOnPhone(isOnPhone);
                cancelRingAndVibrate();
                // If the call is minimised to the small window when destroyed without a user
                // cancel, it is ended: hung up if connected, cancelled otherwise.
                if (CoreLib.mIsSmall) {
                    EasyFloat.dismiss("voice");
                    CoreLib.mIsSmall = false;
                    if (isOnPhone) {
                        hungUp();
                    } else {
                        cancel();
                    }
                }
                LogUtils.e("IMMessageService", "----------onDestroy-----isClickCancel-------" +
                        isClickCancel + "    CmeIM.nowBean:" + CmeIM.nowBean + "    getTargetId:" +
                        CmeIM.nowBean.getTargetId() + "  Size:" + CmeIM.CmeVoipBeanHashMap.size() + "   辐条：" + CmeIM.mroomNum);
                shouldLeave = false;
                // Dismisses the banner whose tag uses the current counter, then lowers the counter
                // by one. For example, code 3 dismisses "voice23" and leaves the code at 2.
                EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode--);
                super.onDestroy();
                return;
            }
            // Global call state is cleared only if the room being destroyed is still the current
            // room. A newer call that already replaced the room number keeps its state.
            if (!TextUtils.isEmpty(CmeVoipHelper.getNowRomNum()) && !TextUtils.isEmpty(roomId)
                    && TextUtils.equals(roomId, CmeVoipHelper.getNowRomNum())) {
                CmeIM.isPhone = false;
                CoreLib.isRunningType = "0";
                CmeIM.mfriendId = "";//清空正在变音通话的界面
                viewToDisconnectedState();
                CmeVoipHelper.setNowRomNum("");//清空正在通话室间号码
                CmeIM.mroomId = "";//清空id
                cancelRingAndVibrate();
            } else {
                LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  ------destory时roomId已改变-不再清空数据-----");
            }
            EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
            LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  ----------onDestroy-----Disconnected-------");
            super.onDestroy();
            return;
        }
        if (voiceTimer != null) {
            voiceTimer.stop();
        }
        super.onDestroy();
        // A banner call that was never answered is put back at the head of the queue, unless it is
        // already there, so it is not lost.
        if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
            if (!CmeIM.CmeVoipBeanHashMap.contains(CmeIM.mroomBean)) {
                CmeIM.CmeVoipBeanHashMap.add(0, CmeIM.mroomBean);
            }
            CmeIM.mroomNum = "";
            CmeIM.mroomBean = null;
        }
        LogUtils.e("IMMessageService", (CmeIM.mroomNum) + "----onDestroy-----" + CmeIM.CmeVoipBeanHashMap.size());
        List<CmeVoipBean> CmeVoipBean = CmeIM.CmeVoipBeanHashMap;
        cancelRingAndVibrate();
        try {
            EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
        } catch (Exception e) {
            LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  ----onDestroy----dismiss error---" + e.getMessage());
        }
        LogUtils.e("IMMessageService", FormatUtils.getDetailTime() + "  ----Voice--onDestroy-------");
        if (CmeVoipBean != null && CmeVoipBean.size() > 0) {
            CmeVoipBean bean = CmeVoipBean.get(0);
            // CmeVoipCode stays -1 until one of the end actions sets it: cancel sets 0, reject
            // sets 1, and taking the banner call sets 2. Only then is the queue head opened on the
            // topmost activity, with the code passed as a string (2 becomes "2"), and the code is
            // reset.
            if (CmeIM.CmeVoipCode != -1) {//点击了
                Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                //进入下一条呼叫
                CmeIM.CmeVoipBeanHashMap.remove(0);
                if (TextUtils.equals(bean.getIstype(), "2")) {//视频通话
                    ARouterUtils.getIMARouter().goVideoViduActivity(activity, bean.getTargetId(), bean.getCreatorId(),
                            bean.getCreatorAvatar(), bean.getRoomNum(), bean.getIstype(), false, CmeIM.CmeVoipCode + "");
                } else {
                    ARouterUtils.getIMARouter().goVoiceViduActivity(activity, bean.getTargetId(), bean.getCreatorId(),
                            bean.getCreatorAvatar(), bean.getRoomNum(), bean.getIstype(), false, CmeIM.CmeVoipCode + "");
                }
                LogUtils.e("IMMessageService", "--destory----goVoiceViduActivity---------");
                CmeIM.CmeVoipCode = -1;
            }
        }
    }

    /**
     * In group mode (imporType "1"), only the member who hung up is removed through userLeave.
     * Otherwise the whole session is left and isClickCancel is set, so onDestroy takes the cleanup
     * branch instead of saving a snapshot.
     */
    @Override
    protected void onReceiveHandUp(String myuserId, String xid) {//处理收到hungup，不直接结束
        if (TextUtils.equals(CoreLib.imporType, "1")) {
            userLeave(xid);
        } else {
            leaveSession();
            isClickCancel = true;
        }

        // In small-window mode the float's timer stops and red end-of-call text replaces it.
        if (CoreLib.mIsSmall) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    winVoiceTimer.stop();
                    winVoiceTimer.setVisibility(View.GONE);
                    tv_hard_connect.setTextColor(getResources().getColor(R.color.bg_red_text));
                    tv_hard_connect.setText("通话结束");
                    tv_hard_connect.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * In a restore of a call already in progress, only the connecting text is hidden. Otherwise
     * the talking block is shown with just the cancel button; showTalkingView adds mute and
     * speaker later.
     */
    @Override
    protected void onPickUpSuccess() {
        if (TextUtils.equals(voipcode, "7") && isOnPhone) {
            isOnPhone = true;
            tv_hard_connect = findViewById(R.id.tv_hard_connect);
            tv_hard_connect.setVisibility(View.GONE);
            return;
        }
        rl_voice_contral.setVisibility(View.VISIBLE);
        rl_receive_invite_control.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_mute.setVisibility(View.GONE);
        tv_mianti.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_openvidu_voiping;
    }

    /**
     * Sends each control click to its handler by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_mianti) {//免提
            switchAudioMode();
        } else if (id == R.id.tv_mute) {//静音
            setMyAudioState();
        } else if (id == R.id.tv_cancel) {// 结束
            // Cancel taps within 300 ms of onResume are ignored. This stops a tap that lands as
            // the screen comes back from ending the call.
            if (System.currentTimeMillis() - resumeTime < 300) return;
            List<CmeVoipBean> CmeVoipBean0 = CmeIM.CmeVoipBeanHashMap;
            // With calls queued, CmeVoipCode 0 lets onDestroy or onResume open the next call after
            // this one ends.
            if (CmeVoipBean0 != null && CmeVoipBean0.size() > 0) {
                CmeIM.CmeVoipCode = 0;
            }
            if (isOnPhone) {
                hungUp();
            } else {
                cancel();
            }
            if (CmeIM.CmeVoipBeanHashMap.size() > 0) {
                EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
            }
            // After ending, the group-mode globals are reset so the next call starts in one-to-one
            // mode.
            isClickCancel = true;
            CoreLib.imporType = null;
            CoreLib.contentId = null;
            CoreLib.needRequest = true;
            CoreLib.platformMembers.clear();
        } else if (id == R.id.tv_jieting) {//接听
            //有权限直接接听，无权限则去开启
            if (arePermissionGranted()) {
                pickUp();
            } else {
                startVoipService();
            }
        } else if (id == R.id.tv_guaduan) {
            List<CmeVoipBean> CmeVoipBean1 = CmeIM.CmeVoipBeanHashMap;
            // Rejecting sets code 1 when calls are queued. The banner call goes back to the head
            // of the queue so it is offered next.
            if (CmeVoipBean1 != null && CmeVoipBean1.size() > 0) {
                CmeIM.CmeVoipCode = 1;
            }

            if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
                CmeIM.CmeVoipBeanHashMap.add(0, CmeIM.mroomBean);//放置到第一个日程表上面
                CmeIM.mroomNum = "";
                CmeIM.mroomBean = null;
            }
            CoreLib.imporType = null;
            CoreLib.contentId = null;
            CoreLib.needRequest = true;
            CoreLib.platformMembers.clear();
            cancel();
            if (CmeIM.CmeVoipBeanHashMap.size() > 0) {
                EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
            }
        } else if (id == R.id.imageView3) {//点击悬浮框按钮
            // From API 23 the small window needs the overlay permission. Here the settings screen
            // is opened without a result request, unlike showVoice_call, which uses request 1003
            // to retry.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                CommonDialogUtils.showConfirmDialog(this, "取消", "确定",
                        "开启悬浮窗权限，可进行音视频通话小窗接听", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getActivity().getPackageName()));
                                startActivity(intent);
                            }
                        });
            } else {
                showVioceMeetFloat(null);
            }
        }
    }

    /**
     * Sets the voice-call flag again when the screen comes back to the foreground.
     */
    @Override
    protected void onRestart() {
        LogUtils.d("-------onRestart-----------");
        super.onRestart();
        CmeIM.type_voice = "1";//正在音频通话中
    }

    /**
     * Sets the window flags before the content view exists. They let the window lay out past the
     * screen edges and pass touches outside its bounds to windows behind it, which matters once
     * the window is shrunk for the small float. The assignment replaces any flags set earlier.
     */
    @Override
    protected void beforeSetContentView() {
        getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        super.beforeSetContentView();
    }

    /**
     * Builds the small draggable "voice" float at the end edge, 200 px from the top. listener may
     * be null, as it is from onClick.
     */
    public void showVioceMeetFloat(MeetFloatService.OnFloatShowSuccessListener listener) {
        EasyFloat.with(this)
                .setLayout(R.layout.layout_voice_float)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setGravity(Gravity.END, 0, 200)
                .setAnimator(new DefaultAnimator())
                .setTag("voice")
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String msg, View view) {
                        LogUtils.i("voipFloat", "创建结果：" + b);
                        if (!b) {
                            return;
                        }
                        //这里隐藏掉主Activvity
                        final WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.height = 2;
                        params.width = 2;
                        params.dimAmount = 0f;
                        VoiceOpenViduVoipActivity.this.getWindow().setAttributes(params);
                        moveTaskToBack(true);
                        if (listener != null) {
                            listener.onFloatShowSuccess();
                        }
                        if (view != null) {
                            winVoiceTimer = view.findViewById(R.id.tv_meet_duration);
                            tv_hard_connect = view.findViewById(R.id.tv_hard_connect);
                            // The float timer is started only if the call is already running.
                            // Otherwise the connecting text stays until showTalkingView starts it.
                            if (voiceTimer.getVisibility() == View.VISIBLE) {
                                tv_hard_connect.setVisibility(View.GONE);
                                winVoiceTimer.setVisibility(View.VISIBLE);
                                winVoiceTimer.setBase(voiceTimer.getBase());
                                winVoiceTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                                    @Override
                                    public void onChronometerTick(Chronometer chronometer) {//固定的listener
                                        long time = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                                        String hh = TimeUtils.getDurationInString(time);
                                        winVoiceTimer.setText(hh);
                                    }
                                });
                                winVoiceTimer.start();
                            }
                            CoreLib.mIsSmall = true;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the float returns the window to full size (-1 is
                                    // MATCH_PARENT) and clears the small flag. It then starts this
                                    // screen again with an intent that has no voipcode and
                                    // dismisses the float.
                                    final WindowManager.LayoutParams params = getWindow().getAttributes();
                                    params.x = 0;
                                    params.y = 0;
                                    VoiceOpenViduVoipActivity.this.getWindow().setAttributes(params);
                                    VoiceOpenViduVoipActivity.this.getWindow().setLayout(-1, -1);
                                    CoreLib.mIsSmall = false;
                                    winVoiceTimer.setVisibility(View.GONE);
                                    startActivity(new Intent(VoiceOpenViduVoipActivity.this, VoiceOpenViduVoipActivity.class));
                                    EasyFloat.dismiss("voice");
                                }
                            });
                        }
                    }

                    @Override
                    public void show(View view) {
                        LogUtil.i("show voice");
                    }

                    @Override
                    public void hide(View view) {
                        LogUtil.i("hide voice");
                    }

                    @Override
                    public void dismiss() {
                        LogUtil.i("dismiss voice");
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
                }).show();
    }


    /**
     * Handles a new intent for the running screen by voipcode. The friend id and voipcode are read
     * before anything else, and an empty voipcode stops after that reset.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isClickCancel = false;
        CmeIM.type_voice = "1";//正在音频通话中
        mfriendId = intent.getStringExtra("key_friend_id");
        voipcode = intent.getStringExtra("voipcode");
        LogUtils.e("IMMessageService", "当前顶部辐条onNewIntent：" + voipcode + "   roomNum:" + CmeIM.mroomNum + "   roomId:" + roomId);
        if (TextUtils.isEmpty(voipcode)) return;
        if (TextUtils.equals(voipcode, "1")) {//继续语音定时
            // Fetches the peer's info again and re-shows the banner if a queued call is active.
            istype = voipType;
            IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
            if (moduleService != null) {
                moduleService.getFriendInfoFromNet(mfriendId, VoiceOpenViduVoipActivity.this);
                if (!TextUtils.isEmpty(CmeIM.mroomNum)) {
                    showVoice_call();
                    LogUtils.e("IMMessageService", "当前顶部辐条2：" + mfriendId + "   roomNum:" + CmeIM.mroomNum);
                }
            }
        } else if (TextUtils.equals(voipcode, "3")) {//挂断拨打下一条
            // Queued calls whose rooms are listed in canelBeanHashMap were cancelled by the caller
            // and are dropped. The remaining head is shown as a banner but stays in the queue,
            // unlike initData and onResume, which remove it.
            List<CmeVoipBean> CmeVoipBean = CmeIM.CmeVoipBeanHashMap;
            if (CmeVoipBean != null && CmeVoipBean.size() > 0) {
                List<CmeVoipBean> disCmeVoipBean = new ArrayList<>();
                for (CmeVoipBean cmeVoipBean : CmeVoipBean) {
                    if (CmeIM.canelBeanHashMap.contains(cmeVoipBean.getRoomNum())) {//点击取消了的
                        disCmeVoipBean.add(cmeVoipBean);
                    }
                }
                if (disCmeVoipBean.size() > 0) {
                    CmeVoipBean.removeAll(disCmeVoipBean);
                }
            }
            if (CmeVoipBean != null && CmeVoipBean.size() > 0) {
                CmeVoipBean bean = CmeVoipBean.get(0);
                istype = bean.getIstype();
                IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                if (moduleService != null) {
                    moduleService.getFriendInfoFromNet(bean.getTargetId(), VoiceOpenViduVoipActivity.this);
                    CmeIM.mroomNum = bean.getRoomNum();
                    CmeIM.mroomBean = bean;
                    mfriendId = bean.getTargetId();
                    showVoice_call();
                }
            } else {
                CmeIM.mroomNum = "";
                CmeIM.mroomBean = null;
                EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
            }
        } else if (TextUtils.equals(voipcode, "4")) { //拨打下一条后，电话响了去接听，跳转到新页面显示
            // Answers only if not already connected and the room id extra matches the current
            // room, so an intent for an older room is ignored.
            String nowRoomid = getIntent().getStringExtra("key_room_id");
            if (!isOnPhone && TextUtils.equals(nowRoomid, CmeVoipHelper.getNowRomNum())) {
                pickUp();
            }
        } else if (TextUtils.equals(voipcode, "5")) {//取消或挂断，（拨打下一条或接听下一条）
            if (isOnPhone) {
                hungUp();
            } else {
                cancel();
            }
        } else if (TextUtils.equals(voipcode, "6")) {
            // Same effect as taking the banner call: code 2, the banner call returns to the head
            // of the queue, and the current call ends so onDestroy can open it.
            EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
            cancelRingAndVibrate();
            CmeIM.CmeVoipCode = 2;
            if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
                CmeIM.CmeVoipBeanHashMap.add(0, CmeIM.mroomBean);//放置到第一个日程表上面
                CmeIM.mroomNum = "";
                CmeIM.mroomBean = null;
            }
            if (isOnPhone) {
                hungUp();
            } else {
                cancel();
            }
        } else if (TextUtils.equals(voipcode, "7")) {
            // Restores a call from the snapshot that onDestroy saved. CmeIM.nowBean must be
            // non-null here, since creator, room and connection state are read from it. The
            // snapshot is used up at the end.
            String nowRoomid = getIntent().getStringExtra("key_room_id");
            if (!isOnPhone && TextUtils.equals(nowRoomid, CmeVoipHelper.getNowRomNum())) {
                if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
                    showVoice_call();
                }
                IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                if (moduleService != null) {//恢复流程，根据回话信息
                    if (!TextUtils.isEmpty(mfriendId)) {
                        moduleService.getFriendInfoFromNet(mfriendId, VoiceOpenViduVoipActivity.this);
                    }
                    if (TextUtils.isEmpty(friendId)) {
                        friendId = mfriendId;
                    }
                    creatorId = CmeIM.nowBean.getCreatorId();
                    creatorAvatar = CmeIM.nowBean.getCreatorAvatar();
                    roomId = CmeIM.nowBean.getRoomNum();
                    CmeVoipHelper.setNowRomNum(roomId);
                    mPresenter.setChatTo(mfriendId);
                    isOnPhone = CmeIM.nowBean.isOnPhone();
                    // A call that was connected is answered again and the talking view rebuilt.
                    // One that was still ringing gets its waiting or invite controls back, as in
                    // initData.
                    if (isOnPhone) {
                        pickUp();
                        showTalkingView();
                        tv_hard_connect = findViewById(R.id.tv_hard_connect);
                        tv_hard_connect.setVisibility(View.GONE);
                    } else {
                        isCalling = TextUtils.equals(creatorId, CoreLib.getCurrentUserId());
                        if (isCalling) {
                            tv_tip.setText(R.string.video_text_fixed_data);
                        } else {
                            tv_tip.setText(R.string.video_text_Speak_to_invite);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_cancel = findViewById(R.id.tv_cancel);
                                rl_receive_invite_control = findViewById(R.id.rl_receive_invite_control);
                                tv_mute = findViewById(R.id.tv_mute);
                                tv_mianti = findViewById(R.id.tv_mianti);
                                rl_voice_contral = findViewById(R.id.rl_voice_contral);
                                if (isCalling) {
                                    rl_voice_contral.setVisibility(View.VISIBLE);
                                    rl_receive_invite_control.setVisibility(View.GONE);
                                    tv_cancel.setVisibility(View.VISIBLE);
                                    tv_mute.setVisibility(View.GONE);
                                    tv_mianti.setVisibility(View.GONE);
                                } else {
                                    rl_voice_contral.setVisibility(View.GONE);
                                    rl_receive_invite_control.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        closeCamera();
                        //开启注册打电话
                        startVoipService();
                    }
                    CmeIM.isPhone = false;
                    CmeIM.nowBean = null;
                }
            }
        } else if (TextUtils.equals("2", voipcode)) {
            pickUp();
        }
    }

    /**
     * From API 23 the banner needs the overlay permission. When it is missing, a dialog opens the
     * settings screen with request 1003, and onActivityResult retries the banner on return.
     */
    public void showVoice_call() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定",
                    "开启悬浮窗权限，可进行音视频通话接听等待", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, 1003);
                        }
                    });
            return;
        }
        showVoicecall();
    }

    public void showVoicecall() {
        // The previous banner is dismissed and unfiltered before the counter is raised, so each
        // banner has a fresh tag. For example, code 4 dismisses "voice24" and the new banner is
        // "voice25". Every other place finds it through the current counter.
        EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
        EasyFloat.removeFilters("voice2" + CmeIM.easyfloatcode);//删除指定过滤

        CmeIM.easyfloatcode++;
        LogUtils.e("IMMessageService", (CmeIM.mroomNum) + "-------showVoicecall--顶部辐条roomid---" + (CmeIM.mroomBean == null ? "mroomBean为空" : CmeIM.mroomBean.getRoomNum()));
        EasyFloat.with(this)
                .setLayout(R.layout.layout_voice_call_float)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.DEFAULT)
                .setDragEnable(true)
                .setAnimator(null)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setMatchParent(true, false)
                .setTag("voice2" + CmeIM.easyfloatcode)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String msg, View view) {
                        if (!b) {
                            UiUtil.showToast("请开启悬浮窗权限");
                            return;
                        }
                        // These views are kept in fields so that the asynchronous friend-info
                        // callback can fill in the banner after it appears.
                        sdf_portrait = view.findViewById(R.id.sdf_portrait);
                        tv_message = view.findViewById(R.id.tv_message);
                        tv_nickName = view.findViewById(R.id.tv_nickName);
                        iv_video = view.findViewById(R.id.iv_telephone);
                        iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//结束当前通话，转接新来电
                                EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
                                cancelRingAndVibrate();
                                CmeIM.CmeVoipCode = 2;
                                if (!TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.mroomBean != null) {
                                    CmeIM.CmeVoipBeanHashMap.add(0, CmeIM.mroomBean);//放置到第一个日程表上面
                                    CmeIM.mroomNum = "";
                                    CmeIM.mroomBean = null;
                                }
                                CoreLib.imporType = null;
                                CoreLib.contentId = null;
                                CoreLib.needRequest = true;
                                CoreLib.platformMembers.clear();
                                if (isOnPhone) {
                                    hungUp();
                                } else {
                                    cancel();
                                }
                            }
                        });
                        view.findViewById(R.id.ring_off).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining the banner call stops the ringing and hands off to
                                // cancelvoice; the current call continues.
                                EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
                                cancelRingAndVibrate();
                                cancelvoice();
                            }
                        });
                    }

                    @Override
                    public void show(View view) {
                        LogUtil.i("show");
                    }

                    @Override
                    public void hide(View view) {
                        LogUtil.i("hide");
                    }

                    @Override
                    public void dismiss() {
                        LogUtil.i("dismiss");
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
                }).show();
    }

    /**
     * 音频切换
     */
    protected void switchAudioMode() {
        // Selected means the speaker is on, and the new state is passed to the overload.
        // showTalkingView calls that overload with false, which matches the unselected toggle.
        tv_mianti.setSelected(!tv_mianti.isSelected());
        if (tv_mianti.isSelected()) {
            tv_mianti.setText("扬声器已开启");
        } else {
            tv_mianti.setText("扬声器已关闭");
        }
        switchAudioMode(tv_mianti.isSelected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from overlay settings, the dialog is shown again until the permission is
        // granted. Then the banner is shown directly through showVoicecall, skipping the check.
        if (requestCode == 1003) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getActivity())) {
                    CommonDialogUtils.showConfirmDialog(this, "取消", "确定",
                            "开启悬浮窗权限，可进行音视频通话接听等待", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getActivity().getPackageName()));
                                    startActivityForResult(intent, 1003);
                                }
                            });
                } else {
                    IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                    if (moduleService != null) {
                        moduleService.getFriendInfoFromNet(mfriendId, VoiceOpenViduVoipActivity.this);
                        if (!TextUtils.isEmpty(CmeIM.mroomNum)) {
                            showVoicecall();
                            LogUtils.e("IMMessageService", "当前顶部辐条2：" + mfriendId + "   roomNum:" + CmeIM.mroomNum);
                        }
                    }

                }
            }
        } else if (requestCode == 1 && data != null) {//重选取后的返回
            // The picker returns JSON whose "datas" string holds the chosen users. That string is
            // sent to every other session participant by uid through publishTransfer, then applied
            // here through userTransfer.
            String data1 = data.getStringExtra("params");
            try {
                if (!TextUtils.isEmpty(data1)) {
                    JSONObject jsonObject = new JSONObject(data1);
                    if (jsonObject.has("datas")) {
                        String user = jsonObject.getString("datas");
                        if (!TextUtils.isEmpty(user)) {
                            // The loop walks a HashMap copy of the session table rather than the
                            // live map.
                            Map<String, String> userId2Uid = new HashMap<>(OpenViduVoipManager.getInstance().getSession()
                                    .getLocalParticipant().getUid2UserId());
                            for (String key : userId2Uid.keySet()) {
                                String userId = userId2Uid.get(key);
                                if (!TextUtils.equals(CoreLib.getCurrentUserId(), userId)) {
                                    OpenViduVoipManager.getInstance().getSession().getWebSocket().publishTransfer(key, user);
                                }
                            }
                            userTransfer(user);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置自己的音频状态
     */
    protected void setMyAudioState() {
        // Selected means the mic is muted, so audio is enabled with the opposite of the selection.
        tv_mute.setSelected(!tv_mute.isSelected());
        if (tv_mute.isSelected()) {
            tv_mute.setText("麦克风已关闭");
        } else {
            tv_mute.setText("麦克风已开启");
        }
        setAudioEnable(!tv_mute.isSelected());
    }

    /**
     * When onResume last ran, in wall-clock milliseconds; used for the 300 ms cancel-tap guard.
     */
    private long resumeTime;

    /**
     * If the banner's room has been cancelled, the banner is dismissed, cancelled calls are
     * dropped from the queue, and the head is opened when an end action set CmeVoipCode.
     * Otherwise, if calls are queued and no banner is showing, the head is taken off the queue and
     * shown as a banner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        LogUtils.e("IMMessageService", "顶部辐条onResume：   roomNum:" + CmeIM.mroomNum + "   roomId:" + roomId);
        if (CmeIM.canelBeanHashMap != null && !TextUtils.isEmpty(CmeIM.mroomNum) && CmeIM.canelBeanHashMap.contains(CmeIM.mroomNum)) {
            EasyFloat.dismiss("voice2" + CmeIM.easyfloatcode);
            List<CmeVoipBean> CmeVoipBean = CmeIM.CmeVoipBeanHashMap;
            if (CmeVoipBean != null && CmeVoipBean.size() > 0) {
                List<CmeVoipBean> disCmeVoipBean = new ArrayList<>();
                for (CmeVoipBean cmeVoipBean : CmeVoipBean) {
                    if (CmeIM.canelBeanHashMap.contains(cmeVoipBean.getRoomNum())) {//点击取消了的
                        disCmeVoipBean.add(cmeVoipBean);
                    }
                }
                if (disCmeVoipBean.size() > 0) {
                    CmeVoipBean.removeAll(disCmeVoipBean);
                }
            }

            if (CmeVoipBean != null && CmeVoipBean.size() > 0) {
                CmeVoipBean bean = CmeVoipBean.get(0);
                if (CmeIM.CmeVoipCode != -1) {//点击了
                    Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                    //进入下一条呼叫
                    if (TextUtils.equals(bean.getIstype(), "2")) {//视频通话
                        ARouterUtils.getIMARouter().goVideoViduActivity(activity, bean.getTargetId(), bean.getCreatorId(),
                                bean.getCreatorAvatar(), bean.getRoomNum(), bean.getIstype(), false, CmeIM.CmeVoipCode + "");
                    } else {
                        ARouterUtils.getIMARouter().goVoiceViduActivity(activity, bean.getTargetId(), bean.getCreatorId(),
                                bean.getCreatorAvatar(), bean.getRoomNum(), bean.getIstype(), false, CmeIM.CmeVoipCode + "");
                    }
                    CmeIM.CmeVoipBeanHashMap.remove(0);
                    CmeIM.CmeVoipCode = -1;
                }
            }
        } else if (CmeIM.CmeVoipBeanHashMap != null && CmeIM.CmeVoipBeanHashMap.size() > 0) {
            if (!EasyFloat.isShow("voice2" + CmeIM.easyfloatcode)) {//判断是否显示过，状态
                CmeVoipBean bean = CmeIM.CmeVoipBeanHashMap.get(0);
                CmeIM.CmeVoipBeanHashMap.remove(0);
                CmeIM.mroomNum = bean.getRoomNum();
                CmeIM.mroomBean = bean;
                mfriendId = bean.getTargetId();
                showVoice_call();
            }
        }

    }


    /**
     * EventBus subscriber with priority 1, and the base handler runs first. Connected makes the
     * caller send the invite. Stream makes the callee send the connect reply, then builds the
     * talking view before isOnPhone is set.
     */
    @Subscribe(priority = 1)
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "EVENT_WEBRTC_CONNECTED":
                if (isCalling) {
                    CmeVoipHelper.sendCall(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
                }
                break;
            case "EVENT_WEBRTC_STREAM":
                if (!isCalling) {
                    CmeVoipHelper.sendConnect(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
                }
                onVoipRev();
                isOnPhone = true;
                Log.i("CustomWebSocketListener", "EVENT_WEBRTC_STREAM：");
                break;
            case "event_net_change"://网络变化
                // A bundle without "net" counts as connected. When the network is back, the peer
                // name is fetched again if it is still empty, and the room status is checked.
                boolean hasNet = uiEvent.getBundle().getBoolean("net", true);
                if (hasNet) {
                    if (tv_username != null && TextUtils.isEmpty(tv_username.getText().toString())) {//通过网络获取好友信息
                        IFriendModuleService moduleService = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
                        if (moduleService != null) {
                            moduleService.getFriendInfoFromNet(friendId, this);
                        }
                    }
                }

                if (hasNet) {//判断房间状态，挂断
                    judgeRoomStatus(roomId);
                }
                LogUtils.e("CustomWebSocketListener", "-----网络重连---再次链接webrtc----" + hasNet);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the socket wrapper says connected but the underlying websocket is not
                        // open, the executor is stopped, the sent-connected flag is cleared, and
                        // the socket runs again to reconnect.
                        if (hasNet && OpenViduVoipManager.getInstance().getSession() != null && OpenViduVoipManager.getInstance().getSession().getWebSocket() != null &&
                                OpenViduVoipManager.getInstance().getSession().getWebSocket().isConnected() &&
                                !OpenViduVoipManager.getInstance().getSession().getWebSocket().getWebsocket().isOpen()) {
                            if (OpenViduVoipManager.getInstance().getSession().getWebSocket().getExecutor() != null) {
                                OpenViduVoipManager.getInstance().getSession().getWebSocket().getExecutor().shutdownNow();
                            }
                            OpenViduVoipManager.getInstance().getSession().getLocalParticipant().setSendConnected(false);
                            OpenViduVoipManager.getInstance().getSession().getWebSocket().execute();
                            LogUtils.e("CustomWebSocketListener", "-----网络重连---再次链接webrtc----");
                        }
                    }
                });
                break;

            case "event_exit_account"://退出账号，挂断
                // Logging out ends the call. A connected call sends a hang-up with the duration
                // text from the float timer if it is visible, otherwise from the main timer; a
                // ringing call sends a cancel. Either way the session is then left.
                if (isOnPhone) {
                    if (winVoiceTimer != null && winVoiceTimer.getVisibility() == View.VISIBLE) {
                        CmeVoipHelper.sendHangup(mPresenter, creatorId, creatorAvatar, roomId,
                                winVoiceTimer.getText().toString(), isVideo());
                    } else {
                        String duration = voiceTimer.getText().toString();
                        CmeVoipHelper.sendHangup(mPresenter, creatorId, creatorAvatar, roomId, duration, isVideo());
                    }
                } else {
                    CmeVoipHelper.sendCancel(mPresenter, creatorId, creatorAvatar, roomId, isVideo());
                }
                leaveSession();
                break;
            default:
                break;
        }
    }

    private void operaTopNet() {
        List<CmeVoipBean> CmeVoipBean = CmeIM.CmeVoipBeanHashMap;
        if (CmeVoipBean != null && CmeVoipBean.size() > 0) {
            for (CmeVoipBean CmeVoipBean1 : CmeVoipBean) {

            }
        }
        // Checks the status of the banner's room when one is active.
        if (!TextUtils.isEmpty(CmeIM.mroomNum)) {
            judgeRoomStatus(CmeIM.mroomNum);
        }

    }

    /**
     * Returns this activity, used as the context for overlay checks and for the package name in
     * the settings intent.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onChildPreJoin() {

    }
}
