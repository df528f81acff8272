/*
 * Shows a half-width dialog at the top-left of the screen, 45dp down, with menu nodes kept as
 * flattened trees that expand and collapse in place. There are two models. mTopNodes and mAllNodes
 * feed the right list, which onWorkRightClick expands, fetching missing children through
 * getLeftMenuList. mNewTopNodes and mNewAllNodes feed the left list, which onViewCreated binds to
 * NewTopRightAndLeftAdapter and parentClick fills from server buttons. Each visible list holds the
 * rows now shown, while the matching cache keeps every node seen so re-expanding can reuse them.
 * Set initNewTopData, useCurrent and bottomHeight before the view exists, and call setRightData
 * only after onCreateView.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.SmartLeftBeans;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.infinitude.adapter.NewTopRightAndLeftAdapter;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopLeftListRightAdapter;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopRightListAdapter;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.ConstraintHeightListView;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 左右两边列表的dialog
 */
public class TopLeftListDialogFragment extends DialogFragment implements TopLeftListRightAdapter.OnItemChildClickListener {

    /**
     * Nodes passed in through the 'leftList' argument; read in getPageData and, when useCurrent is
     * non-zero, copied into the left list's data.
     */
    private ArrayList<TopRightContentBean> leftList;
    /**
     * Type code from the arguments; canShowPriority tests it against a fixed set of codes.
     */
    private String type;
    /**
     * Rows of the right list in display order: each expanded node is directly followed by its
     * descendants, whose levels are greater than its own. The right adapter is built on this same
     * list instance, so it is changed in place and then notifyDataSetChanged is called.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * Every right-side node known so far, shown or not; expanding a node first looks here for
     * children whose parent id equals its id before asking the server.
     */
    private ArrayList<TopRightContentBean> mAllNodes;
    private ConstraintHeightListView rightListView;
    private TopLeftListRightAdapter rightAdapter;//右侧adapter
    private TopRightListAdapter leftAdapter;//左侧adapter
    /**
     * Copy of leftList that LeftItemClickListener uses to turn a clicked index into its node.
     */
    private ArrayList<TopRightContentBean> mLeftDatas;
    private ListView leftListView;
    private OnLeftItemClickListener onLeftItemClickListener;
    private OnRightItemClickListener onRightItemClickListener;
    private View view_divide;

    /**
     * Describe code of the priority configuration entry; both click listeners branch on it.
     */
    private static final String CONFIG_PRIORITY = "set_rightkey";
    private Boolean isInit = true;
    public Integer currentNum = -1;

    public static TopLeftListDialogFragment newFragment(ArrayList<TopRightContentBean> bean, String type) {
        TopLeftListDialogFragment fragment = new TopLeftListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("leftList", bean);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A second show while this dialog is showing is ignored; isShowFragment is reset in onDismiss
     * so a later show works again. After showing, the other top-right dialog is closed if it is
     * showing; any exception while reaching it, such as when its static reference is not set, is
     * swallowed so this dialog still shows.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowFragment) {
            return;
        }
        isShowFragment = true;
        // Removing this fragment first detaches it if an earlier show left it attached, before
        // super.show adds it again.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
        try {
            if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment) {
                TopRightListDialogFragment.mTopRightListDialogFragment.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public boolean isShowFragment = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowFragment = false;
    }

