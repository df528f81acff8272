/*
 * Shows a tree of organizations and circles (商圈) as an expandable list in a RecyclerView, and
 * opens a circle's conversation or settings when one is tapped. Intent extras choose which
 * presenter request loads the root level, and onGetOrgAndCircleByClassify turns each response into
 * TopRightContentBean rows. Two lists share those row objects: mTopNodes holds the rows now on
 * screen in display order and is the adapter's own list, while mAllNodes keeps every row loaded so
 * far so that re-expanding a node can often skip a new request. Child levels are fetched lazily on
 * click, and a set of right-key (右键) helpers turns button lists into dialog rows and routes a
 * chosen key to its next page.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.ManageGroupAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织商圈、管理商圈
 */
public class ManageGroupActivity extends MyBaseRxActivity<NewGroupPresenter> implements
        INewGroupContract.IView, MultiItemTypeAdapter.OnItemClickListener, ManageGroupAdapter.OnArrowRightViewClickListener, View.OnClickListener {

    /**
     * Intent extra keys read in initView and initData; startPage writes all four.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_PAGE = "key_from_page";

    /**
     * Right-key type passed on unchanged to the right-key configuration page when fromPage is
     * VALUE_CONV_RIGHT_KEY_CHOOSE.
     */
    public static final String KEY_RIGHTTYPE = "key_righttype";

    /**
     * Values of the KEY_FROM_PAGE extra that onItemClick compares against; an empty value means a
     * circle click opens its conversation.
     */
    public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";

    /**
     * Short form that passes empty fromPage and right-key type, so circle rows in the opened page
     * go straight to the conversation.
     */
    public static void startPage(Activity activity, String title, String type) {
        startPage(activity, title, type, "", "");
    }

    /**
     * @param title    导航标题名称
     * @param type     type=organizegroup 组织右键  type=managegroup  管理商圈
     * @param formPage 1-商圈通讯显示设置 2-右键配置
     */
    public static void startPage(Activity activity, String title, String type, String formPage, String
            rightkeytype) {
        // Each argument is stored under its own extra; null arguments are stored as null extras.
        Intent intent = new Intent(activity, ManageGroupActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FROM_PAGE, formPage);
        intent.putExtra(KEY_RIGHTTYPE, rightkeytype);
        activity.startActivity(intent);
    }

    /**
     * Either "organizegroup" or "managegroup"; any other value makes getPageData send no request,
     * so the list stays empty.
     */
    private String type;
    /**
     * True until the first response is handled; it switches onGetOrgAndCircleByClassify between
     * building the root level and inserting children under one row.
     */
    private boolean isFirst;
    /**
     * tempId of the row whose children were last requested; the next response is inserted under
     * the visible row with this tempId.
     */
    private String tempId;
    // The row whose children were last requested, until a response arrives.
    private TopRightContentBean tempBean;
    /**
     * App id and name of the first root item of the first response; the app id picks the right-key
     * list loaded into rightKeyList.
     */
    private String firstAppId;
    private String firstName;
    private CommonTopMenuView commonTopMenuView;
    private ManageGroupAdapter adapter;

    private boolean isPlatform;
    /**
     * Empty unless the caller set KEY_FROM_PAGE; the adapter also receives it, and onItemClick
     * uses it to pick what a circle click does.
     */
    private String fromPage;
    private String rightKeyType;

    /**
     * Rows currently displayed, in order; the adapter holds this same list, so every change here
     * must be followed by a notify call.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * Every row ever built, visible or not; expansion looks up children here by parentId before
     * asking the server.
     */
    private ArrayList<TopRightContentBean> mAllNodes;
    /**
     * Right-key buttons for firstAppId, filled asynchronously after the first load; empty until
     * that callback arrives.
     */
    private List<RightHandButtonBean> rightKeyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    /**
     * Wires the views; the lists must exist before the adapter is created because the adapter is
     * given mTopNodes itself.
     */
    @Override
    protected void initView() {
        // Any exception while finding the title or top menu, or while attaching their listeners,
        // is swallowed so the rest of the setup still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){}

        try {
            commonTopMenuView = findViewById(R.id.top_navigation);
            commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        }catch (Exception e){}
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);

        ImageView ivTitleRight = findViewById(R.id.iv_title_right);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.icon_add);
        ivTitleRight.setOnClickListener(this);


        // fromPage is read here instead of in initData because the adapter constructor below needs
        // it.
        if (getIntent().hasExtra(KEY_FROM_PAGE)) {
            fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightKeyList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        adapter = new ManageGroupAdapter(this, mTopNodes, fromPage);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
    }

    /**
     * Runs after initView: sets the optional title, reads the mode and right-key type, starts the
     * root request, and asks the top menu to load its items.
     */
    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        type = getIntent().getStringExtra(KEY_TYPE);
        rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);
        getPageData();
        commonTopMenuView.getMenuList();
    }

    /**
     * Sets isFirst so the next response is treated as a fresh root level, then sends the request
     * that matches the mode.
     */
    private void getPageData() {
        isFirst = true;
        switch (type) {
            case "organizegroup":
                mPresenter.onOrgAndCircleByClassify();
                break;
            case "managegroup":
                mPresenter.onManageCircle();
                break;
            default:
                break;
        }
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    public void getUserCircleList(List<AllCircleBean> userCircleList) {

    }

    /**
     * Builds rows from a response. On the first load the items become level-0 rows with parentId
     * "-1", and their direct children are shown at level 1 with the parent marked expanded. On
     * later loads the items are inserted right below the row matching tempId, one level deeper,
     * and their own children are only cached in mAllNodes.
     */
    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> contentBeans) {
        // Clearing tempBean here ends the pending request, so onItemClick lets other rows expand
        // again.
        tempBean = null;
        if (contentBeans != null && contentBeans.size() > 0) {
            int pos = -1;
            int level = 0;
            String parentId = "-1";
            if (!isFirst) {//非首次加载时，找到被展开的节点，新数据插在它下面
                for (int i = 0; i < mTopNodes.size(); i++) {
                    if (TextUtils.equals(mTopNodes.get(i).getTempId(), tempId)) {
                        pos = i;
                        break;
                    }
                }
                // If the requested row has left the list or was collapsed while the request was
                // pending, the response is dropped without touching either list.
                if (pos == -1 || !mTopNodes.get(pos).isExpanded()) {
                    return;
                }
                TopRightContentBean bean = mTopNodes.get(pos);
                parentId = bean.getTempId();
                level = bean.getLevel() + 1;
            }

            if (pos != -1) {
                mTopNodes.get(pos).setExpanded(true);
            }
            // Offset of the next insertion below the requested row. For example, with the row at
            // position 3 and two items kept, they land at positions 4 and 5.
            int count = 1;
            for (FrameworkContentBean contentBean : contentBeans) {
                TopRightContentBean bean = new TopRightContentBean();
                // In organize mode hasChild comes from the response's children list; in manage
                // mode top-level rows keep the bean's default value.
                if (TextUtils.equals(type, "organizegroup")) {
                    bean.setHasChild(contentBean.getChildren() != null && contentBean.getChildren().size() > 0);
                }
                // Items rejected by filterData are skipped with all their children, and count does
                // not advance, so the kept rows stay contiguous.
                if (!contentBean.filterData()) {
                    continue;
                }
                bean.setName(contentBean.getName());
                bean.setParentId(parentId);
                bean.setId(contentBean.getId());
                bean.setTempId(contentBean.getTempId());
                bean.setExpanded(false);
                bean.setCircleType(contentBean.getType());
                bean.setCircleChecked(contentBean.getCircleChecked());
                bean.setCircleIcon(contentBean.getCircleIcon());
                bean.setLevel(level);
                bean.setWorkType(contentBean.getWorkType());
                // pos is -1 only on the first load, where rows are appended in response order.
                if (pos == -1) {
                    mTopNodes.add(bean);
                } else {
                    mTopNodes.add(pos + count, bean);
                }
                count++;
                mAllNodes.add(bean);

                // Children are stored as collapsed rows whose parentId is the new row's tempId,
                // which is how onItemClick later finds them without a request.
                List<FrameworkContentBean> beans = contentBean.getChildren();
                if (beans != null && beans.size() > 0) {
                    for (FrameworkContentBean child : beans) {
                        if (!child.filterData()) {
                            continue;
                        }
                        TopRightContentBean temp = new TopRightContentBean();
                        temp.setHasChild(child.getChildren() != null && child.getChildren().size() > 0);
                        temp.setName(child.getName());
                        temp.setParentId(bean.getTempId());
                        temp.setId(child.getId());
                        temp.setCircleType(child.getType());
                        temp.setCircleChecked(child.getCircleChecked());
                        temp.setCircleIcon(child.getCircleIcon());
                        temp.setTempId(child.getTempId());
                        temp.setExpanded(false);
                        temp.setLevel(bean.getLevel() + 1);
                        temp.setWorkType(child.getWorkType());
                        // Only the first load shows the children right away; later loads keep them
                        // hidden until their parent row is clicked.
                        if (isFirst) {
                            mTopNodes.add(temp);
                            bean.setExpanded(true);
                        }
                        mAllNodes.add(temp);
                    }
                }
            }

            // The first element of the response is used even if filterData rejected it.
            if (isFirst) {
                FrameworkContentBean bean = contentBeans.get(0);
                firstAppId = bean.getAppId();
                firstName = bean.getName();
                // The right-key service is looked up by route path and may be absent, in which
                // case rightKeyList stays empty.
                IWorkRightKeyDialogService iWorkRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
                if (iWorkRightKeyDialogService != null) {
                    iWorkRightKeyDialogService.getPlatFormRightKey(firstAppId, CoreConstant.RightKeyTypes.duihua, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                        @Override
                        public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                            if (list != null && list.size() > 0) {
                                rightKeyList.addAll(list);
                            }
                        }
                    });
                }
            }
            isFirst = false;
            adapter.notifyDataSetChanged();
        } else {
            // An empty first response replaces the RecyclerView with the empty layout; an empty
            // later response leaves the requested row expanded with nothing under it.
            if (isFirst) {
                ReplaceViewHelper helper = new ReplaceViewHelper(this);
                helper.toReplaceView(findViewById(R.id.recyclerView), R.layout.layout_empty_view);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    /**
     * Circle rows act on the circle itself. Other rows toggle their subtree, using cached children
     * from mAllNodes when it has any and otherwise asking the server, and then collapse one other
     * open branch.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        adapter.setSelectItem(position);
        TopRightContentBean bean = mTopNodes.get(position);
        // Circle clicks never change which rows are visible.
        if (bean.isCircle()) {//商圈
            if (TextUtils.isEmpty(fromPage)) {
                ARouterUtils.getIMARouter().goConversationActivity("5", mTopNodes.get(position)
                        .getId(), mTopNodes.get(position).getName());
            } else {
                // In display-settings mode, an empty circleChecked counts as off, so a click asks
                // to turn it on, and any other value asks to turn it off. The local conversation
                // event is posted right away, without waiting for the presenter's result.
                if (TextUtils.equals(fromPage, VALUE_CONV_CIRCLE_TONGXUN)) {
                    if (TextUtils.isEmpty(bean.getCircleChecked())) {
                        mPresenter.updateCircleMsgChecked(position, bean.getId(), true);
                        updateLocalConversation(true, bean.getId());
                    } else {
                        mPresenter.updateCircleMsgChecked(position, bean.getId(), false);
                        updateLocalConversation(false, bean.getId());
                    }
                } else if (TextUtils.equals(fromPage, VALUE_CONV_RIGHT_KEY_CHOOSE)) {
                    //判断当前用户是否是群主或管理员
                    IIMModuleWorkScrollMessageService service = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
                    // Without the IM service the click does nothing more, and no progress
                    // indicator is shown.
                    if (service == null) {
                        return;
                    }
                    showProgress();
                    service.isGroupOwnerOrManage(bean.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                        @Override
                        public void onCheckResult(boolean isPlatform) {
                            hideProgress();
                            if (isPlatform) {
                                ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                            } else {
                                showError("您还不是平台管理员，暂无法配置右键。");
                            }
                        }
                    });

                }
            }
        } else {//非商圈
            // Rows that cannot expand return here before any state changes. In organize mode that
            // means work-circle rows ("yes") and rows with no children; in manage mode only
            // work-circle rows.
            String workType = bean.getWorkType();
            if (TextUtils.equals(type, "organizegroup")) {//标志时组织右键
                if (TextUtils.equals(workType, "yes")) { //工作圈圈子
                    return;
                } else {
                    if (!bean.isHasChild()) {//不是工作圈组织成员且是最后一级
                        return;
                    }
                }
            } else {
                if (TextUtils.equals(workType, "yes")) { //工作圈圈子
                    return;
                }
            }

            // Collapsing removes the run of rows right after this one that are deeper than it. For
            // example, a level-1 row at position 2 followed by levels 2, 2, 1 loses positions 3
            // and 4, and the scan stops at the level-1 row.
            if (bean.isExpanded()) {
                bean.setExpanded(false);
                ArrayList<TopRightContentBean> ts = new ArrayList<>();
                // The removed rows stay in mAllNodes, so expanding again restores them without a
                // request.
                for (int i = position + 1; i < mTopNodes.size(); i++) {
                    int level = bean.getLevel();
                    if (level >= mTopNodes.get(i).getLevel()) {
                        break;
                    }
                    ts.add(mTopNodes.get(i));
                }
                mTopNodes.removeAll(ts);
            } else {
                // The row is marked expanded before any fetch, so a response for it passes the
                // expanded check in onGetOrgAndCircleByClassify.
                bean.setExpanded(true);
                int count = 1;
                boolean isGet = false;
                // Cached children are inserted in mAllNodes order right after the row and reset to
                // collapsed, so their own descendants stay hidden.
                for (TopRightContentBean child : mAllNodes) {
                    if (TextUtils.equals(child.getParentId(), bean.getTempId())) {
                        child.setExpanded(false);
                        mTopNodes.add(position + count, child);
                        count++;
                        isGet = true;
                    }
                }
                if (!isGet && tempBean != null && tempBean != bean && tempBean.isExpanded()) {
                    // The answer names no parent, so while another row still waits for its
                    // children (tempBean, expanded and unanswered) this row stays collapsed and
                    // asks nothing.
                    bean.setExpanded(false);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // When nothing is cached, the children are requested and the row stays expanded
                // but empty until the response inserts them under the row matching tempId.
                if (!isGet) {
                    String code = bean.getId();
                    tempId = bean.getTempId();
                    getList(bean);
                }
                // After expanding, one other open branch at the same or a deeper level is
                // collapsed.
                removeOther(mTopNodes, position);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends the child request only in organize mode and records the row in tempBean; in manage
     * mode no request is sent.
     */
    private void getList(TopRightContentBean bean) {
        LogUtils.i("ManageGroupActivity", "点击后的数据为:  " + bean.toString());
        // A row named "管理商圈" never triggers a request.
        if (TextUtils.equals(bean.getName(), "管理商圈")) {
            return;
        }
        if (TextUtils.equals(type, "organizegroup")) {
            tempBean = bean;
            mPresenter.onOrgAndCircleByClassifyNext(bean.getId());
        }
    }

    /**
     * 移除其他打开的节点，只支持同级收起
     */
    private void removeOther(ArrayList<TopRightContentBean> beans, int position) {
        // Finds the first expanded row, other than the clicked one, whose level is at least the
        // clicked row's, then collapses it and removes its deeper following rows. Only one branch
        // is closed per call, and open rows at shallower levels, such as the clicked row's
        // ancestors, are kept.
        TopRightContentBean current = mTopNodes.get(position);
        int tempPos = -1;
        // Children just inserted by onItemClick are collapsed, so this scan skips them.
        for (int i = 0; i < beans.size(); i++) {
            TopRightContentBean bean = beans.get(i);
            if (bean.getLevel() >= current.getLevel() && bean.isExpanded() && i != position) {
                tempPos = i;
                break;
            }
        }
        if (tempPos >= 0) {
            TopRightContentBean bean = beans.get(tempPos);
            if (bean.getLevel() < current.getLevel()) {
                return;
            }
            TopRightContentBean t1 = mTopNodes.get(tempPos);
            t1.setExpanded(false);
            ArrayList<TopRightContentBean> ts = new ArrayList<>();
            // Same rule as collapsing in onItemClick: removal stops at the first row whose level
            // is not deeper than the collapsed row.
            for (int j = tempPos + 1; j < beans.size(); j++) {
                int level = bean.getLevel();
                if (level >= beans.get(j).getLevel()) {
                    break;
                }
                ts.add(beans.get(j));
            }
            beans.removeAll(ts);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The arrow on a row opens the member list of that group by its id, name and circle type.
     */
    @Override
    public void onItemViewClick(int position) {
        TopRightContentBean bean = mTopNodes.get(position);
        ARouterUtils.getIMARouter().goGroupMembersListActivity(bean
                .getId(), bean.getName(), bean.getCircleType(), "group");
    }

    /**
     * Updates the visible row, then copies the value onto the first mAllNodes entry with the same
     * tempId, so a row re-inserted from the cache keeps the new state.
     */
    @Override
    public void onSaveGroupSuccess(int position, String circleChecked) {
        mTopNodes.get(position).setCircleChecked(circleChecked);
        adapter.notifyItemChanged(position);

        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    @Override
    public void onSaveGroupSuccessBySubmit() {

    }

    /**
     * Resets circleChecked to "" (what onItemClick reads as off) and mirrors it into mAllNodes the
     * same way onSaveGroupSuccess does.
     */
    @Override
    public void onDelGroupSuccess(int position) {
        mTopNodes.get(position).setCircleChecked("");
        adapter.notifyItemChanged(position);

        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    /**
     * 右键列表
     */
    private void showRightPopupWindow(View view, FragmentManager fm) {
        // Builds the right-key dialog from rightKeyList. If that list is still empty because the
        // first-load callback has not arrived, the dialog has no rows.
        ArrayList<TopRightContentBean> topRightList = new ArrayList<>();
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, topRightList);
        }
        // The left pane's clicks go to parentClick and its right pane's clicks go to childClick,
        // both using the conversation right-key type.
        TopRightListDialogFragment newTopLeftListDialogFragment = TopRightListDialogFragment.newFragment(topRightList, "1");

        String rightKeyTypes = CoreConstant.RightKeyTypes.duihua;
        String flawId = CoreConstant.RightKeyTypes.duihuaRightFLowId;
        newTopLeftListDialogFragment.initNewTopData(rightKeyList, topRightList, rightKeyTypes, flawId, this);
        newTopLeftListDialogFragment.show(fm, "");
        newTopLeftListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                switch (content) {
                    // The configuration entry asks the permission service first; without the
                    // service, or with an empty key list, the click does nothing.
                    case "右键配置":
                        //跳转到新的右键配置
                        IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        if (service != null && rightKeyList != null && rightKeyList.size() > 0) {
                            service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean isRollPermission) {
                                    hideProgress();
                                    if (isRollPermission) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(content, CoreConstant.RightKeyTypes.duihuaRightFLowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                    } else {
                                        showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }
                        break;
                    // Any other entry is a button name, so it is resolved against rightKeyList by
                    // parentClick.
                    default:
                        parentClick(position, rightKeyList, topRightList, content, newTopLeftListDialogFragment,
                                null, CoreConstant.RightKeyTypes.duihua);
                        break;
                }
            }
        });
        newTopLeftListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, TopRightContentBean bean) {
                childClick(position, bean, rightKeyList, CoreConstant.RightKeyTypes.duihua);
            }
        });
    }

    /**
     * Posts a UI event carrying the circle id as its message, with both bundle flags set to the
     * same on/off value.
     */
    private void updateLocalConversation(boolean isShow, String id) {
        UIEvent uiEvent = new UIEvent("event_change_message_show_position");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type2", isShow);
        bundle.putBoolean("type3", isShow);
        uiEvent.setMessage(id);
        uiEvent.setBundle(bundle);
        uiEvent.post();
    }

    /**
     * The title's right icon opens the common right list dialog, and the left icon opens the
     * friend left list dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        } else if (v.getId() == R.id.iv_title_left) {
            TopLeftListCreator.createFriendLeftListDialog(getSupportFragmentManager());
        }
    }

    /**
     * Shared by the title and the top menu: back closes this screen, and home opens the main
     * activity.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(ManageGroupActivity.this);
        }
    };

    /**
     * 填充右键数据
     */
    private void addListData(List<RightHandButtonBean> buttonList, ArrayList<TopRightContentBean> list) {
        // Converts each button into a dialog row; the button's name, URLs, description and id are
        // copied.
        for (RightHandButtonBean mBean : buttonList) {
            TopRightContentBean tempBean = new TopRightContentBean();
            tempBean.setName(mBean.getButtonName());
            tempBean.setFunUrl(mBean.getRedirectUrl());
            tempBean.setVerticalUrl(mBean.getVerticalUrl());
            tempBean.setDescribe(mBean.getDescribes());
            tempBean.setButtonId(mBean.getButtonId());
            // hasChild is set only when subordinate is exactly 1, and parentClick reads it to
            // choose between filling the right pane and leaving the dialog.
            if (mBean.getSubordinate() == 1) {
                tempBean.setHasChild(true);
            }
            list.add(tempBean);
        }
    }

    /**
     * Resolves the clicked right-pane row to a button by buttonId and fetches that button's flow
     * key list. A non-empty list opens the next right-key level; an empty list, a failure or an
     * error falls back to RightKeyClickUtils, and then to OnlyOneItemDealActivity if that does not
     * handle it.
     */
    private void childClick(int position, TopRightContentBean bean, List<RightHandButtonBean> cmeRightHandButtonBeans, String key) {
        int selectPos = position;
        // If no buttonId matches, the row's own position is used as the index into the button
        // list.
        for (int i = 0; i < cmeRightHandButtonBeans.size(); i++) {
            if (TextUtils.equals(cmeRightHandButtonBeans.get(i).getButtonId(), bean.getButtonId())) {
                selectPos = i;
                break;
            }
        }
        RightHandButtonBean clickItemBean = cmeRightHandButtonBeans.get(selectPos);
        // The callback captures clickItemBean, so the button chosen here is the one routed even if
        // the list changes before the response.
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), key)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size()
                                > 0) {
                            CircleNextRightKeyActivity.startPage(ManageGroupActivity.this, clickItemBean.getButtonName(),
                                    clickItemBean.getAppId(),
                                    clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(),
                                    "2", key);
                        } else {
                            if (!RightKeyClickUtils.dealRightKeyClick(ManageGroupActivity.this, clickItemBean.getDescribes(),
                                    clickItemBean.getRedirectUrl(),
                                    clickItemBean.getName(), "",
                                    "", "", null, clickItemBean)) {
                                OnlyOneItemDealActivity.startPage(ManageGroupActivity.this, clickItemBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!RightKeyClickUtils.dealRightKeyClick(ManageGroupActivity.this, clickItemBean.getDescribes(),
                                clickItemBean.getRedirectUrl(),
                                clickItemBean.getName(), "", "",
                                "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(ManageGroupActivity.this, clickItemBean);
                        }
                    }
                });
    }

    /**
     * Works like childClick for the left pane, but uses the row at position in topRightList to
     * find the button, and a parent key with sub-keys shows its children in the dialog instead of
     * leaving it.
     */
    private void parentClick(Integer position, List<RightHandButtonBean> cmeRightHandButtonBeans, List<TopRightContentBean>
            topRightList, String content,
                             TopRightListDialogFragment newTopLeftListDialogFragment, TopLeftListDialogFragment
                                     topLeftListDialogFragment, String key) {
        // Same fallback as childClick: with no matching buttonId, position is used directly as the
        // index.
        int selectPos = position;
        TopRightContentBean clickParentBean = topRightList.get(position);
        for (int i = 0; i < cmeRightHandButtonBeans.size(); i++) {
            if (TextUtils.equals(cmeRightHandButtonBeans.get(i).getButtonId(), clickParentBean.getButtonId())) {
                selectPos = i;
                break;
            }
        }
        RightHandButtonBean clickItemBean = cmeRightHandButtonBeans.get(selectPos);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), key)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        // The clicked label replaces the button's name before any routing, so
                        // handlers downstream see the text shown in the dialog.
                        clickItemBean.setName(content);
                        // For a key with sub-keys, the response data fills the dialog's right
                        // pane; a failed or empty response fills it with no rows.
                        if (clickParentBean.isHasChild()) {
                            List<RightHandButtonBean> newArray = listBaseModule.isSuccess() && listBaseModule.getData() != null
                                    ? listBaseModule.getData() : new ArrayList<>();
                            ArrayList<TopRightContentBean> childList = new ArrayList<>();
                            for (RightHandButtonBean mBean : newArray) {
                                TopRightContentBean tempBean = new TopRightContentBean();
                                tempBean.setName(mBean.getButtonName());
                                tempBean.setFunUrl(mBean.getRedirectUrl());
                                tempBean.setVerticalUrl(mBean.getVerticalUrl());
                                tempBean.setDescribe(mBean.getDescribes());
                                tempBean.setButtonId(mBean.getButtonId());
                                childList.add(tempBean);
                            }
                            // The right-key fragment is preferred when given; otherwise the
                            // left-list fragment is used.
                            if (newTopLeftListDialogFragment != null) {
                                newTopLeftListDialogFragment.setRightData(childList, topRightList);
                            } else {
                                topLeftListDialogFragment.setRightData(childList, topRightList);
                            }

                        } else {
                            // A key without sub-keys goes to the next right-key page when the flow
                            // list is non-empty, and to the generic handlers otherwise.
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null &&
                                    listBaseModule.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(ManageGroupActivity.this, clickItemBean.getButtonName(),
                                        clickItemBean.getAppId(),
                                        clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(),
                                        "2", key);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(ManageGroupActivity.this, clickItemBean.getDescribes(),
                                        clickItemBean.getRedirectUrl(),
                                        clickItemBean.getName(), "",
                                        "", "", null, clickItemBean)) {
                                    OnlyOneItemDealActivity.startPage(ManageGroupActivity.this, clickItemBean);
                                }
                            }
                        }

                    }

                    // On a request error the key is always handled by the generic handlers, even
                    // if it has sub-keys.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        clickItemBean.setName(content);
                        if (!RightKeyClickUtils.dealRightKeyClick(ManageGroupActivity.this, clickItemBean.getDescribes(),
                                clickItemBean.getRedirectUrl(),
                                clickItemBean.getName(), "", "",
                                "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(ManageGroupActivity.this, clickItemBean);
                        }
                    }
                });
    }

    /**
     * The remaining contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onGetCircleCheckList(List<AllCircleBean> list) {

    }

    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> list) {

    }
}
