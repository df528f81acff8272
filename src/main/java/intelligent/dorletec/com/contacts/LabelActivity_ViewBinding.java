/*
 * Binds LabelActivity's list and placeholder views and sends clicks from two buttons to its click
 * method; unbind undoes all of it.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class LabelActivity_ViewBinding<T extends LabelActivity> implements Unbinder {
    protected T target;
    private View tvTitleRightView;

    private View tvCreateLabelView;

    @UiThread
    public LabelActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.rvLabels= Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'rvLabels'", RecyclerView.class);
        target.rlNoLabelShow=Utils.findRequiredViewAsType(source,R.id.rl_no_label_show,"field 'rlNoLabelShow'",RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
        tvTitleRightView = view;
        // Each listener passes the clicked view on, so click can tell the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The local variable is reused for the second button; its own field keeps the reference
        // that unbind needs.
        view = Utils.findRequiredView(source, R.id.tv_create_label, "method 'click'");
        tvCreateLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvLabels = null;
        target.rlNoLabelShow=null;

        // Clearing both listeners drops the references they hold to the activity.
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        tvCreateLabelView.setOnClickListener(null);
        tvCreateLabelView = null;
        this.target = null;
    }
}
