/*
 * Butter Knife binding for SettingActivity. The constructor assigns the checkbox and cache-size
 * fields, then gives each of the six ids listed in @OnClick a DebouncingOnClickListener that
 * forwards to target.onClick. Each clicked view is kept in a field so unbind can detach its
 * listener and drop the reference. unbind finally nulls the target, so a second call throws.
 */
package intelligent.dorletec.com.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View view2131624411;
    private View view2131624403;
    private View view2131624404;
    private View view2131624406;
    private View view2131624405;
    private View view2131624407;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // This one local is reused for every click-view lookup before it is stored in its field.
        View view;
        target.cb_receive_new_message = Utils.findRequiredViewAsType(source, R.id.cb_receive_new_message, "field 'cb_receive_new_message'", CheckBox.class);
        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        // findRequiredView fails if the layout lacks the id, so every id listed in @OnClick must
        // be in activity_setting.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        view2131624411 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the clicked view
        // to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Each view below is bound the same way; the binding order differs from the @OnClick list,
        // but that has no effect, since onClick switches on the view id.
        view = Utils.findRequiredView(source, R.id.rl_text_size, "method 'onClick'");
        view2131624403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_safety, "method 'onClick'");
        view2131624404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_chat_setting and rl_chat_setting get separate listeners, but both reach the same case
        // in onClick.
        view = Utils.findRequiredView(source, R.id.tv_chat_setting, "method 'onClick'");
        view2131624406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_chat_setting, "method 'onClick'");
        view2131624405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The clear-cache row is bound last; it also forwards to onClick, which shows the confirm
        // dialog.
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
        view2131624407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cb_receive_new_message = null;
        target.tv_cache_size = null;

        // Each stored view has its listener cleared before its reference is dropped, so no view
        // keeps a callback into the finished activity.
        view2131624411.setOnClickListener(null);
        view2131624411 = null;
        view2131624403.setOnClickListener(null);
        view2131624403 = null;
        view2131624404.setOnClickListener(null);
        view2131624404 = null;
        view2131624406.setOnClickListener(null);
        view2131624406 = null;
        view2131624405.setOnClickListener(null);
        view2131624405 = null;
        view2131624407.setOnClickListener(null);
        view2131624407 = null;

        // Nulling the target marks the bindings as cleared for the check at the top of unbind.
        this.target = null;
    }
}
