/*
 * Binds the activity's view fields to views found by id under the given root, and clears them on
 * unbind. Utils.findRequiredViewAsType fails when an id is missing or has the wrong type, naming
 * the field in its message. unbind works once; a second call finds target null and throws.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class SingleSendChooseActivity_ViewBinding<T extends SingleSendChooseActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public SingleSendChooseActivity_ViewBinding(T target, View view) {
    this.target = target;
      // Each lookup writes straight into the activity's package-visible fields, so those fields
      // cannot be private.
      target.ctv_title = Utils.findRequiredViewAsType(view, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
      target.et_search = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'et_search'", EditText.class);
      target.iv_search = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
      target.rv_choose_id = Utils.findRequiredViewAsType(view, R.id.rv_choose_id, "field 'rv_choose_id'", RecyclerView.class);
      target.tv_create_new_group = Utils.findRequiredViewAsType(view, R.id.tv_create_new_group, "field 'tv_create_new_group'", TextView.class);
      target.tv_near_chat = Utils.findRequiredViewAsType(view, R.id.tv_near_chat, "field 'tv_near_chat'", TextView.class);
      target.rv_near_chat = Utils.findRequiredViewAsType(view, R.id.rv_near_chat, "field 'rv_near_chat'", RecyclerView.class);
      target.tv_contact = Utils.findRequiredViewAsType(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
      target.rv_contact = Utils.findRequiredViewAsType(view, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
      target.tv_group_chat = Utils.findRequiredViewAsType(view, R.id.tv_group_chat, "field 'tv_group_chat'", TextView.class);
      target.rv_group_chat = Utils.findRequiredViewAsType(view, R.id.rv_group_chat, "field 'rv_group_chat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
        // Nulling each field drops the activity's references to these views after unbinding.
        t.ctv_title = null;
        t.et_search = null;
        t.iv_search = null;
        t.rv_choose_id = null;
        t.tv_create_new_group = null;
        t.tv_near_chat = null;
        t.rv_near_chat = null;
        t.tv_contact = null;
        t.rv_contact = null;
        t.tv_group_chat = null;
        t.rv_group_chat = null;
      this.target = null;
    }
  }
}
