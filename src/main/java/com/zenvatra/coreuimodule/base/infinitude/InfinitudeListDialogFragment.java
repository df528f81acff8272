/*
 * Shows a centred dialog with rounded corners, sized to a fraction of the screen, that holds an
 * expandable menu list. mTopNodes holds the visible top-level rows and is the adapter's list,
 * while mAllNodes, handed to the adapter, holds every menu item. A long press on an item closes
 * the dialog.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenvatra.corelib.bean.RightMenuBean;
import com.zenvatra.corelib.bean.RightMenuBeanWrapper;
import com.zenvatra.coreuimodule.base.infinitude.adapter.RightMenuListAdapter;
import com.zenvatra.coreuimodule.base.infinitude.listener.RightViewItemClickListener;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

public class InfinitudeListDialogFragment extends DialogFragment
{
    private RecyclerView recyclerView;

    //展开收起相关的list集合
    private ArrayList<RightMenuBean> mTopNodes;
    /**
     * mTopNodes holds only level-1 items and mAllNodes holds every item. The adapter receives
     * mAllNodes through setAllNodes.
     */
    private ArrayList<RightMenuBean> mAllNodes;

    private RightMenuListAdapter mAdapter;

    @Override
    public void onStart()
    {
        super.onStart();

        // Set in onStart because the dialog window exists by then. setLayout overrides the size
        // from the layout params.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_round_solid_white_10);
        window.setBackgroundDrawable(drawable);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Both sides are cut to 72 percent of the screen. Example: 1080x1920 gives 777x1382, since
        // the cast truncates 777.6 and 1382.4.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.72), (int) (dm.heightPixels * 0.72));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_infinitude_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Built before the adapter, which keeps the mTopNodes reference.
        mTopNodes = new ArrayList<>();
        mAllNodes = new ArrayList<>();

        mAdapter = new RightMenuListAdapter(getActivity(), mTopNodes);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps go through RightViewItemClickListener over this adapter. A long press on any item
        // closes the dialog.
        mAdapter.setOnItemClickListener(new RightViewItemClickListener(mAdapter, new RightViewItemClickListener.OnItemLongCLickListener() {
            @Override
            public void onItemLongClick(int position, String id, String title)
            {
                InfinitudeListDialogFragment.this.dismiss();
            }
        }));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getPageData();
    }

    private void getPageData() {
    }

    /**
     * Flattens the wrappers into items. Each item takes its wrapper's level and its menu name as
     * currentId. It has children when any wrapper's menu name equals its childmenu. Example:
     * wrapper "A" (level 1) holds an item whose childmenu is "B", and wrapper "B" exists: that
     * item gets hasChildren true and is shown, while B's items go only to mAllNodes.
     */
    private void initMenuData(List<RightMenuBeanWrapper> rightMenuList)
    {
        for (int i = 0; i < rightMenuList.size(); i++)
        {
            RightMenuBeanWrapper wrapper = rightMenuList.get(i);
            List<RightMenuBean> yubanListBeanList = wrapper.getBoxNewList();
            for (RightMenuBean yubanListBean : yubanListBeanList)
            {
                yubanListBean.setLevel(wrapper.getMenuLevel());
                yubanListBean.setExpanded(false);
                yubanListBean.setCurrentId(wrapper.getMenuName());

                boolean isHasChildren = false;
                for (RightMenuBeanWrapper rightWrapper : rightMenuList)
                {
                    if (TextUtils.equals(yubanListBean.getChildmenu(), rightWrapper.getMenuName()))
                    {
                        isHasChildren = true;
                        break;
                    }
                }
                yubanListBean.setHasChildren(isHasChildren);
                // Only level-1 items are visible at first; deeper items wait in mAllNodes until
                // their parent is expanded.
                if (wrapper.getMenuLevel() == 1)
                {
                    mTopNodes.add(yubanListBean);
                }
                mAllNodes.add(yubanListBean);
            }
        }
        mAdapter.setAllNodes(mAllNodes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return super.onCreateDialog(savedInstanceState);
    }
}
