/*
 * Connects an EditMineCardActivity to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by id under the source view and stores it into the matching
 * target field. For seven clickable views it also installs a debouncing listener that forwards the
 * click to target.onClick. Those seven views are also kept in this object's own fields, so unbind
 * can detach their listeners after the target fields are cleared. unbind works once per binding,
 * and the cleared target reference is what a second call checks.
 */
package intelligent.dorletec.com.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.CircleImageView;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

/**
 * Each instance serves one target; the type parameter lets a subclass of EditMineCardActivity be
 * bound with the same code.
 */
public class EditMineCardActivity_ViewBinding<T extends EditMineCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Same view as target.sdf_photo, kept here so unbind can still reach it to remove its listener
   * after the target field is set to null.
   */
  private View viewSdfPhoto;

  private View viewSexChoose;

  private View viewSendVerifyCode;

  private View viewMyChooseLocation;

  private View viewChooseAreaConfirm;

  private View viewGenerate;

  /**
   * The current-location view has no target field at all, so this is the only reference through
   * which its listener is later removed.
   */
  private View viewGetCurrentLocation;

  /**
   * Must run on the UI thread with a fully inflated source. Each required lookup fails with the
   * quoted description, such as field 'tv_title', when the id is absent or the view has the wrong
   * class, so a layout change that drops or retypes a view breaks here rather than later in the
   * activity.
   */
  @UiThread
  public EditMineCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recyclerView_area = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerView_area'", RecyclerView.class);
    target.rv_choose_area = Utils.findRequiredViewAsType(source, R.id.rv_choose_area, "field 'rv_choose_area'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", TextView.class);
    target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
    target.tv_sociability = Utils.findRequiredViewAsType(source, R.id.tv_sociability, "field 'tv_sociability'", TextView.class);
    target.mSpvJinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'mSpvJinhuali'", StepProgressView.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
    target.tv_qrcode_tip = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_tip, "field 'tv_qrcode_tip'", TextView.class);
    target.mTvBecomeDay = Utils.findRequiredViewAsType(source, R.id.tv_become_day, "field 'mTvBecomeDay'", TextView.class);
    // Views that are both fields and click targets are looked up once as a plain View and then
    // cast, so the same instance gets the listener and is remembered for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.sdf_photo, "field 'sdf_photo' and method 'onClick'");
    target.sdf_photo = Utils.castView(view, R.id.sdf_photo, "field 'sdf_photo'", CircleImageView.class);
    viewSdfPhoto = view;
    // The debouncing listener drops a further click that arrives before the next main-thread
    // frame, so a quick double tap reaches target.onClick once; all seven handlers share that
    // method, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_choose, "field 'tv_sex_choose' and method 'onClick'");
    target.tv_sex_choose = Utils.castView(view, R.id.tv_sex_choose, "field 'tv_sex_choose'", TextView.class);
    viewSexChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.ll_verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'll_verifyCode'", LinearLayout.class);
    // view_code_line is read as a plain View, so any view class with that id satisfies the lookup.
    target.view_code_line = Utils.findRequiredView(source, R.id.view_code_line, "field 'view_code_line'");
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tv_send_verify_code' and method 'onClick'");
    target.tv_send_verify_code = Utils.castView(view, R.id.tv_send_verify_code, "field 'tv_send_verify_code'", TextView.class);
    viewSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_choose_location, "field 'tv_my_choose_location' and method 'onClick'");
    target.tv_my_choose_location = Utils.castView(view, R.id.tv_my_choose_location, "field 'tv_my_choose_location'", TextView.class);
    viewMyChooseLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm' and method 'onClick'");
    target.tv_choose_area_confirm = Utils.castView(view, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm'", TextView.class);
    viewChooseAreaConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate, "field 'tv_generate' and method 'onClick'");
    target.tv_generate = Utils.castView(view, R.id.tv_generate, "field 'tv_generate'", TextView.class);
    viewGenerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // The description names only the method because this view is bound for its click and not
    // stored into the activity.
    view = Utils.findRequiredView(source, R.id.tv_get_current_location, "method 'onClick'");
    viewGetCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every reference the constructor set: target fields first, then listeners, then the
   * target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before the listener fields, already null by then, would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawer_layout = null;
    target.recyclerView_area = null;
    target.rv_choose_area = null;
    target.tv_title = null;
    target.iv_photo = null;
    target.tv_sex = null;
    target.iv_grade = null;
    target.tv_grade = null;
    target.tv_identity_number = null;
    target.tv_collect_number = null;
    target.tv_sociability = null;
    target.mSpvJinhuali = null;
    target.cardBottomView = null;
    target.iv_qrCode = null;
    target.tv_qrcode_tip = null;
    target.mTvBecomeDay = null;
    target.sdf_photo = null;
    target.et_name = null;
    target.tv_sex_choose = null;
    target.et_phone_num = null;
    target.ll_verifyCode = null;
    target.view_code_line = null;
    target.et_verify_code = null;
    target.tv_send_verify_code = null;
    target.tv_my_choose_location = null;
    target.tv_choose_area_confirm = null;
    target.tv_generate = null;
    target.tv_back = null;

    // Removing each listener drops the anonymous listener's hold on target, so a view that
    // outlives the activity no longer keeps it reachable through that listener.
    viewSdfPhoto.setOnClickListener(null);
    viewSdfPhoto = null;
    viewSexChoose.setOnClickListener(null);
    viewSexChoose = null;
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewMyChooseLocation.setOnClickListener(null);
    viewMyChooseLocation = null;
    viewChooseAreaConfirm.setOnClickListener(null);
    viewChooseAreaConfirm = null;
    viewGenerate.setOnClickListener(null);
    viewGenerate = null;
    viewGetCurrentLocation.setOnClickListener(null);
    viewGetCurrentLocation = null;

    // Cleared last, so the check above only trips once all earlier clearing has completed.
    this.target = null;
  }
}
