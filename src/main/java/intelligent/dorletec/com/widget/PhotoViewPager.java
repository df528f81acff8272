package intelligent.dorletec.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of zoomable photos of the older screens: the friend circle's PhotoViewPager, so the layout
 * that the circle's picture viewer shares with the older one serves both.
 */
public class PhotoViewPager extends dorletec.com.friendcirclemodule.widget.PhotoViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
