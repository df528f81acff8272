/*
 * Connects MarkActivity to its layout: the constructor finds flMark, tvAll and tflMark and sends
 * taps on tv_title_right to click, and unbind clears those fields and the listener.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.flowLayout.FlowLayout;
import intelligent.dorletec.com.widget.flowLayout.TagFlowLayout;

public class MarkActivity_ViewBinding<T extends MarkActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  @UiThread
  public MarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from source or is not of the given type.
    target.flMark = Utils.findRequiredViewAsType(source, R.id.fl_mark, "field 'flMark'", FlowLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tflMark = Utils.findRequiredViewAsType(source, R.id.tfl_mark, "field 'tflMark'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    view2131624397 = view;
    // DebouncingOnClickListener drops quick repeat taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flMark = null;
    target.tvAll = null;
    target.tflMark = null;

    view2131624397.setOnClickListener(null);
    view2131624397 = null;

    this.target = null;
  }
}
