/*
 * Group member picker shown before a meeting. It requires a group id extra, shows
 * GroupMemberFragment for that group in frameLayout, and registers itself as the fragment's
 * single-choice listener. On done it calls createMeet and then opens the voice or video meeting
 * screen, chosen by the meet type extra.
 */
package dorletec.com.immodule.meet;

import android.content.Intent;
import android.text.TextUtils;

import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.BaseGroupMemberListActivity;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;

public class InviteGroupMemberEnterMeetActivity extends BaseGroupMemberListActivity {

    public static final String KEY_GROUP_ID = "groupId";
    public static final String TYPE_VOICE = "type_voice";
    public static final String TYPE_VIDEO = "type_video";
    public static final String KEY_MEET_TYPE = "key_meet_type";
    private String groupId, meetType;

    @Override
    protected void initView() {
        super.initView();
        // A failure while setting up the title is swallowed so that the picker still opens.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        meetType = getIntent().getStringExtra(KEY_MEET_TYPE);
        // Without a group id the screen reports an error and closes; the return keeps the fragment
        // from being built with no group.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(dorletec.com.immodule.R.string.ui_param_error_tip));
            finish();
            return;
        }
        GroupMemberFragment groupMemberFragment = GroupMemberFragment.newFragment(groupId, false);
        getSupportFragmentManager().beginTransaction().replace(dorletec.com.immodule.R.id.frameLayout, groupMemberFragment).commit();
        groupMemberFragment.setOnItemSingleChooseListener(this);
    }

    @Override
    protected void onDoneClick() {
        createMeet();
        // Only TYPE_VOICE and TYPE_VIDEO open a screen; any other meetType, including null, opens
        // nothing.
        if (TextUtils.equals(meetType, TYPE_VOICE)) {
            startActivity(new Intent(this, VoiceMeetActivity.class));
        } else if (TextUtils.equals(meetType, TYPE_VIDEO)) {
            startActivity(new Intent(this, VideoMeetActivity.class));
        }
    }

    private void createMeet() {
    }

}
