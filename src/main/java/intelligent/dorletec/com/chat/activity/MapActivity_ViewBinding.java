/*
 * Looks up MapActivity's map view, list and progress layout in the inflated layout and writes them
 * into the activity's fields. It also sends clicks on the title's right-hand view to the
 * activity's onClick. The listener is a debouncing one, so rapid repeat clicks count as one.
 * unbind reverses all of this, and it may run only once per binding.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import intelligent.dorletec.com.R;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the same view it was set on.
   */
  private View viewTitleRight;

  @UiThread
  public MapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layout_progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layout_progress'");
    viewTitleRight = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.listView = null;
    target.layout_progress = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    this.target = null;
  }
}
