/*
 * Shows a tree of platform buttons as one flat RecyclerView list, with child rows placed right
 * after their parent, and lets the user switch each button on or off. The first presenter reply
 * fills the top level. Tapping a row either re-inserts children already cached in mAllNodes or
 * asks the presenter for them, and onGetPlatFormRightHandButtonList inserts that reply under the
 * row. mTopNodes is the visible list shared with the adapter, while mAllNodes keeps every row
 * built so far. Each checkbox toggle sends a save or delete request, and each result posts a
 * refresh UI event.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.NewRightHandButtonAdapter;
import dorletec.com.personalinfomodule.mine.adapter.RightHandButtonAdapter;
import dorletec.com.personalinfomodule.mine.contract.INewRightHandButtonContract;
import dorletec.com.personalinfomodule.mine.persenter.NewRightHandButtonPresenter;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.EmptyShowView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:平台右手按钮 新版
 */
@Route(path = "/PersonalInfoModule/NewPlatFormRightHandButtonActivity")
public class NewPlatFormRightHandButtonActivity extends MyBaseRxActivity<NewRightHandButtonPresenter> implements View.OnClickListener, INewRightHandButtonContract.IView, MultiItemTypeAdapter.OnItemClickListener, RightHandButtonAdapter.OnItemViewClickListener, NewRightHandButtonAdapter.OnItemViewClickListener {
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PAGE_TYPE = "key_page_type";
    private String fromTypes;
    private RecyclerView recyclerView;
    private EmptyShowView emptyShowView;
    /**
     * True until the first list reply arrives, so that reply is treated as the top level rather
     * than as children of a row.
     */
    private boolean isFirst;
    /**
     * Visible rows in display order; this same list instance is given to the adapter, so changing
     * it and then notifying is what updates the screen.
     */
    private ArrayList<NewRightHandButtonBean.DatasBean> mTopNodes;
    /**
     * Every row created from any reply, kept as a cache so a collapsed row can be expanded again
     * without a new request.
     */
    private ArrayList<NewRightHandButtonBean.DatasBean> mAllNodes;
    private NewRightHandButtonAdapter adapter;
    /**
     * Holds the id of the row whose children were last requested from the network.
     */
    private String expandedId;
    private String appId;
    private String pageType;
    /**
     * Appended to appId to form the app key passed in every presenter call.
     */
    private String frameType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_empty;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        CommonTitle commonTitle = findViewById(R.id.commonTitle);

        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setText(R.string.ensure);
        tvTitleRight.setOnClickListener(this);
        visible(tvTitleRight);
        commonTitle.setTitleCenter(getString(R.string.personal_right_hand_button));
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        emptyShowView = (EmptyShowView) findViewById(R.id.empty);
        fromTypes = getIntent().getStringExtra(KEY_TYPE);
        try {
            frameType = getIntent().getStringExtra("frameType");
        } catch (Exception e) {

        }
        this.mTopNodes = new ArrayList<>();
        this.mAllNodes = new ArrayList<>();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter reads mTopNodes directly, so later inserts and removals need only a notify
        // call.
        adapter = new NewRightHandButtonAdapter(this, mTopNodes);
        this.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the first request so its reply takes the top-level branch in
        // onGetPlatFormRightHandButtonList.
        isFirst = true;
        String title = getIntent().getStringExtra(KEY_TITLE);
        appId = getIntent().getStringExtra(KEY_APP_ID);
        pageType = getIntent().getStringExtra(KEY_PAGE_TYPE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        this.getFirstLevelData();
    }

    /**
     * 获取一级数据
     */
    private void getFirstLevelData() {
        // An empty button id is passed because the top level has no parent button.
        mPresenter.onComparePlatFormRightKeyData(appId + frameType, fromTypes, "", pageType);
    }

    /**
     * 获取子级数据
     */
    private void getNextRightButtonList(String buttonId) {
        // The reply comes back with the button id as parentId, which is how
        // onGetPlatFormRightHandButtonList finds the row to insert under.
        mPresenter.getNextPlatFormRightKey(appId + frameType, "2", fromTypes, buttonId, pageType);
    }

