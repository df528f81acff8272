/*
 * Connects a VerificationFriendActivity to its layout. The title and the edit text are looked up
 * by id into the target's fields. The delete icon and the title's right button both get listeners
 * that call the target's click method, which switches on view id. unbind detaches both listeners,
 * nulls every field and the target, and throws if called a second time.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class VerificationFriendActivity_ViewBinding<T extends VerificationFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listener it set.
   */
  private View viewIvDelete;

  private View viewTvTitleRight;

  @UiThread
  public VerificationFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCommonTitle= Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", CommonTitle.class);
    target.mEditText= Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEditText'", EditText.class);

    viewIvDelete = Utils.findRequiredView(source, R.id.iv_delete, "method 'click'");

    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches click once.
    viewIvDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.click(v);
      }
    });

    viewTvTitleRight = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");

    viewTvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null once the bindings are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonTitle =null;

    target.mEditText =null;

    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;

    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;

    this.target = null;
  }
}
