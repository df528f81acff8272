/*
 * A dialog at the top of the screen that lists right-hand buttons for an app id as a flat tree of
 * TopRightContentBean nodes, where each node's level gives its depth. Tapping a row calls
 * checkNext, which asks a mine-module service whether the button is a right key. A right key opens
 * its info screen; any other button opens its URL in a web activity, or shows a toast when there
 * is no URL. Tapping the icon expands or collapses the node from children cached in mAllNodes, or
 * otherwise calls getFlowRightButton. onGetMenuList converts RightHandButtonBean results into
 * nodes; mTopNodes is what the adapter renders.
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

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopRightListRightAdapter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.ConstraintHeightListView;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 工作流程-顶部右侧弹窗
 */
public class WorkFlowRightPopupDialogFragment extends DialogFragment implements TopRightListRightAdapter.OnItemChildClickListener {

    /**
     * Renders mTopNodes; onCreateView creates it around that list.
     */
    private TopRightListRightAdapter rightAdapter;

    // 全部的节点
    private ArrayList<TopRightContentBean> mAllNodes;

    // 上层展示的节点
    private ArrayList<TopRightContentBean> mTopNodes;

    /**
     * The app id is written with putSerializable and read back with getString in getPageData; a
     * String satisfies both.
     */
    private static final String KEY_APP_ID = "key_app_id";

    private String appId;

