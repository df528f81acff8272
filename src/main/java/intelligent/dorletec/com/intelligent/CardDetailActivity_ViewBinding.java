/*
 * Connects CardDetailActivity's views: the constructor looks up the title and image views in the
 * source view and stores them in the target's fields, and routes tv_gohome clicks through a
 * debouncing listener to goHome; unbind undoes each step and may run only once.
 */
package intelligent.dorletec.com.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity> implements Unbinder {
  protected T target;

  private View view2131624146;

  @UiThread
  public CardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mCommonTitle'", CommonTitle.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_gohome, "method 'goHome'");
    // Kept so unbind can remove the click listener from the same view.
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonTitle = null;
    target.mIvImage = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;

    this.target = null;
  }
}
