/*
 * Binds the category RecyclerView into NoticeSettingActivity and sets it to null on unbind; the
 * lookup throws if the layout lacks that id, and a second unbind throws because target is already
 * cleared.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class NoticeSettingActivity_ViewBinding<T extends NoticeSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvApplication = Utils.findRequiredViewAsType(source, R.id.rv_application, "field 'rvApplication'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvApplication = null;

    this.target = null;
  }
}