    public static WorkFlowRightPopupDialogFragment newFragment(String appId) {

        WorkFlowRightPopupDialogFragment fragment = new WorkFlowRightPopupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_APP_ID, appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // x is set to the screen width, and y to 45dp converted to pixels.
        layoutParams.x = ScreenUtils.getScreenWidth(CoreLib.getContext());

        layoutParams.y = SizeUtils.dp2px(CoreLib.getContext(), 45);

        window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.bg_round_solid_color_primary));
        layoutParams.gravity = Gravity.TOP;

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

        // The lists are created here, before onViewCreated triggers getPageData, and the adapter
        // keeps the mTopNodes reference.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();
        rightAdapter = new TopRightListRightAdapter(getActivity(), mTopNodes);
        rightList.setAdapter(rightAdapter);

        rightAdapter.setOnItemChildClickListener(this);

        return view;
    }

    /**
     * Unlike the icon, tapping a row opens the button's target instead of expanding it.
     */
    @Override
    public void onRightItemClick(int position) {
        // 点击子集项
        TopRightContentBean topRightContentBean = mTopNodes.get(position);

        checkNext(topRightContentBean.getButtonId(), topRightContentBean.getName(), topRightContentBean.getFunUrl());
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

            // Gathers the visible descendants, meaning the run after position with a deeper level.
            // Example: with levels [0,1,2,1], collapsing index 1 gathers only index 2.
            for (int i = position + 1; i < mTopNodes.size() && node.getLevel() < mTopNodes.get(i).getLevel(); i++) {
                arrayList.add(mTopNodes.get(i));
            }

            // Collapsed children stay in mAllNodes, so expanding the node again reinserts them
            // without a request.
            mTopNodes.removeAll(arrayList);

            // 讲当前的父节点下的同级别的子节点都变成选中状态
            if (node.getLevel() > 0) {
                // 不是一级
                for (int j = position; j >= 0; j--) {
                    // Walks back to the parent, the nearest node one level up, and marks it and
                    // its consecutive direct children selected.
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

            // Clears every visible selection before the expanded node and its children are marked
            // selected.
            for (int i = 0; i < mTopNodes.size(); i++) {
                mTopNodes.get(i).setSelect(false);
            }

            node.setExpanded(true);
            node.setSelect(true);

            // 对于未展开的节点进行展开操作

            // 1、获取当前节点的子节点信息，如果有直接显示，如果没有需要请求接口

            boolean hasChild = false;
            int m = 1;
            // Cached children go right after the node, with m as the offset. Example: a node at
            // index 0 with three cached children gets them at indices 1, 2 and 3.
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

            // Passes false for isRoot, because this request is for a node's children.
            if (!hasChild) {
                // 重新发起请求讲子节点显示
                getFlowRightButton(node.getButtonId(), node.getAppId(), false);
            }

            // 需要判断当前显示的节点，在mTopNoes中的级别，删除超过这个级别的选中状态
            removeOther(mTopNodes, position);

            rightAdapter.notifyDataSetChanged();


        }

    }


    /**
     * The service is looked up by route path; when no provider is returned, the tap does nothing.
     * The callback chooses between the right-key info screen, a toast when funUrl is empty, and a
     * web page started from the last activity in CoreLib.activityList. Nothing opens when that
     * list is null or empty.
     */
    private void checkNext(String buttonId, String name, String funUrl) {
        IMineModuleService iMineModuleService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");

        if (iMineModuleService != null) {
            // Passes a fixed key, the tapped buttonId and false; the reply comes back through
            // onCheckRightNext.
            iMineModuleService.checkRightKeyNext("intelligent_app_zhuangpeipingtai", buttonId, false, new IMineModuleService.IMineModuleServiceCallBack() {
                @Override
                public void onCheckRightNext(boolean isRight, String key) {
                    if (isRight) {

                        ARouterUtils.getPersonalARouterUtils().MyRightKeyInfoActivity(name, key, false);

                    } else {

                        if (TextUtils.isEmpty(funUrl)) {
                            // 无链接
                            UiUtil.showToast("暂无链接");
                        } else {
                            if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                                SimpleWebActivity.startActivity(CoreLib.activityList.get(CoreLib.activityList.size() - 1), CoreLib.getTransferFullUrl(funUrl), name);
                            }
                        }

                    }

                }

                @Override
                public void onDelRightKeyResult(boolean b, String s) {

                }
            });
        }

    }

    public void getFlowRightButton(String buttonId, String appId, boolean isRoot) {



    }


    /**
     * Finds the parent by id. When none is found, position stays -1, so the nodes get level 0 and
     * parent id "-1" and are inserted at position + n, starting at index 0. Example: two results
     * with no parent land at indices 0 and 1; with a level-1 parent at index 3, they land at 4 and
     * 5 with level 2.
     */
    private void onGetMenuList(List<RightHandButtonBean> result,
                               String parentId) {
        // 返回结果，向父节点后面添加数据
        int position = -1;

        for (int i = 0; i < mTopNodes.size(); i++) {
            if (TextUtils.equals(mTopNodes.get(i).getId(), parentId)) {
                // 相等
                position = i;
                break;
            }
        }

        TopRightContentBean topRightContentBean = null;
        int level = 0;
        String pId = "-1";

        if (position >= 0) {
            topRightContentBean = mTopNodes.get(position);
            level = topRightContentBean.getLevel() + 1;
            pId = topRightContentBean.getId();
            mTopNodes.get(position).setExpanded(true);
        }

        if (result != null && result.size() > 0) {

            RightHandButtonBean frameworkContentBean = null;
            int n = 1;

            for (int i = 0; i < result.size(); i++) {
                frameworkContentBean = result.get(i);
                TopRightContentBean topRightNode = new TopRightContentBean();
                topRightNode.setHasChild(frameworkContentBean.isHasChild());
                topRightNode.setName(frameworkContentBean.getName());
                topRightNode.setAppId(frameworkContentBean.getAppId());
                topRightNode.setParentId(pId);
                topRightNode.setSelect(true);
                topRightNode.setId(frameworkContentBean.getId());
                // Unlike the key list dialog, buttonId is copied, and funUrl is taken from the
                // redirect URL.
                topRightNode.setButtonId(frameworkContentBean.getButtonId());
                topRightNode.setExpanded(false);
                topRightNode.setLevel(level);
                topRightNode.setFunUrl(frameworkContentBean.getRedirectUrl());
                mTopNodes.add(position + n, topRightNode);
                n++;
                mAllNodes.add(topRightNode);
            }

            rightAdapter.notifyDataSetChanged();

        }

    }


    /**
     * Collapses the first expanded node, other than the one at levelIndex, that sits at the same
     * level or deeper, and removes the run of deeper nodes after it. Example: with levels [0
     * expanded, 1, 0] and index 2 as levelIndex, index 0 is collapsed and index 1 is removed.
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
     * Reads the app id from the arguments and asks for the root buttons, passing true for isRoot.
     */
    private void getPageData() {

        Bundle bundle = getArguments();

        if (bundle != null) {
            appId = bundle.getString(KEY_APP_ID);
            getFlowRightButton("", appId, true);
        }

    }

    /**
     * Keeps the default dialog; onStart applies the position and background.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
