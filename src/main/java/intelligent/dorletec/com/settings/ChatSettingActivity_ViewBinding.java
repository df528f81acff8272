/*
 * Butter Knife binding for ChatSettingActivity. The constructor finds cb_user_telephone in the
 * source view and assigns it to the target's field; unbind clears that field and the target
 * reference.
 */
package intelligent.dorletec.com.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class ChatSettingActivity_ViewBinding<T extends ChatSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChatSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.cb_user_telephone = Utils.findRequiredViewAsType(source, R.id.cb_user_telephone, "field 'cb_user_telephone'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cb_user_telephone = null;

        this.target = null;
    }
}