    @Override
    public void onClick(View v) {
        // Both exits simply finish, because each selection is already saved or deleted as soon as
        // it is toggled.
        if (v.getId() == R.id.tv_title_right) {
            finish();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "\u786e\u5b9a").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    // The dialog is built with the same literal that is compared here, so picking
                    // that item closes the screen.
                    if (TextUtils.equals(text, "\u786e\u5b9a")) {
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

    @Override
    public void onItemViewClickListener(int position) {
        // Flips the tapped row, then copies the new state to the first mAllNodes entry with the
        // same button id and name so the cache agrees when the row is shown again.
        NewRightHandButtonBean.DatasBean datasBean = mTopNodes.get(position);
        mTopNodes.get(position).setSelect(!mTopNodes.get(position).isSelect());
        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getButtonId(), datasBean.getButtonId()) && TextUtils.equals(mAllNodes.get(i).getName(), datasBean.getName())) {
                mAllNodes.get(i).setSelect(mTopNodes.get(position).isSelect());
                break;
            }
        }
        adapter.notifyItemChanged(position);
        // The save request sends the level reported by the server (netLevel), not the display
        // depth used for indentation.
        if (datasBean.isSelect()) {
            //请求保存接口
            mPresenter.onSavePlatFormRightButton(appId + frameType, datasBean.getButtonId(), "", datasBean.getNetLevel() + "");
        } else {
            //请求取消保存接口
            mPresenter.onDelPlatFormRightButton(appId + frameType, datasBean.getButtonId());
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        adapter.setSelectItem(position);
        NewRightHandButtonBean.DatasBean node = mTopNodes.get(position);
        // Collapsing removes the unbroken run of deeper rows after this one, stopping at the first
        // row of equal or shallower level. Example: rows A(0), B(1), C(2), D(0); collapsing A
        // removes B and C and stops at D.
        if (node.isExpanded()) {
            node.setExpanded(false);
            ArrayList removeNodeChildren = new ArrayList<NewRightHandButtonBean.DatasBean>();
            for (int i = (position + 1); i < mTopNodes.size(); i++) {
                if (node.getLevel() < mTopNodes.get(i).getLevel()) {
                    removeNodeChildren.add(mTopNodes.get(i));
                } else {
                    break;
                }
            }

            mTopNodes.removeAll(removeNodeChildren);
            adapter.notifyDataSetChanged();
        } else {
            // Expanding inserts cached children, whose parentId equals this row's id, right after
            // it in mAllNodes order. Example: a row at position 3 gets its children at 4, 5, and
            // so on.
            node.setExpanded(true);
            // 有子
            boolean hasNext = false;
            int nextCount = 1;
            for (NewRightHandButtonBean.DatasBean nodeChild : mAllNodes) {
                if (TextUtils.equals(nodeChild.getParentId(), node.getId())) {
                    nodeChild.setExpanded(false);
                    mTopNodes.add(position + nextCount, nodeChild);
                    nextCount++;
                    hasNext = true;
                }
            }

            // With nothing cached, the children are fetched, and the reply inserts them later. The
            // row is already marked expanded, so an empty reply leaves it expanded with no
            // children.
            if (!hasNext) {
                // 无子，请求网络
                expandedId = node.getId();
                this.getNextRightButtonList(node.getButtonId());
            }

            // Collapses one other open branch at this level or deeper, so sibling branches do not
            // stay open together.
            this.removeOther(mTopNodes, position);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Scans from the top for the first expanded row, other than the tapped one, whose level is at
     * least the tapped row's level. It then removes that row's run of deeper descendants. Only one
     * branch is closed per call.
     */
    private void removeOther(ArrayList<NewRightHandButtonBean.DatasBean> mNodes, int position) {

        NewRightHandButtonBean.DatasBean node = mTopNodes.get(position);

        int positionIndex = -1;
        for (int i = 0; i < mNodes.size(); i++) {
            if (mNodes.get(i).getLevel() >= node.getLevel()) {
                if (mNodes.get(i).isExpanded() && i != position) {
                    positionIndex = i;
                    break;
                }
            }
        }

        if (positionIndex < 0) {
            return;
        } else {
            NewRightHandButtonBean.DatasBean tempNode = mNodes.get(positionIndex);
            if (tempNode.getLevel() < node.getLevel()) {
                return;
            }
            mTopNodes.get(positionIndex).setExpanded(false);
            ArrayList removeNodeChildren = new ArrayList<NewRightHandButtonBean.DatasBean>();
            for (int i = (positionIndex + 1); i < mNodes.size(); i++) {
                if (tempNode.getLevel() < mNodes.get(i).getLevel()) {
                    removeNodeChildren.add(mNodes.get(i));
                } else {
                    break;
                }
            }

            mNodes.removeAll(removeNodeChildren);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected NewRightHandButtonPresenter createPresenter() {
        return new NewRightHandButtonPresenter();
    }

    @Override
    public void onGetPlatFormRightHandButtonList(List<NewRightHandButtonBean.DatasBean> datasBeans, String parentId) {
        // Defaults used for a top-level reply: display level 0, parent id "-1", rows appended at
        // the end.
        int parentNodeLevel = 0;
        String parentNodeId = "-1";
        int parentNodeIndex = -1;
        int nodeLevel = 0;

        // The first reply is taken as the top level: display level 0, parentId "-1", rows
        // appended. Later replies carry the button id of the row they were asked for, and their
        // rows are placed beneath that row while it is shown.
        if (!isFirst) {
            // Finds the visible row whose button id matches the reply's parentId. If that row is
            // no longer shown, the reply is dropped at the return below.
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getButtonId(), parentId)) {
                    parentNodeIndex = i;
                    break;
                }
            }

            if (parentNodeIndex == -1) {
                return;
            }
            NewRightHandButtonBean.DatasBean parentNode = mTopNodes.get(parentNodeIndex);
            parentNodeId = parentNode.getId();
            parentNodeLevel = parentNode.getLevel();
            nodeLevel = parentNodeLevel + 1;
        } else {
            isFirst = false;
        }

        if (datasBeans != null && datasBeans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyShowView.setVisibility(View.GONE);
            if (parentNodeIndex != -1) {
                mTopNodes.get(parentNodeIndex).setExpanded(true);
            }
            // Starting at 1 places the children at parentNodeIndex+1, +2, and so on, in reply
            // order. Example: with the parent at index 2, three children land at 3, 4 and 5.
            int count = 1;
            for (NewRightHandButtonBean.DatasBean node : datasBeans) {
                // Each row is copied into a new bean. It gets the parent's local id as parentId, a
                // display level one deeper than the parent, and the server's own level stored as
                // netLevel.
                NewRightHandButtonBean.DatasBean nodeTemp = new NewRightHandButtonBean.DatasBean();
                nodeTemp.setName(node.getName());
                nodeTemp.setAppId(node.getAppId());
                nodeTemp.setParentId(parentNodeId);
                nodeTemp.setId(node.getId());
                nodeTemp.setFlowId(node.getFlowId());
                nodeTemp.setButtonId(node.getButtonId());
                nodeTemp.setExpanded(false);
                nodeTemp.setLevel(nodeLevel);
                nodeTemp.setNetLevel(node.getLevel());
                nodeTemp.setSelect(node.isSelect());
                if (parentNodeIndex == -1) {
                    mTopNodes.add(nodeTemp);
                } else {
                    mTopNodes.add(parentNodeIndex + count, nodeTemp);
                }

                count++;
                // The same object also goes into the cache, so toggling it in mTopNodes updates
                // the cached row too.
                mAllNodes.add(nodeTemp);
            }

            adapter.notifyDataSetChanged();
            // Takes away the empty placeholder if an earlier empty reply had swapped it in.
            new ReplaceViewHelper(this).removeView();
        } else {
            // The empty layout replaces the list only when nothing has been loaded at all. An
            // empty child reply leaves the list as it is.
            if (mAllNodes.isEmpty() && mTopNodes.isEmpty()) {
                ReplaceViewHelper replaceViewHelper = new ReplaceViewHelper(this);
                replaceViewHelper.toReplaceView(findViewById(R.id.recyclerView), R.layout.layout_empty_view);
                return;
            }
        }
    }

    @Override
    public void onGetFlowRightHandButtonList(List<RightHandButtonBean> datasBeans, String parentId) {

    }

    @Override
    public void onSaveOrDelRightHandButton() {
        // Runs after every save or delete result and posts a refresh event on the UI event bus.
        new UIEvent("event_refresh_right_hand_list").post();
    }
}
