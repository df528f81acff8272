/*
 * Links a PersonalCardInfoActivity to its item_edit and item_share views. The constructor gives
 * both a debouncing listener that calls target.onClick with the tapped view, and unbind removes
 * those listeners and forgets the target. No view is stored into the activity, so the two
 * listeners are all there is to undo.
 */
package intelligent.dorletec.com.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class PersonalCardInfoActivity_ViewBinding<T extends PersonalCardInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the activity holds no field for this view.
   */
  private View viewItemEdit;

  private View viewItemShare;

  @UiThread
  public PersonalCardInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_edit, "method 'onClick'");
    viewItemEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
    viewItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewItemEdit.setOnClickListener(null);
    viewItemEdit = null;
    viewItemShare.setOnClickListener(null);
    viewItemShare = null;

    this.target = null;
  }
}
