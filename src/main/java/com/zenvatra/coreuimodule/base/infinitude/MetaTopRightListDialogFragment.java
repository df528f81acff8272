/*
 * Shows a tree of nodes as one flat list that can be expanded and collapsed, in a dialog window
 * half the screen wide, placed 45dp below the top. It works in one of two modes set by
 * fragmentType: mode 0 holds BoxNewList nodes and starts with only the level-1 nodes visible,
 * while mode 1 holds TopRightContentBean nodes and starts with all of them visible. Each mode
 * keeps a full node list and a visible list, and the adapter is built over the visible list
 * itself, so every change to that list is followed by notifyDataSetChanged. Expanding a node
 * inserts the nodes whose parent id matches it right after it. Collapsing removes its descendants
 * recursively. The data-replacing methods call show() when the view has not been built yet, and
 * the new adapter then picks up the refilled lists.
 */
package com.zenvatra.coreuimodule.base.infinitude;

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
import com.zenvatra.corelib.bean.MyInfinitudeBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.infinitude.adapter.MetaTopRightAdapter;
import com.zenvatra.coreuimodule.base.infinitude.adapter.NewTopRightAndLeftAdapter;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目模型跳转区域对话框x
 */
public class MetaTopRightListDialogFragment extends DialogFragment {

    /**
     * Visible rows in mode 0. onCreateView hands this same list object to MetaTopRightAdapter, so
     * edits made in place appear after a notify.
     */
    public  ArrayList<BoxNewList> mNewTopNodes = new ArrayList<>();
    // 全部节点数据
    private  ArrayList<BoxNewList> mNewAllNodes = new ArrayList<>();

    public MetaTopRightListDialogFragment() {
    }

    /**
     * Copies every node into the full list and makes only the level-1 nodes visible; fragmentType
     * stays 0.
     */
    public MetaTopRightListDialogFragment(List<BoxNewList> mNewAllNodes) {
        mNewTopNodes.clear();
        this.mNewAllNodes.clear();
        this.mNewAllNodes.addAll(mNewAllNodes);

        for (BoxNewList bean : mNewAllNodes) {
            if (bean.getLevel() == 1) {
                mNewTopNodes.add(bean);
            }
        }

    }

    public View rootView;
    private ListView leftListView;
    private View view_divide;
    private MetaTopRightAdapter rightAdapter;
    /**
     * 0 selects BoxNewList mode and 1 selects TopRightContentBean mode. Only the two-argument
     * constructor sets it, and both onCreateView and addChildList branch on it.
     */
    private int fragmentType = 0;
    /**
     * Height in dp taken off the window height in onStart. The value 56 alone gets an extra 0.5dp.
     */
    public Integer bottomHeight = 0;
    public String groupId = "";
    public int groupType = 666;
    public static String sessionIcon;
    /**
     * True from onResume until onDismiss. show() reads this same flag on
     * TopLeftListDialogFragment's stored instance to decide whether to dismiss it.
     */
    public boolean isShowFragment = false;

