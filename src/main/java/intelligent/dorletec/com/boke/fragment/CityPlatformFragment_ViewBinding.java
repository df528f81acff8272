/*
 * Assigns the city fragment's title bar and recycler view fields from the inflated layout by id,
 * following the ButterKnife Unbinder contract. A missing view or a view of the wrong type makes
 * the constructor throw. unbind clears both fields and drops the target, so calling it twice
 * throws IllegalStateException.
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

public class CityPlatformFragment_ViewBinding<T extends CityPlatformFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityPlatformFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
    target.rvPlatformPersonal = Utils.findRequiredViewAsType(source, R.id.rv_platform_personal, "field 'rvPlatformPersonal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctvTitle = null;
    target.rvPlatformPersonal = null;

    this.target = null;
  }
}
