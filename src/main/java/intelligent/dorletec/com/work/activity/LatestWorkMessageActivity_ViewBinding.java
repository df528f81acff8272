/*
 * Connects LatestWorkMessageActivity's recyclerView field to the layout's view and nulls it again
 * on unbind.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class LatestWorkMessageActivity_ViewBinding<T extends LatestWorkMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LatestWorkMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time when the layout lacks a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
