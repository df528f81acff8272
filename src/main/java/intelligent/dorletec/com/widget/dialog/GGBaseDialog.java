/*
 * Gives dialogs a fixed creation sequence: subclasses fill four hooks that onCreate calls in turn.
 * The protected helpers change the window's width, gravity and animation.
 */
package intelligent.dorletec.com.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app module's dialogs: onCreate runs setupWindow (content, size, position and
 * animation), bindViews, bindListeners and initData in that order.
 */
public abstract class GGBaseDialog extends Dialog {

    public GGBaseDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and before any content is set in the hooks, because
        // window features can't be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Order matters: bindListeners relies on the views found by bindViews, and initData runs
        // last with both in place.
        setupWindow();
        bindViews();
        bindListeners();
        initData();
    }

    protected abstract void setupWindow();

    protected abstract void bindViews();

    protected abstract void bindListeners();

    protected abstract void initData();

    /**
     * Width in pixels or a LayoutParams constant such as MATCH_PARENT. Does nothing when the
     * dialog has no window.
     */
    protected void setSizeWidth(int width) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }

    protected void setLocation(int gravity) {
        // No-op when the dialog has no window.
        if (getWindow() != null) getWindow().setGravity(gravity);
    }

    protected void setAnim(int styleRes) {
        if (getWindow() != null) getWindow().setWindowAnimations(styleRes);
    }
}
