/*
 * Connects CardListActivity's views: the constructor stores the search box, list and empty layout
 * in the target's fields and routes clicks on btn_create_now and tv_title_right through debouncing
 * listeners to the same onClick method; unbind clears them all and throws if run a second time.
 */
package intelligent.dorletec.com.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class CardListActivity_ViewBinding<T extends CardListActivity> implements Unbinder {
  protected T target;

  private View view2131624142;

  private View view2131624397;

  @UiThread
  public CardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_now, "method 'onClick'");
    // Kept so unbind can detach this button's listener.
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.recyclerView = null;
    target.ll_empty = null;

    // Both listeners are removed and the references dropped so the buttons no longer call into the
    // activity.
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624397.setOnClickListener(null);
    view2131624397 = null;

    this.target = null;
  }
}
