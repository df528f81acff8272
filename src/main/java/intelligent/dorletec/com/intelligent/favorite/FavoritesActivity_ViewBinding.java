/*
 * Connects a FavoritesActivity to its layout. The constructor finds each required view by id,
 * casts it and stores it in the activity's fields. It also attaches click listeners that forward
 * the four tab labels to the activity's onClick. unbind reverses all of this and can run only
 * once.
 */
package intelligent.dorletec.com.intelligent.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the tab label views only so that unbind can remove their click
   * listeners.
   */
  private View view2131624205;

  private View view2131624206;

  private View view2131624207;

  private View view2131624208;

  @UiThread
  public FavoritesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, and their description
    // text names the field the view was meant for.
    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tv_personal' and method 'onClick'");
    target.tv_personal = Utils.castView(view, R.id.tv_personal, "field 'tv_personal'", TextView.class);
    view2131624205 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'tv_enterprise' and method 'onClick'");
    target.tv_enterprise = Utils.castView(view, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expert, "field 'tv_expert' and method 'onClick'");
    target.tv_expert = Utils.castView(view, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vp_favorites = Utils.findRequiredViewAsType(source, R.id.vp_favorites, "field 'vp_favorites'", ViewPager.class);
    // v_line is declared as a plain View, so no cast is needed for it.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released once they are unbound.
    target.ctv_title = null;
    target.tv_personal = null;
    target.tv_city = null;
    target.tv_enterprise = null;
    target.tv_expert = null;
    target.vp_favorites = null;
    target.v_line = null;

    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;

    // Clearing target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
