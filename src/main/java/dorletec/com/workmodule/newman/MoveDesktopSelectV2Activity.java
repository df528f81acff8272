/*
 * Implements a picker screen that runs in one of five modes chosen by the flag extra: a platform
 * tree with a classification list ("Caas"), a flow tree ("flow"), a logic-block list over a flow
 * tree ("flow_lump"), and a searchable people tree ("people" and "copy_person"). initView builds
 * the adapters and their click handlers, and initData reads the launch extras, attaches the
 * adapter for the mode and starts the first load through the presenter or MoveDeskViewModel. The
 * view callbacks turn each response into a visible row list plus a list of every loaded node.
 * Expanding a row inserts its children after it, from that cache or from a new request, and
 * collapsing removes the deeper rows below it. Earlier choices arrive through IntentHelper and are
 * marked again after each load, and confirming writes the choice into the launching intent and
 * finishes with a result code for the mode.
 */
package dorletec.com.workmodule.newman;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.activity.viewmodel.MoveDeskViewModel;
import dorletec.com.workmodule.adapter.InfinitudeListAdapter;
import dorletec.com.workmodule.adapter.MoveDeskInfinitudeAdapter;
import dorletec.com.workmodule.adapter.MoveDesktopFlowAdapter;
import dorletec.com.workmodule.adapter.MoveDesktopPeopleV2Adapter;
import dorletec.com.workmodule.adapter.listener.PeopleTreeViewItemClickListener;
import dorletec.com.workmodule.adapter.listener.TreeViewItemClickListener;
import dorletec.com.workmodule.contract.IMoveDesktopSelectV2Contract;
import dorletec.com.workmodule.newman.presenter.MoveDesktopSelectV2Presenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FilingFlowBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registers this screen with the ARouter path, so it can also be opened by route as well as
 * through the startActivity helpers below.
 */
