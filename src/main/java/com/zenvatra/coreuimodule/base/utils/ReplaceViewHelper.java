/*
 * Swaps a view out of its parent for a replacement at the same child index with the same layout
 * params, remembering both so removeView can swap them back. Only one replacement is tracked at a
 * time.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts another view (an empty or error page) in the place of a view, with the same layout
 * params, and can put the original back.
 */
public class ReplaceViewHelper {

    private final Context context;
    private View targetView;
    private View replaceView;

    public ReplaceViewHelper(Context context) {
        this.context = context;
    }

    public ReplaceViewHelper toReplaceView(View target, int layoutId) {
        // Inflating with a null root drops the layout's own root params; the target's params
        // replace them in the overload below.
        return toReplaceView(target, LayoutInflater.from(context).inflate(layoutId, null));
    }

    public ReplaceViewHelper toReplaceView(View target, View replacement) {
        if (target == null || replacement == null) return this;
        // Any earlier swap is undone first, so replacing the same target twice works: once
        // restored, it has its parent again.
        if (replaceView != null) removeView();
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that has no parent is left alone and nothing is recorded.
        if (parent == null) return this;
        int index = parent.indexOfChild(target);
        replacement.setLayoutParams(target.getLayoutParams());
        parent.removeView(target);
        parent.addView(replacement, index);
        targetView = target;
        replaceView = replacement;
        return this;
    }

    /** Puts the original view back. */
    public void removeView() {
        if (replaceView == null || targetView == null) return;
        ViewGroup parent = (ViewGroup) replaceView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(replaceView);
            parent.removeView(replaceView);
            parent.addView(targetView, index);
        }
        // targetView stays set, but a second removeView does nothing because replaceView is now
        // null.
        replaceView = null;
    }

    public void release() {
        // Drops both references without putting the original view back.
        targetView = null;
        replaceView = null;
    }
}
