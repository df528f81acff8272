/*
 * Runs a fixed dialog setup sequence: onCreate drops the title bar, then calls the four abstract
 * steps that each subclass supplies, always in the same order. The protected width, gravity and
 * animation helpers work on the dialog's window and do nothing while getWindow returns null.
 */
package com.ixdezo.zjscapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's bottom dialogs: onCreate runs beforeInitView (set the content, size,
 * position and animation), initView, initListener and initData.
 */
public abstract class GGBaseDialog extends Dialog {

    public GGBaseDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before super.onCreate and before any content view
        // exists, because Android throws if it is requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // beforeInitView runs first so the content view exists before initView looks up its
        // children, and initData runs last so that listeners from initListener are already
        // attached.
        beforeInitView();
        initView();
        initListener();
        initData();
    }

    protected abstract void beforeInitView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void setSizeWidth(int width) {
        Window window = getWindow();
        if (window == null) return;
        // Only width changes; height and the other attributes keep their values, and setAttributes
        // applies the change.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }

    protected void setLocation(int gravity) {
        if (getWindow() != null) getWindow().setGravity(gravity);
    }

    protected void setAnim(int styleRes) {
        if (getWindow() != null) getWindow().setWindowAnimations(styleRes);
    }
}
