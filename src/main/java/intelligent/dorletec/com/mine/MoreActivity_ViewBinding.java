/*
 * Connects a MoreActivity to its layout. The constructor assigns the three labels and attaches a
 * click listener to each of the three rows, each forwarding to target.click. unbind undoes both
 * steps and may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  /**
   * Held until unbind; it is both the field owner and the click receiver.
   */
  protected T target;

  /**
   * The row views are kept so that unbind can detach their listeners, which hold a reference to
   * target.
   */
  private View rlSexView;

  private View rlAreaView;

  private View rlSignatureView;

  @UiThread
  public MoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookup fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'click'");
    rlSexView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'click'");
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signature, "method 'click'");
    rlSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard fires on a second unbind, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSex = null;
    target.tvArea = null;
    target.tvSignature = null;

    // Detaching the listeners first lets the views outlive this binding without keeping the
    // activity reachable.
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
    rlSignatureView.setOnClickListener(null);
    rlSignatureView = null;

    this.target = null;
  }
}
