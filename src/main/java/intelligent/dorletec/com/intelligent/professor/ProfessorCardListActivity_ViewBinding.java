/*
 * Binds the activity's recyclerView and tv_add_new fields to views in the source layout and routes
 * clicks on the add button to the activity's onClick. unbind undoes both and may run only once.
 */
package intelligent.dorletec.com.intelligent.professor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class ProfessorCardListActivity_ViewBinding<T extends ProfessorCardListActivity> implements Unbinder {
  protected T target;

  private View viewTvAddNew;

  @UiThread
  public ProfessorCardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The add view is looked up once and used for both the field and the click listener. It is
    // kept in viewTvAddNew so unbind can detach that listener.
    View view = Utils.findRequiredView(source, R.id.tv_add_new, "field 'tv_add_new' and method 'onClick'");
    target.tv_add_new = Utils.castView(view, R.id.tv_add_new, "field 'tv_add_new'", TextView.class);
    viewTvAddNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_add_new = null;

    viewTvAddNew.setOnClickListener(null);
    viewTvAddNew = null;

    this.target = null;
  }
}
