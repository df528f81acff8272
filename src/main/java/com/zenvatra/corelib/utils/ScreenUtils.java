/*
 * Converts dp to pixels, reads screen sizes and system bar heights from Android resources, and
 * shows or hides the soft keyboard for a view. The navigation bar height measured from an activity
 * is kept in one static field, so the no-argument getter can return it to code without an
 * activity, but only after the activity version has run.
 */
package com.zenvatra.corelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zenvatra.corelib.CoreLib;

/**
 * Screen metrics, system bar heights and the soft keyboard.
 */
public class ScreenUtils {

    /**
     * 0 until getStaticNavigationBarHeight(Activity) runs; each later call overwrites it.
     */
    private static int staticNavigationBarHeight;

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px. Uses the CoreLib context, not a caller's.
        return (int) (dp * CoreLib.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full display height, system bars included. */
    public static int getNewScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a WindowManager, the metrics height is the fallback.
            return getScreenHeight(context);
        }
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name; when there is no such resource the id is
        // 0 and the height is 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Measures and keeps the navigation bar height shown on this activity. */
    public static int getStaticNavigationBarHeight(Activity activity) {
        staticNavigationBarHeight = isNavigationBarShow(activity) ? getNavigationBarHeight(activity) : 0;
        return staticNavigationBarHeight;
    }

    /** The height kept by the last getStaticNavigationBarHeight(Activity). */
    public static int getStaticNavigationBarHeight() {
        return staticNavigationBarHeight;
    }

    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // The real size counts the system bars and getSize does not, so differing heights mean
        // part of the screen is taken by system decoration; widths are not compared.
        return realSize.y != size.y;
    }

    public static boolean isXiaoMi(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The gesture bar height of a full-screen (gesture navigation) device, else 0. */
    public static int getFullScreenNavigationBarHeight(Context context) {
        // A nonzero value of this global setting is read as gesture navigation; a missing setting
        // counts as 0.
        boolean fullScreen = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        return fullScreen ? getNavigationBarHeight(context) : 0;
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
