/*
 * Lets the user pick nodes from a tree that loads level by level, and sends the picks to the
 * server through AbductionCirclePresenter. Launch extras name the app, group, tool and data types;
 * initData reads them and asks the presenter for the first level. A click reported through
 * onNoChildItemClick asks for that node's children, which onGetList splices into the visible list
 * right under it. mTopNodes holds the rows the adapter shows, mAllNodes every node loaded so far,
 * and mAllChooseNodes the picks, seeded once from the server's saved picks. Confirming, by the
 * title button or the menu item, turns the picks into SaveAppFlowBean entries, and on success two
 * UI events are posted and the screen closes.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.AbductionCircleInfinitudeListAdapter;
import dorletec.com.friendmodule.contract.IAbductionCirecleContract;
import dorletec.com.friendmodule.listener.AbductionCircleItemClickListener;
import dorletec.com.friendmodule.presenter.AbductionCirclePresenter;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.bean.work.SaveAppFlowBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/FriendModule/AbductionCircleAddActivity")
public class AbductionCircleAddActivity extends MyBaseRxActivity<AbductionCirclePresenter> implements IAbductionCirecleContract.IView, AbductionCircleItemClickListener.OnNoChildItemClickListener,View.OnClickListener {

    private AbductionCircleInfinitudeListAdapter mAdapter;
    /**
     * Every node loaded so far, including nested children that are not shown as rows; the adapter
     * receives it through setAllNodes.
     */
    private ArrayList<InfinitudeBean> mAllNodes;
    /**
     * The rows the adapter shows, in display order; clicked positions index into this list.
     */
    private ArrayList<InfinitudeBean> mTopNodes;

    /**
     * Stays true until first-level data arrives through onGetFirstList or a non-empty onGetList.
     * While it is true, onGetList appends at top level; afterwards it inserts under the clicked
     * row.
     */
    private boolean isFirst = true;
    /**
     * Makes onGetList adopt the server's saved picks only once.
     */
    private boolean isFirstChoose = true;

    /**
     * Row of the last node asked to expand; onGetList advances it while inserting, so each child
     * lands after the previous one.
     */
    private int childClickPosition = 0;
    /**
     * Blocks a second child request until onGetList clears it.
     */
    private boolean isLoading = false;

    public static final String KEY_DATA_TYPE = "key_data_type";
    public static final String KEY_TOOL_TYPE = "key_tool_type";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_GROUP_KEY = "key_group_key";
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DATASOURCE = "key_datasource";
    public static final String KEY_PARENT_ID = "key_parent_id";


    private List<InfinitudeBean> saveAllChooseNodes;

    private String dataType;
    private String toolType;
    private String groupKey;
    private String flowId;
    private String dataSource;
    private String appId;
    /**
     * Replaced by the server's saved selections on the first onGetList, so it holds a copy of the
     * list the presenter passes there plus any ticks made before it.
     */
    private List<InfinitudeBean> mAllChooseNodes;//回显的链接信息
    private String parentId;

    /**
     * Each argument is stored under its KEY_ extra, and initData reads them back, leaving a field
     * null when its extra is absent.
     */
    public static void startActivity(Activity activity, String toolType, String dataType, String groupKey, String flowId, String title,
                                     String datasource, String appId, String parentId) {
        Intent intent = new Intent(activity, AbductionCircleAddActivity.class);

        intent.putExtra(KEY_TOOL_TYPE, toolType);
        intent.putExtra(KEY_DATA_TYPE, dataType);
        intent.putExtra(KEY_GROUP_KEY, groupKey);
        intent.putExtra(KEY_FLOW_ID, flowId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATASOURCE, datasource);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_PARENT_ID, parentId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ui_pull_more_infinitude_list;
    }

    @Override
    protected void initView() {
        // The title's right-hand text becomes the confirm button, and its click reaches onClick,
        // which saves.
        TextView tv_ok = findViewById(com.common.coreuimodule.R.id.tv_title_right);
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setText(R.string.ensure);
        tv_ok.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu has a single item, and its text is compared to tell that confirm was
                // chosen.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int id, String text) {
                                if (TextUtils.equals(text, "确定")) {
                                    onClickTopMenuFinish();
                                }
                            }
                        });
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAllChooseNodes = new ArrayList<>();
        saveAllChooseNodes = new ArrayList<>();

        mAdapter = new AbductionCircleInfinitudeListAdapter(this, mTopNodes);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbductionCircleItemClickListener(mAdapter, this));
        // A tick keeps three places in step: the row in mTopNodes, the node with the same nodeId
        // in mAllNodes, and the pick list.
        mAdapter.setOnCheckChangeListener(new AbductionCircleInfinitudeListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int childPosition, boolean isChecked) {

                mTopNodes.get(childPosition).setIsSelect(isChecked ? 1 : 0);
                mAdapter.notifyItemChanged(childPosition);

                //更新所有的项
                if (mAllNodes != null) {
                    for (int i = 0; i < mAllNodes.size(); i++) {
                        InfinitudeBean infinitudeBeanInAllnodes = mAllNodes.get(i);
                        if (TextUtils.equals(infinitudeBeanInAllnodes.getNodeId(), mTopNodes.get(childPosition).getNodeId())) {
                            infinitudeBeanInAllnodes.setIsSelect(isChecked ? 1 : 0);
                            break;
                        }
                    }
                }
                if (isChecked) {
                    mAllChooseNodes.add(mTopNodes.get(childPosition));
                } else {
                    //将对应的项删除
                    if (mAllChooseNodes == null) {
                        return;
                    }
                    for (int i = 0; i < mAllChooseNodes.size(); i++) {
                        // saveChooseList stores a node's linkParam as the flowId when one exists,
                        // so matching on either linkParam or flowId finds entries written either
                        // way; only the first match is removed.
                        if (TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(childPosition).getLinkParam()) ||
                                TextUtils.equals(mAllChooseNodes.get(i).getFlowId() , mTopNodes.get(childPosition).getFlowId())) {
                            mAllChooseNodes.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }



    @Override
    public void onNoChildItemClick(int childClickPosition) {
        // Records which row is expanding, since onGetList inserts the children after it.
        InfinitudeBean infinitudeBean = mTopNodes.get(childClickPosition);
        this.childClickPosition = childClickPosition;
        getList(infinitudeBean.getLinkParam() , infinitudeBean.getParentFlowId());
    }

    private void getList(String linkParams , String parentLinkParams) {
        // A click while a request is pending is dropped, not queued.
        if(isLoading) return;
        isLoading = true;
        mPresenter.getInfinitudeList(appId, groupKey, linkParams, toolType, dataType ,parentLinkParams);
    }


    @Override
    protected AbductionCirclePresenter createPresenter() {
        return new AbductionCirclePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TITLE)) {
            String title = intent.getStringExtra(KEY_TITLE);
            if (!TextUtils.isEmpty(title))
                setTitleCenter(title);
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
        // The first level is requested only after every extra has been read.
        getFirst();

    }

    private void getFirst() {
        mPresenter.getFirst();
    }

    private void saveChooseList() {

        // Shadows the appId field: it takes the first non-empty appId among the picks, stays empty
        // if none has one, and is what the save sends.
        String appId = "";

        // If the first onGetList left the pick list null, nothing is sent and the screen stays
        // open.
        if (mAllChooseNodes != null) {
            List<SaveAppFlowBean> saveAppFlowBeanList = new ArrayList<>();
            for (InfinitudeBean infinitudeBean : mAllChooseNodes) {
                if (TextUtils.isEmpty(appId))
                    appId = infinitudeBean.getAppId();
                SaveAppFlowBean saveAppFlowBean = new SaveAppFlowBean();
                String saveAppId = infinitudeBean.getLinkParam();
                String appIdLocal = infinitudeBean.getAppId();
                if (!TextUtils.isEmpty(appIdLocal)) {
                    saveAppFlowBean.setAppId(appIdLocal);
                }
                // flowId prefers the node's linkParam and falls back to its own flowId; e.g.
                // linkParam "a1" and flowId "f9" save "a1".
                if (!TextUtils.isEmpty(saveAppId)) {
                    saveAppFlowBean.setFlowId(saveAppId);
                } else {
                    saveAppFlowBean.setFlowId(infinitudeBean.getFlowId());
                }
                saveAppFlowBean.setShowType(0);
                LogUtils.i("lmz" , "选中的值为:" + infinitudeBean.getIsSelect() + "选中的parenFlowId为:" + infinitudeBean.getParentFlowId() + "groupKey:" + infinitudeBean.getGroupKey());
                // Ticked nodes (isSelect 1) use the parentFlowId that onGetList passed down the
                // tree, while the rest keep their own groupKey.
                saveAppFlowBean.setGroupKey(infinitudeBean.getIsSelect() == 1 ? infinitudeBean.getParentFlowId() : infinitudeBean.getGroupKey());
                saveAppFlowBeanList.add(saveAppFlowBean);
            }
            // The screen's groupKey fills the last two argument slots.
            mPresenter.saveAppFlowList(CoreConstant.defaultGroupId, toolType, dataType, saveAppFlowBeanList, dataSource, appId, groupKey ,groupKey);
        }
    }

    @Override
    public void onSaveFlowSuccess() {
        new UIEvent("event_update_platform_choose").post();
        new UIEvent("event_refresh_main_platform").post();
        finish();
    }



    @Override
    public void onGetFirstList(List<InfinitudeBean> infinitudeBeans) {
        // Marks first-level data as loaded, so later onGetList calls insert children under the
        // clicked row.
        isFirst = false;

        // The same bean objects go into both lists, so a tick on a row is seen through mAllNodes
        // as well.
        mTopNodes.addAll(infinitudeBeans);
        mAllNodes.addAll(infinitudeBeans);
        mAdapter.setAllNodes(mAllNodes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetList(String key, List<InfinitudeBean> list, List<InfinitudeBean> saveAllChooseNodes) {
        // Cleared first, so a new expand request is accepted even when this answer is empty.
        isLoading = false;
        if(isFirstChoose) {
            // Only the first response's saved selections are taken. Ticks made before it are
            // kept alongside them, and later responses' selections are ignored.
            List<InfinitudeBean> earlierChooseNodes = mAllChooseNodes;
            // If the server sent no saved list, the pick list becomes null and earlier ticks are
            // dropped.
            mAllChooseNodes = saveAllChooseNodes == null ? null : new ArrayList<>(saveAllChooseNodes);
            if (mAllChooseNodes != null && earlierChooseNodes != null)
                mAllChooseNodes.addAll(earlierChooseNodes);
        }
        isFirstChoose = false;
        // The clicked row is marked expanded even when no children come back.
        if(!isFirst) {
            mTopNodes.get(childClickPosition).setExpanded(true);
        }
        if (list != null && list.size() > 0) {
            //当前的条目
            InfinitudeBean currentInfinitudeBean = null;
            if(!isFirst) {
                mTopNodes.get(childClickPosition).setHasChild(true);
                currentInfinitudeBean = mTopNodes.get(childClickPosition);
            }

            for (int i = 0; i < list.size(); i++) {
                final InfinitudeBean infinitudeBean = list.get(i);
                if(isFirst) {
                    infinitudeBean.setExpanded(true);
                }

                String linkParams = infinitudeBean.getLinkParam();

                // At top level a node has children only if it carries a flowNodeList; rows loaded
                // under a click are all flagged as having children.
                boolean hasChild = infinitudeBean.getFlowNodeList() != null;
                String first = StringUtils.uuid();
                int level = 0;
                String parentId = "-1";
                // Top-level defaults are level 0, parent "-1" and the node's own linkParam as
                // parentFlowId, which saveChooseList later uses as the groupKey of ticked nodes.
                String parentFlowId = linkParams;
                // Each child takes the clicked row's level plus one, its nodeId as parent and its
                // parentFlowId unchanged; e.g. a clicked row 3 at level 1 with two results puts
                // them at rows 4 and 5 at level 2, leaving childClickPosition at 5.
                if(!isFirst) {
                    level = currentInfinitudeBean.getLevel() + 1;
                    parentId = currentInfinitudeBean.getNodeId();
                    parentFlowId = currentInfinitudeBean.getParentFlowId();
                    hasChild = true;
                    childClickPosition ++;
                }else {
                    childClickPosition = 0;
                }

                if(currentInfinitudeBean != null)
                    infinitudeBean.setAppId(currentInfinitudeBean.getAppId());

                infinitudeBean.setLevel(level);
                infinitudeBean.setHasChild(hasChild);

                //设置父ID
                infinitudeBean.setParentId(parentId);

                //设置父的linkId ,用以生成groupKey
                infinitudeBean.setParentFlowId(parentFlowId);

                //如果是没有childNodeId
                if(TextUtils.isEmpty(infinitudeBean.getNodeId())) {
                    // A fresh uuid becomes the nodeId only when the server gave none, since
                    // nodeIds link children to parents and match rows in mAllNodes.
                    list.get(i).setNodeId(first);
                }

                if(isFirst) {
                    mTopNodes.add(infinitudeBean);
                }else {
                    mTopNodes.add(childClickPosition , infinitudeBean);
                }

                mAllNodes.add(infinitudeBean);

                //如果存在子节点的话，将其整合进allNodes
                List<InfinitudeBean> flowNodeList = infinitudeBean.getFlowNodeList();
                // Nested nodes arrive collapsed and parented to this node. They become rows only
                // at first level; under a click they join mAllNodes only.
                if (flowNodeList != null && flowNodeList.size() > 0) {
                    for (InfinitudeBean childInfinitudeBean : flowNodeList) {
                        childInfinitudeBean.setParentId(infinitudeBean.getNodeId());
                        childInfinitudeBean.setLevel(infinitudeBean.getLevel() + 1);
                        childInfinitudeBean.setParentFlowId(parentFlowId);
                        if(currentInfinitudeBean != null)
                            childInfinitudeBean.setAppId(currentInfinitudeBean.getAppId());
                        childInfinitudeBean.setExpanded(false);
                        childInfinitudeBean.setHasChild(childInfinitudeBean.getFlowNodeList() != null);
                        if(isFirst) {
                            mTopNodes.add(childInfinitudeBean);
                        }
                        mAllNodes.add(childInfinitudeBean);
                    }
                }

                LogUtils.i("lmz" , "linkParams: " + infinitudeBean.getParentFlowId());
            }
            // Only a non-empty answer ends the first-level phase.
            isFirst = false;
        }
        // The adapter is handed the full node list and redrawn on every answer, even an empty one.
        mAdapter.setAllNodes(mAllNodes);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so board group results change nothing on this screen.
     */
    @Override
    public void onGetList(List<PlatFormBoardGroupBean> kanbanGroupBeans) {

    }

    @Override
    public void onClick(View v) {
        saveChooseList();
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        saveChooseList();
    }
}
