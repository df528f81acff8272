/*
 * Shows a dialog in the top half of the screen with two lists: a left list of menu rows and a
 * right list that holds a tree for the right pane. Each tree is stored as a flattened list of
 * visible rows (mNewTopNodes on the left, mTopNodes on the right) plus a larger pool of known
 * nodes (mNewAllNodes, mAllNodes) that unexpanded children are drawn from. Callers first call
 * newFragment and one of the initNewTopData overloads, then show. After the view is created,
 * initNewDialogFragment picks the left-row source and click handler. Clicks then expand or
 * collapse rows in place. They can also fetch child rows or cached right-key buttons over the
 * network, or open the action tied to a leaf button.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.infinitude.adapter.NewTopRightAndLeftAdapter;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopRightListAdapter;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopRightListRightAdapter;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.widget.ConstraintHeightListView;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 右上角弹出的列表对话框
 */
public class TopRightListDialogFragment extends DialogFragment implements TopRightListRightAdapter.OnItemChildClickListener {


    /**
     * Reached only from LeftItemClickListener; NewLeftItemClickListener sends clicks to the
     * private onLeftItemClick instead, so this listener is ignored in that mode.
     */
    private OnLeftItemClickListener onLeftItemClickListener;

    /**
     * Given the tapped right-pane row by onRightItemClick just before the dialog dismisses itself.
     */
    private OnRightItemClickListener onRightItemClickListener;

    private ListView leftListView;
    private ConstraintHeightListView rightListView;
    /**
     * Visible rows of the right pane in display order, each with a level; the right adapter holds
     * this same list instance, so rows are changed in place and never reassigned.
     */
    private ArrayList<TopRightContentBean> mTopNodes;
    /**
     * Pool of right-pane nodes, including children not currently shown; expansion looks here
     * first, by parentId, before asking the server.
     */
    private ArrayList<TopRightContentBean> mAllNodes;
    /**
     * Copy of the argument list; show() uses it being non-empty as the sign that the view was
     * already built once.
     */
    private ArrayList<TopRightContentBean> mLeftDatas;
    private TopRightListAdapter leftAdapter;
    private TopRightListRightAdapter rightAdapter;
    private View view_divide;
    /**
     * Type code read from the arguments; canShowPriority tests it against a fixed set of codes.
     */
    private String type;
    /**
     * Set to false by getPageData the first time the type supports priority.
     */
    public Boolean isInit = true;
    public Integer currentNum = -1;
    /**
     * Time of the last accepted left-row click, shared by both click listeners so that a fast tap
     * on either is dropped.
     */
    private Long lastClick = 0L;
    public static String sessionIcon;
    /**
     * When false, initNewDialogFragment never appends the fallback framework rows.
     */
    public boolean addFrameFlag = true;

    /**
     * Stores the list and type in the arguments bundle so they survive re-creation of the
     * fragment; getPageData reads them back under the same keys.
     */
    public static TopRightListDialogFragment newFragment(ArrayList<TopRightContentBean> leftList, String type) {
        TopRightListDialogFragment mDialogFragment = new TopRightListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("leftList", leftList);
        bundle.putString("type", type);
        mDialogFragment.setArguments(bundle);
        return mDialogFragment;
    }

