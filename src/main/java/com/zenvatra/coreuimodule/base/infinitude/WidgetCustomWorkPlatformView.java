/*
 * A FrameLayout that inflates a fixed layout and, when attached to a window, fills its container
 * with a SimpleWebFragment for the stored url through the host fragment's child fragment manager.
 * getFromPage must be called before attachment; with an empty url nothing is added. Each attach
 * replaces the container's fragment with a new instance.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.common.coreuimodule.R;
import com.just.agentwebX5.LogUtils;

/**
 * 可定制工作平台
 */

public class WidgetCustomWorkPlatformView extends FrameLayout {

    private static final String TAG = "WidgetCustomWorkPlatfor";

    private final String mNameSpace = "customWorkPlatformWidget";
    private String url;
    private Fragment fragment;

    public WidgetCustomWorkPlatformView(Context context) {
        this( context,null);
    }

    public WidgetCustomWorkPlatformView(Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WidgetCustomWorkPlatformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.fragment_custom_workplatform,this);
    }

    /**
     * Stores the host whose child fragment manager is used later, and the page to load; has no
     * effect until the view is attached.
     */
    public void getFromPage(Fragment fragment, String url){
        this.fragment=fragment;
        this.url = url;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "onAttachedToWindow");
        // With a null or empty url, the host fragment is not needed.
        if(TextUtils.isEmpty(url))  return;

        // commitAllowingStateLoss lets the commit run even after the host's state was saved, and
        // the change may then be lost on restore.
        fragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.custom_platform_container, SimpleWebFragment.newInstance(url))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching only logs; the web fragment is left in the child fragment manager.
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "onDetachedFromWindow");
    }
}
