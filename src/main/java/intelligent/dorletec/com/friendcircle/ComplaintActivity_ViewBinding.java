/*
 * Connects a ComplaintActivity to its layout. It fills rv_comlaints and routes taps on the two
 * click views to target.click through DebouncingOnClickListener, which drops rapid repeat taps.
 * unbind removes these listeners and nulls the fields, and a second unbind throws
 * IllegalStateException.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class ComplaintActivity_ViewBinding<T extends ComplaintActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  private View view2131624168;

  @UiThread
  public ComplaintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source, and names the field or
    // method in the message.
    target.rv_comlaints = Utils.findRequiredViewAsType(source, R.id.rv_complaints, "field 'rv_comlaints'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint_notice, "method 'click'");
    view2131624168 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_comlaints = null;

    // The listeners are removed before the view references are dropped, so the views stop calling
    // into the activity.
    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;

    this.target = null;
  }
}
