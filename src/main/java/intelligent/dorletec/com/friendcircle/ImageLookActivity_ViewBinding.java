/*
 * Binds the required PhotoViewPager and TabLayout from the source view to the activity's fields.
 * unbind nulls both fields and drops the target, and a second unbind throws because target is
 * already null.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.PhotoViewPager;

public class ImageLookActivity_ViewBinding<T extends ImageLookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageLookActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager_image = Utils.findRequiredViewAsType(source, R.id.viewpager_image, "field 'viewpager_image'", PhotoViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager_image = null;
    target.tabLayout = null;

    this.target = null;
  }
}
