/*
 * Square image view that measures its height with the width constraint.
 */
package dorletec.com.immodule.widget.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view whose height always equals its width.
 */
public class SquareWidthImageView extends AppCompatImageView {

    public SquareWidthImageView(Context context) {
        super(context);
    }

    public SquareWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec as the height spec too gives the height the same bound as the
        // width; for example, an exact 300 px width yields an exact 300 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
