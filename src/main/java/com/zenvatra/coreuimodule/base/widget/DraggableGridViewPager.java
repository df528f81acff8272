/*
 * Puts every adapter view into one wide row of pages and shows one page at a time by scrolling
 * this view horizontally, with a Scroller animating the snap. Any adapter change rebuilds all
 * children. onInterceptTouchEvent hands a gesture to onTouchEvent once a swipe passes 16 px or a
 * long press has marked a dragged cell. onTouchEvent then either scrolls with the finger and snaps
 * on release, or reports the cell under the finger as the rearrange target.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Grid of adapter views laid out page by page (colCount x rowCount cells per page, pages side by
 * side) that is swiped horizontally a page at a time. Taps and long presses go to the AdapterView
 * listeners; a long press followed by a drag onto another cell reorders through
 * OnRearrangeListener (cells before cantDragTo stay fixed).
 */
public class DraggableGridViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    private int colCount = 4;
    private int rowCount = 2;
    private int gridGap;
    /**
     * Cells at this index or below can neither be dragged nor be a drop target; the default -1
     * leaves every cell movable.
     */
    private int cantDragTo = -1;
    private Adapter adapter;
    private int currentPage;
    private final Scroller scroller;
    private OnPageChangeListener onPageChangeListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private OnRearrangeListener onRearrangeListener;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * Index of the long-pressed cell while a drag is in progress, -1 otherwise; it switches touch
     * handling from paging to dropping.
     */
    private int dragIndex = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setColCount(int colCount) {
        // Counts are clamped to at least 1, which keeps the divisions in cell sizing and paging
        // from dividing by zero.
        this.colCount = Math.max(1, colCount);
        requestLayout();
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    public void setGridGap(int gridGap) {
        this.gridGap = gridGap;
        requestLayout();
    }

    public void setCantDragTo(int index) {
        cantDragTo = index;
    }

    public void setAdapter(Adapter adapter) {
        // The observer is taken off the old adapter first, so that adapter's later changes no
        // longer rebuild this grid.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        onRearrangeListener = listener;
    }

    public int getPageCount() {
        int per = colCount * rowCount;
        // Rounds up, e.g. 9 children with 8 per page give (9 + 7) / 8 = 2 pages; no children give
        // 0.
        return getChildCount() == 0 ? 0 : (getChildCount() + per - 1) / per;
    }

    public int getCurrentItem() {
        return currentPage;
    }

    public void setCurrentItem(int page) {
        // The page is clamped to 0 through the last page, and the scroller animates from the
        // current scroll to target × width over 300 ms; computeScroll moves the view while it
        // runs.
        int target = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
        scroller.startScroll(getScrollX(), 0, target * getWidth() - getScrollX(), 0, 300);
        invalidate();
        // The selection callback fires only when the page changes, though the scroll back to the
        // current page still runs.
        if (target != currentPage) {
            currentPage = target;
            if (onPageChangeListener != null) onPageChangeListener.onPageSelected(target);
        }
    }

    private void fill() {
        // All views are recreated with no convert view, so the adapter builds each one anew.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                // The click listener gets null in place of an AdapterView.
                if (onItemClickListener != null) onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
            });
            child.setOnLongClickListener(v -> {
                boolean handled = onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(null, v, position, adapter.getItemId(position));
                // A drag starts only when the long-click listener consumed the press, a rearrange
                // listener exists and the cell lies past cantDragTo.
                if (handled && onRearrangeListener != null && position > cantDragTo) {
                    dragIndex = position;
                }
                return handled;
            });
            addView(child);
        }
        requestLayout();
    }

    private int cellWidth() {
        // Integer division drops leftover pixels, e.g. 1080 px width, no padding, gap 10 and 4
        // columns give (1080 − 30) / 4 = 262 px.
        return (getWidth() - getPaddingLeft() - getPaddingRight() - gridGap * (colCount - 1)) / colCount;
    }

    private int cellHeight(int height) {
        return (height - getPaddingTop() - getPaddingBottom() - gridGap * (rowCount - 1)) / rowCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken as given whatever the spec mode; children are measured at the exact cell
        // width with free height, so the tallest one sets the row height.
        int cellW = (width - getPaddingLeft() - getPaddingRight() - gridGap * (colCount - 1)) / colCount;
        int cellH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellW), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellH = Math.max(cellH, child.getMeasuredHeight());
        }
        // Only a non-exact height spec uses the content height, e.g. rows of 100 px, 2 rows and
        // gap 10 give 210 px plus padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : cellH * rowCount + gridGap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int per = colCount * rowCount;
        int cellW = cellWidth();
        int cellH = cellHeight(b - t);
        int pageWidth = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            int page = i / per;
            int index = i % per;
            // Each page starts one view width further right, e.g. child 8 with 8 per page lands on
            // page 1, first cell, at pageWidth plus left padding.
            int left = page * pageWidth + getPaddingLeft() + (index % colCount) * (cellW + gridGap);
            int top = getPaddingTop() + (index / colCount) * (cellH + gridGap);
            View child = getChildAt(i);
            // Children are remeasured at the exact cell size so every cell matches its laid-out
            // bounds, whatever height onMeasure found.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellW), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, cellH), MeasureSpec.EXACTLY));
            child.layout(left, top, left + cellW, top + cellH);
        }
    }

    private int indexAt(float x, float y) {
        int per = colCount * rowCount;
        // The touch x is moved into the current page's coordinates by adding the scroll offset and
        // removing the page start.
        float px = x + getScrollX() - currentPage * getWidth() - getPaddingLeft();
        int col = (int) (px / (cellWidth() + gridGap));
        int row = (int) ((y - getPaddingTop()) / (cellHeight(getHeight()) + gridGap));
        if (col < 0 || col >= colCount || row < 0 || row >= rowCount) return -1;
        int index = currentPage * per + row * colCount + col;
        // A point on an empty cell of the last page returns -1, like a point outside the grid.
        return index < getChildCount() ? index : -1;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (onPageChangeListener != null && getWidth() > 0) {
                // Reports the page left of the scroll position and the fraction past it, e.g.
                // scrollX 1620 with width 1080 gives page 1, offset 0.5 and 540 px.
                int page = getScrollX() / getWidth();
                onPageChangeListener.onPageScrolled(page, (getScrollX() % getWidth()) / (float) getWidth(), getScrollX() % getWidth());
            }
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // A new gesture clears any earlier drag; a long press on a child can set dragIndex
                // again later in the same gesture.
                dragIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a long press has marked a drag, moves are taken from the child so this view
                // tracks the drop.
                if (dragIndex >= 0) return true;
                // Horizontal travel above 16 px turns the gesture into paging and reports scroll
                // state 1.
                if (Math.abs(ev.getX() - downX) > 16) {
                    dragging = true;
                    if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(1);
                    return true;
                }
                break;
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
                if (dragIndex < 0) {
                    int max = Math.max(0, (getPageCount() - 1) * getWidth());
                    // The scroll follows the finger and is clamped to the first and last page,
                    // e.g. a 20 px finger move to the right lowers scrollX by 20.
                    scrollTo(Math.max(0, Math.min(max, (int) (getScrollX() - (ev.getX() - lastX)))), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragIndex >= 0) {
                    // The drop goes to the cell under the finger on the current page; a target of
                    // -1, one at or below cantDragTo, or the dragged cell itself is ignored.
                    int target = indexAt(ev.getX(), ev.getY());
                    if (target > cantDragTo && target != dragIndex && onRearrangeListener != null) {
                        onRearrangeListener.onRearrange(dragIndex, target);
                    }
                    dragIndex = -1;
                    return true;
                }
                float dx = ev.getX() - downX;
                int page = currentPage;
                // A swipe longer than a quarter of the width moves one page, e.g. with width 1080
                // a dx of -300 passes -270 and goes to the next page; shorter swipes snap back.
                if (dx < -getWidth() / 4f) page++;
                else if (dx > getWidth() / 4f) page--;
                setCurrentItem(page);
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
