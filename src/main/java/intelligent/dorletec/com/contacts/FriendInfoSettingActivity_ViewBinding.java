/*
 * Binds four checkboxes of the settings layout to the activity's fields and sends clicks on four
 * rows to coClick, which tells them apart by view id. All lookups are required, so a layout
 * missing any of these ids fails at binding time. unbind nulls the fields, detaches the click
 * listeners through the saved views and then clears the target; a second call throws.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class FriendInfoSettingActivity_ViewBinding<T extends FriendInfoSettingActivity> implements Unbinder {
  protected T target;

  private View view2131624249;

  private View view2131624242;

  private View view2131624261;

  private View view2131624266;

  @UiThread
  public FriendInfoSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each checkbox must exist and be a CheckBox, or findRequiredViewAsType throws during
    // construction.
    target.cb_remark = Utils.findRequiredViewAsType(source, R.id.cb_remark, "field 'cb_remark'", CheckBox.class);
    target.cb_no_look = Utils.findRequiredViewAsType(source, R.id.cb_no_look, "field 'cb_no_look'", CheckBox.class);
    target.cb_do_not_look = Utils.findRequiredViewAsType(source, R.id.cb_do_not_look, "field 'cb_do_not_look'", CheckBox.class);
    target.cb_join_blacklist = Utils.findRequiredViewAsType(source, R.id.cb_join_blacklist, "field 'cb_join_blacklist'", CheckBox.class);
    View view;
    // Only the click method is bound for these rows, so each view is kept in a private field
    // solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.item_set_nickName, "method 'coClick'");
    view2131624249 = view;
    // The listener captures target and forwards the clicked view, and debouncing drops a repeat
    // click that arrives before the previous one's re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'coClick'");
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_recommend, "method 'coClick'");
    view2131624261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_complaint, "method 'coClick'");
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_remark = null;
    target.cb_no_look = null;
    target.cb_do_not_look = null;
    target.cb_join_blacklist = null;

    // Clearing each listener drops the captured target, so the rows no longer keep the activity
    // reachable.
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;

    this.target = null;
  }
}
