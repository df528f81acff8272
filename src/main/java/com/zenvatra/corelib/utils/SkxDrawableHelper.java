/*
 * Returns a tinted copy of a drawable. Each public method first gets a separate, mutable,
 * compat-wrapped drawable from the private helper, then applies either one colour or a colour
 * state list to it. When the source has a constant state, the tint therefore does not spread to
 * other drawables that share that state.
 */
package com.zenvatra.corelib.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class SkxDrawableHelper {
    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable = getCanTintDrawable(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static Drawable tintListDrawable(Drawable drawable, int color) {
        return tintListDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tintListDrawable(Drawable drawable, ColorStateList color) {
        drawable = getCanTintDrawable(drawable);
        DrawableCompat.setTintList(drawable, color);
        return drawable;
    }

    private static Drawable getCanTintDrawable(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        // With a constant state, a fresh instance is built from it before wrapping. Without one,
        // the passed drawable itself is wrapped and mutated.
        drawable = DrawableCompat.wrap(state == null ? drawable : state.newDrawable()).mutate();
        return drawable;
    }
}
