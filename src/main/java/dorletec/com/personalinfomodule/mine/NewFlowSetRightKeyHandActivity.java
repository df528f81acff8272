/*
 * Shows right-hand buttons for the main tab that is currently open, as an expandable tree drawn as
 * a flat RecyclerView list where each row's level and its place right after its parent encode the
 * hierarchy. getFirstLevelData takes the app id, flow id and type from CoreConstant by the current
 * main tab position, not from the intent, and requests the root level. Results reach
 * onGetFlowRightHandButtonList, where the static isFirst separates the root load, which first
 * clears both lists, from child loads keyed by button id. Tapping a row expands it from cache or
 * the network, or collapses it, and removeOther collapses another expanded branch. The check view
 * saves or deletes the button through the presenter.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.NewFlowRightHandButtonAdapter;
import dorletec.com.personalinfomodule.mine.adapter.RightHandButtonAdapter;
import dorletec.com.personalinfomodule.mine.contract.INewRightHandButtonContract;
import dorletec.com.personalinfomodule.mine.persenter.NewRightHandButtonPresenter;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.secret.CoreConstant;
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
 * 描述：右手按钮视图---无限极树
 */

// implements MultiItemTypeAdapter.OnItemClickListener 支持点击事件
@Route(path = "/PersonalInfoModule/NewFlowSetRightKeyHandActivity")
public class NewFlowSetRightKeyHandActivity extends MyBaseRxActivity<NewRightHandButtonPresenter> implements INewRightHandButtonContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener,
        RightHandButtonAdapter.OnItemViewClickListener, NewFlowRightHandButtonAdapter.OnItemViewClickListener {
    private RecyclerView recyclerView;
    private EmptyShowView emptyShowView;
    private NewFlowRightHandButtonAdapter adapter;
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_APP_ID = "key_app_id";
    /**
     * Request type; getFirstLevelData overwrites the intent value before any request is sent.
     */
    private String type;
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";

    private String flowId;
    private String appId;

    /**
     * A node's visible descendants sit directly after it with greater levels, which collapsing and
     * removeOther depend on.
     */
    private ArrayList<RightHandButtonBean> mTopNodes;//展示的节点

    /**
     * Shares bean objects with mTopNodes and caches collapsed children so they can be expanded
     * again without a request.
     */
    private ArrayList<RightHandButtonBean> mAllNodes;//所有节点

    /**
     * Static, so one flag is shared by every instance of this activity; initData on any instance
     * marks the next result from any instance as a root load.
     */
    public static boolean isFirst;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_empty;
    }

    @Override
    protected void initView() {

        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            // Exceptions from wiring the left title icon are swallowed so the rest of the view
            // setup still runs.
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }

        recyclerView = findViewById(R.id.recyclerView);
        emptyShowView = findViewById(R.id.empty);
        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.setTitleCenter(getString(R.string.personal_right_hand_button));

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        type = getIntent().getStringExtra(KEY_TYPE);


        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();

        //设置recyclerView带下划线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is given mTopNodes itself, so edits to that list appear after a notify call.
        adapter = new NewFlowRightHandButtonAdapter(this, mTopNodes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        //第一次获取数据进行标记
        isFirst = true;
        // These extras are replaced by getFirstLevelData right after this.
        flowId = getIntent().getStringExtra(KEY_FLOW_ID);
        appId = getIntent().getStringExtra(KEY_APP_ID);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        getFirstLevelData();

    }


    /**
     * 获取一级文件夹
     */
    private void getFirstLevelData() {
        // The flow id and type are picked by the same index,
        // CoreConstant.MAIN_CURRENT_TAB_POSITION, from two parallel lists.
        appId = CoreConstant.RightKeyTypes.rightKeyAppId;
        flowId = CoreConstant.RightKeyTypes.leftTopFlowIds.get(CoreConstant.MAIN_CURRENT_TAB_POSITION);
        type = CoreConstant.RightKeyTypes.leftTopTypes.get(CoreConstant.MAIN_CURRENT_TAB_POSITION);
        // Root request with an empty parent id and "1" as the fourth argument.
        mPresenter.getNextLevelList(appId, flowId, "", "1", type);
    }

    private void getNextRightButtonList(String id) {
        // The result returns with this id to onGetFlowRightHandButtonList, which inserts the
        // children under the matching row.
        mPresenter.getNextNextLevelList(appId, flowId, id, "", type);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_right) {
            finish();
        } else if (view.getId() == R.id.iv_title_right) {
            // The dialog's single "确定" entry closes the screen.
            final TopRightListDialogFragment topRightListDialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String data) {
                    if (TextUtils.equals(data, "确定")) {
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
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returns false, so long presses are not consumed.
        return false;
    }

    /**
     * 选中事件
     */
    @Override
    public void onItemViewClickListener(final int position) {

        RightHandButtonBean selectNode = mTopNodes.get(position);

        // Mirrors the new flag onto the first cached node with the same app id and name; because
        // both lists share objects, this is normally the row itself.
        mTopNodes.get(position).setSelect(!mTopNodes.get(position).isSelect());

        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getAppId(), selectNode.getAppId()) &&
                    TextUtils.equals(mAllNodes.get(i).getName(), selectNode.getName())) {

                mAllNodes.get(i).setSelect(mTopNodes.get(position).isSelect());
                break;
            }
        }

        // The state flips locally before the server call, and onSaveOrDelRightHandButton never
        // reverts it.
        adapter.notifyItemChanged(position);

        // A selected button is saved together with its tree level, and an unselected one is
        // deleted by button id.
        if (selectNode.isSelect()) {
            mPresenter.onSaveFlowRightButton(appId, flowId, selectNode.getButtonId(), selectNode.getLevel());
        } else {//否则取消选中就删除该按钮
            mPresenter.onDelFlowRightButton(appId, flowId, selectNode.getButtonId());
        }
    }

    /**
     * 展开文件夹或者折叠
     *
     * @param view
     * @param viewHolder
     * @param position
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

        //每次点击高亮显示
        adapter.setSelectItem(position);
        RightHandButtonBean selectNode = mTopNodes.get(position);

        // Collapse removes the deeper rows that follow, stopping at the first row that is not
        // deeper. For example, with rows A(0), B(1), C(2), D(0), collapsing A removes B and C.
        if (selectNode.isExpanded()) {
            selectNode.setExpanded(false);
            ArrayList<RightHandButtonBean> nodes = new ArrayList<>();
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if (selectNode.getLevel() < mTopNodes.get(i).getLevel()) {
                    nodes.add(mTopNodes.get(i));
                } else {
                    break;
                }
            }

            mTopNodes.removeAll(nodes);
        } else {
            // Expand inserts cached children whose parent id matches this button id right after
            // the row, each reset to collapsed.
            selectNode.setExpanded(true);
            boolean canInsert = false;
            int index = 1;

            //遍历所有节点
            for (RightHandButtonBean allNode : mAllNodes) {

                //说明它是展开节点的子目录
                if (TextUtils.equals(allNode.getParentId(), selectNode.getButtonId())) {
                    allNode.setExpanded(false);
                    mTopNodes.add(position + index, allNode);
                    index++;
                    canInsert = true;
                }
            }

            //说明需要从网络上获取数据
            if (!canInsert) {
                // No cached child means the children must be fetched; a node whose fetch returned
                // nothing is fetched again on each expand.
                getNextRightButtonList(selectNode.getButtonId());
            }

            //删除其他展开过的节点
            removeOther(mTopNodes, position);
        }

        // Full refresh, because rows may have been inserted or removed in more than one place.
        adapter.notifyDataSetChanged();

    }

    /**
     * 折叠同级或更深级别中其他展开过的节点
     *
     * @param list     操作的列表
     * @param position 当前操作的节点
     */
    private void removeOther(ArrayList<RightHandButtonBean> list, int position) {
        // Finds the first other expanded row not shallower than the clicked one and removes its
        // deeper run. For example, with rows A(0, expanded), A1(1), B(0), expanding B at 2 finds A
        // at 0 and removes A1.
        RightHandButtonBean selectNode = mTopNodes.get(position);
        int findeIndex = -1;
        //查找其他展开的节点
        for (int i = 0; i < list.size(); i++) {
            RightHandButtonBean nodeBean = list.get(i);
            if (nodeBean.getLevel() < selectNode.getLevel()) {
                continue;
            }
            if (nodeBean.isExpanded() && i != position) {
                findeIndex = i;
                break;
            }
        }

        // No other expanded row was found, so the list is left unchanged.
        if (findeIndex < 0) {
            return;
        }

        RightHandButtonBean findeNode = list.get(findeIndex);

        if (findeNode.getLevel() < selectNode.getLevel()) {
            return;
        } else {
            mTopNodes.get(findeIndex).setExpanded(false);
            ArrayList<RightHandButtonBean> nodes = new ArrayList<>();
            int i = findeIndex + 1;
            for (; i < list.size(); i++) {
                if (findeNode.getLevel() < list.get(i).getLevel()) {
                    nodes.add(list.get(i));
                } else {
                    break;
                }
            }
            list.removeAll(nodes);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected NewRightHandButtonPresenter createPresenter() {
        return new NewRightHandButtonPresenter();
    }

    @Override
    public void onGetFlowRightHandButtonList(List<RightHandButtonBean> list, String id) {

        String parentId;
        int position = -1;
        int level;//当前添加节点所属级别

        if (!isFirst) {
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getButtonId(), id)) {
                    position = i;
                    break;
                }
            }
            // The parent row is not visible any more, so the result is dropped and nothing is
            // cached.
            if (position == -1) {
                return;
            }
            //点击当前选中position
            RightHandButtonBean selectNode = mTopNodes.get(position);
            parentId = selectNode.getButtonId();
            level = selectNode.getLevel() + 1;

        } else {//第一次加载根节点
            // Clearing both lists makes a repeated root response replace the tree rather than
            // append to it.
            mAllNodes.clear();
            mTopNodes.clear();

            isFirst = false;
            position = -1;
            // Root nodes get parent id "-1" and level 0 and are appended in order.
            parentId = "-1";
            level = 0;
        }
        if (list != null && list.size() > 0) {
            //显示列表，隐藏空视图
            recyclerView.setVisibility(View.VISIBLE);
            emptyShowView.setVisibility(View.GONE);

            //展开当前节点
            if (position != -1) {
                // Marks the parent expanded in case the response arrives after another change to
                // the row.
                mTopNodes.get(position).setExpanded(true);
            }

            int index = 1;
            for (RightHandButtonBean item : list) {
                // Each copy takes the computed parent id and level and starts collapsed, and the
                // same object goes into both lists so selection changes reach the cache.
                RightHandButtonBean tempBean = new RightHandButtonBean();
                tempBean.setName(item.getName());
                tempBean.setAppId(item.getAppId());
                tempBean.setParentId(parentId);
                tempBean.setFlowId(item.getFlowId());
                tempBean.setButtonId(item.getButtonId());
                tempBean.setExpanded(false);
                tempBean.setLevel(level);
                tempBean.setSubordinate(item.getSubordinate());
                tempBean.setSelect(item.isSelect());
                if (position == -1) {
                    mTopNodes.add(tempBean);
                } else {
                    // Children keep server order; a parent at index 3 with two children puts them
                    // at 4 and 5.
                    mTopNodes.add(position + index, tempBean);
                }
                index++;
                mAllNodes.add(tempBean);
            }
            adapter.notifyDataSetChanged();

            //有数据时移除空布局
            ReplaceViewHelper helper = new ReplaceViewHelper(this);
            helper.removeView();
        } else {
            // The empty layout replaces the list only when nothing is loaded; an empty child
            // result leaves the tree as it is.
            if (mAllNodes.isEmpty() && mTopNodes.isEmpty()) {
                //无数据时显示空布局
                ReplaceViewHelper helper = new ReplaceViewHelper(this);
                helper.toReplaceView(findViewById(R.id.recyclerView), R.layout.layout_empty_view);
            }
        }
    }


    @Override
    public void onGetPlatFormRightHandButtonList(List<NewRightHandButtonBean.DatasBean> list, String id) {
    }


    /**
     * Empty, so nothing is refreshed after a save or delete.
     */
    @Override
    public void onSaveOrDelRightHandButton() {
    }
}
