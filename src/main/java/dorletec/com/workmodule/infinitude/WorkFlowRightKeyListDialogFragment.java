/*
 * A dialog anchored at the top of the screen that shows a tree of TopRightContentBean nodes as a
 * flat list, where each node's level gives its depth. Root nodes arrive through the arguments at
 * level 0. Tapping a row or its icon toggles that node. Expanding a node reuses children already
 * cached in mAllNodes, matched by parentId, or otherwise requests them through
 * WorkHttpUtils.getFlowRightButtonData; onGetMenuList then inserts the results after the parent
 * and caches them. mTopNodes is the list the adapter renders, so each structural change is
 * followed by notifyDataSetChanged.
 */
package dorletec.com.workmodule.infinitude;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopRightListRightAdapter;
import com.zenvatra.coreuimodule.base.widget.ConstraintHeightListView;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 顶部右侧弹窗
 */
public class WorkFlowRightKeyListDialogFragment extends DialogFragment implements TopRightListRightAdapter.OnItemChildClickListener {

    /**
     * Renders mTopNodes; onCreateView creates it around that list.
     */
    private TopRightListRightAdapter rightAdapter;

    // 全部的节点
    private ArrayList<TopRightContentBean> mAllNodes;

    // 上层展示的节点
    private ArrayList<TopRightContentBean> mTopNodes;

    /**
     * Argument keys written by newFragment and read back in getPageData.
     */
    private static final String KEY_LEFT_LIST = "leftList";
    private static final String KEY_Y = "key_y";

    /**
     * Distance of the dialog from the top of the window; getPageData sets it before onStart uses
     * it, and a value of 0 or less is replaced by 45dp.
     */
    private int y;                                                      //顶部列表Y值

