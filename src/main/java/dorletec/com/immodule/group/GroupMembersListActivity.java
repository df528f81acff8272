/*
 * Shows the members of one group or organization, chosen by the intent's "type" extra. With
 * "orgGroup" the presenter is asked for organization data, and the view callbacks fill a flat
 * member list that the search box and letter side bar filter and scroll. Other types hide both and
 * show a GroupPeople tree from GroupListViewModel whose group rows expand in place. initView must
 * run before initData, because loading reads the injected groupId and the RecyclerView found in
 * initView. The title's right icon opens a two-level menu of server buttons, and each pick goes
 * through a permission check, a web page, or parentClick and childClick.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupSixListAdapter;
import dorletec.com.immodule.group.adapter.NewGroupMemberListAdapter;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.presenter.NewGroupMemberPresenter;
import dorletec.com.immodule.group.viewmodel.GroupListViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupPeople;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.SideBar;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主要负责显示群组列表或外部组织列表
 * 1、当type=orgGroup时，为外部组织;
 * 2、type=group时，为群组列表;
 */
@Route(path = "/IMModule/GroupMembersListActivity")
public class GroupMembersListActivity extends MyBaseRxActivity<NewGroupMemberPresenter> implements
        GroupInfoContract.IGroupInfoView, View.OnClickListener, NewGroupMemberListAdapter.OnItemClick {
    /**
     * Key of the intent extra that initData reads into groupName, which is later passed along to
     * right-key pages.
     */
    public static final String GROUP_NAME = "groupName";
    /**
     * Stays null until initView calls ARouter's inject, which copies the "groupId" intent extra
     * here. The member adapter, the presenter and the view model all receive this value.
     */
    @Autowired(name = "groupId")
    public String groupId;
    private String groupName;
    /**
     * "orgGroup" selects the presenter path and sets isOrg. Both "group" and "orgGroup" let server
     * buttons into the right-hand menu; any other value shows only the fixed framework entries.
     */
    private String type;
    // 圈子类型
    private String circleType;
    // 群组成员信息
    private ArrayList<GroupMemberBean> mGroupMemberList;
    /**
     * The full member set from the last onGetMemberList; search filters from this list into
     * mGroupMemberList.
     */
    private ArrayList<GroupMemberBean> mAllMemberList;

    /**
     * Names longer than this are cut to GROUP_NAME_MAX_LENGTH - 1 characters, so a 12-character
     * name keeps its first 9.
     */
    private static final int GROUP_NAME_MAX_LENGTH = 10;

    // header
    private TextView personNumTv;
    private ImageView personLineIv;
    private RecyclerView mMemberRecyclerView;
    private NewGroupMemberListAdapter groupMemberListAdapter;
    private SideBar sideBar;
    /**
     * One uppercase pinyin initial for each displayed member that has a non-empty nick, in row
     * order. The adapter and the side bar share this instance, so it is cleared and refilled
     * rather than reassigned.
     */
    private ArrayList<String> firstNameList = new ArrayList<>();

    /**
     * User ids. In tree mode each view model update rebuilds it with the distinct ids of non-group
     * rows, and their count is shown as the head count.
     */
    private ArrayList<String> members;
    private EditText editText;
    private String name;
    private String qrCode = "";
    private String notice;
    private String imageUrl = "";
    /**
     * Set from onGetGroupInfo. When either this or isManager is true, the adapter is put into
     * owner mode.
     */
    boolean owner = false;
    boolean isManager = false;
    private String myNickName = "";
    /**
     * Normalised to "" when the server sends none. getInviteSwitchState maps "1" and "3" to true
     * and every other value to false.
     */
    private String inviteSwitch = "";

    private GroupListViewModel groupListViewModel;
    private GroupSixListAdapter groupSixListAdapter;
    /**
     * Rows currently shown by groupSixListAdapter, which holds this same instance. Expanding and
     * collapsing insert and remove rows here.
     */
    private ArrayList<GroupPeople> groupPeopleArrayList;
    /**
     * The complete flat tree from the view model. Expansion looks up a node's children here by
     * parent id.
     */
    private ArrayList<GroupPeople> allGroupPeopleArrayList;

    // 右侧按钮
    private List<RightHandButtonBean> rightKeyList;
    /**
     * Set by getPageData. When true, parentClick passes an empty group id to RightKeyClickUtils.
     */
    private boolean isOrg = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_members_list;
    }

    @Override
    protected void initView() {
        // A failure while setting up the title window is swallowed, so the rest of the view setup
        // still runs.
        try {
            final CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        personNumTv = findViewById(R.id.tv_grpup_person_num);
        personNumTv.setVisibility(View.VISIBLE);
        personLineIv = findViewById(R.id.iv_grpup_person_num_line);
        personLineIv.setVisibility(View.VISIBLE);
        // Injection must come before the adapter is built below, because the adapter is given
        // groupId.
        ARouter.getInstance().inject(this);
        mMemberRecyclerView = findViewById(R.id.member_recyclerview);
        visible(mMemberRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mMemberRecyclerView.setLayoutManager(mLayoutManager);
        mGroupMemberList = new ArrayList<>();
        mAllMemberList = new ArrayList<>();
        members = new ArrayList<>();

        // The adapter starts on the flat member list. initViewModel later replaces it with the
        // tree adapter outside organization mode.
        groupMemberListAdapter = new NewGroupMemberListAdapter(this, mGroupMemberList, groupId, false);
        groupMemberListAdapter.setFirstNameList(firstNameList);
        mMemberRecyclerView.setAdapter(groupMemberListAdapter);
        groupMemberListAdapter.setOnItemClick(this);
        setSwipeBackEnable(true);
        // Clicks on the right title icon go to onClick, which fetches the right-key buttons.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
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
        });
        editText = findViewById(R.id.et_search_im);
        editText.setVisibility(View.VISIBLE);
        // Only the IME search action filters, using the trimmed text. Other actions return false
        // so the editor's default handling goes on.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ScreenUtils.hideSoftInput(editText);
                    String text = editText.getText().toString().trim();
                    search(text);
                    return true;
                }
                return false;
            }
        });

        initSideBar();
    }

    /**
     * Wires the letter side bar to the flat list. "↑" and "☆" scroll to the top when any initials
     * exist. A letter scrolls to the first row whose initial matches it, so with initials [A, A,
     * C] touching "C" scrolls to position 2, and a letter that is not present does nothing.
     */
    private void initSideBar() {
        TextView dialog = findViewById(R.id.dialog);
        sideBar = findViewById(R.id.sideBar);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                /**
                 * s是当前触点滑动经过的字母文本
                 */
                LogUtils.i("SideBar", "当前文本：" + s);
                if (TextUtils.equals("↑", s) || TextUtils.equals("☆", s)) {
                    if (firstNameList.size() > 0) {
                        mMemberRecyclerView.scrollToPosition(0);
                    }
                    return;
                }
                // Only the first character of the touched text is looked up, as a one-character
                // string.
                int position = firstNameList.indexOf(String.valueOf(s.charAt(0)));
                LogUtils.i("SideBar", "要滚动到的位置：" + position);
                if (position != -1) {
                    mMemberRecyclerView.scrollToPosition(position);
                }

            }
        });
    }

    /**
     * Rebuilds the displayed list from mAllMemberList. Empty text restores every member; otherwise
     * it keeps members whose nick contains the text, case-sensitively, so "ab" matches "xabc" but
     * not "Abc". The initials are rebuilt afterwards so the side bar follows the filtered rows.
     */
    private void search(String text) {
        mGroupMemberList.clear();
        if (TextUtils.isEmpty(text)) {
            mGroupMemberList.addAll(mAllMemberList);
        } else {
            for (GroupMemberBean memberBean : mAllMemberList) {
                if (memberBean != null && memberBean.getUserNick() != null && memberBean.getUserNick().contains(text)) {
                    mGroupMemberList.add(memberBean);
                }
            }
        }

        firstNameList.clear();
        for (GroupMemberBean member : mGroupMemberList) {
            if (!TextUtils.isEmpty(member.getUserNick())) {
                // The first character of the nick is turned into its pinyin initial and
                // uppercased, which is the form the side bar's letters are compared with.
                firstNameList.add(PinYin2Abbreviation.getFirstPy(member.getUserNick().substring(0, 1)).toUpperCase());
            }
        }
        groupMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the extras, prepares an empty rightKeyList for the menu, sets up the tree view model
     * outside organization mode, then loads the page data.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        groupName = intent.getStringExtra(GROUP_NAME);
        type = intent.getStringExtra("type");
        circleType = intent.getStringExtra("circleType");
        rightKeyList = new ArrayList<>();
        // The view model must exist before getPageData; in organization mode it stays null and the
        // presenter path is used instead.
        if (!TextUtils.equals(type, "orgGroup")) {
            initViewModel();
        }
        getPageData();
    }

    /**
     * Also called when an "event_update_group_info" event arrives, so it reloads through the same
     * path that the first load used.
     */
    private void getPageData() {
        if (TextUtils.equals(type, "orgGroup")) {
            isOrg = true;
            mPresenter.onGetOrganizationInfo(groupId);
        } else {
            isOrg = false;
            // Guards the case where initViewModel did not run, in which the field is null.
            if (groupListViewModel != null) {
                groupListViewModel.queryData(groupId, true);
            }
        }
    }

    /**
     * Switches the screen to tree mode: it hides the side bar and search box, installs the tree
     * adapter, and observes the view model. The observer is tied to this activity's lifecycle, so
     * updates stop when the activity is destroyed.
     */
    private void initViewModel() {
        findViewById(R.id.sideBar).setVisibility(View.GONE);
        findViewById(R.id.et_search_im).setVisibility(View.GONE);
        initGroupListRv();
        groupListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(GroupListViewModel.class);
        // Each emission replaces both the displayed rows and the full copy, which also drops any
        // expansion state from the displayed list. It then counts distinct users among the
        // non-group rows. For example, rows [group G, user u1, user u1, user u2] give "2人".
        groupListViewModel.getGroupData().observe(this, new Observer<ArrayList<GroupPeople>>() {
            @Override
            public void onChanged(ArrayList<GroupPeople> groupPeopleArrayList) {
                // Qualified with the activity because the callback parameter shadows the field
                // name.
                GroupMembersListActivity.this.groupPeopleArrayList.clear();
                allGroupPeopleArrayList.clear();
                allGroupPeopleArrayList.addAll(groupPeopleArrayList);
                GroupMembersListActivity.this.groupPeopleArrayList.addAll(groupPeopleArrayList);

                int number = 0;
                members.clear();
                for (GroupPeople groupPeople : groupPeopleArrayList) {
                    if (!groupPeople.isGroupFlag()) {
                        if (!members.contains(groupPeople.getUserId())) {
                            number++;
                            members.add(groupPeople.getUserId());
                        }
                    }
                }
                personNumTv.setText(number + "人");

                groupSixListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes the list's right margin and creates the two row lists that the tree adapter and the
     * observer share. The cast assumes the RecyclerView sits in a FrameLayout.
     */
    private void initGroupListRv() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMemberRecyclerView.getLayoutParams();
        layoutParams.rightMargin = 0;
        mMemberRecyclerView.setLayoutParams(layoutParams);
        groupPeopleArrayList = new ArrayList<>();
        allGroupPeopleArrayList = new ArrayList<>();

        groupSixListAdapter = new GroupSixListAdapter(this, groupPeopleArrayList);
        mMemberRecyclerView.setAdapter(groupSixListAdapter);
        groupSixListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Group rows toggle in place; any other row opens that user's friend info page.
                GroupPeople groupPeople = groupPeopleArrayList.get(position);
                if (groupPeople.isGroupFlag()) {
                    changeGroupDataList(groupPeople, position);
                } else {
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(groupPeople.getUserId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Flips the node's expanded flag; isExpanded holds the state from before the click. Collapsing
     * removes every displayed row whose parent id is this node's id, after collapsing those rows
     * that are expanded themselves. Expanding inserts this node's direct children, in their order
     * in the full list, right after the clicked row. For example, a click at position 2 with three
     * children places them at 3, 4 and 5.
     */
    private void changeGroupDataList(GroupPeople groupPeople, int clickPosition) {
        boolean isExpanded = groupPeople.isExpanded();
        groupPeople.setExpanded(!isExpanded);
        if (isExpanded) {
            // Walking from the end means a removal at i does not shift the rows still to be
            // visited at lower indices. Expanded children are collapsed first, so their own
            // descendants are removed too.
            for (int i = groupPeopleArrayList.size() - 1; i >= 0; i--) {
                GroupPeople item = groupPeopleArrayList.get(i);
                if (TextUtils.equals(item.getInfinitudeParentId(), groupPeople.getInfinitudeBeanId())) {
                    if (item.isExpanded()) {
                        changeGroupDataList(item, i);
                    }
                    groupPeopleArrayList.remove(i);
                }
            }
        } else {
            // Children are collected from the full list in their original order, not from the
            // displayed rows.
            ArrayList<GroupPeople> data = new ArrayList<>();
            for (GroupPeople groupPeople1 : allGroupPeopleArrayList) {
                if (TextUtils.equals(groupPeople1.getInfinitudeParentId(), groupPeople.getInfinitudeBeanId())) {
                    data.add(groupPeople1);
                }
            }
            groupPeopleArrayList.addAll(clickPosition + 1, data);
        }
        groupSixListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // Only this event name triggers a reload; every other event is left to the base class.
        if (event.getEvent().equals("event_update_group_info")) {
            getPageData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected NewGroupMemberPresenter createPresenter() {
        return new NewGroupMemberPresenter();
    }


    /**
     * Shows progress, empties rightKeyList, and asks the server for the group member flow's
     * buttons. The menu opens in the callback whatever the result, so the list holds the server
     * buttons or stays empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //右键按钮列表
        if (id == R.id.iv_title_right) {
            showProgress();
            rightKeyList.clear();
            RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.groupMemberRightListFlowId,
                    CoreConstant.RightKeyTypes.duihua, "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                        @Override
                        public void listCallback(BaseModule<List<RightHandButtonBean>> baseModule) {
                            // On failure, or on a null or empty list, the cleared empty
                            // rightKeyList is kept, and the menu then shows only the fixed
                            // entries.
                            if (baseModule.isSuccess()) {
                                List<RightHandButtonBean> list = baseModule.getData();
                                if (list != null && list.size() > 0) {
                                    rightKeyList = list;
                                }
                            }
                            showRightPopupWindow(v, getSupportFragmentManager());
                        }
                    });

        }
    }

    /**
     * 创建右上角框架popup详情页
     *
     * @param v
     * @param fragmentManager
     */
    private void showRightPopupWindow(View v, FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> contentList = new ArrayList<>();
        if (TextUtils.equals(type, "group") || TextUtils.equals(type, "orgGroup")) {
            if (rightKeyList != null) {
                LogUtils.i("RightKey", "rightKeyList size : " + rightKeyList.size());
            }
            if (rightKeyList != null && rightKeyList.size() > 0) {
                addListData(rightKeyList, contentList);
            }
        }
        // 配置右键
        contentList.addAll(new FrameWorkListUtils().initFrameworkListListNone());
        final TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(contentList, "11");
        topRightListDialogFragment.useCurrent = 1;
        topRightListDialogFragment.show(fragmentManager, "");
        // The same list as contentList. parentClick clears and refills it from the dialog, so
        // positions from later clicks index the dialog's current nodes.
        final ArrayList<TopRightContentBean> finalContentList = contentList;
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, final String content) {
                // 群组右键
                final IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                // Opens the right-key settings page only when the permission service exists,
                // rightKeyList is non-empty and the user has the app role permission; otherwise it
                // shows an error or does nothing.
                if ("右键配置".equals(content)) {
                    final IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (permissionService != null && rightKeyList != null && rightKeyList.size() > 0) {
                        permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean isPermission) {
                                hideProgress();
                                if (isPermission) {
                                    ARouterUtils.getPersonalARouterUtils()
                                            .MyNewFlowRightKeyActivity(content, CoreConstant.RightKeyTypes.groupMemberRightListFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                } else {
                                    showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                }
                            }
                        });
                    }
                } else if (TextUtils.equals("成员添加", content)) {
                    // The member picker page URL carries the group id as childCircleId and the
                    // platform id, and is passed through getTransferFullUrl before the web page
                    // opens.
                    String url = CoreLib.getBaseUrl() + "/acnid-project-approve//choose/member/listNew?childCircleId=" + groupId + "&pfId=" + CoreLib.getPlatformID();
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(url));
                } else if (TextUtils.equals("成员移除", content)) {
                    // The group config permission check receives the role codes listed below. The
                    // remove member page opens only when it grants permission.
                    showProgress();
                    if (service != null) {
                        List<String> roleList = new ArrayList<>();
                        roleList.add("6");
                        roleList.add("5");
                        roleList.add("3");
                        service.getGroupConfigRollPermission(groupId, roleList, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean isPermission) {
                                hideProgress();
                                if (isPermission) {
                                    ARouterUtils.getIMARouter().goRemoveGroupMemberActivity(groupId);
                                } else {
                                    showError(getString(R.string.alter_group_permission_error));
                                }
                            }
                        });
                    }
                } else if (!TextUtils.equals(content, "右键操作工具") && !TextUtils.equals(content, "管理员配置")) {
                    parentClick(position, rightKeyList, finalContentList, content, topRightListDialogFragment, null, CoreConstant.RightKeyTypes.duihua);
                }
            }
        });
        topRightListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, TopRightContentBean contentBean) {
                // Right-side items are child entries; childClick matches them to source buttons by
                // button id.
                childClick(position, contentBean, rightKeyList, CoreConstant.RightKeyTypes.duihua);
            }
        });
    }

    /**
     * 先判断有没有权限
     *
     * @param rightKeyName
     * @param describe
     */
    private void checkJump(final String rightKeyName, final String describe) {
        showProgress();
        CommonHttpUtils.getPlatFormAppButton(groupId, "1", "", CoreConstant.RightKeyTypes.duihua).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                hideProgress();
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    for (RightHandButtonBean bean : listBaseModule.getData()) {
                        if (TextUtils.equals(bean.getName(), rightKeyName) && TextUtils.equals(describe, bean.getDescribes())) {
                            trueJump(bean);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 点击顶部的对应权限，跳转
     *
     * @param bean
     */
    private void trueJump(final RightHandButtonBean bean) {
        // Asks for the next level of this button's app. If any buttons come back, the next-level
        // page opens with "1". Otherwise RightKeyClickUtils may handle the click, and
        // OnlyOneItemDealActivity opens when it does not. An error takes the same fallback, with
        // an empty sixth argument.
        CommonHttpUtils.getPlatFormAppButton(bean.getAppId(), "2", bean.getButtonId(), CoreConstant.RightKeyTypes.duihua).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                    CircleNextRightKeyActivity.startPage(GroupMembersListActivity.this, bean.getButtonName(), bean.getAppId(), bean.getButtonId(), groupId, groupName, "5", bean.getFlowId(), "1", CoreConstant.RightKeyTypes.duihua);
                } else {
                    if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, bean.getDescribes(), bean.getRedirectUrl(),
                            bean.getName(), groupId, groupName, "5", null, bean)) {
                        OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, bean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, bean.getDescribes(), bean.getRedirectUrl(),
                        bean.getName(), groupId, groupName, "", null, bean)) {
                    OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, bean);
                }
            }
        });
    }


    /**
     * After confirmation it shows progress, asks the presenter to quit the group, and posts the
     * "im_exit_group" analytics event. Each label comes from getShowText with a string resource
     * and a key.
     */
    private void showConfirmExitGroupDialog() {
        String cancel = getShowText(getString(R.string.cancel), "quxiao");
        String finish = getShowText(getString(R.string.finish), "queren");
        String exitGroup = getShowText(getString(R.string.im_group_confirm_exit), "qdscbtcq");

        CommonDialogUtils.showConfirmDialog(this, cancel, finish, exitGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                mPresenter.quitGroup(groupId);
                AnalyzeEventUtils.postEvent(GroupMembersListActivity.this, "im_exit_group");
            }
        });
    }

    @Override
    public void exitGroupSuccess() {

    }

    /**
     * Replaces both member lists with the results, so null or empty input leaves them empty and
     * the count shows "0人". It then adds each member id to members, rebuilds the initials and
     * refreshes the adapter.
     */
    @Override
    public void onGetMemberList(List<GroupMemberBean> resultBeans) {
        mGroupMemberList.clear();
        mAllMemberList.clear();
        if (resultBeans != null && resultBeans.size() > 0) {
            List<GroupMemberBean> proBeanList = new ArrayList<>();
            proBeanList.addAll(resultBeans);
            mGroupMemberList.addAll(proBeanList);
            mAllMemberList.addAll(proBeanList);
        }

        // The head count is taken from the full list, so a later search does not change it.
        personNumTv.setText(mAllMemberList.size() + "人");

        for (GroupMemberBean member : mGroupMemberList) {
            members.add(member.getUserId());
        }

        firstNameList.clear();
        for (GroupMemberBean member : mGroupMemberList) {
            if (!TextUtils.isEmpty(member.getUserNick())) {
                firstNameList.add(PinYin2Abbreviation.getFirstPy(member.getUserNick().substring(0, 1)).toUpperCase());
            }
        }
        groupMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the group details. The adapter is put into owner mode when the user is the owner or a
     * manager. The invite state goes to the adapter every time, but goes to CmeIM only when the
     * server sent a value. The title shows the server's member count, not the size of the loaded
     * list.
     */
    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean group, GroupMemberBean groupMember, boolean owner, String myNickName) {

        imageUrl = group.getAvatar();
        this.owner = owner;
        this.isManager = groupMember.getIsManager();
        groupMemberListAdapter.setOwner(owner);
        if (isManager) {
            groupMemberListAdapter.setOwner(true);
        }

        // Normalises a null or empty switch to "", which keeps the string switch in
        // getInviteSwitchState from receiving null.
        inviteSwitch = TextUtils.isEmpty(group.getInviteSwitch()) ? "" : group.getInviteSwitch();
        groupMemberListAdapter.setInviteSwitch(getInviteSwitchState());
        if (!TextUtils.isEmpty(inviteSwitch)) {
            CmeIM.setGroupInviteConfirm(groupId, getInviteSwitchState());
        }
        int memberNum = group.getMemberNum();
        getCommonTitle().setTitleCenter(getString(R.string.group_info) + "(" + memberNum + ")");

        name = TextUtils.isEmpty(group.getName()) ? "" : group.getName();

        group.getCircleId();

        // Cuts long names to their first GROUP_NAME_MAX_LENGTH - 1 characters; a 10-character name
        // is kept whole.
        if (name.length() > GROUP_NAME_MAX_LENGTH) {
            name = name.substring(0, GROUP_NAME_MAX_LENGTH - 1);
        }
        notice = TextUtils.isEmpty(group.getAnnouncement()) ? "" : group.getAnnouncement();
        this.myNickName = myNickName;
        qrCode = group.getQrCode();

    }

    /**
     * "1" and "3" mean true; "", and any other value, mean false.
     */
    private boolean getInviteSwitchState() {
        switch (inviteSwitch) {
            case "1":
            case "3":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPersonDetailsClick(int position) {
        // The position indexes the displayed, possibly filtered list, which is the list the
        // adapter binds, so the id matches the tapped row.
        GroupMemberBean groupMemberBean = mGroupMemberList.get(position);
        String userId = groupMemberBean.getUserId();
        LogUtil.i("MemberInfo", "userId:" + userId);
        ARouterUtils.getFriendARouter().goFriendInfoActivity(userId);
    }


    @Override
    public void onGetGroupSetting(GroupInfo groupInfo) {
    }


    @Override
    public void onGetLocalGroupSetting(GroupSettingTable groupSettingTable) {

    }

    /**
     * Turns each server button into a menu entry in order. Subordinate 1 marks an entry as
     * expandable into a submenu; any other value leaves it a plain entry.
     */
    private void addListData(List<RightHandButtonBean> list1, ArrayList<TopRightContentBean> contentList) {
        for (RightHandButtonBean bean : list1) {
            TopRightContentBean contentBean = new TopRightContentBean();
            contentBean.setName(bean.getButtonName());
            contentBean.setFunUrl(bean.getRedirectUrl());
            contentBean.setVerticalUrl(bean.getVerticalUrl());
            contentBean.setDescribe(bean.getDescribes());
            contentBean.setButtonId(bean.getButtonId());
            //该属性是该权限是否可转菜单项格式，为0 不可转，为1可转成菜单项
            if (bean.getSubordinate() == 1) {
                contentBean.setHasChild(true);
            }
            contentList.add(contentBean);
        }
    }

    /**
     * 子级点击
     *
     * @param position            子级点击位置position
     * @param newTopRightContents 点击的子级item
     * @param rightHandButtonBean 父级list
     */
    private void childClick(int position, TopRightContentBean newTopRightContents, final List<RightHandButtonBean> rightHandButtonBean, final String flowType) {
        for (int i = 0; i < rightHandButtonBean.size(); i++) {
            if (TextUtils.equals(rightHandButtonBean.get(i).getButtonId(), newTopRightContents.getButtonId())) {
                position = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean = rightHandButtonBean.get(position);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), flowType).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                    CircleNextRightKeyActivity.startPage(GroupMembersListActivity.this, clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), groupId, groupName, "5", clickItemBean.getFlowId(), "2", CoreConstant.RightKeyTypes.duihua);
                } else {
                    if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(),
                            clickItemBean.getName(), groupId, groupName, "5", null, clickItemBean)) {
                        OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, clickItemBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(),
                        clickItemBean.getName(), "", "", "", null, clickItemBean)) {
                    OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, clickItemBean);
                }
            }
        });
    }

    /**
     * 父级点击，允许点击弹出popup子级，或者弹出更多。
     *
     * @param newClickTopRightPosition 点击图标的显示位置
     * @param rightHandButtonBean      点击对应的数据
     * @param newTopRightContents      接口数据转成显示的 所有数据
     */
    private void parentClick(final Integer newClickTopRightPosition, final List<RightHandButtonBean> rightHandButtonBean,
                             final List<TopRightContentBean> newTopRightContents, final String content,
                             final TopRightListDialogFragment newTopRightListDialogFragment, final TopLeftListDialogFragment topLeftListDialogFragment, final String flowType) {
        final TopRightContentBean listBean = newTopRightContents.get(newClickTopRightPosition);
        Integer postion = newClickTopRightPosition;
        for (int i = 0; i < rightHandButtonBean.size(); i++) {
            if (TextUtils.equals(rightHandButtonBean.get(i).getButtonId(), listBean.getButtonId())) {
                postion = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean= rightHandButtonBean.get(postion);

        if (listBean.getIsMain() == 0) {
            CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), flowType).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                @Override
                public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                    // The button's name becomes the clicked label, which RightKeyClickUtils
                    // receives below.
                    clickItemBean.setName(content);
                    if (listBean.isHasChild() && listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                        //对返回数据按sort升序排序
                        Collections.sort(listBaseModule.getData(), new Comparator<RightHandButtonBean>() {
                            @Override
                            public int compare(RightHandButtonBean o1, RightHandButtonBean o2) {
                                return o1.getSort() - o2.getSort();

                            }
                        });

                        //add数据，赋予对应权限名称
                        ArrayList<TopRightContentBean> contents = new ArrayList<>();
                        for (RightHandButtonBean bean : listBaseModule.getData()) {
                            TopRightContentBean contentBean = new TopRightContentBean();
                            contentBean.setName(bean.getButtonName());
                            contentBean.setFunUrl(bean.getRedirectUrl());
                            contentBean.setVerticalUrl(bean.getVerticalUrl());
                            contentBean.setDescribe(bean.getDescribes());
                            contentBean.setButtonId(bean.getButtonId());
                            //该属性是该权限是否可转菜单项格式，为0 不可转，为1可转成菜单项
                            if (bean.getSubordinate() == 1) {
                                contentBean.setHasChild(true);
                            }
                            contents.add(contentBean);
                            // Children are also appended to the passed-in list, which is
                            // rightKeyList, so later childClick and parentClick lookups by button
                            // id find them.
                            rightHandButtonBean.add(bean);
                        }
                        if (newTopRightListDialogFragment != null) {
                            newTopRightListDialogFragment.addDataList(newClickTopRightPosition, contents);
                            // Resyncs the shared entry list with the dialog's nodes, so the
                            // positions of later clicks index the expanded menu.
                            newTopRightContents.clear();
                            newTopRightContents.addAll(newTopRightListDialogFragment.mNewTopNodes);
                        }
                    } else {
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            CircleNextRightKeyActivity.startPage(GroupMembersListActivity.this, clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), groupId, groupName, "5", clickItemBean.getFlowId(), "2", CoreConstant.RightKeyTypes.duihua);
                        } else {
                            String temp = groupId;
                            // For these two describes values, or in organization mode, an empty
                            // group id is passed in place of groupId.
                            if (TextUtils.equals(clickItemBean.getDescribes(), "txgj_yytx")
                                    || TextUtils.equals(clickItemBean.getDescribes(), "txgj_sptx") || isOrg) {
                                temp = "";
                            }
                            if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, clickItemBean.getDescribes(),
                                    clickItemBean.getRedirectUrl(), clickItemBean.getName(),
                                    temp, groupName, "5", null, clickItemBean)) {
                                OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, clickItemBean);
                            }
                        }
                    }
                    // Marks the entry as fetched after any response arrives, so the next click
                    // takes the branch without a request. An error leaves it at 0, and the next
                    // click fetches again.
                    listBean.setIsMain(1);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(),
                            clickItemBean.getName(), "", "", "", null, clickItemBean)) {
                        OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, clickItemBean);
                    }
                }
            });
        } else {
            if (listBean.isHasChild() || listBean.getSubordinate() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Toggles the entry's children in the dialog and copies the dialog's nodes
                        // back, keeping positions aligned with what is on screen.
                        newTopRightListDialogFragment.changeDataList(newClickTopRightPosition);
                        newTopRightContents.clear();
                        newTopRightContents.addAll(newTopRightListDialogFragment.mNewTopNodes);
                    }
                });
            } else {
                // Handled directly without a request, with the same empty group id rule as the
                // fetched path.
                String tempGroupId = groupId;
                if (TextUtils.equals(clickItemBean.getDescribes(), "txgj_yytx")
                        || TextUtils.equals(clickItemBean.getDescribes(), "txgj_sptx") || isOrg) {
                    tempGroupId = "";
                }
                if (!RightKeyClickUtils.dealRightKeyClick(GroupMembersListActivity.this, clickItemBean.getDescribes(),
                        clickItemBean.getRedirectUrl(), clickItemBean.getName(),
                        tempGroupId, groupName, "5", null, clickItemBean)) {
                    OnlyOneItemDealActivity.startPage(GroupMembersListActivity.this, clickItemBean);
                }
            }
        }

    }


}
