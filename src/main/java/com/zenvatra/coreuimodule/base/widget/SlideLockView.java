/*
 * Draws a rounded track with a round knob that follows a horizontal drag, if the drag started on
 * the knob. On release or cancel, the listener is told only if the knob reached the right end. The
 * knob then always returns to the start. knobX and dragging carry state between touch events and
 * drawing.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-answer bar: dragging the knob to the right end reports onOpenLockSuccess; released
 * earlier it springs back.
 */
public class SlideLockView extends View {

    public interface OnLockListener {
        void onOpenLockSuccess();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLockListener mLockListener;
    /**
     * Left edge of the knob's height-wide square: 0 at rest, at most width minus height.
     */
    private float knobX;
    private boolean dragging;

    public SlideLockView(Context context) {
        this(context, null);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmLockListener(OnLockListener lockListener) {
        mLockListener = lockListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(0x66FFFFFF);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, paint);
        paint.setColor(0xFF4CAF50);
        // Knob centre is half a height right of knobX; the 4 px inset keeps the knob inside the
        // track.
        canvas.drawCircle(knobX + h / 2, h / 2, h / 2 - 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = getHeight();
        float max = getWidth() - h;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press within the knob's square starts a drag.
                dragging = event.getX() <= knobX + h;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Centre the knob under the finger, clamped to the track. Example: width 600
                    // and height 100 give max 500, so a finger at 580 clamps to 500.
                    knobX = Math.max(0, Math.min(max, event.getX() - h / 2));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Within 2 px of the end counts as reached, so 498 or more passes.
                if (dragging && knobX >= max - 2 && mLockListener != null) {
                    mLockListener.onOpenLockSuccess();
                }
                dragging = false;
                // The knob resets after every release, whether or not it succeeded.
                knobX = 0;
                invalidate();
                break;
        }
        return true;
    }
}
