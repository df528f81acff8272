/*
 * Process-wide cache of drawable constant states keyed by resource id, holding up to 128 entries
 * in least-recently-used order. A hit builds a fresh mutated drawable from the cached state, so
 * bounds or tint set on one span do not reach the others. A miss loads the drawable and caches its
 * state when it has one.
 */
package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;

/**
 * Shares the loaded emoji drawables between spans.
 */
public class EmojiCache {
    private static final EmojiCache sInstance = new EmojiCache();
    private final LruCache<Integer, Drawable.ConstantState> mCache = new LruCache<>(128);

    public static EmojiCache getInstance() {
        return sInstance;
    }

    public Drawable getDrawable(Context context, int resourceId) {
        Drawable.ConstantState state = mCache.get(resourceId);
        if (state != null) {
            return state.newDrawable(context.getResources()).mutate();
        }
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (drawable != null && drawable.getConstantState() != null) {
            mCache.put(resourceId, drawable.getConstantState());
        }
        return drawable;
    }
}
