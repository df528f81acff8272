// Stand-in for the XTabLayout library (com.androidkun.xtablayout.XTabLayout, JitPack only), which the
// work module vendored into this package: a support TabLayout with the tab-count setter the code calls.
package dorletec.com.workmodule.widget.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Number of tabs shown across the width: they share it equally (fixed mode, fill gravity).
     */
    public void setxTabDisplayNum(int num) {
        if (num > 0) {
            setTabMode(MODE_FIXED);
            setTabGravity(GRAVITY_FILL);
        }
    }
}
