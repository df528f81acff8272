/*
 * Hosts a GroupManageMemberFragment that edits the admins of the group whose id startPage puts in
 * the intent. initView closes the page with an error tip when the id is empty. Otherwise it sets
 * the title texts, wires the right text and the title menu's finish item to the fragment's
 * doConfirm, and puts the fragment into the frame layout.
 */
package dorletec.com.immodule.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.fragment.GroupManageMemberFragment;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

/**
 * 编辑群管理员界面
 */

public class GroupManageEditActivity extends CommonBaseActivity implements View.OnClickListener {

    private GroupManageMemberFragment fragment;

    public static final String KEY_GROUP_ID = "key_group_id";

    /**
     * The group id goes under KEY_GROUP_ID, which initView reads back.
     */
    public static void startPage(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupManageEditActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle common_title = findViewById(com.common.coreuimodule.R.id.commonTitle);
            common_title.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        String groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        // Returning here skips all the listeners and the fragment, so none of the confirm paths
        // are wired when the id is empty.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        CommonTitle common_title = findViewById(R.id.commonTitle);
        common_title.setTitleCenter(getString(R.string.group_manager_setting));
        common_title.setTitleRight(getString(R.string.finish));
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        // The icon's dialog only closes the page on "确定" and does not call doConfirm.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String data) {
                                if (TextUtils.equals(data, "确定")) {//确定
                                    finish();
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
                // The null check guards clicks that come before the fragment is assigned below.
                if (fragment != null) {
                    fragment.doConfirm();
                }
            }
        });

        fragment = GroupManageMemberFragment.newFragment(groupId);
        // commitAllowingStateLoss does not throw if the activity state was already saved, whereas
        // commit would.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The right title text confirms through the fragment, the same action as the menu's finish
        // item.
        if (v.getId() == R.id.tv_title_right) {
            if (fragment != null) {
                fragment.doConfirm();
            }
        }

    }
}
