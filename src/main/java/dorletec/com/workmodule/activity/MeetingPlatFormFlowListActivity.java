/*
 * Shows meetings as a tree flattened into one RecyclerView list. mTopNodes holds the visible rows
 * in display order and backs the adapter, while mAllNodes keeps every row ever built so a
 * collapsed branch can be reopened without a new request. The first reply from the presenter fills
 * the top level. A tap on a collapsed row with children either reinserts cached children or asks
 * the presenter for them, and any later reply is inserted under the row whose id was saved in
 * id_2. Expanding a row also closes one other open branch through removeOther, and a separate
 * per-row action opens a meeting web page.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MeetingListAdapter;
import dorletec.com.workmodule.newman.contract.IMeetingListContract;
import dorletec.com.workmodule.newman.presenter.MeetingListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MeetingBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered under this route path so it can be opened through ARouter.
 */
@Route(path = "/WorkModule/MeetingPlatFormFlowListActivity")
public class MeetingPlatFormFlowListActivity extends MyBaseRxActivity<MeetingListPresenter> implements IMeetingListContract.IView, MultiItemTypeAdapter.OnItemClickListener, MeetingListAdapter.OnTransactionClickListener, View.OnClickListener {

    private MeetingListAdapter adapter;
    /**
     * mTopNodes is the adapter's live list, so every insert or remove is followed by a notify
     * call; mAllNodes only grows, and a row's cached children are found in it by parentId.
     */
    private ArrayList<TopRightContentBean> mTopNodes,mAllNodes;
    /**
     * Id of the row whose children were last requested; onGetMeetingList places every reply after
     * the first under the row with this id.
     */
    private String id_2;
    // The row whose children were last requested, until a reply arrives.
    private TopRightContentBean tempBean;
    /**
     * Stays true until the first non-empty reply, which is read as the top level; an empty first
     * reply leaves it set, so the next reply is still treated as the top level.
     */
    private boolean isFirst;
    private CommonTopMenuView commonTopMenuView;
    /**
     * Handles the top menu and title bar buttons: back goes through onBackPressed, home opens the
     * main activity through the router, and finish closes only this activity.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {

        @Override
        public void onBackClick() {
            MeetingPlatFormFlowListActivity.this.onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(MeetingPlatFormFlowListActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();
            MeetingPlatFormFlowListActivity.this.finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_empty;
    }

    @Override
    protected void initView() {
        // Any exception from finding or casting the title view is swallowed, so the rest of the
        // setup still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
            
        }
        commonTopMenuView = (CommonTopMenuView) findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration(this);
        recyclerView.addItemDecoration(dividerDecoration);
        mTopNodes = new ArrayList<TopRightContentBean>();
        mAllNodes = new ArrayList<>();
        // The adapter is given this list instance itself, so rows are added and removed in place
        // rather than by assigning a new list.
        adapter = new MeetingListAdapter(this, mTopNodes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnTransactionClickListener(this);
    }

    @Override
    protected MeetingListPresenter createPresenter() {
        return new MeetingListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the request so that the first reply is read as the top level.
        isFirst = true;
        setTitleCenter("会议管理平台");
        commonTopMenuView.getMenuList();
        mPresenter.getMeetingList();
    }

    @Override
    public void onTransactionClick(int position) {
        // Builds the save-meeting page address from the row's circleId and id as query parameters
        // and opens it in the in-app web page, titled with the row's name.
        TopRightContentBean bean = mTopNodes.get(position);
        Map<String, String> params = new HashMap<>();
        String circliId=bean.getCircleId();
        String id=bean.getId();
        params.put("circleId", circliId);
        params.put("id", id);
        String urlTemp = CoreLib.getBaseUrl() + "/meeting-tool-web/meeting/to-save?";
        String url = StringUtils.getUrlWithParams(urlTemp, params);
        SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(url), bean.getName());
    }

    @Override
    public void onGetMeetingList(List<MeetingBean> topRightListBeans) {
        // Clearing tempBean here lets other rows request children again, even when the reply is
        // empty and nothing is inserted.
        tempBean = null;
        if (topRightListBeans != null && topRightListBeans.size() > 0) {
            int isExpandPosition = -1;
            String parentId = "-1";
            int level = 0;
            if (!isFirst) {
                // Children are placed by id rather than by position because rows may have moved or
                // been removed since the request; if the requesting row is no longer shown, the
                // reply is dropped.
                for (int i = 0; i < mTopNodes.size(); i++) {
                    if (TextUtils.equals(mTopNodes.get(i).getId(), id_2)) {
                        isExpandPosition = i;
                        break;
                    }
                }
                if (isExpandPosition == -1) {
                    return;
                }
                TopRightContentBean contentBean = mTopNodes.get(isExpandPosition);
                parentId = contentBean.getId();
                level = contentBean.getLevel() + 1;
            } else {
                isFirst = false;
            }
            if (isExpandPosition != -1) {
                mTopNodes.get(isExpandPosition).setExpanded(true);
            }
            // Rows are inserted one after another below the parent. With the parent at index 3 and
            // level 1, a two-item reply goes to indexes 4 and 5 at level 2, keeping the reply
            // order.
            int position = 1;
            for (MeetingBean dataBean : topRightListBeans) {
                TopRightContentBean bean = new TopRightContentBean();
                // A row can be expanded only if the reply item carries a non-empty nested list;
                // the nested items themselves are not added here.
                bean.setHasChild(dataBean.getList() != null && dataBean.getList().size()>0);
                bean.setName(dataBean.getMeetingName());
                bean.setId(dataBean.getId());
                bean.setCircleId(dataBean.getCircleId());
                bean.setExpanded(false);
                bean.setParentId(parentId);
                bean.setLevel(level);
                if (isExpandPosition == -1) {
                    mTopNodes.add(bean);
                } else {
                    mTopNodes.add(isExpandPosition + position, bean);
                }
                position++;
                // Cached so the branch can be reopened later without a request; nothing is ever
                // removed from mAllNodes.
                mAllNodes.add(bean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The selection moves even for rows that have no children.
        adapter.setSelectItem(position);
        TopRightContentBean bean = mTopNodes.get(position);
        //该item没有下一级
        if (!bean.isHasChild()) {
            return;
        }
        if (bean.isExpanded()) {
            bean.setExpanded(false);
            //移除之前展开的条目
            List<TopRightContentBean> list = new ArrayList<>();
            // Removes the rows after it, up to the next row at the same level or above. They stay in
            // mAllNodes for the next expand.
            int index = position + 1;
            while (index < mTopNodes.size() && bean.getLevel() < mTopNodes.get(index).getLevel()) {//把该位置下的所有子项移除
                list.add(mTopNodes.get(index));
                index++;
            }
            mTopNodes.removeAll(list);
            adapter.notifyDataSetChanged();
        } else {
            bean.setExpanded(true);
            //先从已加载的节点中查找子项，没有则请求
            boolean isTrue = false;
            int position1 = 1;
            // Cached children are reinserted directly below the row in mAllNodes order, each one
            // collapsed; their own children come back only when that child is tapped.
            for (TopRightContentBean node : mAllNodes) {
                if (TextUtils.equals(node.getParentId(), bean.getId())) {
                    node.setExpanded(false);
                    mTopNodes.add(position + position1, node);
                    position1++;
                    isTrue = true;
                }
            }
            if (!isTrue && tempBean != null && tempBean != bean && tempBean.isExpanded()) {
                // The reply names no parent, so while another row still waits for its children
                // (tempBean, expanded and unanswered) this row stays collapsed and asks nothing.
                bean.setExpanded(false);
                adapter.notifyDataSetChanged();
                return;
            }
            // Nothing was cached, so the row is remembered and a request is sent; its children
            // arrive later through onGetMeetingList.
            if (!isTrue) {
                id_2 = bean.getId();
                tempBean = bean;
                getList(bean.getId());
            }
            //移除其他位置展开的条目
            removeOther(mTopNodes, position);
        }
        adapter.notifyDataSetChanged();
    }

    private void getList(String id ){
        mPresenter.getMeetingRoomList(id);
    }

    /**
     * Closes the first expanded row, other than the one at position, whose level is the same as or
     * deeper than the tapped row, and removes the rows under it; rows at a higher level, such as
     * the tapped row's ancestors, stay open. Example: if A at level 0 is open over A1 and B at
     * level 0 is tapped, A is closed and A1 is removed. Only one branch is closed per call.
     */
    private void removeOther(ArrayList<TopRightContentBean> list, int position) {
        // An empty list has no row at position to compare against.
        if (mTopNodes.size() <= 0) return;
        TopRightContentBean bean = mTopNodes.get(position);
        int position1 = -1;
        for (int i = 0; i < list.size(); i++) {
            TopRightContentBean b = list.get(i);
            if (b.getLevel() >= bean.getLevel() && b.isExpanded() && i != position) {
                position1 = i;
                break;
            }
        }
        if (position1 >= 0) {
            TopRightContentBean c = list.get(position1);
            if (c.getLevel() < bean.getLevel()) {
                return;
            }
            mTopNodes.get(position1).setExpanded(false);
            List<TopRightContentBean> temp = new ArrayList<>();
            int index = position1 + 1;
            // Same rule as the collapse in onItemClick: every following row that is deeper than c
            // belongs to its branch.
            while (index < list.size() && c.getLevel() < list.get(index).getLevel()) {//把该位置下的所有子项移除
                temp.add(list.get(index));
                index++;
            }
            list.removeAll(temp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            // The left icon opens the circle list dialog; the right icon opens a one-item dialog
            // whose item closes this activity.
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        } else if (id == R.id.iv_title_right) {

            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int itemPosition, String itemName) {
                            if (TextUtils.equals(itemName,"确定")){
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
