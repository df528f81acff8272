/*
 * Lets the user pick members of a group and removes them. The member list comes from
 * GroupMemberFragment, and the chosen members are held in memberBeanList from the base class. When
 * done is clicked the chosen ids are sent through a new MemberListPresenter. A normal group uses
 * its removeMember call, and an "orgGroup" group uses its onSaveOrDelOrgPeople call. When the
 * presenter reports success, three refresh events are posted and the screen closes.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.contract.MemberListContract;
import dorletec.com.immodule.group.presenter.MemberListPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/RemoveGroupMemberActivity")
public class RemoveGroupMemberActivity extends BaseGroupMemberListActivity implements MemberListContract.IMemberListView {

    public static final String KEY_GROUP_ID = "groupId";
    private String groupId;
    /**
     * True only when the "orgFlag" extra equals "orgGroup"; it chooses both the fragment mode and
     * the removal request.
     */
    private boolean isOrgFlag;

    @Override
    protected void initView() {
        try {
            CommonTitle titleBar = (CommonTitle) findViewById(R.id.commonTitle);
            titleBar.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {

        }
        super.initView();
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        // A missing group id shows an error and closes the screen before any fragment is added.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        try {
            String isOrgFlagStr = getIntent().getStringExtra("orgFlag");
            if (!TextUtils.isEmpty(isOrgFlagStr) && TextUtils.equals(isOrgFlagStr, "orgGroup")) {
                isOrgFlag = true;
            }
        } catch (Exception ignored) {

        }
        GroupMemberFragment groupMemberFragment = GroupMemberFragment.newFragment(groupId, false, isOrgFlag, null, false, false);
        // The org mode is also set directly on the fragment's public field, besides being passed
        // in newFragment.
        if (isOrgFlag){
            groupMemberFragment.isOrgFlag = isOrgFlag;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, groupMemberFragment)
                .commit();
        groupMemberFragment.setOnItemSingleChooseListener(this);
    }

    @Override
    protected void onDoneClick() {
        removeGroupMember();
    }

    private void removeGroupMember() {
        // A null or empty selection does nothing: no presenter and no request.
        if (memberBeanList == null || memberBeanList.size() <= 0) {
            return;
        }
        // A new presenter is attached to this activity on each done click, so its success callback
        // lands in success() below.
        MemberListPresenter presenter = new MemberListPresenter();
        presenter.attachView(this);
        List<String> ids = new ArrayList<>();
        for (BaseMemberListBean chooseTeamMember : memberBeanList) {
            ids.add(chooseTeamMember.getId());
        }
        if (!isOrgFlag) {
            presenter.removeMember(groupId, ids);
        } else {
            // The false argument selects the remove mode of the shared save-or-delete call.
            presenter.onSaveOrDelOrgPeople(false, groupId, ids);
        }
    }

    @Override
    public void createGroupSuccess(final String chatId, String status, String nickname) {
    }

    @Override
    public void success() {
        hideProgress();
        // The events are posted before finish so that group info, the main platform and the group
        // list can refresh after a removal.
        new UIEvent("event_update_group_info").post();
        new UIEvent("event_refresh_main_platform").post();
        new UIEvent("event_group_list").post();
        finish();
    }
}
