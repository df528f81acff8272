/*
 * Wires MyPlatformListActivity's annotated fields and its onClick handler to the inflated layout.
 * The constructor finds each required view under source and casts it where a specific type is
 * needed. The add-platform view and the title-right text each get a debouncing listener that
 * forwards to target.onClick. Those two clickable views are also kept in private fields, so unbind
 * can detach their listeners after it nulls every bound field on the target.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.view.DragRecyclerView;

public class MyPlatformListActivity_ViewBinding<T extends MyPlatformListActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these
   * references to remove the listeners.
   */
  private View addPlatformView;
  private View titleRightView;

  @UiThread
  public MyPlatformListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_drag_tip = Utils.findRequiredViewAsType(source, R.id.ll_drag_tip, "field 'll_drag_tip'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", DragRecyclerView.class);
    target.tv_no_message = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tv_no_message'", TextView.class);
    View view;
    // The description names both the field and the onClick method and is used in the error raised
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.view_add_platform, "field 'view_add_platform' and method 'onClick'");
    target.view_add_platform = view;
    addPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    // The view is first found as a plain View for the listener, then cast so the field receives a
    // TextView.
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_drag_tip = null;
    target.recyclerView = null;
    target.tv_no_message = null;
    target.view_add_platform = null;
    target.tv_title_right = null;

    addPlatformView.setOnClickListener(null);
    addPlatformView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
