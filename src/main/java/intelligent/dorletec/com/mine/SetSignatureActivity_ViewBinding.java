/*
 * Binds SetSignatureActivity's signature field and character counter, and sends debounced clicks
 * on tv_title_right to its onCLick handler. unbind clears both fields and the listener, then sets
 * target to null so a second call throws IllegalStateException.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class SetSignatureActivity_ViewBinding<T extends SetSignatureActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  @UiThread
  public SetSignatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks each view's class, so a view of the wrong type fails at
    // binding rather than on first use.
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onCLick'");
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCLick is called with its spelling as it stands and branches on the view id.
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSignature = null;
    target.tvContentNum = null;

    // Detaching the listener drops the view's reference to the anonymous listener that holds
    // target.
    view2131624397.setOnClickListener(null);
    view2131624397 = null;

    this.target = null;
  }
}
