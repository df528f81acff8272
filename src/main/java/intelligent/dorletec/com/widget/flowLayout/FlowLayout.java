package intelligent.dorletec.com.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' flow layout: the core UI's FlowLayout (children left to right, wrapping when a
 * row is full), so the layouts that a module screen shares with an older one serve both.
 */
public class FlowLayout extends com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
