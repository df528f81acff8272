package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin line under every row of a vertical list (not after the last one).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private int linePadding;

    public DividerDecoration(Context context) {
        this(context, 0xFFEEEEEE, 0.5f);
    }

    /**
     * @param color    line colour
     * @param heightDp line height in dp
     */
    public DividerDecoration(Context context, int color, float heightDp) {
        paint.setColor(color);
        height = Math.max(1, (int) (heightDp * context.getResources().getDisplayMetrics().density));
    }

    /** Left and right inset of the line, in pixels. */
    public void setLinePadding(int linePadding) {
        this.linePadding = linePadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + linePadding;
        int right = parent.getWidth() - parent.getPaddingRight() - linePadding;
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
