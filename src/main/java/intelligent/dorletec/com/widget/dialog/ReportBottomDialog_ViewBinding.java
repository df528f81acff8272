/*
 * Wires the dialog's two clickable views to its qrcode and cancel methods through debouncing
 * listeners, and keeps the views so unbind can detach them. Construction needs both ids to be
 * present in the source view. unbind clears the listeners and references, and each binding can be
 * unbound only once.
 */
package intelligent.dorletec.com.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class ReportBottomDialog_ViewBinding<T extends ReportBottomDialog> implements Unbinder {
    protected T target;

    private View qrcodeView;
    private View cancelView;

    @UiThread
    public ReportBottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_1, "method 'qrcode'");
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrcode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        target = null;
    }
}
