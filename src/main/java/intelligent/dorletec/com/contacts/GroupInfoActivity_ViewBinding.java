/*
 * Connects GroupInfoActivity's @BindView fields and its single onClick method to the inflated
 * layout. The constructor looks up each view by id and stores it in the target's field. On the ten
 * rows listed in the @OnClick annotation it also installs a DebouncingOnClickListener that
 * forwards to target.onClick, and keeps each of those row views in one of the view fields. unbind
 * reverses this: it nulls every bound field, detaches each click listener, drops the target, and
 * refuses a second call.
 */
package intelligent.dorletec.com.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity> implements Unbinder {
  /**
   * Held until unbind; its null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each view field holds one clickable row only so unbind can remove its listener; the name is
   * used as it stands.
   */
  private View view2131624283;

  private View view2131624284;

  private View view2131624285;

  private View view2131624196;

  private View view2131624289;

  private View view2131624287;

  private View view2131624292;

  private View view2131624266;

  private View view2131624282;

  private View view2131624286;

  @UiThread
  public GroupInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMemberRecyclerview = Utils.findRequiredViewAsType(source, R.id.member_recyclerview, "field 'mMemberRecyclerview'", RecyclerView.class);
    // The same View is cast into the target field and given the click listener, so a row bound to
    // a field and to onClick is looked up once.
    view = Utils.findRequiredView(source, R.id.group_name, "field 'mGroupName' and method 'onClick'");
    target.mGroupName = Utils.castView(view, R.id.group_name, "field 'mGroupName'", CommonItem.class);
    view2131624283 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // two activities or send two pin requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_qrcode, "field 'mGroupQrcode' and method 'onClick'");
    target.mGroupQrcode = Utils.castView(view, R.id.group_qrcode, "field 'mGroupQrcode'", CommonItem.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_notice, "field 'mGroupNotice' and method 'onClick'");
    target.mGroupNotice = Utils.castView(view, R.id.group_notice, "field 'mGroupNotice'", CommonItem.class);
    view2131624285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ctv_title = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctv_title'", CommonTitle.class);
    view = Utils.findRequiredView(source, R.id.group_mynickname, "field 'ct_myNickName' and method 'onClick'");
    target.ct_myNickName = Utils.castView(view, R.id.group_mynickname, "field 'ct_myNickName'", CommonItem.class);
    view2131624292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.cb_message_no_disturb = Utils.findRequiredViewAsType(source, R.id.cb_message_no_disturb, "field 'cb_message_no_disturb'", CheckBox.class);
    target.cb_message_top = Utils.findRequiredViewAsType(source, R.id.cb_message_top, "field 'cb_message_top'", CheckBox.class);
    target.cb_backup_contact = Utils.findRequiredViewAsType(source, R.id.cb_backup_contact, "field 'cb_backup_contact'", CheckBox.class);
    target.cb_show_group_nick = Utils.findRequiredViewAsType(source, R.id.cb_show_group_nick, "field 'cb_show_group_nick'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_show_all, "field 'rl_show_all' and method 'onClick'");
    target.rl_show_all = Utils.castView(view, R.id.rl_show_all, "field 'rl_show_all'", RelativeLayout.class);
    view2131624282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting, "field 'group_setting' and method 'onClick'");
    target.group_setting = Utils.castView(view, R.id.group_setting, "field 'group_setting'", CommonItem.class);
    view2131624286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quit, pin, do-not-disturb and complaint rows have no field in the activity; they are
    // bound only for clicks and reached through view.getId() in onClick.
    view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onClick'");
    view2131624196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_conv_top, "method 'onClick'");
    view2131624289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_no_disturb, "method 'onClick'");
    view2131624287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_complaint, "method 'onClick'");
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMemberRecyclerview = null;
    target.mGroupName = null;
    target.mGroupQrcode = null;
    target.mGroupNotice = null;
    target.ctv_title = null;
    target.ct_myNickName = null;
    target.tv_notice = null;
    target.cb_message_no_disturb = null;
    target.cb_message_top = null;
    target.cb_backup_contact = null;
    target.cb_show_group_nick = null;
    target.rl_show_all = null;
    target.group_setting = null;

    // Detaching the listeners stops late clicks from reaching an activity whose fields are now
    // null.
    view2131624283.setOnClickListener(null);
    view2131624283 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;
    view2131624285.setOnClickListener(null);
    view2131624285 = null;
    view2131624292.setOnClickListener(null);
    view2131624292 = null;
    view2131624282.setOnClickListener(null);
    view2131624282 = null;
    view2131624286.setOnClickListener(null);
    view2131624286 = null;
    view2131624196.setOnClickListener(null);
    view2131624196 = null;
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
    view2131624287.setOnClickListener(null);
    view2131624287 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;

    this.target = null;
  }
}
