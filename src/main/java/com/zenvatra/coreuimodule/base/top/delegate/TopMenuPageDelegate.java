/*
 * Binds each top-menu page to a nested RecyclerView that lays out the page's child items in a
 * paged grid. convert sizes the nested list from the child count and installs a fresh
 * PagerGridLayoutManager and snap helper. It then detaches drag helpers left by earlier binds,
 * builds a TopMenuContentAdapter over the same child list and attaches that adapter's drag helper.
 * Tapping a child flips its isSelect flag, refreshes the outer TopMenuAdapter and reports the
 * change to its item-view listener. Items of one special group type toggle only after an
 * asynchronous permission check succeeds.
 */
package com.zenvatra.coreuimodule.base.top.delegate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.OnItemChangeListener;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.PagerGridLayoutManager;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.PagerGridSnapHelper;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TopMenuPageDelegate implements ItemViewDelegate<MyTopMenuBean>, OnItemChangeListener {

    TopMenuAdapter mAdapter;

    public TopMenuPageDelegate(TopMenuAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler;
    }

    @Override
    public boolean isForViewType(MyTopMenuBean item, int position) {
        return item.getType() != -1;
    }

    @Override
    public void convert(ViewHolder holder, final MyTopMenuBean myTopMenuBean, int position) {
        // The holder's root view is cast to RecyclerView, so the item_recycler layout must have a
        // RecyclerView as its root.
        final RecyclerView itemView = (RecyclerView) holder.itemView;
        ViewGroup.LayoutParams para = itemView.getLayoutParams();
        List<MyTopMenuBean> childList = myTopMenuBean.getChildList();
        // Sizing rules: a null or empty child list collapses the page to height 0; five or more
        // children give 180dp with rowCount 2; one to four children give 90dp with rowCount 1.
        // Example: 6 children yield 180dp and two rows, while 3 children yield 90dp and one row.
        int rowCount = 2;
        if (childList == null) {
            para.height = 0;
        } else {
            int size = myTopMenuBean.getChildList().size();
            if (size == 0) {
                para.height = 0;
                rowCount = 1;
            } else if (size >= 5) {
                para.height = ScreenUtils.dip2px(180);
            } else {
                para.height = ScreenUtils.dip2px(90);
                rowCount = 1;
            }
        }
        // A new layout manager is created on every bind, so page state from the holder's previous
        // item is not carried over.
        itemView.setLayoutManager(new PagerGridLayoutManager(rowCount, 4, 1));
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // A recycled view may still hold the fling listener from the previous snap helper, so it
        // is cleared before the new helper attaches.
        itemView.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(itemView);

        // 移除之前绑定时留下的拖拽装饰
        for (int i = 0; i < itemView.getItemDecorationCount(); i++) {
            if (itemView.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper) itemView.getItemDecorationAt(i)).attachToRecyclerView(null);
            }
        }
        // The content adapter shares the bean's child list, so its drag swaps reorder the bean's
        // children directly.
        final TopMenuContentAdapter mContentAdapter = new TopMenuContentAdapter(itemView.getContext(), myTopMenuBean.getChildList(), mAdapter);
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores clicks on positions past the end of the child list.
                if (position >= myTopMenuBean.getChildList().size()) {
                    return;
                }
                final MyTopMenuBean item = myTopMenuBean.getChildList().get(position);
                // Items of this group type need a permission check before their selection can
                // change. The return below keeps them out of the plain toggle whether or not the
                // service is found.
                if (TextUtils.equals(item.getGroupType(), "右键选择")) {
                    IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (permissionService != null) {
                        permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                            @Override
                            public void isRollPermission(boolean isRoll) {
                                // The toggle, refresh and listener call run inside the callback,
                                // so they wait for the service's answer; without permission a
                                // toast is shown and isSelect stays unchanged.
                                if (isRoll) {
                                    item.setIsSelect(!item.getIsSelect());
                                    mAdapter.notifyDataSetChanged();
                                    if (mAdapter.getOnItemViewListener() != null) {
                                        mAdapter.getOnItemViewListener().onItemCheckChange(item, item.getIsSelect());
                                    }
                                } else {
                                    UiUtil.showToast("您不是管理员，暂不能配置右键");
                                }
                            }
                        });
                    }
                    return;
                }

                // Flips the selection, then refreshes the outer adapter rather than
                // mContentAdapter; the listener, if set, receives the item and its new flag.
                item.setIsSelect(!item.getIsSelect());
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getOnItemViewListener() != null) {
                    mAdapter.getOnItemViewListener().onItemCheckChange(item, item.getIsSelect());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Attaching the content adapter's helper to this nested list turns on drag reordering for
        // the page's cells.
        ItemTouchHelper helper = mContentAdapter.getTouchHelper();
        if (helper != null) {
            helper.attachToRecyclerView(itemView);
        }
        itemView.setAdapter(mContentAdapter);
    }

    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    @Override
    public boolean onItemDrop(int position) {
        return false;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {

    }
}
