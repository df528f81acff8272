/*
 * Binds the pager, the indicator and the two image buttons of the picture viewer layout to the
 * matching fields of a BigPicScanActivity, and clears them on unbind.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.CircleIndicator;

public class BigPicScanActivity_ViewBinding<T extends BigPicScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BigPicScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All four lookups use findRequiredViewAsType, so a missing id or a wrong view type throws
    // while binding instead of leaving a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollControlViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.iv_all_pic = Utils.findRequiredViewAsType(source, R.id.iv_all_pic, "field 'iv_all_pic'", ImageView.class);
    target.iv_downLoad = Utils.findRequiredViewAsType(source, R.id.iv_downLoad, "field 'iv_downLoad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four view fields are nulled so the activity stops referencing the view tree.
    target.viewPager = null;
    target.circleIndicator = null;
    target.iv_all_pic = null;
    target.iv_downLoad = null;
  }
}
