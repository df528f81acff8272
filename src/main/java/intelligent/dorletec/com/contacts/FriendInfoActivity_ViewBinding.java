/*
 * Binds the friend-info layout's views to the target activity's fields and sends clicks on eight
 * of them to the target's onClick. The constructor looks up each view in source by id. Views that
 * get a click listener are also kept in private fields, so unbind can detach those listeners
 * later. unbind is meant to run once, after the constructor. It nulls the target's fields, clears
 * the listeners and then the target, and throws if it is called again.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class FriendInfoActivity_ViewBinding<T extends FriendInfoActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * Each field named view plus digits keeps one view that was given a click listener, so unbind
   * can remove that listener after the target's own fields are nulled. There are eight, one per
   * listener set in the constructor.
   */
  private View view2131624222;

  private View view2131624241;

  private View view2131624249;

  private View view2131624252;

  private View view2131624248;

  private View view2131624235;

  private View view2131624257;

  private View view2131624556;

  /**
   * Runs on the main thread after the layout is inflated. Every lookup is required:
   * findRequiredView throws IllegalStateException naming the quoted field or method when the id is
   * absent from source, and castView throws when the view is not of the requested class.
   */
  @UiThread
  public FriendInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click source, so it is found once, cast, stored for
    // unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.sdf_friend_photo, "field 'sdf_friend_photo' and method 'onClick'");
    target.sdf_friend_photo = Utils.castView(view, R.id.sdf_friend_photo, "field 'sdf_friend_photo'", ImageView.class);
    view2131624222 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a quick double tap reaches onClick once. Each listener passes on the clicked
    // view so the target can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nickname_top = Utils.findRequiredViewAsType(source, R.id.tv_nickname_top, "field 'tv_nickname_top'", TextView.class);
    target.tv_card_id = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tv_card_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'onClick'");
    target.tv_send_message = Utils.castView(view, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_set_nickName, "field 'item_set_nickName' and method 'onClick'");
    // Stored as a plain View, so no cast is done and a view of any class with this id is accepted.
    target.item_set_nickName = view;
    view2131624249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.rv_friend_circle_photo = Utils.findRequiredViewAsType(source, R.id.rv_friend_circle_photo, "field 'rv_friend_circle_photo'", RecyclerView.class);
    // v01, v02 and v03 are bound as plain View, with no class check.
    target.v01 = Utils.findRequiredView(source, R.id.v_01, "field 'v01'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view2131624252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_labels, "field 'll_labels' and method 'onClick'");
    target.ll_labels = Utils.castView(view, R.id.ll_labels, "field 'll_labels'", LinearLayout.class);
    view2131624248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.v02 = Utils.findRequiredView(source, R.id.v_02, "field 'v02'");
    target.v03 = Utils.findRequiredView(source, R.id.v_03, "field 'v03'");
    target.ivDongtai = Utils.findRequiredViewAsType(source, R.id.iv_dongtai, "field 'ivDongtai'", ImageView.class);
    target.ivInMemberList = Utils.findRequiredViewAsType(source, R.id.iv_in_member_list, "field 'ivInMemberList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_friend_photos, "field 'llFriendPhotos' and method 'onClick'");
    target.llFriendPhotos = Utils.castView(view, R.id.ll_friend_photos, "field 'llFriendPhotos'", LinearLayout.class);
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_card, "field 'itemCard' and method 'onClick'");
    target.itemCard = Utils.castView(view, R.id.item_card, "field 'itemCard'", TextView.class);
    view2131624257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.rl_signature = Utils.findRequiredViewAsType(source, R.id.rl_signature, "field 'rl_signature'", RelativeLayout.class);
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
    target.iv_look = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'iv_look'", ImageView.class);
    target.tv_labels = Utils.findRequiredViewAsType(source, R.id.tv_labels, "field 'tv_labels'", TextView.class);
    // This view is only a click source: no activity field receives it, so the private field is the
    // binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    view2131624556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: the target's fields first, then the listeners through the private
   * fields, and the target itself last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdf_friend_photo = null;
    target.tv_nickname_top = null;
    target.tv_card_id = null;
    target.tv_send_message = null;
    target.item_set_nickName = null;
    target.ctv_title = null;
    target.tv_username = null;
    target.rv_friend_circle_photo = null;
    target.v01 = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.ll_labels = null;
    target.tvArea = null;
    target.llArea = null;
    target.v02 = null;
    target.v03 = null;
    target.ivDongtai = null;
    target.ivInMemberList = null;
    target.llFriendPhotos = null;
    target.itemCard = null;
    target.rlCard = null;
    target.tv_signature = null;
    target.rl_signature = null;
    target.iv_remark = null;
    target.iv_look = null;
    target.tv_labels = null;

    // The anonymous listeners capture target. Setting each to null stops the views from keeping
    // the activity reachable once the bindings are cleared.
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624248.setOnClickListener(null);
    view2131624248 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624556.setOnClickListener(null);
    view2131624556 = null;

    // Nulling target last is what makes a later unbind call throw at the check above.
    this.target = null;
  }
}
