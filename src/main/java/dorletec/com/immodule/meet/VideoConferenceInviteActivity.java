/*
 * Full-screen invitation to a video meeting. initData fills four text views from string extras.
 * Sliding the lock joins with video through VideoMeetActivity. Either voice control joins through
 * VoiceMeetActivity with key_open_video set to false, and "not now" just closes. Both join paths
 * close the invitation even when joining is refused because another meeting is running.
 */
package dorletec.com.immodule.meet;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.meet.sevice.MeetFloatService;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.SlideLockView;
import com.githang.statusbar.StatusBarCompat;

@Route(path = "/IMModule/VideoConferenceInviteActivity")
public class VideoConferenceInviteActivity extends CommonBaseActivity implements View.OnClickListener, SlideLockView.OnLockListener {


    private TextView tv_some_invite_you;
    private TextView tv_some_body_create;
    private TextView tv_meet_compere;
    private TextView tv_meet_participant;
    /**
     * Filled from extras in initData; meetingId and groupId are forwarded to the meeting screen,
     * and the rest are only displayed.
     */
    public String inviteUserName, meetingId, groupId;
    public String meetingName;
    public String meetingHost;
    public String meetingMemberCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_conference_invite;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent so that the invitation layout fills the screen.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        tv_some_invite_you = findViewById(R.id.tv_some_invite_you);
        tv_some_body_create = findViewById(R.id.tv_some_body_create);
        tv_meet_compere = findViewById(R.id.tv_meet_compere);
        tv_meet_participant = findViewById(R.id.tv_meet_participant);
        SlideLockView slideLockView = findViewById(R.id.slideLockView);
        // Registers this activity so that a completed slide calls onOpenLockSuccess.
        slideLockView.setmLockListener(this);
        findViewById(R.id.tv_enter_only_voice).setOnClickListener(this);
        findViewById(R.id.iv_enter_only_voice).setOnClickListener(this);
        findViewById(R.id.tv_no_enter_now).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        inviteUserName = getIntent().getStringExtra("inviteUserName");
        meetingId = getIntent().getStringExtra("meetingId");
        groupId = getIntent().getStringExtra("groupId");
        meetingName = getIntent().getStringExtra("meetingName");
        meetingHost = getIntent().getStringExtra("meetingHost");
        meetingMemberCount = getIntent().getStringExtra("meetingMemberCount");
        tv_some_invite_you.setText(getString(R.string.im_meet_some_one_invite_you_video_reference, inviteUserName));
        tv_some_body_create.setText(meetingName);
        tv_meet_compere.setText(getString(R.string.im_meet_compere, meetingHost));
        // meetingMemberCount is already a String; String.valueOf turns a missing extra into the
        // text "null" rather than passing null to the format.
        tv_meet_participant.setText(getString(R.string.im_meet_participant, String.valueOf(meetingMemberCount)));
    }

    @Override
    public void onOpenLockSuccess() {
        // Joining is refused while MeetFloatService.meetingId shows that another meeting is
        // running.
        if (!TextUtils.isEmpty(MeetFloatService.meetingId)) {//正在开会，不能再开启新会议
            showError("您已在其他会议中");
        } else {
            Intent intent = new Intent(this, VideoMeetActivity.class);
            intent.putExtra("key_meeting_id", meetingId);
            intent.putExtra("key_group_id", groupId);
            startActivity(intent);
        }
        // Finishing on both branches dismisses the invitation whether or not the join went ahead.
        finish();
    }

    @Override
    public void onClick(View v) {
        // "Not now" only closes; the text and the icon for voice-only share one branch.
        int id = v.getId();
        if (id == R.id.tv_no_enter_now) {
            finish();
        } else if (id == R.id.tv_enter_only_voice || id == R.id.iv_enter_only_voice) {
            if (!TextUtils.isEmpty(MeetFloatService.meetingId)) {//正在开会，不能再开启新会议
                showError("您已在其他会议中");
            } else {
                Intent intent = new Intent(this, VoiceMeetActivity.class);
                intent.putExtra("key_meeting_id", meetingId);
                intent.putExtra("key_group_id", groupId);
                // The voice path passes key_open_video as false, an extra that the video path does
                // not set.
                intent.putExtra("key_open_video", false);
                startActivity(intent);
            }
            finish();
        }
    }
}
