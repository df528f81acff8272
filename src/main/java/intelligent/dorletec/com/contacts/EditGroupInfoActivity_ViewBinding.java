/*
 * Looks up the edit text, tips text, title bar and right title text in the source view and stores
 * them in the target activity's fields. It then attaches debounced click listeners so the right
 * title text calls submit and the delete icon calls clear. The constructor must run before the
 * activity uses those fields; unbind undoes both steps once, and a second call throws.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class EditGroupInfoActivity_ViewBinding<T extends EditGroupInfoActivity> implements Unbinder {
  protected T target;

  private View view2131624203;

  private View view2131624397;

  @UiThread
  public EditGroupInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTextView'", TextView.class);
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", CommonTitle.class);
    // The right title text is both a field and a click target, so it is fetched once as a plain
    // view, cast for the field, and kept in view2131624397 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'submit'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'clear'");
    view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;
    target.mTextView = null;
    target.mCommonTitle = null;
    target.tv_title_right = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the target activity.
    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;

    this.target = null;
  }
}
