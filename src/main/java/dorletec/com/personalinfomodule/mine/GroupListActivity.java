/*
 * Shows the circles and conversations the user belongs to, lets the user pick one, and routes the
 * pick to an action chosen by the "describe" extra. initView builds the list and adapter, then
 * initData asks the IM module's routed service for conversations and filters them by the
 * group-type, group and flag extras. Unless one circle type was requested, dealGroupData turns the
 * flat result into collapsible sections with a header row per circle type. Tapping a header
 * expands or collapses it through changeData; tapping any other row runs the describe-specific
 * navigation, a shared right-key handler and, for an exit flag, a confirm-then-leave flow.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.GroupListAdapter;
import dorletec.com.personalinfomodule.mine.persenter.GroupListPresenter;
import dorletec.com.personalinfomodule.mine.setting.contract.GroupListContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的加入的群列表
 */
@Route(path = "/PersonalInfoModule/GroupListActivity")
public class GroupListActivity extends MyBaseRxActivity<GroupListPresenter> implements GroupListContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private static final String KEY_DESCRIBE = "key_describe";
    public static final String KEY_FLAG = "key_flag";
    /**
     * circleArrBeans is the list the adapter renders, headers included; circleArrAllBeans keeps
     * only the member rows from the last sectioning, so collapsed sections can be put back.
     */
    private ArrayList<GroupTypeAndGroupBean.CircleArrBean> circleArrBeans, circleArrAllBeans;
    private ArrayList<String> groupTypes;
    private GroupListAdapter mAdapter;
    /**
     * Values 0, 1 and 2 ask for a flat list of that circle type only; any other value, such as
     * this default when the extra is absent, gives the sectioned view.
     */
    private int groupType = 666;
    private String describe;
    /**
     * Compared against "3", which keeps every group conversation when isGroup is set, and
     * "tuichugroup", which adds the exit confirmation after a pick.
     */
    private String flag;
    private String signtype = "2";
    public static final String KEY_GROUP_TYPE = "key_group_type";//商圈类型
    private boolean isGroup;//是否是群聊

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Title setup is wrapped so a layout without this view or a failing call does not abort
        // the rest of initView.
        try {
            CommonTitle mCommonTitle = findViewById(R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        setTitleCenter("选择商圈");

        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(R.string.cancel);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);//点击右侧的添加

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(GroupListActivity.this);
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }
        });
        groupType = getIntent().getIntExtra(KEY_GROUP_TYPE, 666);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // These list instances are handed to the adapter below, and later code only clears and
        // refills them in place, so the adapter keeps rendering the current data without being
        // given a new list.
        circleArrBeans = new ArrayList<>();
        circleArrAllBeans = new ArrayList<>();

        DividerDecoration dividerItemDecoration = new DividerDecoration(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new GroupListAdapter(this, circleArrBeans);
        recyclerView.setAdapter(mAdapter);
        // The adapter gets the same requested type that initData filters by.
        mAdapter.setGroupType(groupType);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Extras are read here, not in initView, so the reload from onUiEvent picks them up again.
        describe = getIntent().getStringExtra(KEY_DESCRIBE);
        flag = getIntent().getStringExtra(KEY_FLAG);
        signtype = getIntent().getStringExtra("key_sign_type");
        isGroup = getIntent().getBooleanExtra("key_is_group", false);

        IIMModuleWorkScrollMessageService IMModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        // With no IM service the list simply stays empty.
        if (IMModuleWorkScrollMessageService == null) return;
        IMModuleWorkScrollMessageService.getConversationList(new IIMModuleWorkScrollMessageService.OnGetConversationListListener() {
            @Override
            public void onGetConversationList(List<GroupTypeAndGroupBean.CircleArrBean> list) {
                // In this callback the list is cleared first, and the adapter is always notified.
                circleArrBeans.clear();
                if (list != null && list.size() > 0) {
                    // A requested type keeps only matching circles and skips dealGroupData, so no
                    // header rows are built and header clicks cannot occur.
                    if (groupType == 0 || groupType == 1 || groupType == 2) {
                        for (GroupTypeAndGroupBean.CircleArrBean arrBean : list) {
                            if (groupType == arrBean.getGroupType()) {
                                circleArrBeans.add(arrBean);
                            }
                        }
                    } else {
                        for (GroupTypeAndGroupBean.CircleArrBean arrBean : list) {
                            if (TextUtils.equals(arrBean.getCircleId(), "100110110001110002"))
                                continue;
                            // Group mode keeps every conversation when flag is "3", otherwise only
                            // type "5"; outside group mode only type "3" is kept.
                            if (isGroup) {
                                if (TextUtils.equals(flag, "3")) {
                                    circleArrBeans.add(arrBean);
                                } else {
                                    if (TextUtils.equals(arrBean.getType(), "5")) { //过滤好友
                                        circleArrBeans.add(arrBean);
                                    }
                                }
                            } else {
                                if (TextUtils.equals(arrBean.getType(), "3")) {
                                    circleArrBeans.add(arrBean);
                                }
                            }
                        }

                        // Runs after filtering so sections are built from the kept conversations
                        // only.
                        dealGroupData();
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // Other events are left to the base class; this one reloads extras and conversations.
        switch (event.getEvent()) {
            case "event_group_list":
                initData();
                break;
        }
    }

    /**
     * Rebuilds circleArrBeans as header rows followed by their members, and snapshots the members
     * into circleArrAllBeans first so collapsed sections can be restored.
     */
    private void dealGroupData() {
        circleArrAllBeans.clear();
        circleArrAllBeans.addAll(circleArrBeans);

        ArrayList<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.f_ori_circle));
        list.add(getResources().getString(R.string.f_manager_circle));
        list.add(getResources().getString(R.string.f_temp_circle));
        // A fourth header is added at most once, as soon as any circle's type index is past the
        // last entry of the core circle type list.
        for (GroupTypeAndGroupBean.CircleArrBean bean : circleArrBeans) {
            if (bean.getGroupType() > CoreConstant.getCircleTypeList().size() - 1) {
                list.add("家族员工");//家族默认
                break;
            }
        }
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> circleArrBeans2 = new ArrayList<>();
        for (String str : list) {
            // Each header gets data type 0, which onItemClick uses to spot headers, starts
            // expanded, and stores its own position in the name list as currentType; its group
            // type 100 keeps it out of the members that changeData matches by currentType.
            GroupTypeAndGroupBean.CircleArrBean circleArrBean = new GroupTypeAndGroupBean.CircleArrBean(false, "", str);
            circleArrBean.setDataType(0);
            circleArrBean.setExpanded(true);
            circleArrBean.setGroupType(100);
            circleArrBean.setCurrentType(list.indexOf(str));
            circleArrBeans2.add(circleArrBean);
        }

        ArrayList<GroupTypeAndGroupBean.CircleArrBean> orgs = new ArrayList<>();
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> manages = new ArrayList<>();
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> temps = new ArrayList<>();
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> meta = new ArrayList<>();
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> families = new ArrayList<>();
        // Members are sorted into bins by group type: 0, 1, 2 and 3 get their own bins, every
        // other value goes to families.
        for (GroupTypeAndGroupBean.CircleArrBean bean : circleArrBeans) {
            switch (bean.getGroupType()) {
                case 0:
                    orgs.add(bean);
                    break;
                case 1:
                    manages.add(bean);
                    break;
                case 2:
                    temps.add(bean);
                    break;
                case 3:
                    meta.add(bean);
                    break;
                default:
                    families.add(bean);
                    break;
            }
        }

        // Walking headers from last to first means each insertion lands after header i without
        // shifting the earlier headers still to be processed. With headers [H0, H1, H2], two
        // type-0 circles and one type-2 circle: i=2 inserts at 3, i=1 inserts nothing, i=0 inserts
        // at 1, giving H0, o, o, H1, H2, t.
        for (int i = circleArrBeans2.size() - 1; i >= 0; i--) {
            // The header's index in the name list picks its bin, so the header at index k is
            // followed by the bin whose case is k.
            switch (list.indexOf(circleArrBeans2.get(i).getCircleName())) {
                case 0:
                    circleArrBeans2.addAll(i + 1, orgs);
                    break;
                case 1:
                    circleArrBeans2.addAll(i + 1, manages);
                    break;
                case 2:
                    circleArrBeans2.addAll(i + 1, temps);
                    break;
                case 3:
                    circleArrBeans2.addAll(i + 1, meta);
                    break;
                default:
                    circleArrBeans2.addAll(i + 1, families);
                    break;
            }
        }

        circleArrBeans.clear();
        circleArrBeans.addAll(circleArrBeans2);
    }

    private void initNameList(int groupType) {
        switch (groupType) {
            case 0:
                groupTypes.add(getResources().getString(R.string.f_ori_circle));
                break;
            case 1:
                groupTypes.add(getResources().getString(R.string.f_manager_circle));
                break;
            case 2:
                groupTypes.add(getResources().getString(R.string.f_temp_circle));
                break;
            case 3:
                groupTypes.add("元宇宙智人商圈");
                break;
            default:
                groupTypes.add("家族员工");
                break;
        }
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    public void getGroupList(List<GroupTypeAndGroupBean> groupBeanList) {
        // Flattens every group's circles into the shown list without headers, replacing whatever
        // was shown.
        circleArrBeans.clear();
        if (groupBeanList != null && groupBeanList.size() > 0) {
            for (int i = 0; i < groupBeanList.size(); i++) {
                List<GroupTypeAndGroupBean.CircleArrBean> arrBeans = groupBeanList.get(i).getCircleArr();
                circleArrBeans.addAll(arrBeans);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        GroupTypeAndGroupBean.CircleArrBean circleArrBean = circleArrBeans.get(position);
        // A header row only toggles its section; it never triggers navigation.
        if (circleArrBean.getDataType() == 0) {//扩展效果
            changeData(circleArrBean, position);
            mAdapter.notifyDataSetChanged();
            return;
        }
        String circleId = circleArrBean.getCircleId();
        String circleName = circleArrBean.getCircleName();
        String type = circleArrBean.getType();

        // A recognised non-empty describe handles the pick here and returns; only the first three
        // cases also close the screen. Unmatched describe values fall through to the checks below.
        if (!TextUtils.isEmpty(describe)) {
            switch (describe) {
                case "xgj_zp":
                case "xgj_ps":
                case "xgj_wz":
                    ARouterUtils.getIMARouter().goConversationActivity1(type, circleId, circleName, "", String.valueOf(circleArrBean.getGroupType()), describe);
                    finish();
                    return;
                case "tx_huibaokanban":
                    if (!TextUtils.isEmpty(circleId))
                        ARouterUtils.getIMARouter().goReportWorkListActivity(circleId);
                    return;
                case "xiaoxishaixuan":// 消息筛选
                    ARouterUtils.getIMARouter().goChatHistorySearch(circleId, circleName, circleArrBean.getType());
                    return;
                case "txl_jbxx":// 通讯录基本信息
                    // Only type "3" rows open friend info; all other rows only get an error toast.
                    if (TextUtils.equals(type, "3")) {
                        ARouterUtils.getFriendARouter().goFriendInfoActivity(circleId);
                    } else {
                        UiUtil.showToast(R.string.rightKey_error_group);
                    }
                    return;
                case "tx_chengyuanliebiao":// 当前群(或者好友) 成员列表
                    ARouterUtils.getIMARouter().goGroupMembersListActivity(circleId, circleName, "", "");
                    return;
                case "tx_shangquanleixing":// 商圈类型
                    if (TextUtils.equals(type, "3")) {
                        UiUtil.showToast(R.string.rightKey_error_friend);
                    } else {
                        // Circle types 0, 1 and 2 are mapped to the names passed on; any other
                        // type sends "0".
                        String str = "0";
                        switch (circleArrBean.getGroupType()) {
                            case 0:
                                str = "orgCircle";
                                break;
                            case 1:
                                str = "manageCircle";
                                break;
                            case 2:
                                str = "tempCircle";
                                break;
                        }
                        ARouterUtils.getIMARouter().goGroupTypeActivity("", circleId, str);
                    }
                    return;
            }
        }
        // Before the shared handler runs, describe actions that do not apply to type "3" rows, or
        // that only apply to them, are stopped with a toast; a null describe is switched as an
        // empty string, which matches no case.
        if (TextUtils.equals(type, "3")) {
            switch (describe == null ? "" : describe) {
                case "gongjuxiaoxi":
                case "shebeixiaoxi":
                case "tx_jiesanshangquan":
                case "tx_tuichushangquan":
                case "tx_shangquanmingchengxiugai":
                case "tx_shangquanerweima":
                case "tx_qunliaoyaoqingqueren":
                case "tx_qunguanliyuanshezhi":
                case "tx_qunguanliquanguanrang":
                case "tx_gongzuoshouquan":
                case "tx_sqxxjieshoushezhi":
                case "tx_shangquanguidang":
                case "tx_chengyuantianjia":
                case "tx_chengyuanyichu":
                case "tx_fabugonggao":
                case "tx_gonggaokanban":
                case "tx_chengyuanguanli":
                case "tx_qunzhuguanli":
                case "tx_xianshinicheng":
                case "huiyiqiandao":
                case "yuyinhuiyi":
                case "shipinhuiyi":
                case "tx_qiandao":
                case "tx_huibao":
                case "tx_huibaokanban":
                case "xxsx_suoyouxiaoxi":
                case "xxsx_banlirenxiaoxi":
                case "xxsx_duihuaxiaoxi":
                case "xxsx_gongjuixaoxi":
                case "xxsx_shebeixiaoxi":
                case "xxsx_yidongzhuomianxiaoxi":
                    UiUtil.showToast(R.string.rightKey_error_friend);
                    return;
            }
        } else {
            switch (describe == null ? "" : describe) {
                case "znzf_zz":
                    UiUtil.showToast(R.string.rightKey_error_group);
                    return;
            }
        }
        String coverUrl = "";
        // The stored cover URL is read and then cleared, so it is passed along for one pick only.
        if (TextUtils.equals(describe, "tzpz_sqtzpz")) {//通知配置
            coverUrl = CoreLib.group_pz_url;
            CoreLib.group_pz_url = null;
        }
        // Every non-header pick that gets past the checks above reaches this shared handler,
        // including when describe is null.
        RightKeyClickUtils.dealRightKeyClick2(this, describe, coverUrl, "", circleId, circleName, type, signtype, null);
        // The exit dialog follows the shared handler on the same pick; the group is left only
        // after the user confirms.
        if (TextUtils.equals(flag, "tuichugroup")) { //退出群聊
            CommonDialogUtils.showConfirmDialog(this, CoreLib.getContext().getString(com.common.coreuimodule.R.string.cancel), CoreLib.getContext().getString(com.common.coreuimodule.R.string.ensure), "确定退出？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The service is looked up again on confirm; if it is unavailable the dialog's
                    // confirm does nothing further.
                    IIMModuleWorkScrollMessageService workScrollService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
                    if (workScrollService == null) return;
                    workScrollService.exitGroup(circleId, new IIMModuleWorkScrollMessageService.IExitGroupCallBack() {
                        @Override
                        public void onExitGroupResult(boolean isSuccess, String reason) {
                            // On success two UI events are posted, the first carrying the circle
                            // id; on failure the service's reason is shown as a toast.
                            if (isSuccess) {
                                new UIEvent("event_quit_group").setMessage(circleId).post();//退出群聊成功
                                new UIEvent("event_refresh_main_platform").post();
                            } else
                                UiUtil.showToast(reason);
                        }
                    });
                }
            });
        }
    }

    /**
     * Expanding or collapsing matches members whose group type equals the header's currentType.
     * Collapsing removes them from the shown list; expanding copies them from circleArrAllBeans
     * and inserts them right after the header's position, in snapshot order. For example, a header
     * at position 3 with currentType 1 and two type-1 circles: collapsing removes those two rows,
     * and expanding again puts them back at positions 4 and 5.
     */
    private void changeData(GroupTypeAndGroupBean.CircleArrBean circleArrBean, int position) {
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> temps = new ArrayList<>();
        // The flag is read before it is flipped at the end, so true means the section is open now
        // and is being closed.
        if (circleArrBean.isExpanded()) { //true展开
            for (GroupTypeAndGroupBean.CircleArrBean arrBean : circleArrBeans) {
                if (arrBean.getGroupType() == circleArrBean.getCurrentType()) {
                    temps.add(arrBean);
                }
            }
            circleArrBeans.removeAll(temps);
        } else {
            for (GroupTypeAndGroupBean.CircleArrBean arrBean : circleArrAllBeans) {
                if (arrBean.getGroupType() == circleArrBean.getCurrentType()) {
                    temps.add(arrBean);
                }
            }
            circleArrBeans.addAll(position + 1, temps);
        }
        // Toggled last so the next tap on this header takes the opposite branch.
        circleArrBean.setExpanded(!circleArrBean.isExpanded());
    }

    @Override
    public void onClick(View view) {
        // The right-hand text button reads "cancel" and just closes the screen; the right icon
        // opens the common top-right list dialog.
        if (view.getId() == R.id.tv_title_right) {
            finish();
        } else if (view.getId() != R.id.iv_title_left && view.getId() == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled here.
        return false;
    }
}
