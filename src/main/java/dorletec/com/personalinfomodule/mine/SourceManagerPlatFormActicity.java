/*
 * Shows a tree of framework and flow nodes in a RecyclerView, plus a popup menu of right-key
 * buttons for the chosen level. The presenter delivers each level through getSourceMangerList. It
 * appends root rows, or inserts child rows under the row that asked for them, into mTopNodes, the
 * visible list the adapter holds. It also records every node it builds in mAllNodes, including one
 * prefetched level of children. Row clicks expand or collapse by moving nodes between these two
 * lists, and go to the server only when no children are cached. Several entry points fetch
 * platform-level or flow-level buttons, and isPlatform records which list the dialog's click
 * handlers then read. initData relies on the lists and adapter that initView creates.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.SourManagerNextAdapter;
import dorletec.com.personalinfomodule.mine.contract.ISourceManagerContract;
import dorletec.com.personalinfomodule.mine.persenter.SourceManagerPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under a router path so other modules can open it by path, as well as through
 * startPage. The class is its own row click, checkbox, item action and title-icon listener.
 */
@Route(path = "/PersonalInfoModule/SourceManagerPlatFormActicity")
public class SourceManagerPlatFormActicity extends MyBaseRxActivity<SourceManagerPresenter> implements ISourceManagerContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener, SourManagerNextAdapter.OnCheckedClickListener {
    /**
     * The top navigation view; initView gives it and the common title bar the same back and home
     * listener.
     */
    private CommonTopMenuView commonTopMenuView;

    /**
     * Intent extra keys: startPage writes them and initData reads the title, app id and flow id
     * back.
     */
    public static final String KEY_APPID = "key_appid";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPES = "key_types";
    public static final String KEY_FLOWID = "key_flowid";

    private SourManagerNextAdapter adapter;
    /**
     * The adapter holds this same list instance, so every insert or remove here must be followed
     * by notifyDataSetChanged for the rows to update.
     */
    private ArrayList<TopRightContentBean> mTopNodes; //存取展示的item数据
    /**
     * Every node built so far, including children that are prefetched but not yet shown; expanding
     * a row copies the entries whose parentId equals that row's id into mTopNodes.
     */
    private ArrayList<TopRightContentBean> mAllNodes; //存取所有的item数据
    /**
     * Framework entries from FrameWorkListUtils, rebuilt on each addListData call; parentClick
     * matches dialog rows against it by name and typeList.
     */
    private ArrayList<TopRightContentBean> frameworkList; //符合要求的item

    private String title;
    /**
     * Starts empty in initData and is passed unchanged to every right-key and sub-button request.
     */
    private String types;
    private String appId;//不管请求不请求接口都需要获取应用的appid和flowId
    /**
     * Starts as the intent's flow id, but operateTransaction overwrites it with the id of the
     * clicked row. getTopAppButton sends whatever value it holds at that moment as smallflowId.
     */
    private String flowId;
    /**
     * App id of the row last passed to operateTransaction; the quick-configuration entry checks
     * permission and opens its page with it.
     */
    private String flowAppId;

    /**
     * True only until the first presenter response, which is treated as the root level; every
     * later response must match an existing row.
     */
    private boolean isFirst;
    /**
     * Taken from the long-pressed row and passed through to the quick-configuration page.
     */
    private String isShow = "";
    /**
     * Id of the long-pressed row; the quick-configuration page receives it alongside flowId.
     */
    private String currentFlowId;
    private String currentAppId;

    /**
     * Created once by showRightPopupWindow and reused afterwards, being shown again or just
     * updated with a new button list.
     */
    private TopRightListDialogFragment newTopRightListDialogFragment;
    /**
     * The dialog's left and right click handlers read this to choose between
     * workPlatFormRightKeyList and workFLowRightKeyList, so it must be set before the popup is
     * built.
     */
    private boolean isPlatform;//是否是平台级的数据

    /**
     * Platform-level and flow-level buttons last fetched. parentClick may append sub-buttons to
     * them, so lookups by buttonId can also find rows that were inserted later.
     */
    private List<RightHandButtonBean> workPlatFormRightKeyList;
    private List<RightHandButtonBean> workFLowRightKeyList;

    @Override
    public void onCheckedClick(int position) {

    }

    /**
     * @param context
     * @param title     标题
     * @param types     审核分
     * @param appId     : 应用ID
     * @param flowId    ：框架的ID，一级的是-1，逐级传递
     */
    public static void startPage(Activity context, String title, String types, String appId, String flowId) {
        // The flow id is passed on as given and becomes the first level requested in initData.
        Intent intent = new Intent(context, SourceManagerPlatFormActicity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPES, types);
        intent.putExtra(KEY_APPID, appId);
        intent.putExtra(KEY_FLOWID, flowId);
        context.startActivity(intent);
    }

