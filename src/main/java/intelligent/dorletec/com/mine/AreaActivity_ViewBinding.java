/*
 * Looks up the area RecyclerView for AreaActivity and stores it in rvArea; unbind clears that
 * field and target, so a second unbind throws IllegalStateException. No click listeners are bound
 * here, because AreaActivity installs its own in initListeners.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AreaActivity_ViewBinding<T extends AreaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvArea = null;

    this.target = null;
  }
}
