/*
 * Lists the role groups of one group, each with its members, in an expandable list, and lets the
 * user open a page to add or remove members of a role. initData reads the group id from the intent
 * and asks the presenter for the list. onGetMemberList refills the shared list, refreshes the
 * adapter and expands every group. A long press on a group header builds a menu for that role;
 * picking an item runs a permission check through a service looked up by route path, and on
 * success opens GroupAuthrozitionMemberListActivity with the role id, the current member ids and a
 * save or delete mode. The same load runs again whenever the named UI event arrives.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.adapter.WorkPermiterAdapter;
import dorletec.com.immodule.group.contract.IGroupAuthorizationMemberContract;
import dorletec.com.immodule.group.presenter.GroupAuthorizationMemberPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Routing path under which other modules can open this screen by name.
 */
@Route(path = "/IMModule/WorkPermitedActivity")
public class WorkPermitedActivity extends MyBaseRxActivity<GroupAuthorizationMemberPresenter> implements IGroupAuthorizationMemberContract.IView, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Shows one group per WorkAuthorizationBean; long presses on group headers drive the role
     * menu.
     */
    private ExpandableListView elv_chart_group;

    private WorkPermiterAdapter mAdapter;
    private String groupId;
    /**
     * Shared with mAdapter from initView on; onGetMemberList clears and refills it in place so the
     * adapter, which holds this same instance, sees the new data.
     */
    private List<WorkAuthorizationBean> workAuthorizationBeanList;
    private boolean isOwner;
    private boolean isManager;
    /**
     * Intent extra keys a launcher must use; the group id is the value passed to the presenter and
     * to the permission check.
     */
    public final static String KEY_GROUP_ID = "key_group_id";
    public final static String KEY_IS_OWNER = "key_is_owner";
    public final static String KEY_IS_MANAGER = "key_is_manager";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_expanlistview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle =  findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {}
        setTitleCenter(getString(R.string.group_work_setting));
        elv_chart_group = findViewById(R.id.elv_chart_group);
        //添加适配器
        workAuthorizationBeanList=new ArrayList<>();
        mAdapter = new WorkPermiterAdapter(this, workAuthorizationBeanList);
        elv_chart_group.setAdapter(mAdapter);

        // Plain item clicks are ignored by onItemClick; long presses are the only list interaction
        // that acts.
        elv_chart_group.setOnItemClickListener(this);
        elv_chart_group.setOnItemLongClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        // Back, home and finish entries of the title menu map to back navigation, the main screen
        // and closing this activity.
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

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().hasExtra(KEY_GROUP_ID)){
            // Without the extra, groupId stays null and is passed as-is to the presenter and to
            // the permission check.
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }
        isOwner = getIntent().getBooleanExtra(KEY_IS_OWNER,false);
        isManager = getIntent().getBooleanExtra(KEY_IS_MANAGER,false);
        // Must come after groupId is read, since the request uses it.
        getPageData();
    }
    private void getPageData(){
        mPresenter.getGroupPermitMemberList(groupId, CoreLib.getPlatformID(),"");
    }
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // Any component can trigger a reload by posting a UIEvent with this exact name.
        if ("event_update_work_permited_data".equals(uiEvent.getEvent())){
            getPageData();
        }

    }
    /**
     * Builds the add/remove menu for one role. Six role names are handled the same way: each
     * copies the role name, takes circleRoleId as the id and collects the user ids of the current
     * members. A name matching none of them leaves the id, the label suffix and originalList
     * empty, so the menu shows only a bare add item.
     */
    private void showRightPopupWindow(String roleName ,WorkAuthorizationBean bean) {


        ArrayList<TopRightContentBean> topRightContentBeanArrayList = new ArrayList<>();
        String newRoleName = "";
        String newTypeId = "";
        List<String> originalList = new ArrayList<>();
        if (TextUtils.equals(roleName, "普通管理员")){
            newRoleName = roleName;
            newTypeId = bean.getCircleRoleId();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                originalList.add(bean.getUserList().get(i).getUserId());
            }

        }
        if (TextUtils.equals(roleName, "被委托者")){
            newRoleName = roleName;
            newTypeId = bean.getCircleRoleId();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                originalList.add(bean.getUserList().get(i).getUserId());
            }

        }

        if (TextUtils.equals(roleName, "分管负责人")){
            newRoleName = roleName;
            newTypeId = bean.getCircleRoleId();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                originalList.add(bean.getUserList().get(i).getUserId());
            }

        }
        if (TextUtils.equals(roleName, "项目经理")){
            newRoleName = roleName;
            newTypeId = bean.getCircleRoleId();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                originalList.add(bean.getUserList().get(i).getUserId());
            }
        }
        if (TextUtils.equals(roleName, "办理人")){
            newRoleName = roleName;
            newTypeId = bean.getCircleRoleId();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                originalList.add(bean.getUserList().get(i).getUserId());
            }
        }
        if (TextUtils.equals(roleName, "验收人")){
            newRoleName = roleName;
            newTypeId = bean.getCircleRoleId();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                originalList.add(bean.getUserList().get(i).getUserId());
            }
        }
        // Both items carry the same role id. The delete item is added only when the role has
        // members: a role with two users yields add and delete, a role with none yields only add.
        TopRightContentBean topRightContentBean1 = new TopRightContentBean(newTypeId,"添加" + newRoleName);
        TopRightContentBean topRightContentBean2 =new TopRightContentBean(newTypeId,"删除" + newRoleName);
        topRightContentBeanArrayList.add(topRightContentBean1);
        if (originalList.size() > 0) {
            topRightContentBeanArrayList.add(topRightContentBean2);
        }
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(topRightContentBeanArrayList, "1");
        topRightListDialogFragment.show(getSupportFragmentManager(), "");
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String item) {
                // Fixed list of permission codes handed to the check; both branches below send the
                // same list.
                List<String> permisstion = new ArrayList<>();
                permisstion.add("4");
                permisstion.add("3");

                // Looked up on each click; when no service is registered under this path, neither
                // branch opens the member page.
                IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                // Matches on the full item text built for the menu above, prefix plus role name,
                // so these labels must track the six role names checked in showRightPopupWindow.
                switch (item) {
                    case "添加普通管理员":
                    case "添加被委托者":
                    case "添加分管负责人":
                    case "添加项目经理":
                    case "添加办理人":
                    case "添加验收人":
                        showProgress();
                        if (iPermissionService != null) {
                            iPermissionService.getGroupConfigRollPermission(groupId, permisstion, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isLegalRoll) {
                                    hideProgress();
                                    // The page opens when the service reports permission or when
                                    // the global CoreLib.PermissionFlag is set; otherwise an error
                                    // message is shown.
                                    if (isLegalRoll || CoreLib.PermissionFlag) {
                                        // position indexes the menu list, whose items share one
                                        // role id, so either index yields the circleRoleId;
                                        // originalList tells the member page who already holds the
                                        // role, and save selects adding.
                                        GroupAuthrozitionMemberListActivity.startPage(WorkPermitedActivity.this, groupId, (ArrayList<String>) originalList, topRightContentBeanArrayList.get(position).getId(), "save");
                                    } else {
                                        WorkPermitedActivity.this.showError(getString(R.string.alter_group_permission_error));
                                    }
                                }
                            });
                        }

                        break;
                    case "删除普通管理员":
                    case "删除被委托者":
                    case "删除分管负责人":
                    case "删除项目经理":
                    case "删除办理人":
                    case "删除验收人":
                        showProgress();
                        if (iPermissionService != null) {
                            iPermissionService.getGroupConfigRollPermission(groupId, permisstion, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isLegalRoll) {
                                    hideProgress();
                                    if (isLegalRoll || CoreLib.PermissionFlag) {
                                        // Same call as the add branch except for the delete mode.
                                        GroupAuthrozitionMemberListActivity.startPage(WorkPermitedActivity.this, groupId, (ArrayList<String>) originalList, topRightContentBeanArrayList.get(position).getId(), "delete");
                                    } else {
                                        WorkPermitedActivity.this.showError(getString(R.string.alter_group_permission_error));
                                    }
                                }
                            });
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onGetMemberList(List<WorkAuthorizationBean> list) {
        workAuthorizationBeanList.clear();
        // A null or empty result leaves the list cleared rather than keeping stale rows.
        if (list != null && list.size() > 0) {
            workAuthorizationBeanList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        //展开所有的分组
        int groupCount = mAdapter.getGroupCount();
        // The count is read after notifyDataSetChanged so it reflects the new data; every group is
        // then expanded, so members show without taps.
        for (int i = 0; i < groupCount; i++) {
            elv_chart_group.expandGroup(i);
        }

    }

    @Override
    protected GroupAuthorizationMemberPresenter createPresenter() {
        return new GroupAuthorizationMemberPresenter();
    }

    @Override
    public void onPermitSuccess() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //判断一下当前点击的是否是父条目
        ExpandableListView eclv = (ExpandableListView) parent;
        // Converts the flat row index, which counts visible children, into a packed group/child
        // position; for example, with group 0 expanded and showing two children, flat row 3 is
        // group 1's header.
        long poss = eclv.getExpandableListPosition(position);
        //将展开列表的位置转换为固定的组或者子位置
        int groupPosition = ExpandableListView.getPackedPositionGroup(poss);
        int childChosition = ExpandableListView.getPackedPositionChild(poss);
        //判断指定项的类型
        int type = ExpandableListView.getPackedPositionType(id);
        if (type == 0) {//是父节点
            String itemName="";
            WorkAuthorizationBean bean=null;
            if( workAuthorizationBeanList!=null){
                bean=workAuthorizationBeanList.get(groupPosition);
                itemName=bean.getRoleName();
                String typeId=bean.getCircleRoleId();
            }
            showRightPopupWindow(itemName,bean);
            // Returning true consumes the long press; child rows return false and get no menu.
            return true;
        } else {//其他情况
            return false;
        }
    }
}
