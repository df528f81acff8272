/*
 * Shows a pick list that opens as a tree, with organisations and circles first and circle members
 * below them, and lets the user open the right-key settings for a row. The start methods pass
 * title, type, source page and right-key type as extras. The presenter loads the top level first;
 * after that, expanding a row either reuses child nodes cached in mAllNodes or requests them, and
 * each reply is inserted below the row whose tempId matches the tempId field. mTopNodes holds the
 * visible rows and is the adapter's own list, so every change to it must be followed by a notify
 * call. The arrow on a row runs a permission check before it opens a settings page.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.adapter.IMRightKeyNewGroupAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.right.ConfigRightKeyForCircleActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 快捷键选择机构圈，朋友
 */
public class IMRightKeyNewGroupActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView,
        MultiItemTypeAdapter.OnItemClickListener, IMRightKeyNewGroupAdapter.OnArrowRightViewClickListener {

    /**
     * Extra keys that the start methods write and that initView and initData read back.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_PAGE = "key_from_page";
    public static final String KEY_RIGHTTYPE = "key_righttype";

    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";

    /**
     * Chooses the presenter request: "organizegroup" or "managegroup". It also changes which rows
     * a click may expand.
     */
    private String type;
    /**
     * Passed unchanged to the personal right-key page when a permission check succeeds.
     */
    private String rightKeyType;
    /**
     * Read in initView before the adapter is built, because the adapter receives it.
     */
    private String fromPage;

    /**
     * True until the first non-empty result arrives. That result is then appended as the root list
     * at level 0 with parentId "-1", not inserted under a row.
     */
    private boolean isFirst;
    /**
     * tempId of the row that was last expanded without cached children.
     * onGetOrgAndCircleByClassify and onGetGroupMember insert their replies below the visible row
     * that has this tempId.
     */
    private String tempId;//全局的tempId

    //展开收起相关的list集合
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * mTopNodes above holds the visible rows in display order, and each subtree follows its parent
     * as rows with a larger level. mAllNodes holds every node built so far, including children not
     * yet shown, so that expanding a row can find its children by parentId without a new request.
     */
    private ArrayList<TopRightContentBean> mAllNodes;

    /**
     * Wraps mTopNodes directly, so adding or removing in that list changes what the adapter shows
     * once it is notified.
     */
    private IMRightKeyNewGroupAdapter adapter;


    /**
     * Passes empty strings for fromPage and rightKeyType.
     */
    public static void startPage(Activity activity, String title, String showType) {
        startPage(activity, title, showType, "",
                "");
    }


    public static void startPage(Activity activity, String title, String showType, String fromPage, String rightKeyType) {
        Intent intent = new Intent(activity, IMRightKeyNewGroupActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, showType);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        intent.putExtra(KEY_RIGHTTYPE,rightKeyType);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Read here rather than in initData because the adapter built below needs it.
        if (getIntent().hasExtra(KEY_FROM_PAGE)) {
            fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        }

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
            }
        });


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Both lists must exist before the adapter is built, since the adapter keeps the mTopNodes
        // reference and is never given a new list.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        adapter = new IMRightKeyNewGroupAdapter(this, mTopNodes, fromPage);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnArrowRightViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        // type must be set before getPageData runs, because getPageData branches on it.
        type = getIntent().getStringExtra(KEY_TYPE);
        rightKeyType = getIntent().getStringExtra(KEY_RIGHTTYPE);

        getPageData();
    }

    private void getPageData() {
        // Reset so that the coming result is treated as the root list. A type other than the two
        // cases sends no request and leaves the list empty.
        isFirst = true;
        switch (type) {
            case "organizegroup":
                mPresenter.onOrgAndCircleByClassify();
                break;
            case "managegroup"://按管理菜单显示，只能是圈子
                mPresenter.onManageCircle();
                break;

        }
    }

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    public void getUserCircleList(List<AllCircleBean> result) {

    }


    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> frameworkContentBeans) {
        // Defaults for the root load: index -1 means append at the end, parentId "-1", level 0.
        // This local tempId hides the field of the same name.
        int index = -1;
        String tempId = "-1";
        int currentLevel = 0;

        if (frameworkContentBeans != null && frameworkContentBeans.size() > 0) {
            // A follow-up load: find the visible row that asked for children. If that row is no
            // longer visible, the reply is dropped.
            if (!isFirst) {
                for (int i = 0; i < mTopNodes.size(); i++) {
                    if (TextUtils.equals(mTopNodes.get(i).getTempId(), this.tempId)) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }
                TopRightContentBean model = mTopNodes.get(index);
                tempId = model.getTempId();
                // Children sit one level below the row that asked for them.
                currentLevel = model.getLevel() + 1;
            } else {
                isFirst = false;
            }

            if (index != -1) { //设置这一层次的展开属性
                mTopNodes.get(index).setExpanded(true);
            }

            // Starts at 1 so the first child lands just after its parent. Example: parent at index
            // 3 and three children go to 4, 5 and 6. length grows only for nodes that pass
            // filterData, so skipped nodes leave no gap.
            int length = 1; //当前层次的列表添加长度，主要用于插入当前层的下一层的数据列表
            for (FrameworkContentBean frameworkContentBean : frameworkContentBeans) {
                TopRightContentBean treeNode = new TopRightContentBean();
                //组织圈下显示标签，查看是否包含子圈
                if (TextUtils.equals(type, "organizegroup")) {
                    // hasChild is set only for "organizegroup". For other types it keeps the
                    // bean's default.
                    treeNode.setHasChild(frameworkContentBean.getChildren() != null && frameworkContentBean.getChildren().size() > 0);
                }
                // A node that fails filterData is added to neither list, and its children are
                // skipped with it.
                if (!frameworkContentBean.filterData()) { //处理掉其他应用的被添加进来的内容
                    continue;
                }
                treeNode.setName(frameworkContentBean.getName());
                treeNode.setParentId(tempId);
                treeNode.setId(frameworkContentBean.getId());
                treeNode.setTempId(frameworkContentBean.getTempId());
                treeNode.setExpanded(false);
                treeNode.setCircleType(frameworkContentBean.getType());
                treeNode.setCircleChecked(frameworkContentBean.getCircleChecked());

                treeNode.setLevel(currentLevel);

                treeNode.setWorkType(frameworkContentBean.getWorkType());
                // On the root load nodes are appended; otherwise they are inserted under the
                // parent row.
                if (index == -1) {
                    mTopNodes.add(treeNode);
                } else {
                    mTopNodes.add(index + length, treeNode);
                }
                length++;
                // Each child of this node is stored only in mAllNodes, under this node's tempId.
                // Expanding the node later shows them without a request.
                mAllNodes.add(treeNode);

                //插入二级数据
                List<FrameworkContentBean> secondClassContent = frameworkContentBean.getChildren();
                if (secondClassContent != null && secondClassContent.size() > 0) {//二级列表数据
                    for (FrameworkContentBean book : secondClassContent) {
                        if (!book.filterData()) { //处理掉其他应用的被添加进来的内容
                            continue;
                        }
                        TopRightContentBean secondTreeNode = new TopRightContentBean();
                        secondTreeNode.setHasChild(secondClassContent.size() > 0);
                        secondTreeNode.setName(book.getName());
                        secondTreeNode.setParentId(treeNode.getTempId());
                        secondTreeNode.setId(book.getId());
                        secondTreeNode.setCircleType(book.getType());
                        secondTreeNode.setCircleChecked(book.getCircleChecked());
                        secondTreeNode.setTempId(book.getTempId());
                        secondTreeNode.setExpanded(false);
                        // One level below their parent, so that collapsing the parent removes them
                        // as part of its subtree.
                        secondTreeNode.setLevel(treeNode.getLevel() + 1);
                        secondTreeNode.setWorkType(book.getWorkType());
                        mAllNodes.add(secondTreeNode);

                    }
                }

            }
            // Runs only for a non-empty result. A null or empty root result leaves isFirst true.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveGroupSuccessBySubmit() {

    }

    @Override
    public void onSaveGroupSuccess(int position, String text) {
        // position must be a valid index in mTopNodes. The new value is copied to the first
        // mAllNodes node with the same tempId, and the loop stops at that first match.
        mTopNodes.get(position).setCircleChecked(text);
        adapter.notifyItemChanged(position);
        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    @Override
    public void onDelGroupSuccess(int position) {
        // Deleting clears the checked value to an empty string and mirrors it to mAllNodes in the
        // same way as a save.
        mTopNodes.get(position).setCircleChecked("");
        adapter.notifyItemChanged(position);
        for (int i = 0; i < mAllNodes.size(); i++) {
            if (TextUtils.equals(mAllNodes.get(i).getTempId(), mTopNodes.get(position).getTempId())) {
                mAllNodes.get(i).setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Rules for which rows may toggle. Under "organizegroup", a row marked work type "yes" or
        // without children toggles only if it is a circle. Example: a non-circle row with hasChild
        // false returns here. Under other types, only "yes" rows are limited to circles.
        TopRightContentBean node = mTopNodes.get(position);
        String workingCircle = node.getWorkType();
        if (TextUtils.equals(type, "organizegroup")) { //组织圈下面获取下一层次数据
            if (TextUtils.equals(workingCircle, "yes") || !node.isHasChild()) { //不拦截有子节点的点击请求
                if (!node.isCircle()) { //是圈子专属字段 时间，有无处理
                    return;
                }
            }
        } else {
            if (TextUtils.equals(workingCircle, "yes")) { //工作交流过滤掉非机构圈
                if (!node.isCircle()) { //是圈子专属字段 时间，有无处理
                    return;
                }
            }
        }

        // Collapse removes the run of rows after position whose level is greater than the node's,
        // which is its whole subtree. Example: node level 1 at 2, rows 3 (level 2), 4 (level 3), 5
        // (level 1): rows 3 and 4 are removed and the scan stops at 5.
        if (node.isExpanded()) {
            node.setExpanded(false);
            ArrayList<TopRightContentBean> removeItems = new ArrayList<>();
            int index = position;
            while ((index + 1) < mTopNodes.size() && node.getLevel() < mTopNodes.get(index + 1).getLevel()) {
                removeItems.add(mTopNodes.get(index + 1));
                index++;
            }
            mTopNodes.removeAll(removeItems);
        } else {
            // Expand inserts the cached children right after the node, in mAllNodes order. They
            // are marked collapsed because their own children are not reinserted.
            node.setExpanded(true);
            int index = position + 1; //查看当前内容是否需要展开
            boolean findNextTask = false; //是否找到当前的二级数据
            for (TopRightContentBean sNode : mAllNodes) {
                if (TextUtils.equals(sNode.getParentId(), node.getTempId())) {
                    sNode.setExpanded(false);
                    mTopNodes.add(index, sNode);
                    index++;
                    findNextTask = true;
                }
            }

            // With nothing cached, the node stays marked expanded. Its tempId is stored in the
            // field so the reply can find this row and fill in below it.
            if (!findNextTask) {
                String currentId = node.getId();
                tempId = node.getTempId();//更新要查找的id
                getList(node.isCircle(), currentId);
            }

            //对其他类型的菜单进行关闭,更新页面
            removeOther(mTopNodes, position);
        }
        // One refresh covers both branches, including any branch closed by removeOther.
        adapter.notifyDataSetChanged();
    }

    /**
     * Circle rows ask the IM service for members. Other rows ask the presenter for the next level,
     * chosen by type. If the routed service is missing, the method returns without a spinner. The
     * spinner shown before the call is hidden in the callback, and a null or empty member list
     * adds nothing.
     */
    private void getList(boolean isCircle, String nextKey) {
        if (isCircle) {
            IIMModuleWorkScrollMessageService service = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
            if (service == null) {
                return;
            }
            showProgress();
            service.getGroupMemberList(nextKey, new IIMModuleWorkScrollMessageService.IMOnGetGroupMemberCallBack() {
                @Override
                public void onGetGroupMemberList(List<GroupMemberBean> list) {
                    hideProgress();
                    if (list != null && list.size() > 0) {
                        onGetGroupMember(list);
                    }
                }
            });
        } else {
            if (TextUtils.equals(type, "organizegroup")) {
                mPresenter.onOrgAndCircleByClassifyNext(nextKey);
            } else if (TextUtils.equals(type, "managegroup")) {
                mPresenter.onManageCircleNext(nextKey);
            }
        }
    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> result) {

    }

    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> result) {

    }


    /**
     * Members go below the row whose tempId matches the field. Each becomes a "person" node one
     * level deeper, with its user id as both id and tempId and its circle id as groupId. They are
     * also stored in mAllNodes, so collapsing and reopening the row reuses them.
     */
    private void onGetGroupMember(List<GroupMemberBean> list) {
        int index = -1;
        for (int i = 0; i < mTopNodes.size(); i++) {
            if (TextUtils.equals(mTopNodes.get(i).getTempId(), tempId)) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;
        }
        TopRightContentBean model = mTopNodes.get(index);
        // This local tempId hides the field. It holds the parent's tempId and becomes each
        // member's parentId.
        String tempId = model.getTempId();
        int level = model.getLevel() + 1;

        mTopNodes.get(index).setExpanded(true);
        int length = 1;
        for (GroupMemberBean book : list) {
            TopRightContentBean node = new TopRightContentBean();
            node.setName(book.getUserNick());
            node.setParentId(tempId);
            node.setGroupId(book.getCircleId());
            node.setId(book.getUserId());
            node.setTempId(book.getUserId());
            node.setExpanded(false);
            node.setCircleType("person");
            node.setLevel(level);
            mTopNodes.add(index + length, node);
            length++;
            mAllNodes.add(node);
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    /**
     * @param lists    当前处理列表
     * @param position 当前要处理的点击位置
     *                 初始化展开后，如果其他条目也存在展开，直接收起
     */
    private void removeOther(ArrayList<TopRightContentBean> lists, int position) {
        // After a row expands, this collapses the first other expanded row found from the top at
        // the same or a deeper level, together with its subtree. Example: A (level 0, expanded),
        // A1 (level 1), B (level 0) clicked at 2: A is found at 0 and A1 is removed. Only one
        // branch is closed per call.
        TopRightContentBean node = mTopNodes.get(position);
        //处理内容是if，if同级的情况
        int otherIndexs = -1;
        for (int i = 0; i < lists.size(); i++) {
            TopRightContentBean item = lists.get(i);
            if (item.getLevel() >= node.getLevel()) {//处理内容是else，if子级的情况
                if (item.isExpanded() && i != position) { //展开的其他父级位置
                    otherIndexs = i;
                    break;
                }
            }

        }

        if (otherIndexs >= 0) {
            //查看收起的位置，是否等于当前的位置
            TopRightContentBean currentNode = lists.get(otherIndexs);
            if (currentNode.getLevel() < node.getLevel()) { //外的子级进行点击，则不对其进行处理
                return;
            }
            //查看其他地方的展开点
            mTopNodes.get(otherIndexs).setExpanded(false);
            ArrayList<TopRightContentBean> removeItems = new ArrayList<>();
            int index = otherIndexs;

            // Same subtree scan as in onItemClick: contiguous following rows that are deeper than
            // the row being collapsed.
            while ((index + 1) < lists.size() && currentNode.getLevel() < lists.get(index + 1).getLevel()) {
                removeItems.add(lists.get(index + 1));
                index++;
            }
            lists.removeAll(removeItems);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemViewClick(int position) {
        // Arrow-click checks depend on the row kind. A circle needs the user to be owner or
        // manager of that circle before the personal right-key page opens. A circle member needs
        // isFenGuanFuZeRen on its groupId before the circle config page opens with groupId, the
        // member's tempId and "3". Any other row needs roll permission on its appId.
        final TopRightContentBean node = mTopNodes.get(position);
        if (node.isCircle()) {
            IIMModuleWorkScrollMessageService service = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
            if (service == null) {
                return;
            }
            showProgress();
            service.isGroupOwnerOrManage(node.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                @Override
                public void onCheckResult(boolean result) {
                    hideProgress();
                    if (result) {
                        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                    } else {
                        showError("您还不是平台管理员，暂无法配置右键。");
                    }
                }
            });
        } else if (node.isCircleMember()) { //圈子成员,查看是否是可配置权限
            IIMModuleWorkScrollMessageService service = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
            if (service == null) {
                return;
            }
            showProgress();
            service.isFenGuanFuZeRen(node.getGroupId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                @Override
                public void onCheckResult(boolean result) {
                    hideProgress();
                    if (result) {
                        ConfigRightKeyForCircleActivity.startPage(IMRightKeyNewGroupActivity.this, node.getGroupId(), node.getTempId(), "3");
                    } else {
                        showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                    }
                }
            });

        } else {
            // If this service is missing, nothing happens and no spinner is shown.
            IPermissionService rollUserPermissionService = (IPermissionService) RouteServiceManager
                    .provide("/IMModule/IMModuleRollUserPermissionService");
            if (rollUserPermissionService != null) {
                showProgress();
                rollUserPermissionService.getUserRollPermission(node.getAppId(), new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRoll) {
                        hideProgress();
                        if (isRoll) { //配置个人右键
                            ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                        } else {
                            showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        }

    }
}
