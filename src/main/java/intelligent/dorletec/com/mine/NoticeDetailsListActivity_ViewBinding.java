/*
 * Binds the title bar, the list and the empty-message text from the inflated layout into the
 * activity's fields, and clears them again on unbind.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class NoticeDetailsListActivity_ViewBinding<T extends NoticeDetailsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeDetailsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class, so the
    // layout must contain all three views.
    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
    target.rvDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_details_list, "field 'rvDetailsList'", RecyclerView.class);
    target.tv_no_message = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tv_no_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctvTitle = null;
    target.rvDetailsList = null;
    target.tv_no_message = null;

    this.target = null;
  }
}
