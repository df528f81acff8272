/*
 * setViewPager builds one dot view per adapter page and adds a page listener that recolours the
 * dots on each selection, with the chosen dot solid and the rest half-transparent. The adapter
 * must be set on the pager before setViewPager, or no dots appear.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under a ViewPager, the current page's dot highlighted.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    /**
     * Rebuilds the dots only once a caller registers it with the pager's adapter through
     * getDataSetObserver; setViewPager does not register it.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            createDots();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        createDots();
        // Each call adds one more listener, and pagers set earlier keep theirs.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public DataSetObserver getDataSetObserver() {
        return observer;
    }

    private void createDots() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) return;
        // 6 dp per dot with half that as margin on each side, e.g. at density 2 a 12 px dot with 6
        // px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // Rebuilt dots start with the pager's current page highlighted.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // A position with no matching child, such as after the count shrank, leaves every dot
            // dimmed.
            d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            getChildAt(i).setBackground(d);
        }
    }
}
