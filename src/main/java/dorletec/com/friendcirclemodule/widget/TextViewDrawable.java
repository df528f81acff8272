package dorletec.com.friendcirclemodule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose left compound drawable is drawn at the text's line height (the praise heart in
 * front of the names).
 */
public class TextViewDrawable extends TextView {
    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            int size = getLineHeight();
            left.setBounds(0, 0, size, size);
            Drawable[] d = getCompoundDrawables();
            setCompoundDrawables(left, d[1], d[2], d[3]);
        }
    }
}
