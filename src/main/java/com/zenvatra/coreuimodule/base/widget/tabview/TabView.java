/*
 * Builds one equal-width cell per tab, each holding a 24dp icon, a title and a hidden red badge at
 * its top centre, and keeps the children, icons, titles and badges in four lists indexed by tab
 * position. setTabViewChild rebuilds everything and leaves no tab highlighted; setCurrentItem
 * swaps icons and title colours, and setUnReadCount changes a single badge. A tap goes to the
 * click listener when one is set, and the listener then decides whether to call setCurrentItem;
 * with no listener, the tapped tab highlights itself.
 */
package com.zenvatra.coreuimodule.base.widget.tabview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.widget.tabview.bean.TabViewUnReadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the main screen: one icon-and-title cell per TabViewChild, the selected one
 * highlighted, each with an unread badge.
 */
public class TabView extends LinearLayout {
    /**
     * These four lists are filled together in setTabViewChild and share indices, so index i in
     * each refers to the same tab.
     */
    private final List<TabViewChild> children = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private OnTabChildClickListener listener;
    /**
     * -1 means no tab is highlighted; it is reset on every rebuild.
     */
    private int current = -1;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabViewChild(List<TabViewChild> tabs) {
        removeAllViews();
        children.clear();
        icons.clear();
        titles.clear();
        badges.clear();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TabViewChild child = tabs.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // Cells start with the normal icon and the default title colour until setCurrentItem
            // runs.
            icon.setImageResource(child.getNormalIcon());
            column.addView(icon, new LayoutParams((int) (24 * dp), (int) (24 * dp)));
            TextView title = new TextView(getContext());
            title.setText(child.getTitle());
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            column.addView(title);
            cell.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setTextSize(9);
            badge.setVisibility(GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabChildClick(position);
                } else {
                    setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the bar's width evenly across the tabs.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            children.add(child);
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
        }
        current = -1;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the tab at the position.
     */
    public void setCurrentItem(int position) {
        // Stored even when out of range, in which case every tab is shown unselected.
        current = position;
        for (int i = 0; i < children.size(); i++) {
            boolean selected = i == position;
            icons.get(i).setImageResource(selected ? children.get(i).getSelectedIcon() : children.get(i).getNormalIcon());
            titles.get(i).setTextColor(selected ? 0xFF2D7BF0 : 0xFF666666);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Shows the unread count (or a dot) on one tab; zero hides it.
     */
    public void setUnReadCount(TabViewUnReadBean bean) {
        // Null beans and indices outside the current tabs are ignored.
        if (bean == null || bean.getIndex() < 0 || bean.getIndex() >= badges.size()) {
            return;
        }
        TextView badge = badges.get(bean.getIndex());
        if (bean.getUnReadCount() <= 0) {
            badge.setVisibility(GONE);
            return;
        }
        // A dot shows a single space on the red background. Counts above 99 are capped, so 150
        // shows 99+ and 7 shows 7.
        badge.setText(bean.isOnlyDot() ? " " : bean.getUnReadCount() > 99 ? "99+" : String.valueOf(bean.getUnReadCount()));
        badge.setVisibility(VISIBLE);
    }

    public interface OnTabChildClickListener {
        void onTabChildClick(int position);
    }
}