    /**
     * 设置对话框的位置和宽高
     */
    @Override
    public void onStart() {
        // Sizes the dialog window on every start: half the screen wide, placed 45dp below the top,
        // and tall enough to reach the bottom bar.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A true CoreLib flag turns off dimming for this show; when it is false, the default dim
        // is kept once and the flag is set, so later shows are undimmed.
        if (CoreLib.dimAmount) {
            params.dimAmount = 0.0f;
        } else {
            CoreLib.dimAmount = true;
        }
        params.x = ScreenUtils.getScreenWidth(CoreLib.getContext()) / 2;
        params.y = SizeUtils.dp2px(CoreLib.getContext(), 45);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent));
        params.gravity = Gravity.TOP;
        params.width = ScreenUtils.getScreenWidth(CoreLib.getContext()) / 2;
        ScreenUtils.getStaticNavigationBarHeight(getActivity());
        int staticNavigationBarHeight = ScreenUtils.getStaticNavigationBarHeight();
        float extraHeight = 0f;
        // A bottomHeight of 56 gets half a dp extra; any other value is used as is, and the
        // default 0 means no bar is subtracted.
        if (bottomHeight == 56) {
            extraHeight = 0.5f;
        }
        int barHeight = SizeUtils.dp2px(CoreLib.getContext(), bottomHeight + extraHeight);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(CoreLib.getContext());
        int mNewTopStatusBarHeight = SizeUtils.dp2px(CoreLib.getContext(), 45);
        // Example: with a screen height of 2340px, a bar of 168px, 45dp as 135px and a 72px status
        // bar, the height is 2340-168-135-72 = 1965px; a non-zero navigation bar is subtracted
        // next.
        int screenHeight = ScreenUtils.getNewScreenHeight(CoreLib.getContext()) - barHeight - mNewTopStatusBarHeight - statusBarHeight;
        if (staticNavigationBarHeight != 0) {
            screenHeight = screenHeight - staticNavigationBarHeight;
        }
        // This vendor check only logs a height; params.height does not change.
        if (ScreenUtils.isXiaoMi(CoreLib.getContext())) {
            LogUtils.i("lmz", "全面屏底部小横条高度:" + ScreenUtils.getFullScreenNavigationBarHeight(CoreLib.getContext()));
        }
        params.height = screenHeight;

        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL); // 解决点击其他区域  无法操作其他区域问题
        // With NOT_TOUCH_MODAL set above, touches outside the window go to the windows behind it,
        // and this flag also sends the dialog an outside-touch event.
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.setAttributes(params);
    }

    /**
     * onCreateView():是Fragment绘制其UI时调用的方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*设置背景透明*/
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        /*绑定布局填充器*/
        View mView = inflater.inflate(com.common.coreuimodule.R.layout.dialog_popup_double_list1,
                container, false);
        /*寻找控件并实现*/
        leftListView = (ListView) mView.findViewById(com.common.coreuimodule.R.id.leftList);
        rightListView = (ConstraintHeightListView) mView.findViewById(com.common.coreuimodule.R.id.rightList);
        view_divide = mView.findViewById(com.common.coreuimodule.R.id.view_divide);//原生控件
        LinearLayout llayout_pop_right = (LinearLayout) mView.findViewById(com.common.coreuimodule.R.id.llayout_pop_right);
        // Gives the right pane a 10dp left margin from the left list at runtime, whatever the
        // layout declares.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llayout_pop_right.getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(CoreLib.getContext(), 10), 0, 0, 0);
        /*初始化数据*/
        mLeftDatas = new ArrayList<TopRightContentBean>();
        mTopNodes = new ArrayList<TopRightContentBean>();
        mAllNodes = new ArrayList<TopRightContentBean>();
        // The adapter reads mTopNodes directly, which is why every later change to the right tree
        // ends with notifyDataSetChanged instead of a new adapter.
        rightAdapter = new TopRightListRightAdapter(getActivity(), mTopNodes);
        rightListView.setAdapter(rightAdapter);
        rightAdapter.setOnItemChildClickListener(this);
        mView.findViewById(R.id.btn_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FragmentActivity activity = getActivity();
        // For these two activity classes, taps outside the dialog do not close it; the back key
        // still cancels it in every case.
        if (activity.getComponentName().getClassName().equals("dorletec.com.workmodule.activity.FlowInfinitudeListActivity")
                || activity.getComponentName().getClassName().equals("dorletec.com.workmodule.activity.HomePlatFormFlowListActivity")) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(false);
        } else {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Publishes the instance whose view was created most recently.
        mTopRightListDialogFragment = this;

        return mView;
    }

    /**
     * Static handle to the latest instance; it is only written in onCreateView, so it stays null
     * until a view has been created.
     */
    public static TopRightListDialogFragment mTopRightListDialogFragment;

    /**
     * 值加载右侧列表
     *
     * @param position
     */
    @Override
    public void onRightItemClick(int position) {
        // The row is read from mTopNodes before dismiss, and the listener receives the same index
        // the adapter highlighted.
        rightAdapter.setSelectItem(position);
        if (onRightItemClickListener != null) {
            onRightItemClickListener.onRightItemClick(position, mTopNodes.get(position));
        }
        dismiss();
    }

    @Override
    public void onRightIconClick(int position) {
        onWorkRightClick(position);
    }

    /**
     * 点击展开TopNode
     *
     * @param position
     */
    public void onWorkRightClick(int position) {
        // Expands or collapses one right-pane row. Rows are a preorder flattening of the tree, so
        // a node's descendants are exactly the rows after it with a greater level.
        TopRightContentBean topNode = mTopNodes.get(position);
        // Leaf rows ignore the icon tap entirely, with no selection change.
        if (!topNode.isHasChild()) return;    //判断是否可以展开收缩节点
        if (topNode.isExpanded()) {
            /*判断为展开节点把其隐藏，转向展开*/
            topNode.setSelect(false);
            topNode.setExpanded(false);    //父节点的展开状态，点图标改变时改变
            ArrayList<TopRightContentBean> removeTopNodes = new ArrayList<>();    //需要删除的子节点
            // Example: for rows [A0, B1, C2, D1], collapsing B at index 1 collects C (level 2 is
            // greater than 1) and stops at D (level 1), leaving [A0, B1, D1].
            for (int index = position + 1; index < mTopNodes.size(); index++) {  //结构层级：同级节点/向下递归
                if (topNode.getLevel() < mTopNodes.get(index).getLevel()) {
                    removeTopNodes.add(mTopNodes.get(index));      //根据父节点position获取子节点
                } else {
                    break;
                }
            }
            mTopNodes.removeAll(removeTopNodes);
            // After collapsing a non-root row, the search walks back to the nearest row one level
            // up and marks it and its run of direct children that follow as selected.
            if (topNode.getLevel() > 0) {
                for (int size = position; size >= 0; size--) {
                    if (mTopNodes.get(size).getLevel() == topNode.getLevel() - 1) {
                        TopRightContentBean topRightContentBean = mTopNodes.get(size);
                        mTopNodes.get(size).setSelect(true);
                        for (int i = size + 1; i < mTopNodes.size(); i++) {
                            TopRightContentBean nextTopRightContentBean = mTopNodes.get(i);
                            if (nextTopRightContentBean.getLevel() == topRightContentBean.getLevel() + 1) {
                                mTopNodes.get(i).setSelect(true);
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
            // Expanding clears every selection first, so only the opened node and its new children
            // end up selected.
            for (int i = 0; i < mTopNodes.size(); i++) {
                mTopNodes.get(i).setSelect(false);
            }
            /*判断为隐藏节点把其展开，转向隐藏*/
            topNode.setExpanded(true);
            topNode.setSelect(true);    //父节点的展开状态，点图标改变时改变
            int nextPosition = 1;//加在根部的后面
            boolean isAdd = false;
            // Children already in the pool are inserted right after the node in pool order;
            // nextPosition starts at 1, so the first child goes at position+1.
            for (TopRightContentBean bean : mAllNodes) {
                if (TextUtils.equals(bean.getParentId(), topNode.getId())) {
                    bean.setExpanded(false);
                    bean.setSelect(true);
                    mTopNodes.add(position + nextPosition, bean);
                    nextPosition++;
                    isAdd = true;
                }
            }
            // With no cached children, the children are fetched from the server; the node is
            // already marked expanded, and rows appear only when the reply arrives.
            if (!isAdd) {
                getLeftMenuList(CoreConstant.defaultGroupId, topNode.getAppId(), topNode.getId());
            }
            // Only one branch at the clicked row's level or deeper stays open; removeOther closes
            // the first other expanded branch it finds.
            removeOther(mTopNodes, position);
            rightAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取菜单
     *
     * @param flowId
     */
    public void getLeftMenuList(String groupId, String appId, String flowId) {
        // The request is asynchronous, so the flowId is kept and used to find the node again when
        // the reply arrives, because rows may have moved by then.
        CommonHttpUtils.getLeftMenuSubList(groupId, appId, flowId, false).subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
            @Override
            public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                if (module.isSuccess()) {
                    // A failed result or a network error only shows a toast; the tree is left as
                    // it is.
                    onGetMenuList(module.getData(), flowId);
                } else {
                    UiUtil.showToast(module.getMessage());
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
     * The node is searched for by id again; if it has been collapsed or removed since the request,
     * the reply is dropped.
     */
    private void onGetMenuList(List<FrameworkContentBean> list, String flowId) {
        int flowPosition = -1;
        for (int i = 0; i < mTopNodes.size(); i++) {
            if (TextUtils.equals(mTopNodes.get(i).getId(), flowId)) {
                flowPosition = i;
                break;
            }
        }
        if (flowPosition < 0) {
            return;
        }
        TopRightContentBean topNode = mTopNodes.get(flowPosition);
        // A null or empty reply changes nothing here.
        if (list != null && list.size() > 0) {
            mTopNodes.get(flowPosition).setExpanded(true);
            int preNum = 1;
            for (FrameworkContentBean bean : list) {
                TopRightContentBean data = new TopRightContentBean();
                data.setHasChild(bean.isHasChild());
                data.setName(bean.getName());
                data.setAppId(bean.getAppId());
                data.setParentId(topNode.getId());
                data.setSelect(true);
                data.setId(bean.getId());
                data.setExpanded(false);
                data.setLevel(topNode.getLevel() + 1);
                data.setFunUrl(bean.getFunUrl());
                // Each first-level child becomes a visible row at the node's level + 1, inserted
                // in reply order after the node.
                mTopNodes.add(flowPosition + preNum, data);
                preNum++;
                mAllNodes.add(data);
                // Grandchildren go only into the pool, so a later expansion of their parent finds
                // them locally without another request.
                List<FrameworkContentBean> children = bean.getChildren();
                if (children != null && children.size() > 0) {
                    for (FrameworkContentBean subBean : children) {
                        TopRightContentBean subData = new TopRightContentBean();
                        subData.setHasChild(subBean.isHasChild());
                        subData.setName(subBean.getName());
                        subData.setAppId(subBean.getAppId());
                        subData.setParentId(data.getId());
                        subData.setId(subBean.getId());
                        subData.setExpanded(false);
                        subData.setLevel(data.getLevel() + 1);
                        subData.setFunUrl(subBean.getFunUrl());
                        mAllNodes.add(subData);
                    }
                }
            }
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans for the first row other than position that is at the clicked row's level or deeper and
     * is expanded, then removes the rows below it that have a greater level.
     */
    private void removeOther(ArrayList<TopRightContentBean> topNodes, int position) {
        TopRightContentBean topRightContentBean = mTopNodes.get(position);
        int parentIndex = -1;
        // Shallower rows are skipped, so the clicked row's own ancestors are never collapsed.
        for (int index = 0; index < topNodes.size(); index++) {
            TopRightContentBean nextTopRightContentBean = topNodes.get(index);
            if (nextTopRightContentBean.getLevel() < topRightContentBean.getLevel()) {
                continue;
            }
            if (nextTopRightContentBean.isExpanded() && index != position) {
                parentIndex = index;
                break;
            }
        }
        // Example: [A0 expanded, a1, B0] becomes [A0, a1, B0, b1] when B is expanded; this scan
        // then finds A at index 0 and removes a1, giving [A0, B0, b1].
        if (parentIndex >= 0) {
            TopRightContentBean nextTopRightContentBean = topNodes.get(parentIndex);
            if (nextTopRightContentBean.getLevel() < topRightContentBean.getLevel()) {
                return;
            }
            mTopNodes.get(parentIndex).setExpanded(false);
            mTopNodes.get(parentIndex).setSelect(false);
            ArrayList<TopRightContentBean> removeTopNodes = new ArrayList<>();    //需要删除的子节点
            for (int lastIndex = parentIndex + 1; lastIndex < topNodes.size(); lastIndex++) {  //结构层级：同级节点/向下递归
                if (nextTopRightContentBean.getLevel() < topNodes.get(lastIndex).getLevel()) {
                    removeTopNodes.add(topNodes.get(lastIndex));      //根据父节点position获取子节点
                } else {
                    break;
                }
            }
            topNodes.removeAll(removeTopNodes);
            rightAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 数据在布局创建好后调用
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getPageData must run first, because the non-useCurrent branch of initNewDialogFragment
        // builds its rows from the leftList that getPageData loads.
        super.onViewCreated(view, savedInstanceState);
        getPageData();
        initNewDialogFragment();

    }

    private void getPageData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // The argument list replaces the field's initial empty list; if the key is missing,
            // leftList becomes null.
            leftList = (ArrayList<TopRightContentBean>) mBundle.getSerializable("leftList");
            type = mBundle.getString("type");
        }
        if (leftList != null) {
            // Only the first call with a supporting type changes isInit; later calls leave it
            // false.
            if (canShowPriority() && isInit) {
                isInit = false;
            }
            if (leftList.size() > 0) {
                mLeftDatas.addAll(leftList);
            }
        }
    }

    /**
     * 判断当前类型是否支持优先级
     *
     * @return
     */
    private boolean canShowPriority() {
        // TextUtils.equals treats null as unequal to these codes, so a missing type returns false.
        return TextUtils.equals(type, "1") || TextUtils.equals(type, "7") || TextUtils.equals(type, "4")
                || TextUtils.equals(type, "10") || TextUtils.equals(type, "11") || TextUtils.equals(type, "13")
                || TextUtils.equals(type, "14") || TextUtils.equals(type, "15");

    }

    /**
     * dialog布置
     *
     * @param savedInstanceState
     * @return
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Empty or null input is ignored, and the right pane keeps its rows. The lists are refilled in
     * place so the adapter's reference stays valid.
     */
    public void setRightData(List<TopRightContentBean> topNodes, List<TopRightContentBean> allNodes) {
        if (topNodes != null && topNodes.size() > 0) {
            //点击左边每项Item展示右边对应内容
            mTopNodes.clear();
            mTopNodes.addAll(topNodes);
            // A null allNodes keeps the previous pool, so expansion still draws on the earlier
            // children.
            if (allNodes != null) {
                mAllNodes.clear();
                mAllNodes.addAll(allNodes);
            }
            // initNewDialogFragment hides the right pane, and this is the call that shows it.
            view_divide.setVisibility(View.VISIBLE);
            rightListView.setVisibility(View.VISIBLE);
            rightAdapter.setAllNodes(mAllNodes);
            rightAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLeftItemClickListener(OnLeftItemClickListener onLeftItemClickListener) {
        this.onLeftItemClickListener = onLeftItemClickListener;
    }

    public void setOnRightItemClickListener(OnRightItemClickListener onRightItemClickListener) {
        this.onRightItemClickListener = onRightItemClickListener;
    }

    public interface OnLeftItemClickListener {
        void onLeftItemClick(int position, String content);
    }

    public interface OnRightItemClickListener {
        void onRightItemClick(int position, TopRightContentBean topNode);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //先把本fragment移除掉再展示
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {

        }
        // On a repeated show, the argument copy, the left pool and leftList are reset to the
        // current visible left rows. mLeftDatas is null before the first onCreateView, so a first
        // show skips this.
        if (mLeftDatas != null && mLeftDatas.size() > 0) {
            mLeftDatas.clear();
            mNewAllNodes.clear();
            leftList.clear();
            mLeftDatas.addAll(mNewTopNodes);
            mNewAllNodes.addAll(mNewTopNodes);
            leftList.addAll(mNewTopNodes);
            // Clearing isMain back to 0 makes parentClick load each button's sub-list again on the
            // next click, instead of treating it as already loaded.
            for (int i = 0; i < leftList.size(); i++) {
                TopRightContentBean topNode = leftList.get(i);
                int isMain = topNode.getIsMain();
                if (isMain == 1) {
                    topNode.setIsMain(0);
                }
            }
        }
        try {
            // Closes the companion left dialog when it is showing; any exception, including one
            // from the static reference not being set, is ignored.
            if (TopLeftListDialogFragment.mTopLeftListDialogFragment.isShowFragment) {
                TopLeftListDialogFragment.mTopLeftListDialogFragment.dismiss();
            }
        } catch (Exception e){

        }
    }

    /**
     * True from onResume until onDismiss, so it reflects whether the dialog is on screen.
     */
    public boolean isShowFragment = false;

    @Override
    public void onResume() {
        isShowFragment = true;
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShowFragment = false;
        super.onDismiss(dialog);
    }

    /**
     * Visible left rows, shared with the left adapter; the pool mNewAllNodes holds the children
     * that changeDataList can insert.
     */
    public ArrayList<TopRightContentBean> mNewTopNodes = new ArrayList<>();
    private ArrayList<TopRightContentBean> mNewAllNodes = new ArrayList<>();
    private NewTopRightAndLeftAdapter newTopRightAndLeftAdapter;
    /**
     * 1 by default, so initNewDialogFragment builds from leftList; every initNewTopData overload
     * sets it to 0 to use mNewTopNodes as prepared.
     */
    public Integer useCurrent = 1;
    private ArrayList<TopRightContentBean> leftList = new ArrayList<>();
    private String keyType;
    private String keyFlowId;
    private Activity mActivity;

    public void initNewTopData(List<RightHandButtonBean> allHandList, ArrayList<TopRightContentBean> topList, String keyType, String keyFlowId, Activity activity) {
        useCurrent = 0;//重置处理，加上对讲
        this.allHandList.clear();
        // Copies the caller's buttons; parentClick looks buttons up here by buttonId, and both
        // loaders append new buttons to this list.
        this.allHandList.addAll(allHandList);
        mNewAllNodes.clear();
        mNewTopNodes.clear();
        mNewAllNodes.addAll(topList);
        mNewTopNodes.addAll(topList);
        this.keyType = keyType;
        this.keyFlowId = keyFlowId;
        this.mActivity = activity;
    }

    /**
     * addFlag selects how the left rows are built: 0 groups rows under framework headers, and 1
     * lists the plain rows followed by the framework rows. With any other value, the visible rows
     * stay empty.
     */
    public void initNewTopData(List<RightHandButtonBean> allHandList, ArrayList<TopRightContentBean> topList, String keyType, String keyFlowId, Activity activity, int addFlag) {
        useCurrent = 0;//重置处理，加上对讲
        this.allHandList.clear();
        this.allHandList.addAll(allHandList);
        mNewAllNodes.clear();
        mNewTopNodes.clear();
        // Must run before initFrameWorkData, which reads frameworkList and childFrameworkList.
        initFrameworkListList(addFlag);
        mNewAllNodes.addAll(topList);
        // For 0, mNewAllNodes holds only topList at this point, which is what initFrameWorkData
        // groups; the framework rows join the pool after grouping.
        if (addFlag == 0) {
            initFrameWorkData();
            mNewAllNodes.addAll(frameworkList);
        } else if (addFlag == 1) {
            mNewTopNodes.addAll(topList);
            mNewTopNodes.addAll(frameworkList);
            mNewAllNodes.addAll(frameworkList);
        }
        this.keyType = keyType;
        this.keyFlowId = keyFlowId;
        this.mActivity = activity;
    }

    /**
     * 传递需要加上的对讲框架数据逻辑
     *
     * @param addFlag
     */
    private void initFrameworkListList(int addFlag) {
        // Builds the framework header rows. Only addFlag 0 sets frameType and childFrameworkList;
        // 1 leaves both as they were, and any other value changes nothing.
        if (addFlag == 0) {
            // frameType becomes part of the right-key request, its cache key and the configuration
            // app id, so it separates those from the non-framework mode.
            frameType = CoreConstant.RightKeyTypes.duihuaFrameType;
            frameworkList = new ArrayList<>();
            FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
            ArrayList<TopRightContentBean> listBeans = frameWorkListUtils.initFrameworkListListTalk();
            frameworkList.addAll(listBeans);
            childFrameworkList = new ArrayList<>();
            childFrameworkList.addAll(frameWorkListUtils.childFrameworkList);
        } else if (addFlag == 1) {
            frameworkList = new ArrayList<>();
            FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
            ArrayList<TopRightContentBean> listBeans = frameWorkListUtils.initFrameworkListListNone();
            frameworkList.addAll(listBeans);
        }
    }
    private String frameType = "";
    public ArrayList<TopRightContentBean> frameworkList;
    private ArrayList<RightHandButtonBean> allHandList = new ArrayList<>();
    public ArrayList<TopRightContentBean> childFrameworkList;

    private String appId;
    private String fromTitle;
    private String types;
    private Integer platformFlag = 0;

    /**
     * Records the platform context used by the right-key configuration branch, then does the plain
     * five-argument setup, so frameworkList and frameType are not touched.
     */
    public void initNewTopData(List<RightHandButtonBean> allHandList, ArrayList<TopRightContentBean> topList, String keyType, String keyFlowId, Activity activity, String fromTitle, String appId, String types, Integer platformFlag) {
        this.fromTitle = fromTitle;
        this.appId = appId;
        this.types = types;
        this.platformFlag = platformFlag;
        initNewTopData(allHandList, topList, keyType, keyFlowId, activity);
    }

    /**
     * 刷新数据
     *
     * @param leftList
     * @param isUpdate true修改adapter底层数据，false修改左侧数据等操作
     */
    public void updateFragment(ArrayList<TopRightContentBean> leftList, boolean isUpdate) {
        if (canShowPriority()) {
            Log.d("TAG", "updateFragment: " + type);
        }
        // true rebuilds the visible left rows and adapter now and needs the view to exist; false
        // only stages leftList for a later initNewDialogFragment or show.
        if (isUpdate) {
            mNewAllNodes.clear();
            mNewTopNodes.clear();
            // LinkedHashSet drops rows equal to an earlier one and keeps first-occurrence order,
            // using the bean's equals and hashCode.
            ArrayList<TopRightContentBean> list = new ArrayList<>(new LinkedHashSet<TopRightContentBean>(leftList));
            mNewAllNodes.addAll(list);
            mNewTopNodes.addAll(list);
            newTopRightAndLeftAdapter = new NewTopRightAndLeftAdapter(getContext(), mNewTopNodes);
            leftListView.setAdapter(newTopRightAndLeftAdapter);
            newTopRightAndLeftAdapter.notifyDataSetChanged();

            // list条目点击
            leftListView.setOnItemClickListener(new LeftItemClickListener());
        } else {
            // The caller's list is copied into the existing leftList, so other holders of the
            // argument list see the same contents.
            this.leftList.clear();
            this.leftList.addAll(leftList);
        }
    }

    private void initNewDialogFragment() {
        // The right pane starts hidden and becomes visible only when setRightData gets rows.
        rightListView.setVisibility(View.GONE);
        // The fallback framework rows are appended only when addFrameFlag is set and no row
        // already carries that fixed name, so repeated builds don't add them twice.
        if (useCurrent == 0) {
            boolean b = true;
            for (TopRightContentBean bean : mNewTopNodes) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    if (bean.getName().equals("右键操作工具")) {
                        b = false;
                        break;
                    }
                }
            }
            if (b && addFrameFlag) {
                FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
                ArrayList<TopRightContentBean> listBeans = frameWorkListUtils.initFrameworkListListNone();
                mNewTopNodes.addAll(listBeans);
            }
            newTopRightAndLeftAdapter = new NewTopRightAndLeftAdapter(getContext(), mNewTopNodes);
            leftListView.setAdapter(newTopRightAndLeftAdapter);
            leftListView.setOnItemClickListener(new NewLeftItemClickListener());
        } else {
            // In this mode leftList is the source; after the optional append, it is copied into
            // both the visible list and the pool, and clicks go to the external listener.
            boolean b = true;
            for (TopRightContentBean bean : leftList) {
                if (bean.getName().equals("右键操作工具")) {
                    b = false;
                    break;
                }
            }
            if (b && addFrameFlag) {
                FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
                ArrayList<TopRightContentBean> listBeans = frameWorkListUtils.initFrameworkListListNone();
                leftList.addAll(listBeans);
            }
            mNewAllNodes.clear();
            mNewTopNodes.clear();
            mNewAllNodes.addAll(leftList);
            mNewTopNodes.addAll(leftList);
            newTopRightAndLeftAdapter = new NewTopRightAndLeftAdapter(getContext(), mNewTopNodes);
            leftListView.setAdapter(newTopRightAndLeftAdapter);
            leftListView.setOnItemClickListener(new LeftItemClickListener());
        }
    }

    /**
     * 添加框架数据
     */
    private void initFrameWorkData() {
        // Builds the visible left rows from the pool. Rows of priority "1" stay at the top level,
        // and rows whose comma-separated typeList contains a framework's typeList are moved under
        // that framework or one of its child frameworks.
        ArrayList<TopRightContentBean> addList = new ArrayList<>();
        ArrayList<TopRightContentBean> removeList = new ArrayList<>();
        /**
         * 遍历两个集合
         * 如果优先级是一,直接添加到顶层
         * 如果属于框架，标识框架有下级
         * 如果属于下级框架，挂到对应的下级框架下
         */
        for (TopRightContentBean topBean : mNewAllNodes) {
            if (TextUtils.equals(topBean.getPriority(), "1")) {
                mNewTopNodes.add(topBean);
            } else {
                for (TopRightContentBean frameworkBean : frameworkList) {
                    // Rows with an empty typeList and a priority other than "1" never reach
                    // mNewTopNodes here.
                    if (!TextUtils.isEmpty(topBean.getTypeList())) {
                        List<String> asList = Arrays.asList(topBean.getTypeList().split(","));
                        // Example: frameworks F1 "a" and F2 "b", row typeList "b,c". Against F1
                        // the row is added to the top; against F2 it matches, so it lands in
                        // removeList and is taken off the top after the loop.
                        if (asList.contains(frameworkBean.getTypeList())) {
                            boolean flag = false;
                            // A matched framework is marked as having children and added to the
                            // top once; addList also carries it into the pool.
                            frameworkBean.setHasChild(true);
                            removeList.add(topBean);
                            if (!addList.contains(frameworkBean)) {
                                addList.add(frameworkBean);
                                if (!mNewTopNodes.contains(frameworkBean)) {
                                    mNewTopNodes.add(frameworkBean);
                                    removeList.add(topBean);
                                }
                            }
                            // When several child frameworks match, the row's parentId ends as the
                            // last match, and each matching child framework hangs under this
                            // framework.
                            for (TopRightContentBean childFrameworkBean : childFrameworkList) {
                                if (asList.contains(childFrameworkBean.getTypeList())) {
                                    childFrameworkBean.setParentId(frameworkBean.getId());
                                    childFrameworkBean.setHasChild(true);
                                    removeList.add(topBean);
                                    topBean.setParentId(childFrameworkBean.getId());
                                    if (!addList.contains(childFrameworkBean)) {
                                        addList.add(childFrameworkBean);
                                    }
                                    flag = true;
                                }
                            }
                            // With no matching child framework, the row hangs directly under the
                            // framework and is queued for the pool.
                            if (!flag) {
                                topBean.setParentId(frameworkBean.getId());
                                if (!addList.contains(topBean)) {
                                    addList.add(topBean);
                                }
                            }
                        } else {
                            if (!mNewTopNodes.contains(topBean)) {
                                mNewTopNodes.add(topBean);
                            }
                        }
                    }
                }
            }
        }
        // Removal happens after the loop, so rows added to the top by one non-matching framework
        // are still dropped if a later framework matched them.
        if (removeList.size() > 0) {
            mNewTopNodes.removeAll(removeList);
        }
        mNewAllNodes.addAll(addList);
        //移除当前开始集合中没有子属性的数据
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, mNewTopNodes);
        // Sorts by the numeric sort string, treating an empty value as 0; a value that isn't an
        // integer makes parseInt throw.
        Collections.sort(mNewTopNodes, new Comparator<TopRightContentBean>() {
            @Override
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                int sort1 = 0;
                if (!TextUtils.isEmpty(o1.getSort())) {
                    sort1 = Integer.parseInt(o1.getSort());
                }
                int sort2 = 0;
                if (!TextUtils.isEmpty(o2.getSort())) {
                    sort2 = Integer.parseInt(o2.getSort());
                }
                return sort1 - sort2;
            }
        });

    }


    /**
     * 是否需要添加框架
     *
     * @param topBean
     * @return
     */
    private boolean getTypeListFlag(TopRightContentBean topBean) {
        if (TextUtils.equals("1", topBean.getPriority())) {
            return false;
        }
        boolean flag = false;
        for (TopRightContentBean frameworkBean : frameworkList) {
            List<String> asList = Arrays.asList(topBean.getTypeList().split(","));
            if (asList.contains(frameworkBean.getTypeList())) {
                flag = true;
                break;
            }
        }
        return !flag;
    }

    /**
     * Used when initNewTopData prepared the rows; clicks are handled inside this fragment.
     */
    private class NewLeftItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // ListView设置item的onClick事件
            long currentTime = System.currentTimeMillis();
            // Debounce: with clicks at 1000ms and 1150ms, the second is ignored because 150 is not
            // over 200; a click at 1201ms would pass.
            if ((currentTime - lastClick) > 200) {
                lastClick = currentTime;
                /*当前位置选择广播*/
                newTopRightAndLeftAdapter.setSelectItem(position);
                final TopRightContentBean bean = mNewTopNodes.get(position);
                // The row with this fixed name opens the priority screen once the routed
                // permission service answers. CoreLib.PermissionFlag being true grants access
                // whatever the answer, and a missing service does nothing.
                if (TextUtils.equals("优先级配置", bean.getName())) {
                    IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (service != null) {
                        service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean is) {
                                if (CoreLib.PermissionFlag ? true : is) {
                                    ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("优先级配置", CoreConstant.RightKeyTypes.firstLevelFlowId,
                                            CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                } else {
                                    UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                                }
                            }
                        });
                    }
                } else {
                    onLeftItemClick(position, bean.getName());
                }
                // Leaf rows close the dialog right away, before any permission answer or network
                // reply that the click started arrives.
                if (!bean.isHasChild()) {
                    dismiss();
                }
            }
        }
    }

    /**
     * Used for rows taken from leftList; it differs from NewLeftItemClickListener only in passing
     * other rows to onLeftItemClickListener.
     */
    private class LeftItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // ListView设置item的onClick事件
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastClick) > 200) {
                lastClick = currentTime;
                /*当前位置选择广播*/
                final TopRightContentBean bean = mNewTopNodes.get(position);
                newTopRightAndLeftAdapter.setSelectItem(position);
                // Same fixed-name priority check and routing as in NewLeftItemClickListener.
                if (TextUtils.equals("优先级配置", bean.getName())) {
                    IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (service != null) {
                        service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean is) {
                                if (CoreLib.PermissionFlag ? true : is) {
                                    ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("优先级配置", CoreConstant.RightKeyTypes.firstLevelFlowId,
                                            CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                } else {
                                    UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                                }
                            }
                        });
                    }
                } else {
                    //设置监听器
                    if (onLeftItemClickListener != null) {
                        onLeftItemClickListener.onLeftItemClick(position, bean.getName());
                    }
                }
                if (!bean.isHasChild()) {
                    dismiss();
                }
            }
        }
    }

    /**
     * The row with the fixed configuration name opens the right-key configuration screen after a
     * permission check; every other row goes to parentClick with keyType.
     */
    private void onLeftItemClick(final int position, final String content) {
        switch (content) {
            case "右键配置":
                IPermissionService service = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (service != null) {
                    // platformFlag 0 checks the fixed right-key app and opens the flow screen; 1
                    // checks the stored appId and opens the platform screen; any other value does
                    // nothing.
                    if (platformFlag == 0) {//——0群借口判断
                        service.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean is) {
                                if (CoreLib.PermissionFlag ? true : is) {
                                    // With a frameType set, the app id passed on becomes the fixed
                                    // id plus "--" and frameType. Example: frameType "T" gives id
                                    // + "--T"; an empty frameType passes the id unchanged.
                                    if (!TextUtils.isEmpty(frameType)) {
                                        String suffix = "--" + frameType;
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(content, keyFlowId, CoreConstant.RightKeyTypes.rightKeyAppId + suffix, keyType);
                                    } else {
                                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(content, keyFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, keyType);
                                    }
                                } else {
                                    UiUtil.showToast("您不是管理员，暂不能配置右键");
                                }
                            }
                        });
                    } else if (platformFlag == 1) {//——1平台借口判断
                        service.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean is) {
                                if (CoreLib.PermissionFlag ? true : is) {
                                    ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity(fromTitle, appId, types, "2");
                                } else {
                                    UiUtil.showToast("您不是管理员，暂不能配置右键");
                                }
                            }
                        });
                    }
                }
                break;
            default:
                parentClick(position, content, keyType);
                break;
        }
    }


    /**
     * Framework and child-framework rows only toggle their expansion. Other rows are tied by
     * buttonId to an entry in allHandList and either load their sub-buttons or run their action.
     */
    private void parentClick(Integer position, String content, String subordinate) {
        boolean flagOne = false;
        Integer frameworkBeanPosition = 0;
        TopRightContentBean clickItemBean = mNewTopNodes.get(position);
        if (frameworkList != null) {
            for (int i = 0; i < frameworkList.size(); i++) {
                if (frameworkList.get(i).getId().equals(clickItemBean.getId())) {
                    flagOne = true;
                    break;
                }
            }
            if (flagOne) {
                if (clickItemBean.isHasChild()) {
                    changeDataList(position);
                }
                return;
            }
        }
        // The same toggle rule applies to child-framework rows, matched by id.
        boolean flagTwo = false;
        if (childFrameworkList != null) {
            for (int i = 0; i < childFrameworkList.size(); i++) {
                if (childFrameworkList.get(i).getId().equals(clickItemBean.getId())) {
                    flagTwo = true;
                    break;
                }
            }
            if (flagTwo) {
                if (clickItemBean.isHasChild()) {
                    changeDataList(position);
                }
                return;
            }
        }
        // When no buttonId matches, the index stays 0, so the first button in allHandList is used.
        for (int i = 0; i < allHandList.size(); i++) {
            if (TextUtils.equals(allHandList.get(i).getButtonId(), clickItemBean.getButtonId())) {
                frameworkBeanPosition = i;
                break;
            }
        }
        RightHandButtonBean buttonBean = allHandList.get(frameworkBeanPosition);
        // isMain 0 means this row's sub-buttons have not been loaded yet; success sets it to 1,
        // and show resets it to 0.
        if (clickItemBean.getIsMain() == 0) {
            //不展示主页，查询下级
            if (!fromSimpleWeb) {
                // This key must match the one the request callback saves under. Example: buttonId
                // "b7", flowId "f2", empty frameType gives "b7getNEWFlowRightKeyListf22".
                String name = buttonBean.getButtonId() + "getNEWFlowRightKeyList" + buttonBean.getFlowId() + "2" + frameType;
                String jsonStr = SharedPreferencesUtil.getInstance().get(name);
                // Cached data is used only when offline: the rows are rebuilt from the saved JSON,
                // and their buttons are appended to allHandList without a duplicate check.
                if (!TextUtils.isEmpty(jsonStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
                    clickItemBean.setIsMain(1);
                    buttonBean.setName(content);
                    List<RightHandButtonBean> data = GsonUtils.parseJsonArrayWithGson(jsonStr, RightHandButtonBean.class);
                    ArrayList<TopRightContentBean> list1 = new ArrayList<>();
                    for (RightHandButtonBean rightKeyBean : data) {
                        TopRightContentBean addBean = new TopRightContentBean();
                        addBean.setName(rightKeyBean.getButtonName());
                        addBean.setAppId(rightKeyBean.getAppId());
                        addBean.setVerticalUrl(rightKeyBean.getVerticalUrl());
                        addBean.setFunUrl(rightKeyBean.getRedirectUrl());
                        addBean.setVerticalUrl(rightKeyBean.getVerticalUrl());
                        addBean.setDescribe(rightKeyBean.getDescribes());
                        addBean.setButtonId(rightKeyBean.getButtonId());
                        addBean.setSubordinate(rightKeyBean.getSubordinate());
                        if (rightKeyBean.getSubordinate() == 1) {
                            addBean.setHasChild(true);
                        }
                        list1.add(addBean);
                        allHandList.add(rightKeyBean);
                    }
                    int finalClickPosition1 = position;
                    try {
                        // Inserts after the row's current index; indexOf uses the bean's equals,
                        // and the passed position is kept if the row is not found.
                        int i = mNewTopNodes.indexOf(clickItemBean);
                        if (i >= 0) {
                            finalClickPosition1 = i;
                        }
                    } catch (Exception e) {
                        finalClickPosition1 = position;
                    }
                    addDataList(finalClickPosition1, list1);
                } else if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                    if (clickItemBean.isHasChild()) {
                        clickItemBean.setExpanded(!clickItemBean.isExpanded());
                        newTopRightAndLeftAdapter.notifyDataSetChanged();
                    }
                }
                // An offline leaf runs its action straight away, sending it to the single-chat
                // listener when that mode is on, so no request is made.
                if (!NetworkUtils.isConnected(CoreLib.getContext()) && !clickItemBean.isHasChild()) {
                    if (singleChatFlag) {
                        singleChatListener.chatListener(buttonBean, groupcode);
                        return;
                    }
                    if (platformFlag == 0) {//群消息

                        platFromType = "2";
                    } else if (platformFlag == 1) {//平台消息
                        platFromType = "1";
                    }
                    // Only group types 0 to 2 pass the type as a string; the default 666 and any
                    // other value take the session-type branch.
                    if (groupType == 0 || groupType == 1 || groupType == 2) {
                        if (!RightKeyClickUtils.dealRightKeyClick(mActivity, buttonBean.getDescribes(), buttonBean.getRedirectUrl(), buttonBean.getName(), groupId, groupType + "", "", "customer", null, buttonBean, null, "", groupcode)) {
                            OnlyOneItemDealActivity.startPage(mActivity, buttonBean);
                        }
                    } else {
                        if (!RightKeyClickUtils.dealRightKeyClick(mActivity, buttonBean.getDescribes(), buttonBean.getRedirectUrl(), buttonBean.getName(), groupId, "", null, TextUtils.isEmpty(sessionType) ? "customer" : sessionType, null, buttonBean, null, "", groupcode)) {
                            OnlyOneItemDealActivity.startPage(mActivity, buttonBean);
                        }
                    }
                    return;
                }
                MySubscribe<BaseModule<List<RightHandButtonBean>>> mySubscribe = getMySubscribe(buttonBean, content, clickItemBean, position);
                // The request is sent unless an offline leaf was already opened above. The
                // subscriber handles both the result and the error.
                CommonHttpUtils.getNEWFlowRightKeyList(buttonBean.getButtonId(), buttonBean.getFlowId(), subordinate, "2", frameType).subscribe(mySubscribe);
            } else {//不能展开列表模式
                //如果不是工作汇报完全自己配置不跳转
                if (buttonBean.getSubordinate() == 0) {
                    clickItemBean.setIsMain(1);
                    // In simple-web mode, a button without sub-buttons is opened directly. A
                    // work-report describe also passes filingSendId keyed by that describe, and
                    // the button's own describe.
                    boolean isTrendResult = TextUtils.equals(CoreConstant.RightKeyTypes.WorkReportDescribe, simpleWebDescribe);
                    if (isTrendResult) {
                        Map<String, Object> paramMap = new HashMap<>();//模版类型
                        paramMap.put(simpleWebDescribe, filingSendId);
                        paramMap.put("clickItemBeanDescribes", buttonBean.getDescribes());//跳转判断
                        if (!RightKeyClickUtils.dealRightKeyClick(mActivity, simpleWebDescribe, buttonBean.getRedirectUrl(), buttonBean.getName(), "", "", null, "", null, buttonBean, paramMap, "", groupcode)) {
                            OnlyOneItemDealActivity.startPage(mActivity, buttonBean);
                        }
                    } else {
                        if (!RightKeyClickUtils.dealRightKeyClick(mActivity, buttonBean.getDescribes(), buttonBean.getRedirectUrl(), buttonBean.getName(), "", "", null, "", null, buttonBean, null, "", groupcode)) {
                            OnlyOneItemDealActivity.startPage(mActivity, buttonBean);
                        }
                    }
                } else {
                    MySubscribe<BaseModule<List<RightHandButtonBean>>> mySubscribe = getMySubscribe(buttonBean, content, clickItemBean, position);
                    CommonHttpUtils.getSearchRight(simpleWebDescribe, buttonBean.getButtonId(), "2").subscribe(mySubscribe);
                }
            }
        } else {
            // Already loaded: parent rows toggle from the pool, and leaf rows run their action
            // without a network call.
            if (clickItemBean.isHasChild()) {
                changeDataList(position);
            } else {
                if (singleChatFlag) {
                    singleChatListener.chatListener(buttonBean, groupcode);
                    return;
                }
                if (!RightKeyClickUtils.dealRightKeyClick(mActivity, buttonBean.getDescribes(), buttonBean.getRedirectUrl(), buttonBean.getName(), "", "", null, "customer", null, buttonBean, null, "", groupcode)) {
                    OnlyOneItemDealActivity.startPage(mActivity, buttonBean);
                }
            }
        }
    }

    private String platFromType;

    /**
     * 请求返回回调处理
     */
    private MySubscribe<BaseModule<List<RightHandButtonBean>>> getMySubscribe(final RightHandButtonBean clickItemBean, final String content, final TopRightContentBean topRightContentBean, final int clickPosition) {
        // Builds the reply handler. A successful reply for a parent row becomes child rows cached
        // for offline use; for a leaf it runs the button's action. A network error also runs the
        // action.
        MySubscribe<BaseModule<List<RightHandButtonBean>>> stringMySubscribe = new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> baseModule) {
                String groupIdNew = groupId;
                // Replaces the "#friendId" placeholder in the button's redirect URL with the group
                // id, but only when both are non-empty; the button object itself is changed.
                if (!TextUtils.isEmpty(groupIdNew) && !TextUtils.isEmpty(clickItemBean.getRedirectUrl())) {
                    clickItemBean.setRedirectUrl(clickItemBean.getRedirectUrl().replace(("#" + "friendId"), groupIdNew));
                }
                // A reply that is not successful does nothing further, and the row stays unloaded.
                if (baseModule.isSuccess()) {
                    topRightContentBean.setIsMain(1);
                    clickItemBean.setName(content);
                    if ((topRightContentBean).isHasChild()) {
                        ArrayList<TopRightContentBean> list = new ArrayList<>();
                        List<RightHandButtonBean> baseData = baseModule.getData();
                        // A null data list ends here after isMain and the name were already set,
                        // so the row counts as loaded with no children.
                        if (baseData == null) {

                            return;
                        }
                        //按sort升序排列
                        Collections.sort(baseData, new Comparator<RightHandButtonBean>() {
                            @Override
                            public int compare(RightHandButtonBean rightKeyBean, RightHandButtonBean t1) {
                                Integer start = rightKeyBean.getSort();
                                Integer end = t1.getSort();
                                return start - end;//升序
                            }
                        });
                        //app内保存右键数据
                        String name = clickItemBean.getButtonId() + "getNEWFlowRightKeyList" + clickItemBean.getFlowId() + "2" + frameType;
                        SharedPreferencesUtil.getInstance().saveJson(name, baseData);

                        for (RightHandButtonBean rightKeyBean : baseModule.getData()) {
                            TopRightContentBean addBean = new TopRightContentBean();
                            addBean.setName(rightKeyBean.getButtonName());
                            addBean.setAppId(rightKeyBean.getAppId());
                            addBean.setVerticalUrl(rightKeyBean.getVerticalUrl());
                            addBean.setFunUrl(rightKeyBean.getRedirectUrl());
                            addBean.setVerticalUrl(rightKeyBean.getVerticalUrl());
                            addBean.setDescribe(rightKeyBean.getDescribes());
                            addBean.setButtonId(rightKeyBean.getButtonId());
                            addBean.setSubordinate(rightKeyBean.getSubordinate());
                            if (rightKeyBean.getSubordinate() == 1) {
                                addBean.setHasChild(true);
                            }
                            list.add(addBean);
                            // Buttons are added to allHandList only when their buttonId is new, so
                            // later lookups by buttonId find one entry.
                            boolean isAdd = false;
                            for (RightHandButtonBean bean : allHandList) {
                                if (TextUtils.equals(rightKeyBean.getButtonId(), bean.getButtonId())) {
                                    isAdd = true;
                                }
                            }
                            if (!isAdd) {
                                allHandList.add(rightKeyBean);
                            }
                        }
                        int finalClickPosition1 = clickPosition;
                        try {
                            int i = mNewTopNodes.indexOf(topRightContentBean);
                            if (i >= 0) {
                                finalClickPosition1 = i;
                            }
                        } catch (Exception e) {
                            finalClickPosition1 = clickPosition;
                        }
                        addDataList(finalClickPosition1, list);
                    } else {
                        if (singleChatFlag) {
                            singleChatListener.chatListener(clickItemBean, groupcode);
                            return;
                        }
                        if (platformFlag == 0) {
                            platFromType = "2";
                        } else if (platformFlag == 1) {
                            platFromType = "1";
                        }
                        if (groupType == 0 || groupType == 1 || groupType == 2) {

                            if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), groupId, groupType + "", null, "customer", null, clickItemBean, null, "", groupcode)) {
                                OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
                            }
                        } else {

                            if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), groupId, groupName, null, TextUtils.isEmpty(sessionType) ? "customer" : sessionType, null, clickItemBean, null, "", groupcode)) {
                                OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
                            }
                        }
                    }
                }
            }

            // When the request fails, the button's action runs directly with the default session
            // type, so the click still leads somewhere.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                clickItemBean.setName(content);
                if (singleChatFlag) {
                    singleChatListener.chatListener(clickItemBean, groupcode);
                    return;
                }
                if (!RightKeyClickUtils.dealRightKeyClick(mActivity, clickItemBean.getDescribes(), clickItemBean.getRedirectUrl(), clickItemBean.getName(), "", "", null, TextUtils.isEmpty(sessionType) ? "customer" : sessionType, null, clickItemBean, null, "", groupcode)) {
                    OnlyOneItemDealActivity.startPage(mActivity, clickItemBean);
                }
            }
        };
        return stringMySubscribe;
    }

    /**
     * 通信群相关
     */
    public Integer bottomHeight = 0;
    public String groupId = "";
    public String groupName = "";

    /**
     * 666 falls outside 0 to 2, so by default actions use the session-type branch.
     */
    public int groupType = 666;
    public String sessionType;
    public String groupcode = "";
    /**
     * When true, leaf actions go to singleChatListener instead of the right-key handler, so the
     * listener must be set first.
     */
    public boolean singleChatFlag = false;

    /**
     * 点击展开，重置数据
     *
     * @param position
     */
    public void changeDataList(Integer position) {
        // Toggles a left row. Collapse removes all descendants recursively; expand inserts the
        // direct children from the pool, sorted by sort, right after the row.
        TopRightContentBean topNode = mNewTopNodes.get(position);
        if (topNode.isExpanded()) {
            removeChildList(topNode);
        } else {
            topNode.setExpanded(true);
            ArrayList<TopRightContentBean> list = new ArrayList<>();
            for (TopRightContentBean topRightContentBean : mNewAllNodes) {
                if (TextUtils.equals(topRightContentBean.getParentId(), topNode.getId())) {
                    // A node whose id equals its parentId is left out, so it is never inserted
                    // under itself.
                    if (!TextUtils.equals(topRightContentBean.getId(), topRightContentBean.getParentId())) {
                        list.add(topRightContentBean);
                    }
                }
            }
            // Empty sort strings count as 0. Example: sorts "2", "", "1" order as "", "1", "2",
            // and ties keep pool order.
            Collections.sort(list, new Comparator<TopRightContentBean>() {
                @Override
                public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                    int sort1 = 0;
                    if (!TextUtils.isEmpty(o1.getSort())) {
                        sort1 = Integer.parseInt(o1.getSort());
                    }
                    int sort2 = 0;
                    if (!TextUtils.isEmpty(o2.getSort())) {
                        sort2 = Integer.parseInt(o2.getSort());
                    }
                    return sort1 - sort2;//只是为了适配右键顺序
                }
            });
            // Rows that are already visible are not checked, so the children are inserted again if
            // they are already shown.
            mNewTopNodes.addAll(position + 1, list);
        }
        newTopRightAndLeftAdapter.notifyDataSetChanged();
    }

    public void removeAllChild() {
        // Walks backwards so that removing a row's children, which follow it, leaves the indices
        // still to visit unchanged.
        for (int i = mNewTopNodes.size() - 1; i >= 0; i--) {
            TopRightContentBean topNode = mNewTopNodes.get(i);
            removeChildList(topNode);
        }
    }

    /**
     * 递归删除某节点下的所有子节点
     *
     * @param parentBean
     */
    private void removeChildList(TopRightContentBean parentBean) {
        parentBean.setExpanded(false);
        ArrayList<TopRightContentBean> arrayList = new ArrayList<>();
        // Goes backwards so remove(i) does not shift the rows still to be checked; only direct
        // children are removed in this pass.
        for (int i = mNewTopNodes.size() - 1; i >= 0; i--) {
            TopRightContentBean flowPosUpBean = mNewTopNodes.get(i);
            if (flowPosUpBean.getParentId().equals(parentBean.getId())) {
                if (!TextUtils.equals(flowPosUpBean.getId(), flowPosUpBean.getParentId())) {
                    arrayList.add(flowPosUpBean);
                    mNewTopNodes.remove(i);
                }
            }
        }
        // Recurses on each removed child to drop grandchildren too; skipping self-parented rows
        // above keeps this from recursing on itself without end.
        for (TopRightContentBean childBean : arrayList) {
            removeChildList(childBean);
        }
    }

    public void addDataList(Integer parentPostition, ArrayList<TopRightContentBean> addTopRightContentBean) {
        TopRightContentBean topNode = mNewTopNodes.get(parentPostition);
        // A row without an id takes its buttonId as its id, so the children's parentId matches it
        // for later collapse and expand.
        if (TextUtils.isEmpty(topNode.getId())) {
            topNode.setId(topNode.getButtonId());
        }
        topNode.setExpanded(true);
        for (TopRightContentBean addBean : addTopRightContentBean) {
            addBean.setParentId(topNode.getId());
        }
        // Skips nodes whose buttonId is already visible; the rest keep their order. Example:
        // parent at 3, adding X and Y with Y shown gives X at 4 and no Y.
        int preNum = 1;
        for (TopRightContentBean addNode : addTopRightContentBean) {
            boolean isAdd = false;
            for (TopRightContentBean topNodeBean : mNewTopNodes) {
                if (TextUtils.equals(topNodeBean.getButtonId(), addNode.getButtonId())) {
                    isAdd = true;
                }
            }
            if (!isAdd) {
                mNewAllNodes.add(addNode);
                mNewTopNodes.add(parentPostition + preNum, addNode);
                preNum++;
            }
        }
        newTopRightAndLeftAdapter.notifyDataSetChanged();
    }

    /**
     * 替换左侧列表数据
     *
     * @param addTopRightContentBean
     */
    public void changeChatFabuFragment(ArrayList<TopRightContentBean> addTopRightContentBean) {
        // Replaces only the visible left rows; the pool keeps its old nodes, so expansion still
        // draws children from there.
        mNewTopNodes.clear();
        mNewTopNodes.addAll(addTopRightContentBean);
        newTopRightAndLeftAdapter.notifyDataSetChanged();
    }

    /**
     * Switches parentClick to simple-web mode: unloaded buttons open directly or are searched by
     * simpleWebDescribe instead of fetched per flow.
     */
    public boolean fromSimpleWeb = false;
    public String simpleWebDescribe = "";
    public String filingSendId = "";

    /**
     * Gets leaf button clicks in place of the right-key handler whenever singleChatFlag is true.
     */
    public SingleChatListener singleChatListener;

    public void setSingleChatListener(SingleChatListener singleChatListener1) {
        this.singleChatListener = singleChatListener1;
    }

    /**
     * Receives the clicked button and the current groupcode.
     */
    public interface SingleChatListener {
        void chatListener(RightHandButtonBean clickItemBean, String groupcode);
    }
}
