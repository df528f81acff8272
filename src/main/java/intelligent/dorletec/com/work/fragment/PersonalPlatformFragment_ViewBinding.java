/*
 * Binds the ex_list view to the fragment's exList field when constructed and clears it on unbind.
 * findRequiredViewAsType throws if the view is missing or has another type, so the layout must
 * contain ex_list as a PinnedHeaderExpandableListView.
 */
package intelligent.dorletec.com.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.PinnedHeaderExpandableListView;

public class PersonalPlatformFragment_ViewBinding<T extends PersonalPlatformFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalPlatformFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.exList = Utils.findRequiredViewAsType(source, R.id.ex_list, "field 'exList'", PinnedHeaderExpandableListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exList = null;

    this.target = null;
  }
}
