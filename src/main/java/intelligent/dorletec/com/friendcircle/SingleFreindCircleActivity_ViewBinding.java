/*
 * Binds the views of a SingleFreindCircleActivity layout into its fields and sends clicks on four
 * of them to the activity's onClick. The constructor looks each view up under the given root. It
 * keeps the four clickable views in private fields so that unbind can later detach their
 * listeners. unbind nulls every bound field and then the target, so it can run once; a second call
 * throws.
 */
package intelligent.dorletec.com.friendcircle;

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

public class SingleFreindCircleActivity_ViewBinding<T extends SingleFreindCircleActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately from the target's field so unbind can still reach this view to remove its
   * listener after the target's fields are nulled.
   */
  private View tvGoodView;

  private View tvCommentView;

  private View tvCommentInfoView;

  private View tvGoodInfoView;

  @UiThread
  public SingleFreindCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
    target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", ViewPager.class);
    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tv_good' and method 'onClick'");
    // castView checks the found view is a TextView, failing with the field description otherwise.
    target.tv_good = Utils.castView(view, R.id.tv_good, "field 'tv_good'", TextView.class);
    tvGoodView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps reaches the
    // activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_info, "field 'tv_comment_info' and method 'onClick'");
    target.tv_comment_info = Utils.castView(view, R.id.tv_comment_info, "field 'tv_comment_info'", TextView.class);
    tvCommentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_info, "field 'tv_good_info' and method 'onClick'");
    target.tv_good_info = Utils.castView(view, R.id.tv_good_info, "field 'tv_good_info'", TextView.class);
    tvGoodInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctv_title = null;
    target.vp_image = null;
    target.tv_good = null;
    target.tv_comment = null;
    target.tv_comment_info = null;
    target.tv_good_info = null;
    target.mTextView = null;

    // Listeners are removed through the saved views because the target's own fields were just set
    // to null.
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvCommentInfoView.setOnClickListener(null);
    tvCommentInfoView = null;
    tvGoodInfoView.setOnClickListener(null);
    tvGoodInfoView = null;

    // Clearing the target last releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
