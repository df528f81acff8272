/*
 * Lets the user pick a single member of a group and hands that member back to the caller as an
 * activity result. The two static starters put groupId and groupName into the intent, and initView
 * reads them to title the screen and mount a GroupMemberFragment in the frame layout. The fragment
 * reports each pick through onItemSingleChoose, which keeps only the latest one. The top-right
 * menu's ensure entry or the title's finish action calls saveData, which returns the pick under
 * "memberBean" and closes the screen.
 */
package dorletec.com.immodule.forward;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.GroupMemberFragment;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.List;

public class ChooseGroupMemberActivity extends CommonBaseActivity implements BaseMemberListFragment.OnItemSingleChooseListener, View.OnClickListener {

    /**
     * Latest pick from the fragment. It stays null until the user chooses someone, and saveData
     * treats null as nothing chosen.
     */
    private BaseMemberListBean memberBean;

    /**
     * The caller receives the chosen member under the "memberBean" extra in onActivityResult for
     * requestCode.
     */
    public static void startActivity(Activity activity, String groupId, String groupName, int requestCode) {
        Intent intent = new Intent(activity, ChooseGroupMemberActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts through the fragment so that Android delivers the result to that fragment's
     * onActivityResult rather than to its host activity.
     */
    public static void startActivity(Fragment fragment, String groupId, String groupName, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ChooseGroupMemberActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        // Any exception from finding or wiring the title is ignored, so the rest of initView still
        // runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        String groupId = getIntent().getStringExtra("groupId");
        String groupName = getIntent().getStringExtra("groupName");
        setTitleCenter(groupName);
        // The fragment's single-choice callback is what fills memberBean. Without the listener set
        // below, saveData would only ever finish with no result.
        GroupMemberFragment fragment = GroupMemberFragment.newFragment(groupId, true, true);
        fragment.fromFilter = true;
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
        fragment.setOnItemSingleChooseListener(this);
        // The top-right icon opens a list dialog instead of saving directly. The user must then
        // tap its ensure entry.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                saveData();
            }
        });
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> fcBeanList) {
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean fcBean) {
        this.memberBean = fcBean;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_title_right) {
            TopRightListDialogFragment topRightListDialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), getString(R.string.ensure));
            topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String item) {
                    // Matches on the visible text against the same string resource used to build
                    // the dialog, so the comparison holds in any locale.
                    if (TextUtils.equals(item, getString(R.string.ensure))) {
                        saveData();
                    }
                }
            });
        }
    }

    /**
     * With no pick, setResult is never called, so the caller gets Android's default
     * RESULT_CANCELED with no data.
     */
    private void saveData() {
        if (this.memberBean != null) {
            Intent data = new Intent();
            data.putExtra("memberBean", memberBean);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
