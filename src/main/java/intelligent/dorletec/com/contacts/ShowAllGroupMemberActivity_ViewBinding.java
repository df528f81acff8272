/*
 * Binds the member RecyclerView, the search box and the title of a ShowAllGroupMemberActivity into
 * the target's fields by id, throwing if any of them is missing or has another type. unbind nulls
 * those fields and the target, and throws if called again.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class ShowAllGroupMemberActivity_ViewBinding<T extends ShowAllGroupMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowAllGroupMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_group_member= Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rv_group_member'", RecyclerView.class);
    target.et_search= Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ctv_title= Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null once the bindings are cleared, so a second unbind fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_group_member =null;

    target.et_search =null;

    target.ctv_title =null;

    this.target = null;
  }
}