    /**
     * Places the window each time the dialog starts: top-left gravity, 45dp down, half the screen
     * width, no dimming behind it, and a height that reaches down to the bottom bar.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0f;
        wlp.y = SizeUtils.dp2px(CoreLib.getContext(), 45);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent));
        wlp.gravity = Gravity.LEFT | Gravity.TOP;

        wlp.width = ScreenUtils.getScreenWidth(CoreLib.getContext()) / 2;
        int staticNavigationHeight = ScreenUtils.getStaticNavigationBarHeight();

        // The bottom gap is bottomHeight dp, plus half a dp when bottomHeight is 56. Example at
        // density 2: bottomHeight 56 gives 56.5dp = 113px; with a 1600px screen, a 90px top offset
        // and a 50px status bar the height is 1600 - 113 - 90 - 50 = 1347px, less the navigation
        // bar when its height is non-zero.
        int a = bottomHeight == 56 ? 1 : 0;
        int dp = SizeUtils.dp2px(CoreLib.getContext(), bottomHeight + a * 0.5f);
        ScreenUtils.getStaticNavigationBarHeight(getActivity());
        int statusBarHeight = ScreenUtils.getStatusBarHeight(CoreLib.getContext());
        int height = ScreenUtils.getNewScreenHeight(CoreLib.getContext()) - dp - SizeUtils.dp2px(CoreLib.getContext(), 45) - statusBarHeight;
        if (staticNavigationHeight != 0) {
            height -= staticNavigationHeight;
        }
        if (ScreenUtils.isXiaoMi(CoreLib.getContext())) {
            int fullScreenNavigationBarHeight = ScreenUtils.getFullScreenNavigationBarHeight(CoreLib.getContext());
            LogUtils.i("TopLeftDialog", "全面屏底部小横条高度:" + fullScreenNavigationBarHeight);
        }
        wlp.height = height;
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);   //dialog外部的触摸事件交给后面的窗口处理
        // With outside touches watched, the window also gets ACTION_OUTSIDE events for touches
        // beyond its bounds.
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // Attributes are applied last so every change made to wlp above takes effect together.
        window.setAttributes(wlp);
    }


    /**
     * Creates the views and fresh node lists; getPageData and setRightData write into mLeftDatas,
     * mTopNodes and these views, so they must run after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_popup_double_list1, container, false);
        leftListView = view.findViewById(R.id.leftList);
        rightListView = view.findViewById(R.id.rightList);
        view_divide = view.findViewById(R.id.view_divide);
        LinearLayout llayout_pop_right = view.findViewById(R.id.llayout_pop_right);
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) llayout_pop_right.getLayoutParams();
        rightLayoutParams.setMargins(0, 0, SizeUtils.dp2px(CoreLib.getContext(), 10), 0);
        mLeftDatas = new ArrayList<>();
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightAdapter = new TopLeftListRightAdapter(getActivity(), mTopNodes);
        rightListView.setAdapter(rightAdapter);
        // This listener is temporary: onViewCreated calls initNewDialogFragmentAdapter, which
        // replaces it with NewLeftItemClickListener in both of its branches.
        leftListView.setOnItemClickListener(new LeftItemClickListener());
        rightAdapter.setOnItemChildClickListener(this);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        view.findViewById(R.id.btn_fragment_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopLeftListDialogFragment.this.dismiss();
            }
        });
        // Publishes this instance through the static field; a later instance overwrites it.
        mTopLeftListDialogFragment = this;
        return view;
    }

    /**
     * Highlights the chosen right row, hands its node to the listener and closes the dialog; the
     * node comes from mTopNodes because the adapter indexes that same list.
     */
    @Override
    public void onRightItemClick(int position) {
        rightAdapter.setSelectItem(position);
        if (onRightItemClickListener != null) {
            onRightItemClickListener.onRightItemClick(position, mTopNodes.get(position));
        }
        this.dismiss();
    }

    @Override
    public void onRightIconClick(int position) {
        onWorkRightClick(position);
    }

