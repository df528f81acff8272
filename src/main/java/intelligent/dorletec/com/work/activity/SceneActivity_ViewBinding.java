/*
 * Connects SceneActivity's three view fields to views found in a given root view, and routes taps
 * on the title-right and add buttons to target.onClick through debouncing listeners. The two
 * clickable views are kept in fields so that unbind can remove their listeners. unbind then nulls
 * every bound field and the target, and a second call throws IllegalStateException.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.view.DragRecyclerView;

public class SceneActivity_ViewBinding<T extends SceneActivity> implements Unbinder {
  protected T target;

  private View view2131624397;

  private View view2131624328;

  @UiThread
  public SceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted text
    // names the field in the error.
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", DragRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // Stored so that unbind can detach this listener later.
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_scene, "field 'view_add_scene' and method 'onClick'");
    target.view_add_scene = Utils.castView(view, R.id.view_add_scene, "field 'view_add_scene'", TextView.class);
    view2131624328 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvScene = null;
    target.tv_title_right = null;
    target.view_add_scene = null;

    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624328.setOnClickListener(null);
    view2131624328 = null;

    this.target = null;
  }
}
