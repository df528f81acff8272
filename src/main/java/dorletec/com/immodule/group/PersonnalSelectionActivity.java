/*
 * Lets the user pick members of a group and returns their ids to the caller. The screen hosts
 * GroupMemberFragment with ids passed in as the starting selection. The fragment's multi-choose
 * reports replace the list of chosen ids and change the confirm text to show the count. The right
 * text button, the right icon's dialog entry and the top menu's finish action all end in
 * onClickTopMenuFinish. It returns the ids with RESULT_OK only when at least one member is chosen,
 * and shows a toast otherwise.
 */
package dorletec.com.immodule.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.GroupMemberFragment;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class PersonnalSelectionActivity extends CommonBaseActivity
        implements BaseMemberListFragment.OnItemSingleChooseListener, View.OnClickListener {

    public static final String KEY_GROUPID = "key_groupid";
    public static final String KEY_CHOOSE_MEMBER = "key_choose_member";
    /**
     * The confirm button, whose text switches between the plain confirm label and the chosen
     * count.
     */
    private TextView tvTitleRight;
    /**
     * 选中的成员id集合
     */
    private ArrayList<String> chooseMemberIds;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle tv_common_title_bar = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            tv_common_title_bar.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        // Without a group id an error is shown and setup stops, so no fragment is added and
        // chooseMemberIds stays null, which onClickTopMenuFinish handles by showing the toast.
        String groupId = getIntent().getStringExtra(KEY_GROUPID);
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            return;
        }
        CommonTitle title = (CommonTitle) findViewById(R.id.commonTitle);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        title.setTitleCenter(R.string.im_personnel_selection);
        title.setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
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
                onClickTopMenuFinish();
            }
        });
        visible(tvTitleRight);
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setText(getString(R.string.ensure));

        // A missing extra becomes an empty list so the fragment and the count logic never see
        // null.
        chooseMemberIds = getIntent().getStringArrayListExtra(KEY_CHOOSE_MEMBER);
        if (chooseMemberIds == null) {
            chooseMemberIds = new ArrayList<>();
        }

        // The chosen ids are handed to the fragment as the members to show as already selected.
        GroupMemberFragment finallyFragment = GroupMemberFragment.newFragment(groupId, false, false, chooseMemberIds, true, true);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the change possibly being lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, finallyFragment)
                .commitAllowingStateLoss();
        finallyFragment.setOnItemSingleChooseListener(this);

        setSwipeBackEnable(true);
    }


    @Override
    public void onItemSingleChoose(BaseMemberListBean member) {

    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> memberBeanList) {
        // A null report keeps the previous selection and button text.
        if (memberBeanList == null) {
            return;
        }

        // The list is rebuilt from each report, not appended to. E.g. three members show the count
        // 3 on the button, while an empty list restores the plain confirm text.
        chooseMemberIds.clear();
        for (BaseMemberListBean member : memberBeanList) {
            chooseMemberIds.add(member.getId());
        }
        if (memberBeanList.size() > 0) {
            tvTitleRight.setText(getString(R.string.im_choose_at_done_count, chooseMemberIds.size()));
        } else {
            tvTitleRight.setText(getString(R.string.ensure));
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (vId == R.id.iv_title_right) {
            // Shows a one-entry dialog; only the "确定" entry confirms, same as the right text
            // button.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String item) {
                            if (TextUtils.equals(item, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // An empty or null selection shows a toast and keeps the screen open instead of returning
        // a result.
        if (chooseMemberIds != null && chooseMemberIds.size() > 0) {
            setChooseCountResult();
        } else {
            UiUtil.showToast("请选择人员");
        }
    }

    /**
     * The ids go back under the "data" key with RESULT_OK, and the screen closes.
     */
    private void setChooseCountResult() {
        Intent intent = new Intent();
        intent.putExtra("data", chooseMemberIds);
        setResult(RESULT_OK, intent);
        finish();
    }


}
