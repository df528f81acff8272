/*
 * Finds SingleChatInfoActivity's pin and do-not-disturb checkboxes in the inflated layout and
 * assigns them to the activity's fields. It attaches debouncing click listeners to three views:
 * the chat-background text, the do-not-disturb row and the pin row. All three forward to the one
 * onClick, which tells them apart by view id. unbind nulls the checkbox fields, removes each
 * listener and drops the target, and it may run only once per binding.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class SingleChatInfoActivity_ViewBinding<T extends SingleChatInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener from exactly that view.
   */
  private View viewSetChatBg;
  private View viewMessageNoDisturb;
  private View viewConvTop;

  @UiThread
  public SingleChatInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cb_message_top = Utils.findRequiredViewAsType(source, R.id.cb_message_top, "field 'cb_message_top'", CheckBox.class);
    target.cb_message_no_disturb = Utils.findRequiredViewAsType(source, R.id.cb_message_no_disturb, "field 'cb_message_no_disturb'", CheckBox.class);
    viewSetChatBg = Utils.findRequiredView(source, R.id.tv_set_chat_bg, "method 'onClick'");
    viewSetChatBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewMessageNoDisturb = Utils.findRequiredView(source, R.id.rl_message_no_disturb, "method 'onClick'");
    viewMessageNoDisturb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewConvTop = Utils.findRequiredView(source, R.id.rl_conv_top, "method 'onClick'");
    viewConvTop.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_message_top = null;
    target.cb_message_no_disturb = null;

    // Removing the listeners stops clicks from reaching an activity that has been unbound.
    viewSetChatBg.setOnClickListener(null);
    viewSetChatBg = null;
    viewMessageNoDisturb.setOnClickListener(null);
    viewMessageNoDisturb = null;
    viewConvTop.setOnClickListener(null);
    viewConvTop = null;

    this.target = null;
  }
}
