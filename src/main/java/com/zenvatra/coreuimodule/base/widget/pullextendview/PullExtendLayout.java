/*
 * Places its first child just above its own top edge and its second child filling the view, then
 * reveals the first by scrolling the whole layout to a negative Y. A downward drag that starts
 * while the header is hidden and the content cannot scroll further up is intercepted and followed
 * by the finger within the header's height. On release, smoothScrollTo animates the layout fully
 * open or shut, using the Scroller stepped by computeScroll. Subclasses learn each animation
 * target through onScrollTarget.
 */
package com.zenvatra.coreuimodule.base.widget.pullextendview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two children: a header list kept above the top edge and the page content. Scrolling to
 * -headerListHeight pulls the header into view, scrolling to 0 hides it again; a downward drag
 * at the top of the page pulls it too (unless interception is turned off).
 */
public class PullExtendLayout extends ViewGroup {

    /**
     * Set from the header's measured height on each layout pass. It is zero before the first
     * layout, so drags clamp to 0 until then.
     */
    public int headerListHeight;
    private final Scroller scroller;
    private boolean interceptEnabled = true;
    private float downY;
    private float lastY;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    public void smoothScrollTo(int y) {
        // Animates over 300ms from the current offset to y; invalidate starts the computeScroll
        // loop, which applies each step and posts the next until the Scroller finishes.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
        onScrollTarget(y);
    }

    /** Called with the target of every smoothScrollTo. */
    protected void onScrollTarget(int y) {
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header may be at most the layout's height and can be shorter; the content is
            // forced to exactly that height.
            int childHeightSpec = i == 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View header = getChildAt(0);
            headerListHeight = header.getMeasuredHeight();
            // Laid out at a negative top, the header is off-screen at scroll 0 and fully shown at
            // scroll -headerListHeight.
            header.layout(0, -headerListHeight, width, 0);
        }
        if (getChildCount() > 1) {
            getChildAt(1).layout(0, 0, width, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getChildCount() > 1 ? getChildAt(1) : null;
                boolean atTop = content == null || !content.canScrollVertically(-1);
                // Takes the gesture only from the resting state, after more than 24px downward
                // from the down point, and only if the content cannot scroll up. The first move
                // handled afterwards jumps by the whole distance since the down, because lastY
                // still holds the down position.
                if (getScrollY() == 0 && dy > 24 && atTop) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers scrollY; the next line keeps the result between
                // -headerListHeight and 0.
                int y = (int) (getScrollY() - (ev.getY() - lastY));
                scrollTo(0, Math.max(-headerListHeight, Math.min(0, y)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past a third of the header opens it fully, otherwise it closes. With a
                // 600px header the threshold is -200, so -250 opens to -600 and -150 closes to 0.
                smoothScrollTo(getScrollY() < -headerListHeight / 3 ? -headerListHeight : 0);
                return true;
        }
        return true;
    }
}
