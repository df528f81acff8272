/*
 * Nested scroll view that stops intercepting touches that land on one bound child view, so that
 * child keeps its own gestures while the rest of the content still scrolls normally.
 */
package dorletec.com.workmodule.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WorkScrollView extends NestedScrollView {
    public WorkScrollView(Context context) {
        super(context);
    }

    public WorkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Raw coordinates are screen-relative, which matches the getLocationOnScreen values used
        // in the bounds check.
        int currentX = (int) ev.getRawX();
        int currentY = (int) ev.getRawY();

        if (isTouchPointInView(webView, currentX, currentY)) {
            //子View处理事件
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在绑定的webView范围内
     */
    private boolean isTouchPointInView(View view, float currentX, float currentY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Edges are inclusive and come from the measured size, so the box is only right once the
        // view has been measured.
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (currentY >= top && currentY <= bottom && currentX >= left
                && currentX <= right) {
            return true;
        }
        return false;
    }


    private View webView;
    /**
     * Until a view is bound, or after null is bound, every event falls through to the default
     * interception.
     */
    public void bindWebView(View webView) {
        this.webView = webView;
    }
}
