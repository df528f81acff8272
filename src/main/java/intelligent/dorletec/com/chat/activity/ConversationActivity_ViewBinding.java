/*
 * Wires the title bar's settings icon to ConversationActivity.onClick through a debouncing click
 * listener. unbind removes that listener and drops the references to the view and the activity.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  private View view2131624556;

  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no iv_title_right, and the description string
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    view2131624556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624556.setOnClickListener(null);
    view2131624556 = null;

    this.target = null;
  }
}