@Route(path = "/WorkModule/MoveDesktopSelectV2Activity")
public class MoveDesktopSelectV2Activity extends MyBaseRxActivity<MoveDesktopSelectV2Presenter>
        implements IMoveDesktopSelectV2Contract.IView, View.OnClickListener {
    /**
     * Intent extra keys shared by the launch helpers, initData and the result intent; in flow_lump
     * mode the KEY_CAASNAME extra is compared against block ids to preselect a row.
     */
    public static final String KEY_FLAG = "key_flag";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_CAASNAME = "key_CaaSname";
    public static final String KEY_PROFESSIONID = "key_professionId";
    public static final String KEY_FLOWID = "key_flowId";
    public static final String KEY_ID = "key_Id";
    /**
     * 平台列表参数
     */
    private RecyclerView mRecyclerView;
    /**
     * Search box, hidden in every mode except the two people modes, where initData shows it.
     */
    private EditText mEtSearchIm;
    private InfinitudeListAdapter mAdapter;
    /**
     * Platform tree: mTopNodes holds the rows currently shown, in display order, while mAllNodes
     * accumulates every node ever loaded, including collapsed ones.
     */
    private ArrayList<InfinitudeBean> mTopNodes;
    private ArrayList<InfinitudeBean> mAllNodes;
    /**
     * Holds at most one platform node, because the check handler and checkPlatformSelected clear
     * it before adding.
     */
    private List<InfinitudeBean> mAllChooseNodes;
    /**
     * 档稿流转列表参数
     */
    private MoveDesktopFlowAdapter mSecondAdapter;
    /**
     * Flow tree: mSecondTopNodes is the visible row list, mSecondAllNodes the cache of every
     * loaded node, and mSecondChooseNodes holds at most one chosen node.
     */
    private ArrayList<TopRightContentBean> mSecondTopNodes;
    private ArrayList<TopRightContentBean> mSecondAllNodes;
    private ArrayList<TopRightContentBean> mSecondChooseNodes;
    /**
     * The flow or logic-block bean passed in by the caller, used by checkFlowSelected when nothing
     * has been picked on this screen yet.
     */
    private TopRightContentBean mSecondCheckNodes;
    /**
     * True in flow_lump mode; then nodes without children are kept in the tree instead of being
     * skipped.
     */
    private boolean isFlowLump;
    /**
     * 人员列表参数
     */
    private MoveDesktopPeopleV2Adapter mPeopleAdapter;
    /**
     * People tree: visible rows, every loaded user, and the users currently checked, which may be
     * several.
     */
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleTopNodes;
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleAllNodes;
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleChooseNodes;
    private String title;
    private String name;
    private String flag;
    /**
     * CaaSappId comes from the KEY_APPID extra and feeds most requests; appId is overwritten
     * whenever a flow row without cached children is expanded.
     */
    private String CaaSappId, appId;
    /**
     * flowId1 is the KEY_FLOWID launch extra; flowId is overwritten on flow row expansion like
     * appId.
     */
    private String flowId, flowId1;
    /**
     * Shared by both onGetList callbacks: true until the first non-empty response has been laid
     * out as the top level, false afterwards, so later responses are treated as children of a
     * clicked row.
     */
    private boolean isFirst = true;
    /**
     * Index of the row last clicked for expansion in the platform or classification list; the
     * platform onGetList advances it past each inserted row.
     */
    private int childClickPosition = 0;
    private int count = 0;

    //分类
    private ArrayList<FilingFlowBean> mTopNodesNew;
    /**
     * Classification list used in Caas and flow_lump modes, with the same visible-rows and
     * all-nodes split as the other trees.
     */
    private ArrayList<FilingFlowBean> mAllNodesNew;
    private List<FilingFlowBean> mAllChooseNodesNew;
    private MoveDeskInfinitudeAdapter mAdapterNew;

    /**
     * Launch variant that also forwards the beans held by the given IntentHelper, so the screen
     * can mark the caller's earlier choices; the result comes back through onActivityResult with
     * requestCode.
     */
    public static void startActivity(Activity activity, IntentHelper helper, String flag, String title, String appId,
            String caasName, String professionId, String flowId, int requestCode) {
        Intent intent = new Intent(activity, MoveDesktopSelectV2Activity.class);
        intent.putExtra(KEY_FLAG, flag);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_APPID, appId);
        intent.putExtra(KEY_PROFESSIONID, professionId);
        intent.putExtra(KEY_FLOWID, flowId);
        intent.putExtra(KEY_CAASNAME, caasName);
        helper.setAll(intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shorter launch variant without an IntentHelper, professionId or flowId, so nothing is
     * preselected from beans and flow_lump mode would load with a null flowId1.
     */
    public static void startActivity(Activity activity, String flag, String title, String appId, String caasName,
            int requestCode) {
        Intent intent = new Intent(activity, MoveDesktopSelectV2Activity.class);
        intent.putExtra(KEY_FLAG, flag);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_APPID, appId);
        intent.putExtra(KEY_CAASNAME, caasName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        // The shared layout must contain the commonTitle, et_search_im, recyclerView and
        // iv_title_right views looked up in initView.
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    /**
     * Creates the platform, flow and people adapters with their handlers; only one is attached at
     * a time, chosen later in initData, which also relies on mEtSearchIm and the adapters set up
     * here.
     */
    @Override
    protected void initView() {
        // Any exception while finding or wiring the title is swallowed so the rest of the view
        // setup still runs.
        try {
            CommonTitle myCommonTitle = findViewById(R.id.commonTitle);
            myCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        mEtSearchIm = findViewById(R.id.et_search_im);
        mEtSearchIm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a search; other actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = mEtSearchIm.getText().toString().trim();
                    search(text);
                    return true;
                }
                return false;
            }
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_title_right).setOnClickListener(MoveDesktopSelectV2Activity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAllChooseNodes = new ArrayList<>();
        mAdapter = new InfinitudeListAdapter(this, mTopNodes);
        mRecyclerView.setAdapter(mAdapter);
        // Platform row click: an expanded row is collapsed locally, a collapsed one triggers a
        // server request for its children.
        mAdapter.setOnItemClickListener(new TreeViewItemClickListener(mAdapter, new TreeViewItemClickListener.OnNoChildItemClickListener() {
            @Override
            public void onNoChildItemClick(int position) {
                final InfinitudeBean infinitudeBean = mTopNodes.get(position);
                InfinitudeBean b = infinitudeBean;
                childClickPosition = position;
                // Collapsing removes every following row with a greater level, i.e. the whole
                // visible subtree; for levels [0,1,2,1,0] and a click on row 0, rows 1 to 3 are
                // removed and the scan stops at the level-0 row.
                if (b.isExpanded()) {
                    b.setExpanded(false);
                    List<InfinitudeBean> spbnodes = new ArrayList<>();
                    position = position + 1;
                    while (position < mTopNodes.size()) {
                        InfinitudeBean n = mTopNodes.get(position);

                        if (b.getLevel() >= n.getLevel()) {
                            break;
                        }
                        spbnodes.add(mTopNodes.get(position));
                        position = position + 1;
                    }

                    mTopNodes.removeAll(spbnodes);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //请求数据
                    getList(infinitudeBean.getLinkParam(), infinitudeBean.getParentFlowId());
                }
            }
        }));
        mAdapter.fromBanli = true;
        // Single selection: every visible and cached node is unmarked first, then the clicked row
        // and its twin in mAllNodes (matched by nodeId) take the new state.
        mAdapter.setOnCheckChangeListener(new InfinitudeListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                clearSelect(mTopNodes);
                mTopNodes.get(position).setIsSelect(isChecked ? 1 : 0);
                mTopNodes.get(position).setOnSave(isChecked ? 1 : 0);
                mAdapter.notifyDataSetChanged();
                if (mAllNodes != null) {
                    clearSelect(mAllNodes);
                    for (int i = 0; i < mAllNodes.size(); i++) {
                        if (TextUtils.equals(mAllNodes.get(i).getNodeId(), mTopNodes.get(position).getNodeId())) {
                            mAllNodes.get(i).setIsSelect(isChecked ? 1 : 0);
                            break;
                        }
                    }
                }
                // After this, mAllChooseNodes is empty when the box was unchecked, or holds only
                // the clicked node.
                mAllChooseNodes.clear();
                if (isChecked) {
                    mAllChooseNodes.add(mTopNodes.get(position));
                }
            }
        });


        //流转列表
        mSecondTopNodes = new ArrayList<>();
        mSecondAllNodes = new ArrayList<>();
        mSecondChooseNodes = new ArrayList<>();
        mSecondAdapter = new MoveDesktopFlowAdapter(this, mSecondTopNodes);
        // Flow row click: the row is highlighted; rows without children stop there, others toggle
        // between collapsed and expanded.
        mSecondAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mSecondAdapter.setSelectItem(position);
                final TopRightContentBean topRightContentBean = mSecondTopNodes.get(position);
                TopRightContentBean b = topRightContentBean;
                if (!b.isHasChild()) {
                    return;
                }

                // Collapsing uses the same level scan as the platform tree, removing all deeper
                // rows directly below.
                if (b.isExpanded()) {
                    b.setExpanded(false);
                    List<TopRightContentBean> spbnodes = new ArrayList<>();
                    int i = position + 1;
                    while (i < mSecondTopNodes.size()) {
                        TopRightContentBean n = mSecondTopNodes.get(i);
                        if (b.getLevel() >= n.getLevel()) {
                            break;
                        }
                        spbnodes.add(mSecondTopNodes.get(i));
                        i = i + 1;
                    }
                    mSecondTopNodes.removeAll(spbnodes);
                    mSecondAdapter.notifyDataSetChanged();
                } else {
                    //请求数据
                    b.setExpanded(true);
                    // Expanding first reinserts cached direct children from mSecondAllNodes in
                    // order right below the row, marked collapsed, so deeper levels return only
                    // when those rows are expanded again.
                    boolean isT = false;
                    int i = 1;
                    for (TopRightContentBean topc : mSecondAllNodes) {
                        if (TextUtils.equals(topc.getParentId(), b.getId())) {
                            topc.setExpanded(false);
                            mSecondTopNodes.add(position + i, topc);
                            i++;
                            isT = true;
                        }
                    }

                    // Only when no child is cached is the server asked, with this row's appId and
                    // id; onGetList for FrameworkContentBean then inserts the response below the
                    // row.
                    if (!isT) {
                        flowId = topRightContentBean.getId();
                        appId = topRightContentBean.getAppId();
                        getSecondList(appId, flowId);
                    }

                    mSecondAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Check toggle for a flow row, again single selection: the clicked row keeps its new state
        // and every other visible and cached row is unchecked.
        mSecondAdapter.setOnItemViewClickListener(new MoveDesktopFlowAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position) {
                TopRightContentBean b = mSecondTopNodes.get(position);
                b.setSelect(!b.isSelect());
                mSecondChooseNodes.clear();
                boolean isSelect = false;
                if (b.isSelect()) {
                    mSecondChooseNodes.add(b);
                    isSelect = true;
                }

                // All visible rows are cleared first and the clicked one re-marked afterwards, so
                // the clicked row ends up with the toggled state.
                for (int i = 0; i < mSecondTopNodes.size(); i++) {
                    mSecondTopNodes.get(i).setSelect(false);
                }
                if (isSelect) {
                    mSecondTopNodes.get(position).setSelect(true);
                }

                // Cached twins are matched by id and name together; only that twin copies the new
                // state, the rest are unchecked.
                for (int i = 0; i < mSecondAllNodes.size(); i++) {
                    if (TextUtils.equals(mSecondAllNodes.get(i).getId(), b.getId())
                            && TextUtils.equals(mSecondAllNodes.get(i).getName(), b.getName())) {
                        mSecondAllNodes.get(i).setSelect(b.isSelect());
                    } else {
                        mSecondAllNodes.get(i).setSelect(false);
                    }
                }
                mSecondAdapter.notifyDataSetChanged();
            }
        });


        //人员
        mPeopleTopNodes = new ArrayList<>();
        mPeopleAllNodes = new ArrayList<>();
        mPeopleChooseNodes = new ArrayList<>();
        mPeopleAdapter = new MoveDesktopPeopleV2Adapter(this, mPeopleTopNodes);
        // Leaf clicks in the people tree do nothing here.
        mPeopleAdapter.setOnItemClickListener(new PeopleTreeViewItemClickListener(mPeopleAdapter, new PeopleTreeViewItemClickListener.OnNoChildItemClickListener() {
            @Override
            public void onNoChildItemClick(int position) {
            }
        }));
        // Multi-select with a guard: checking a user whose userId is already chosen, even under
        // another parent, is refused and the box reset, so a user listed under two groups can be
        // picked only once.
        mPeopleAdapter.setOnCheckChangeListener(new MoveDesktopPeopleV2Adapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                final MoveDesktopPeopleBean.UserInfo info = mPeopleTopNodes.get(position);
                for (MoveDesktopPeopleBean.UserInfo p : mPeopleChooseNodes) {
                    if (TextUtils.equals(info.getUserId(), p.getUserId()) && isChecked) {
                        info.setChecked(false);
                        mPeopleAdapter.notifyItemChanged(position);
                        showError("已选择该人员");
                        return;
                    }
                }
                info.setChecked(isChecked);
                mPeopleAdapter.notifyItemChanged(position);
                if (isChecked) {
                    mPeopleChooseNodes.add(info);
                } else {
                    // Unchecking removes the first chosen entry with the same userId and parentId.
                    if (mPeopleChooseNodes != null) {
                        for (int i = 0; i < mPeopleChooseNodes.size(); i++) {
                            MoveDesktopPeopleBean.UserInfo p = mPeopleChooseNodes.get(i);
                            if (TextUtils.equals(info.getUserId(), p.getUserId())
                                    && TextUtils.equals(info.getParentId(), p.getParentId())) {
                                mPeopleChooseNodes.remove(i);
                                break;
                            }
                        }
                    }
                }

                // Every cached entry with the same userId and parentId gets the new check state,
                // so the state survives a search filter or restore.
                if (mPeopleAllNodes != null) {
                    for (int i = 0; i < mPeopleAllNodes.size(); i++) {
                        if (TextUtils.equals(info.getUserId(), mPeopleAllNodes.get(i).getUserId())
                                && TextUtils.equals(info.getParentId(), mPeopleAllNodes.get(i).getParentId())) {
                            mPeopleAllNodes.get(i).setChecked(isChecked);
                        }
                    }
                }
            }
        });
    }

    /**
     * 清空之前操作的
     */
    private void clearSelect(List<InfinitudeBean> infinitudeList) {
        // Does nothing for a null or empty list; null elements are skipped.
        if (infinitudeList == null || infinitudeList.size() == 0) return;
        for (InfinitudeBean infinitudeBean : infinitudeList) {
            if (infinitudeBean != null) {
                infinitudeBean.setIsSelect(0);
            }
        }
    }


    /**
     * An empty query shows the full people list again; anything else filters it.
     */
    private void search(String name) {
        if (TextUtils.isEmpty(name)) {
            restorePeople();
        } else {
            filterPeople(name);
        }
    }

    private void restorePeople() {
        mPeopleTopNodes.clear();
        mPeopleTopNodes.addAll(mPeopleAllNodes);
        mPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps every row without a parentId, i.e. the top-level groups, plus users whose trueName
     * contains the query as a case-sensitive substring; a query "Li" keeps "Li Wei" but not "li
     * wei".
     */
    private void filterPeople(String name) {
        mPeopleTopNodes.clear();
        for (MoveDesktopPeopleBean.UserInfo bean : mPeopleAllNodes) {
            if (TextUtils.isEmpty(bean.getParentId())) {
                mPeopleTopNodes.add(bean);
            } else if (!TextUtils.isEmpty(bean.getTrueName()) && bean.getTrueName().contains(name)) {
                mPeopleTopNodes.add(bean);
            }
        }
        mPeopleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The helper is built here and loads any beans passed in the launch intent, which the
        // later check*Selected methods use to mark the caller's earlier choices.
        super.initData();
        intentHelper = new IntentHelper();
        intentHelper.checkIntent(getIntent());
        flag = getIntent().getStringExtra(KEY_FLAG);
        title = getIntent().getStringExtra(KEY_TITLE);
        CaaSappId = getIntent().getStringExtra(KEY_APPID);
        flowId1 = getIntent().getStringExtra(KEY_FLOWID);
        setTitleCenter(title);
        mEtSearchIm.setVisibility(View.GONE);

        // In Caas mode the platform tree is requested, but initNewMoveDaskData then attaches the
        // classification adapter, so that list is the one shown.
        if (TextUtils.equals(flag, "Caas")) {
            getFirst();
            initNewMoveDaskData();
        } else if (TextUtils.equals(flag, "flow")) {
            isFlowLump = false;
            mSecondCheckNodes = intentHelper.getFlowBean();
            mSecondAdapter.setIsFlowLump(false);
            mRecyclerView.setAdapter(mSecondAdapter);
            // Flow mode loads the top level of the flow tree with an empty flow id.
            getSecondList(CaaSappId, "");
        } else if (TextUtils.equals(flag, "people")) {
            // Both people modes share the same list and loading; they differ only in which earlier
            // selection is restored and in the result code.
            mEtSearchIm.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mPeopleAdapter);
            mPresenter.getMoveDesktopPeople(CaaSappId);
        } else if (TextUtils.equals(flag, "copy_person")) {
            mEtSearchIm.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mPeopleAdapter);
            mPresenter.getMoveDesktopPeople(CaaSappId);
        } else if (TextUtils.equals(flag, "flow_lump")) {//逻辑块
            // flow_lump mode loads the flow tree from flowId1, then initNewMoveDaskData attaches
            // the block list, which replaces the flow adapter on screen.
            isFlowLump = true;
            mSecondCheckNodes = intentHelper.getFlowLumpBean();
            mSecondAdapter.setIsFlowLump(true);
            mRecyclerView.setAdapter(mSecondAdapter);
            getSecondList(CaaSappId, flowId1);
            initNewMoveDaskData();
        }
    }

    private void getFirst() {
        // Requests the platform tree root with a fixed link parameter passed twice, "0", "select"
        // and no parent flow id.
        mPresenter.getInfinitudeList(CaaSappId, "scgid1007434guru-flow-1607529788594900670", "scgid1007434guru-flow-1607529788594900670", "0", "select", "");
    }

    private void getList(String linkParam, String parentFlowId) {
        // Requests children of a platform row, using its link parameter for both positions and
        // passing its parent flow id.
        mPresenter.getInfinitudeList(CaaSappId, linkParam, linkParam, "0", "select", parentFlowId);
    }

    private void getSecondList(String appId, String flowId) {
        mPresenter.getLeftMenuSubList(appId, flowId);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen loses focus so it does not stay open over the
        // next screen.
        ScreenUtils.hideSoftInput(mEtSearchIm);
    }

    @Override
    protected MoveDesktopSelectV2Presenter createPresenter() {
        return new MoveDesktopSelectV2Presenter();
    }

    @Override
    public void onClick(View view) {
        // The right title icon opens a one-item menu; only the "确定" item confirms the selection.
        if (view.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int clickPosition, String content) {
                            if (TextUtils.equals(content, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }


    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        if (TextUtils.equals(flag, "Caas")) {
            // getCheckedIndex returns -1 when nothing is checked; the index refers to the visible
            // classification list.
            if (mAdapterNew != null) {
                int index = mAdapterNew.getCheckedIndex();
                if (index == -1) {
                    showError("请选择");
                    return;
                }
                FilingFlowBean bean = mTopNodesNew.get(index);
                String appName = bean.getAppName();
                String appId = bean.getAppId();

                Intent intent = getIntent();
                intent.putExtra("key_name", appName);
                intent.putExtra(KEY_APPID, appId);
                setResult(4, intent);
                finish();
            }
        } else if (TextUtils.equals(flag, "flow")) {
            if (mSecondChooseNodes.size() == 0) {
                showError("请选择");
                return;
            }
            String name = mSecondChooseNodes.get(0).getName();
            String id = mSecondChooseNodes.get(0).getId();
            Intent intent = getIntent();
            intent.putExtra("key_name", name);
            intent.putExtra(KEY_FLOWID, id);
            // The chosen bean itself is also returned, so the caller can pass it back in later to
            // preselect it.
            intentHelper.setFlowBean(intent, mSecondChooseNodes.get(0));
            setResult(6, intent);
            finish();
        } else if (TextUtils.equals(flag, "flow_lump")) {
            if (mAdapterNew != null) {
                int index = mAdapterNew.getCheckedIndex();
                if (index == -1) {
                    showError("请选择");
                    return;
                }
                // The logic block is identified to the caller by block name, node id and block id
                // from the checked row.
                FilingFlowBean bean = mTopNodesNew.get(index);
                String blockName = bean.getBlockName();
                String nodeId = bean.getNodeId();
                String blockId = bean.getBlockId();
                String sceneId = MD5.md5(String.valueOf((new Date()).getTime()));
                //sceneId 由当前时间的 MD5 生成

                Intent intent = getIntent();
                intent.putExtra("key_blockName", blockName);
                intent.putExtra("key_nodeId", nodeId);
                intent.putExtra("key_blockId", blockId);
                intent.putExtra("key_sceneId", sceneId);
                setResult(12, intent);
                finish();
            }
        } else if (TextUtils.equals(flag, "people")) {
            if (mPeopleChooseNodes.size() == 0) {
                showError("请选择");
                return;
            }
            // Ids and names are joined with commas and the trailing comma dropped; the size check
            // guarantees at least one entry, so for users u1 and u2 the ids become "u1,u2".
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (MoveDesktopPeopleBean.UserInfo info : mPeopleChooseNodes) {
                ids.append(info.getUserId()).append(",");
                names.append(info.getTrueName()).append(",");
            }
            ids.deleteCharAt(ids.length() - 1);
            names.deleteCharAt(names.length() - 1);

            Intent intent = getIntent();
            intent.putExtra("key_userId", ids.toString());
            intent.putExtra("key_name", names.toString());
            // The full list of chosen users is returned as well, under the people key, so a later
            // launch can restore the checks.
            intentHelper.setPeoples(intent, mPeopleChooseNodes);
            setResult(8, intent);
            finish();
        } else if (TextUtils.equals(flag, "copy_person")) {
            if (mPeopleChooseNodes.size() == 0) {
                showError("请选择");
                return;
            }
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (MoveDesktopPeopleBean.UserInfo info : mPeopleChooseNodes) {
                ids.append(info.getUserId()).append(",");
                names.append(info.getTrueName()).append(",");
            }
            ids.deleteCharAt(ids.length() - 1);
            names.deleteCharAt(names.length() - 1);

            Intent intent = getIntent();
            intent.putExtra("key_userId", ids.toString());
            intent.putExtra("key_name", names.toString());
            // Same as the people branch, but the list goes under the copy-people key and the
            // result code differs.
            intentHelper.setCpPeoples(intent, mPeopleChooseNodes);
            setResult(14, intent);
            finish();
        }
    }

    private IntentHelper intentHelper;
    /**
     * Carries the earlier choice of each mode through intent extras, one key per mode, both when
     * launching and when returning a result.
     */
    public static class IntentHelper implements Serializable {
        static final String KEY_PLATFORM = "key_platform_bean";
        static final String KEY_FLOW = "key_flow_bean";
        static final String KEY_FLOW_LUMP = "key_flow_lump_bean";
        static final String KEY_PEOPLES = "key_people_list";
        static final String KEY_CP_PEOPLES = "key_people_cp_list";
        InfinitudeBean platformBean;
        TopRightContentBean flowBean;
        TopRightContentBean flowLumpBean;
        ArrayList<MoveDesktopPeopleBean.UserInfo> peoples;
        ArrayList<MoveDesktopPeopleBean.UserInfo> cpPeoples;

        /**
         * Copies only the beans that are set, so unset modes add no extras.
         */
        public void setAll(Intent intent) {
            if(platformBean != null) {
                setPlatFormBean(intent, platformBean);
            }
            if(flowBean != null) {
                setFlowBean(intent, flowBean);
            }
            if(flowLumpBean != null) {
                setFlowLumpBean(intent, flowLumpBean);
            }
            if(peoples != null) {
                setPeoples(intent, peoples);
            }
            if(cpPeoples != null) {
                setCpPeoples(intent, cpPeoples);
            }
        }

        public void setPlatFormBean(Intent intent, InfinitudeBean b) {
            if(b != null && intent != null) {
                intent.putExtra(KEY_PLATFORM, b);
            }
        }

        public void setFlowBean(Intent intent, TopRightContentBean b) {
            if(b != null && intent != null) {
                intent.putExtra(KEY_FLOW, b);
            }
        }

        public void setFlowLumpBean(Intent intent, TopRightContentBean b) {
            if(b != null && intent != null) {
                intent.putExtra(KEY_FLOW_LUMP, b);
            }
        }

        public void setPeoples(Intent intent, ArrayList<MoveDesktopPeopleBean.UserInfo> infos) {
            if(infos != null && intent != null) {
                intent.putExtra(KEY_PEOPLES, infos);
            }
        }

        public void setCpPeoples(Intent intent, ArrayList<MoveDesktopPeopleBean.UserInfo> infos) {
            if(infos != null && intent != null) {
                intent.putExtra(KEY_CP_PEOPLES, infos);
            }
        }

        /**
         * Drops every choice except the platform bean.
         */
        public void clearPlatform() {
            flowBean = null;
            flowLumpBean = null;
            peoples = null;
            cpPeoples = null;
        }

        /**
         * Drops only the logic-block choice.
         */
        public void clearFlow() {
            flowLumpBean = null;
        }

        /**
         * Reads only the keys present, so beans missing from the intent keep whatever value they
         * had; the list casts are unchecked.
         */
        public void checkIntent(Intent intent) {
            if(intent.hasExtra(KEY_PLATFORM)) {
                platformBean = (InfinitudeBean)intent.getSerializableExtra(KEY_PLATFORM);
            }
            if(intent.hasExtra(KEY_FLOW)) {
                flowBean = (TopRightContentBean)intent.getSerializableExtra(KEY_FLOW);
            }
            if(intent.hasExtra(KEY_FLOW_LUMP)) {
                flowLumpBean = (TopRightContentBean)intent.getSerializableExtra(KEY_FLOW_LUMP);
            }
            if(intent.hasExtra(KEY_PEOPLES)) {
                peoples = (ArrayList)intent.getSerializableExtra(KEY_PEOPLES);
            }
            if(intent.hasExtra(KEY_CP_PEOPLES)) {
                cpPeoples = (ArrayList)intent.getSerializableExtra(KEY_CP_PEOPLES);
            }
        }

        public InfinitudeBean getPlatformBean() {
            return platformBean;
        }

        public TopRightContentBean getFlowBean() {
            return flowBean;
        }

        public TopRightContentBean getFlowLumpBean() {
            return flowLumpBean;
        }

        public ArrayList<MoveDesktopPeopleBean.UserInfo> getPeoples() {
            return peoples;
        }

        public ArrayList<MoveDesktopPeopleBean.UserInfo> getCpPeoples() {
            return cpPeoples;
        }
    }

    /**
     * Marks the chosen platform node in both lists by nodeId, preferring a choice made on this
     * screen over the launch bean; a match in mAllNodes replaces one from mTopNodes, and with no
     * match every node is unmarked and mAllChooseNodes keeps its old entry.
     */
    private void checkPlatformSelected() {
        InfinitudeBean b;
        if(mAllChooseNodes.size() > 0) {
            b = mAllChooseNodes.get(0);
        } else {
            b = intentHelper.getPlatformBean();
        }
        if(b == null) {
            return;
        }
        for(InfinitudeBean bean : mTopNodes) {
            bean.setIsSelect(0);
            if(TextUtils.equals(b.getNodeId(), bean.getNodeId())) {
                bean.setIsSelect(1);
                mAllChooseNodes.clear();
                mAllChooseNodes.add(bean);
            }
        }
        for(InfinitudeBean bean : mAllNodes) {
            bean.setIsSelect(0);
            if(TextUtils.equals(b.getNodeId(), bean.getNodeId())) {
                bean.setIsSelect(1);
                mAllChooseNodes.clear();
                mAllChooseNodes.add(bean);
            }
        }
    }

    /**
     * Flow counterpart of checkPlatformSelected, matching by id and name together and preferring a
     * choice made here over the bean passed in.
     */
    private void checkFlowSelected() {
        TopRightContentBean b;
        if(mSecondChooseNodes.size() > 0) {
            b = mSecondChooseNodes.get(0);
        } else {
            b = mSecondCheckNodes;
        }
        if(b == null) {
            return;
        }
        for(TopRightContentBean bean : mSecondTopNodes) {
            bean.setSelect(false);
            if(TextUtils.equals(bean.getId(), b.getId()) && TextUtils.equals(bean.getName(), b.getName())) {
                bean.setSelect(true);
                mSecondChooseNodes.clear();
                mSecondChooseNodes.add(bean);
            }
        }
        for(TopRightContentBean bean : mSecondAllNodes) {
            bean.setSelect(false);
            if(TextUtils.equals(bean.getId(), b.getId()) && TextUtils.equals(bean.getName(), b.getName())) {
                bean.setSelect(true);
                mSecondChooseNodes.clear();
                mSecondChooseNodes.add(bean);
            }
        }
    }

    /**
     * Marks the users from the launch intent for the current people mode; the chosen list is
     * rebuilt from cached entries and is left untouched when no earlier users were passed.
     */
    private void checkPeoplesSelected() {
        ArrayList<MoveDesktopPeopleBean.UserInfo> peoples = null;
        if(TextUtils.equals(flag, "people")) {
            peoples = intentHelper.getPeoples();
        } else if(TextUtils.equals(flag, "copy_person")) {
            peoples = intentHelper.getCpPeoples();
        }
        if(peoples == null || peoples.size() == 0) {
            return;
        }
        // Each earlier user checks at most its first visible match and its first cached match, and
        // only the cached one is added to the chosen list.
        mPeopleChooseNodes.clear();
        for(MoveDesktopPeopleBean.UserInfo info : peoples) {
            for(MoveDesktopPeopleBean.UserInfo infoT : mPeopleTopNodes) {
                if(checkPerson(info, infoT)) {
                    infoT.setChecked(true);
                    break;
                }
            }
            for(MoveDesktopPeopleBean.UserInfo infoT : mPeopleAllNodes) {
                if(checkPerson(info, infoT)) {
                    infoT.setChecked(true);
                    mPeopleChooseNodes.add(infoT);
                    break;
                }
            }
        }
    }

    /**
     * A person matches only when both userId and parentId are equal, so the same user under two
     * groups counts as two rows here.
     */
    private boolean checkPerson(MoveDesktopPeopleBean.UserInfo info, MoveDesktopPeopleBean.UserInfo infoT) {
        return (TextUtils.equals(info.getUserId(), infoT.getUserId())
                && TextUtils.equals(info.getParentId(), infoT.getParentId()));
    }


    @Override
    public void onGetList(String id, List<InfinitudeBean> list, List<InfinitudeBean> allList) {
        InfinitudeBean b = null;
        String childId = "";
        int level = 0;
        if (!isFirst) {
            // The clicked row is marked expanded even when the response is empty.
            mTopNodes.get(childClickPosition).setExpanded(true);
        }
        if (list != null && list.size() > 0) {
            if (!isFirst) {
                mTopNodes.get(childClickPosition).setHasChild(true);
                b = mTopNodes.get(childClickPosition);
            }
            for (int i = 0; i < list.size(); i++) {
                InfinitudeBean bean = list.get(i);
                if (isFirst) {
                    bean.setExpanded(true);
                }
                boolean isC = false;
                if (bean.getFlowNodeList() != null) {
                    isC = true;
                }
                String nodeId = StringUtils.uuid();//nodeId 为空时使用生成的 uuid
                if (!isFirst) {
                    level = b.getLevel() + 1;
                    isC = true;
                    childId = b.getNodeId();
                    childClickPosition = childClickPosition + 1;
                } else {
                    //顶部父节点
                    level = 0;
                    childId = "-1";
                    childClickPosition = 0;
                }
                bean.setLevel(level);
                bean.setHasChild(isC);
                bean.setParentId(childId);
                // Each node's own link parameter becomes its parent flow id, which getList sends
                // when that node is expanded later.
                bean.setParentFlowId(bean.getLinkParam());

                // An empty nodeId is filled in before the embedded children below read it as their
                // parentId, and nodeId is what the selection logic matches on.
                if (TextUtils.isEmpty(bean.getNodeId())) {
                    list.get(i).setNodeId(nodeId);
                }
                if (isFirst) {
                    mTopNodes.add(bean);
                } else {
                    mTopNodes.add(childClickPosition, bean);
                }
                mAllNodes.add(bean);


                // Embedded child nodes mark the parent as already requested; they are shown at
                // once only in the first response, otherwise just cached in mAllNodes.
                List<InfinitudeBean> fData = bean.getFlowNodeList();
                boolean isSHasChild = fData != null && fData.size() > 0;
                if (isSHasChild) {
                    bean.setReq(true);
                }
                if (isSHasChild) {
                    for (InfinitudeBean temp : fData) {
                        temp.setParentId(bean.getNodeId());//重新设置parentID，和nodeId做匹配
                        temp.setLevel(bean.getLevel() + 1);
                        temp.setParentFlowId(bean.getParentFlowId());
                        temp.setExpanded(false);
                        temp.setHasChild(temp.getFlowNodeList() == null ? false : true);//重新设置HasChild
                        if (isFirst) {
                            mTopNodes.add(temp);
                        }
                        mAllNodes.add(temp);
                    }
                }
            }

            isFirst = false;
        }
        // The adapter gets the full node list, and earlier selections are marked again before the
        // list is redrawn.
        mAdapter.setAllNodes(mAllNodes);
        checkPlatformSelected();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetList(List<FrameworkContentBean> list, String id) {
        String parentId;
        int level = 0;
        int parentPosition = -1;
        if (!isFirst) {
            for (int i = 0; i < mSecondTopNodes.size(); i++) {
                if (TextUtils.equals(mSecondTopNodes.get(i).getId(), id)) {
                    parentPosition = i;
                    break;
                }
            }
            if (parentPosition == -1) {
                return;
            }
            TopRightContentBean parent = mSecondTopNodes.get(parentPosition);
            parentId = parent.getId();
            level = parent.getLevel() + 1;
        } else {
            parentId = "-1";//顶部父节点
        }


        if (list != null && list.size() > 0) {
            if (parentPosition != -1) {
                mSecondTopNodes.get(parentPosition).setExpanded(true);
            }
            int position = 1;
            for (FrameworkContentBean bean : list) {
                // Outside flow_lump mode, nodes without children are skipped at both levels, so
                // the flow tree shows only branches.
                if (!isFlowLump && !bean.isHasChild()) {
                    LogUtils.e("跳过", bean.getName() + "," + bean.isHasChild());
                    continue;
                }
                TopRightContentBean t = new TopRightContentBean();
                t.setHasChild(bean.isHasChild());
                t.setName(bean.getName());
                t.setAppId(bean.getAppId());
                t.setParentId(parentId);
                t.setId(bean.getId());
                // Top-level rows from the first load start expanded because their children are
                // added to the visible list right after them below; later rows start collapsed.
                t.setExpanded(isFirst);//首次加载自动展开
                t.setLevel(level);
                t.setFunUrl(bean.getFunUrl());
                t.setNodeId(bean.getNodeId());
                if (parentPosition == -1) {//顶级
                    mSecondTopNodes.add(t);
                } else {
                    mSecondTopNodes.add(parentPosition + position, t);
                    position++;
                }
                mSecondAllNodes.add(t);


                List<FrameworkContentBean> childList = bean.getChildren();
                // Nested children are shown only on the first load; on later loads they are only
                // cached, and the click handler reinserts them when their parent is expanded.
                if (childList != null && childList.size() > 0) {
                    for (FrameworkContentBean bean1 : childList) {
                        if (isFlowLump || bean1.isHasChild()) {
                            TopRightContentBean child = new TopRightContentBean();
                            child.setHasChild(bean1.isHasChild());
                            child.setName(bean1.getName());
                            child.setAppId(bean1.getAppId());
                            child.setParentId(t.getId());
                            child.setId(bean1.getId());
                            child.setExpanded(false);//当前子节点的下一层级不自动展开
                            child.setLevel(t.getLevel() + 1);
                            child.setFunUrl(bean1.getFunUrl());
                            child.setNodeId(bean1.getNodeId());
                            if (isFirst) {
                                mSecondTopNodes.add(child);
                            }
                            mSecondAllNodes.add(child);
                        } else {
                            LogUtils.e("跳过child", bean1.getName() + "," + bean1.isHasChild());
                        }
                    }
                }
            }
            // isFirst changes, the selection is marked again and the list redrawn only for a
            // non-empty response.
            isFirst = false;
            checkFlowSelected();
            mSecondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPeople(List<MoveDesktopPeopleBean.UserInfo> list) {
        mPeopleAllNodes.clear();
        mPeopleTopNodes.clear();
        if (list != null && list.size() > 0) {
            for (MoveDesktopPeopleBean.UserInfo userInfo : list) {
                if (TextUtils.isEmpty(userInfo.getParentId())) {
                    userInfo.setExpanded(true);
                }
                mPeopleTopNodes.add(userInfo);
            }
            mPeopleAllNodes.addAll(list);
        }
        checkPeoplesSelected();
        mPeopleAdapter.setAllNodes(mPeopleAllNodes);
        mPeopleAdapter.notifyDataSetChanged();
    }


    //----分类-----
    private MoveDeskViewModel moveDeskViewModel;
    /**
     * Routes ViewModel results: false replaces the classification list, true inserts a child
     * level; it turns true on the first row click and stays true.
     */
    private boolean childFlag = false;

    /**
     * Builds the classification list and attaches it to the screen, then loads by platform id in
     * Caas mode or loads the flow's blocks with adapter type 1 in flow_lump mode.
     */
    private void initNewMoveDaskData() {
        mAllNodesNew = new ArrayList<>();
        mTopNodesNew = new ArrayList<>();
        mAdapterNew = new MoveDeskInfinitudeAdapter(this, mTopNodesNew);
        mAdapterNew.setListener(new MoveDeskInfinitudeAdapter.MoveDeskInfinitudeClickListener() {
            @Override
            public void onItemClick(int position) {
                childFlag = true;
                getChildList(position, mTopNodesNew.get(position));
            }

            @Override
            public void onItemChecked(int position) {
                mAdapterNew.setChecked(position);
            }
        });
        mRecyclerView.setAdapter(mAdapterNew);

        moveDeskViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MoveDeskViewModel.class);
        moveDeskViewModel.getMoveDeskDataList().observe(this, new Observer<ArrayList<FilingFlowBean>>() {
            @Override
            public void onChanged(ArrayList<FilingFlowBean> list) {
                if (childFlag) {
                    onGetChildList(list);
                } else {
                    onGetList(list);
                }
            }
        });

        if (TextUtils.equals(flag, "Caas")) {
            moveDeskViewModel.getMoveDeskData(CoreLib.getPlatformID(), null);
        } else if (TextUtils.equals(flag, "flow_lump")) {
            mAdapterNew.setAdapterType(1);
            moveDeskViewModel.getMoveDeskFlowBlockData(flowId1, null);
        }
    }

    /**
     * Replaces the classification list with the response and preselects a row: in Caas mode the
     * row whose appId equals the launch app id, in flow_lump mode the row whose blockId equals the
     * KEY_CAASNAME extra; if several match, the last one stays checked.
     */
    private void onGetList(List<FilingFlowBean> list) {
        mAllNodesNew.clear();
        mTopNodesNew.clear();
        mAllNodesNew.addAll(list);
        mTopNodesNew.addAll(list);

        if (TextUtils.equals(flag, "Caas")) {
            for (int i = 0; i < list.size(); i++) {
                FilingFlowBean bean = list.get(i);
                if (TextUtils.equals(CaaSappId, bean.getAppId())) {
                    mAdapterNew.setCheckedIndex(i);
                }
            }
        } else if (TextUtils.equals(flag, "flow_lump")) {
            String name = getIntent().getStringExtra(KEY_CAASNAME);
            if (!TextUtils.isEmpty(name)) {
                for (int i = 0; i < list.size(); i++) {
                    String blockId = list.get(i).getBlockId();
                    if (TextUtils.equals(name, blockId)) {
                        mAdapterNew.setCheckedIndex(i);
                    }
                }
            }
        }
        mAdapterNew.notifyDataSetChanged();
    }


    //--二级树
    private void onGetChildList(List<FilingFlowBean> list) {
        int positionInit = childClickPosition + 1;
        mTopNodesNew.addAll(positionInit, list);

        mAllNodesNew.addAll(list);
        mAdapterNew.notifyDataSetChanged();
    }

    /**
     * Only rows with children react; the first click marks the row requested and expanded and asks
     * for its children, later clicks toggle it from the cache.
     */
    private void getChildList(int position, FilingFlowBean bean) {
        this.childClickPosition = position;
        boolean hasBack = bean.isHasChild();
        if (hasBack) {
            if (!bean.isReq()) {
                bean.setReq(true);
                //展开
                bean.setExpanded(true);
                // queryData sends a request only in flow_lump mode, so in Caas mode the first
                // click just marks the row requested and expanded.
                queryData(bean.getId(), bean.getParentId());
            } else {
                changeDataList(position, bean);
            }
        }
    }

    /**
     * Collapses an expanded row, or expands it by reinserting, right after it, the cached rows
     * whose parentId equals its infinitudeBeanId.
     */
    private void changeDataList(int position, FilingFlowBean bean) {
        if (bean.isExpanded()) {
            //关闭
            removeChildList(bean);
        } else {
            //展开
            bean.setExpanded(true);

            List<FilingFlowBean> s = new ArrayList<>();
            for (FilingFlowBean flowBean : mAllNodesNew) {
                if (TextUtils.equals(flowBean.getParentId(), bean.getInfinitudeBeanId())) {
                    s.add(flowBean);
                }
            }
            int positionInit = position + 1;
            mTopNodesNew.addAll(positionInit, s);
        }
        mAdapterNew.notifyDataSetChanged();
    }

    /**
     * 移除
     *
     * @param bean
     */
    private void removeChildList(FilingFlowBean bean) {
        bean.setExpanded(false);
        ArrayList<FilingFlowBean> list = new ArrayList<>();
        for (int i = mTopNodesNew.size() - 1; i > -1; i--) {
            FilingFlowBean temp = mTopNodesNew.get(i);
            if (TextUtils.equals(temp.getParentId(), bean.getInfinitudeBeanId())) {
                list.add(temp);
                //移除
                mTopNodesNew.remove(i);
            }
        }

        for (FilingFlowBean b : list) {
            removeChildList(b);
        }
    }

    /**
     * Asks for the blocks under a node; in any mode other than flow_lump the call does nothing.
     */
    private void queryData(String nodeId, String parentId) {
        if (TextUtils.equals(flag, "flow_lump")) {
            moveDeskViewModel.getMoveDeskFlowBlockData(nodeId, parentId);
        }
    }
}
