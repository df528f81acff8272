package intelligent.dorletec.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A-Z index bar of the older contact lists: the core UI's SideBar, so the layouts that a module
 * list shares with an older one serve both.
 */
public class SideBar extends com.zenvatra.coreuimodule.base.widget.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
