/*
 * Connects LocationDeatailsActivity's three text fields and its onClick handler to the inflated
 * layout, and undoes that link. The constructor looks up each view by id and fails if one is
 * missing. It then routes debounced clicks on the description row to target.onClick. unbind nulls
 * the fields and detaches the listener. Because target is cleared at the end, a second unbind call
 * throws.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class LocationDeatailsActivity_ViewBinding<T extends LocationDeatailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same row it was set on.
     */
    private View viewLocationDes;

    @UiThread
    public LocationDeatailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        viewLocationDes = Utils.findRequiredView(source, R.id.rv_location_des, "method 'onClick'");
        viewLocationDes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against double unbinding, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvType = null;
        target.tvLocation = null;

        viewLocationDes.setOnClickListener(null);
        viewLocationDes = null;

        this.target = null;
    }
}
