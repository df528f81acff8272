/*
 * Splits its height into equal cells, one per entry of the letter array, and draws each entry
 * centred in its cell, highlighting the touched one. Touch handling maps the y position to a cell,
 * reports each newly entered entry to the listener and mirrors it in the dialog view. On release
 * or cancel it clears the highlight and hides the dialog. chosen links touch handling to drawing.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar beside a member list: touching a letter reports it and shows it in the optional
 * dialog TextView. The letters can be replaced (setB) by the ones the list holds.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Default letters, replaced by setB.
     */
    private String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView dialog;
    /**
     * Index of the touched entry, or -1 when none.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the array in use, not a copy.
     */
    public String[] getB() {
        return b;
    }

    public void setB(String[] letters) {
        // Null becomes an empty array, which draws nothing and ignores touches.
        b = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (b.length == 0) return;
        float cell = getHeight() / (float) b.length;
        // Text size is 80% of a cell but never above 12 sp, so short lists do not get huge
        // letters.
        paint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#1E88E5") : Color.GRAY);
            float x = (getWidth() - paint.measureText(b[i])) / 2;
            // Baseline sits 20% of a cell above the cell's bottom.
            canvas.drawText(b[i], x, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (b.length == 0) return true;
        // Example: height 540, 27 entries and y 100 give 100 / 540 * 27 = 5, the sixth entry. The
        // cast truncates toward zero, so a y just above the top still maps to 0. Values further
        // out fall outside the range and are skipped below.
        int index = (int) (event.getY() / getHeight() * b.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (dialog != null) dialog.setVisibility(View.INVISIBLE);
        } else if (index >= 0 && index < b.length && index != chosen) {
            chosen = index;
            if (listener != null) listener.onTouchingLetterChanged(b[index]);
            if (dialog != null) {
                dialog.setText(b[index]);
                dialog.setVisibility(View.VISIBLE);
            }
        }
        // Redraw after every event to move or clear the highlight.
        invalidate();
        return true;
    }
}
