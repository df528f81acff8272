/*
 * Connects AllWorkActivity's annotated fields and its onClick handler to the views in the inflated
 * layout. The constructor looks up each required view, casts it into the matching target field,
 * and gives tv_done, iv_more, iv_back and tv_edit a debouncing listener that forwards to
 * target.onClick. unbind undoes all of this and may be called once.
 */
package intelligent.dorletec.com.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.view.DragRecyclerView;

public class AllWorkActivity_ViewBinding<T extends AllWorkActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept so unbind can detach the click listeners, including iv_back and
   * tv_edit, which have no target field.
   */
  private View tvDoneView;

  private View ivMoreView;

  private View ivBackView;

  private View tvEditView;

  @UiThread
  public AllWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onClick'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    tvDoneView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_top_edit_app = Utils.findRequiredViewAsType(source, R.id.ll_top_edit_app, "field 'll_top_edit_app'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_top_apps = Utils.findRequiredViewAsType(source, R.id.ll_top_apps, "field 'll_top_apps'", LinearLayout.class);
    target.topLineRecyclerView = Utils.findRequiredViewAsType(source, R.id.topLineRecyclerView, "field 'topLineRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", DragRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_done = null;
    target.ll_top_edit_app = null;
    target.iv_more = null;
    target.ll_top_apps = null;
    target.topLineRecyclerView = null;
    target.topRecyclerView = null;
    target.recyclerView = null;

    // Detaching the listeners stops them from calling a target that has already been unbound.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    this.target = null;
  }
}
