/*
 * Wires the activity's annotated fields and its title click handler to views in the inflated
 * layout, and clears them again on unbind. The constructor must run after the layout exists.
 * unbind can run only once.
 */
package intelligent.dorletec.com.zing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and the check there relies on that to reject a
   * second call.
   */
  protected T target;

  private View viewIvTitleRight;

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sdfImage = Utils.findRequiredViewAsType(source, R.id.sdf_image, "field 'sdfImage'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.sdfSex = Utils.findRequiredViewAsType(source, R.id.sdf_sex, "field 'sdfSex'", ImageView.class);
    target.sdfQrcode = Utils.findRequiredViewAsType(source, R.id.sdf_qrcode, "field 'sdfQrcode'", ImageView.class);
    // Required lookups fail at once, with the field name in the message, if the layout lacks the
    // id, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onClick'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    viewIvTitleRight = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so
    // one quick double tap opens one dialog.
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
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdfImage = null;
    target.tvNickName = null;
    target.tvAddress = null;
    target.tv_content = null;
    target.sdfSex = null;
    target.sdfQrcode = null;
    target.iv_title_right = null;

    // The listener is removed so the view no longer refers to the activity after unbinding.
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;

    this.target = null;
  }
}
