/*
 * Finds the title and content TextViews in source and assigns them to the target activity's
 * fields. unbind clears both fields and the target, and throws IllegalStateException if it is
 * called again.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class ComplaintNoticeActivity_ViewBinding<T extends ComplaintNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComplaintNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;

    this.target = null;
  }
}
