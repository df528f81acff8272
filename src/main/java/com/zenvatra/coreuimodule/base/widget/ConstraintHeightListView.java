/*
 * A ListView whose height is capped by the maxHeight styleable attribute, with a 100 px cap when
 * the attribute is not set.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.common.coreuimodule.R;

public class ConstraintHeightListView extends ListView {
    private float mMaxHeight = 100;//最大高度（px）

    public ConstraintHeightListView(Context context) {
        this(context, null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only the indices set in XML are visited, so the 100 px default holds when maxHeight is
        // absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView, 0, defStyle);
        int n = a.getIndexCount();
        final int maxHeightId = R.styleable.ConstraintHeightListView_maxHeight;
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == maxHeightId) {
                mMaxHeight = a.getDimension(attr, -1);
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With maxHeight 300 and a parent offer of 800, the spec becomes AT_MOST 300. An offer of
        // 200 keeps the parent's spec, and so does a maxHeight of -1 or below.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = mMaxHeight <= height && mMaxHeight > -1 ?
                MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
