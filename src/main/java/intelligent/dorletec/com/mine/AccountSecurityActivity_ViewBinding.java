/*
 * Binds the change-password row of AccountSecurityActivity to its onClick and releases it again in
 * unbind. The row view is kept in view2131624090 so unbind can clear its listener. After unbind,
 * target is null, so a second call throws IllegalStateException.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  protected T target;

  private View view2131624090;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_change_pwd, "method 'onClick'");
    view2131624090 = view;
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

    // Removing the listener first stops the row from forwarding clicks to an activity that has
    // been unbound.
    view2131624090.setOnClickListener(null);
    view2131624090 = null;

    this.target = null;
  }
}
