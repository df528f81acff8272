/*
 * Shows a tree of flows and flow nodes in a RecyclerView, lets the user pick some of them, and
 * saves the choice or hands it to a right-key button configuration. Intent extras read in initData
 * set the mode (buttonType 0, 1 or 2, and whether buy state is checked) and choose the first load.
 * The presenter answers through onGetList, which turns the flat server data into two lists:
 * mTopNodes holds the rows on screen and mAllNodes holds every loaded node, including hidden
 * children. Check changes update mAllChooseNodes, which saveChooseList reads when the title
 * button, the title menu or finishing from the top menu fires. A row's button opens a right-key
 * dialog whose items open web pages, set flow types through the presenter, or fetch and expand
 * second-level buttons. initData uses mAdapter and treeViewItemClickListener, which initView
 * creates, so initView has to run first.
 */
package dorletec.com.workmodule.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.InfinitudeListV3Adapter;
import dorletec.com.workmodule.adapter.listener.TreeViewItemV3ClickListener;
import dorletec.com.workmodule.contract.IInfinitudeListV3Contract;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.presenter.InfinitudeListV3Presenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path so other modules can open it by route. It is its own
 * view callback, no-child row click listener and title click listener.
 */
@Route(path = "/WorkModule/InfinitudeListV3Activity")
public class InfinitudeListV3Activity extends MyBaseRxActivity<InfinitudeListV3Presenter> implements IInfinitudeListV3Contract.IView, TreeViewItemV3ClickListener.OnNoChildItemClickListener, View.OnClickListener {
    //标题
    public static final String KEY_TITLE = "key_title";
    //类型 人员常用业务
    public static final String KEY_DATA_TYPE = "key_data_type";
    /**
     * Intent extra keys that initData reads when present; an absent key leaves the field at its
     * default.
     */
    public static final String KEY_GROUP_KEY = "key_group_key";
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_DATASOURCE = "key_datasource";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_PARENT_ID = "key_parent_id";//流程id
    public static final String KEY_NEED_BUY = "key_need_buy";//是否需要购买机制
    public static final String KEY_PLATFORM_SOURCE = "key_platform_source";//应用来源
    public static final String KEY_TOOL_TYPE = "key_tool_type";
    /**
     * The same list instance is given to the adapter in initView, so it must only be changed in
     * place, never reassigned, or the adapter would stop seeing updates.
     */
    private ArrayList<InfinitudeBean> mTopNodes;
    /**
     * Every node loaded so far, hidden children included; the adapter gets it through setAllNodes
     * so that it can show or hide children.
     */
    private ArrayList<InfinitudeBean> mAllNodes;
    private InfinitudeListV3Adapter mAdapter;

