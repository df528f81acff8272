/*
 * Shows the members authorized for each work role in a five-column grid: a full-width title row
 * per role, followed by that role's member tiles. For the group owner, two of the roles also get
 * add and remove tiles. The presenter's member-list result arrives in onGetMemberList, which
 * rebuilds mDatas. mDatas is shared by the adapter, the span lookup and onItemClick. Tapping an
 * add or remove tile opens the member-list screen in save or delete mode. The
 * "event_update_work_permited_data" UI event reloads the grid.
 */
package dorletec.com.immodule.group;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.adapter.GroupWorkPermiterAdapter;
import dorletec.com.immodule.group.contract.IGroupAuthorizationMemberContract;
import dorletec.com.immodule.group.presenter.GroupAuthorizationMemberPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：群工作授权用户
 */
public class GroupWorkPermitedActivity extends MyBaseRxActivity<GroupAuthorizationMemberPresenter> implements IGroupAuthorizationMemberContract.IView, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * These keys are public so that other screens can fill the intent that opens this page.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_IS_OWNER = "key_is_owner";
    public static final String KEY_IS_MANAGER = "key_is_manager";

    private RecyclerView rvGroupMember;
    private GroupWorkPermiterAdapter mAdapter;
    private List<WorkAuthorizationBean.UserListBean> mDatas;

    private String groupId;
    /**
     * isOwner decides in onGetMemberList whether the add and remove tiles are added; an intent
     * without the flag leaves it false.
     */
    private boolean isOwner = false;
    private boolean isManager = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_work_permited;
    }

    @Override
    protected void initView() {
        try{
            CommonTitle commonTitle=findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        // groupId stays null when the extra is absent, and that null is passed on to the presenter
        // and to the member-list screen.
        if (getIntent().hasExtra(KEY_GROUP_ID)) {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }
        isOwner = getIntent().getBooleanExtra(KEY_IS_OWNER, false);
        isManager = getIntent().getBooleanExtra(KEY_IS_MANAGER, false);

        rvGroupMember = findViewById(R.id.rv_group_member);
        EditText et_search = findViewById(R.id.et_search);
        mDatas = new ArrayList<>();
        initItemsView();
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int leftPos, String leftText) {
                                if (TextUtils.equals(leftText, "确定")) {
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
                finish();
            }
        });
    }

    private void initItemsView() {
        // A grid of five columns: a title takes all five, and each member tile takes one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads mDatas at the adapter position, so it depends on mDatas being
                // the same list the adapter shows.
                if (mDatas.get(position).isTitle()) {
                    return 5;//占5格,就是一行只显示一个title
                }
                return 1;
            }
        });
        rvGroupMember.setLayoutManager(layoutManager);

        mAdapter = new GroupWorkPermiterAdapter(this, mDatas);
        rvGroupMember.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected GroupAuthorizationMemberPresenter createPresenter() {
        return new GroupAuthorizationMemberPresenter();
    }

    @Override
    protected void initData() {
        getPageData();
    }

    private void getPageData() {
        // Loads the members for this group and the platform id; the result comes back through
        // onGetMemberList.
        mPresenter.getGroupPermitMemberList(groupId, CoreLib.getPlatformID(), "");
    }

    @Override
    public void onGetMemberList(List<WorkAuthorizationBean> bean) {
        // Rows are collected in a new list first and then copied into mDatas all at once.
        List<WorkAuthorizationBean.UserListBean> datas = new ArrayList<>();
        if (bean != null && bean.size() > 0) {
            for (WorkAuthorizationBean workAuthorizationBean : bean) {
                String roleName = workAuthorizationBean.getRoleName();
                // Each role starts with a header row built with type flag 1 and the role name.
                WorkAuthorizationBean.UserListBean userListBean = new WorkAuthorizationBean.UserListBean("", roleName, "", 1);
                datas.add(userListBean);
                List<WorkAuthorizationBean.UserListBean> userList = workAuthorizationBean.getUserList();
                // Each member is stamped with its role name and circle role id; onItemClick relies
                // on this id to gather every row of the same role.
                for (int i = 0; i < userList.size(); i++) {
                    userList.get(i).setRoleType(roleName);
                    userList.get(i).setCircleRoleId(workAuthorizationBean.getCircleRoleId());
                }
                datas.addAll(userList);
                // Add and remove tiles follow a role only for the owner, and only when the role
                // name equals one of these two literals. Both tiles carry the role's id so a tap
                // knows which role to change.
                if((TextUtils.equals(roleName, "办理人")||TextUtils.equals(roleName, "验收人"))&&isOwner){
                    WorkAuthorizationBean.UserListBean addBean = new WorkAuthorizationBean.UserListBean("", "", "", 3);
                    WorkAuthorizationBean.UserListBean delBean = new WorkAuthorizationBean.UserListBean("", "", "", 4);
                    addBean.setCircleRoleId(workAuthorizationBean.getCircleRoleId());
                    delBean.setCircleRoleId(workAuthorizationBean.getCircleRoleId());
                    datas.add(addBean);
                    datas.add(delBean);
                }
            }
        }
        // mDatas is cleared and refilled rather than replaced because the adapter and the span
        // lookup hold this instance.
        mDatas.clear();
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // Another screen can post this event after changing members, and the list is then fetched
        // again from the server.
        if ("event_update_work_permited_data".equals(uiEvent.getEvent())) {
            getPageData();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Collects the user id of every non-title row that shares the tapped row's circle role id,
        // and that includes the role's own add and remove tiles. For example, a role with members
        // A and B plus both tiles gives four ids.
        WorkAuthorizationBean.UserListBean userBean = mDatas.get(position);
        String circleRoleId = userBean.getCircleRoleId();

        ArrayList<String> rmIds = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(circleRoleId, mDatas.get(i).getCircleRoleId()) && !mDatas.get(i).isTitle()) {
                rmIds.add(mDatas.get(i).getUserId());
            }
        }
        // Only the add and remove tiles open a screen, with mode "save" or "delete"; a tap on a
        // member tile builds the id list but opens nothing.
        if (userBean.isAdd()) {
            GroupAuthrozitionMemberListActivity.startPage(this, groupId, rmIds, circleRoleId, "save");
        } else if (userBean.isDel()) {
            GroupAuthrozitionMemberListActivity.startPage(this, groupId, rmIds, circleRoleId, "delete");
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onPermitSuccess() {

    }
}
