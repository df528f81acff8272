/*
 * Shows a list of MoreItem entries as pages the user swipes sideways, each page a four-column
 * GridView holding up to eight items. init cuts the list into consecutive eight-item sublists,
 * inflates one grid per slice and hands the grids to a ChatMorePageAdapter set on this pager. A
 * tap on a grid cell is passed on, with the tapped MoreItem, to whatever OnMoreItemClickListener
 * is set when the tap happens, so the listener can be set before or after init.
 */
package com.dorletec.intelligent.emojimodule.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.adapter.ChatMoreGridViewAdapter;
import com.dorletec.intelligent.emojimodule.adapter.ChatMorePageAdapter;
import com.dorletec.intelligent.emojimodule.bean.MoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面底部更多view
 *
 */
public class ChatMoreViewPager extends ViewPager {
    private List<View> viewpages;

    private PagerAdapter pagerAdapter;

    private static final int PAGE_ITEM_SIZE = 8;

    private List<MoreItem> groupEntities;

    private Context context;

    private int moreRows = 2;
    private int moreColumns = 4;

    public ChatMoreViewPager(Context context) {
        this(context, null);
    }

    public ChatMoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init(List<MoreItem> moreItemList) {
        if (moreItemList == null) {
            throw new RuntimeException("moreItemList cannot be null");
        }
        groupEntities = moreItemList;
        viewpages = new ArrayList<>();
        // Page i covers indices i*8 up to (i+1)*8, cut off at the list size; for 17 items the
        // slices are 0–8, 8–16 and 16–17.
        for (int i = 0; i < getPageSize(); i++) {
            List<View> groupGridView;
            if (groupEntities.size() < (i + 1) * PAGE_ITEM_SIZE) {
                groupGridView = getGroupGridViews(groupEntities.subList(i * PAGE_ITEM_SIZE, groupEntities.size()));
            } else {
                groupGridView = getGroupGridViews(groupEntities.subList(i * PAGE_ITEM_SIZE, (i + 1) * PAGE_ITEM_SIZE));
            }
            viewpages.addAll(groupGridView);
        }
        pagerAdapter = new ChatMorePageAdapter(viewpages);
        setAdapter(pagerAdapter);
    }

    /**
     * Only notifies the existing adapter; the grid pages built by init are not recreated, so a
     * different item count needs another init call.
     */
    public void notifyDataChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private int getPageSize() {
        // Ceiling division by eight with at least one page: 0 to 8 items give 1 page, 9 give 2, 17
        // give 3; an empty list gives one empty grid from subList(0, 0).
        return groupEntities.size() <= PAGE_ITEM_SIZE ? 1 : (groupEntities.size() + PAGE_ITEM_SIZE - 1) / PAGE_ITEM_SIZE;
    }

    /**
     * Returns a one-element list holding the inflated grid for the given slice, which init adds to
     * the page list.
     */
    public List<View> getGroupGridViews(List<MoreItem> gEntitys) {
        List<View> views = new ArrayList<>();
        View gvView = View.inflate(context, R.layout.layout_chat_more_gridview, null);
        GridView gv = (GridView) gvView.findViewById(R.id.gridView);
        gv.setNumColumns(moreColumns);
        ChatMoreGridViewAdapter gvAdapter = new ChatMoreGridViewAdapter(context, gEntitys);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onMoreItemClickListener != null) {
                    // The position counts within this page's grid, and the item is looked up
                    // through this grid's own adapter.
                    onMoreItemClickListener.onItemClicked(view, (MoreItem) gvAdapter.getItem(position));
                }
            }
        });
        views.add(gvView);
        return views;
    }

    private OnMoreItemClickListener onMoreItemClickListener;

    public void setOnMoreItemClickListener(OnMoreItemClickListener onMoreItemClickListener) {
        this.onMoreItemClickListener = onMoreItemClickListener;
    }

    public interface OnMoreItemClickListener {
        void onItemClicked(View view, int position);

        void onItemClicked(View view, MoreItem moreItem);
    }

    /**
     * Both callbacks do nothing, so a caller can override just the one it needs.
     */
    public static class SimpleOnMoreItemClickListener implements OnMoreItemClickListener {

        @Override
        public void onItemClicked(View view, int position) {

        }

        @Override
        public void onItemClicked(View view, MoreItem moreItem) {

        }
    }

}
