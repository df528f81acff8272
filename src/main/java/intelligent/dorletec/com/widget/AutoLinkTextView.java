package intelligent.dorletec.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text whose phone numbers can be tapped: the app module's name for the core UI AutoLinkTextView,
 * so one view in a layout serves the screens that cast to either class.
 */
public class AutoLinkTextView extends com.zenvatra.coreuimodule.base.widget.AutoLinkTextView {

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