    /**
     * Serializes the root list and the y offset into the arguments, so they are restored when the
     * fragment is recreated.
     */
    public static WorkFlowRightKeyListDialogFragment newFragment(ArrayList<TopRightContentBean> leftList, int y) {

        WorkFlowRightKeyListDialogFragment fragment = new WorkFlowRightKeyListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LEFT_LIST, leftList);
        bundle.putInt(KEY_Y, y);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {

        super.onStart();

        Window window = getDialog().getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Example: when y is passed as 0, the dialog sits 45dp, converted to pixels, below the
        // top.
        if (y <= 0) {
            y = SizeUtils.dp2px(CoreLib.getContext(), 45);
        }
        layoutParams.y = y;
        window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.bg_round_solid_color_primary));
        // Centres the dialog horizontally, so only the y offset positions it vertically.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout holds two lists; the left list and the divider are hidden, so only the right
        // list is shown.
        View view = inflater.inflate(R.layout.dialog_popup_double_list1, container, false);

        view.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));

        ConstraintHeightListView rightList = (ConstraintHeightListView) view.findViewById(R.id.rightList);

        view.findViewById(R.id.leftList).setVisibility(View.GONE);
        view.findViewById(R.id.view_divide).setVisibility(View.GONE);

        rightList.setVisibility(View.VISIBLE);
        rightList.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));

        // The lists are created here, before onViewCreated fills them through getPageData, and the
        // adapter keeps the mTopNodes reference.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightAdapter = new TopRightListRightAdapter(getActivity(), mTopNodes);
        rightList.setAdapter(rightAdapter);
        rightAdapter.setOnItemChildClickListener(this);

        return view;
    }

    /**
     * Tapping a row behaves the same as tapping its expand icon.
     */
    @Override
    public void onRightItemClick(int position) {
        // 点击子集项
        onRightIconClick(position);
    }

    /**
     * position is an index into mTopNodes as currently rendered.
     */
    @Override
    public void onRightIconClick(int position) {

        // 点击展开图标

        // 1、获取当前的节点信息
        final TopRightContentBean node = mTopNodes.get(position);

        if (node.isExpanded()) {
            // 对于已经展开的节点进行收缩操作
            node.setSelect(false);
            node.setExpanded(false);

            ArrayList<TopRightContentBean> arrayList = new ArrayList<>();

            // Gathers the run of nodes after position whose level is deeper than this node's,
            // which are its visible descendants. Example: with levels [0,1,2,2,1], collapsing
            // index 1 gathers indices 2 and 3 and stops at the level-1 node at index 4.
            for (int i = position + 1; i < mTopNodes.size() && node.getLevel() < mTopNodes.get(i).getLevel(); i++) {
                arrayList.add(mTopNodes.get(i));
            }

            // The removed nodes stay in mAllNodes, so expanding this node again shows them without
            // a new request.
            mTopNodes.removeAll(arrayList);

            // 讲当前的父节点下的同级别的子节点都变成选中状态
            if (node.getLevel() > 0) {
                // 不是一级
                for (int j = position; j >= 0; j--) {
                    // Walks back to the nearest node one level up, which is the parent. It marks
                    // the parent selected, along with the consecutive following nodes exactly one
                    // level below the parent.
                    if (mTopNodes.get(j).getLevel() == node.getLevel() - 1) {
                        // 找到所需的父节点

                        TopRightContentBean node0 = mTopNodes.get(j);
                        mTopNodes.get(j).setSelect(true);

                        for (int k = j + 1; k < mTopNodes.size() && mTopNodes.get(k).getLevel() == node0.getLevel() + 1; k++) {
                            mTopNodes.get(k).setSelect(true);
                        }

                        break;
                    }
                }
            }
            rightAdapter.notifyDataSetChanged();

        } else {

            // Clears selection across every visible node before the expanded node and its children
            // are marked selected.
            for (int i = 0; i < mTopNodes.size(); i++) {
                mTopNodes.get(i).setSelect(false);
            }

            node.setExpanded(true);
            node.setSelect(true);

            // 对于未展开的节点进行展开操作

            // 1、获取当前节点的子节点信息，如果有直接显示，如果没有需要请求接口

            boolean hasChild = false;
            int m = 1;
            // Cached children are inserted right after the node in mAllNodes order, with m as the
            // offset. Example: a node at index 2 with two cached children gets them at indices 3
            // and 4.
            for (TopRightContentBean topRightContentBean : mAllNodes) {
                // 需要不断的全部遍历
                if (TextUtils.equals(topRightContentBean.getParentId(), node.getId())) {
                    // 存在相同的
                    hasChild = true;

                    topRightContentBean.setExpanded(false);
                    topRightContentBean.setSelect(true);
                    mTopNodes.add(position + m, topRightContentBean);
                    m++;

                }
            }

            // When no children are cached, they are requested. The reply arrives asynchronously,
            // and onGetMenuList finds the parent again by id because positions may have changed in
            // the meantime.
            if (!hasChild) {
                // 重新发起请求讲子节点显示
                getFlowRightButton(node.getButtonId(), node.getAppId(), node.getId());
            }

            // 需要判断当前显示的节点，在mTopNoes中的级别，删除超过这个级别的选中状态
            removeOther(mTopNodes, position);

            rightAdapter.notifyDataSetChanged();


        }

    }


    public void getFlowRightButton(String buttonId, String appId, String parentId) {

        // Only a successful result with non-null data is applied; an error shows its message as a
        // toast.
        WorkHttpUtils.getFlowRightButtonData(buttonId, appId, parentId).subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
            @Override
            public void onNext(BaseModule<List<FrameworkContentBean>> result) {
                if (result.isSuccess() && result.getData() != null) {

                    // 返回结果，渲染页面
                    onGetMenuList(result.getData(), parentId);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast(e.getMessage());
            }
        });
    }


    private void onGetMenuList(List<FrameworkContentBean> result,
                               String parentId) {
        // 返回结果，向父节点后面添加数据
        int position = -1;

        // The parent is found by id; if it was collapsed away before the reply arrived, the result
        // is dropped.
        for (int i = 0; i < mTopNodes.size(); i++) {
            if (TextUtils.equals(mTopNodes.get(i).getId(), parentId)) {
                // 相等
                position = i;
                break;
            }
        }

        // 父节点已不在展示列表中
        if (position < 0) {
            return;
        }

        TopRightContentBean topRightContentBean = mTopNodes.get(position);

        // An empty result adds nothing and leaves the parent's flags as they are.
        if (result != null && result.size() > 0) {

            FrameworkContentBean frameworkContentBean = null;
            mTopNodes.get(position).setExpanded(true);
            // New children are placed directly after the parent at one level deeper and are also
            // added to mAllNodes. Example: a parent at index 4 receiving three results gets them
            // at indices 5, 6 and 7.
            int n = 1;

            for (int i = 0; i < result.size(); i++) {
                frameworkContentBean = result.get(i);
                TopRightContentBean topRightNode = new TopRightContentBean();
                topRightNode.setHasChild(frameworkContentBean.isHasChild());
                topRightNode.setName(frameworkContentBean.getName());
                topRightNode.setAppId(frameworkContentBean.getAppId());
                topRightNode.setParentId(parentId);
                topRightNode.setSelect(true);
                topRightNode.setId(frameworkContentBean.getId());
                topRightNode.setExpanded(false);
                topRightNode.setLevel(topRightContentBean.getLevel() + 1);
                topRightNode.setFunUrl(frameworkContentBean.getFunUrl());
                mTopNodes.add(position + n, topRightNode);
                n++;
                mAllNodes.add(topRightNode);
            }

            rightAdapter.notifyDataSetChanged();

        }

    }


    /**
     * Finds the first node other than the one at levelIndex that is expanded and sits at the same
     * level or deeper, then collapses it and removes its visible descendants. Example: with levels
     * [0 expanded, 1, 1, 0] and index 3 as levelIndex, index 0 is collapsed and indices 1 and 2
     * are removed.
     */
    private void removeOther(ArrayList<TopRightContentBean> datas, int levelIndex) {

        TopRightContentBean levelNode = mTopNodes.get(levelIndex);

        int index = -1;

        for (int i = 0; i < datas.size(); i++) {

            TopRightContentBean node = datas.get(i);

            if (node.getLevel() >= levelNode.getLevel() && node.isExpanded() && i != levelIndex) {
                // 相同的级别了
                index = i;
                break;
            }
        }

        if (index >= 0) {
            TopRightContentBean node = datas.get(index);

            if (node.getLevel() < levelNode.getLevel()) {
                return;
            }

            mTopNodes.get(index).setExpanded(false);
            mTopNodes.get(index).setSelect(false);

            List<TopRightContentBean> removeNodes = new ArrayList<>();

            // Removal stops at the first node that is not deeper than the collapsed node, which is
            // where its subtree ends.
            for (int i = index + 1; i < datas.size(); i++) {
                if (node.getLevel() < datas.get(i).getLevel()) {
                    removeNodes.add(datas.get(i));
                } else {
                    break;
                }
            }

            datas.removeAll(removeNodes);
            rightAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPageData();
    }

    /**
     * Runs from onViewCreated, which comes before onStart, so y is set before the window is
     * positioned.
     */
    private void getPageData() {

        Bundle bundle = getArguments();

        if (bundle != null) {

            ArrayList<TopRightContentBean> leftList = (ArrayList<TopRightContentBean>) bundle.getSerializable(KEY_LEFT_LIST);
            y = bundle.getInt(KEY_Y);

            if (leftList != null && leftList.size() > 0) {

                for (TopRightContentBean topRightContentBean : leftList) {
                    // Roots are marked with parent id "-1" and level 0, and are added to both
                    // lists, so their children can later be matched against mAllNodes.
                    topRightContentBean.setParentId("-1");
                    topRightContentBean.setLevel(0);
                    mTopNodes.add(topRightContentBean);
                    mAllNodes.add(topRightContentBean);
                }
                rightAdapter.notifyDataSetChanged();
            }

        }


    }

    /**
     * Keeps the default dialog; positioning and background are applied in onStart.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
