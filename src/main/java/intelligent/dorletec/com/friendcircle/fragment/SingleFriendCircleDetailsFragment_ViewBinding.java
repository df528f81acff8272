/*
 * Wires a SingleFriendCircleDetailsFragment to its layout: the constructor looks up each required
 * view in source by id, casts it and stores it in the target's fields, and hooks the iv_pop view's
 * clicks to target.onClick. unbind reverses this by nulling those fields, detaching the click
 * listener and dropping the target. It may run only once per binding, since a second call finds
 * target null and throws IllegalStateException.
 */
package intelligent.dorletec.com.friendcircle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorletec.intelligent.emojimodule.widget.MyChatView;

import intelligent.dorletec.com.R;

public class SingleFriendCircleDetailsFragment_ViewBinding<T extends SingleFriendCircleDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_pop view apart from target so unbind can still remove its click listener after
   * the target's field has been nulled.
   */
  private View view2131624427;

  @UiThread
  public SingleFriendCircleDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted description if source has no view
    // with that id, so a layout missing any of these views fails here rather than later through a
    // null field.
    target.ll_rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'll_rootView'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // iv_pop is fetched untyped first because the same view is both cast into the field and given
    // the click listener, and its description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_pop, "field 'iv_pop' and method 'onClick'");
    target.iv_pop = Utils.castView(view, R.id.iv_pop, "field 'iv_pop'", ImageView.class);
    view2131624427 = view;
    // The debouncing listener keeps a burst of rapid taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_good_and_comment = Utils.findRequiredViewAsType(source, R.id.ll_good_and_comment, "field 'll_good_and_comment'", LinearLayout.class);
    target.rlv_good_images = Utils.findRequiredViewAsType(source, R.id.rlv_good_images, "field 'rlv_good_images'", RecyclerView.class);
    target.rlv_comments = Utils.findRequiredViewAsType(source, R.id.rlv_comments, "field 'rlv_comments'", RecyclerView.class);
    target.myChatView = Utils.findRequiredViewAsType(source, R.id.myChatView, "field 'myChatView'", MyChatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_rootView = null;
    target.iv_avatar = null;
    target.tv_nick = null;
    target.tv_content = null;
    target.linearlayout = null;
    target.tv_time = null;
    target.tv_delete = null;
    target.iv_pop = null;
    target.ll_good_and_comment = null;
    target.rlv_good_images = null;
    target.rlv_comments = null;
    target.myChatView = null;

    view2131624427.setOnClickListener(null);
    view2131624427 = null;

    this.target = null;
  }
}