    @Override
    public void onStart() {
        super.onStart();
        //设置Dialog窗口的位置和大小
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of 0 keeps the screen behind the dialog from darkening.
        lp.dimAmount = 0;
        // Moves the window right by half the screen width, so with the half-width size below it
        // covers the right half.
        lp.x = ScreenUtils.getScreenWidth(CoreLib.getContext()) / 2;
        lp.y = SizeUtils.dp2px(CoreLib.getContext(), 45);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent));

        lp.gravity = Gravity.TOP;
        lp.width = ScreenUtils.getScreenWidth(CoreLib.getContext()) / 2;
        int staticNavigationBarHeight = ScreenUtils.getStaticNavigationBarHeight();
        float textLine = 0.0f;
        // Example: bottomHeight 56 gives dis = 56.5dp, and any other value, such as 48, is used as
        // is.
        if (bottomHeight != 56) {
            textLine = 0;
        } else {
            textLine = 0.5f;
        }
        float dis = bottomHeight + textLine;
        int sHeight = SizeUtils.dp2px(CoreLib.getContext(), dis);
        //获取屏幕状态栏高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight(CoreLib.getContext());

        //获取屏幕高度
        int screenHeight = ScreenUtils.getNewScreenHeight(CoreLib.getContext());
        float ActionBarBottomMargin = 45;//  pop 距标题栏margin 45dp
        // Example with 1080x2000px, dp2px taken as ×3 and a 75px status bar: sHeight is about 169
        // and the 45dp margin is 135, so the height is 2000 − 169 − 135 − 75 = 1621px. A non-zero
        // static navigation bar height is then taken off as well.
        float mScreenHeight = screenHeight - sHeight - SizeUtils.dp2px(CoreLib.getContext(), ActionBarBottomMargin) - statusBarHeight;
        if (staticNavigationBarHeight == 0) {
            lp.height = (int) (mScreenHeight);
        } else {
            int mScreenHight2 = (int) (mScreenHeight - staticNavigationBarHeight);
            lp.height = mScreenHight2;
        }
        // On devices that isXiaoMi matches, this only logs the full-screen bar height; lp is left
        // as it is.
        if (ScreenUtils.isXiaoMi(CoreLib.getContext())) {
            int barFull = ScreenUtils.getFullScreenNavigationBarHeight(CoreLib.getContext());
            LogUtils.i("lmz", "全面屏底部小横条高度:" + barFull);
        }

        // NOT_TOUCH_MODAL lets touches outside the window reach the window behind it, and
        // WATCH_OUTSIDE_TOUCH still reports those touches to this dialog as ACTION_OUTSIDE.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // Applies the edited position, size, dim and gravity to the window.
        dialogWindow.setAttributes(lp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Dialog背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.dialog_popup_double_list1, container, false);
        leftListView = rootView.findViewById(R.id.leftList);
        view_divide = rootView.findViewById(R.id.view_divide);

        LinearLayout mLlRightHand = rootView.findViewById(R.id.llayout_pop_right);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlRightHand.getLayoutParams();
        // Gives the right-hand panel a 10dp left margin and no other margins.
        layoutParams.setMargins(SizeUtils.dp2px(CoreLib.getContext(), 10), 0, 0, 0);

        // Both modes use the same ListView; only the adapter and the click handler differ.
        if (fragmentType == 0) {
            rightAdapter = new MetaTopRightAdapter(getActivity(), mNewTopNodes);

            leftListView.setAdapter(rightAdapter);
            leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    changeData(position);
                }
            });
        } else {
            topRightAndLeftAdapter = new NewTopRightAndLeftAdapter(getActivity(), mTopNodes);

            leftListView.setAdapter(topRightAndLeftAdapter);
            leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    changeTopRightData(position);
                }
            });
        }

        // A touch outside the window or the back key closes the dialog, and so does btn_fragment
        // below.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        rootView.findViewById(R.id.btn_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * 修改左侧列表点击后对应数据
     */
    private void changeData(int position) {
        // The selection is set before the list changes. Children are always inserted after their
        // parent, so collapsing removes only rows below the clicked one and position still points
        // at it. In this mode the listener is told of every click, whether the node expands or
        // collapses.
        rightAdapter.selectItem = position;
        BoxNewList click = mNewTopNodes.get(position);
        if (click.isExpanded()) {
            removeChildList(click, mNewTopNodes);
        } else {
            addChildList(click, position);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, click);
        }

        rightAdapter.notifyDataSetChanged();

    }

    /**
     * Visible and full node lists for mode 1, plus the adapter built over mTopNodes.
     */
    public ArrayList<TopRightContentBean> mTopNodes = new ArrayList<>();
    // 全部节点数据
    private ArrayList<TopRightContentBean> mAllNodes = new ArrayList<>();
    private NewTopRightAndLeftAdapter topRightAndLeftAdapter;

    /**
     * @param allTopNodes  全部节点数据
     * @param mFragmentFlg 0：BoxNewList 列表  1：TopRightContentBean 列表
     */
    public MetaTopRightListDialogFragment(List<TopRightContentBean> allTopNodes, int mFragmentFlg) {
        // Unlike the BoxNewList constructor, this one applies no level filter, so every given node
        // starts visible.
        this.mAllNodes.clear();
        this.mAllNodes.addAll(allTopNodes);
        this.mTopNodes.clear();
        this.mTopNodes.addAll(allTopNodes);
        fragmentType = mFragmentFlg;
    }

    /**
     * Only nodes that have children and whose isReq is true expand or collapse here, and the
     * listener is not called for them. Any other click goes to the listener alone, with no change
     * to the list.
     */
    private void changeTopRightData(int pos) {
        topRightAndLeftAdapter.setSelectItem(pos);
        //获取到点击的节点
        TopRightContentBean click = mTopNodes.get(pos);
        //当前节点有下一级时展开或收起
        if (click.isHasChild() && click.isReq()) {
            if (click.isExpanded()) {
                removeChildList(click, mTopNodes);
            } else {
                addChildList(click, pos);
            }
            topRightAndLeftAdapter.notifyDataSetChanged();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(pos, click);
            }
        }
    }

    /**
     * Shared by both modes; topNodes is the visible list of the current mode. Example: A is
     * expanded with child B, and B is expanded with child C. Collapsing A removes B, then the
     * recursive call on B removes C and clears B's expanded flag, so expanding A again shows B
     * collapsed.
     */
    private void removeChildList(MyInfinitudeBean bean, ArrayList<? extends MyInfinitudeBean> topNodes) {
        bean.setExpanded(false);
        ArrayList<MyInfinitudeBean> allRemove = new ArrayList<>();
        // Walking from the end keeps index-based removal from skipping the element that shifts
        // into the removed slot.
        for (int i = topNodes.size() - 1; i >= 0; i--) {
            MyInfinitudeBean innbean = topNodes.get(i);
            if (TextUtils.equals(innbean.getParentId(), bean.getInfinitudeBeanId())) {
                allRemove.add(innbean);
                topNodes.remove(i);
            }
        }
        //递归移除子节点的下级节点
        for (MyInfinitudeBean remove : allRemove) {
            removeChildList(remove, topNodes);
        }
    }

    /**
     * Inserts only the direct children of the clicked node, in the order of the full list,
     * starting at pos + 1. This matches removeChildList, which leaves every descendant marked as
     * collapsed.
     */
    private void addChildList(MyInfinitudeBean click, int pos) {
        click.setExpanded(true);
        if (fragmentType == 1) {
            ArrayList<TopRightContentBean> allRemove = new ArrayList<>();
            //根据点击的节点查询到它对应的子节点
            for (TopRightContentBean bean : mAllNodes) {
                if (TextUtils.equals(bean.getParentId(), click.getInfinitudeBeanId())) {
                    allRemove.add(bean);
                }
            }
            //插入到点击节点之后
            mTopNodes.addAll(pos + 1, allRemove);
        } else {
            ArrayList<BoxNewList> allRemove = new ArrayList<>();
            //根据点击的节点查询到它对应的子节点
            for (BoxNewList bean : mNewAllNodes) {
                if (TextUtils.equals(bean.getParentId(), click.getInfinitudeBeanId())) {
                    allRemove.add(bean);
                }
            }
            //插入到点击节点之后
            mNewTopNodes.addAll(pos + 1, allRemove);

        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier attachment of this fragment before showing it again. Any
            // exception from either step is ignored.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
        }
        try {
            // Makes sure the other dialog is not open at the same time as this one. Errors,
            // including a missing instance, are ignored.
            if (TopLeftListDialogFragment.mTopLeftListDialogFragment.isShowFragment) {
                TopLeftListDialogFragment.mTopLeftListDialogFragment.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        isShowFragment = true;
        super.onResume();
    }

    public interface ItemClickListener {
        void onItemClick(int storePosition, MyInfinitudeBean bean);
    }

    /**
     * May be null; every call site checks for that first.
     */
    public ItemClickListener itemClickListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShowFragment = false;
        // Dismissing also clears the shared CoreLib.workmybean field.
        CoreLib.workmybean = null;
        super.onDismiss(dialog);
    }

    /**
     * Mode 1 only: needs topRightAndLeftAdapter, which exists once onCreateView has run. It
     * replaces both lists, clears the selection and scrolls to the top.
     */
    public void changeTopRightDialogFragmentData(List<TopRightContentBean> allTopNodes) {
        mTopNodes.clear();
        this.mAllNodes.clear();
        mTopNodes.addAll(allTopNodes);
        this.mAllNodes.addAll(allTopNodes);
        topRightAndLeftAdapter.setSelectItem(-1);
        topRightAndLeftAdapter.notifyDataSetChanged();
       try {
            leftListView.setSelection(0);
        }catch (Exception e){}        
    }

    public void changeRightListDialogFragmentData(List<BoxNewList> allTopNodes) {

        // The expanded flags are cleared on the old beans before they are dropped, because those
        // same objects may be passed in again.
        for (BoxNewList bean : mNewAllNodes) {
            //mNewAllNodes是全局作用域，需要把下面的展开状态设为关闭
            bean.setExpanded(false);
        }
        mNewTopNodes.clear();
        this.mNewAllNodes.clear();
        this.mNewAllNodes.addAll(allTopNodes);

        for (BoxNewList bean : allTopNodes) {
            if (bean.getLevel() == 1) {
                mNewTopNodes.add(bean);
            }
        }

        // show() does not create the view right away, so rightAdapter is still null afterwards and
        // the block below is skipped. The adapter built later in onCreateView reads the refilled
        // list.
        if (rightAdapter == null) {
            show(getChildFragmentManager(), "");
        }
        if (rightAdapter != null) {
            rightAdapter.selectItem = -1;
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 替换所有三级楼层数据
     */
    public void changeThreeRightListDialogFragmentData(List<BoxNewList> allTopNodes) {

        // Replaces only the floor-type "3" nodes. Example: visible list [X(type 3), Y(type 2)]
        // plus new nodes [P(level 1), Q(level 2)] gives a full list with P and Q appended, and a
        // visible list [P, Y].
        for(int i=mNewAllNodes.size()-1; i>=0; i--){
            if(TextUtils.equals(mNewAllNodes.get(i).getCurrentFloorType(),"3")){
                mNewAllNodes.remove(i);
            }
        }

        this.mNewAllNodes.addAll(allTopNodes);

        for(int i=mNewTopNodes.size()-1; i>=0; i--){
            if(TextUtils.equals(mNewTopNodes.get(i).getCurrentFloorType(),"3")){
                mNewTopNodes.remove(i);
            }
        }
         ArrayList<BoxNewList> mThreeTopNodes = new ArrayList<>();
        for (BoxNewList bean : allTopNodes) {
            if (bean.getLevel() == 1) {
                mThreeTopNodes.add(bean);
            }
        }
        // The new level-1 nodes go to the top of the list, before any remaining rows.
        mNewTopNodes.addAll(0,mThreeTopNodes);

        if (rightAdapter == null) {
            show(getChildFragmentManager(), "");
        }
        if (rightAdapter != null) {
            rightAdapter.selectItem = -1;
            rightAdapter.notifyDataSetChanged();
        }
    }



    //初始化默认状态的dialogFragment内容
    public void initDefaultRightListDialogFragmentData(){
        // Returns to the starting state built from the current full list: every node collapsed,
        // only level-1 rows visible and no selection.
        for (BoxNewList bean : mNewAllNodes) {
            //mNewAllNodes是全局作用域，需要把下面的展开状态设为关闭
            bean.setExpanded(false);
        }
        mNewTopNodes.clear();

        for (BoxNewList bean : mNewAllNodes) {
            if (bean.getLevel() == 1) {
                mNewTopNodes.add(bean);
            }
        }
        if (rightAdapter == null) {
            show(getChildFragmentManager(), "");
        }
        if (rightAdapter != null) {
            rightAdapter.selectItem = -1;
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the fragment to be attached, since it uses getActivity() to run the change on the UI
     * thread. Each new bean is tagged with the parent's id and added to the full list. The beans
     * are inserted after the parent in the visible list only if the parent is visible, and the
     * adapter is notified only in that case.
     */
    public void addTopRightDataList(final List<TopRightContentBean> datas, final TopRightContentBean parentBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (TopRightContentBean bean : datas) {
                    bean.setParentId(parentBean.getInfinitudeBeanId());
                }
                mAllNodes.addAll(datas);
                for (int i = 0; i < mTopNodes.size(); i++) {
                    TopRightContentBean topBean = mTopNodes.get(i);
                    if (TextUtils.equals(topBean.getInfinitudeBeanId(), parentBean.getInfinitudeBeanId())) {
                        mTopNodes.addAll(i + 1, datas);
                        topRightAndLeftAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }
}
