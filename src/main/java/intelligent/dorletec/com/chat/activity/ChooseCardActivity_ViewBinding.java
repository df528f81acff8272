/*
 * Puts the card picker's search box, friend list, letter dialog text view and side bar into the
 * activity's fields, and clears them in unbind. The list field is bound to the listView_friend
 * view id. Each lookup is a required one, so the layout must contain all four views with their
 * expected types.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.SideBar;

public class ChooseCardActivity_ViewBinding<T extends ChooseCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_friend, "field 'listView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.listView = null;
    target.dialog = null;
    target.sideBar = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
