/*
 * Binds the tab view and the scrollable view pager of MainActivity from the given root view into
 * its fields, and clears them again on unbind; the binder keeps the activity as its target until
 * unbind runs.
 */
package intelligent.dorletec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.zenvatra.coreuimodule.base.widget.tabview.TabView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", TabView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ScrollControlViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabView = null;
        target.mViewPager = null;

        this.target = null;
    }
}
