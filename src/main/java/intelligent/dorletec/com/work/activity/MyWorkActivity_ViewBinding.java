/*
 * Attaches MyWorkActivity's bound fields and its onClick handler to the inflated layout. Each of
 * the three tab labels is found as a View, cast to TextView for its field, kept in a private field
 * and given a debouncing listener that calls target.onClick. The underline and the pager are bound
 * without listeners. unbind reverses all of this: it nulls the five target fields, detaches and
 * drops the three listeners, and clears target last.
 */
package intelligent.dorletec.com.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class MyWorkActivity_ViewBinding<T extends MyWorkActivity> implements Unbinder {
  protected T target;

  /**
   * Hold the clickable views so unbind can still remove their listeners after the target's fields
   * have been nulled.
   */
  private View personalView;
  private View companyView;
  private View cityView;

  @UiThread
  public MyWorkActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method and appears in the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onClick'");
    target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    personalView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // v_line needs no cast because its field is declared as a plain View.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.vpPlatform = Utils.findRequiredViewAsType(source, R.id.vp_platform, "field 'vpPlatform'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonal = null;
    target.tvCompany = null;
    target.tvCity = null;
    target.v_line = null;
    target.vpPlatform = null;

    personalView.setOnClickListener(null);
    personalView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    cityView.setOnClickListener(null);
    cityView = null;

    this.target = null;
  }
}