    /**
     * Toggles the right-list node at position; a node without children is ignored. Collapsing
     * removes the run of deeper rows after it; expanding inserts its children after it, from the
     * mAllNodes cache or, when none are cached, from the server, and then collapses one other open
     * branch.
     */
    public void onWorkRightClick(int position) {
        TopRightContentBean treeNode = mTopNodes.get(position);
        if (!treeNode.isHasChild()) {
            return;
        }
        if (treeNode.isExpanded()) {
            treeNode.setSelect(false);
            treeNode.setExpanded(false);
            ArrayList<TopRightContentBean> temp = new ArrayList<>();
            // Descendants sit right after the node with greater levels, so the scan stops at the
            // first row at the node's level or above. Example: collapsing B(1) in [A(0), B(1),
            // C(2), D(3), E(1)] removes C and D and stops at E.
            for (int i = position + 1; i < mTopNodes.size(); i++) {
                if (treeNode.getLevel() >= mTopNodes.get(i).getLevel()) {
                    break;
                }
                temp.add(mTopNodes.get(i));
            }
            mTopNodes.removeAll(temp);
            //往前搜索 找到上一级的那个父节点
            if (treeNode.getLevel() > 0) {
                // Scans back from position to the nearest row one level up and selects it plus the
                // run of its direct children that follows; the run ends at the first row not
                // exactly one level deeper. Example: collapsing C(1) in [A(0), B(1), C(1)] finds A
                // at index 0 and marks A, B and C selected.
                for (int m = position; m >= 0; m--) {
                    TopRightContentBean node = mTopNodes.get(m);
                    if (node.getLevel() == treeNode.getLevel() - 1) {
                        //向下再搜索一次适配同级的
                        TopRightContentBean mNode = mTopNodes.get(m);
                        mTopNodes.get(m).setSelect(true);
                        for (int n = m + 1; n < mTopNodes.size(); n++) {
                            TopRightContentBean childNode = mTopNodes.get(n);
                            if (childNode.getLevel() == mNode.getLevel() + 1) {
                                mTopNodes.get(n).setSelect(true);
                            } else {
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            rightAdapter.notifyDataSetChanged();
        } else {
            // Selection is cleared on every row first, so only the expanded node and its new
            // children end up marked.
            for (int i = 0; i < mTopNodes.size(); i++) {
                mTopNodes.get(i).setSelect(false);
            }
            treeNode.setExpanded(true);
            treeNode.setSelect(true);
            // 当前节点展开添加子集
            int nextPos = position + 1;
            boolean hasAdd = false;
            // Cached children go in right after the node in mAllNodes order, each collapsed and
            // selected; nextPos advances so that order is kept.
            for (TopRightContentBean n : mAllNodes) {
                if (TextUtils.equals(n.getParentId(), treeNode.getId())) {
                    n.setExpanded(false);
                    n.setSelect(true);
                    mTopNodes.add(nextPos, n);
                    nextPos++;
                    hasAdd = true;
                }
            }
            // With no cached child the children are requested; the list changes only when the
            // response reaches onGetMenuList.
            if (!hasAdd) {
                getLeftMenuList(CoreConstant.defaultGroupId, treeNode.getAppId(), treeNode.getId());
            }
            // The node keeps its index because children were inserted after it, so the same
            // position is passed on.
            removeOther(mTopNodes, position);
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the sub menu under flowId and hands a successful result to onGetMenuList; an
     * unsuccessful result or an error only shows a toast with the message.
     */
    public void getLeftMenuList(String groupId, String appId, final String flowId) {
        CommonHttpUtils.getLeftMenuSubList(groupId, appId, flowId, false)
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> baseModule) {
                        if (baseModule.isSuccess()) {
                            onGetMenuList(baseModule.getData(), flowId);
                        } else {
                            UiUtil.showToast(baseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UiUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Inserts the fetched children under the node whose id is flowId and caches them, and their
     * own children, in mAllNodes.
     */
    private void onGetMenuList(List<FrameworkContentBean> dataList, String flowId) {
        String tempFlowId = flowId;
        int position = -1;
        // The node is found by id rather than by the clicked index because rows may have been
        // inserted or removed while the request was pending.
        for (int j = 0; j < mTopNodes.size(); j++) {
            TopRightContentBean temp1 = mTopNodes.get(j);
            if (TextUtils.equals(temp1.getId(), tempFlowId)) {
                position = j;
                break;
            }
        }
        // 请求返回前节点可能已被收起移除
        if (position < 0) {
            return;
        }
        TopRightContentBean beanTemp = mTopNodes.get(position);
        // A null or empty response leaves the rows unchanged.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        mTopNodes.get(position).setExpanded(true);
        int nextPos = position + 1;
        for (FrameworkContentBean contentBean : dataList) {
            TopRightContentBean bean = new TopRightContentBean();
            bean.setHasChild(contentBean.isHasChild());
            bean.setName(contentBean.getName());
            bean.setAppId(contentBean.getAppId());
            bean.setParentId(beanTemp.getId());
            bean.setSelect(true);
            bean.setId(contentBean.getId());
            bean.setExpanded(false);
            // Levels come from the parent: a parent at level 1 gives children at level 2 and their
            // children at level 3.
            bean.setLevel(beanTemp.getLevel() + 1);
            bean.setFunUrl(contentBean.getFunUrl());
            mTopNodes.add(nextPos, bean);
            nextPos++;
            mAllNodes.add(bean);
            // Grandchildren are only cached in mAllNodes, not shown; expanding that child later
            // finds them there and needs no request.
            List<FrameworkContentBean> children = contentBean.getChildren();
            if (children != null && children.size() > 0) {
                for (FrameworkContentBean children1 : children) {
                    TopRightContentBean beanTemp1 = new TopRightContentBean();
                    beanTemp1.setHasChild(children1.isHasChild());
                    beanTemp1.setName(children1.getName());
                    beanTemp1.setAppId(children1.getAppId());
                    beanTemp1.setParentId(bean.getId());
                    beanTemp1.setId(children1.getId());
                    beanTemp1.setExpanded(false);
                    beanTemp1.setLevel(bean.getLevel() + 1);
                    beanTemp1.setFunUrl(children1.getFunUrl());
                    mAllNodes.add(beanTemp1);
                }
            }
        }
        rightAdapter.notifyDataSetChanged();
    }


    /**
     * Collapses the first expanded row, other than selectPosition, whose level is at least the
     * selected node's. Example: expanding D(1) at index 3 in [A(0, open), B(1, open), C(2), D(1)]
     * finds B, collapses it and removes C; A is skipped because its level is lower, and D's new
     * children are skipped because they are inserted collapsed.
     */
    private void removeOther(ArrayList<TopRightContentBean> values, int selectPosition) {
        TopRightContentBean mNode = mTopNodes.get(selectPosition);
        int foundIndex = -1;
        //搜索其他已展开的可合并节点
        for (int i = 0; i < values.size(); i++) {
            TopRightContentBean temp = values.get(i);
            if (temp.getLevel() >= mNode.getLevel() && temp.isExpanded() && i != selectPosition) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex < 0) {
            return;
        }
        //在找到对应的merge节点
        TopRightContentBean mTempNode = values.get(foundIndex);
        if (mTempNode.getLevel() < mNode.getLevel()) {
            return;
        }
        //对里面的全部收起来
        mTopNodes.get(foundIndex).setExpanded(false);
        mTopNodes.get(foundIndex).setSelect(false);
        ArrayList<TopRightContentBean> temp = new ArrayList<>();
        // Same rule as in onWorkRightClick: the branch ends at the first row at or above the
        // collapsed node's level.
        for (int j = foundIndex + 1; j < values.size(); j++) {
            TopRightContentBean n = values.get(j);
            if (mTempNode.getLevel() >= n.getLevel()) {
                break;
            }
            temp.add(n);
        }
        values.removeAll(temp);
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after onCreateView, so lists and views exist; the arguments are read first because
     * initNewDialogFragmentAdapter copies leftList when useCurrent is non-zero.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPageData();
        initNewDialogFragmentAdapter();

    }

    /**
     * 获取下拉菜单所在的流程Id
     */
    public String getFlowId() {
        return workFlowId;
    }

    /**
     * 获取下拉菜单所在的应用Id
     */
    public String getAppId() {
        return workAppId;
    }


    private boolean canShowPriority() {
        // True when type equals one of the listed codes; a null type matches none.
        return (TextUtils.equals(type, "1") || TextUtils.equals(type, "7") || TextUtils.equals(type, "4") || TextUtils.equals(type, "10") || TextUtils.equals(type, "11") || TextUtils.equals(type, "13") || TextUtils.equals(type, "14") || TextUtils.equals(type, "15"));
    }

    private String workAppId;
    private String workFlowId;


    /**
     * Reads the arguments set by newFragment and copies leftList into mLeftDatas; a missing bundle
     * or list leaves mLeftDatas empty.
     */
    private void getPageData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            leftList = (ArrayList<TopRightContentBean>) bundle.getSerializable("leftList");
            type = bundle.getString("type");
        }
        if (leftList != null) {
            if (canShowPriority() && isInit) {
                isInit = false;
            }
            if (leftList.size() > 0) {
                mLeftDatas.addAll(leftList);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * 设置数据源
     *
     * @param rightData 右侧需要显示的数据源
     */
    public void setRightData(List<TopRightContentBean> rightData, List<TopRightContentBean> allData) {
        // A null or empty rightData is ignored and the right list stays as it was; a null allData
        // keeps the previous cache. The adapter is given mAllNodes, the same list this class
        // changes, and the right list and divider become visible. Views must exist, so call this
        // after onCreateView.
        if (rightData != null && rightData.size() > 0) {
            mTopNodes.clear();
            mTopNodes.addAll(rightData);
            if (allData != null) {
                mAllNodes.clear();
                mAllNodes.addAll(allData);
            }
            view_divide.setVisibility(View.VISIBLE);
            rightListView.setVisibility(View.VISIBLE);
            rightAdapter.setAllNodes(mAllNodes);
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the dialog;
     * data travels in the arguments set by newFragment.
     */
    public TopLeftListDialogFragment() {
    }

    /**
     * Gets a left click with its index and the node's name.
     */
    public interface OnLeftItemClickListener {
        void onLeftItemClick(int position, String name);
    }

    public void setOnLeftItemClickListener(OnLeftItemClickListener onLeftItemClickListener) {
        this.onLeftItemClickListener = onLeftItemClickListener;
    }


    /**
     * Gets a right-row click with its index and the node itself.
     */
    public interface OnRightItemClickListener {
        void onRightItemClick(int position, TopRightContentBean bean);
    }

    public void setOnRightItemClickListener(OnRightItemClickListener onRightItemClickListener) {
        this.onRightItemClickListener = onRightItemClickListener;
    }

    /**
     * 同步ListView点击时的index和Adapter的index
     */
    private class LeftItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Routes by the node's describe code: the priority entry and 'set_yjpz' each open a
            // configuration screen after an asynchronous permission check, which passes when
            // CoreLib.PermissionFlag is set or the service grants permission; other entries go to
            // the listener. If the routing service is not found, nothing opens.
            leftAdapter.setSelectItem(i);
            TopRightContentBean bean = mLeftDatas.get(i);
            if (TextUtils.equals(CONFIG_PRIORITY, bean.getDescribe())) {//如果是优先级配置

                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (null != service) {
                    service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean leastPermission) {
                            if (CoreLib.PermissionFlag || leastPermission) {
                                ARouterUtils.getPersonalARouterUtils().MySetRightKeyActivity("优先级配置", CoreConstant.RightKeyTypes.firstLevelFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                            } else {
                                UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                            }
                        }
                    });
                }


            } else if (TextUtils.equals("set_yjpz", bean.getDescribe())) {
                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (null != service) {
                    service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean leastPermission) {
                            if (CoreLib.PermissionFlag || leastPermission) {
                                ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("优先级配置", CoreConstant.RightKeyTypes.firstLevelFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                            } else {
                                UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                            }
                        }
                    });
                }

            } else {
                if (null != onLeftItemClickListener) {
                    onLeftItemClickListener.onLeftItemClick(i, bean.getName());
                }
            }

            // Entries without children close the dialog at once, before any permission callback
            // returns; entries with children keep it open.
            if (!bean.isHasChild()) {
                TopLeftListDialogFragment.this.dismiss();
            }
        }
    }

    /**
     * Server button records for the left tree; parentClick finds the record of a clicked node by
     * button id, and fetched children are appended here so later clicks can find theirs.
     */
    private ArrayList<RightHandButtonBean> allHandList = new ArrayList<>();
    /**
     * Rows of the left list in display order, bound to NewTopRightAndLeftAdapter; children follow
     * their parent.
     */
    public ArrayList<TopRightContentBean> mNewTopNodes = new ArrayList<>();
    /**
     * Every left node seen so far; changeDataList looks here for children when a loaded node is
     * expanded again.
     */
    private ArrayList<TopRightContentBean> mNewAllNodes = new ArrayList<>();
    private NewTopRightAndLeftAdapter newTopRightAndLeftAdapter;
    /**
     * keyType and keyFlowId go to the right-key configuration screen, and keyType also to the
     * child-button request.
     */
    private String keyType;
    private String keyFlowId;
    private Activity mActivity;

    /**
     * Static fields, so the ids recorded when the '立项平台' entry with describe 'app_lxpt' is opened
     * stay set for the whole process after the dialog closes.
     */
    public static String currentWorkFlowId;
    public static String currentWorkAppId;
    /**
     * Most recent instance, assigned in onCreateView.
     */
    public static TopLeftListDialogFragment mTopLeftListDialogFragment;

    /**
     * 初始右键弹框
     *
     * @param change
     * @param keyFlowId
     * @param mActivity
     */
    public void initNewTopData(List<RightHandButtonBean> allHandList, ArrayList<TopRightContentBean> change, String keyType, String keyFlowId, Activity mActivity) {
        // Must be called before the view is created when useCurrent is 0, because onViewCreated
        // binds mNewTopNodes to the adapter then. Both lists get the same bean objects, so flags
        // such as expanded or isMain set through one show in the other.
        this.allHandList.clear();
        this.allHandList.addAll(allHandList);
        mNewAllNodes.clear();
        mNewTopNodes.clear();
        mNewAllNodes.addAll(change);
        mNewTopNodes.addAll(change);
        this.keyType = keyType;
        this.keyFlowId = keyFlowId;
        this.mActivity = mActivity;
    }

    /**
     * Height in dp of the bottom bar that onStart keeps clear; 56 adds an extra half dp.
     */
    public Integer bottomHeight = 0;

    /**
     * 0 builds the left list from initNewTopData; any other value rebuilds it from the leftList
     * argument.
     */
    public Integer useCurrent = 0;

    /**
     * Hides the right list and binds the left list to a new adapter over mNewTopNodes; both
     * branches install NewLeftItemClickListener.
     */
    private void initNewDialogFragmentAdapter() {
        rightListView.setVisibility(View.GONE);
        if (useCurrent == 0) {//构造数据源
            newTopRightAndLeftAdapter = new NewTopRightAndLeftAdapter(getContext(), mNewTopNodes);
            leftListView.setAdapter(newTopRightAndLeftAdapter);
            leftListView.setOnItemClickListener(new NewLeftItemClickListener());
        } else {
            mNewAllNodes.clear();
            mNewTopNodes.clear();
            mNewAllNodes.addAll(leftList);
            mNewTopNodes.addAll(leftList);
            newTopRightAndLeftAdapter = new NewTopRightAndLeftAdapter(getContext(), mNewTopNodes);
            leftListView.setAdapter(newTopRightAndLeftAdapter);
            leftListView.setOnItemClickListener(new NewLeftItemClickListener());
        }

    }


    /**
     * Toggles a left node that was loaded before: an expanded node loses all its descendants, and
     * a collapsed one gets cached children from mNewAllNodes inserted right after it, in cache
     * order. Only cached nodes are used; no request is made.
     */
    public void changeDataList(Integer node) {
        TopRightContentBean topRightContentBean = mNewTopNodes.get(node);
        if (topRightContentBean.isExpanded()) {
            removeChildList(topRightContentBean);
        } else {
            topRightContentBean.setExpanded(true);
            List<TopRightContentBean> tempList = new ArrayList<>();
            for (TopRightContentBean topRightContentBeanTemp : mNewAllNodes) {
                if (topRightContentBeanTemp.getParentId() == topRightContentBean.getId()) {
                    tempList.add(topRightContentBeanTemp);
                }
            }
            mNewTopNodes.addAll(node + 1, tempList);
        }
        newTopRightAndLeftAdapter.notifyDataSetChanged();
    }

    /**
     * Collapses each row in turn, walking from the end so rows removed after the cursor do not
     * shift the indices still to be visited.
     */
    public void removeAllChild() {
        for (int i = mNewTopNodes.size() - 1; i >= 0; i--) {
            TopRightContentBean topRightContentBean = mNewTopNodes.get(i);
            removeChildList(topRightContentBean);
        }
    }

    /**
     * Marks the node collapsed, removes its direct children from the visible list, then recurses
     * on each removed child so deeper rows go too. The backward loop keeps remove(f) from skipping
     * the row that follows a removed one.
     */
    private void removeChildList(TopRightContentBean topRightContentBean) {
        topRightContentBean.setExpanded(false);
        List<TopRightContentBean> tempList = new ArrayList<>();
        for (int f = mNewTopNodes.size() - 1; f >= 0; f--) {
            TopRightContentBean topRightContentBeanTemp = mNewTopNodes.get(f);
            if (topRightContentBeanTemp.getParentId().equals(topRightContentBean.getId())) {
                tempList.add(topRightContentBeanTemp);
                mNewTopNodes.remove(f);
            }
        }
        for (TopRightContentBean temp : tempList) {
            removeChildList(temp);
        }
    }

    /**
     * Inserts freshly loaded children under the node at index node. A node without an id first
     * takes its button id as id, so the children's parent id links back to it in later lookups.
     * Children are also cached in mNewAllNodes so a re-expand can reuse them.
     */
    public void addDataList(Integer node, ArrayList<TopRightContentBean> childList) {
        TopRightContentBean topRightContentBean = mNewTopNodes.get(node);
        if (TextUtils.isEmpty(topRightContentBean.getId())) {
            topRightContentBean.setId(topRightContentBean.getButtonId());
        }
        topRightContentBean.setExpanded(true);
        for (TopRightContentBean temp : childList) {
            temp.setParentId(topRightContentBean.getId());
        }
        mNewAllNodes.addAll(childList);
        mNewTopNodes.addAll(node + 1, childList);
        newTopRightAndLeftAdapter.notifyDataSetChanged();
    }


    /**
     * 同步ListView点击时的index和Adapter的index
     */
    private class NewLeftItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
            // Same routing as LeftItemClickListener but over mNewTopNodes: the screens get
            // CONFIG_PRIORITY as title and an empty last argument, and other entries go to
            // onLeftItemClick instead of straight to the listener.
            newTopRightAndLeftAdapter.setSelectItem(i);
            final TopRightContentBean bean = mNewTopNodes.get(i);
            if (TextUtils.equals(CONFIG_PRIORITY, bean.getDescribe())) {//如果是优先级配置
                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (null != service) {
                    service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean leastPermission) {
                            if (CoreLib.PermissionFlag || leastPermission) {
                                ARouterUtils.getPersonalARouterUtils().MySetRightKeyActivity(CONFIG_PRIORITY, CoreConstant.RightKeyTypes.firstLevelFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, "");
                            } else {
                                UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                            }
                        }
                    });
                }


            } else if (TextUtils.equals("set_yjpz", bean.getDescribe())) {
                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (null != service) {
                    service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean leastPermission) {
                            if (CoreLib.PermissionFlag || leastPermission) {
                                ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(CONFIG_PRIORITY, CoreConstant.RightKeyTypes.firstLevelFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, "");
                            } else {
                                UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                            }
                        }
                    });
                }

            } else {
                onLeftItemClick(i, bean.getName());
            }

            // Leaves close the dialog at once, even while a request started by parentClick is
            // still pending; nodes with children stay open so they can expand.
            if (!bean.isHasChild()) {
                TopLeftListDialogFragment.this.dismiss();
            }
        }
    }

    /**
     * The '右键配置' entry opens the right-key configuration for keyFlowId and keyType after the
     * permission check and shows a toast when refused; any other name goes to parentClick.
     */
    private void onLeftItemClick(Integer i, String name) {
        switch (name) {
            case "右键配置":

                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (null != service) {
                    service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(boolean leastPermission) {
                            if (CoreLib.PermissionFlag || leastPermission) {
                                ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(name, keyFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, keyType);
                            } else {
                                UiUtil.showToast("您不是管理员，暂不能配置右键");
                            }
                        }
                    });
                }
                break;
            default:
                parentClick(i, name, keyType);
                break;
        }


    }

    /**
     * Handles a left node by its isMain flag. With isMain 0, a leaf runs its button action, the
     * 'znkb_znkb' button loads a two-level smart list, and other parents fetch their child
     * buttons. With isMain non-zero, parents toggle from the cache and leaves run their action.
     */
    private void parentClick(Integer i, String name, String keyType) {
        Integer mCurrent = 0;
        final TopRightContentBean topRightContentBean = mNewTopNodes.get(i);
        // The language entry goes to the caller when a listener is set; without one it falls
        // through to the normal handling.
        if (TextUtils.equals("loginLanguage", topRightContentBean.getId())) {
            if (null != onLeftItemClickListener) {
                onLeftItemClickListener.onLeftItemClick(i, name);
                return;
            }
        }
        // Takes the first button record whose id equals the clicked node's button id.
        for (int f = 0; f <allHandList.size() ; f++) {
            if (TextUtils.equals(allHandList.get(f).getButtonId(), topRightContentBean.getButtonId())) {
                mCurrent = f;
                break;
            }
        }
        // A plain list of the creators (no server buttons) hands its entry to the caller's
        // listener. Otherwise, if no entry in allHandList has the clicked button id, mCurrent
        // stays 0 and the first entry is used.
        if (allHandList.isEmpty() && null != onLeftItemClickListener) {
            onLeftItemClickListener.onLeftItemClick(i, name);
            return;
        }
        final RightHandButtonBean clickItemBean = allHandList.get(mCurrent);
        // A leaf is marked 1 before its action runs, while a parent is marked only after a
        // successful response, so a failed load leaves it at 0 and the next click requests again.
        if(topRightContentBean.getIsMain()==0){
            if (!topRightContentBean.isHasChild()) {
                topRightContentBean.setIsMain(1);
                clickItemBean.setName(name);
                // Opening this entry records its flow and app ids in the static fields.
                if (name.equals("立项平台") && clickItemBean.getDescribes().equals("app_lxpt")) {
                    currentWorkFlowId = clickItemBean.getFlowId();
                    currentWorkAppId = clickItemBean.getAppId();
                }
                // When dealRightKeyClick returns false, the generic OnlyOneItemDealActivity page
                // opens with the button record.
                if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "customer", null, clickItemBean)) {//不是存在的那就继续往后执行
                    OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
                }
                return;
            }
            // Each smart group becomes a node with children, whose id is its name and which is
            // marked loaded; each entry inside becomes a leaf with describe 'refreshCloud' and its
            // name as button id. Leaves are only cached in mNewAllNodes and appear when the group
            // is expanded through changeDataList.
            if (TextUtils.equals("znkb_znkb", clickItemBean.getDescribes())) {
                CommonHttpUtils.getSmartBeans().subscribe(new MySubscribe<BaseModule<List<SmartLeftBeans>>>() {
                    @Override
                    public void onNext(BaseModule<List<SmartLeftBeans>> baseModule) {
                        if (baseModule.isSuccess()) {
                            topRightContentBean.setIsMain(1);
                            ArrayList<TopRightContentBean> childList = new ArrayList<>();
                            ArrayList<TopRightContentBean> allChildList = new ArrayList<>();
                            for (SmartLeftBeans smartBean : baseModule.getData()) {
                                RightHandButtonBean bean = new RightHandButtonBean();
                                bean.setName(smartBean.getName());
                                bean.setSubordinate(1);
                                TopRightContentBean childBean = new TopRightContentBean();
                                childBean.setName(smartBean.getName());
                                childBean.setHasChild(true);
                                childBean.setParentId(topRightContentBean.getId());
                                childBean.setId(smartBean.getName());
                                childBean.setIsMain(1);
                                // Cleared per group because its contents are copied into
                                // mNewAllNodes at the end of each group.
                                allChildList.clear();
                                for (SmartLeftBeans.LeftBeans leftBeans : smartBean.getList()) {
                                    RightHandButtonBean bean1 = new RightHandButtonBean();
                                    bean1.setName(leftBeans.getName());
                                    bean1.setVerticalUrl(leftBeans.getUrl());
                                    bean1.setSubordinate(1);
                                    bean1.setButtonId(leftBeans.getName());
                                    bean1.setDescribes("refreshCloud");
                                    TopRightContentBean secondTopRightContentBean = new TopRightContentBean();
                                    secondTopRightContentBean.setVerticalUrl(leftBeans.getUrl());
                                    secondTopRightContentBean.setHasChild(false);
                                    secondTopRightContentBean.setName(leftBeans.getName());
                                    secondTopRightContentBean.setParentId(childBean.getId());
                                    secondTopRightContentBean.setIsMain(1);
                                    secondTopRightContentBean.setButtonId(leftBeans.getName());
                                    allChildList.add(secondTopRightContentBean);
                                    allHandList.add(bean1);
                                }
                                mNewAllNodes.addAll(allChildList);
                                childList.add(childBean);
                                allHandList.add(bean);
                            }
                            // The clicked node is looked up again because rows may have changed
                            // during the request; if it is not found, the original index i is
                            // used.
                            int mTemp = i;
                            try {
                                int j = mNewTopNodes.indexOf(topRightContentBean);
                                if (j >= 0) {
                                    mTemp = j;
                                }
                            } catch (Exception e) {
                                mTemp = i;
                            }
                            addDataList(mTemp, childList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                return;
            }
            // Requests the clicked button's children. On success the node is marked loaded: a
            // parent gets its sorted children inserted, while a leaf runs its button action. On
            // error the action runs with the known record.
            CommonHttpUtils.getNEWFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getFlowId(), keyType, "2", "").subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                @Override
                public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                    if (listBaseModule.isSuccess()) {
                        topRightContentBean.setIsMain(1);
                        clickItemBean.setName(name);
                        if (topRightContentBean.isHasChild()) {
                            ArrayList<TopRightContentBean> childList = new ArrayList<>();
                            List<RightHandButtonBean> rightHandButtonBeans = listBaseModule.getData();
                            if (null == rightHandButtonBeans) {
                                return;
                            }
                            // Ascending by sort value. Example: sorts 3, 1, 2 come out as 1, 2, 3.
                            Collections.sort(rightHandButtonBeans, new Comparator<RightHandButtonBean>() {
                                @Override
                                public int compare(RightHandButtonBean s, RightHandButtonBean t1) {
                                    int sTemp = (s).getSort();
                                    int t1Temp = (t1).getSort();
                                    return (sTemp) - (t1Temp);
                                }
                            });
                            for (RightHandButtonBean bean : listBaseModule.getData()) {
                                // This local shadows the clicked node only inside the loop; after
                                // it, the name refers to the clicked node again. A subordinate
                                // value of 1 marks a child that can expand.
                                TopRightContentBean topRightContentBean = new TopRightContentBean();
                                topRightContentBean.setName(bean.getButtonName());
                                topRightContentBean.setVerticalUrl(bean.getVerticalUrl());
                                topRightContentBean.setFunUrl(bean.getRedirectUrl());
                                topRightContentBean.setDescribe(bean.getDescribes());
                                topRightContentBean.setButtonId(bean.getButtonId());
                                topRightContentBean.setSubordinate(bean.getSubordinate());
                                if (bean.getSubordinate() == 1) {
                                    topRightContentBean.setHasChild(true);
                                }
                                childList.add(topRightContentBean);
                                allHandList.add(bean);
                            }
                            int mTemp = i;
                            try {
                                int j = mNewTopNodes.indexOf(topRightContentBean);
                                if (j >= 0) {
                                    mTemp = j;
                                }
                            } catch (Exception e) {
                                mTemp = i;
                            }
                            addDataList(mTemp, childList);
                        } else {
                            if (name.equals("立项平台") && clickItemBean.getDescribes().equals("app_lxpt")) {
                                currentWorkFlowId = clickItemBean.getFlowId();
                                currentWorkAppId = clickItemBean.getAppId();
                            }
                            if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "customer", null, clickItemBean)) {//不是存在的那就继续往后执行
                                OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    clickItemBean.setName(name);
                    if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "customer", null, clickItemBean)) {//不是存在的那就继续往后执行
                        OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
                    }
                }
            });
        } else if (topRightContentBean.isHasChild()) {
            // Already loaded parent: expand or collapse from the cache without a request.
            changeDataList(i);
        } else if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", "customer", null, clickItemBean)) {
            // Already handled leaf whose describe code dealRightKeyClick does not take opens the
            // generic page.
            OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
        }
    }
}
