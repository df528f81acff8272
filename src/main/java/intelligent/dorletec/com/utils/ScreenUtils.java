package intelligent.dorletec.com.utils;

import android.content.Context;

/**
 * Screen size of the app's display.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
