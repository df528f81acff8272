/*
 * Connects BindPhoneActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view in source and assigns the two
 * widget fields on the target. It routes clicks on the title-right icon and on the set-default
 * text to target.onClick, which tells them apart by id. Both clickable views are kept in fields
 * only so that unbind can remove their listeners.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131624556;

  private View view2131624131;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_default_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_default_bind_phone, "field 'tv_default_bind_phone'", TextView.class);
    target.rv_binded_phone = Utils.findRequiredViewAsType(source, R.id.rv_binded_phone, "field 'rv_binded_phone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    view2131624556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_default, "method 'onClick'");
    view2131624131 = view;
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
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_default_bind_phone = null;
    target.rv_binded_phone = null;

    // Listeners are removed before the view references are dropped, and target is cleared last so
    // the guard above catches repeat calls.
    view2131624556.setOnClickListener(null);
    view2131624556 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;

    this.target = null;
  }
}
