/*
 * Binds the friend ListView of a PhoneContractActivity from the given root view into the target's
 * field. unbind nulls that field and the target reference, and a second call throws.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class PhoneContractActivity_ViewBinding<T extends PhoneContractActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneContractActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a ListView.
    target.listView_friend= Utils.findRequiredViewAsType(source, R.id.listView_friend, "field 'listView_friend'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView_friend =null;

    this.target = null;
  }
}
