/*
 * Connects ChangeNickNameActivity's four fields to the inflated layout. Clicks on fl_mark and
 * tv_title_right both go to the same clickTitleRight handler, which tells them apart by id. Unbind
 * clears the fields, detaches both listeners and then the target, so it works once and throws on a
 * second call.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.MyEmojiEditText;
import intelligent.dorletec.com.widget.flowLayout.FlowLayout;

public class ChangeNickNameActivity_ViewBinding<T extends ChangeNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the fl_mark view for unbind; view2131624397 keeps tv_title_right.
   */
  private View view2131624149;

  private View view2131624397;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    // fl_mark is both a bound field and a click target, so one lookup serves both: castView types
    // it for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_mark, "field 'fl_mark' and method 'clickTitleRight'");
    target.fl_mark = Utils.castView(view, R.id.fl_mark, "field 'fl_mark'", FlowLayout.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitleRight(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEmojiEditText.class);
    target.etInformation = Utils.findRequiredViewAsType(source, R.id.et_information, "field 'etInformation'", MyEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'clickTitleRight'");
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitleRight(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nickname = null;
    target.fl_mark = null;
    target.etPhone = null;
    target.etInformation = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624397.setOnClickListener(null);
    view2131624397 = null;

    this.target = null;
  }
}
