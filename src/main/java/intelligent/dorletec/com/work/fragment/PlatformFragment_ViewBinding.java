/*
 * Binds the recyclerView view to the fragment's recyclerView field when constructed and clears it
 * on unbind. findRequiredViewAsType throws if the layout has no recyclerView of that type.
 */
package intelligent.dorletec.com.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class PlatformFragment_ViewBinding<T extends PlatformFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind sets target to null, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
