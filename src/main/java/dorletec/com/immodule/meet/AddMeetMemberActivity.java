/*
 * Lists who is in a meeting and gives the host controls for the whole meeting and for each member.
 * initView builds the list and its adapter. initData then checks the group id and MeetBean extras,
 * sets up the adapter, shows the host's button and asks the presenter for the meeting detail.
 * Presenter callbacks such as onGetMeetDetail, onSetVideoOrVoiceSuccess and removeSuccess change
 * inMeetMemberList in place and refresh the adapter. Adding people opens
 * AddGroupMeetMemberActivity for a result, invites the returned ids, then reloads the detail.
 */
package dorletec.com.immodule.meet;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.adapter.InviteMemberInMeetAdapter;
import dorletec.com.immodule.meet.contract.IAddMeetMemberContract;
import dorletec.com.immodule.meet.presenter.AddMeetMemberPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加群成员到会议室
 */
public class AddMeetMemberActivity extends MyBaseRxActivity<AddMeetMemberPresenter> implements IAddMeetMemberContract.IView, View.OnClickListener, InviteMemberInMeetAdapter.OnMoreClickListener {
    private InviteMemberInMeetAdapter inMeetAdapter;
    /**
     * This is the same list the adapter received in initView. It is changed in place and never
     * replaced, so notifyDataSetChanged reflects each change.
     */
    private List<MeetMemberBean> inMeetMemberList;
    private TextView tv_all_mute;
    private TextView tv_close_all_video;

    private String groupId;
    public static final String KEY_GROUP_ID = "key_group_id";
    private MeetBean meetBean;
    public static final String KEY_MEET_BEAN = "key_meet_bean";
    private TextView tv_has_in_meet_count;//已经在会议中的人员数量

