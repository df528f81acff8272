/*
 * Looks up the fragment's title bar and recycler view in the inflated layout by id and assigns
 * them to its fields, following the ButterKnife Unbinder contract. The constructor throws if
 * either view is missing or has the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package intelligent.dorletec.com.boke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class CirclePlatformFragment_ViewBinding<T extends CirclePlatformFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CirclePlatformFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
    target.rvPlatformPersonal = Utils.findRequiredViewAsType(source, R.id.rv_platform_personal, "field 'rvPlatformPersonal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctvTitle = null;
    target.rvPlatformPersonal = null;

    this.target = null;
  }
}
