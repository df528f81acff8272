/*
 * Binds SearchIntelligentActivity's et_search field, tv_tujian text view and rv_intelligent list,
 * and sends debounced clicks on tv_change to the activity's click method. Each lookup is required
 * and, for fields, checked by type. unbind clears the three fields and the listener, then sets
 * target to null so a second call throws.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class SearchIntelligentActivity_ViewBinding<T extends SearchIntelligentActivity> implements Unbinder {
  protected T target;

  private View view2131624213;

  @UiThread
  public SearchIntelligentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_tujian = Utils.findRequiredViewAsType(source, R.id.tv_tujian, "field 'tv_tujian'", TextView.class);
    target.rv_intelligent = Utils.findRequiredViewAsType(source, R.id.rv_intelligent, "field 'rv_intelligent'", RecyclerView.class);
    // The description names the method 'click', so a missing tv_change view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'click'");
    view2131624213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's click method branches on the view id, so it receives the view that was
        // tapped.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.tv_tujian = null;
    target.rv_intelligent = null;

    view2131624213.setOnClickListener(null);
    // Detaching the listener drops the view's reference to the listener that captures target.
    view2131624213 = null;

    this.target = null;
  }
}
