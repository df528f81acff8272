/*
 * Finds the title view and the detail RecyclerView by id in the source view and stores them in the
 * activity's fields; the lookup fails if either view is missing from the layout. unbind sets both
 * fields to null and forgets the activity.
 */
package intelligent.dorletec.com.boke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class PlatformDetailsActivity_ViewBinding<T extends PlatformDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PlatformDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
        target.rvPlatformDetail = Utils.findRequiredViewAsType(source, R.id.rv_platform_detail, "field 'rvPlatformDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctvTitle = null;
        target.rvPlatformDetail = null;

        this.target = null;
    }
}
