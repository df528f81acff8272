/*
 * Turns dp into pixels with a caller's context, reads the screen size from display metrics, and
 * maps a view's on-screen position to a rectangle.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * dp conversion and screen sizes.
 */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The view's rectangle in screen coordinates. */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A view at (100, 200) sized 50 by 30 gives RectF(100, 200, 150, 230); before layout the
        // width and height are 0.
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
