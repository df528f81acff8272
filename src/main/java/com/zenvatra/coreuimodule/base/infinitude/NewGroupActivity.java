/*
 * Shows a collapsible tree of organisation nodes and circles in a RecyclerView, loaded through the
 * presenter according to the type extra ("organizegroup" or "managegroup"). mTopNodes is the flat,
 * depth-first list the adapter draws, and each node's level gives its depth; mAllNodes keeps every
 * node built from responses, so a branch whose children are already cached reopens without a new
 * request. Presenter callbacks insert fetched children right after the parent found by tempId, and
 * taps either toggle a branch, flip a circle's checked state or check group ownership, depending
 * on the fromPage extra. The first non-empty load also fetches the first platform's right-key
 * buttons, which the dialog helpers turn into menu nodes and follow-up requests.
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
import com.zenvatra.coreuimodule.base.infinitude.adapter.NewGroupAdapter;
import com.zenvatra.coreuimodule.base.infinitude.contract.INewGroupContract;
import com.zenvatra.coreuimodule.base.infinitude.presenter.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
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

/*
 * 说明:  新的个人中心组织商圈页面
 */
public class NewGroupActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView, MultiItemTypeAdapter.OnItemClickListener, NewGroupAdapter.OnArrowRightViewClickListener, View.OnClickListener {

    /**
     * Intent extra keys: startPage writes all four, initView reads KEY_FROM_PAGE, and initData
     * reads the title, type and right-key type.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_PAGE = "key_from_page";//来自哪个页面，以便点击圈子的时候需要区分对待
    /**
     * onItemClick compares fromPage against these two values; any other value, including the empty
     * string from the three-argument startPage, makes a tap on a circle only move the selection.
     */
    public static final String VALUE_CONV_CIRCLE_TONGXUN = "1";//通讯录点击我的圈子
    public static final String VALUE_CONV_RIGHT_KEY_CHOOSE = "2";//右键配置选择我的圈子
    public static final String KEY_RIGHTTYPE="key_righttype";
    /**
     * This same list instance is handed to the adapter in initView, so inserting or removing here
     * and then notifying the adapter is what changes the screen; children always follow their
     * parent directly.
     */
    private ArrayList<TopRightContentBean> mTopNodes;//当前展示在recyclerView上的数据源
    /**
     * Nodes are added here and never removed on collapse; expanding a node looks up its children
     * as entries whose parentId equals the node's tempId.
     */
    private ArrayList<TopRightContentBean> mAllNodes;//所有的数据综合
    private NewGroupAdapter mAdapter;
    private String firstAppId;//第一个平台的元素
    private String firstName;
    /**
     * tempId of the node whose children were last requested; onGetOrgAndCircleByClassify searches
     * mTopNodes for it to know where to insert the reply.
     */
    private String tempId;
    private String type;//从哪个入口进来的
    private String fromPage;//来自哪个页面
    private String rightKeyType;//来源哪个应用的右键
    /**
     * Set to true by getPageData and cleared after the first non-empty response; while true, items
     * are appended at level 0 and their own children are shown at once.
     */
    private boolean isFirst;//是否第一次请求数据 默认是false
    private CommonTopMenuView commonTopMenuView;
    /**
     * Filled asynchronously by the first-platform right-key service callback, so it stays empty
     * until that reply arrives.
     */
    private List<RightHandButtonBean> rightKeyList;//通过appId获取

    private boolean isPlatform;//是否为平台

    /**
     * Passes empty strings for fromPage and rightKeyType, so circles opened this way only change
     * the selection when tapped.
     */
    public static void startPage(Activity activity, String title, String type) {
        startPage(activity, title, type, "", "");
    }

