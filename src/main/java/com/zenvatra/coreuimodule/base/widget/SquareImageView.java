/*
 * Measures the image view with its width constraint for both dimensions, so a view laid out
 * exactly 300 px wide is also 300 px tall.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView as tall as it is wide.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec ties height to width; the given height
        // constraint is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
