/*
 * Binds AdvertisementActivity's image and skip views from the inflated layout. Skip clicks go
 * through a debouncing listener to the activity's onClick. The constructor fills the target's
 * fields; unbind clears them and removes the listener. A second unbind throws
 * IllegalStateException.
 */
package intelligent.dorletec.com.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AdvertisementActivity_ViewBinding<T extends AdvertisementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewTvNext;

  @UiThread
  public AdvertisementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // Throws with this description if the layout has no tv_next.
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image = null;
    target.tv_next = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
