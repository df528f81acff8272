/*
 * Builds one small square child view per page in the given layout. Each time onPageSelected runs,
 * it replaces every dot's oval background, dark for the current page and light for the rest. The
 * dot count is fixed at construction, and the scroll callbacks do nothing.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Fills a LinearLayout with one dot per page of a ViewPager and highlights the current page;
 * register it as the pager's page change listener.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private final LinearLayout dotLayout;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotLayout, int count) {
        this.dotLayout = dotLayout;
        // Clear first so reusing a layout does not stack old dots.
        dotLayout.removeAllViews();
        // Dots are 6 dp squares; half a dot of margin on each side leaves one dot's gap between
        // neighbours.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dotLayout.addView(dot, lp);
        }
        // Paints the starting state before any page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position with no matching dot leaves all dots light.
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFF666666 : 0xFFCCCCCC);
            dotLayout.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
