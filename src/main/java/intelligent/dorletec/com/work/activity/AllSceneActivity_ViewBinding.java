/*
 * Binds AllSceneActivity's recyclerView field to the R.id.recyclerView view in the given layout
 * and clears it on unbind. The lookup fails if the view is missing or of another type. unbind
 * works once, because a second call finds target null and throws.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AllSceneActivity_ViewBinding<T extends AllSceneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllSceneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
