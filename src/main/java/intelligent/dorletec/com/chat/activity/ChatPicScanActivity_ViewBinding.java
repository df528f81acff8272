/*
 * Connects the picture-viewing activity to its layout. It puts the pager and the circle indicator
 * into the activity's fields and sends clicks on the "all pictures" and download views to the
 * activity. unbind undoes all of this. Both click targets call the same activity onClick, so that
 * method must tell them apart by the view it receives. unbind can succeed only once, because it
 * clears the stored target.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.CircleIndicator;

public class ChatPicScanActivity_ViewBinding<T extends ChatPicScanActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove the listeners that the constructor attached.
   */
  private View viewAllPic;

  private View viewDownLoad;

  @UiThread
  public ChatPicScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollControlViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_all_pic, "method 'onClick'");
    viewAllPic = view;
    // The debouncing wrapper ignores rapid repeat clicks and passes the rest to the activity's
    // single onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_downLoad, "method 'onClick'");
    viewDownLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.circleIndicator = null;

    // The listeners are removed before the references are dropped so the views no longer point
    // back at the activity.
    viewAllPic.setOnClickListener(null);
    viewAllPic = null;
    viewDownLoad.setOnClickListener(null);
    viewDownLoad = null;

    this.target = null;
  }
}
