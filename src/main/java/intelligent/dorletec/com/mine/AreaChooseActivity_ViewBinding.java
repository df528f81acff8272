/*
 * Stores the RecyclerView found under rv_area_choose into AreaChooseActivity's rvAreaChoose and
 * clears it again in unbind. unbind also nulls target, so calling it twice throws
 * IllegalStateException instead of touching a released activity.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AreaChooseActivity_ViewBinding<T extends AreaChooseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAreaChoose = Utils.findRequiredViewAsType(source, R.id.rv_area_choose, "field 'rvAreaChoose'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAreaChoose = null;

    this.target = null;
  }
}
