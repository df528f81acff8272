/*
 * Binds the five row views of a friend-list holder from the inflated row by resource id, and
 * clears them again on unbind. Binding throws if any view is missing or has another type. Each
 * binding can be unbound only once.
 */
package intelligent.dorletec.com.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public final class SortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ViewHolder target;

  @UiThread
  public SortAdapter$ViewHolder_ViewBinding(SortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.sdf_photo = Utils.findRequiredViewAsType(source, R.id.sdf_photo, "field 'sdf_photo'", ImageView.class);
    target.ll_index = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'll_index'", LinearLayout.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
  }

  @Override
  public void unbind() {
    SortAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the row views.
    target.ll_content = null;
    target.sdf_photo = null;
    target.ll_index = null;
    target.tv_index = null;
    target.tv_username = null;
  }
}
