/*
 * Lets the user pick one member of a group as its new owner. initView reads the group ID, shows a
 * GroupMemberFragment for it and listens for a single choice. That choice opens a confirm dialog
 * whose positive button asks GroupAssignmentPresenter to transfer ownership. When the presenter
 * reports success through onAssignmentResult, the activity posts "event_update_group_info",
 * returns RESULT_OK and closes. initData requests the page's language constants, which are then
 * used to replace the title text.
 */
package dorletec.com.immodule.group;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.GroupMemberFragment;
import dorletec.com.immodule.group.contract.IGroupAssignmentContract;
import dorletec.com.immodule.group.presenter.GroupAssignmentPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import java.util.List;
import java.util.Map;

/**
 * @Description 选择群组成员作为新群主
 */
public class GroupAssignmentActivity extends MyBaseRxActivity<GroupAssignmentPresenter> implements IGroupAssignmentContract.IView,
        BaseMemberListFragment.OnItemSingleChooseListener,View.OnClickListener{
    /**
     * Intent extra key for the group whose owner is changed.
     */
    public static final String GROUP_ID = "group_id";
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        // groupId stays null when the extra is absent and is then passed to the fragment as is.
        if (getIntent().hasExtra(GROUP_ID)) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
        setTitleCenter(R.string.choose_group_owner);
        GroupMemberFragment memberListFragment = GroupMemberFragment.newFragment(groupId);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, memberListFragment)
                .commit();
        // Single choices made in the fragment arrive in onItemSingleChoose.
        memberListFragment.setOnItemSingleChooseListener(this);
        setSwipeBackEnable(true);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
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
        });
    }

    /**
     * memberId is final so the click listener can use it; nothing is sent until the user confirms.
     */
    private void showConfirmAssignmentDialog(final String memberId) {
        CommonDialogUtils.showConfirmDialog(this,
                getShowText(getString(R.string.group_transfer_owner_confirm_tip),"sfqdzrqz"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.groupAssignment(memberId,groupId);
                    }
                });
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean itemBean) {
        showConfirmAssignmentDialog(itemBean.getId());
    }

    @Override
    public void onAssignmentResult() {
        // FriendPowerListActivity reloads its data when it receives this event.
        new UIEvent("event_update_group_info").post();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected GroupAssignmentPresenter createPresenter() {
        return new GroupAssignmentPresenter();
    }

    @Override
    protected void initData() {
        getLanguageConstant("qunliao/GroupChooseNewOwner");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> response) {
        super.onGetPageLanguageConstant(response);
        // Only a non-null language response replaces the title set in initView.
        if(response!=null){
            setTitleCenter(getShowText(getString(R.string.choose_group_owner),"xuanzexinqunzhu"));
        }
    }

    @Override
    public void onClick(View v) {
        // The top-right menu offers only "确定", which closes the screen without transferring
        // ownership.
        if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator
                    .createCommonRightListDialog(getSupportFragmentManager(),"确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String text) {
                            if(TextUtils.equals(text,"确定")){
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    /**
     * Multiple choices are ignored; ownership goes only to a single chosen member.
     */
    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> itemBeans) {

    }
}
