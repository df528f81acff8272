/*
 * Shows a lazily loaded tree of flow nodes from the presenter, lets the user tick nodes, and saves
 * the ticked set. initView builds an adapter over mTopNodes, and initData reads the launch extras
 * before asking for the top level. Each response arrives in onGetList. The first one seeds the
 * chosen list from the local list and appends top-level nodes with their embedded children. Later
 * ones, triggered by tapping a childless row, insert the fetched children under that row. Saving
 * turns mAllChooseNodes into SaveAppFlowBean items; on success two UI events are posted and the
 * screen closes.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.InfinitudeListAdapter;
import dorletec.com.workmodule.adapter.listener.TreeViewItemClickListener;
import dorletec.com.workmodule.contract.IInfinitudeListContract;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.presenter.InfinitudeListPresenter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.SaveAppFlowBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/InfinitudeListActivity")
public class InfinitudeListActivity extends MyBaseRxActivity<InfinitudeListPresenter>
        implements IInfinitudeListContract.IView, TreeViewItemClickListener.OnNoChildItemClickListener,
        View.OnClickListener {

    /**
     * Extra keys shared by startActivity, which writes them, and initData, which reads each one
     * only when present.
     */
    public static final String KEY_TOOL_TYPE = "key_tool_type";
    public static final String KEY_DATA_TYPE = "key_data_type";
    public static final String KEY_GROUP_KEY = "key_group_key";
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DATASOURCE = "key_datasource";
    public static final String KEY_PLATFORM_SOURCE = "key_platform_source";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_PARENT_ID = "key_parent_id";
    public static final String KEY_NEED_BUY = "key_need_buy";

    private String toolType;
    private String dataType;
    private String groupKey;
    private String parentId;
    private String flowId;
    private String dataSource;
    private String platformSource;
    private String appId;
    private Integer givenType = 0;

    private RecyclerView mRecyclerView;
    private InfinitudeListAdapter mAdapter;
    /**
     * Every loaded node, including embedded children that were never added as visible rows; the
     * adapter gets this list and checkBuyState walks it.
     */
    private ArrayList<InfinitudeBean> mAllNodes;
    /**
     * Visible rows in display order; adapter positions and childClickPosition index into this
     * list.
     */
    private ArrayList<InfinitudeBean> mTopNodes;
    /**
     * Nodes the user has ticked, plus those seeded from the local list on the first response;
     * saveChooseList serializes exactly this list.
     */
    private List<InfinitudeBean> mAllChooseNodes;
    private List<InfinitudeBean> saveAllChooseNodes;

    //用于记忆购买过的数据
    ArrayMap<String, String> buyMap = new ArrayMap<>();
    /**
     * checkBuyState gives giveMap priority over buyMap, because it is checked second and
     * overwrites the state.
     */
    ArrayMap<String, String> giveMap = new ArrayMap<>();

    /**
     * Row in mTopNodes whose children are being loaded; onGetList advances it once per inserted
     * child so the next child lands after the previous one.
     */
    private int childClickPosition = 0;

    /**
     * Static, so initView resets it; it stays true until a response carries at least one item, so
     * an empty first response keeps the next one treated as top level.
     */
    public static boolean isFirst = true;
    TreeViewItemClickListener treeViewItemClickListener;

    /**
     * Read from KEY_NEED_BUY and handed to the tree click listener together with platformSource;
     * false when the extra is missing.
     */
    private boolean checkUseState = false;

    /**
     * givenType is not written here, so screens started through this helper read the default 0 for
     * it.
     */
    public static void startActivity(Activity activity, String toolType, String dataType, String groupKey, String flowId, String title, String dataSource, String appId, String parentId, String platformSource, boolean needBuy) {
        Intent intent = new Intent(activity, InfinitudeListActivity.class);
        intent.putExtra(KEY_TOOL_TYPE, toolType);
        intent.putExtra(KEY_DATA_TYPE, dataType);
        intent.putExtra(KEY_GROUP_KEY, groupKey);
        intent.putExtra(KEY_FLOW_ID, flowId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATASOURCE, dataSource);
        intent.putExtra(KEY_PLATFORM_SOURCE, platformSource);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_PARENT_ID, parentId);
        intent.putExtra(KEY_NEED_BUY, needBuy);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infinitude_list;
    }

    @Override
    protected void initView() {
        // A failure while configuring the title's left icon is ignored so the rest of the view
        // setup still runs.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        isFirst = true;
        TextView tv_sure = findViewById(com.common.coreuimodule.R.id.tv_title_right);
        tv_sure.setVisibility(View.VISIBLE);
        tv_sure.setText(R.string.ensure);
        tv_sure.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter holds mTopNodes itself, so later additions to this list show up after a
        // notify call without rebinding.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAllChooseNodes = new ArrayList<>();
        saveAllChooseNodes = new ArrayList<>();
        mAdapter = new InfinitudeListAdapter(this, mTopNodes);
        mRecyclerView.setAdapter(mAdapter);

        treeViewItemClickListener = new TreeViewItemClickListener(mAdapter, this);
        mAdapter.setOnItemClickListener(treeViewItemClickListener);

        mAdapter.setOnCheckChangeListener(new InfinitudeListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                // position is an index into mTopNodes; the matching entry in mAllNodes is found by
                // nodeId and updated too, so both lists agree on the flag.
                mTopNodes.get(position).setIsSelect(isChecked ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                if (mAllNodes != null) {
                    for (int i = 0; i < mAllNodes.size(); i++) {
                        InfinitudeBean nodeBean = mAllNodes.get(i);
                        if (TextUtils.equals(nodeBean.getNodeId(), mTopNodes.get(position).getNodeId())) {
                            nodeBean.setIsSelect(isChecked ? 1 : 0);
                            break;
                        }
                    }
                }
                if (isChecked) {
                    mAllChooseNodes.add(mTopNodes.get(position));
                } else {
                    // Unticking removes only the first match: entries carrying the last-save flag
                    // are matched by their flowId against the row's linkParam, all others by
                    // nodeId.
                    if (mAllChooseNodes != null) {
                        for (int i = 0; i < mAllChooseNodes.size(); i++) {
                            InfinitudeBean infinitudeBean = mAllChooseNodes.get(i);
                            if (infinitudeBean.isLastSaveFlag()) {
                                //根据linkParam
                                if (TextUtils.equals(infinitudeBean.getFlowId(), mTopNodes.get(position).getLinkParam())) {
                                    mAllChooseNodes.remove(i);
                                    break;
                                }
                            } else {
                                if (TextUtils.equals(infinitudeBean.getNodeId(), mTopNodes.get(position).getNodeId())) {
                                    mAllChooseNodes.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNoChildItemClick(int child) {
        // A random id is assigned once so onGetList can find this row again by comparing it with
        // the parentId of the first returned item; if nothing matches, the childClickPosition
        // stored here is used.
        InfinitudeBean mTopNodesBean = mTopNodes.get(child);
        if (TextUtils.isEmpty(mTopNodesBean.getInfinitudeBeanId())) {
            mTopNodesBean.setInfinitudeBeanId(UUID.randomUUID().toString());
        }
        childClickPosition = child;

        //子节点的点击
        getList(mTopNodesBean.getLinkParam(), mTopNodesBean.getParentFlowId(), mTopNodesBean);
    }

    private void getList(String flowtId, String linkParam, InfinitudeBean infinitudeBean) {
        // Nodes with link type 4 never trigger a request; saveChooseList also keeps their nodeId
        // when they have a name.
        if (infinitudeBean.getLinkType() != 4) {
            mPresenter.getInfinitudeList(appId, groupKey, flowtId, toolType, dataType, linkParam, infinitudeBean);
        }
    }

    @Override
    protected InfinitudeListPresenter createPresenter() {
        return new InfinitudeListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras must be read before getFirst, whose request uses appId, groupKey, toolType and
        // dataType; mAdapter and treeViewItemClickListener come from initView, which therefore has
        // to run first.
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
        // Read with a literal key that startActivity never sets, so it defaults to 0 unless a
        // caller adds it.
        givenType = intent.getIntExtra("givenType", 0);
        mAdapter.setPlatformSource(platformSource);
        treeViewItemClickListener.setNeedPlatformSource(checkUseState, platformSource);
        getFirst(flowId);
    }

    public void getSelectBuyState() {
        // Every appId returned is stored with value "1"; getFirst runs on both success and error,
        // so the list loads even when the buy state cannot be fetched.
        WorkHttpUtils.getSelectBuyState().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<BaseModule<List<String>>>() {
                    @Override
                    public void onNext(BaseModule<List<String>> listBaseModule) {
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            for (String str : listBaseModule.getData()) {
                                buyMap.put(str, "1");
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

    private void getFirst(String flowId) {
        // groupKey is passed both as group key and as flow id, with an empty link param and a null
        // bean, which marks the request as top level.
        mPresenter.getInfinitudeList(appId, groupKey, groupKey, toolType, dataType, "", null);
    }

    /**
     * Each chosen node becomes one SaveAppFlowBean; the whole list goes to the presenter in a
     * single call.
     */
    private void saveChooseList() {
        if (mAllChooseNodes != null) {
            List<SaveAppFlowBean> list = new ArrayList<>();
            for (InfinitudeBean infinitudeBean : mAllChooseNodes) {
                SaveAppFlowBean saveAppFlowBean = new SaveAppFlowBean();
                String linkParam = infinitudeBean.getLinkParam();
                String appId = infinitudeBean.getAppId();
                if (!TextUtils.isEmpty(appId)) {
                    saveAppFlowBean.setAppId(appId);
                }
                // flowId prefers the node's linkParam; for example, a node with an empty linkParam
                // and flowId "F" is saved with flowId "F".
                if (!TextUtils.isEmpty(linkParam)) {
                    saveAppFlowBean.setFlowId(linkParam);
                } else {
                    saveAppFlowBean.setFlowId(infinitudeBean.getFlowId());
                }
                saveAppFlowBean.setShowType(0);
                // A named node keeps its nodeId only when its link type is 4 and otherwise sends
                // an empty one; a nameless node always keeps its nodeId.
                if (!TextUtils.isEmpty(infinitudeBean.getNodeName())) {
                    if (infinitudeBean.getLinkType() == 4) {
                        saveAppFlowBean.setNodeId(infinitudeBean.getNodeId());
                    } else {
                        saveAppFlowBean.setNodeId("");
                    }
                } else {
                    saveAppFlowBean.setNodeId(infinitudeBean.getNodeId());
                }
                saveAppFlowBean.setDataSource(infinitudeBean.getDataSource());
                // Ticked nodes are saved under their parent flow id, while untouched entries, such
                // as those seeded from the local list, keep their own groupKey.
                if (infinitudeBean.getIsSelect() == 1) {
                    saveAppFlowBean.setGroupKey(infinitudeBean.getParentFlowId());
                } else {
                    saveAppFlowBean.setGroupKey(infinitudeBean.getGroupKey());
                }

                list.add(saveAppFlowBean);
            }
            mPresenter.saveAppFlowList(CoreConstant.defaultGroupId, toolType, dataType, list, dataSource, "", groupKey, groupKey);
        }
    }

    @Override
    public void onSaveFlowSuccess() {
        // Two UI events are posted before finish so listeners receive them while this screen is
        // still alive.
        new UIEvent("event_update_platform_choose").post();
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }

    @Override
    public void onGetList(String parentId, List<InfinitudeBean> list, List<InfinitudeBean> localList) {
        // Only the first response replaces the chosen list, so later child loads never drop the
        // user's ticks.
        if (isFirst) {
            mAllChooseNodes.clear();
            if (localList != null) {
                mAllChooseNodes.addAll(localList);
            }
        }
        if (!isFirst) {
            if (list != null && list.size() > 0) {
                // The first returned item's parentId is compared with each row's generated id to
                // relocate the parent row, since rows may have shifted since the tap.
                String parentIdTemp = list.get(0).getParentId();
                if (!TextUtils.isEmpty(parentIdTemp)) {
                    for (int i = 0; i < mTopNodes.size(); i++) {
                        if (TextUtils.equals(mTopNodes.get(i).getInfinitudeBeanId(), parentIdTemp)) {
                            childClickPosition = i;
                            break;
                        }
                    }
                }

            }
            mTopNodes.get(childClickPosition).setExpanded(true);

        }
        if (list != null && list.size() > 0) {
            InfinitudeBean listBean = null;
            if (!isFirst) {
                mTopNodes.get(childClickPosition).setHasChild(true);
                listBean = mTopNodes.get(childClickPosition);
            }
            for (int i = 0; i < list.size(); i++) {
                InfinitudeBean bean = list.get(i);
                if (isFirst) {
                    bean.setExpanded(true);
                    bean.setFirstTopAppId(bean.getAppId());
                } else {
                    bean.setFirstTopAppId(listBean.getFirstTopAppId());
                }
                String linkParams = bean.getLinkParam();

                // isMain == 1 marks a node that has children, either embedded in flowNodeList or
                // fetched later on tap.
                boolean hasChild = bean.getIsMain() == 1;
                String nodeIds = StringUtils.uuid();
                String parentIds = "-1";
                int positionType = 0;

                // Children get level parent+1, the parent's nodeId as parentId and the parent's
                // parentFlowId; top-level nodes get level 0, parentId "-1" and their own
                // linkParam.
                if (!isFirst) {
                    positionType = listBean.getLevel() + 1;
                    parentIds = listBean.getNodeId();
                    linkParams = listBean.getParentFlowId();
                    // Incrementing before insertion places children right after the parent in
                    // order: with the parent at row 3, two children go to rows 4 and 5.
                    childClickPosition++;
                } else {
                    childClickPosition = 0;
                }

                bean.setLevel(positionType);
                bean.setHasChild(hasChild);
                bean.setParentId(parentIds);
                bean.setParentFlowId(linkParams);
                bean.setReq(true);

                // The generated uuid is used only when the server sent no nodeId; child rows later
                // take this value as their parentId.
                if (TextUtils.isEmpty(bean.getNodeId())) {
                    list.get(i).setNodeId(nodeIds);
                }

                if (isFirst) {
                    mTopNodes.add(bean);
                } else {
                    mTopNodes.add(childClickPosition, bean);
                }

                mAllNodes.add(bean);

                List<InfinitudeBean> listChild = bean.getFlowNodeList();

                if (hasChild) {
                    if (listChild != null && listChild.size() > 0) {

                        // isMain is cleared once the embedded children are attached, while the
                        // local hasChild stays true for this loop.
                        bean.setIsMain(0);

                        for (InfinitudeBean childBean : listChild) {
                            childBean.setParentId(bean.getNodeId());
                            childBean.setLevel(bean.getLevel() + 1);
                            childBean.setParentFlowId(linkParams);
                            childBean.setFirstTopAppId(bean.getFirstTopAppId());
                            childBean.setExpanded(false);
                            childBean.setHasChild(childBean.getIsMain() == 1);

                            // Embedded children become visible rows only on the first load, placed
                            // directly after their parent; on later loads they are kept only in
                            // mAllNodes.
                            if (isFirst) {
                                mTopNodes.add(childBean);
                            }
                            mAllNodes.add(childBean);
                        }
                    }
                    LogUtils.i("lmz", "linkParams: " + bean.getParentFlowId());
                }
            }

            // Cleared only after a non-empty response, so every following response is treated as a
            // child load.
            isFirst = false;

            mAdapter.setAllNodes(mAllNodes);
            //检查已经购买数据的状态
            checkBuyState();
            mAdapter.notifyDataSetChanged();
            new ReplaceViewHelper(this).removeView();
        } else {
            // The empty placeholder appears only when nothing was ever loaded; an empty child
            // response leaves the existing tree shown.
            if (mAllNodes.isEmpty() && mTopNodes.isEmpty()) {
                new ReplaceViewHelper(this).toReplaceView(findViewById(R.id.recyclerView), R.layout.layout_empty_view);
            }
        }

    }

    private void checkBuyState() {
        for (InfinitudeBean bean : mAllNodes) {
            // Each node starts at "3", becomes "1" if its appId is in buyMap, then "2" if it is in
            // giveMap; an appId in both maps ends as "2".
            bean.setUseState("3");
            if (buyMap.containsKey(bean.getAppId())) {
                bean.setUseState("1");
            }
            if (giveMap.containsKey(bean.getAppId())) {
                bean.setUseState("2");
            }
        }
    }

    private void checkNewBuyState(List<InfinitudeBean> list) {
        for (InfinitudeBean bean : list) {
            if (buyMap.containsKey(bean.getAppId())) {
                bean.setUseState("1");
            }
            if (giveMap.containsKey(bean.getAppId())) {
                bean.setUseState("2");
            }
            bean.setUseState("3");
        }
    }

    @Override
    public void onGetListbean(List<WorkMyBean> myBeans, String tag) {
    }

    private void initGiveMap() {
    }

    private void initNewGiveMap() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right title text and the first entry of the right-icon menu both save, and saving
        // closes the screen once the presenter reports success.
        if (id == R.id.tv_title_right) {
            saveChooseList();
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String title) {
                            // Menu entries are matched by their title text, so these labels must
                            // match the strings the dialog shows; the other two entries open the
                            // order list and the shopping cart screens.
                            switch (title) {
                                case "确定":
                                    saveChooseList();
                                    break;
                                case "全部订单":
                                    //跳转到全部订单页面
                                    startActivity(new Intent(InfinitudeListActivity.this, OrderListActivity.class));
                                    break;
                                case "我的购物车":
                                    //跳转去我的购物车界面
                                    startActivity(new Intent(InfinitudeListActivity.this, ShoppingCarsActivity.class));
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Runs the base handling first and then saves the current choices.
        saveChooseList();
    }
}
