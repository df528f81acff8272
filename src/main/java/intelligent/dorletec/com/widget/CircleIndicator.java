package intelligent.dorletec.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dots under a ViewPager, one per page: the app module's name for the core UI CircleIndicator, so
 * one view in a layout serves the screens that cast to either class.
 */
public class CircleIndicator extends com.zenvatra.coreuimodule.base.widget.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
