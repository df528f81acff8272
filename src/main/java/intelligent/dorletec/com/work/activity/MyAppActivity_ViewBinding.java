/*
 * Connects MyAppActivity's four view fields to the inflated layout, and routes clicks on the title
 * button and the add button to its onClick. The two clickable views are kept in fields so that
 * unbind can remove their listeners as well as null the activity's fields.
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

public class MyAppActivity_ViewBinding<T extends MyAppActivity> implements Unbinder {
  protected T target;

  private View viewTitleRight;

  private View viewAddScene;

  @UiThread
  public MyAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", DragRecyclerView.class);
    // findRequiredView followed by castView keeps the plain view for the listener and gives the
    // field its TextView type; a missing id or a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTitleRight = view;
    // A DebouncingOnClickListener is used, so a rapid repeat click can be dropped before onClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_drag_tip = Utils.findRequiredView(source, R.id.ll_drag_tip, "field 'll_drag_tip'");
    view = Utils.findRequiredView(source, R.id.view_add_scene, "field 'view_add_scene' and method 'onClick'");
    target.view_add_scene = Utils.castView(view, R.id.view_add_scene, "field 'view_add_scene'", TextView.class);
    viewAddScene = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_title_right = null;
    target.ll_drag_tip = null;
    target.view_add_scene = null;

    // Clearing the listeners drops the references the views hold back to the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewAddScene.setOnClickListener(null);
    viewAddScene = null;

    this.target = null;
  }
}
