package com.zenvatra.coreuimodule.base.widget.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Rotates through the added items (a new one every few seconds) when it holds more than one.
 */
public class LoopView extends ViewFlipper {

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(4000);
    }

    public void addViewItem(View view) {
        addView(view);
        if (getChildCount() > 1 && !isFlipping()) startFlipping();
    }

    /** Removes every item. */
    public void removeView() {
        stopFlipping();
        removeAllViews();
    }
}
