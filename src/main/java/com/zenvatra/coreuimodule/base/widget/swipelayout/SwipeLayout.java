/*
 * Lays its first child across the full width and its second child just past the right edge, then
 * reveals the second by scrolling the layout left by up to that child's width. A sideways drag of
 * more than 16px is taken from the children and followed by the finger within 0 to menuWidth. On
 * release, the Scroller animates the row fully open or closed, and closeDeleteMenu animates it
 * back to closed.
 */
package com.zenvatra.coreuimodule.base.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row whose second child (the delete menu) is revealed by swiping the first child left.
 */
public class SwipeLayout extends ViewGroup {

    private final Scroller scroller;
    private float downX;
    private float lastX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public void closeDeleteMenu() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The menu child is measured with an unspecified width, so it takes its natural width,
            // which menuWidth then reads.
            int wSpec = i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(wSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Height is that of the tallest child, resolved against the parent's height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) getChildAt(0).layout(0, 0, width, b - t);
        if (getChildCount() > 1) getChildAt(1).layout(width, 0, width + getChildAt(1).getMeasuredWidth(), b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only the horizontal distance from the down point is checked, so a diagonal move over
            // 16px sideways also takes the gesture.
            return Math.abs(ev.getX() - downX) > 16;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() - (ev.getX() - lastX));
                // Moving the finger left raises scrollX; clamping keeps it between 0 (closed) and
                // menuWidth (fully open).
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu width: with a 160px menu, a release at 100 opens
                // it and a release at 60 closes it.
                int target = getScrollX() > menuWidth() / 2 ? menuWidth() : 0;
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
                invalidate();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
