/*
 * Fills CardFragment's collect-count TextView from a root view and clears it on unbind. A second
 * unbind throws because target is already null.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class CardFragment_ViewBinding<T extends CardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the layout lacks tv_collect_number or the view there is not a TextView.
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCollectNumber = null;

    this.target = null;
  }
}
