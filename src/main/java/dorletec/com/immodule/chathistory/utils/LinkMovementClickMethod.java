/*
 * Touch handling for a TextView's links. A press over a ClickableSpan selects the span's text and
 * records the time. A release fires the span's click only if less than 500 ms have passed. Presses
 * and releases outside links clear the selection and return false.
 */
package dorletec.com.immodule.chathistory.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that runs a link's click on touch-up and lets other touches pass to the row, so
 * long clicks on a chat bubble still work.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static LinkMovementClickMethod sInstance;
    /**
     * Shared by every TextView that uses the singleton, so a press in one view can pair with a
     * release in another.
     */
    private long downTime;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to layout coordinates by removing the padding and adding
            // the scroll, so the offset lookup works in the text's own space.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Gets the spans at a single character offset; if links overlap, only the first one
            // returned is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A long press is left to the row's long-click handler.
                    if (System.currentTimeMillis() - downTime < 500) {
                        link[0].onClick(widget);
                    }
                } else {
                    downTime = System.currentTimeMillis();
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            }
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
