/*
 * Binds GroupInvitedActivity's logo, name, count and confirm fields to their layout views and
 * sends confirm-button clicks to its confirm method. Each lookup fails if the id is missing or the
 * view is of the wrong type. unbind nulls the fields, removes the button listener and can run only
 * once; a second call throws because target is already cleared.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class GroupInvitedActivity_ViewBinding<T extends GroupInvitedActivity> implements Unbinder {
  protected T target;

  /**
   * Only the button is kept, because it is the only view whose listener has to be removed.
   */
  private View btnConfirmView;

  @UiThread
  public GroupInvitedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvGroupLogo = Utils.findRequiredViewAsType(source, R.id.iv_group_logo, "field 'mIvGroupLogo'", ImageView.class);
    target.mTvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'mTvGroupname'", TextView.class);
    target.mTvGroupnum = Utils.findRequiredViewAsType(source, R.id.tv_groupnum, "field 'mTvGroupnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // Taps that come in quick succession are debounced, so they produce a single confirm call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGroupLogo = null;
    target.mTvGroupname = null;
    target.mTvGroupnum = null;
    target.mBtnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
