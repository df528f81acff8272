/*
 * Binds the views and click handlers of OfficialAccountDetailActivity from its inflated layout,
 * and releases them again. The constructor looks up seven views into the activity's fields and
 * attaches a debouncing click listener to five rows. Each listener forwards to the activity's
 * single onClick, which tells the rows apart by view id. Each clicked view is held in its own
 * field so that unbind can detach its listener. unbind then nulls the activity's fields and can
 * succeed only once.
 */
package intelligent.dorletec.com.chat.servermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;

public class OfficialAccountDetailActivity_ViewBinding<T extends OfficialAccountDetailActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so that unbind can clear them.
   */
  private View view2131624356;

  private View view2131624354;

  private View view2131624355;

  private View view2131624287;

  private View view2131624289;

  @UiThread
  public OfficialAccountDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that failure.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_function_introduce = Utils.findRequiredViewAsType(source, R.id.tv_function_introduce, "field 'tv_function_introduce'", TextView.class);
    target.tv_account_main_body_text = Utils.findRequiredViewAsType(source, R.id.tv_account_main_body_text, "field 'tv_account_main_body_text'", TextView.class);
    target.cb_message_no_disturb = Utils.findRequiredViewAsType(source, R.id.cb_message_no_disturb, "field 'cb_message_no_disturb'", CheckBox.class);
    target.cb_top = Utils.findRequiredViewAsType(source, R.id.cb_top, "field 'cb_top'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_official_account, "method 'onClick'");
    view2131624356 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick, so a quick
    // double tap on the pin row does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_history, "method 'onClick'");
    view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_location, "method 'onClick'");
    view2131624355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_no_disturb, "method 'onClick'");
    view2131624287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_conv_top, "method 'onClick'");
    view2131624289 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_function_introduce = null;
    target.tv_account_main_body_text = null;
    target.cb_message_no_disturb = null;
    target.cb_top = null;

    // Removing the listeners means these views no longer hold a reference to the activity.
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
    view2131624354.setOnClickListener(null);
    view2131624354 = null;
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624287.setOnClickListener(null);
    view2131624287 = null;
    view2131624289.setOnClickListener(null);
    view2131624289 = null;

    this.target = null;
  }
}