    private String dataType;
    private String groupKey;
    private String flowId;
    private String dataSource;
    private String appId;
    private String parentId;
    private String toolType;
    private String platformSource;
    /**
     * Current selection; on the first tree load onGetList replaces it with the server's
     * chooseNodes list.
     */
    private List<InfinitudeBean> mAllChooseNodes;//选中节点
    private List<InfinitudeBean> saveAllChooseNodes;//保存后返回节点
    /**
     * True until the first non-empty tree response; onGetList uses it to choose between building
     * the root level and inserting children under a clicked row.
     */
    private boolean isFirst = true;
    TreeViewItemV3ClickListener treeViewItemClickListener;
    /**
     * App ids the server reports as bought, each mapped to "1"; checkBuyState only checks for the
     * key.
     */
    ArrayMap<String, String> buyMap = new ArrayMap<>();
    ArrayMap<String, String> giveMap = new ArrayMap<>();
    /**
     * buttonType 0 is the default mode; in mode 1 each check toggle is saved at once; in mode 2
     * one node is picked and saved as a right-key button at rightKeyLeveal.
     */
    private int buttonType = 0,rightKeyLeveal;// 1优化配置2右键
    private String rightKeyButtonId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_infinitude_list;
    }

    @Override
    protected InfinitudeListV3Presenter createPresenter() {
        return new InfinitudeListV3Presenter();
    }

    /**
     * Set from KEY_NEED_BUY; when true the buy state is loaded before the list and written onto
     * each node after every load.
     */
    private boolean checkUseState = false; //是否需要购买或者易用，默认不需要

    /**
     * Copies the extras into fields, passes the mode flags to the adapter and the click listener,
     * starts the first load, and then installs the check listener that fits buttonType.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TITLE)) {
            String title = intent.getStringExtra(KEY_TITLE);
            if (!TextUtils.isEmpty(title)) {
                setTitleCenter(title);
            }
        }
        if (intent.hasExtra(KEY_DATA_TYPE)) {
            dataType = intent.getStringExtra(KEY_DATA_TYPE);
        }
        if (intent.hasExtra(KEY_TOOL_TYPE)) {
            toolType = intent.getStringExtra(KEY_TOOL_TYPE);
        }
        if (intent.hasExtra(KEY_GROUP_KEY)) {
            groupKey = intent.getStringExtra(KEY_GROUP_KEY);
        }
        if (intent.hasExtra(KEY_FLOW_ID)) {
            flowId = intent.getStringExtra(KEY_FLOW_ID);
        }
        if (intent.hasExtra(KEY_DATASOURCE)) {
            dataSource = intent.getStringExtra(KEY_DATASOURCE);
        }
        if (intent.hasExtra(KEY_APP_ID)) {
            appId = intent.getStringExtra(KEY_APP_ID);
        }
        if (intent.hasExtra(KEY_PARENT_ID)) {
            parentId = intent.getStringExtra(KEY_PARENT_ID);
        }
        if (intent.hasExtra(KEY_NEED_BUY)) {
            checkUseState = intent.getBooleanExtra(KEY_NEED_BUY, false);
        }
        if (intent.hasExtra(KEY_PLATFORM_SOURCE)) {
            platformSource = intent.getStringExtra(KEY_PLATFORM_SOURCE);
        }
        if (intent.hasExtra("key_buttonType")){
            buttonType = intent.getIntExtra("key_buttonType",buttonType);
        }
        if (intent.hasExtra("key_right_key_buttonId")){
            rightKeyButtonId = intent.getStringExtra("key_right_key_buttonId");
        }
        if (intent.hasExtra("key_right_level")){
            rightKeyLeveal = intent.getIntExtra("key_right_level",rightKeyLeveal);
        }
        // The adapter flags are set here, before any data arrives, so the first bind already uses
        // the right mode.
        mAdapter.buttonType = buttonType;
        try {
            // needBuy is only ever set to true, never reset, so the adapter keeps its own default
            // when the extra is false.
            if (checkUseState) {
                mAdapter.needBuy = true;
            }
        } catch (Exception e) {
        }
        mAdapter.setPlatformSource(platformSource);
        //是否需要购买
        //注册点击事件,和购买事件,需要都为true
        treeViewItemClickListener.setNeedPlatformSource(checkUseState,platformSource);
        // Buy-state mode loads the buy list first and the root list after it (see
        // getSelectBuyState); otherwise the optimization list is loaded.
        if (checkUseState) {
            initGiveMap();
            getSelectBuyState();//获取已购买和易用
        } else {
            getFirst();
        }

        // Modes 0 and 1 allow several checks; mode 2 installs a single-choice listener instead.
        if(buttonType!=2) {
            mAdapter.setOnCheckChangeListener(new InfinitudeListV3Adapter.OnCheckChangeListener() {
                @Override
                public void onCheckChange(int position, boolean isCheck) {
                    // position indexes mTopNodes because that is the list the adapter shows.
                    mTopNodes.get(position).setIsSelect(isCheck ? 1 : 0);
                    mAdapter.notifyItemChanged(position);
                    //设置所有节点的选中状态
                    if (mAllNodes != null) {
                        // The matching node in mAllNodes is found by nodeId and only the first
                        // match is updated, so the check state survives the adapter rebuilding its
                        // visible rows from all nodes.
                        for (int i = 0; i < mAllNodes.size(); i++) {
                            if (TextUtils.equals(mAllNodes.get(i).getNodeId(), mTopNodes.get(position).getNodeId())) {
                                mAllNodes.get(i).setIsSelect(isCheck ? 1 : 0);
                                break;
                            }
                        }
                    }
                    // In mode 1 each change goes to the server at once with selectFlag "1" for add
                    // and "0" for remove, so saving later only has to close the screen.
                    if (isCheck) {
                        mAllChooseNodes.add(mTopNodes.get(position));
                        InfinitudeBean bean = mTopNodes.get(position);
                        if(buttonType == 1){
                            saveOrDeleteChooseOptimization(bean.getFlowId(),bean.getNodeName(),bean.getAppId(),"1");
                        }
                    } else {
                        // A selected entry matches when its flowId equals either the row's
                        // linkParam or its flowId; only the first match is removed.
                        if (mAllChooseNodes != null) {
                            for (int i = 0; i < mAllChooseNodes.size(); i++) {
                                if (TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(position).getLinkParam())
                                        || TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(position).getFlowId())) {
                                    mAllChooseNodes.remove(i);
                                    break;
                                }
                            }
                        }
                        InfinitudeBean bean = mTopNodes.get(position);
                        if(buttonType == 1){
                            saveOrDeleteChooseOptimization(bean.getFlowId(),bean.getNodeName(),bean.getAppId(),"0");
                        }
                    }
                }
            });
        }else{
            mAdapter.setOnCheckChangeListener(new InfinitudeListV3Adapter.OnCheckChangeListener() {
                @Override
                public void onCheckChange(int position, boolean isCheck) {
                    // Single choice: every row is cleared, then the tapped row takes the new
                    // state, and the selection always becomes exactly that bean, even when it was
                    // unchecked, so saveChooseList uses the last tapped row.
                    for (InfinitudeBean nodes : mTopNodes){
                        nodes.setIsSelect(0);
                    }
                    InfinitudeBean bean = mTopNodes.get(position);
                    if (isCheck) {
                        bean.setIsSelect(1);
                    }else{
                        bean.setIsSelect(0);
                    }
                    mAllChooseNodes.clear();
                    mAllChooseNodes.add(bean);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The row position is saved so onGetList can insert the fetched children right below this row
     * and mark it expanded.
     */
    @Override
    public void onNoChildItemClick(int position) {
        InfinitudeBean bean = mTopNodes.get(position);
        childClickPosition = position;
        getList(bean.getAppId(), bean.getFlowId());
    }

    /**
     * The presenter call depends on the mode; mode 2 uses the Two variant. Callers pass the app id
     * as the first argument.
     */
    private void getList(String flowId, String flowNodeId) {
        if (buttonType != 2) {
            mPresenter.getInfinitudeListV2(flowId, flowNodeId);
        }else{
            mPresenter.getInfinitudeListV2Two(flowId, flowNodeId);
        }
    }

    /**
     * 获取易用和购买状态
     */
    public void getSelectBuyState() {
        // Both the success path and the error path go on to load the root list, so the list always
        // loads; when the call fails, buyMap simply stays empty and nodes get the default state.
        WorkHttpUtils.getSelectBuyState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<BaseModule<List<String>>>() {
                    @Override
                    public void onNext(BaseModule<List<String>> data) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            for (String appId : data.getData()) {
                                buyMap.put(appId, "1");
                            }
                        }
                        getFirst(flowId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getFirst(flowId);
                    }
                });
    }

    private void initGiveMap() {


    }

    /**
     * The argument is ignored; the root level is always requested by the activity's appId with an
     * empty node id.
     */
    private void getFirst(String id) {
        mPresenter.getInfinitudeListV2(InfinitudeListV3Activity.this.appId, "");
    }
    /**
     * 获取优化配置流程
     */
    private void getFirst() {
          mPresenter.getOptimizationList();
    }

    /**
     * Wires the title views, creates the lists and the adapter, and sets the row-button handler
     * that opens the right-key dialog.
     */
    @Override
    protected void initView() {
        Log.d("测试二级菜单","从下拉进入展示数据333");
        // A missing or failing title view is ignored here so the rest of setup still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        // The right title text acts as the confirm button and calls saveChooseList through
        // onClick.
        TextView tvTitleRight = findViewById(com.common.coreuimodule.R.id.tv_title_right);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.ensure);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAllChooseNodes = new ArrayList<>();
        saveAllChooseNodes = new ArrayList<>();
        mAdapter = new InfinitudeListV3Adapter(this, mTopNodes);
        recyclerView.setAdapter(mAdapter);
        treeViewItemClickListener = new TreeViewItemV3ClickListener(mAdapter, this);
        mAdapter.setOnItemClickListener(treeViewItemClickListener);
        // Before the dialog opens, the user's role permission is checked through a routed service;
        // if no service is registered, the click does nothing.
        mAdapter.setOnButtonClickListener(new InfinitudeListV3Adapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position, String flowId) {
                IPermissionService permissionService = null;
                //权限判断
                permissionService = RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService != null) {
                    permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean userRollPermission) {
                                    // CoreLib.PermissionFlag lets the dialog open even when the
                                    // role check fails.
                                    if (userRollPermission || CoreLib.PermissionFlag) {
                                        showOptimizationRightButtonFragment(flowId);
                                    } else {
                                        UiUtil.showToast("您不是管理员，暂无法操作");
                                    }
                                }
                            }
                    );
                }
            }

        });

    }

    /**
     * Fetches the top-level right-key buttons for the optimization flow and turns each into a
     * dialog row that keeps its id, appId, buttonId, name and describe code.
     */
    private void showOptimizationRightButtonFragment(String flowId) {
        CommonHttpUtils.getFlowRightButtonList(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.optimizationFlowId,"","1",CoreConstant.RightKeyTypes.duihua)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> rightKeyData) {
                        if (rightKeyData.isSuccess() && rightKeyData.getData() != null) {
                            ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
                            ArrayList<TopRightContentBean> topRightList = new ArrayList<>();
                            List<RightHandButtonBean> rightKeyDatas = rightKeyData.getData();
                            rightHandList.addAll(rightKeyDatas);
                            for (RightHandButtonBean right : rightKeyDatas) {
                                TopRightContentBean topRight = new TopRightContentBean();
                                topRight.setId(right.getId());
                                topRight.setAppId(right.getAppId());
                                topRight.setButtonId(right.getButtonId());
                                topRight.setName(right.getButtonName());
                                topRight.setDescribe(right.getDescribes());
                                // Only the button with this exact name is marked expandable at the
                                // top level, so parentClick expands it in place and does not open
                                // a page.
                                if(right.getButtonName().equals("流程类型配置")){
                                    topRight.setHasChild(true);
                                }
                                topRightList.add(topRight);
                            }
                            initUpwindow(topRightList, rightHandList,flowId);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * Shows the button list in a dialog; the right-key configuration entry is handled here with
     * its own permission check, and every other entry goes to parentClick.
     */
    private void initUpwindow(ArrayList<TopRightContentBean> topRightList, ArrayList<RightHandButtonBean> rightHandList,String flowId) {
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(topRightList,"1");
        topRightListDialogFragment.useCurrent = 1;
        topRightListDialogFragment.show(getSupportFragmentManager(), "");
        // 设置点击事件，执行动作
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, final String content) {
                IPermissionService permissionService = null;
                permissionService = RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                switch (content) {
                    case "右键配置":
                        // The progress indicator is hidden inside the permission callback, once
                        // the answer arrives.
                        showProgress();
                        if (permissionService != null) {
                            permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.duihua, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean userRollPermission) {
                                    hideProgress();
                                    if (userRollPermission) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键平台",CoreConstant.RightKeyTypes.duihua,CoreConstant.RightKeyTypes.optimizationFlowId,"2");
                                    } else {
                                        showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        parentClick(position,topRightList, rightHandList,topRightListDialogFragment,flowId);
                        break;
                }

            }
        });
    }
    /**
     * Counts onNext calls for the current second-level request; parentClick resets it before each
     * request so only the first response is acted on.
     */
    private Integer netNum = 0;
    /**
     * Index in mTopNodes of the row being expanded; onGetList moves it forward as it inserts
     * children.
     */
    private int childClickPosition = 0;
    /**
     * Handles a dialog row: fixed describe codes act at once, then the button either expands in
     * place, opens a next-level page, or runs the generic right-key handler.
     */
    private void parentClick(int position,ArrayList<TopRightContentBean> topRightList, ArrayList<RightHandButtonBean> rightHandList,TopRightListDialogFragment topRightListDialogFragment,String flowId) {
        TopRightContentBean topRight = topRightList.get(position);
        // Child buttons are appended to the end of rightHandList while the dialog shows them
        // elsewhere, so the index is found by buttonId. For example, if rightHandList is
        // [A,B,C,A1,A2] and the tapped row has A1's buttonId, k becomes 3; if no id matches, the
        // dialog position is used.
        int clickPosition = position;//右键平台按钮集合，所对应的按钮position
        for (int k = 0; k < rightHandList.size(); k++) {
            if (TextUtils.equals(rightHandList.get(k).getButtonId(), topRight.getButtonId())) {
                clickPosition = k;
                break;
            }
        }
        RightHandButtonBean clickItemBean = rightHandList.get(clickPosition);
        // A null describe code is treated as empty, so it matches no case and falls through to the
        // checks below.
        switch (clickItemBean.getDescribes() != null ? clickItemBean.getDescribes() : "") {
            case "ptyh_lcpx":
                //流程排序
                SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl("/zciid-deliverable/api/webapp/quote/sortConfig?id=" + flowId), "");
                return;
            case "ptyh_lccjpz":
                SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl("/zciid-deliverable/api/webapp/quote/init-edit?id=" + flowId), "");
                return;
            // Each type code sends a fixed type value to the presenter for the same flow id, and
            // the method then returns.
            case "ptyh_lclxpz_zlc":
                mPresenter.setFlowTypeSetting(flowId,"1");
                return;
            case "ptyh_lclxpz_alc":
                mPresenter.setFlowTypeSetting(flowId,"2");
                return;
            case "ptyh_lclxpz_tygllc":
                mPresenter.setFlowTypeSetting(flowId,"3");
                return;
            case "ptyh_lclxpz_tysjlc":
                mPresenter.setFlowTypeSetting(flowId,"5");
                return;
            case "ptyh_lclxpz_typzlc":
                mPresenter.setFlowTypeSetting(flowId,"6");
                return;
        }
        // This button is matched by name, not by describe code, and opens the selection page.
        if(TextUtils.equals(clickItemBean.getButtonName(), "流程优化生成")){
            SimpleWebActivity.startActivity(this,CoreLib.getTransferFullUrl("/zciid-deliverable/net/app/selectapp?type=2"), "");
            return;
        }
        //判断右键配置中是否有二级,没有打开二级界面，有则展开
        netNum = 0;
        // isMain 0 marks a row whose children have not been fetched yet; it is set to 1 before the
        // request so a second tap takes the toggle branch below and does not fetch again.
        if (topRight.getIsMain() == 0) {
            topRight.setIsMain(1);
            CommonHttpUtils.getFlowRightButtonList(clickItemBean.getAppId(), CoreConstant.RightKeyTypes.optimizationFlowId, clickItemBean.getButtonId(), "2",CoreConstant.RightKeyTypes.duihua)
                    .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightHandButtonBean>> rightKeyData) {
                            // Only the first response counts; any later onNext for this
                            // subscription is ignored.
                            netNum++;
                            if (netNum == 1) {
                                if (topRight.isHasChild() && rightKeyData.isSuccess() && rightKeyData.getData() != null) {
                                    // Children are ordered by ascending sort value; the comparator
                                    // subtracts the two values.
                                    Collections.sort(rightKeyData.getData(), new Comparator<RightHandButtonBean>() {
                                        @Override
                                        public int compare(RightHandButtonBean lhs, RightHandButtonBean rhs) {
                                            return lhs.getSort() - rhs.getSort();
                                        }
                                    });
                                    ArrayList<TopRightContentBean> secondList = new ArrayList<TopRightContentBean>();
                                    for (RightHandButtonBean data : rightKeyData.getData()) {
                                        TopRightContentBean bean = new TopRightContentBean();
                                        bean.setName(data.getButtonName());
                                        bean.setVerticalUrl(data.getVerticalUrl());
                                        bean.setFunUrl(data.getRedirectUrl());
                                        bean.setDescribe(data.getDescribes());
                                        bean.setButtonId(data.getButtonId());
                                        // A subordinate value of 1 makes the child expandable in
                                        // the dialog.
                                        if (data.getSubordinate() == 1) {
                                            bean.setHasChild(true);
                                        }
                                        secondList.add(bean);
                                        // Children are also added to rightHandList so that a later
                                        // tap on them can be resolved by buttonId.
                                        rightHandList.add(data);
                                    }
                                    if (topRightListDialogFragment != null) {
                                        // The dialog is changed on the UI thread, and topRightList
                                        // is then replaced with the dialog's new row list so later
                                        // positions match what is shown.
                                        InfinitudeListV3Activity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                topRightListDialogFragment.addDataList(position, secondList);
                                                topRightList.clear();
                                                topRightList.addAll(topRightListDialogFragment.mNewTopNodes);
                                            }
                                        });
                                    }
                                } else {
                                    //判断是否跳进二级界面
                                    if (rightKeyData.isSuccess() && rightKeyData.getData() != null && rightKeyData.getData().size() > 0) {
                                        CircleNextRightKeyActivity.startPage(InfinitudeListV3Activity.this,
                                                clickItemBean.getName(),
                                                clickItemBean.getAppId(), clickItemBean.getButtonId(),
                                                "",
                                                "",
                                                "",
                                                clickItemBean.getFlowId(), "1",
                                                CoreConstant.RightKeyTypes.work);
                                    } else {
                                        // If the generic handler does not take the click, it falls
                                        // back to the single-item page with the button bean.
                                        if (!RightKeyClickUtils.dealRightKeyClick(InfinitudeListV3Activity.this,
                                                clickItemBean.getDescribes(),
                                                clickItemBean.getRedirectUrl(),
                                                clickItemBean.getName(),
                                                "",
                                                "",
                                                "",
                                                null, clickItemBean)) {

                                            OnlyOneItemDealActivity.startPage(InfinitudeListV3Activity.this, clickItemBean);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request is treated like a button with no children.
                            if (!RightKeyClickUtils.dealRightKeyClick(InfinitudeListV3Activity.this,
                                    clickItemBean.getDescribes(),
                                    clickItemBean.getRedirectUrl(),
                                    clickItemBean.getName(),
                                    "",
                                    "",
                                    "",
                                    null, clickItemBean)) {

                                OnlyOneItemDealActivity.startPage(InfinitudeListV3Activity.this, clickItemBean);
                            }

                        }
                    });
        } else {
            // The row was fetched before, so an expandable row is only toggled open or closed in
            // the dialog, with no new request.
            if (topRight.isHasChild() || topRight.getSubordinate() == 1) {
                InfinitudeListV3Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topRightListDialogFragment.changeDataList(position);
                        topRightList.clear();
                        topRightList.addAll(topRightListDialogFragment.mNewTopNodes);
                    }
                });
            } else {
                if (!RightKeyClickUtils.dealRightKeyClick(InfinitudeListV3Activity.this,
                        clickItemBean.getDescribes(),
                        clickItemBean.getRedirectUrl(),
                        clickItemBean.getName(),
                        "",
                        "",
                        "",
                        null, clickItemBean)) {
                    OnlyOneItemDealActivity.startPage(InfinitudeListV3Activity.this, clickItemBean);
                }
            }

        }

    }

    /**
     * In modes 0 and 1 the selection is already stored (mode 1 saves on each toggle), so saving
     * only posts the refresh events and closes the screen. Mode 2 needs the permission service and
     * at least one selected node, and saves the last one.
     */
    private void saveChooseList() {
        if(buttonType!=2){
            onSaveFlowSuccess();
        }else{
            IPermissionService permissionService = RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if(permissionService!=null&&mAllChooseNodes.size()>=1) {
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean userRollPermission) {
                        if(userRollPermission) {
                            InfinitudeBean flowBean = mAllChooseNodes.get(mAllChooseNodes.size() - 1);
                            // A level-1 node is saved as a platform-level right-key button with
                            // the level as a string; any other level is saved as a flow-level
                            // button using its flowId.
                            if (flowBean.getLevel() == 1) {
                                mPresenter.onSavePlatFormRightButton(flowBean.getAppId(), rightKeyButtonId, "", String.valueOf(rightKeyLeveal));
                            } else {
                                mPresenter.onSaveFlowRightButton(flowBean.getAppId(), flowBean.getFlowId(), rightKeyButtonId, rightKeyLeveal);
                            }
                        }else{
                            UiUtil.showToast(CoreLib.getContext().getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        }
    }

    /**
     * selectFlag is "1" when a node is checked and "0" when it is unchecked, as the check listener
     * passes it.
     */
    private void saveOrDeleteChooseOptimization(String flowId,String flowName,String appId,String selectFlag){
        mPresenter.saveOrDeleteChooseOptimization(flowId,flowName,appId,selectFlag);
    }

    /**
     * Posts the two refresh events before finish() so that other screens reload the platform
     * selection.
     */
    @Override
    public void onSaveFlowSuccess() {
            new UIEvent("event_update_platform_choose").post();
            new UIEvent("event_refresh_main_platform").post();
            finish();

    }

    /**
     * Adds the beans to both lists as they are, with no level or parent processing, and ends
     * first-load mode.
     */
    @Override
    public void onGetList(List<InfinitudeBean> infinitudeBeans) {
        isFirst = false;
        mAllNodes.addAll(infinitudeBeans);
        mTopNodes.addAll(infinitudeBeans);
        mAdapter.setAllNodes(mAllNodes);
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onGetList(String flowNodeId, List<InfinitudeBean> infinitudeBeans, List<InfinitudeBean> chooseNodes) {
            // Only the first response may replace the selection, so later expansions keep what the
            // user has checked.
            if (isFirst) {
                mAllChooseNodes = chooseNodes;
            }

        if(!isFirst) {
            // At this point childClickPosition still points at the clicked row, so that row is the
            // one marked expanded.
            mTopNodes.get(childClickPosition).setExpanded(true);
        }

        if(infinitudeBeans != null && infinitudeBeans.size() > 0) {
            InfinitudeBean fatherBean = null;
            if(!isFirst){
                mTopNodes.get(childClickPosition).setHasChild(true);
                fatherBean = mTopNodes.get(childClickPosition);
            }
            for (int i = 0; i < infinitudeBeans.size(); i++) {
                InfinitudeBean bean = infinitudeBeans.get(i);
                if (isFirst) {
                    bean.setExpanded(true);
                }
                String parentFlowId = bean.getLinkParam();
                boolean hasChild = false;
                if (bean.getIsMain() == 1) {
                    hasChild = true;
                }
                // A fresh uuid is made on every pass but is used only when the server sent no
                // nodeId.
                String nodeId = StringUtils.uuid();
                String parentId = "-1";
                int level = 0;
                if (!isFirst) {
                    // The index moves forward before each insert, so each child goes right after
                    // the previous one. For example, a click at position 2 that returns three
                    // beans inserts them at 3, 4 and 5, and childClickPosition ends at 5.
                    childClickPosition++;
                    parentId = fatherBean.getNodeId();
                    level = fatherBean.getLevel() + 1;
                    // Inserted children take the clicked parent's parentFlowId, not their own
                    // linkParam.
                    parentFlowId = fatherBean.getParentFlowId();
                }else{
                    // In root mode the index stays 0 because roots are appended, not inserted.
                    childClickPosition = 0;
                }
                bean.setLevel(level);
                bean.setHasChild(hasChild);
                bean.setParentId(parentId);
                bean.setParentFlowId(parentFlowId);
                if (TextUtils.isEmpty(bean.getNodeId())) {
                    infinitudeBeans.get(i).setNodeId(nodeId);
                }


                if (isFirst) {
                    mTopNodes.add(bean);
                } else {
                    mTopNodes.add(childClickPosition,bean);
                }
                mAllNodes.add(bean);
                List<InfinitudeBean> flowNodeList = bean.getFlowNodeList();
                // A main bean's children are preloaded and linked by the parent's nodeId, one
                // level deeper and collapsed. The parent's isMain is cleared, and children that
                // have children of their own get isMain 1.
                if (hasChild && flowNodeList != null && flowNodeList.size() > 0) {
                    bean.setIsMain(0);
                    for (InfinitudeBean nodeBean : flowNodeList) {
                        nodeBean.setParentId(bean.getNodeId());
                        nodeBean.setLevel(bean.getLevel() + 1);
                        nodeBean.setParentFlowId(parentFlowId);
                        nodeBean.setExpanded(false);//默认不展开二级
                        if (nodeBean.isHasChild()) {
                            nodeBean.setIsMain(1);//重新指定二级的第一层的isMain
                        }
                        if (isFirst) {
                            mTopNodes.add(nodeBean);
                        }
                        mAllNodes.add(nodeBean);
                    }

                }

            }
            // Reached only for a non-empty response, so an empty first response leaves first-load
            // mode on and the next response is handled as the first.
            isFirst = false;
        }else if (!isFirst) {
            mTopNodes.get(childClickPosition).setExpanded(false);
        }



        // Buy states are applied after the tree is built so the new nodes get them too.
        mAdapter.setAllNodes(mAllNodes);

        checkBuyState();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every node starts at "3", becomes "1" when its appId is in buyMap, and "2" when it is in
     * giveMap, which wins because it is checked last. For example, an app id found in both maps
     * ends as "2".
     */
    private void checkBuyState() {
        if (!checkUseState) return;//不需要易用和购买机制
        for (InfinitudeBean nodeBean : mAllNodes) {
            nodeBean.setUseState("3");
            if (buyMap.containsKey(nodeBean.getAppId())) {
                nodeBean.setUseState("1");
            }
            if (giveMap.containsKey(nodeBean.getAppId())) {
                nodeBean.setUseState("2");
            }
        }
    }

    @Override
    public void onGetButtonList(List<TopRightContentBean> topRightList) {
    }

    /**
     * Both the title text and the dialog's single "确定" item lead to saveChooseList.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            saveChooseList();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String content) {
                            if (TextUtils.equals(content, "确定")) {
                                saveChooseList();//确定/ 新增
                            }
                        }
                    });
        }
    }

    /**
     * Leaving through the top menu also saves the selection; in modes 0 and 1 this posts the
     * refresh events and finishes.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        saveChooseList();
    }
}
