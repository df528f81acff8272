/*
 * Connects AddBindPhoneActivity to its layout. The two input fields and the send button are stored
 * on the activity, and both the send and save buttons forward clicks to target.onClick. unbind
 * nulls those fields, detaches both listeners and clears target, so a repeat call throws.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AddBindPhoneActivity_ViewBinding<T extends AddBindPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131624095;

  private View view2131624096;

  @UiThread
  public AddBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    // One lookup serves both the field assignment and the click listener. The description names
    // both uses, so an error for a missing id mentions each.
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tv_send_verify_code' and method 'onClick'");
    // castView makes sure the found view is a TextView before it is stored in the field.
    target.tv_send_verify_code = Utils.castView(view, R.id.tv_send_verify_code, "field 'tv_send_verify_code'", TextView.class);
    view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer references views of the released layout.
    target.et_phone_num = null;
    target.et_verify_code = null;
    target.tv_send_verify_code = null;

    // Listeners are cleared before the view references are dropped, so neither button keeps
    // forwarding clicks to the activity.
    view2131624095.setOnClickListener(null);
    view2131624095 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
