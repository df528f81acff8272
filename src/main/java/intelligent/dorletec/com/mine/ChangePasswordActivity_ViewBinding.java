/*
 * Binds ChangePasswordActivity's three password fields and its two clickable views (the
 * title-right action and the forget-old-password link) from the layout, and releases them on
 * unbind. Both click listeners forward the clicked view to target.onClick, which tells them apart
 * by id. Each field lookup requires a view with that id to exist and to be of the MyEmojiEditText
 * type named here.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  private View view2131624323;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.input_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'input_old_pwd'", MyEmojiEditText.class);
    target.input_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'input_new_pwd'", MyEmojiEditText.class);
    target.input_new_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_new_psw_confirm, "field 'input_new_pwd_2'", MyEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_old_psw, "method 'onClick'");
    view2131624323 = view;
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
    // This guard stops a second unbind, which would otherwise reach listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_old_pwd = null;
    target.input_new_pwd = null;
    target.input_new_pwd_2 = null;

    // Listeners are detached first and the references dropped after, and target is cleared last so
    // the guard above catches repeat calls.
    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624323.setOnClickListener(null);
    view2131624323 = null;

    this.target = null;
  }
}
