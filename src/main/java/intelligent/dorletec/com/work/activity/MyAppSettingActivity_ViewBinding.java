/*
 * Connects MyAppSettingActivity's recyclerView field to the layout and nulls it again on unbind.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class MyAppSettingActivity_ViewBinding<T extends MyAppSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAppSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time when the layout has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