    /**
     * @param activity
     * @param title
     * @param type
     * @param fromPage 1通讯录我的圈子，2右键点击我的圈子
     */
    public static void startPage(Activity activity, String title, String type, String fromPage, String rightKeyType) {
        // Every value goes in as a String extra, and the page is started from the given activity
        // without a result request.
        Intent intent = new Intent(activity, NewGroupActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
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
        // A failure while looking up or configuring the common title is caught here, so the rest
        // of initView still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e){
            e.getStackTrace();
        }
        // The top menu and the title bar share one listener, so back and home behave the same from
        // either place.
        commonTopMenuView = findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setImageResource(R.drawable.icon_add);
        iv_title_right.setOnClickListener(this);
        // fromPage has to be read before the adapter is constructed further down, because the
        // adapter receives it in its constructor.
        if(getIntent().hasExtra(KEY_FROM_PAGE)){
            fromPage=getIntent().getStringExtra(KEY_FROM_PAGE);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The lists are created before the adapter because the adapter holds the mTopNodes
        // reference; replacing the list later would detach it from the adapter.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightKeyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration(this);//线条分割线的绘制
        recyclerView.addItemDecoration(dividerDecoration);
        mAdapter = new NewGroupAdapter(this, mTopNodes, fromPage);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnArrowRightViewClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent's title replaces the centre title only when it is non-empty.
        String title = getIntent().getStringExtra(KEY_TITLE);
        if(!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        // type must be non-null before getPageData runs, because a switch on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra(KEY_TYPE);
        rightKeyType=getIntent().getStringExtra(KEY_RIGHTTYPE);
        getPageData();
        commonTopMenuView.getMenuList();
    }

    /**
     * Marks the next response as the top-level load; any type other than the two cases sends no
     * request, and the list stays empty.
     */
    private void getPageData() {
        isFirst = true;
        switch (type) {
            case "organizegroup"://组织圈子
                mPresenter.onOrgByClassify();
                break;
            case "managegroup"://管理圈子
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

    /*点击屏幕上的加号调起*/
    @Override
    public void onClick(View view) {
        // The plus icon opens the shared right-hand list dialog through TopRightListCreator, using
        // this activity's fragment manager.
        if (view.getId() == R.id.iv_title_right) {//右边加号
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            TopRightListCreator.getCommonRightListDialog(supportFragmentManager);
        }
    }

    /**
     * Builds the first-level dialog nodes from rightKeyList, shows the dialog with the
     * conversation right-key type and flow id, and wires its left-item and right-item clicks to
     * parentClick and childClick.
     */
    private void showRightPopupWindow(View view, FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> nodes = new ArrayList<>();
        if (rightKeyList != null && rightKeyList.size() > 0) {
            addListData(rightKeyList, nodes);
        }
        TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(nodes, "1");
        newTopRightListDialogFragment.initNewTopData(rightKeyList, nodes, CoreConstant.RightKeyTypes.duihua,CoreConstant.RightKeyTypes.duihuaRightFLowId,NewGroupActivity.this);
        newTopRightListDialogFragment.show(fragmentManager, "");
        //一级点击事件
        TopRightListDialogFragment finalNewTopRightListDialogFragment = newTopRightListDialogFragment;
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                // The configuration label checks the user's roll permission for the right-key app,
                // and only when rightKeyList is non-empty; if the service is missing or the list
                // is empty, nothing happens. Every other label goes to parentClick.
                switch (content) {
                    case "右键配置":
                        IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        if (permissionService != null) {
                            if (rightKeyList != null && rightKeyList.size() > 0) {
                                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                    @Override
                                    public void isRollPermission(boolean isPermission) {
                                        hideProgress();
                                        if (isPermission) {
                                            ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(content, CoreConstant.RightKeyTypes.duihuaRightFLowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                        } else {
                                            showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    default:
                        // A right-side dialog is passed and the left one is null, so parentClick
                        // pushes any second-level items into this dialog.
                        parentClick(position, rightKeyList, nodes, content, finalNewTopRightListDialogFragment, null, CoreConstant.RightKeyTypes.duihua);
                        break;
                }
            }
        });

        //二级点击事件
        newTopRightListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int rightPosition, TopRightContentBean rightContentBean) {
                // The dialog's second-level position is handed on, and childClick maps it back to
                // rightKeyList by button id.
                childClick(rightPosition, rightContentBean, rightKeyList, CoreConstant.RightKeyTypes.duihua);
            }
        });
    }

    /**
     * 刷新本地会话列表
     */
    private void updateLocalConversation(boolean type, String groupId) {
        // Posts an event with the group id as its message and the same flag under both bundle
        // keys; the flag here is the boolean parameter, not the type field.
        UIEvent uiEvent = new UIEvent("event_change_message_show_position");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type2", type);
        bundle.putBoolean("type3", type);
        uiEvent.setMessage(groupId);
        uiEvent.setBundle(bundle);
        uiEvent.post();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The selection moves on every tap, before any branch below runs.
        mAdapter.setSelectItem(position);

        TopRightContentBean topRightContentBean = mTopNodes.get(position);
        if (topRightContentBean.isCircle()) {//如果点击的是圈子内容（表单）
            if (TextUtils.isEmpty(fromPage)) return;
            if (TextUtils.equals(fromPage, VALUE_CONV_CIRCLE_TONGXUN)) {//点击通讯录我的圈子列表
                // An empty circleChecked is read as not joined, so the tap asks the presenter to
                // set it to true, and a non-empty value asks for false. The local conversation
                // event is posted at once, before the presenter replies.
                if (TextUtils.isEmpty(topRightContentBean.getCircleChecked())) {
                    mPresenter.updateCircleMsgChecked(position, topRightContentBean.getId(), true);
                    updateLocalConversation(true, topRightContentBean.getId());
                } else {
                    mPresenter.updateCircleMsgChecked(position, topRightContentBean.getId(), false);
                    updateLocalConversation(false, topRightContentBean.getId());
                }
            } else if (TextUtils.equals(fromPage, VALUE_CONV_RIGHT_KEY_CHOOSE)) {//是从右键点击我的圈子列表进来的
                // If the ownership service cannot be resolved, the method returns before showing
                // progress; otherwise progress stays visible until the callback hides it.
                IIMModuleWorkScrollMessageService iimModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
                if (iimModuleWorkScrollMessageService == null) return;
                showProgress();
                iimModuleWorkScrollMessageService.isGroupOwnerOrManage(topRightContentBean.getId(), new IIMModuleWorkScrollMessageService.IIMIsGroupOwnerCheckCallBack() {
                    @Override
                    public void onCheckResult(boolean isGroup) {
                        hideProgress();
                        if (isGroup) {
                            ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(rightKeyType);
                        } else {
                            showError("您还不是平台管理员，暂无法配置右键。");
                        }
                    }
                });
            }
        } else {//非圈子 点击分支
            // Outside "organizegroup", a node whose workType is "yes" ignores taps: it neither
            // expands nor collapses.
            String isWorkPlatform = topRightContentBean.getWorkType();//是否为平台
            if (!TextUtils.equals(type, "organizegroup") && TextUtils.equals(isWorkPlatform, "yes")) {
                //在管理区域 （看右键配置圈子） 且是平台的情况下 无法点击
            } else {
                // Collapsing removes the contiguous run of following nodes with a deeper level.
                // Example: the tapped node at position 2 has level 1 and the next levels are 2, 2,
                // 3, 1; the three deeper ones are collected, and the scan stops at the level-1
                // node.
                if (topRightContentBean.isExpanded()) {//打开状态
                    topRightContentBean.setExpanded(false);//收缩
                    int pos = position;
                    ArrayList<TopRightContentBean> tempList = new ArrayList<>();
                    while (true) {
                        pos = pos + 1;
                        if (pos >= mTopNodes.size()) {
                            break;
                        }
                        if (topRightContentBean.getLevel() < mTopNodes.get(pos).getLevel()) {
                            tempList.add(mTopNodes.get(pos));
                        } else {
                            break;
                        }
                    }
                    // The collapsed descendants leave mTopNodes only; they stay in mAllNodes so a
                    // later expand can restore the direct children without a request.
                    mTopNodes.removeAll(tempList);
                } else {//关闭状态
                    topRightContentBean.setExpanded(true);//展开
                    // Expanding copies the direct children from mAllNodes, in mAllNodes order, to
                    // position+1, position+2 and so on. Each one is reset to collapsed so its own
                    // children stay hidden. Then removeOther closes one other open branch.
                    boolean isExit = false;//当前父原始是否有子元素
                    if (mAllNodes != null && mAllNodes.size() > 0) {
                        int addPos = 1;
                        for (TopRightContentBean topRightContentBeanAll : mAllNodes) {
                            if (TextUtils.equals(topRightContentBeanAll.getParentId(), topRightContentBean.getTempId())) {//如果发现该节点有子元素
                                topRightContentBeanAll.setExpanded(false);
                                mTopNodes.add(position + addPos, topRightContentBeanAll);
                                addPos++;
                                isExit = true;
                            }
                        }
                    }
                    // With no cached children, the tempId is remembered and the next level is
                    // requested; the children appear later, when the presenter callback inserts
                    // them.
                    if (!isExit) {//第一次没有元素
                        topRightContentBean.getId();
                        tempId = topRightContentBean.getTempId();
                        getList(topRightContentBean);
                    }
                    //如果当前已经在展开状态 此时进行点击其他元素  遍历当前列表，把当前点击这个元素前面展开的一个分支收起来 只能收起一个！！！
                    removeOther(mTopNodes, position);
                }
                // Redraws after expand or collapse; when a request was sent, the callback inserts
                // the children and notifies the adapter again.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the next level for the tapped node according to type; a node whose name equals the
     * fixed string below, or any other type value, sends no request.
     */
    private void getList(TopRightContentBean topRightContentBean) {
        LogUtils.i("NewGroupActivity", "点击后的数据为:  " + topRightContentBean.toString());

        if (TextUtils.equals(topRightContentBean.getName(), "组织架构商圈"))
            return;

        if (TextUtils.equals(type, "organizegroup")) {//组织圈子请求
            mPresenter.onOrgAndCircleByClassifyNext(topRightContentBean.getId());
        } else if (TextUtils.equals(type, "managegroup")) {//管理圈子请求
            mPresenter.onManageCircleNext(topRightContentBean.getId());
        }

    }


    /**
     * 如果当前已经在展开状态 此时进行点击其他元素  把当前点击这个元素前面展开的一个分支收起来
     * 只能收起一个！！！
     *
     * @param otherList
     * @param pos
     */
    private void removeOther(ArrayList<TopRightContentBean> otherList, int pos) {
        // Scans from the top for the first expanded node, other than pos, whose level is not
        // shallower than the tapped node, and collapses its deeper run. Example: levels [0 open, 1
        // open, 2, 1 tapped and open]: index 0 is skipped, index 1 is chosen and its level-2
        // follower removed. Only one branch is closed per call, and indices after it shift.
        int isPosOthers = -1;
        TopRightContentBean topRightContentBean = mTopNodes.get(pos);
        for (int i = 0; i < otherList.size(); i++) {
            if (otherList.get(i).getLevel() < topRightContentBean.getLevel()) {//跳过等级比当前点击元素小的内容
                continue;
            } else if (otherList.get(i).isExpanded() && i != pos) {//i==position的点除去  因为她本身就是展开的。
                isPosOthers = i;
                break;
            }
        }
        if (isPosOthers >= 0) {//说明已经有之前点击展开的元素  此时应该把之前的收起 （只能收起一个！！）
            TopRightContentBean topRightContentBean1 = otherList.get(isPosOthers);
            if (topRightContentBean1.getLevel() < topRightContentBean.getLevel()) {//不能收起比本身等级小的内容
                return;
            }
            // When this is called from onItemClick, otherList and mTopNodes are the same list, so
            // this flag and the removal below touch the same nodes.
            mTopNodes.get(isPosOthers).setExpanded(false);
            ArrayList<TopRightContentBean> removeList = new ArrayList<>();
            int currentPosition = isPosOthers;
            while (true) {
                currentPosition += 1;
                if (currentPosition >= otherList.size()) {
                    break;
                }
                if (topRightContentBean1.getLevel() < otherList.get(currentPosition).getLevel()) {//大于当前等级的元素要全部删除
                    removeList.add(otherList.get(currentPosition));
                } else {
                    break;
                }
            }
            otherList.removeAll(removeList);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onGetOrgAndCircleByClassify(List<FrameworkContentBean> frameworkContentBean) {
        // Handles both the first load and later child loads. On later loads the parent is found
        // again by tempId, and if it is no longer in mTopNodes the reply is dropped.
        if (frameworkContentBean != null && frameworkContentBean.size() > 0) {
            // First-load defaults: the items get parentId "-1" and level 0, and are appended to
            // the end of the list.
            String parentLastTempId = "-1"; //代表组织商圈（第一个节点）
            int parentPosition = -1;//当前父原始在mTopNodes的坐标index
            int parentLevel = 0;
            if (!isFirst) {//非第一次
                for (int i = 0; i < mTopNodes.size(); i++) {
                    if (TextUtils.equals(mTopNodes.get(i).getTempId(), tempId)) {
                        parentPosition = i;
                        break;
                    }
                }
                if (parentPosition == -1) {
                    return;
                }
                TopRightContentBean topRightContentBean = mTopNodes.get(parentPosition);
                parentLastTempId = topRightContentBean.getTempId();
                parentLevel = topRightContentBean.getLevel() + 1;//当前子等级加一级
            }
            // On a child load the parent is marked open, matching the expanded state set when it
            // was tapped.
            if (parentPosition != -1) {//不是第一个视图的关系之前已经打开过了 需要展开
                mTopNodes.get(parentPosition).setExpanded(true);
            }
            int index = 0;
            for (FrameworkContentBean childFrameworkContentBean : frameworkContentBean) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                // An item whose filterData returns false is skipped together with all its
                // children.
                boolean isFilter = childFrameworkContentBean.filterData();//满足当前圈子要求  返回true,否则返回false
                if (!isFilter) {
                    continue;
                }
                topRightContentBean.setName(childFrameworkContentBean.getName());
                topRightContentBean.setParentId(parentLastTempId);
                topRightContentBean.setId(childFrameworkContentBean.getId());
                topRightContentBean.setTempId(childFrameworkContentBean.getTempId());
                topRightContentBean.setExpanded(false);
                topRightContentBean.setCircleType(childFrameworkContentBean.getType());
                topRightContentBean.setCircleChecked(childFrameworkContentBean.getCircleChecked());
                topRightContentBean.setCircleIcon(childFrameworkContentBean.getCircleIcon());
                topRightContentBean.setLevel(parentLevel);
                topRightContentBean.setWorkType(childFrameworkContentBean.getWorkType());
                if (parentPosition == -1) {
                    mTopNodes.add(topRightContentBean);
                } else {
                    // index counts only kept items, so the children land consecutively after the
                    // parent in reply order. Example: with the parent at 4, three kept items go to
                    // 5, 6 and 7.
                    mTopNodes.add(parentPosition + 1 + index, topRightContentBean);
                }
                index++;
                //需要保存一份到全部数据中 用于展开操作
                mAllNodes.add(topRightContentBean);
                // Each nested child is one level deeper than its item. On the first load it is
                // shown right after the item and the item is marked expanded; on later loads it is
                // only cached in mAllNodes for a later expand.
                List<FrameworkContentBean> childList = childFrameworkContentBean.getChildren();
                if (childList != null && childList.size() > 0) {
                    for (FrameworkContentBean childFrameworkContentBeanSon : childList) {
                        boolean isFilterSon = childFrameworkContentBeanSon.filterData();//满足当前圈子要求  返回true,否则返回false
                        if (!isFilterSon) {
                            continue;
                        }
                        TopRightContentBean topRightContentBeanSon = new TopRightContentBean();
                        topRightContentBeanSon.setName(childFrameworkContentBeanSon.getName());
                        topRightContentBeanSon.setParentId(topRightContentBean.getTempId());
                        topRightContentBeanSon.setId(childFrameworkContentBeanSon.getId());
                        topRightContentBeanSon.setCircleType(childFrameworkContentBeanSon.getType());
                        topRightContentBeanSon.setCircleChecked(childFrameworkContentBeanSon.getCircleChecked());
                        topRightContentBeanSon.setCircleIcon(childFrameworkContentBeanSon.getCircleIcon());
                        topRightContentBeanSon.setTempId(childFrameworkContentBeanSon.getTempId());
                        topRightContentBeanSon.setExpanded(false);
                        topRightContentBeanSon.setLevel(topRightContentBean.getLevel() + 1);
                        topRightContentBeanSon.setWorkType(childFrameworkContentBeanSon.getWorkType());
                        if (isFirst) {
                            mTopNodes.add(topRightContentBeanSon);
                            topRightContentBean.setExpanded(true);
                        }
                        //需要保存一份到全部数据中 用于展开操作
                        mAllNodes.add(topRightContentBeanSon);
                    }
                }
            }

            // Element 0 of the reply supplies the app id and name even if filterData dropped it.
            // Its right-key buttons for conversations are requested, and the callback appends any
            // non-empty result to rightKeyList.
            if (isFirst) {//第一次请求时获取第一个平台的右键
                firstAppId = frameworkContentBean.get(0).getAppId();
                firstName = frameworkContentBean.get(0).getName();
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
            // From here on, replies are treated as child loads, which need tempId to place them.
            isFirst = false;
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty first reply swaps the RecyclerView for the empty layout; an empty child
            // reply changes nothing, and the parent stays marked expanded.
            if (isFirst) {
                new ReplaceViewHelper(this).toReplaceView(findViewById(R.id.recyclerView), R.layout.layout_empty_view);
            }
        }
    }

    /**
     * Only buttons with an empty parent id become first-level nodes. A subordinate value of 1 sets
     * hasChild, which makes parentClick show a second level instead of acting directly.
     */
    private void addListData(List<RightHandButtonBean> rightKeyList, ArrayList<TopRightContentBean> nodes) {
        for (RightHandButtonBean rightHandButtonBean : rightKeyList) {
            if (TextUtils.isEmpty(rightHandButtonBean.getButtonParentId())) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                topRightContentBean.setName(rightHandButtonBean.getButtonName());
                topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                topRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
                if(rightHandButtonBean.getSubordinate()==1) {
                    topRightContentBean.setHasChild(true);
                }
                nodes.add(topRightContentBean);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemViewClick(int position) {
        TopRightContentBean topRightContentBean = mTopNodes.get(position);
        if (topRightContentBean.isCircle()) {//圈子
            ARouterUtils.getIMARouter().goGroupMembersListActivity(topRightContentBean.getId(), topRightContentBean.getName(),topRightContentBean.getCircleType(),"group");
        } else {//组织商圈
            ARouterUtils.getIMARouter().goGroupMembersListActivity(topRightContentBean.getId(), topRightContentBean.getName(),topRightContentBean.getCircleType(),"orgGroup");
        }
    }

    /**
     * 保存出圈 入圈的回调
     *
     * @param position
     * @param userCircle
     */
    @Override
    public void onSaveGroupSuccess(int position, String userCircle) {
        // The reply's position indexes mTopNodes as it stands now. The new value is also set on
        // the first mAllNodes entry with the same tempId, so the state survives a collapse and a
        // later expand from the cache.
        mTopNodes.get(position).setCircleChecked(userCircle);
        mAdapter.notifyItemChanged(position);
        for (int i = 0; i < mAllNodes.size(); i++) {
            TopRightContentBean topRightContentBean = mAllNodes.get(i);
            if (TextUtils.equals(topRightContentBean.getTempId(), mTopNodes.get(position).getTempId())) {
                topRightContentBean.setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    @Override
    public void onDelGroupSuccess(int position) {
        // The value is cleared to an empty string, which onItemClick reads as not joined, so the
        // next tap asks to join again.
        mTopNodes.get(position).setCircleChecked("");
        mAdapter.notifyItemChanged(position);
        for (int i = 0; i < mAllNodes.size(); i++) {
            TopRightContentBean topRightContentBean = mAllNodes.get(i);
            if (TextUtils.equals(topRightContentBean.getTempId(), mTopNodes.get(position).getTempId())) {
                topRightContentBean.setCircleChecked(mTopNodes.get(position).getCircleChecked());
                break;
            }
        }
    }

    /**
     * This and the next three callbacks are required by the view contract and do nothing on this
     * page.
     */
    @Override
    public void onGetTempCircleGroup(List<AllCircleBean> list) {
    }

    @Override
    public void getUserCircleList(List<AllCircleBean> list) {

    }

    @Override
    public void onSaveGroupSuccessBySubmit() {

    }

    @Override
    public void onGetCircleCheckList(List<AllCircleBean> list) {

    }

    /**
     * Finds the rightKeyList entry with the same button id; if none matches, rightPosition itself
     * is used as the index. A non-empty sub-list from the server opens the next right-key page;
     * otherwise, or on error, dealRightKeyClick tries to handle the button, and
     * OnlyOneItemDealActivity opens when it returns false.
     */
    private void childClick(int rightPosition, TopRightContentBean rightContentBean, List<RightHandButtonBean> rightKeyList, String redirectType) {
        int realPosition = rightPosition;
        for (int k = 0; k < rightKeyList.size(); k++) {
            RightHandButtonBean rightHandButtonBean = rightKeyList.get(k);
            if (TextUtils.equals(rightHandButtonBean.getButtonId(), rightContentBean.getButtonId())) {
                realPosition = k;
                break;
            }
        }

        RightHandButtonBean clickItemBean = rightKeyList.get(realPosition);

        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), redirectType)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> base) {
                        if (base.isSuccess() && base.getData() != null && base.getData().size() > 0) {
                            CircleNextRightKeyActivity.startPage(NewGroupActivity.this, clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), "","",
                                    "", clickItemBean.getFlowId(), "2", redirectType);
                        } else {
                            if (!RightKeyClickUtils.dealRightKeyClick(NewGroupActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(),"","",
                                    "", null, clickItemBean)) {
                                OnlyOneItemDealActivity.startPage(NewGroupActivity.this, clickItemBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!RightKeyClickUtils.dealRightKeyClick(NewGroupActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "","",
                                "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(NewGroupActivity.this, clickItemBean);

                        }
                    }
                });

    }

    /**
     * Maps the clicked dialog node to rightKeyList the same way as childClick, then requests its
     * sub-buttons. The clicked label is copied onto the button as its name before it is handled.
     */
    private void parentClick(Integer pos, List<RightHandButtonBean> rightKeyList, List<TopRightContentBean> nodes, String rightKeyContent, TopRightListDialogFragment newTopRightListDialogFragment, TopLeftListDialogFragment newTopLeftListDialogFragment, String redirectType) {

        TopRightContentBean topRightContentBean = nodes.get(pos);//左边点击的那个
        int realPosition = pos;
        for (int k = 0; k < rightKeyList.size(); k++) {
            RightHandButtonBean rightHandButtonBean = rightKeyList.get(k);
            if (TextUtils.equals(rightHandButtonBean.getButtonId(), topRightContentBean.getButtonId())) {
                realPosition = k;
                break;
            }
        }

        RightHandButtonBean clickItemBean = rightKeyList.get(realPosition);


        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(), clickItemBean.getFlowId(), redirectType)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> base) {
                        clickItemBean.setName(rightKeyContent);
                        if (topRightContentBean.isHasChild()) {
                            ArrayList<TopRightContentBean> tempNodes = new ArrayList<>();
                            // For a node with children, a failed reply or null data gives an empty
                            // second level rather than falling back to direct handling.
                            List<RightHandButtonBean> data = base.isSuccess() && base.getData() != null ? base.getData() : new ArrayList<>();
                            for (RightHandButtonBean bean : data) {
                                TopRightContentBean topRightContentBean1 = new TopRightContentBean();
                                topRightContentBean1.setName(bean.getButtonName());
                                topRightContentBean1.setFunUrl(bean.getRedirectUrl());
                                topRightContentBean1.setVerticalUrl(bean.getVerticalUrl());
                                topRightContentBean1.setDescribe(bean.getDescribes());
                                topRightContentBean1.setButtonId(bean.getButtonId());
                                tempNodes.add(topRightContentBean1);
                            }
                            if (newTopRightListDialogFragment != null) {
                                newTopRightListDialogFragment.setRightData(tempNodes, nodes);
                            } else {
                                // The left dialog is used only when no right dialog was passed in.
                                newTopLeftListDialogFragment.setRightData(tempNodes, nodes);
                            }
                        } else {
                            if (base.isSuccess() && base.getData() != null && base.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(NewGroupActivity.this, clickItemBean.getButtonName(), clickItemBean.getAppId(), clickItemBean.getButtonId(), "","",
                                        "", clickItemBean.getFlowId(), "2", redirectType);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(NewGroupActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "","",
                                        "", null, clickItemBean)) {
                                    OnlyOneItemDealActivity.startPage(NewGroupActivity.this, clickItemBean);

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the second level is never shown, even for a node with children;
                        // the button goes straight to direct handling.
                        clickItemBean.setName(rightKeyContent);
                        if (!RightKeyClickUtils.dealRightKeyClick(NewGroupActivity.this, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(),"","",
                                "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(NewGroupActivity.this, clickItemBean);

                        }
                    }
                });


    }


    /**
     * 通用点击事件
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        // Shared by the title bar and the top menu: back behaves like the system back key, and
        // home runs the base handler before opening the main activity.
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(NewGroupActivity.this);
        }
    };


}
