/*
 * Turns each smoothScrollTo target into a state callback: a negative target, which brings the
 * header list into view, reports onTop, and any other target reports onNormal.
 */
package com.zenvatra.coreuimodule.base.widget.pullextendview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullExtendLayout that reports whether the header list is shown (onTop) or hidden (onNormal).
 */
public class NewPullExtendLayout extends PullExtendLayout {

    public interface OnStateChangeListener {
        void onNormal();

        void onTop();
    }

    private OnStateChangeListener onStateChangeListener;

    public NewPullExtendLayout(Context context) {
        this(context, null);
    }

    public NewPullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    @Override
    protected void onScrollTarget(int y) {
        // The callback fires when the animation starts, not when it ends. Finger drags are
        // reported only through the release's smoothScrollTo.
        if (onStateChangeListener == null) return;
        if (y < 0) onStateChangeListener.onTop();
        else onStateChangeListener.onNormal();
    }
}
