/*
 * Binds AllPlatFormActivity's tabLayout and viewPager fields to their views in the given layout
 * and nulls both on unbind. Each lookup fails if its view is missing or of another type, so the
 * layout must contain both ids. A second unbind throws once the target is cleared.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class AllPlatFormActivity_ViewBinding<T extends AllPlatFormActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllPlatFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
