/*
 * Shows an incoming voice meeting invitation built from intent extras and lets the user join or
 * dismiss it. Sliding the lock view starts the voice meeting screen unless another meeting is
 * already active, and tapping the "not now" text closes the page. Either way, the invite page
 * finishes.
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

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.SlideLockView;
import com.zenvatra.coreuimodule.base.widget.rlayout.RCImageView;
import com.githang.statusbar.StatusBarCompat;

/**
 * Reachable through this ARouter path, so callers open it by route and pass the string extras read
 * in initData.
 */
@Route(path = "/IMModule/VoiceConferenceInviteActivity")
public class VoiceConferenceInviteActivity extends CommonBaseActivity implements View.OnClickListener, SlideLockView.OnLockListener {


    private RCImageView iv_meet_creator_photo;
    private TextView tv_some_invite_you, tv_some_body_create, tv_meet_compere, tv_meet_participant;
    /**
     * Filled once in initData from the launching intent and read again when the lock slide opens
     * the meeting.
     */
    public String inviteUserName, inviteUserPortrait, meetingId, groupId, meetingName;
    public String meetingHost, meetingMemberCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_conference_invite;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.im_meet_conference_invite_bg_color));

        iv_meet_creator_photo = (RCImageView) findViewById(R.id.iv_meet_creator_photo);
        tv_some_invite_you = (TextView) findViewById(R.id.tv_some_invite_you);
        tv_some_body_create = (TextView) findViewById(R.id.tv_some_body_create);
        tv_meet_compere = (TextView) findViewById(R.id.tv_meet_compere);
        tv_meet_participant = (TextView) findViewById(R.id.tv_meet_participant);
        SlideLockView slideLockView = (SlideLockView) findViewById(R.id.slideLockView);
        slideLockView.setmLockListener(this);
        findViewById(R.id.tv_no_enter_now).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // All values come from string extras; any extra not supplied reads as null.
        inviteUserName = getIntent().getStringExtra("inviteUserName");
        inviteUserPortrait = getIntent().getStringExtra("inviteUserPortrait");
        meetingId = getIntent().getStringExtra("meetingId");
        groupId = getIntent().getStringExtra("groupId");
        meetingName = getIntent().getStringExtra("meetingName");
        meetingHost = getIntent().getStringExtra("meetingHost");
        meetingMemberCount = getIntent().getStringExtra("meetingMemberCount");

        tv_some_invite_you.setText(getString(R.string.im_meet_some_one_invite_you_voice_reference, inviteUserName));
        tv_some_body_create.setText(meetingName);
        tv_meet_compere.setText(getString(R.string.im_meet_compere, meetingHost));
        tv_meet_participant.setText(getString(R.string.im_meet_participant, meetingMemberCount + ""));

        // Resolves the inviter's portrait into an image URL and loads it into the round image view
        // with portrait options.
        String image = BaseImageUtils.getImageUrl(inviteUserPortrait, 1);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_meet_creator_photo, image));
    }

    @Override
    public void onOpenLockSuccess() {
        // A non-empty static meetingId on MeetFloatService marks a meeting already in progress, so
        // joining is refused with an error message.
        if (!TextUtils.isEmpty(MeetFloatService.meetingId)) {
            showError("您已在其他会议中");
        } else { // 跳转到语音会议主页面
            // Only the meeting and group ids are forwarded, under the key_meeting_id and
            // key_group_id keys.
            Intent intent1 = new Intent(this, VoiceMeetActivity.class);
            intent1.putExtra("key_meeting_id", meetingId);
            intent1.putExtra("key_group_id", groupId);
            startActivity(intent1);
        }
        // Runs after either branch, so the invite page closes whether or not the meeting opens.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_no_enter_now) {
            finish();
        }
    }
}
