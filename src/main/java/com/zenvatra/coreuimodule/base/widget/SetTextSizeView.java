/*
 * Draws a horizontal track with four evenly spaced stops, a larger knob on the current stop and a
 * label above stop 1. A drag or release moves the knob to the stop nearest the finger. position is
 * shared by drawing and touch handling. The listener hears only changes made by touch, never those
 * from setDefaultPosition.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with four stops for the text size setting; the chosen stop (0-3) goes to the listener.
 */
public class SetTextSizeView extends View {

    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    private static final int COUNT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPointResultListener listener;
    /**
     * Current stop, 0 to 3; starts on stop 1.
     */
    private int position = 1;
    /**
     * Default label, replaced by setStandardText.
     */
    private String standardText = "标准";

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        this.listener = listener;
    }

    public void setDefaultPosition(int position) {
        // Out-of-range values are clamped, e.g. 7 becomes 3 and -2 becomes 0; the listener is not
        // called.
        this.position = Math.max(0, Math.min(COUNT - 1, position));
        invalidate();
    }

    /** Label drawn over the standard stop (1). */
    public void setStandardText(String text) {
        standardText = text == null ? "" : text;
        invalidate();
    }

    private float stopX(int i) {
        // Stops are inset by half the height so the knob stays inside the view at either end.
        // Example: width 400 and height 60 give pad 30 and stops at 30, 143.3, 256.7 and 370.
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * i / (COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(0xFF999999);
        paint.setStrokeWidth(2);
        canvas.drawLine(stopX(0), cy, stopX(COUNT - 1), cy, paint);
        for (int i = 0; i < COUNT; i++) {
            canvas.drawCircle(stopX(i), cy, 6, paint);
        }
        paint.setColor(0xFF1E88E5);
        // Knob radius is 60% of half the height; the paint stays blue for the label drawn next.
        canvas.drawCircle(stopX(position), cy, cy * 0.6f, paint);
        paint.setTextSize(cy * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Label baseline sits at 30% of half the height, near the top edge.
        canvas.drawText(standardText, stopX(1), cy * 0.3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN is not matched, but true is still returned for it, so the view keeps receiving MOVE
        // and UP.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            int nearest = 0;
            for (int i = 1; i < COUNT; i++) {
                // Strict less-than keeps the lower stop on a tie midway between two stops.
                if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) nearest = i;
            }
            // Redraw and notify only when the stop actually changes, so moving within one stop's
            // zone reports nothing.
            if (nearest != position) {
                position = nearest;
                invalidate();
                if (listener != null) listener.onPointResult(position);
            }
        }
        return true;
    }
}
