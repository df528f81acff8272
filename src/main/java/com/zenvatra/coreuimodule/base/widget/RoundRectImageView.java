/*
 * Clips the image view's drawing to a rounded rectangle that covers the whole view, with a fixed 6
 * dp corner radius, before the image itself is drawn.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to a rectangle with rounded corners.
 */
public class RoundRectImageView extends AppCompatImageView {

    /**
     * Reused path that is reset and rebuilt on every frame.
     */
    private final Path path = new Path();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corner radius is 6 dp in pixels; for example, density 3 gives 18 px.
        float r = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image draws unclipped. The rectangle
        // follows the current size, so a resize needs no extra handling.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
