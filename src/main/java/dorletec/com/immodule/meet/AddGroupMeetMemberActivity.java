/*
 * A member picker opened for a result when inviting people into a meeting. It shows a
 * GroupMemberFragment for the group and passes it the ids already in the meeting. On Done it
 * returns the chosen ids to the caller as one comma-separated string under "result". It closes
 * itself on the event_close_meet event.
 */
package dorletec.com.immodule.meet;

import android.content.Intent;
import android.text.TextUtils;

import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.BaseGroupMemberListActivity;
import dorletec.com.immodule.group.contract.MemberListContract;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;

import java.util.ArrayList;

/**
 * 邀请群成员进会议室
 */
public class AddGroupMeetMemberActivity extends BaseGroupMemberListActivity implements MemberListContract.IMemberListView {

    private String groupId;//群ID
    public static final String KEY_GROUP_ID = "groupId";

    // 邀请已进入会议的人员
    private ArrayList<String> memberList;
    public static final String KEY_ORIGINAL_MEMBER = "key_original_member";

    @Override
    protected void initView() {
        // The title lookup is wrapped because a layout without commonTitle would throw here; such
        // screens just lose the title click handling.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            //标题栏没有放到commonTitle，不支持标题栏的点击处理
        }
        super.initView();
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        // A missing group id shows an error and closes the screen before any fragment is added.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(dorletec.com.immodule.R.string.ui_param_error_tip));
            this.finish();
            return;
        }

        // These are the ids of people already in the meeting, handed to the fragment as its last
        // argument.
        memberList = (ArrayList<String>) getIntent().getSerializableExtra(KEY_ORIGINAL_MEMBER);
        GroupMemberFragment fragment = GroupMemberFragment.newFragment(groupId, false, false, memberList);
        getSupportFragmentManager().beginTransaction().replace(dorletec.com.immodule.R.id.frameLayout, fragment).commit();
        fragment.setOnItemSingleChooseListener(this);
    }

    @Override
    protected void onDoneClick() {
        addMeetMember();
    }

    /**
     * 添加会议成员
     */
    private void addMeetMember() {
        // memberBeanList is inherited from the base list activity. Example: selected ids a, b and
        // c give "a,b,c", with no trailing comma.
        StringBuilder addUserIdBuilder = new StringBuilder();
        // With nothing selected, no result is set and the screen stays open.
        if (memberBeanList != null && memberBeanList.size() > 0) {
            for (int i = 0; i < memberBeanList.size(); i++) {
                addUserIdBuilder.append(memberBeanList.get(i).getId());
                if (i < memberBeanList.size() - 1) {
                    addUserIdBuilder.append(",");
                }
            }
            Intent intent = new Intent();
            intent.putExtra("result", addUserIdBuilder.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_close_meet":
                finish();
                break;
        }
    }

    //会议里面暂不支持创建群聊

    @Override
    public void success() {
        hideProgress();
        // event_update_group_info is posted before the screen closes so listeners can reload the
        // group.
        new UIEvent("event_update_group_info").post();
        finish();
    }

    @Override
    public void createGroupSuccess(String groupId, String groupName, String groupAvatar) {

    }
}
