/*
 * Binds CityCardListActivity's recyclerView field and sends clicks on the add-new view to its
 * onClick; unbind clears the field, detaches the listener and throws if called a second time.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class CityCardListActivity_ViewBinding<T extends CityCardListActivity> implements Unbinder {
  protected T target;

  private View view2131624163;

  @UiThread
  public CityCardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The add-new view has no field in the activity, so it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_new, "method 'onClick'");
    view2131624163 = view;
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
    target.recyclerView = null;

    view2131624163.setOnClickListener(null);
    view2131624163 = null;

    this.target = null;
  }
}
