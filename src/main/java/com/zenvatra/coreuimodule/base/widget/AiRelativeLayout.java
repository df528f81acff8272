/*
 * A relative layout that records the pointer position on each touch event it sees before its
 * children do. On every move it asks the view two levels up to allow interception again. The
 * interception result itself is still decided by the standard RelativeLayout logic.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AiRelativeLayout extends RelativeLayout {

    public float oldX;
    public float oldY;
    public float newX;
    public float newY;

    public AiRelativeLayout(Context context) {
        super(context);
    }

    public AiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                newX = ev.getX();
                newY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                // The previous event's point becomes the old pair, so the distance is per event: x
                // moving from 10 to 25 gives 15.
                oldX = newX;
                oldY = newY;
                newX = ev.getX();
                newY = ev.getY();
                float deltaX = Math.abs(oldX - newX);
                float detalY = Math.abs(oldY - newY);

                // Passing false lets the grandparent intercept again, even if a child had earlier
                // disallowed it.
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
