/*
 * Binds CompanyCardListActivity's views for ButterKnife: the constructor finds the required
 * RecyclerView and add button in the given view, stores the first in the activity and routes
 * add-button clicks through a debouncing listener to onClick. unbind undoes both.
 */
package intelligent.dorletec.com.intelligent.companycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class CompanyCardListActivity_ViewBinding<T extends CompanyCardListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View addNewView;

  @UiThread
  public CompanyCardListActivity_ViewBinding(final T target, View view) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws if tv_add_new is absent; the text names the method needing it.
    addNewView= Utils.findRequiredView(view, R.id.tv_add_new, "method 'onClick'");
    addNewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind(){
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    addNewView.setOnClickListener(null);
    addNewView = null;

    this.target = null;
  }
}
