/*
 * ViewPager whose user swiping can be switched off with setScroll(false). When off, both the
 * intercept and touch handlers return false, so the pager consumes no drags while its pages still
 * get touches. Code can still change pages, and the one-argument setCurrentItem jumps without
 * animation.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollControlViewPager extends ViewPager {

    private final String TAG = ScrollControlViewPager.class.getSimpleName();
    // 是否可以滚动
    private boolean scroll = true;

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scroll) return false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scroll) return false;
        return super.onInterceptTouchEvent(event);
    }

    /**
     * @param smoothScroll 滑动效果
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }


    @Override
    public void setCurrentItem(int item) {
        // Always passes false, so this form jumps straight to the page; use the two-argument form
        // to animate.
        super.setCurrentItem(item, false);
    }
}
