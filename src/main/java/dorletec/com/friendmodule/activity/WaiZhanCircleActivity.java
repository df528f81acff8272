/*
 * Shows a checkable list of groups taken from platform board data whose source is "wzsq", with a
 * top menu and title actions. initData asks the top menu for its menu list and calls
 * mPresenter.getFirst. Groups delivered to onGetList(List<PlatFormBoardGroupBean>) become level-0
 * rows in mTopNodes, which the adapter displays. Those rows and their level-1 children also go
 * into mAllNodes, which is handed to the adapter. A check toggle writes the row's isSelect into
 * both lists and adds it to or removes it from mAllChooseNodes. The confirm text and the menu
 * entry both call onClickTopMenuFinish.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/FriendModule/WaiZhanCircleActivity")
public class WaiZhanCircleActivity extends MyBaseRxActivity<AbductionCirclePresenter> implements View.OnClickListener, IAbductionCirecleContract.IView, AbductionCircleItemClickListener.OnNoChildItemClickListener {

    private CommonTopMenuView commonTopMenuView;
    /**
     * Rows the user has checked; appended on check and removed on uncheck by matching flow ids.
     */
    private List<InfinitudeBean> mAllChooseNodes;
    private AbductionCircleInfinitudeListAdapter mAdapter;
    /**
     * The rows the adapter displays, passed to its constructor; check positions index this list.
     */
    private ArrayList<InfinitudeBean> mTopNodes;
    /**
     * Every level-0 and level-1 node, given to the adapter through setAllNodes; check state is
     * mirrored here by node id.
     */
    private ArrayList<InfinitudeBean> mAllNodes;

    /**
     * One listener serves both the top menu view and the title. Home routes to the main activity
     * and back behaves like the back key.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener=new SimpleMenuItemClickListener(){
        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(WaiZhanCircleActivity.this);
        }

        @Override
        public void onBackClick() {
            onBackPressed();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wai_zhan_circle;
    }

    @Override
    protected void initView() {
        try {
            // This id comes from the core UI module's resources; any exception here is swallowed
            // so setup continues.
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // The title and the confirm label are set directly here, not from language constants.
        setTitleCenter("外展商圈");
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(getString(R.string.ensure));
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        tv_title_right.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        mAllChooseNodes = new ArrayList<>();
        mAdapter = new AbductionCircleInfinitudeListAdapter(this, mTopNodes);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbductionCircleItemClickListener(mAdapter, this));
        mAdapter.setOnCheckChangeListener(new AbductionCircleInfinitudeListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isCheck) {
                // Stores selection as 1 or 0 and redraws only that row.
                mTopNodes.get(position).setIsSelect(isCheck ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                // Level-0 node ids are fresh UUIDs, so at most one node in mAllNodes matches and
                // the loop stops at it.
                if (mAllNodes != null) {
                    for (int j = 0; j < mAllNodes.size(); j++) {
                        if (TextUtils.equals(mAllNodes.get(j).getNodeId(), mTopNodes.get(position).getNodeId())) {
                            mAllNodes.get(j).setIsSelect(isCheck ? 1 : 0);
                            break;
                        }
                    }
                }

                if (isCheck) {
                    // Adds the displayed row itself, so mAllChooseNodes and mTopNodes share the
                    // node.
                    mAllChooseNodes.add(mTopNodes.get(position));
                } else {
                    if (mAllChooseNodes != null) {
                        // Removes the first chosen node whose flowId equals the row's linkParam or
                        // flowId. For rows built in onGetList both hold the item's flowId, so a
                        // row with flow id F removes the chosen entry with flow id F.
                        for (int i = 0; i < mAllChooseNodes.size(); i++) {
                            if (TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(position).getLinkParam()) || TextUtils.equals(mAllChooseNodes.get(i).getFlowId(), mTopNodes.get(position).getFlowId())) {
                                mAllChooseNodes.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        });

        commonTopMenuView=(CommonTopMenuView) findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        // The same listener is attached to the title, so its home and back actions match the top
        // menu.
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is asked for data after the menu list request.
        commonTopMenuView.getMenuList();
        mPresenter.getFirst();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            // The left title icon opens the circle-friend list dialog.
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        } else if (id == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (id == R.id.iv_title_right) {
            ArrayList<TopRightContentBean> list = new ArrayList<>();
            list.add(new TopRightContentBean("确定"));
            // The entry is matched by its label text, which must equal the label added above.
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String content) {
                    if (content.equals("确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected AbductionCirclePresenter createPresenter() {
        return new AbductionCirclePresenter();
    }


    @Override
    public void onNoChildItemClick(int pos) {

    }

    @Override
    public void onGetFirstList(List<InfinitudeBean> list) {

    }

    @Override
    public void onGetList(String parentId, List<InfinitudeBean> list, List<InfinitudeBean> allNodeList) {

    }

    @Override
    public void onSaveFlowSuccess() {

    }

    @Override
    public void onGetList(List<PlatFormBoardGroupBean> list) {
        // Only groups whose platform source is "wzsq" are used. The lists are appended to and
        // never cleared, so each delivery adds more rows. A failed request delivers null and adds none.
        if (list == null) {
            return;
        }
        for (PlatFormBoardGroupBean groupBean : list) {
            if (TextUtils.equals("wzsq", groupBean.getPlatformSource())) {
                // Groups without items are skipped, and the adapter is refreshed only after a
                // group that has some.
                if (groupBean.getItems() != null && groupBean.getItems().size() > 0) {
                    for (PlatFormBoardGroupBean item : groupBean.getItems()) {
                        // Each direct item becomes a level-0 row. Its flowId serves as parent flow
                        // id and link param, which is what the check handler matches against. Its
                        // node id is its own, so the adapter shows the row's check box.
                        InfinitudeBean infinitudeBean = new InfinitudeBean(item.getGroupName(), 0, item.getFlowId(), item.getParentId(), true, false);
                        infinitudeBean.setParentFlowId(item.getFlowId());
                        infinitudeBean.setLinkParam(item.getFlowId());
                        infinitudeBean.setNodeId(StringUtils.uuid());
                        infinitudeBean.setAppId(item.getAppId());
                        mTopNodes.add(infinitudeBean);
                        mAllNodes.add(infinitudeBean);
                        if (item.getItems() != null) {
                            for (PlatFormBoardGroupBean bean : item.getItems()) {
                                // Level-1 nodes are marked as having no children of their own.
                                bean.setHasChild(false);
                                InfinitudeBean bean1 = new InfinitudeBean(bean.getGroupName(), 1, bean.getFlowId(), bean.getParentId(), true, false);
                                bean1.setParentFlowId(bean.getFlowId());
                                // Unlike level-0 rows, a child keeps its flowId as node id, so it
                                // has no UUID.
                                bean1.setNodeId(bean.getFlowId());
                                bean1.setAppId(bean.getAppId());
                                // Links the child to its level-0 row through that row's UUID,
                                // replacing the parent id passed to the constructor.
                                bean1.setParentId(infinitudeBean.getNodeId());
                                // Children go only into mAllNodes; mTopNodes receives just the
                                // level-0 rows.
                                mAllNodes.add(bean1);
                            }
                        }
                    }
                    // The whole accumulated list is passed again after each qualifying group.
                    mAdapter.setAllNodes(mAllNodes);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
