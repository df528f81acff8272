/*
 * Binds the list view of ServerMessageListActivity and forwards clicks on the title's right icon,
 * through a debouncing listener, to the activity's onClick, which opens the account detail screen.
 * unbind clears the field and the listener, and a second call throws.
 */
package intelligent.dorletec.com.chat.servermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.listview.DropDownListView;

import intelligent.dorletec.com.R;

public class ServerMessageListActivity_ViewBinding<T extends ServerMessageListActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked icon, kept so that unbind can remove its listener.
   */
  private View view2131624556;

  @UiThread
  public ServerMessageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    view2131624556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    view2131624556.setOnClickListener(null);
    view2131624556 = null;

    this.target = null;
  }
}
