/*
 * Runs the voice-only meeting screen on the inherited meeting base class, with header labels, a
 * receiver-type toggle, a microphone toggle and two member grids. Members from the bound float
 * service are split by whether audio is open: those with audio go into a two-column avatar grid
 * and the rest into a five-column grid below, and both adapters are notified in place. Clicking
 * the microphone toggle flips its selected flag, pushes the new state to the service and the
 * presenter, then re-splits the members. The video state hook is left empty, and only the current
 * user's own microphone changes are written back into the toggle.
 */
package dorletec.com.immodule.meet;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.adapter.VoiceMeetMemberAdapter;
import dorletec.com.immodule.meet.adapter.VoiceMeetMemberAdapter2;
import dorletec.com.immodule.meet.presenter.MeetDetailPresenter;
import dorletec.com.immodule.meet.sevice.MeetFloatService;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.TimeUtils;
import com.githang.statusbar.StatusBarCompat;
import com.hai.mediapicker.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音会议主页面
 */
public class VoiceMeetActivity extends BaseMeetActivity implements View.OnClickListener {

    private VoiceMeetMemberAdapter meetMemberAdapter;
    private VoiceMeetMemberAdapter2 type2Adapter;
    private TextView tv_some_body_create, tv_meet_compere, tv_meet_duration;
    private ImageView iv_meet_voice_receiver_type, iv_meet_voice_microphone_type;
    private TextView tv_meet_voice_receiver_type, tv_meet_voice_microphone_type;
    private RecyclerView recyclerView, recyclerView_1;
    public static final String KEY_MEET_BEAN = "key_meet_bean";
    /**
     * Both lists are cleared and refilled in place and never reassigned after initView, so the
     * adapters built on them can be refreshed with notifyDataSetChanged.
     */
    private List<MeetMemberBean> list1;
    private List<MeetMemberBean> list2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_meet;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.im_meet_bg_color));
        tv_some_body_create = findViewById(R.id.tv_some_body_create);
        tv_meet_compere = findViewById(R.id.tv_meet_compere);
        tv_meet_duration = findViewById(R.id.tv_meet_duration);

        iv_meet_voice_receiver_type = findViewById(R.id.iv_meet_voice_receiver_type);
        tv_meet_voice_receiver_type = findViewById(R.id.tv_meet_voice_receiver_type);
        iv_meet_voice_microphone_type = findViewById(R.id.iv_meet_voice_microphone_type);
        tv_meet_voice_microphone_type = findViewById(R.id.tv_meet_voice_microphone_type);

        // Both toggles start selected, meaning receiver type on and microphone open, with labels
        // to match.
        iv_meet_voice_receiver_type.setSelected(true);
        tv_meet_voice_receiver_type.setText(getString(R.string.im_meet_switch_voice_receiver_type));
        iv_meet_voice_microphone_type.setSelected(true);
        tv_meet_voice_microphone_type.setText(getString(R.string.im_meet_switch_voice_microphone_has_open));

        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        meetMemberAdapter = new VoiceMeetMemberAdapter(this, list1);
        type2Adapter = new VoiceMeetMemberAdapter2(this, list2);
        recyclerView = findViewById(R.id.recyclerView);
        SpaceItemDecoration itemDecoration2 = new SpaceItemDecoration(this, 3);
        recyclerView.addItemDecoration(itemDecoration2);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(meetMemberAdapter);
        // Nested scrolling is turned off on both grids so they do not take part in nested
        // scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView_1 = findViewById(R.id.recyclerView_1);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, 3);
        recyclerView_1.addItemDecoration(itemDecoration);
        // Five columns, so a sixth member with audio closed starts a second row.
        recyclerView_1.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView_1.setAdapter(type2Adapter);
        recyclerView_1.setNestedScrollingEnabled(false);
    }

    @Override
    public void exitMeetSuccess() {
        // Leaves through the service when bound, then stops and finishes the page; no list-update
        // event is posted here.
        if (floatService != null) floatService.leaveMeeting();
        stopAndFinish();
    }

    @Override
    protected MeetDetailPresenter createPresenter() {
        // Supplies a new MeetDetailPresenter for this screen.
        return new MeetDetailPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is filled only when meetBean is already set after base setup.
        if (meetBean != null) {
            initPageData();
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
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        if ("event_get_meet_duration".equals(uiEvent.getEvent())) {
            tv_meet_duration.setText(getString(R.string.im_meet_time, TimeUtils.getDurationInString(Integer.parseInt(uiEvent.getMessage()))));
        }
    }

    @Override
    protected void onBindService() {
        // Dereferences floatService directly, so it must run only once the service is bound; it
        // takes the group id and lays out the current members.
        groupId = floatService.getGroupId();
        List<MeetMemberBean> list = floatService.getMeetMemberBeanList();
        changeMemberLayout(list);
    }

    /**
     * 更新会议〈头像〉成员布局
     *
     * @param list 新的成员布局：语音开启状态的在中间头像布局展示，语音关闭的在底部的成员列表展示
     */
    private void changeMemberLayout(List<MeetMemberBean> list) {
        // A null list leaves the grids unchanged. Members are split by isAudioOpen in their
        // original order; for A (audio on), B (off) and C (on), list1 becomes [A, C] and list2
        // becomes [B].
        if (list != null) {
            list1.clear();
            list2.clear();
            for (int i = 0; i < list.size(); i++) {
                MeetMemberBean meetMemberBean = list.get(i);
                if (meetMemberBean.isAudioOpen()) {
                    list1.add(meetMemberBean);
                } else {
                    list2.add(meetMemberBean);
                }
            }
            // Notifying both adapters redraws them from the refilled lists; no display order from
            // the service is applied here.
            meetMemberAdapter.notifyDataSetChanged();
            type2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onMemberVoiceStateChange(String userId, boolean isOpenVoice) {
        super.onMemberVoiceStateChange(userId, isOpenVoice);
        // 自己麦克风状态改变
        if (TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
            setMyAudioState(isOpenVoice);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the floating window through the service and closes this page only on its success
        // callback; with no bound service nothing happens.
        if (id == R.id.iv_meet_suspend) {// 悬浮显示
            if (floatService != null) {
                floatService.showVoiceMeetFloat(new MeetFloatService.OnFloatShowSuccessListener() {
                    @Override
                    public void onFloatShowSuccess() {
                        closePage();
                    }
                });
            }
        } else if (id == R.id.iv_meet_over) { // 关闭语音会议页面
            showConfirmClosePopup();
        } else if (id == R.id.iv_meet_voice_receiver_type) { // 耳机模式
            // Flips the receiver-type flag, shows the matching label and passes the new flag to
            // switchAudioMode.
            iv_meet_voice_receiver_type.setSelected(!iv_meet_voice_receiver_type.isSelected());
            if (iv_meet_voice_receiver_type.isSelected()) {
                tv_meet_voice_receiver_type.setText(getString(R.string.im_meet_switch_voice_receiver_type));
            } else {
                tv_meet_voice_receiver_type.setText(getString(R.string.im_meet_switch_voice_receiver_type1));
            }
            switchAudioMode(iv_meet_voice_receiver_type.isSelected());
        } else if (id == R.id.iv_meet_voice_microphone_type) { // 静音
            // The new state is the inverse of the selection; after setMyAudioState stores it, the
            // flag read next sends that state with type 1, and then the member grids are re-split.
            boolean enable = !iv_meet_voice_microphone_type.isSelected();
            setMyAudioState(enable);
            mPresenter.sendMeetMicVdoState(meetingId, Integer.parseInt("1"), iv_meet_voice_microphone_type.isSelected());
            // 刷新成员显示
            refreshMeetMemberList();
        } else if (id == R.id.iv_meet_add_member) { // 添加成员
            goAddMemberPage();
        }
    }

    @Override
    protected void setMyAudioState(boolean enable) {
        // Selected equals microphone enabled; onClick reads this flag right after calling here.
        iv_meet_voice_microphone_type.setSelected(enable);
        if (enable) {
            tv_meet_voice_microphone_type.setText(getString(R.string.im_meet_switch_voice_microphone_has_open));
        } else {
            tv_meet_voice_microphone_type.setText(getString(R.string.im_meet_switch_voice_microphone_has_close));
        }
        // Without a bound service only the button and label change.
        if (floatService != null) floatService.setAudioEnable(enable);
    }

    /**
     * There is no video control on this screen, so video state changes are ignored.
     */
    @Override
    protected void setMyVideoState(boolean enable) {
        // do nothing
    }

    @Override
    protected void refreshMeetMemberList() {
        // With no bound service the list is null, and changeMemberLayout leaves the grids
        // unchanged.
        List<MeetMemberBean> list = floatService != null ? floatService.getMeetMemberBeanList() : null;
        changeMemberLayout(list);
    }
}
