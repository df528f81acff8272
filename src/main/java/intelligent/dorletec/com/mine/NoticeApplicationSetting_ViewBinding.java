/*
 * Connects a NoticeApplicationSetting to its layout. The constructor assigns the title view and
 * seven checkboxes to the activity's fields. It then finds seven row views and gives each a click
 * listener that forwards to target.onClick, which uses the row id to choose which setting to flip.
 * unbind clears the fields, detaches every listener and drops target. It may run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package intelligent.dorletec.com.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;

public class NoticeApplicationSetting_ViewBinding<T extends NoticeApplicationSetting> implements Unbinder {
  /**
   * The activity that receives both the view fields and the row clicks; it stays set until unbind.
   */
  protected T target;

  /**
   * Each row view is kept so that unbind can remove its listener, which captures target.
   */
  private View rlAgreeNoticeView;

  /**
   * This row's clicks reach onClick with the rl_message_no_disturb id, which flips the voice
   * setting.
   */
  private View rlMessageNoDisturbView;

  private View rlShakeNoticeView;

  private View rlApplicationIconNoticeView;

  private View rlWorkNoticeCenterView;

  private View rlChatListNoticeView;

  private View rlPhoneNoticeView;

  @UiThread
  public NoticeApplicationSetting_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout or the view is not the stated class.
    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitle.class);
    target.cb_agree_notice = Utils.findRequiredViewAsType(source, R.id.cb_agree_notice, "field 'cb_agree_notice'", CheckBox.class);
    target.cb_voice_notice = Utils.findRequiredViewAsType(source, R.id.cb_voice_notice, "field 'cb_voice_notice'", CheckBox.class);
    target.cb_shake_notice = Utils.findRequiredViewAsType(source, R.id.cb_shake_notice, "field 'cb_shake_notice'", CheckBox.class);
    target.cb_application_icon_notice = Utils.findRequiredViewAsType(source, R.id.cb_application_icon_notice, "field 'cb_application_icon_notice'", CheckBox.class);
    target.cb_work_notice_center = Utils.findRequiredViewAsType(source, R.id.cb_work_notice_center, "field 'cb_work_notice_center'", CheckBox.class);
    target.cb_chat_list_notice = Utils.findRequiredViewAsType(source, R.id.cb_chat_list_notice, "field 'cb_chat_list_notice'", CheckBox.class);
    target.cb_phone_notice = Utils.findRequiredViewAsType(source, R.id.cb_phone_notice, "field 'cb_phone_notice'", CheckBox.class);
    // view is reused for each row in turn; the per-row fields keep the references that unbind
    // needs.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_agree_notice, "method 'onClick'");
    rlAgreeNoticeView = view;
    // DebouncingOnClickListener drops clicks until it re-enables itself on a later main-thread
    // post, so a fast double tap sends only one add or update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_no_disturb, "method 'onClick'");
    rlMessageNoDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shake_notice, "method 'onClick'");
    rlShakeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_application_icon_notice, "method 'onClick'");
    rlApplicationIconNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_notice_center, "method 'onClick'");
    rlWorkNoticeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat_list_notice, "method 'onClick'");
    rlChatListNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seventh row is the last one bound, completing the seven ids listed in the activity's
    // @OnClick.
    view = Utils.findRequiredView(source, R.id.rl_phone_notice, "method 'onClick'");
    rlPhoneNoticeView = view;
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
    // Guards against a second unbind, since the final step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means that any onClick running after unbind would find null checkboxes.
    target.ctvTitle = null;
    target.cb_agree_notice = null;
    target.cb_voice_notice = null;
    target.cb_shake_notice = null;
    target.cb_application_icon_notice = null;
    target.cb_work_notice_center = null;
    target.cb_chat_list_notice = null;
    target.cb_phone_notice = null;

    // Removing the listeners before dropping the references stops the views from keeping the
    // activity alive through the captured target.
    rlAgreeNoticeView.setOnClickListener(null);
    rlAgreeNoticeView = null;
    rlMessageNoDisturbView.setOnClickListener(null);
    rlMessageNoDisturbView = null;
    rlShakeNoticeView.setOnClickListener(null);
    rlShakeNoticeView = null;
    rlApplicationIconNoticeView.setOnClickListener(null);
    rlApplicationIconNoticeView = null;
    rlWorkNoticeCenterView.setOnClickListener(null);
    rlWorkNoticeCenterView = null;
    rlChatListNoticeView.setOnClickListener(null);
    rlChatListNoticeView = null;
    rlPhoneNoticeView.setOnClickListener(null);
    rlPhoneNoticeView = null;

    // Clearing target last makes any later unbind call reach the guard above.
    this.target = null;
  }
}
