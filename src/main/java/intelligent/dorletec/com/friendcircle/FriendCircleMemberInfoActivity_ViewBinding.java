/*
 * Links FriendCircleMemberInfoActivity's fields to the views with matching ids and routes clicks
 * on eight views to its onClick. The constructor looks up each required view and stores each
 * clickable one in a view field. It gives each of those a DebouncingOnClickListener that forwards
 * the clicked view. unbind reverses both steps, clearing the activity's fields and the listeners,
 * and can run only once.
 */
package intelligent.dorletec.com.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DrawableTextView;

import intelligent.dorletec.com.R;

public class FriendCircleMemberInfoActivity_ViewBinding<T extends FriendCircleMemberInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener later.
   * view2131624241 and view2131624242 hold the same views as tv_send_message and tv_del.
   */
  private View view2131624241;

  private View view2131624242;

  private View view2131624227;

  private View view2131624228;

  private View view2131624232;

  private View view2131624239;

  private View view2131624240;

  private View view2131624235;

  /**
   * Every lookup is required: a missing id or wrong view type throws, and the message names the
   * field or method.
   */
  @UiThread
  public FriendCircleMemberInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
    target.sdf_friend_photo = Utils.findRequiredViewAsType(source, R.id.sdf_friend_photo, "field 'sdf_friend_photo'", ImageView.class);
    target.tv_nickname_top = Utils.findRequiredViewAsType(source, R.id.tv_nickname_top, "field 'tv_nickname_top'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_card_id = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tv_card_id'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", DrawableTextView.class);
    target.rv_friend_circle_photo = Utils.findRequiredViewAsType(source, R.id.rv_friend_circle_photo, "field 'rv_friend_circle_photo'", RecyclerView.class);
    // tv_send_message and tv_del are both fields and click targets, so each view is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'onClick'");
    target.tv_send_message = Utils.castView(view, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    view2131624241 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six ids are click targets only, with no activity field, and each is kept in
    // its own view field.
    view = Utils.findRequiredView(source, R.id.rl_editnickname, "method 'onClick'");
    view2131624227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_backup, "method 'onClick'");
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_right, "method 'onClick'");
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle, "method 'onClick'");
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle, "method 'onClick'");
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_photos, "method 'onClick'");
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null right after this check, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctv_title = null;
    target.sdf_friend_photo = null;
    target.tv_nickname_top = null;
    target.tv_nickname = null;
    target.tv_card_id = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rv_friend_circle_photo = null;
    target.tv_send_message = null;
    target.tv_del = null;

    // Listeners are removed through the kept views rather than the activity's fields, because
    // those fields were just set to null and six of the eight clicked views never had one.
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624227.setOnClickListener(null);
    view2131624227 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
  }
}
