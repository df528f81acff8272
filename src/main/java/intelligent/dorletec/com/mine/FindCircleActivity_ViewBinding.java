/*
 * Fills FindCircleActivity's search field, label and list fields from the layout, wires the change
 * button's clicks to target.click, and undoes all of it on unbind. The change button is the only
 * clickable view bound here, and it is kept in a field only so that unbind can remove its
 * listener.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class FindCircleActivity_ViewBinding<T extends FindCircleActivity> implements Unbinder {
  protected T target;

  private View view2131624213;

  @UiThread
  public FindCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_tujian = Utils.findRequiredViewAsType(source, R.id.tv_tujian, "field 'tv_tujian'", TextView.class);
    target.rv_circle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rv_circle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'click'");
    view2131624213 = view;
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
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.tv_tujian = null;
    target.rv_circle = null;

    // The listener is removed before the reference is dropped, and target is cleared last.
    view2131624213.setOnClickListener(null);
    view2131624213 = null;

    this.target = null;
  }
}