    /**
     * onActivityResult matches this code to recognise the member picker's result.
     */
    private static final int REQUEST_CODE_ADD_MEMBER = 0x101;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_meet_member;
    }

    @Override
    protected AddMeetMemberPresenter createPresenter() {
        return new AddMeetMemberPresenter();
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            //标题栏没有放到commonTitle，不支持标题栏的点击处理
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.im_meet_bg_color));
        tv_all_mute = findViewById(R.id.tv_all_mute);
        tv_close_all_video = findViewById(R.id.tv_close_all_video);
        tv_has_in_meet_count = findViewById(R.id.tv_has_in_meet_count);
        RecyclerView rv_in_meet = findViewById(R.id.rv_in_meet);
        rv_in_meet.setLayoutManager(new LinearLayoutManager(this));
        // Created here, before initData runs, so the presenter callbacks always have a list to
        // fill.
        inMeetMemberList = new ArrayList<>();
        inMeetAdapter = new InviteMemberInMeetAdapter(this, inMeetMemberList);
        inMeetAdapter.setOnMoreClickListener(this);
        rv_in_meet.setAdapter(inMeetAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        meetBean = (MeetBean) getIntent().getSerializableExtra(KEY_MEET_BEAN);
        // Missing extras show an error and close the screen before any request is made.
        if (TextUtils.isEmpty(groupId) || meetBean == null) {
            showError(getString(R.string.ui_param_error_tip));
            this.finish();
            return;
        }
        inMeetAdapter.setVideo(meetBean.isVideoMeet());
        // The adapter's host flag compares the creator id with the current user, while the buttons
        // below go by meetBean.isHost().
        inMeetAdapter.setHost(TextUtils.equals(meetBean.getCreateUser(), CoreLib.getCurrentUserId()));
        // A host gets only one meeting-wide button: close all video in a video meeting, mute all
        // otherwise.
        if (meetBean.isHost()) {
            if (meetBean.isVideoMeet()) {
                visible(tv_close_all_video);
            } else {
                visible(tv_all_mute);
            }
        }
        // The reply arrives in onGetMeetDetail, which fills the list and the count label.
        mPresenter.getMeetDetail(meetBean.getId());
    }


    @Override
    public void onMoreClick(int position, View view) {
        showMemberMorePopup(position);
    }


    @Override
    public void onClick(View v) {
        // The type passed to closeAllMemberSet is 1 from the mute-all button and 2 from the
        // close-all-video button. These are the same codes the popup sends for each member and
        // that onSetVideoOrVoiceSuccess reads back.
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            //关闭
            onBackPressed();
        } else if (viewId == R.id.tv_all_mute) {
            //全体静音
            mPresenter.closeAllMemberSet(meetBean.getId(), meetBean.getCreateUser(), Integer.parseInt("1"));
        } else if (viewId == R.id.tv_close_all_video) {
            //全体关闭视频
            mPresenter.closeAllMemberSet(meetBean.getId(), meetBean.getCreateUser(), Integer.parseInt("2"));
        } else if (viewId == R.id.tv_im_meet_add_member) {
            //添加成员
            addMeetMember();
        }
    }

    @Override
    public void onSetAllMemberSetSuccess() {
        // Every row except the current user's gets its video flag cleared in a video meeting,
        // otherwise its audio flag.
        if (inMeetMemberList != null) {
            for (int i = 0; i < inMeetMemberList.size(); i++) {
                if (!TextUtils.equals(inMeetMemberList.get(i).getUserId(), CoreLib.getCurrentUserId())) {
                    if (meetBean.isVideoMeet()) {
                        inMeetMemberList.get(i).setVideoOpen(false);
                    } else {
                        inMeetMemberList.get(i).setAudioOpen(false);
                    }
                }
            }
            inMeetAdapter.notifyDataSetChanged();
        }
        // Posted even when the list is null, so listeners of event_all_member_mute always hear
        // about the change.
        new UIEvent("event_all_member_mute").post();
    }

    @Override
    public void onGetMeetDetail(MeetBean meetBean) {
        if (meetBean != null) {
            // The fresh detail replaces meetBean, so later host checks use it.
            this.meetBean = meetBean;
            if (meetBean.getMeetingUsers() != null) {
                // Clearing before addAll drops anyone who has left since the last load, instead of
                // appending duplicates.
                inMeetMemberList.clear();
                inMeetMemberList.addAll(meetBean.getMeetingUsers());
                // The label is filled from the list size; for example, four users puts 4 into the
                // im_meet_already_in_meet string.
                tv_has_in_meet_count.setText(getString(R.string.im_meet_already_in_meet, inMeetMemberList.size()));
                inMeetAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSetVideoOrVoiceSuccess(int position, int modifierType, boolean isClose) {
        // The int is compared as text. Type 2 becomes "2" and sets the video flag; any other
        // value, such as 1, sets the audio flag.
        if (TextUtils.equals(String.valueOf(modifierType), "2")) {
            // isClose is stored as-is as the open state. The popup sends false for close or mute
            // and true for open or unmute.
            inMeetMemberList.get(position).setVideoOpen(isClose);
        } else {
            inMeetMemberList.get(position).setAudioOpen(isClose);
        }
        inMeetAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeSuccess(int removePosition) {
        // removePosition must still point at the same member. The removed bean's user id then goes
        // out with type "0" in the event below.
        MeetMemberBean meetMemberBean = inMeetMemberList.remove(removePosition);
        inMeetAdapter.notifyDataSetChanged();
        tv_has_in_meet_count.setText(getString(R.string.im_meet_already_in_meet, inMeetMemberList.size()));
        new UIEvent("event_meet_member_change").putExtra("type", "0").setMessage(meetMemberBean.getUserId()).post();
    }

    /**
     * 添加会议成员
     */
    private void addMeetMember() {
        Intent intent = new Intent(this, AddGroupMeetMemberActivity.class);
        intent.putExtra(AddGroupMeetMemberActivity.KEY_GROUP_ID, groupId);
        // The ids of everyone already in the meeting are sent to the picker as its original member
        // list.
        ArrayList<String> dataList = new ArrayList<>();
        if (inMeetMemberList != null) {
            for (MeetMemberBean data : inMeetMemberList) {
                dataList.add(data.getUserId());
            }
        }
        intent.putExtra(AddGroupMeetMemberActivity.KEY_ORIGINAL_MEMBER, dataList);
        startActivityForResult(intent, REQUEST_CODE_ADD_MEMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADD_MEMBER:
                if (resultCode == RESULT_OK) {
                    // The picker sets a result intent before it finishes with RESULT_OK, so data
                    // carries the comma-separated ids under "result".
                    String addUserIds = data.getStringExtra("result");
                    showProgress();
                    // The outcome comes back through onInviteResult.
                    mPresenter.inviteMember(groupId, meetBean.getId(), addUserIds);
                }
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        if ("event_close_meet".equals(event.getEvent())) {
            finish();
        }
    }

    //=============================成功回调=====================

    @Override
    public void onInviteResult(boolean flag) {
        // On success the detail is fetched again so the list shows the new members, and
        // event_refresh_meeting_info is posted for other listeners.
        if (flag) {
            showError(getString(R.string.im_meet_invite_member_success));
            mPresenter.getMeetDetail(meetBean.getId());
            new UIEvent("event_refresh_meeting_info").post();
        }
    }

    /**
     * 弹出群成员操作
     */
    private void showMemberMorePopup(int memberPosition) {
        List<String> textList = new ArrayList<>();
        final String closeVideo = getString(R.string.im_meet_close_video);
        final String openVideo = getString(R.string.im_meet_open_video);
        final String slice = getString(R.string.im_meet_set_member_slice);
        final String sliceOpen = getString(R.string.im_meet_set_member_slice_open);
        final String removeMember = getString(R.string.im_meet_remove_from_meet);
        final String cancel = getString(R.string.cancel);
        // Only a host gets media options. On the host's own row the option follows the current
        // state, offering open video or unmute when it is off. On any other row it is always close
        // video or mute.
        if (meetBean.isHost()) {
            if (meetBean.isVideoMeet()) {
                //判断该位置的人是本机成员还是他人，如果是本机人，判断自己当前是否打开了视频
                MeetMemberBean meetMemberBean = inMeetMemberList.get(memberPosition);
                if (TextUtils.equals(CoreLib.getCurrentUserId(), meetMemberBean.getUserId())) {
                    //本机人
                    if (meetMemberBean.isVideoOpen()) {
                        textList.add(closeVideo);
                    } else {
                        textList.add(openVideo);
                    }
                } else {
                    //他人
                    textList.add(closeVideo);

                }
            } else {
                MeetMemberBean meetMemberBean = inMeetMemberList.get(memberPosition);
                if (TextUtils.equals(CoreLib.getCurrentUserId(), meetMemberBean.getUserId())) {
                    //本机人
                    if (meetMemberBean.isAudioOpen()) {
                        textList.add(slice);
                    } else {
                        textList.add(sliceOpen);
                    }
                } else {
                    textList.add(slice);
                }
            }


        }
        // Remove is offered on every row except the current user's, whether or not that user is
        // the host.
        if (!TextUtils.equals(inMeetMemberList.get(memberPosition).getUserId(), CoreLib.getCurrentUserId())) {
            textList.add(removeMember);
        }
        // Cancel always comes last. Example: a host in a video meeting tapping another member sees
        // close video, remove from meeting, cancel.
        textList.add(cancel);
        if (textList.isEmpty()) {
            return;
        }
        CommonDialogUtils.showCenterTextPopupWindow(this, textList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped text is matched back against the option strings, so these strings
                // must all differ. Removal passes the current user id before the removed member's
                // id, and video uses type 2 while audio uses type 1.
                String itemName = textList.get(position);
                if (TextUtils.equals(itemName, closeVideo)) {
                    //关闭视频
                    mPresenter.sendMeetMicVdoState(memberPosition, meetBean.getId(), Integer.parseInt("2"), false, inMeetMemberList.get(memberPosition).getUserId());
                } else if (TextUtils.equals(itemName, slice)) {
                    //静音
                    mPresenter.sendMeetMicVdoState(memberPosition, meetBean.getId(), Integer.parseInt("1"), false, inMeetMemberList.get(memberPosition).getUserId());
                } else if (TextUtils.equals(itemName, removeMember)) {
                    //移出会议
                    mPresenter.removeMember(memberPosition, CoreLib.getCurrentUserId(), meetBean.getId(), inMeetMemberList.get(memberPosition).getUserId());
                } else if (TextUtils.equals(itemName, openVideo)) {
                    //打开视频
                    mPresenter.sendMeetMicVdoState(memberPosition, meetBean.getId(), Integer.parseInt("2"), true, inMeetMemberList.get(memberPosition).getUserId());
                } else if (TextUtils.equals(itemName, sliceOpen)) {
                    //解除静音
                    mPresenter.sendMeetMicVdoState(memberPosition, meetBean.getId(), Integer.parseInt("1"), true, inMeetMemberList.get(memberPosition).getUserId());
                } else if (TextUtils.equals(itemName, cancel)) {
                    //取消
                }

            }
        });
    }
}
