/*
 * Shows a tree of right-key buttons as one flat list and loads each child level from the presenter
 * only when a row is first expanded. The extras packed by startPage are read in initView, and
 * initData asks for the top level using the call chosen by platformOrFlowType. Each answer reaches
 * onGetRightKeyList, which inserts the batch as root rows on the first load and otherwise directly
 * under the row named by currentButtonId. mTopNodes is the list handed to the adapter, and
 * mAllNodes keeps every node loaded so far, so a row opened a second time is refilled without a
 * new request. Checking a row sends a save or delete request, and mPendingChecks holds that row
 * until onDelOrSaveSuccess applies the result.
 */
package com.zenvatra.coreuimodule.base.right;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.right.adapter.CircleRightKeyNextAdapter;
import com.zenvatra.coreuimodule.base.right.contract.IConfigRightKeyForCircleContract;
import com.zenvatra.coreuimodule.base.right.presenter.ConfigRightKeyForCirclePresenter;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 右键下级列表，支持逐级展开
 */
@Route(path = "/CoreUiModule/CircleNextRightKeyActivity")
public class CircleNextRightKeyActivity extends MyBaseRxActivity<ConfigRightKeyForCirclePresenter> implements IConfigRightKeyForCircleContract.IView,
        MultiItemTypeAdapter.OnItemClickListener,
        CircleRightKeyNextAdapter.OnCheckedClickListener,
        View.OnClickListener {

    /**
     * Values of platformOrFlowType that pick the presenter call for each level. With any other
     * value initData requests nothing, while getList falls back to the platform request.
     */
    public static final String TYPE_PLATFORM = "1";
    public static final String TYPE_FLOW = "2";
    public static final String TYPE_MINE = "3";

    /**
     * Intent extra keys written by startPage and read back once in initView.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_BUTTON_ID = "key_button_id";
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_GROUP_NAME = "key_group_name";
    private static final String KEY_GROUP_TYPE = "key_group_type";
    private static final String KEY_FLOW_ID = "key_flow_id";
    private static final String KEY_PLATFORM_OR_FLOW = "key_platform_or_flow";
    private static final String KEY_SESSIONTYPE = "key_sessiontype";
    private static final String KEY_TYPES = "key_types";

    /**
     * Copied from the launch extras in initView. A missing extra stays null, except flowId, which
     * becomes "".
     */
    private String appId;
    private String buttonId;
    private String groupId;
    private String groupName;
    private String groupType;
    private String flowId;
    private String platformOrFlowType;
    private String sessionType;
    private String types;

    /**
     * 当前显示的节点（含已展开的各级子节点）
     */
    private ArrayList<RightHandButtonBean> mTopNodes;
    /**
     * Every node received so far, in the order it arrived, and never cleared. expandedClick
     * searches it by parentId to rebuild a row's children when that row is opened again.
     */
    private ArrayList<RightHandButtonBean> mAllNodes;

    private CircleRightKeyNextAdapter mAdapter;
    /**
     * True until the first response has been handled. Only that response clears mTopNodes and is
     * inserted as root rows.
     */
    private boolean isFirst = true;
    private CommonTopMenuView commonTopMenuView;
    /**
     * 当前点击的展开和收起的父节点的id
     */
    private String currentButtonId;
    /**
     * Row whose child request is still outstanding. Every response resets it to null, and
     * expandedClick checks it so that only one such request is pending at a time.
     */
    private RightHandButtonBean currentBean;
    /**
     * Row whose check was toggled, keyed by the position sent with the save request.
     */
    private final Map<Integer, RightHandButtonBean> mPendingChecks = new HashMap<>();


    /**
     * Same as the full overload with an empty groupType.
     */
    public static void startPage(Activity mAcitivty, String title, String appId, String buttonId, String groupId, String groupName, String sessionType, String flowId, String platformOrFlowType, String types) {
        startPage(mAcitivty, title, appId, buttonId, groupId, groupName, "", sessionType, flowId, platformOrFlowType, types);
    }

    /**
     * Puts each argument in its own extra. A null argument is stored as null and read back as null
     * in initView.
     */
    public static void startPage(Activity mAcitivty, String title, String appId, String buttonId, String groupId, String groupName, String groupType, String sessionType, String flowId, String platformOrFlowType, String types) {
        Intent intent = new Intent(CoreLib.getContext(), CircleNextRightKeyActivity.class);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_BUTTON_ID, buttonId);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_GROUP_TYPE, groupType);
        intent.putExtra(KEY_SESSIONTYPE, sessionType);
        intent.putExtra(KEY_FLOW_ID, flowId);
        intent.putExtra(KEY_PLATFORM_OR_FLOW, platformOrFlowType);
        intent.putExtra(KEY_TYPES, types);
        mAcitivty.startActivity(intent);
    }

    /**
     * Sets only the flow, button and type extras. appId, groupId, groupName, groupType,
     * sessionType and types therefore read back null, and the title falls back to the default
     * text.
     */
    public static void startPage(Activity mAcitivty, String flowId, String buttonId, String platformOrFlowType) {
        Intent intent = new Intent(CoreLib.getContext(), CircleNextRightKeyActivity.class);
        intent.putExtra(KEY_BUTTON_ID, buttonId);
        intent.putExtra(KEY_FLOW_ID, flowId);
        intent.putExtra(KEY_PLATFORM_OR_FLOW, platformOrFlowType);
        mAcitivty.startActivity(intent);
    }

    @Override
    protected ConfigRightKeyForCirclePresenter createPresenter() {
        return new ConfigRightKeyForCirclePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from wiring the title's left icon is ignored, so the page still opens.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        appId = getIntent().getStringExtra(KEY_APP_ID);
        buttonId = getIntent().getStringExtra(KEY_BUTTON_ID);
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        groupName = getIntent().getStringExtra(KEY_GROUP_NAME);
        groupType = getIntent().getStringExtra(KEY_GROUP_TYPE);
        sessionType = getIntent().getStringExtra(KEY_SESSIONTYPE);
        flowId = getIntent().getStringExtra(KEY_FLOW_ID);
        platformOrFlowType = getIntent().getStringExtra(KEY_PLATFORM_OR_FLOW);
        types = getIntent().getStringExtra(KEY_TYPES);

        // With the empty string, flow requests send "" rather than null, and in TYPE_MINE an empty
        // flowId selects the one-argument request.
        if (TextUtils.isEmpty(flowId)) {
            flowId = "";
        }

        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.showBack(true);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            commonTitle.setTitleCenter(title);
        } else {
            commonTitle.setTitleCenter("右键配置");
        }

        commonTopMenuView = findViewById(R.id.top_navigation);
        // The top menu and the title share one listener, so their home and back actions behave the
        // same.
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        // The adapter gets mTopNodes itself. Every later change edits that list in place and then
        // calls notifyDataSetChanged.
        mAdapter = new CircleRightKeyNextAdapter(this, mTopNodes);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckedClickListener(this);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        commonTopMenuView.getMenuList();
        // Loads the top level. The platform and mine-with-flow calls pass a fixed "2" that getList
        // sends as well.
        if (TextUtils.equals(platformOrFlowType, TYPE_FLOW)) {
            mPresenter.getFlowNext(appId, buttonId, flowId, types);
        } else if (TextUtils.equals(platformOrFlowType, TYPE_PLATFORM)) {
            mPresenter.getPlatformNext(appId, buttonId, "2", types, "");
        } else if(TextUtils.equals(platformOrFlowType, TYPE_MINE)){
            if(TextUtils.isEmpty(flowId)) {
                mPresenter.getNextRightButtonList(buttonId);
            }else {
                mPresenter.getNextRightButtonList(buttonId, "2", types, flowId);
            }
        }
    }

    /**
     * Numbers each row of a batch from its parent. If a parent with currentOrderName "2" at level
     * 0 receives two children, they get level 1, the parent's buttonId as parentId, and the names
     * "2.1" and "2.2".
     */
    @Override
    public void onGetRightKeyList(List<RightHandButtonBean> list) {
        int index = -1;
        currentBean = null;
        // After the first load, the parent is found by currentButtonId among the rows now shown.
        // If collapsing an ancestor has removed that row, index stays -1 and the response is
        // ignored, so the batch is not cached in mAllNodes either.
        if (!isFirst) {
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getButtonId(), currentButtonId)) {
                    index = i;
                    break;
                }
            }
        } else {
            // The first response replaces whatever rows are shown.
            mTopNodes.clear();
        }
        if (!isFirst && index < 0) {
            return;
        }
        RightHandButtonBean tempParentBean = null;
        // Root rows get parentId "-1" and level 0, which is what the first batch receives.
        String parentId = "-1";
        int level = 0;
        if (index >= 0) {
            tempParentBean = mTopNodes.get(index);
            parentId = tempParentBean.getButtonId();
            level = tempParentBean.getLevel() + 1;
        }
        // A null or empty batch adds nothing, but isFirst is still cleared and the list refreshed,
        // so the parent stays marked expanded with no rows under it.
        if (list != null && list.size() > 0) {
            int currentOrderNum = 0;
            for (int j = 0; j < list.size(); j++) {
                currentOrderNum++;
                list.get(j).setLevel(level);
                list.get(j).setParentId(parentId);
                if (tempParentBean != null) {
                    list.get(j).setCurrentOrderName(tempParentBean.getCurrentOrderName() + "." + String.valueOf(currentOrderNum));
                } else {
                    list.get(j).setCurrentOrderName(String.valueOf(currentOrderNum));
                }
                LogUtils.i("rightkey", "名字时：" + list.get(j).getName());
            }
            // While index is -1 the batch goes in at position 0 as root rows. This covers the
            // first load; a later response whose parent row is no longer listed is dropped above.
            // Otherwise it goes directly below its parent.
            mTopNodes.addAll(index + 1, list);
            for (RightHandButtonBean node : mTopNodes) {
                LogUtils.i("rightkey", "最终名字：" + node.getName());
            }

            // Cached here so that a later expandedClick can reinsert these rows without a request.
            mAllNodes.addAll(list);
        }

        isFirst = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped row is marked selected before it is expanded or handled as a click.
        mAdapter.setSelectItem(position);
        RightHandButtonBean rooBean = mTopNodes.get(position);
        // Only a subordinate value of exactly 1 makes a row expand; every other value goes to
        // clickDealWith.
        if (rooBean.getSubordinate() != 1) { //无下级 直接处理点击
            clickDealWith(rooBean);
            return;
        }

        expandedClick(rooBean, position);
    }

    /**
     * Opens or closes one row. Closing removes the run of deeper-level rows that follows it, which
     * are all its visible descendants. For example, with level 0 at position 2, levels 1 and 2 at
     * positions 3 and 4, and level 0 at position 5, rows 3 and 4 are removed. The descendants' own
     * expanded flags are left as they were.
     */
    private void expandedClick(RightHandButtonBean bean, int position) {
        if (bean.isExpanded()) {
            bean.setExpanded(false);
            List<RightHandButtonBean> temp = new ArrayList<>();
            //全部底层的子节点（等同于当前节点的递归）
            for (int j = position + 1; j < mTopNodes.size(); j++) {
                if (bean.getLevel() < mTopNodes.get(j).getLevel()) {
                    temp.add(mTopNodes.get(j));
                } else {
                    break;
                }
            }
            mTopNodes.removeAll(temp);
        } else {
            bean.setExpanded(true);
            boolean hasChild = false;
            int startPosition = position + 1;
            // Puts only the direct children back, right under the row and in cache order. Each is
            // marked collapsed so that grandchildren stay hidden until they are opened.
            for (RightHandButtonBean nodeBean : mAllNodes) {
                if (TextUtils.equals(nodeBean.getParentId(), bean.getButtonId())) {
                    nodeBean.setExpanded(false);
                    mTopNodes.add(startPosition++, nodeBean);
                    hasChild = true;
                }
            }

            // With nothing cached the row stays marked expanded while the request runs. If the
            // server returns no children it remains expanded with nothing under it. The answer
            // names no parent, so while another row still waits for its children (currentBean,
            // expanded and unanswered) this row stays collapsed and asks nothing.
            if (!hasChild && currentBean != null && currentBean != bean && currentBean.isExpanded()) {
                bean.setExpanded(false);
            } else if (!hasChild) { //无自己一级 直接调用下级接口
                // The id is kept for onGetRightKeyList to find the parent row, and the bean is
                // kept for the pending-request check above.
                currentButtonId = mTopNodes.get(position).getButtonId();
                currentBean = mTopNodes.get(position);
                getList();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the children of currentButtonId. Unlike initData, any type other than flow or mine
     * goes to the platform request.
     */
    private void getList() {
        if (TextUtils.equals(platformOrFlowType, TYPE_FLOW)) {
            mPresenter.getFlowNext(appId, currentButtonId, flowId, types);
        } else if (TextUtils.equals(platformOrFlowType, TYPE_MINE)) {
            if(TextUtils.isEmpty(flowId)){
                mPresenter.getNextRightButtonList(currentButtonId);
            }else {
                mPresenter.getNextRightButtonList(currentButtonId, "2", types, flowId);
            }
        } else {
            mPresenter.getPlatformNext(appId, currentButtonId, "2", types, "");
        }
    }

    /**
     * Returns false so a long press is not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * 已经展开的去除
     */
    private void removeOther(ArrayList<RightHandButtonBean> mStrings, int position) {
        int currentPosition = -1;
        RightHandButtonBean currentBean = mTopNodes.get(position);
        for (int i = 0; i < mStrings.size(); i++) {
            RightHandButtonBean bean = mStrings.get(i);
            //一样，或者低
            if (bean.getLevel() >= currentBean.getLevel() && bean.isExpanded() && i != position) {
                currentPosition = i;
                break;
            }
        }
        //收起其他已展开的节点
        if (currentPosition >= 0) {
            RightHandButtonBean bean = mStrings.get(currentPosition);
            if (bean.getLevel() < currentBean.getLevel()) {
                return;
            }

            mTopNodes.get(currentPosition).setExpanded(false);
            List<RightHandButtonBean> temp = new ArrayList<>();
            //全部底层的子节点（等同于当前节点的递归）
            for (int j = currentPosition + 1; j < mStrings.size(); j++) {
                if (bean.getLevel() < mStrings.get(j).getLevel()) {
                    temp.add(mStrings.get(j));
                } else {
                    break;
                }
            }
            mStrings.removeAll(temp);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The request asks for the opposite of the row's current isSelect. The row is remembered under
     * its position because rows can move before the answer arrives. A second toggle at the same
     * position before the answer replaces the stored row.
     */
    @Override
    public void onCheckedClick(int position) {
        RightHandButtonBean rightHandButtonBean = mTopNodes.get(position);
        mPendingChecks.put(position, rightHandButtonBean);
        mPresenter.saveOrDelRightKey(position, appId, rightHandButtonBean.getButtonId(), !rightHandButtonBean.isSelect());
    }

    /**
     * The position is ignored; every row opens the same screen.
     */
    @Override
    public void onDoClick(int position) {
        ARouterUtils.getWorkARouter().goMoveDesktopTransactionActivity();
    }

    /**
     * Splits on subordinate the same way as onItemClick, but does not change the selected item.
     */
    @Override
    public void onRightIconClick(int position) {
        RightHandButtonBean rooBean = mTopNodes.get(position);
        if (rooBean.getSubordinate() == 1) {
            expandedClick(rooBean, position);
            return;
        }
        clickDealWith(rooBean);
    }

    /**
     * Tries dealRightKeyClick twice, and a true result ends the method each time. The first try
     * passes no exit-account listener. For TYPE_MINE, rows with children stop after that first
     * try. The second try passes a listener whose callback does nothing. If neither try returns
     * true, the row opens in OnlyOneItemDealActivity.
     */
    private void clickDealWith(RightHandButtonBean rooBean) {
        // The static flag is cleared once, before both dealRightKeyClick calls.
        RightKeyClickUtils.intentUrlFlag = false;
        if (RightKeyClickUtils.dealRightKeyClick(CircleNextRightKeyActivity.this, rooBean.getDescribes(),
                rooBean.getRedirectUrl(), rooBean.getName(), groupId, groupName, groupType, sessionType,
                null, rooBean, null,"", "")) {
            return;
        }

        //我的类型下有下级的节点不再继续处理
        if (TextUtils.equals(platformOrFlowType, TYPE_MINE) && rooBean.getSubordinate() == 1) {
            return;
        }

        final RightHandButtonBean target = rooBean;
        if (RightKeyClickUtils.dealRightKeyClick(CircleNextRightKeyActivity.this, target.getDescribes(),
                target.getRedirectUrl(), target.getName(), groupId, groupName, groupType, sessionType, new RightKeyClickUtils.OnConfirmExitAccountListener() {
                    @Override
                    public void onConfirmExitAccount() {
                    }
                }, rooBean, null,"", "")) {
            return;
        }

        OnlyOneItemDealActivity.startPage(this, target);

    }

    /**
     * Uses the row stored for this position when there is one, or else whatever row is now shown
     * there. The result is then copied to every cached node with the same buttonId, so children
     * reinserted from mAllNodes show the same state.
     */
    @Override
    public void onDelOrSaveSuccess(int position, boolean isDelOrSave) {
        //收藏和取消收藏
        RightHandButtonBean bean = mPendingChecks.remove(position);
        if (bean == null) {
            bean = mTopNodes.get(position);
        }
        bean.setSelect(isDelOrSave);
        mAdapter.notifyDataSetChanged();

        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getButtonId(), bean.getButtonId())) {
                mAllNodes.get(i).setSelect(isDelOrSave);
            }
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The condition holds only when the id is iv_title_right, which opens the shared top-right
        // list dialog.
        if (id != R.id.iv_title_left && id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    /**
     * Home opens the main activity through the router after the base handling, and back acts like
     * the system back press.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(CircleNextRightKeyActivity.this);
        }

        @Override
        public void onBackClick() {
            CircleNextRightKeyActivity.this.onBackPressed();
        }
    };

}
