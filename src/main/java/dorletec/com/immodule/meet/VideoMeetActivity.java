/*
 * Runs the video meeting screen on top of the inherited meeting base class. It binds the header
 * labels, three toggle buttons and two member lists, and fills the lists from the bound float
 * service. Each refresh splits the service's member list by whether video is open: members with
 * video go into a square two-column grid, and the rest go into a horizontal strip. A button click
 * flips a toggle's selected flag, pushes the new state to the float service and the presenter, and
 * then re-splits the members. The selected flags of the toggle images hold the user's own audio,
 * receiver-type and video state, and callbacks for the user's own state changes write back into
 * them.
 */
package dorletec.com.immodule.meet;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.adapter.VideoMeetMemberAdapter;
import dorletec.com.immodule.meet.adapter.VideoMeetMemberAdapter2;
import dorletec.com.immodule.meet.sevice.MeetFloatService;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.githang.statusbar.StatusBarCompat;
import com.hai.mediapicker.decoration.SpaceItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetActivity extends BaseMeetActivity implements View.OnClickListener {

    /**
     * The selected flag of each image is the state it controls: true means audio on, receiver type
     * on, or video on.
     */
    private ImageView iv_meet_video_receiver_type, iv_meet_video_type, iv_meet_video_mute_type;
    private TextView tv_some_body_create, tv_meet_compere, tv_meet_duration;
    TextView tv_meet_voice_receiver_type, tv_meet_voice_microphone_type, tv_meet_voice_mute_type;
    private RecyclerView recyclerView, recyclerView_2;
    private VideoMeetMemberAdapter meetMemberAdapter;
    private VideoMeetMemberAdapter2 adapter2;
    /**
     * list1 backs the video grid and list2 the strip below; both are cleared and refilled in place
     * and never reassigned after initView, so the references handed to the adapters stay the ones
     * being refilled.
     */
    private List<MeetMemberBean> list1;
    private List<MeetMemberBean> list2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_meet;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.im_meet_bg_color));
        tv_some_body_create = findViewById(R.id.tv_some_body_create);
        tv_meet_compere = findViewById(R.id.tv_meet_compere);
        tv_meet_duration = findViewById(R.id.tv_meet_duration);
        tv_meet_voice_mute_type = findViewById(R.id.tv_meet_voice_mute_type);

        iv_meet_video_receiver_type = findViewById(R.id.iv_meet_video_receiver_type);
        iv_meet_video_type = findViewById(R.id.iv_meet_video_type);
        iv_meet_video_mute_type = findViewById(R.id.iv_meet_video_mute_type);

        tv_meet_voice_receiver_type = findViewById(R.id.tv_meet_voice_receiver_type);
        tv_meet_voice_microphone_type = findViewById(R.id.tv_meet_voice_microphone_type);

        // All three toggles start selected, so audio, receiver type and video all start enabled,
        // and the labels set below match that.
        iv_meet_video_mute_type.setSelected(true);
        iv_meet_video_receiver_type.setSelected(true);
        iv_meet_video_type.setSelected(true);
        tv_meet_voice_receiver_type.setText(R.string.im_meet_switch_voice_receiver_type);
        tv_meet_voice_microphone_type.setText(R.string.im_meet_switch_video_has_open);
        tv_meet_voice_mute_type.setText(R.string.im_meet_mute);

        recyclerView = findViewById(R.id.recyclerView);
        // The grid is made square at screen width minus 30dp; on a 1080px-wide screen where 30dp
        // converts to 90px, it becomes 990 by 990 px.
        int w = ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 30);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        // Two columns, so video members are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        meetMemberAdapter = new VideoMeetMemberAdapter(this, list1);
        adapter2 = new VideoMeetMemberAdapter2(this, list2);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, 3);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(meetMemberAdapter);

        recyclerView_2 = findViewById(R.id.recyclerView_1);
        SpaceItemDecoration itemDecoration2 = new SpaceItemDecoration(this, 5);
        recyclerView_2.addItemDecoration(itemDecoration2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_2.setLayoutManager(layoutManager2);
        recyclerView_2.setAdapter(adapter2);

        // A tap on a strip member opens that user's profile, looking the member up by position in
        // list2, the list adapter2 was built with.
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ARouterUtils.getFriendARouter().goFriendInfoActivity(list2.get(position).getUserId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Base setup runs first, then the header is filled if meetBean is already set.
        super.initData();
        initPageData();
    }

    @Override
    protected void onBindService() {
        // floatService is dereferenced without a check, so this hook must only run once the
        // service is bound; it takes the group id from the service, refreshes the header and lays
        // out the current members.
        groupId = floatService.getGroupId();
        initPageData();
        List<MeetMemberBean> list = floatService.getMeetMemberBeanList();
        changeMemberLayout(list);
    }

    /**
     * 更新会议视频成员布局
     *
     * @param list 新的成员布局：可视频的在大的视频布局，不可视频的在底部的成员列表展示
     */
    private void changeMemberLayout(List<MeetMemberBean> list) {
        // A null list leaves both lists and views as they were. Members are split by isVideoOpen
        // in their original order; for members A (video on), B (off) and C (on), list1 becomes [A,
        // C] and list2 becomes [B].
        if (list != null) {
            list1.clear();
            list2.clear();
            for (int i = 0; i < list.size(); i++) {
                MeetMemberBean meetMemberBean = list.get(i);
                if (meetMemberBean.isVideoOpen()) {
                    list1.add(meetMemberBean);
                } else {
                    list2.add(meetMemberBean);
                }
            }
            // The display order from the service is applied to both adapters only when a service
            // is bound, and before the adapters are re-attached below.
            if (floatService != null) {
                // 设置成员顺序
                meetMemberAdapter.setViewPositionList(floatService.getViewPositionList());
                adapter2.setViewPositionList(floatService.getViewPositionList());
            }
            // Setting the adapter again, rather than notifying a data change, makes each
            // RecyclerView drop its current views and bind every item anew with the new lists and
            // order.
            recyclerView.setAdapter(meetMemberAdapter);
            recyclerView_2.setAdapter(adapter2);
        }
    }

    @Override
    protected void initPageData() {
        if (meetBean != null) {
            tv_some_body_create.setText(getString(R.string.im_meet_some_one_create, meetBean.getCreateUserName()));
            tv_meet_compere.setText(getString(R.string.im_meet_compere, meetBean.getCreateUserName()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the floating meeting window through the service and closes this page only once the
        // service reports success; with no service bound nothing happens.
        if (id == R.id.iv_meet_suspend) { // 悬浮显示
            if (floatService != null) {
                floatService.showVoiceMeetFloat(new MeetFloatService.OnFloatShowSuccessListener() {
                    @Override
                    public void onFloatShowSuccess() {
                        closePage();
                    }
                });
            }
        } else if (id == R.id.iv_meet_over) { // 关闭会议页面，或退出会议
            showConfirmClosePopup();
        } else if (id == R.id.iv_meet_video_mute_type) {// 静音
            // The new state is the inverse of the current selection; setMyAudioState stores it in
            // the selected flag, so the value sent next is that new state, with type 1 for audio,
            // before the members are re-split.
            boolean enable = !iv_meet_video_mute_type.isSelected();
            setMyAudioState(enable);
            mPresenter.sendMeetMicVdoState(meetingId, Integer.parseInt("1"), iv_meet_video_mute_type.isSelected());
            // 刷新成员显示
            refreshMeetMemberList();
        } else if (id == R.id.iv_meet_video_receiver_type) { // 耳机模式
            // Flips the receiver-type flag, shows the matching label, and passes the new flag to
            // switchAudioMode.
            iv_meet_video_receiver_type.setSelected(!iv_meet_video_receiver_type.isSelected());
            if (iv_meet_video_receiver_type.isSelected()) {
                tv_meet_voice_receiver_type.setText(getString(R.string.im_meet_switch_voice_receiver_type));
            } else {
                tv_meet_voice_receiver_type.setText(getString(R.string.im_meet_switch_voice_receiver_type1));
            }
            switchAudioMode(iv_meet_video_receiver_type.isSelected());
        } else if (id == R.id.iv_meet_video_type) { // 开关视频
            // Same flow as the audio toggle, but for video, and sent with type 2.
            boolean isVideoEnable = !iv_meet_video_type.isSelected();
            setMyVideoState(isVideoEnable);
            mPresenter.sendMeetMicVdoState(meetingId, Integer.parseInt("2"), iv_meet_video_type.isSelected());
            // 刷新成员显示
            refreshMeetMemberList();
        } else if (id == R.id.iv_meet_add_member) { // 添加成员
            goAddMemberPage();
        }
    }

    @Override
    protected void setMyAudioState(boolean enable) {
        // Selected equals enabled; onClick reads this flag back right after calling here.
        iv_meet_video_mute_type.setSelected(enable);
        if (enable) {
            tv_meet_voice_mute_type.setText(R.string.im_meet_mute);
        } else {
            tv_meet_voice_mute_type.setText(R.string.im_meet_close_mute);
        }
        // Without a bound service only the button and label change.
        if(floatService != null) floatService.setAudioEnable(enable);
    }

    @Override
    protected void setMyVideoState(boolean enable) {
        // Mirrors setMyAudioState for video: flag, then label, then the service when bound.
        iv_meet_video_type.setSelected(enable);
        if (enable) {
            tv_meet_voice_microphone_type.setText(getString(R.string.im_meet_switch_video_has_open));
        } else {
            tv_meet_voice_microphone_type.setText(getString(R.string.im_meet_switch_video_has_close));
        }
        if (floatService != null) {
            floatService.setVideoEnable(enable);
        }
    }

    @Override
    public void exitMeetSuccess() {
        // Leaves through the service when bound, then posts event_meet_list_update so meeting-list
        // screens listening for it can refresh, and only then stops this page.
        if (floatService != null) floatService.leaveMeeting();
        // 通知会议列表更新
        new UIEvent("event_meet_list_update").post();
        stopAndFinish();
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // Only the duration event is handled here; every event is still passed to the base handler
        // first.
        switch (uiEvent.getEvent()) {
            case "event_get_meet_duration":
                // The event message must be an integer string, since a non-numeric or null message
                // makes Integer.parseInt throw.
                tv_meet_duration.setText(getString(R.string.im_meet_time, TimeUtils.getDurationInString(Integer.parseInt(uiEvent.getMessage()))));
                break;
        }
    }

    @Override
    protected void refreshMeetMemberList() {
        // With no bound service the list is null, and changeMemberLayout leaves the layout
        // unchanged.
        List<MeetMemberBean> list = floatService != null ? floatService.getMeetMemberBeanList() : null;
        changeMemberLayout(list);

    }

    @Override
    protected void onMemberVideoStateChange(String userId, boolean isOpenVideo) {
        super.onMemberVideoStateChange(userId, isOpenVideo);
        // 自己视频状态改变
        if(TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
            setMyVideoState(isOpenVideo);
        }
    }

    @Override
    protected void onMemberVoiceStateChange(String userId, boolean isOpenVoice) {
        super.onMemberVoiceStateChange(userId, isOpenVoice);
        // 自己麦克风状态改变
        if(TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
            // Same for the current user's own microphone state, through setMyAudioState.
            setMyAudioState(isOpenVoice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("devuser", "视频会议页面关闭onDestroy()");
    }
}
