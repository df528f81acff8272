/*
 * A ScrollView that leaves touches inside one bound view to that view instead of intercepting them
 * as scroll gestures. Until bindWebView is called, the bound view is null and every touch falls
 * through to normal ScrollView interception.
 */
package dorletec.com.friendcirclemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CircleScrollView extends ScrollView {

    /**
     * Null until bound, and it can be set back to null. The check only compares screen bounds, so
     * any View works.
     */
    private View webView;

    public CircleScrollView(Context context) {
        super(context);
    }

    public CircleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because isTouchPointInView compares against
        // getLocationOnScreen, not against this view's own coordinates.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Let the bound web view handle touches that land inside it
        if (isTouchPointInView(webView, x, y)) {
            return false;
        }

        // Outside the bound view, normal scroll interception applies.
        return super.onInterceptTouchEvent(event);
    }

    private boolean isTouchPointInView(View view, float x, float y) {
        if (view == null){
            return false;
        }
        // Bounds are inclusive. For example, a view at screen (0, 200) measuring 1080 by 600 spans
        // y from 200 to 800, so a touch at y=800 counts as inside. Measured size is used, so an
        // unmeasured view has zero size and only matches its exact corner point.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Call this once the inner view exists, since interception checks read this field on every
     * touch event.
     */
    public void bindWebView(View webView) {
        this.webView = webView;
    }
}
