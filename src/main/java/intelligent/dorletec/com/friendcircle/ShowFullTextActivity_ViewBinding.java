/*
 * Binds tv_text_content into ShowFullTextActivity on construction and clears it on unbind. The
 * lookup throws if the view is absent or is not an AutoLinkTextView.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.AutoLinkTextView;

public class ShowFullTextActivity_ViewBinding<T extends ShowFullTextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowFullTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_text_content = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tv_text_content'", AutoLinkTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this guard rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_text_content = null;

    this.target = null;
  }
}
