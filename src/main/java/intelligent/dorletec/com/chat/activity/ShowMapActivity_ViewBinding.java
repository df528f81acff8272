/*
 * Finds ShowMapActivity's map view and its two location labels in the inflated layout and assigns
 * them to the activity's fields. unbind nulls those fields and drops the target so the activity is
 * no longer referenced.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import intelligent.dorletec.com.R;

public class ShowMapActivity_ViewBinding<T extends ShowMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.tv_location = null;
    target.tv_location_name = null;

    this.target = null;
  }
}
