/*
 * Wires the right title view of GroupConvListActivity to its Click method and undoes that wiring
 * in unbind.
 */
package intelligent.dorletec.com.contacts.grouplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class GroupConvListActivity_ViewBinding<T extends GroupConvListActivity> implements Unbinder {

    protected T target;

    private View titleRightView;

    @UiThread
    public GroupConvListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws when the view is absent from the layout, with the description text in the
        // message.
        this.titleRightView = Utils.findRequiredView(source, R.id.tv_title_right, "method 'Click'");
        // DebouncingOnClickListener drops clicks that follow too quickly after one it has already
        // handled.
        this.titleRightView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target doubles as the bound flag: after the first unbind it is null, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
            target = null;
        }
    }
}
