/*
 * Binds PersonalInfoEditActivity's et_content field as a MyEmojiEditText and sends debounced
 * clicks on tv_title_right and iv_delete to the activity's onClick. Every lookup is required, so a
 * missing id fails during binding. unbind clears the field and both listeners, then sets target to
 * null, so a second call throws.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;

public class PersonalInfoEditActivity_ViewBinding<T extends PersonalInfoEditActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  private View view2131624203;

  @UiThread
  public PersonalInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up by type, so the view at et_content must be a MyEmojiEditText or a subclass, or
    // binding throws.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MyEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one handler, so the activity's onClick must branch on the view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_content = null;

    view2131624397.setOnClickListener(null);
    // Detaching first and then dropping the field removes the view's hold on the listener that
    // captures target.
    view2131624397 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;

    this.target = null;
  }
}
