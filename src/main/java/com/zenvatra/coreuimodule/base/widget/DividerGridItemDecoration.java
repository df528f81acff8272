/*
 * Pairs each cell's offsets with the rectangles drawn into them: getItemOffsets reserves the gap
 * and onDraw paints it for every visible child, including those in the last row and column.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grid lines right of and below every cell of a grid list.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public DividerGridItemDecoration() {
        paint.setColor(0xFFEEEEEE);
    }

    public DividerGridItemDecoration(Context context) {
        // The context is not used; both constructors give the same colour.
        this();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line reaches one pixel past the cell's right edge, so the corner where
            // the two gaps meet is filled too.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
        }
    }
}