    /**
     * Shared by the top menu view and the title bar, so back and home behave the same from either
     * place.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            // After the base handling, opens the main activity through the router.
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(SourceManagerPlatFormActicity.this);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Builds the views and the empty lists before the adapter, because the adapter is
        // constructed around mTopNodes and keeps that reference.
        commonTopMenuView = (CommonTopMenuView) findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);

        ImageView tvRight = (ImageView) findViewById(R.id.iv_title_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);//原本点击右侧的点击事件
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recyclerView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // These lists must exist before any presenter or service callback adds to them.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();

        workPlatFormRightKeyList = new ArrayList<>();
        workFLowRightKeyList = new ArrayList<>();

        // The activity handles both row clicks and checkbox clicks from the adapter.
        adapter = new SourManagerNextAdapter(SourceManagerPlatFormActicity.this, mTopNodes);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnCheckedClickListener(this);
    }

    @Override
    protected SourceManagerPresenter createPresenter() {
        return new SourceManagerPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Marks the next response as the root level so getSourceMangerList appends it with level 0
        // and parent id -1.
        isFirst = true;
        title = getIntent().getStringExtra(KEY_TITLE);
        // The types extra is not read here; types stays empty for the life of the page unless it
        // is assigned elsewhere.
        types = "";
        appId = getIntent().getStringExtra(KEY_APPID);
        flowId = getIntent().getStringExtra(KEY_FLOWID);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        // The result arrives in getSourceMangerList; the right-hand menu loads on its own through
        // the top menu view.
        mPresenter.getSourceManager(appId, flowId);
        commonTopMenuView.getMenuList();//获取右侧的菜单，同时已经配有显示逻辑
    }

    //点击跳转
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        //相当于点击了 哪个节点
        adapter.setSelectItem(position);
        //点击之后需要跟底部的右键公用来解决问题
        try {
            // While the right-key dialog is visible, a row click also reloads that dialog's
            // buttons for the clicked row. Any exception thrown by this check is swallowed so the
            // expand or collapse below still runs.
            if (TopRightListDialogFragment.mTopRightListDialogFragment.getDialog().isShowing()) {
                operateTransaction(position);
            }
        } catch (Exception e) {

        }
        // Leaf rows stop here. An expanded row collapses by removing its following descendant rows
        // from mTopNodes. A collapsed row expands by inserting its cached children, or by asking
        // the server when none are cached.
        TopRightContentBean topRightEntityTest = mTopNodes.get(position);
        if (!topRightEntityTest.isHasChild()) {
            //没有子节点的直接点击无效
            return;
        }
        //有子节点
        if (topRightEntityTest.isExpanded()) {
            // 判断子view是否为关着的
            topRightEntityTest.setExpanded(false);
            //找到所有子view，咱们一级一级来
            ArrayList<TopRightContentBean> childrens = new ArrayList<>();
            // The rows removed here stay in mAllNodes, so a later expand can find them again
            // without a request.
            int nextNum = position + 1;
            // Collects the contiguous rows after the clicked one until a row at the clicked row's
            // level or shallower, or the end of the list. Example: a clicked row at level 1 followed by rows at
            // levels 2, 3, 2, 1 removes the three deeper rows and stops at the next level-1 row.
            while (!(nextNum >= mTopNodes.size() || topRightEntityTest.getLevel() >= mTopNodes.get(nextNum).getLevel())) {
                childrens.add(mTopNodes.get(nextNum));
                nextNum++;
            }
            //如果下级节点有子节点那么也要关闭
            mTopNodes.removeAll(childrens);
            adapter.notifyDataSetChanged();
        } else {
            TopRightContentBean bean;
            //是那么子view为关的
            topRightEntityTest.setExpanded(true);
            // Offset of the next insert after the clicked row. With the clicked row at position 4
            // and two cached children, they land at positions 5 and 6, in mAllNodes order.
            int adLocation = 1;
            boolean isAdd = false;
            for (int i = 0; i < mAllNodes.size(); i++) {
                bean = mAllNodes.get(i);
                // Each re-inserted child is reset to collapsed, because collapsing its parent
                // removed that child's own descendants as well.
                if (TextUtils.equals(bean.getParentId(), topRightEntityTest.getId())) {
                    //小于当前层级的都进行关闭操作
                    bean.setExpanded(false);
                    mTopNodes.add(position + adLocation, bean);
                    adLocation++;
                    //手动设置顺序
                    isAdd = true;
                }
            }
            // No cached child was found, so the node's children are requested. getSourceMangerList
            // later inserts them under this row by matching its id.
            if (!isAdd) {
                getList(topRightEntityTest);
            }
        }
        // Refreshes after either branch so the expanded flag and the new row set are drawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the node's own app id and id as the flow id; the response is matched back to the row by
     * that id.
     */
    private void getList(TopRightContentBean item) {
        String tempApp = item.getAppId();
        String tempFlow = item.getId();
        mPresenter.getSourceManager(tempApp, tempFlow);
    }

