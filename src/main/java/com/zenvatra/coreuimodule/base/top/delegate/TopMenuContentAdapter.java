/*
 * Binds the child items of one top-menu page into grid cells and lets the user reorder them by
 * dragging. The constructor builds an ItemTouchHelper whose callback swaps entries in the same
 * list passed to the adapter, so a drag reorders that list directly. Callers get the helper
 * through getTouchHelper and attach it to the RecyclerView themselves. The first position is
 * pinned: it can neither be dragged nor serve as a drop target. convert picks each cell's icon
 * from a resource id, a remote URL or a default, and shows a checkbox for every item except the
 * one named like the add entry.
 */
package com.zenvatra.coreuimodule.base.top.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

public class TopMenuContentAdapter extends CommonAdapter<MyTopMenuBean> {

    /**
     * Created once in the constructor and never replaced, so each adapter instance owns exactly
     * one drag helper.
     */
    ItemTouchHelper mTouchHelper;
    TopMenuAdapter mAdapter;

    /**
     * datas is captured by the drag callback and mutated in place, so the caller's list sees the
     * new order; mAdapter is only stored.
     */
    public TopMenuContentAdapter(Context context, List<MyTopMenuBean> datas, TopMenuAdapter mAdapter) {
        super(context, R.layout.item_top_menu_header, datas);
        this.mAdapter = mAdapter;

        ItemTouchHelper.Callback callBack = new ItemTouchHelper.Callback() {
            private int lastFromPosition;
            private int lastToPosition;

            /**
             * 触发事件：第一项不可拖动
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // ACTION_STATE_IDLE is zero, so position 0 gets no drag or swipe directions and
                // stays fixed.
                if(viewHolder.getAdapterPosition() == 0) {
                    int dragFlags = ItemTouchHelper.ACTION_STATE_IDLE;
                    int swipeFlags = ItemTouchHelper.ACTION_STATE_IDLE;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    // Other cells can be dragged in all four directions, as a grid needs; swiping
                    // stays off, so onSwiped is never reached.
                    int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    int swipeFlags = ItemTouchHelper.ACTION_STATE_IDLE;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            /**
             * 移动事件
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //得到拖动ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                //得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();

                /**
                 * fromPosition < toPosition 从上往下移动
                 * 交换数据 并更新adapter
                 */
                if(toPosition == 0) {
                    // Refusing position 0 as a target keeps other items from pushing the pinned
                    // first item out of its slot.
                    return false;
                }
                // Moves the dragged item by adjacent swaps so the items in between shift by one.
                // Example: moving from 3 to 1 swaps (3,2) then (2,1); the item from 3 lands at 1,
                // and the old items at 1 and 2 move to 2 and 3.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }

                // Only the moved pair is announced here so the drag animation keeps running; the
                // full refresh waits for clearView.
                notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            /**
             * 滑动事件
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Runs when the drag gesture ends; rebinding every cell makes the positions handed to
            // convert match the reordered list.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //刷新列表
                notifyDataSetChanged();
            }
        };

        //用于Recyclerview的拖拽
        mTouchHelper = new ItemTouchHelper(callBack);
    }

    /**
     * The helper does nothing until attachToRecyclerView is called on it with the target list.
     */
    public ItemTouchHelper getTouchHelper() {
        return mTouchHelper;
    }

    @Override
    protected void convert(ViewHolder holder, MyTopMenuBean bean, int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name, bean.getName());
        LinearLayout llCheckBox = (LinearLayout) holder.getView(R.id.ll_check_box);

        RelativeLayout rlCheckBox = (RelativeLayout) holder.getView(R.id.rl_checkBox);
        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);

        // The item whose name equals the localized add string is an action cell, so its checkbox
        // area is hidden; other cells mirror isSelect.
        if (!TextUtils.equals(CoreLib.getContext().getString(R.string.add), bean.getName())) {
            rlCheckBox.setVisibility(View.VISIBLE);
            cbCheck.setChecked(bean.getIsSelect());
        } else {
            rlCheckBox.setVisibility(View.GONE);
        }
        // Icon priority: a positive resource id first, then the image URL appended to
        // BASE_FILE_URL with the default drawable as placeholder, then the default drawable.
        if (bean.getDrawableResId() > 0) {
            ivImage.setImageResource(bean.getDrawableResId());
        } else if (!TextUtils.isEmpty(bean.getImageUrl())) {
            String imgUrl = CoreLib.BASE_FILE_URL + bean.getImageUrl();
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivImage, imgUrl, R.drawable.core_ui_top_menu_default));
        } else {
            ivImage.setImageResource(R.drawable.core_ui_top_menu_default);
        }

        // Runs after the icon choice so the add cell always shows the add icon, whatever resource
        // id or URL it carries.
        if (TextUtils.equals(bean.getName(), CoreLib.getContext().getString(R.string.add))) {
            ivImage.setImageResource(R.drawable.core_ui_icon_top_add);
        }
    }

}
