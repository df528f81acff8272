/*
 * Wires AddFriendActivity to its inflated layout. The constructor finds the required editText and
 * the two clickable rows, and routes both rows to onCLick through debouncing listeners. Unbind
 * reverses this and may run only once: a second call throws because target has been cleared.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_scan row so unbind can detach its listener; the next field does the same for
   * rl_add_contract.
   */
  private View view2131624099;

  private View view2131624103;

  @UiThread
  public AddFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a MyEmojiEditText, naming the field in
    // the message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", MyEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onCLick'");
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_contract, "method 'onCLick'");
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;

    view2131624099.setOnClickListener(null);
    view2131624099 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;

    this.target = null;
  }
}
