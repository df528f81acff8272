/*
 * Binds the reply screen's input and title fields and sends clicks on tv_title_right to the
 * activity's onClick.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class FriendCircleReplyCommentActivity_ViewBinding<T extends FriendCircleReplyCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from tv_title_right, which has no field in the
   * activity.
   */
  private View view2131624397;

  @UiThread
  public FriendCircleReplyCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view2131624397 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clears both fields and the listener. target is set to null here, so a second call throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.ctv_title = null;

    view2131624397.setOnClickListener(null);
    view2131624397 = null;
  }
}
