/*
 * Fits one line of text to the view's width. At each layout it resets the paint to the starting
 * size, then shrinks the size a pixel at a time until the text measures no wider than the space
 * inside the padding.
 */
package intelligent.dorletec.com.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Single-line text that shrinks its text size until the text fits the width.
 */
public class AutoResizeTextView extends AppCompatTextView {
    /**
     * Text size in pixels, read from the attributes at construction. Each layout starts again from
     * this size, so shorter text can grow back to it.
     */
    private final float maxSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float avail = right - left - getPaddingLeft() - getPaddingRight();
        float size = maxSize;
        getPaint().setTextSize(size);
        // Shrinking stops at 8 px even if the text still overflows. An available width of 0 or
        // less, as before a real layout, skips shrinking.
        while (size > 8 && avail > 0 && getPaint().measureText(getText().toString()) > avail) {
            size -= 1;
            getPaint().setTextSize(size);
        }
    }
}