    //关闭同级item
    private void removeOther(ArrayList<TopRightContentBean> mDatas, int currentPosition) {
        if (mTopNodes.size() <= 0) {
            return;
        }
        TopRightContentBean currentItemBean = mTopNodes.get(currentPosition);
        int needRemove = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            TopRightContentBean itemBean = mDatas.get(i);
            //首先判断，是否为当前node的同级
            if (itemBean.getLevel() >= currentItemBean.getLevel()) {
                //是同级的话，判断是否open着呢？
                if (itemBean.isExpanded()) {
                    //首先判断当前同级不是自己就行
                    if (i == currentPosition) { //一级的下面得有二级下面的话,怎么关都是自己,因此查询范围只能上一级
                        continue;
                    }
                    //station 代表  open 状态的，需要关闭的
                    needRemove = i;
                    break;
                }
            }
        }
        if (needRemove >= 0) {
            TopRightContentBean stationTempBean = mDatas.get(needRemove);
            if (stationTempBean.getLevel() < currentItemBean.getLevel()) {
                // 也就是说，如果当前点击的是二级目录点击，当前页面是一级目录还是或者三级目录的话，不需要关闭二级目录
                return;
            }
            mTopNodes.get(needRemove).setExpanded(false);
            ArrayList<TopRightContentBean> childrens = new ArrayList<>();
            int nextNum = needRemove + 1;
            while (!(nextNum >= mDatas.size() || stationTempBean.getLevel() >= mDatas.get(nextNum).getLevel())) {
                childrens.add(mDatas.get(nextNum));
                nextNum++;
            }
            mDatas.removeAll(childrens);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Loads flow-level buttons for the pressed row into workFLowRightKeyList. If there are
        // none, it loads platform-level buttons for the page's app id instead and sets isPlatform
        // only when those turn out non-empty. It also records the row's id, app id, visibility
        // flag and name for the configuration entries.
        workFLowRightKeyList.clear();
        isPlatform = false;
        showProgress();
        currentAppId = mTopNodes.get(position).getAppId();
        currentFlowId = mTopNodes.get(position).getId();
        isShow = mTopNodes.get(position).getIsShow();
        title = mTopNodes.get(position).getName();
        // The service is looked up by route path and may be absent; in that case the progress
        // indicator is simply hidden.
        IWorkRightKeyDialogService iWorkRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        if (null != iWorkRightKeyDialogService) {
            iWorkRightKeyDialogService.getFlowRightKey(currentAppId, currentFlowId, types, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> data) {
                    hideProgress();
                    if (null != data && data.size() > 0) {
                        workFLowRightKeyList.addAll(data);
                    } else {
                        // Resets appId to the intent value, so the platform request always uses
                        // the page's own app rather than a value changed elsewhere.
                        appId = getIntent().getStringExtra(KEY_APPID);
                        workPlatFormRightKeyList.clear();
                        IWorkRightKeyDialogService iWorkRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
                        if (null != iWorkRightKeyDialogService) {
                            iWorkRightKeyDialogService.getPlatFormRightKey(appId, types, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                                @Override
                                public void onGetFirstRightKey(List<RightHandButtonBean> data) {
                                    if (null != data && data.size() > 0) {
                                        workPlatFormRightKeyList.addAll(data);
                                        isPlatform = true;
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            hideProgress();
        }
        // Returns true so the long press is reported as handled.
        return true;
    }

    private void showRightPopupWindow() {
        // Builds the dialog rows from the list that isPlatform selects. If the platform list is
        // empty in platform mode, the flow list is used instead.
        ArrayList<TopRightContentBean> rightList = new ArrayList<>();
        if (isPlatform) {
            if (null != workPlatFormRightKeyList && workPlatFormRightKeyList.size() > 0) {
                addListData(workPlatFormRightKeyList, rightList);
            } else {
                addListData(workFLowRightKeyList, rightList);
            }
        } else {
            if (null != workFLowRightKeyList && workFLowRightKeyList.size() > 0) {
                addListData(workFLowRightKeyList, rightList);
            } else {
                addListData(workFLowRightKeyList, rightList);
            }
        }
        // An existing dialog is reused. If it is hidden it is shown first and then given the new
        // rows; if it is still visible, only its rows are updated.
        if (newTopRightListDialogFragment != null) {
            if (!newTopRightListDialogFragment.isShowFragment) {
                newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
                newTopRightListDialogFragment.updateFragment(rightList, false);
            } else {
                newTopRightListDialogFragment.updateFragment(rightList, true);
            }
        } else {
            // First use: creates the dialog with the built rows and mode flag 1.
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
            newTopRightListDialogFragment.useCurrent = 1;
            newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
        }
        hideProgress();
        // The listeners are registered again on every call and capture this call's rightList. The
        // two configuration labels run a role-permission check first, and any other label goes to
        // parentClick.
        newTopRightListDialogFragment.setOnLeftItemClickListener(((position, title) -> {
            switch (title) {
                // Quick configuration uses the app id and flow id that operateTransaction last
                // recorded, together with the long-pressed row's id and visibility flag.
                case "快捷配置":
                    IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (null != iPermissionService) {
                        iPermissionService.getUserRollPermission(flowAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean isPermission) {
                                hideProgress();
                                if (isPermission) {
                                    ARouterUtils.getWorkARouter().goWorkFastConfigActivity(SourceManagerPlatFormActicity.this.title
                                            , flowAppId
                                            , currentFlowId
                                            , flowId
                                            , CoreConstant.RightKeyTypes.work
                                            , isShow
                                            , false);
                                } else {
                                    showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                }
                            }
                        });
                    }
                    break;
                // Right-key configuration opens the platform editor or the flow editor depending
                // on isPlatform, after the permission check on the page's app id succeeds.
                case "右键配置":
                    showProgress();
                    IPermissionService iPermissionService1 = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (null != iPermissionService1) {
                        iPermissionService1.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean isPermission) {
                                hideProgress();
                                if (isPermission) {
                                    if (isPlatform) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity(SourceManagerPlatFormActicity.this.title, appId, types,"2");
                                    } else {
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(SourceManagerPlatFormActicity.this.title, flowId, appId, types);
                                    }
                                } else {
                                    showError(getString(com.common.coreuimodule.R.string.CoreLibModule_error_roll_rightkey));
                                }
                            }
                        });
                    }
                    break;
                // Any other label is a framework row or a button, and parentClick resolves which
                // one using the list for the current mode.
                default:
                    if (isPlatform) {
                        parentClick(position, workPlatFormRightKeyList, rightList, title, newTopRightListDialogFragment, null);
                    } else {
                        parentClick(position, workFLowRightKeyList, rightList, title, newTopRightListDialogFragment, null);
                    }
                    break;
            }
        }));
        // Rows in the right-hand pane resolve their button by id in the list for the current mode
        // and then open it through childClick.
        newTopRightListDialogFragment.setOnRightItemClickListener((position, rightTopBean) -> {
            if (isPlatform) {
                childClick(position, rightTopBean, workPlatFormRightKeyList);
            } else {
                childClick(position, rightTopBean, workFLowRightKeyList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The title-bar icon always works in platform mode. The platform list is replaced only
        // when the new fetch returns buttons; otherwise the earlier list is shown again.
        if (v.getId() == R.id.iv_title_right) {
            isPlatform = true;
            getTopAppButton(appId, types, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> data) {
                    if (null != data && data.size() > 0) {
                        workPlatFormRightKeyList.clear();
                        workPlatFormRightKeyList.addAll(data);
                    }
                    showRightPopupWindow();
                }
            });
        }
    }

    @Override
    public void getSourceMangerList(List<FrameworkContentBean> list, String flowId) {
        // Inserts one level of nodes from the presenter. The flowId argument shadows the field and
        // names the row the level belongs to. Root rows are appended at level 0, while child rows
        // are inserted right after their parent at the parent's level plus one.
        String parentId = "-1";
        int index = -1;
        int level = 0;
        // A later response whose flowId matches no visible row, for example because its parent was
        // collapsed meanwhile, is dropped.
        if (!isFirst) {
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(mTopNodes.get(i).getId(), flowId)) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }
            TopRightContentBean currentTopBean = mTopNodes.get(index);
            parentId = currentTopBean.getId();
            level = currentTopBean.getLevel() + 1;
        } else {
            isFirst = false;
        }
        // Used as the order-name prefix only on the root path, where level is 0 and numbering
        // falls back to j, so its value there is never seen.
        String lastLevel = String.valueOf(level + 1);
        if (null != list && list.size() > 0) {
            String tempParentName;
            // A matched parent is marked expanded and lends its order name as the prefix for its
            // children's names.
            if (index != -1) {
                mTopNodes.get(index).setExpanded(true);
                TopRightContentBean currentTopBean = mTopNodes.get(index);
                tempParentName = currentTopBean.getCurrentOrderName();

            } else {
                tempParentName = lastLevel;
            }
            // j is 1-based and counts the new rows. It sets both the insert offset after the
            // parent and the last part of each order name.
            int j = 1;
            for (FrameworkContentBean entity : list) {
                TopRightContentBean topRightEntity = new TopRightContentBean();
                topRightEntity.setHasChild(entity.isHasChild());
                topRightEntity.setName(entity.getName());
                topRightEntity.setAppId(entity.getAppId());
                topRightEntity.setParentId(parentId);
                topRightEntity.setId(entity.getId());
                topRightEntity.setRemarks(entity.getRemarks());
                topRightEntity.setExpanded(false);
                topRightEntity.setLevel(level);
                topRightEntity.setFunUrl(entity.getFunUrl());
                // Rows at the root are appended in response order; child rows go to index+1,
                // index+2 and so on, directly under the parent.
                if (index == -1) {
                    mTopNodes.add(topRightEntity);
                } else {
                    mTopNodes.add(index + j, topRightEntity);
                }
                // Root rows are numbered 1, 2, 3. Children of the row named 2.1 become 2.1.1,
                // 2.1.2 and so on.
                if (level == 0) {
                    topRightEntity.setCurrentOrderName(String.valueOf(j));
                } else {
                    topRightEntity.setCurrentOrderName(tempParentName + "." + j);
                }
                j++;
                mAllNodes.add(topRightEntity);
                // Nested children are only cached in mAllNodes, at one level deeper, and are named
                // after their parent, for example 3.1 and 3.2 under 3. They appear when the row is
                // expanded, without a new request.
                List<FrameworkContentBean> threeList = entity.getChildren();
                if (null != threeList && threeList.size() > 0) {
                    int a = 0;
                    for (FrameworkContentBean entity1 : threeList) {
                        String tempParentName1 = topRightEntity.getCurrentOrderName();
                        a++;
                        TopRightContentBean topRightEntityTest = new TopRightContentBean();
                        topRightEntityTest.setHasChild(entity1.isHasChild());
                        topRightEntityTest.setName(entity1.getName());
                        topRightEntityTest.setAppId(entity1.getAppId());
                        topRightEntityTest.setParentId(topRightEntity.getId());
                        topRightEntityTest.setId(entity1.getId());
                        topRightEntityTest.setExpanded(false);
                        topRightEntityTest.setLevel(topRightEntity.getLevel() + 1);
                        topRightEntityTest.setCurrentOrderName(tempParentName1 + "." + a);
                        topRightEntityTest.setFunUrl(entity1.getFunUrl());
                        topRightEntityTest.setRemarks(entity1.getRemarks());
                        mAllNodes.add(topRightEntityTest);
                    }
                }
            }
            // Nothing is refreshed when the list is null or empty.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the clicked row's id, name and app id into flowId, title and flowAppId, which the
     * configuration entries read later. It then loads that flow's buttons and opens the popup in
     * flow mode. If the flow has no buttons, it falls back to platform buttons for the row's app
     * id.
     */
    private void operateTransaction(int position) {
        workPlatFormRightKeyList.clear();
        isPlatform = false;
        showProgress();
        String tempAppId = mTopNodes.get(position).getAppId();
        flowId = mTopNodes.get(position).getId();
        title = mTopNodes.get(position).getName();
        flowAppId = mTopNodes.get(position).getAppId();

        // Requested with an empty app id, the work right-key type and flag 1. An unsuccessful
        // response leaves the popup closed.
        RightKeyListNewWork.getNEWFlowRightKeyList("", flowId, CoreConstant.RightKeyTypes.work, "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> data) {
                if (data.isSuccess()) {
                    List<RightHandButtonBean> rightKeyData = data.getData();
                    if (null != rightKeyData && rightKeyData.size() > 0) {
                        workFLowRightKeyList.clear();
                        workFLowRightKeyList.addAll(rightKeyData);
                        showRightPopupWindow();
                    } else {
                        // The platform list was emptied at the start of this method, so the popup
                        // shows only what this fallback fetches. Platform mode is set even when it
                        // returns nothing.
                        getTopAppButton(tempAppId, types, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                            @Override
                            public void onGetFirstRightKey(List<RightHandButtonBean> data) {
                                if (null != data && data.size() > 0) {
                                    workFLowRightKeyList.clear();
                                    workPlatFormRightKeyList.addAll(data);
                                }
                                isPlatform = true;
                                showRightPopupWindow();
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    public void onDoClick(int position) {
        // The row's own action button reloads the right-key popup for that row, the same as a row
        // click while the dialog is open.
        TopRightContentBean topRightEntity = mTopNodes.get(position);
        operateTransaction(position);
    }

    @Override
    public void onRightIconClick(int position) {
        TopRightContentBean topRightEntity = mTopNodes.get(position);
        // Opens whatever the row's remarks or funUrl point to.
        String json = topRightEntity.getFunUrl();
        GsonUtils.json2map(json);
        startUrl(topRightEntity);
    }

    private void startUrl(TopRightContentBean topRightEntity) {
        // Tries the remarks JSON first. It collects every key as a string value and picks out
        // describes and redirectUrl. If RightKeyClickUtils handles the click, nothing else runs;
        // otherwise the row opens as a web page.
        String url = topRightEntity.getFunUrl();
        String jsonString = topRightEntity.getRemarks();
        String describes = "";
        // Empty remarks skip straight to opening the URL. Malformed JSON is logged and falls
        // through to the same step.
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
                HashMap<String, Object> hashMap = new HashMap<>();
                Iterator it = jsonObject.keys();
                String detailsUrl = "";
                while (it.hasNext()) {// 遍历JSONObject
                    String key = (String) it.next();
                    // getString converts non-string values to text, so the map passed on holds
                    // only strings.
                    String value = jsonObject.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describes = value;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        detailsUrl = value;
                    }
                    hashMap.put(key, value);
                }
                //有describes但没有redirectUrl时，使用funUrl
                String tempDetailsUrl = detailsUrl;
                // Example: remarks holding a describes value but no redirectUrl, and a funUrl of
                // u. The handler then receives u as the target address.
                if (!TextUtils.isEmpty(describes) && TextUtils.isEmpty(detailsUrl) && !TextUtils.isEmpty(url)) {
                    tempDetailsUrl = url;
                }
                if (RightKeyClickUtils.dealRightKeyClick(this, describes, tempDetailsUrl, hashMap)) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Without a funUrl, CoreLib.startFlowInfinitude is tried first. If it returns false, a web
        // page opens on a workbench address built from the base URL, the platform id, the row's
        // appId and its id as flowId.
        if (TextUtils.isEmpty(url)) {
            String appId = topRightEntity.getAppId();
            String pfId = CoreLib.getPlatformID();
            String flowId = topRightEntity.getId();
            String defaultUrl = CoreLib.getBaseUrl() + "/acnid-project-approve/board/workbench/list?appId=" + appId + "&pfId=" + pfId + "&flowId=" + flowId;
            if (!CoreLib.startFlowInfinitude(url)) {
                SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(defaultUrl), topRightEntity.getName());
            }
        } else {
            SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(url), topRightEntity.getName());
        }
    }

    /**
     * 将数据转成以及的数组
     *
     * @param mlist
     */
    private void addListData(List<RightHandButtonBean> mlist, ArrayList<TopRightContentBean> rightList) {
        // Fills rightList with every framework entry and then the buttons. A button whose priority
        // is not 1 is folded under each matching framework entry instead of being listed. Finally
        // rightList is sorted by its sort value.
        initFrameworkListList();
        for (TopRightContentBean item : frameworkList) {
            rightList.add(item);
        }
        for (RightHandButtonBean item : mlist) {
            boolean isAdd = true;
            // Priority 1 buttons are always listed at the top level, even when their typeList
            // matches a framework entry.
            if (!TextUtils.equals(item.getPriority(), "1")) {
                //第一级菜单替换属地的
                //1.判断 是否为一行 可能多个的，只要是逗号分割的，那么按照逗号分割
                for (TopRightContentBean item1 : frameworkList) {
                    if (!TextUtils.isEmpty(item.getTypeList())) {
                        //非空判断
                        List<String> mItemList = Arrays.asList(item.getTypeList().split(","));
                        // Example: a button with typeList a,b and a framework entry whose typeList
                        // is b gives no row of its own; the b entry is marked as having children
                        // instead.
                        if (mItemList.contains(item1.getTypeList())) {
                            //只要存在 则直接把多级菜单显示在一级目录
                            isAdd = false;
                            item1.setHasChild(true);
                            break;
                        }
                    }
                }
            }
            // Buttons with subordinate 1 are flagged as having children, so parentClick later
            // fetches their sub-buttons.
            if (isAdd) {
                TopRightContentBean rightButtomTopBean = new TopRightContentBean();
                rightButtomTopBean.setName(item.getButtonName());
                rightButtomTopBean.setAppId(item.getAppId());
                rightButtomTopBean.setFunUrl(item.getRedirectUrl());
                rightButtomTopBean.setVerticalUrl(item.getVerticalUrl());
                rightButtomTopBean.setDescribe(item.getDescribes());
                rightButtomTopBean.setButtonId(item.getButtonId());
                rightButtomTopBean.setVerticalUrl(item.getVerticalUrl());
                rightButtomTopBean.setTypeList(item.getTypeList());
                rightButtomTopBean.setSort(String.valueOf(item.getSort()));
                if (item.getSubordinate() == 1) {
                    rightButtomTopBean.setHasChild(true);
                }
                rightList.add(rightButtomTopBean);
            }
        }
        //接下来检测 一级的是否都是有效的，如果一级的下面是空的，那么一级的有child也应该置为false
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, rightList);
        // Sorts in ascending order, with an empty sort value counting as 0. Every non-empty value
        // must be a decimal integer or parseInt throws. Collections.sort is stable, so framework
        // entries stay ahead of buttons that share the same value.
        Collections.sort(rightList, new Comparator<TopRightContentBean>() {
            @Override
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                int num1 = !TextUtils.isEmpty(o1.getSort()) ? Integer.parseInt(o1.getSort()):0;
                int num2 = !TextUtils.isEmpty(o2.getSort())?Integer.parseInt(o2.getSort()):0;
                return num1-num2;
            }
        });
    }

    private void childClick(int position, TopRightContentBean topBean, List<RightHandButtonBean> mRightList) {
        // Dialog positions include framework rows and the sorted order, so the button is found
        // again by buttonId. If no id matches, the dialog position is used as the list index
        // unchanged.
        for (int i = 0; i < mRightList.size(); i++) {
            if (TextUtils.equals(mRightList.get(i).getButtonId(), topBean.getButtonId())) {
                if (position != i) {
                    position = i;
                }
                break;
            }
        }
        // Both modes ask for the button's sub-buttons. A non-empty answer opens a nested right-key
        // list page; an empty answer or an error hands the button to RightKeyClickUtils, and
        // OnlyOneItemDealActivity opens when that reports it unhandled.
        if (isPlatform) {
            RightHandButtonBean clickPlatFormItemBean = mRightList.get(position);
            // The platform query uses the button's app id, mode 2, its button id and types.
            CommonHttpUtils.getPlatFormAppButton(clickPlatFormItemBean.getAppId(), "2", clickPlatFormItemBean.getButtonId(), types)
                    .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightHandButtonBean>> o) {
                            if (o.isSuccess() && null != o.getData() && o.getData().size() > 0) {
                                // 如果有child，那么进入列表
                                CircleNextRightKeyActivity.startPage(SourceManagerPlatFormActicity.this,
                                        clickPlatFormItemBean.getName(),
                                        clickPlatFormItemBean.getAppId(),
                                        clickPlatFormItemBean.getButtonId(),
                                        "",
                                        "",
                                        "",
                                        clickPlatFormItemBean.getFlowId(),
                                        "1",
                                        types);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickPlatFormItemBean.getDescribes(), clickPlatFormItemBean.getRedirectUrl(), clickPlatFormItemBean.getName(), "", "", "", null, clickPlatFormItemBean)) {
                                    OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickPlatFormItemBean);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickPlatFormItemBean.getDescribes(), clickPlatFormItemBean.getRedirectUrl(), clickPlatFormItemBean.getName(), "", "", "", null, clickPlatFormItemBean)) {
                                OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickPlatFormItemBean);
                            }

                        }
                    });
        } else {
            RightHandButtonBean clickFlowItemBean = mRightList.get(position);
            // The flow query uses the button id, app id, flow id and types.
            CommonHttpUtils.getFlowRightKeyList(clickFlowItemBean.getButtonId(), clickFlowItemBean.getAppId(), clickFlowItemBean.getFlowId(), types)
                    .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightHandButtonBean>> o) {
                            if (o.isSuccess() && null != o.getData() && o.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(SourceManagerPlatFormActicity.this,
                                        clickFlowItemBean.getName(),
                                        clickFlowItemBean.getAppId(),
                                        clickFlowItemBean.getButtonId(),
                                        "",
                                        "",
                                        "",
                                        clickFlowItemBean.getFlowId(),
                                        "1",
                                        types);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickFlowItemBean.getDescribes(), clickFlowItemBean.getRedirectUrl(), clickFlowItemBean.getName(), "", "", "", null, clickFlowItemBean)) {
                                    OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickFlowItemBean);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickFlowItemBean.getDescribes(), clickFlowItemBean.getRedirectUrl(), clickFlowItemBean.getName(), "", "", "", null, clickFlowItemBean)) {
                                OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickFlowItemBean);
                            }

                        }
                    });
        }
    }

    /**
     * Handles a left-pane click. A framework row expands its folded buttons inside the dialog. Any
     * other row resolves to its button, which either loads sub-rows, toggles rows already loaded
     * or opens its page. After each change to the dialog, rightList is reloaded from the dialog's
     * mNewTopNodes so the positions of later clicks stay aligned.
     */
    private void parentClick(Integer clickPosition, List<RightHandButtonBean> rightHandList, List<TopRightContentBean> rightList, String title, TopRightListDialogFragment newTopRightListDialogFragment, TopLeftListDialogFragment topLeftListDialogFragment) {
        //首先看看点击的是框架还是流程
        TopRightContentBean topRightContentBean = rightList.get(clickPosition);
        // Framework rows are matched by name and typeList. A match always ends here, and a
        // framework entry without children does nothing.
        for (TopRightContentBean item : frameworkList) {
            if (TextUtils.equals(item.getName(), topRightContentBean.getName())
                    && TextUtils.equals(item.getTypeList(), topRightContentBean.getTypeList())) {
                //如果相等，则直接判断当前获取是否有子布局
                if (item.isHasChild()) {
                    // isMain 0 means the entry has not been opened in this dialog. The first click
                    // inserts the buttons whose comma-separated typeList contains this entry's
                    // typeList, skipping priority 1 buttons that are already listed at the top
                    // level. Later clicks pass the position to changeDataList instead.
                    if (topRightContentBean.getIsMain() == 0) {
                        //0为没打开过，1为打开过
                        topRightContentBean.setIsMain(1);
                        //进行数据插入
                        ArrayList<TopRightContentBean> list = new ArrayList<>();
                        for (RightHandButtonBean leftHandItem : rightHandList) {
                            if (!TextUtils.isEmpty(leftHandItem.getTypeList())) {
                                boolean isAddLeftItem = !TextUtils.equals(leftHandItem.getPriority(), "1");//处理后台传不是多级但是按照逗号隔开的情况
                                List<String> mItemList = Arrays.asList(leftHandItem.getTypeList().split(","));
                                if (mItemList.contains(topRightContentBean.getTypeList()) && isAddLeftItem) {//如果有不为一级则添加
                                    TopRightContentBean leftRightContentbean = new TopRightContentBean();
                                    leftRightContentbean.setName(leftHandItem.getButtonName());
                                    leftRightContentbean.setAppId(leftHandItem.getAppId());
                                    leftRightContentbean.setFunUrl(leftHandItem.getRedirectUrl());
                                    leftRightContentbean.setVerticalUrl(leftHandItem.getVerticalUrl());
                                    leftRightContentbean.setDescribe(leftHandItem.getDescribes());
                                    leftRightContentbean.setButtonId(leftHandItem.getButtonId());
                                    leftRightContentbean.setTypeList(leftHandItem.getTypeList());
                                    if (leftHandItem.getSubordinate() == 1) {
                                        leftRightContentbean.setHasChild(true);
                                    }
                                    list.add(leftRightContentbean);
                                }
                            }
                        }
                        if (null != newTopRightListDialogFragment) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    newTopRightListDialogFragment.addDataList(clickPosition, list);
                                    rightList.clear();
                                    rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newTopRightListDialogFragment.changeDataList(clickPosition);
                                rightList.clear();
                                rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                            }
                        });
                    }
                }
                return;
            }
        }
        // Same lookup by buttonId as in childClick: falls back to the dialog position when no
        // button id matches.
        int currentPosition = clickPosition;
        for (int i = 0; i < rightHandList.size(); i++) {
            if (TextUtils.equals(rightHandList.get(i).getButtonId(), topRightContentBean.getButtonId())) {
                if (clickPosition != i) {
                    currentPosition = i;
                }

                break;
            }
        }
        if (isPlatform) {
            RightHandButtonBean clickPlatFormItemBean = rightHandList.get(currentPosition);
            // The button is renamed to the dialog's title before it is passed on, so the pages
            // opened below show that title.
            clickPlatFormItemBean.setName(title);
            if (topRightContentBean.getIsMain() == 0) {
                //未操作
                CommonHttpUtils.getPlatFormAppButton(clickPlatFormItemBean.getAppId(), "2", clickPlatFormItemBean.getButtonId(), types)
                        .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                            @Override
                            public void onNext(BaseModule<List<RightHandButtonBean>> o) {
                                // On the first click, a row with children and a successful
                                // non-null answer gets sub-rows inserted under it, sorted by sort
                                // value. Otherwise a non-empty answer opens the nested list page
                                // and an empty one opens the button directly.
                                if (topRightContentBean.isHasChild() && o.isSuccess() && o.getData() != null) {
                                    topRightContentBean.setIsMain(1);
                                    Collections.sort(o.getData(), new Comparator<RightHandButtonBean>() {
                                        @Override
                                        public int compare(RightHandButtonBean rightHandButtonBean, RightHandButtonBean t1) {
                                            return rightHandButtonBean.getSort() - t1.getSort();
                                        }
                                    });
                                    ArrayList<TopRightContentBean> list = new ArrayList<>();
                                    for (RightHandButtonBean leftHandItem : o.getData()) {
                                        TopRightContentBean leftRightContentbean = new TopRightContentBean();
                                        leftRightContentbean.setName(leftHandItem.getButtonName());
                                        leftRightContentbean.setAppId(leftHandItem.getAppId());
                                        leftRightContentbean.setVerticalUrl(leftHandItem.getVerticalUrl());
                                        leftRightContentbean.setFunUrl(leftHandItem.getVerticalUrl());
                                        leftRightContentbean.setVerticalUrl(leftHandItem.getVerticalUrl());
                                        leftRightContentbean.setDescribe(leftHandItem.getDescribes());
                                        leftRightContentbean.setButtonId(leftHandItem.getButtonId());
                                        if (leftHandItem.getSubordinate() == 1) {
                                            leftRightContentbean.setHasChild(true);
                                        }
                                        list.add(leftRightContentbean);
                                        // The fetched buttons are also appended to the mode's
                                        // button list, so a later click on an inserted row can
                                        // find its button by id.
                                        rightHandList.add(leftHandItem);
                                    }
                                    if (null != newTopRightListDialogFragment) {
                                        newTopRightListDialogFragment.addDataList(clickPosition, list);
                                        rightList.clear();
                                        rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                    }
                                } else {
                                    if (o.isSuccess() && null != o.getData() && o.getData().size() > 0) {
                                        // 如果有child，那么进入列表
                                        CircleNextRightKeyActivity.startPage(SourceManagerPlatFormActicity.this,
                                                clickPlatFormItemBean.getName(),
                                                clickPlatFormItemBean.getAppId(),
                                                clickPlatFormItemBean.getButtonId(),
                                                "",
                                                "",
                                                "",
                                                clickPlatFormItemBean.getFlowId(),
                                                "1",
                                                types);
                                    } else {
                                        if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickPlatFormItemBean.getDescribes(), clickPlatFormItemBean.getRedirectUrl(), clickPlatFormItemBean.getName(), "", "", "", null, clickPlatFormItemBean)) {
                                            OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickPlatFormItemBean);
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickPlatFormItemBean.getDescribes(), clickPlatFormItemBean.getRedirectUrl(), clickPlatFormItemBean.getName(), "", "", "", null, clickPlatFormItemBean)) {
                                    OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickPlatFormItemBean);
                                }
                            }
                        });
            } else {
                // Once loaded, a row with children goes to changeDataList again, while a leaf row
                // is opened straight away without another request.
                if (topRightContentBean.isHasChild() || topRightContentBean.getSubordinate() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTopRightListDialogFragment.changeDataList(clickPosition);
                            rightList.clear();
                            rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                        }
                    });

                } else {
                    //请求接口之后直接展示
                    if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickPlatFormItemBean.getDescribes(), clickPlatFormItemBean.getRedirectUrl(), clickPlatFormItemBean.getName(), "", "", "", null, clickPlatFormItemBean)) {
                        //无特殊处理
                        OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickPlatFormItemBean);
                    }
                }
            }
        } else {
            // Flow mode mirrors the platform branch, but it uses the flow query, keeps the
            // server's order and takes funUrl from redirectUrl rather than verticalUrl.
            RightHandButtonBean clickFLowItemBean = rightHandList.get(currentPosition);
            clickFLowItemBean.setName(title);
            if (topRightContentBean.getIsMain() == 0) {
                //未操作
                CommonHttpUtils.getFlowRightKeyList(clickFLowItemBean.getButtonId(), clickFLowItemBean.getAppId(), clickFLowItemBean.getFlowId(), types)
                        .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                            @Override
                            public void onNext(BaseModule<List<RightHandButtonBean>> o) {
                                if (topRightContentBean.isHasChild() && o.isSuccess() && o.getData() != null) {
                                    topRightContentBean.setIsMain(1);
                                    ArrayList<TopRightContentBean> list = new ArrayList<>();
                                    for (RightHandButtonBean leftHandItem : o.getData()) {
                                        TopRightContentBean leftRightContentbean = new TopRightContentBean();
                                        leftRightContentbean.setName(leftHandItem.getButtonName());
                                        leftRightContentbean.setAppId(leftHandItem.getAppId());
                                        leftRightContentbean.setFunUrl(leftHandItem.getRedirectUrl());
                                        leftRightContentbean.setVerticalUrl(leftHandItem.getVerticalUrl());
                                        leftRightContentbean.setDescribe(leftHandItem.getDescribes());
                                        leftRightContentbean.setButtonId(leftHandItem.getButtonId());
                                        if (leftHandItem.getSubordinate() == 1) {
                                            leftRightContentbean.setHasChild(true);
                                        }
                                        list.add(leftRightContentbean);
                                        rightHandList.add(leftHandItem);
                                    }
                                    if (null != newTopRightListDialogFragment) {
                                        newTopRightListDialogFragment.addDataList(clickPosition, list);
                                        rightList.clear();
                                        rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                                    }

                                } else {
                                    if (o.isSuccess() && null != o.getData() && o.getData().size() > 0) {
                                        // 如果有child，那么进入列表
                                        CircleNextRightKeyActivity.startPage(SourceManagerPlatFormActicity.this,
                                                clickFLowItemBean.getName(),
                                                clickFLowItemBean.getAppId(),
                                                clickFLowItemBean.getButtonId(),
                                                "",
                                                "",
                                                "",
                                                clickFLowItemBean.getFlowId(),
                                                "1",
                                                types);
                                    } else {
                                        if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickFLowItemBean.getDescribes(), clickFLowItemBean.getRedirectUrl(), clickFLowItemBean.getName(), "", "", "", null, clickFLowItemBean)) {
                                            //无特殊处理
                                            OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickFLowItemBean);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickFLowItemBean.getDescribes(), clickFLowItemBean.getRedirectUrl(), clickFLowItemBean.getName(), "", "", "", null, clickFLowItemBean)) {
                                    OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickFLowItemBean);
                                }
                            }
                        });
            } else {
                //不是第一次点击了
                if (topRightContentBean.isHasChild() || topRightContentBean.getSubordinate() == 1) {
                    // Already opened: rows with children are passed to changeDataList, and leaf
                    // rows are opened at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTopRightListDialogFragment.changeDataList(clickPosition);
                            rightList.clear();
                            rightList.addAll(newTopRightListDialogFragment.mNewTopNodes);
                        }
                    });
                } else {
                    if (!RightKeyClickUtils.dealRightKeyClick(SourceManagerPlatFormActicity.this, clickFLowItemBean.getDescribes(), clickFLowItemBean.getRedirectUrl(), clickFLowItemBean.getName(), "", "", "", null, clickFLowItemBean)) {
                        //无特殊处理
                        OnlyOneItemDealActivity.startPage(SourceManagerPlatFormActicity.this, clickFLowItemBean);
                    }
                }
            }
        }
    }

    /**
     * Requests platform-level buttons for the given app id and types. The result goes to the
     * callback.
     */
    private void getTopAppButton(String appId, String types, IWorkRightKeyDialogService.IWorkRightCallBack iWorkRightCallBack) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("appId", appId);
        maps.put("types", types);
        // Reads the flowId field, which may hold the last clicked row's id rather than the intent
        // value.
        maps.put("smallflowId", flowId);
        maps.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);
        RightKeyListNewWork.getPlatFormRightKey(maps, iWorkRightCallBack);
    }

    //初始化上面右键的数据
    private void initFrameworkListList() {
        // A fresh list on every call, so framework flags changed by an earlier addListData, such
        // as hasChild, do not carry over.
        frameworkList = new ArrayList<>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> rightKeyList = frameWorkListUtils.initFrameworkListList();
        frameworkList.addAll(rightKeyList);
    }
}
