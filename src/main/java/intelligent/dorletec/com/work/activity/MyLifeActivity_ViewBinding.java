/*
 * Connects MyLifeActivity to its inflated layout. The constructor looks up R.id.recyclerView under
 * source as a RecyclerView and stores it in target.recyclerView, and unbind clears that field and
 * then the target reference.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class MyLifeActivity_ViewBinding<T extends MyLifeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLifeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
