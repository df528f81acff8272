/*
 * Lets the user pick group members and grant or revoke a work authorization for a circle role.
 * startPage carries the group id, an original id list, the circle role id and a save-or-delete
 * flag in the Intent. initView reads them, stops when the group id is empty, and hosts a
 * GroupMemberFragment whose configuration depends on the flag. Each multi-choice callback replaces
 * chooseList. Any of three confirm paths sends that list, with the role id and the flag, to the
 * presenter's updateAuthorizationMember, or shows a prompt when nothing is chosen. On success it
 * shows a message, posts an update event and closes.
 */
package dorletec.com.immodule.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.contract.IGroupAuthorizationMemberContract;
import dorletec.com.immodule.group.presenter.GroupAuthorizationMemberPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class GroupNewAuthrozitionMemberListActivity extends MyBaseRxActivity<GroupAuthorizationMemberPresenter>
        implements View.OnClickListener, BaseMemberListFragment.OnItemSingleChooseListener, IGroupAuthorizationMemberContract.IView {
    /**
     * Extra keys shared by startPage and initView.
     */
    public final static String KEY_GROUP_ID = "key_group_id";
    public final static String KEY_ORIGINAL_LIST = "key_original_list";
    public final static String KEY_CIRCLE_ROLE_ID = "key_circle_role_id";
    public final static String KEY_SAVE_OR_DEL = "key_save_or_del";
    /**
     * saveOrDelete is passed to the presenter as read. This class itself only compares it with
     * "save".
     */
    private String groupId, circleRoleId, saveOrDelete;
    private List<BaseMemberListBean> chooseList;

    /**
     * Only groupId is checked when the screen opens; circleRoleId and saveOrDelete may arrive
     * null.
     */
    public static void startPage(Activity activity, String groupId, ArrayList<String> originalList, String circleRoleId, String saveOrDelete) {
        Intent intent = new Intent(activity, GroupNewAuthrozitionMemberListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_ORIGINAL_LIST, originalList);
        intent.putExtra(KEY_CIRCLE_ROLE_ID, circleRoleId);
        intent.putExtra(KEY_SAVE_OR_DEL, saveOrDelete);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        ArrayList<String> originalList = getIntent().getStringArrayListExtra(KEY_ORIGINAL_LIST);
        circleRoleId = getIntent().getStringExtra(KEY_CIRCLE_ROLE_ID);
        saveOrDelete = getIntent().getStringExtra(KEY_SAVE_OR_DEL);
        // The return keeps the rest of setup from running once finish has been requested.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.setTitleCenter(getString(R.string.group_work_setting));
        commonTitle.setTitleRight(getString(R.string.finish));
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String txt) {
                                if (TextUtils.equals(txt, "确定")) {
                                    // A null or empty selection shows a prompt instead of calling
                                    // the presenter.
                                    if (chooseList != null && chooseList.size() != 0) {
                                        mPresenter.updateAuthorizationMember(groupId, chooseList, circleRoleId, saveOrDelete);
                                    } else {
                                        showError("请选择人员");
                                    }
                                }
                            }
                        });
            }
        });

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // Uses the same check and the same call as the dialog item and the right title
                // text.
                if (chooseList != null && chooseList.size() != 0) {
                    mPresenter.updateAuthorizationMember(groupId, chooseList, circleRoleId, saveOrDelete);
                } else {
                    showError("请选择人员");
                }
            }
        });
        GroupMemberFragment fragment;
        // Exactly "save" selects the six-argument factory. Any other value, null included, adds a
        // seventh true argument, since TextUtils.equals treats null as unequal to "save".
        if (TextUtils.equals("save", saveOrDelete)) {
            fragment = GroupMemberFragment.newFragment(groupId, false, true, originalList, false, true);
        } else {
           fragment = GroupMemberFragment.newFragment(groupId, false, true, originalList, false, true, true);
        }
        // Selections arrive through onItemMultiChoose; the single-choice callback below is left
        // empty.
        fragment.setOnItemSingleChooseListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean bean) {

    }

    @Override
    protected GroupAuthorizationMemberPresenter createPresenter() {
        return new GroupAuthorizationMemberPresenter();
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> multiList) {
        // Keeps the list as sent, replacing any earlier selection rather than adding to it.
        this.chooseList = multiList;
    }

    @Override
    public void onClick(View v) {
        // Only the right title text triggers the update; other views routed here are ignored.
        if (v.getId() == R.id.tv_title_right) {
            if (chooseList != null && chooseList.size() != 0) {
                mPresenter.updateAuthorizationMember(groupId, chooseList, circleRoleId, saveOrDelete);
            } else {
                showError("请选择人员");
            }
        }
    }

    @Override
    public void onGetMemberList(List<WorkAuthorizationBean> list) {

    }

    @Override
    public void onPermitSuccess() {
        showError("操作成功");
        // Posts the work authorization update event before closing, so screens switching on that
        // name can refresh.
        new UIEvent("event_update_work_permited_data").post();
        finish();
    }

}
