/*
 * Connects PersonalPlatformFragment's title and list fields to views found in the given root view,
 * and sets them back to null on unbind.
 */
package intelligent.dorletec.com.boke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class PersonalPlatformFragment_ViewBinding<T extends PersonalPlatformFragment> implements Unbinder {

    protected T target;

    @UiThread
    public PersonalPlatformFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is not in the layout.
        target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
        target.rvPlatformPersonal = Utils.findRequiredViewAsType(source, R.id.rv_platform_personal, "field 'rvPlatformPersonal'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because the first call clears target, calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctvTitle = null;
        target.rvPlatformPersonal = null;
    }
}
