/*
 * Binds PersonalInfoActivity's portrait image and two text views from the inflated source view,
 * and sends clicks on five views to the activity's single onClick. The constructor looks up every
 * view as required, so a missing id fails during binding rather than later. Each click listener is
 * a ButterKnife DebouncingOnClickListener, which ignores further clicks until the first one has
 * been dispatched. unbind reverses each step of the constructor and can run only once.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. Set to null at the end of unbind, which marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are held in these fields only so that unbind can detach their listeners.
   */
  private View view2131624357;

  private View view2131624359;

  private View view2131624363;

  private View view2131624364;

  private View view2131624365;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sdf_portrait = Utils.findRequiredViewAsType(source, R.id.sdf_portrait, "field 'sdf_portrait'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    // One local variable is reused for every click target, so each view is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.item_portrait, "method 'onClick'");
    view2131624357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this handler, so the activity's onClick has to tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_nickname, "method 'onClick'");
    view2131624359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_qrCode, "method 'onClick'");
    view2131624363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrCode, "method 'onClick'");
    view2131624364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_more, "method 'onClick'");
    view2131624365 = view;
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
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdf_portrait = null;
    target.tv_nickname = null;
    target.tv_phone_num = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
    view2131624359.setOnClickListener(null);
    view2131624359 = null;
    view2131624363.setOnClickListener(null);
    view2131624363 = null;
    view2131624364.setOnClickListener(null);
    view2131624364 = null;
    view2131624365.setOnClickListener(null);
    view2131624365 = null;

    // Cleared last, because this is the field that the check above reads.
    this.target = null;
  }
}
