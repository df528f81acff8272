/*
 * Lets the user pick group members to become group managers and submits that choice. startActivity
 * packs the group id and a list of member id strings into the Intent. initView reads them back,
 * stops early when the group id is empty, and hosts a GroupMemberFragment with this activity as
 * its choice listener. Each multi-choice callback replaces chooseMemberList. Any of three confirm
 * paths (the right title text, the right-icon dialog item, the menu finish action) joins the
 * chosen ids and hands them to the presenter's saveGroupManage. On success it posts the event that
 * makes GroupManagerListActivity reload its managers, then closes.
 */
package dorletec.com.immodule.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.contract.IGroupManagerListContract;
import dorletec.com.immodule.group.presenter.GroupManagerListPresenter;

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

public class GroupManageMemberListActivity extends MyBaseRxActivity<GroupManagerListPresenter>
        implements View.OnClickListener, BaseMemberListFragment.OnItemSingleChooseListener, IGroupManagerListContract.IView {
    /**
     * Extra keys shared by startActivity and initView. Both sides must use the same constant, or
     * the values read back are null.
     */
    public final static String KEY_GROUP_ID = "key_group_id";
    public final static String KEY_CHOOSE_MEMBER = "key_choose_member";
    public final static String KEY_GROUP_MANAGER = "key_group_manager";
    private String groupId;
    /**
     * Holds the latest selection reported by the fragment through onItemMultiChoose. It is null
     * until the first report, and the reference is stored as given.
     */
    private List<BaseMemberListBean> chooseMemberList;
    private GroupMemberFragment fragment;

    /**
     * Opens the picker. originalList travels as a String ArrayList extra and is later handed to
     * the fragment as it arrives.
     */
    public static void startActivity(Activity activity, String groupId,
                                     ArrayList<String> originalList) {
        Intent intent = new Intent(activity, GroupManageMemberListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_CHOOSE_MEMBER, originalList);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected GroupManagerListPresenter createPresenter() {
        return new GroupManagerListPresenter();
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        ArrayList<String> originalList = getIntent().getStringArrayListExtra(KEY_CHOOSE_MEMBER);
        // An empty or missing group id aborts setup. The return keeps the title and fragment
        // wiring from running on a screen that is already finishing.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.setTitleCenter(getString(R.string.group_manager_setting));
        commonTitle.setTitleRight(getString(R.string.finish));
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        // The right icon opens a one-item list dialog. Only a tap on the item whose text equals
        // the label given to the dialog leads to a save.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String txt) {
                                if (TextUtils.equals(txt, "确定")) {
                                    // Nothing is sent when the selection is null or empty. The
                                    // loop writes a comma before every id except the first, so ids
                                    // a, b and c become "a,b,c", and a single id has no comma.
                                    if (chooseMemberList != null && chooseMemberList.size() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        for (int i = 0; i < chooseMemberList.size(); i++) {
                                            BaseMemberListBean bean = chooseMemberList.get(i);
                                            if (i == 0) {
                                                builder.append(bean.getId());
                                            } else {
                                                builder.append(",");
                                                builder.append(bean.getId());
                                            }
                                        }
                                        mPresenter.saveGroupManage(groupId, builder.toString());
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
                // Follows the same rule as the dialog: only a non-empty selection is joined and
                // saved.
                if (chooseMemberList != null && chooseMemberList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < chooseMemberList.size(); i++) {
                        BaseMemberListBean bean = chooseMemberList.get(i);
                        if (i == 0) {
                            builder.append(bean.getId());
                        } else {
                            builder.append(",");
                            builder.append(bean.getId());
                        }
                    }
                    mPresenter.saveGroupManage(groupId, builder.toString());
                }
            }
        });
        // The group id and originalList go to the fragment, which reports selections back through
        // the listener set next. commitAllowingStateLoss lets the replace go through even after
        // the activity state has been saved.
        fragment = GroupMemberFragment.newFragment(groupId, false, false, originalList);
        fragment.setOnItemSingleChooseListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("qunliao/GroupAuthorChoosePage");
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> multiList) {
        // Overwrites rather than merges: each call replaces the whole selection with the list the
        // fragment sends.
        this.chooseMemberList = multiList;
    }

    @Override
    public void onClick(View v) {
        // Only the right title text is handled here; clicks from any other view routed to this
        // listener do nothing.
        if (v.getId() == R.id.tv_title_right) {
            if (chooseMemberList != null && chooseMemberList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < chooseMemberList.size(); i++) {
                    BaseMemberListBean bean = chooseMemberList.get(i);
                    if (i == 0) {
                        builder.append(bean.getId());
                    } else {
                        builder.append(",");
                        builder.append(bean.getId());
                    }
                }
                mPresenter.saveGroupManage(groupId, builder.toString());
            }
        }
    }

    @Override
    public void onGetGroupManageList(List<BaseMemberListBean> list) {

    }

    @Override
    public void onSaveGroupManageSuccess() {
        // GroupManagerListActivity switches on this exact event name to reload its manager list,
        // so the string must match on both sides.
        new UIEvent("event_update_group_manage_list").post();
        finish();
    }

    @Override
    public void onDelGroupManageSuccess() {

    }

    /**
     * Single choices are ignored; only multi-choice results feed the save.
     */
    @Override
    public void onItemSingleChoose(BaseMemberListBean singleBean) {

    }
}
