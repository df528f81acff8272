/*
 * Maps a touch on a TextView to a text offset and fires the ClickableSpan at that offset when the
 * finger lifts. One lazily created instance is shared, and it returns true for every touch event,
 * so every touch is consumed even when no span is hit.
 */
package com.zenvatra.coreuimodule.base.top.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomMovementMethod extends BaseMovementMethod {
    private static CustomMovementMethod customMovementMethod;

    /**
     * The instance is created on the first call, with a second null check inside the class lock.
     */
    public static CustomMovementMethod getInstance() {
        if (customMovementMethod == null) {
            synchronized (CustomMovementMethod.class) {
                if (customMovementMethod == null)
                    customMovementMethod = new CustomMovementMethod();
            }
        }
        return customMovementMethod;
    }

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // which getLineForVertical and getOffsetForHorizontal expect.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // With no span at the offset the event is still consumed.
            if (link.length == 0)
                return true;

            // A down event only finds the span; the click fires on up, and only on the first span
            // when several overlap.
            if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(widget);
            }
        }
        return true;
    }

    private CustomMovementMethod() {
    }
}
