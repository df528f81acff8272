/*
 * Adds no behaviour of its own: the three constructors pass straight to AppCompatTextView, so
 * icons come from the standard compound-drawable attributes or setters.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with compound drawables (icon beside the text).
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
