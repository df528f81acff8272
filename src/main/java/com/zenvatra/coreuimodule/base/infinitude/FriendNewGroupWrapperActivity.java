/*
 * Shows a tree of circles as a flat RecyclerView list that the user opens row by row, and sends a
 * tap on a row's arrow to a screen chosen by the calling page. initData asks the presenter for the
 * top level. Each answer arrives in onGetOrgAndCircleByClassify, which builds nodes, inserts them
 * into the visible list mTopNodes, and stores them with each entry's own children in the cache
 * mAllNodes. onItemClick opens a row from that cache when it can; otherwise it requests the row's
 * children and remembers the row in tempId and tempBean so the answer can be placed under it.
 * removeOther then closes one other expanded row at the same or a deeper level, and each change to
 * mTopNodes is followed by notifyDataSetChanged.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.FriendAddNewGroupWrapperAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *@type （1：商圈通讯录，2：聊天页面右键选择商圈）
 */
public class FriendNewGroupWrapperActivity
        extends MyBaseRxActivity<NewGroupPresenter>
                implements INewGroupContract.IView
                ,MultiItemTypeAdapter.OnItemClickListener
                ,FriendAddNewGroupWrapperAdapter.OnArrowRightViewClickListener
                ,View.OnClickListener
{

    /**
     * Rows currently shown, in display order, and handed to the adapter in initView; a row's
     * descendants always follow it directly with a higher level, and both collapse loops rely on
     * that.
     */
    private ArrayList<TopRightContentBean> mTopNodes; //选中的
    /**
     * Every node built from an answer, including children not yet shown; onItemClick looks up a
     * row's children here by parentId before asking the presenter.
     */
    private ArrayList<TopRightContentBean> mAllNodes; // 所有终极的
    private FriendAddNewGroupWrapperAdapter adapter;
    /**
     * tempId of the row whose children were last requested; the response handler searches
     * mTopNodes for it to find the insertion point, parentId and level of the new rows.
     */
    private String tempId ;
    // The row whose children were last requested, until a response arrives.
    private TopRightContentBean tempBean;
    /**
     * Stays true until the first non-empty answer, which goes to the top with parentId "-1" and
     * level 0 instead of under a clicked row.
     */
    private boolean isFirst ; //设置只调一次请求第一个节点
    /**
     * 首页title
     */
    public static final String KEY_TITLE = "key_title";
    /**
     * from page
     */
    public static final String KEY_FROM_PAGE = "key_from_page";
    /**
     * key_right_type
     */
    public static final String KEY_RIGHTTYPE = "key_righttype";

    public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";//商圈通讯录
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";//聊天页面长按，配置right key

    private String fromPage;
    private String rightKeyType;
    /**
     * start page
     * @param currentActivity
     * @param title
     */
    public static void startPage(Activity currentActivity, String title) {
        // Sets no from-page extra, so fromPage stays null and an arrow tap opens the default
        // conversation route.
        Intent mIntent = new Intent(currentActivity, FriendNewGroupWrapperActivity.class);
        mIntent.putExtra(KEY_TITLE, title);
        currentActivity.startActivity(mIntent);
    }
    /**
     * start page
     * @param currentActivity
     * @param title
     * @param fromPage
     */
    public static void startPage(Activity currentActivity, String title, String fromPage) {
        // Passes an empty rightKeyType, which is the value MyRightKeyActivity receives in the "2"
        // branch.
        startPage(currentActivity, title,fromPage,"");
    }
    /**
     * start page
     * @param currentActivity
     * @param title
     * @param fromPage
     * @param rightKeyType
     */
    public static void startPage(Activity currentActivity, String title, String fromPage,String rightKeyType) {
        Intent mIntent = new Intent(currentActivity, FriendNewGroupWrapperActivity.class);
        mIntent.putExtra(KEY_TITLE, title);
        mIntent.putExtra(KEY_FROM_PAGE, fromPage);
        mIntent.putExtra(KEY_RIGHTTYPE,rightKeyType);
        currentActivity.startActivity(mIntent);
    }


    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        TextView mTextView = (TextView) findViewById(R.id.tv_title_right);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(R.string.ensure);
        mTextView.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Left null when the extra is missing; onItemViewClick treats null or empty as the default
        // conversation route.
        if (getIntent().hasExtra(KEY_FROM_PAGE)) {
            fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        }
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //处理数据
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        //初始化RecycleView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        //设置适配器
        adapter = new FriendAddNewGroupWrapperAdapter(this, mTopNodes,fromPage);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        String titleStr = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(titleStr)) {
            setTitleCenter(titleStr);
        }
        //首次请求加载顶层节点
        isFirst = true;
        //获取RightKeyType
        rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);
        //获取所有商圈
        mPresenter.onManageCircle();
    }

    private void initTopData() {
        TopRightContentBean topBean = new TopRightContentBean("管理商圈", true);
        topBean.setCircleType("managegroup");
        topBean.setLevel(0);
        topBean.setTempId(StringUtils.uuid());
        topBean.setParentId("-1");
        LogUtils.i("dev_tag","管理商圈 tempId; "+topBean.getTempId());
        mTopNodes.add(topBean);
        mAllNodes.addAll(mTopNodes);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> circleBeen) {
        // Cleared on every answer, even an empty one, which lifts the guard in onItemClick that
        // stops new requests while another row waits.
        tempBean = null;
        if ((circleBeen != null) && (circleBeen.size() > 0)) {

            int selectionPosition = -1;
            int index = 0;
            String parentId = "-1";
            int level = 0;
            // After the first load, each answer belongs to the clicked row. If that row is no
            // longer in mTopNodes, for example because removeOther closed its branch, the answer
            // is dropped.
            if (!isFirst) {

                for (int j = 0; j < mTopNodes.size(); j++) {
                    if (TextUtils.equals(mTopNodes.get(j).getTempId(), tempId)) {
                        selectionPosition = j; //获取点击第几层的数据
                        break;
                    }
                }
                if (selectionPosition == -1) return;
                parentId = mTopNodes.get(selectionPosition).getTempId();
                level = mTopNodes.get(selectionPosition).getLevel() + 1;
            }


            if (selectionPosition != -1) {
                mTopNodes.get(selectionPosition).setExpanded(true);
            }

            for (FrameworkContentBean bean : circleBeen) {
                // Entries rejected by filterData are skipped without advancing index, so the rows
                // that are inserted stay contiguous.
                if (!bean.filterData()) continue;
                TopRightContentBean node = new TopRightContentBean();

                node.setName(bean.getName());
                node.setParentId(parentId);
                node.setId(bean.getId());
                node.setTempId(bean.getTempId());
                node.setExpanded(false);
                node.setCircleType(bean.getType());
                node.setCircleIcon(bean.getCircleIcon());
                node.setCircleChecked(bean.getCircleChecked());


                node.setLevel(level);
                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                    node.setHasChild(true);
                } else {
                    node.setHasChild(false);
                }
                node.setWorkType(bean.getWorkType());


                // Inserts directly below the clicked row in answer order. With selectionPosition 3
                // and two kept entries, the rows go to 4 and 5; on the first load
                // selectionPosition is -1, so they go to 0, 1 and so on.
                mTopNodes.add(selectionPosition + (++index), node);
                mAllNodes.add(node);

                // Children are only cached, not shown. They are marked hasChild and given this
                // node's tempId as parentId, so opening the node finds them in mAllNodes without a
                // request.
                List<FrameworkContentBean> children = bean.getChildren();
                if ((children != null) && (children.size() > 0)) {
                    for (FrameworkContentBean child : children) {
                        if (!child.filterData()) continue;
                        TopRightContentBean childNode = new TopRightContentBean();
                        childNode.setHasChild(true);
                        childNode.setName(child.getName());
                        childNode.setParentId(node.getTempId());
                        childNode.setId(child.getId());
                        childNode.setCircleType(child.getType());
                        childNode.setCircleIcon(child.getCircleIcon());
                        childNode.setCircleChecked(child.getCircleChecked());
                        childNode.setTempId(child.getTempId());
                        childNode.setExpanded(false);
                        childNode.setLevel(node.getLevel() + 1);
                        childNode.setWorkType(child.getWorkType());

                        mAllNodes.add(childNode);
                    }
                }
            }
            // Set only after a non-empty answer, so an empty first answer leaves the next answer
            // also treated as top level.
            isFirst = false;
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * The save, list and delete callbacks of the contract take no action on this screen.
     */
    @Override
    public void onSaveGroupSuccess(int positionBySelection, String id) {

    }

    @Override
    public void onSaveGroupSuccessBySubmit() {

    }

    @Override
    public void getUserCircleList(List<AllCircleBean> circleBeans) {

    }

    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> data) {

    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> data) {

    }

    @Override
    public void onDelGroupSuccess(int selectionPosition) {

    }


    private void getList(String circleID){
        // The answer arrives later in onGetOrgAndCircleByClassify and is matched to the row
        // through tempId.
        mPresenter.onManageCircleNext(circleID);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        TopRightContentBean node = mTopNodes.get(position);
        // Circle rows below the top level do not open or close.
        if(node.getLevel()!=0&&node.isCircle()) return;
        if(node.isExpanded()){
            //移除下面的
            node.setExpanded(false);
            ArrayList<TopRightContentBean> removeList = new ArrayList<>();
            // Removal stops at the first row whose level is not greater than the clicked row's.
            // For a level-1 row at 2 followed by levels 2, 2, 1, rows 3 and 4 are removed. The
            // removed rows stay in mAllNodes, so opening the row again takes them from the cache.
            for (int i = position+1; i < mTopNodes.size(); i++) {
                if (node.getLevel()<mTopNodes.get(i).getLevel()){
                    removeList.add(mTopNodes.get(i));
                }else {
                    break;
                }
            }
            mTopNodes.removeAll(removeList);
        }else{
            //展开
            node.setExpanded(true);

            boolean has = false;
            int index=1;
            // Cached children are inserted after the row in cache order and shown closed; only
            // direct children come back, and deeper rows return when those are opened.
            for(TopRightContentBean allCircleBean : mAllNodes){
                if(TextUtils.equals(allCircleBean.getParentId(),node.getTempId())){
                    allCircleBean.setExpanded(false);
                    mTopNodes.add(position + (index++), allCircleBean);
                    has = true;
                }
            }
            if(!has && tempBean != null && tempBean != node && tempBean.isExpanded()){
                // The answer names no parent, so while another row still waits for its children
                // (tempBean, expanded and unanswered) this row stays collapsed and asks nothing.
                node.setExpanded(false);
                adapter.notifyDataSetChanged();
                return;
            }
            // No cached children: ask the presenter and remember this row, so the answer is
            // attached under it.
            if(!has){
                //走接口
                String circleID = node.getId();
                tempId = node.getTempId();
                tempBean = node;

                getList(circleID);
            }
            // Runs after the insertion, and every inserted child is closed, so the scan finds
            // another open branch rather than this row's children.
            removeOther(mTopNodes,position);

        }
        adapter.notifyDataSetChanged();

    }
    /**
     * Scans from the top for the first expanded row, other than position, whose level is at least
     * the clicked row's. It closes that row and drops the rows after it with a greater level,
     * stopping at the first row that is not deeper. At most one such row is closed per call.
     */
    private void removeOther(ArrayList<TopRightContentBean> allCircleBeans,int position){ //移除之前同层级展开的节点
        TopRightContentBean node = mTopNodes.get(position);
        int removePosition = -1;
        for(int i=0; i < allCircleBeans.size(); i++){
            TopRightContentBean b = allCircleBeans.get(i);
            if(b.getLevel() >= node.getLevel()&&b.isExpanded()&&i!=position){
                removePosition = i;
                break;
            }
        }
        //下面的移除
        if (removePosition>=0){
            TopRightContentBean aNode = allCircleBeans.get(removePosition);
            if(aNode.getLevel()<node.getLevel()) return;
            mTopNodes.get(removePosition).setExpanded(false);
            ArrayList<TopRightContentBean> removeList = new ArrayList<>();
            for (int j = removePosition+1; j < allCircleBeans.size(); j++) {
                if(aNode.getLevel()<allCircleBeans.get(j).getLevel()){
                    removeList.add(allCircleBeans.get(j));
                }else{
                    break;
                }
            }
            allCircleBeans.removeAll(removeList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the arrow on a row, with the target set by fromPage. Empty opens the conversation
     * with type "5" and the row's id and name. "1" checks roll permission before listing all group
     * members. "2" checks owner or manager before opening right-key setup with rightKeyType.
     */
    @Override
    public void onItemViewClick(int position) {
        /**
         *@type （1：商圈通讯录，2：聊天页面右键选择商圈）
         */
        final TopRightContentBean node = mTopNodes.get(position);
        if (TextUtils.isEmpty(fromPage)) {
            //默认是5
            ARouterUtils.getIMARouter().goConversationActivity("5", mTopNodes.get(position).getId(), mTopNodes.get(position).getName());
        }else if (TextUtils.equals(fromPage,VALUE_CONV_CIRCLE_TONGXUN)){

            showProgress();
            IPermissionService mIPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (mIPermissionService!=null){

                List<String> mGroupLevels = new ArrayList<>();
                mGroupLevels.add("6");
                mGroupLevels.add("5");
                mGroupLevels.add("4");
                mGroupLevels.add("3");

                // Permission is checked for the row's id against group levels "6" to "3"; the
                // callback hides the progress shown above and opens the member list only when
                // permission is granted.
                mIPermissionService.getGroupConfigRollPermission(node.getId(), mGroupLevels, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isPermission) {
                        hideProgress();
                        if (isPermission) {
                            ARouterUtils.getIMARouter().goShowAllGroupMemberActivity(node.getId(), true);
                        }else {
                            showError(getString(R.string.alter_group_permission_error));
                        }
                    }
                });
            }
        }else if (TextUtils.equals(fromPage,VALUE_CONV_RIGHT_KEY_CHOOSE)){

            IIMModuleWorkScrollMessageService mIIMModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
            // Progress is shown only after this check passes, so a missing service leaves no
            // spinner showing.
            if (mIIMModuleWorkScrollMessageService == null) return;
            showProgress();
            mIIMModuleWorkScrollMessageService.isGroupOwnerOrManage(node.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                @Override
                public void onCheckResult(boolean b) {
                    hideProgress();
                    if (b) {
                        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                    } else {
                        showError("您还不是平台管理员，暂无法配置右键。");
                    }
                }
            });
        }
    }


    /**
     * 作用于其他页面
     * @param type
     * @param str
     */
    private void updateLocalConversation(boolean type,String str){
        UIEvent uiEvent = new UIEvent("event_change_message_show_position");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type2",type);
        bundle.putBoolean("type3",type);
        uiEvent.setMessage(str);
        uiEvent.setBundle(bundle);
        uiEvent.post();
    }

    @Override
    public void onClick(View v) {
        // The confirm text only closes the screen; nothing is saved from here.
        if (v.getId() == R.id.tv_title_right) {//点确定
            finish();
        } else if (v.getId() == R.id.iv_title_right) {
            // The right icon opens an empty list dialog built by TopRightListCreator.
            TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
        }
    }
    @Override
    protected void onClickTopMenuFinish() {
        // The base class handles the top-menu action first, then the screen closes.
        super.onClickTopMenuFinish();
        finish();
    }
}
