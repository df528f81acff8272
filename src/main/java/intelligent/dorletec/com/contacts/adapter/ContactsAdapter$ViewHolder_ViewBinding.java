/*
 * Binds the eight row views of a contacts list item to the fields of ContactsAdapter.ViewHolder
 * when constructed, and sets all of them back to null on unbind. Construction must come first, and
 * unbind may follow it only once.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public final class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ViewHolder target;

  @UiThread
  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup uses Utils.findRequiredViewAsType, which throws when the id is missing from
    // source or the view is not of the given class. The quoted field name is used in that error
    // message.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.sdf_photo = Utils.findRequiredViewAsType(source, R.id.sdf_photo, "field 'sdf_photo'", ImageView.class);
    target.ll_index = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'll_index'", LinearLayout.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    // The tv_username field is bound to the R.id.tv_name id, so the field name and the id name
    // differ here.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_username'", TextView.class);
    target.tv_intelligent = Utils.findRequiredViewAsType(source, R.id.tv_intelligent, "field 'tv_intelligent'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_has_add = Utils.findRequiredViewAsType(source, R.id.tv_has_add, "field 'tv_has_add'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.sdf_photo = null;
    target.ll_index = null;
    target.tv_index = null;
    target.tv_username = null;
    target.tv_intelligent = null;
    target.tv_add = null;
    target.tv_has_add = null;
  }
}
