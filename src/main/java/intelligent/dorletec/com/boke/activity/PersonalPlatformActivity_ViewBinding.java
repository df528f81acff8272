/*
 * Looks up the title view by id in the source view and assigns it to the activity's ctvTitle
 * field. When unbind is called, it nulls that field and drops the target.
 */
package intelligent.dorletec.com.boke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class PersonalPlatformActivity_ViewBinding<T extends PersonalPlatformActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalPlatformActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctvTitle = null;

        this.target = null;
    }
}
