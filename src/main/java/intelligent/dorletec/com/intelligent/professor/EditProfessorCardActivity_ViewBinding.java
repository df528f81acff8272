/*
 * Connects the expert-card editing activity to its layout. The constructor looks up each required
 * view in the source hierarchy and stores it in the matching package-visible field on the target.
 * It also sends clicks on seven views to the target's single onClick(View). unbind() reverses
 * this: it nulls every field, detaches the seven listeners and drops the target, after which the
 * instance cannot be used again. Construction must run on the UI thread before the activity reads
 * any of these fields, and unbind() may run only once.
 */
package intelligent.dorletec.com.intelligent.professor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * The type parameter lets the same binding serve any subclass of the activity, since it only
 * touches fields and the onClick method declared on EditProfessorCardActivity.
 */
public class EditProfessorCardActivity_ViewBinding<T extends EditProfessorCardActivity> implements Unbinder {
  protected T target;

  /**
   * Each view-prefixed field keeps a clickable view only so unbind() can detach its listener;
   * tv_get_current_location and item_area have no field on the target, so these references are the
   * only handle on them.
   */
  private View viewSdfPhoto;

  private View viewTvSexChoose;

  private View viewTvSendVerifyCode;

  private View viewTvGetCurrentLocation;

  private View viewTvGenerate;

  private View viewTvChooseAreaConfirm;

  private View viewItemArea;

  /**
   * Every lookup is required: a missing id makes Utils throw an IllegalStateException whose
   * message includes the quoted description, and a view of the wrong class fails the cast the same
   * way. The layout must therefore contain all of these ids. Fields are assigned top to bottom, so
   * a failure partway leaves the later fields null.
   */
  @UiThread
  public EditProfessorCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found once, cast into the target field where
    // one exists, remembered for unbind, then given a listener.
    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recyclerView_area = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerView_area'", RecyclerView.class);
    target.rv_choose_area = Utils.findRequiredViewAsType(source, R.id.rv_choose_area, "field 'rv_choose_area'", RecyclerView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_become_day = Utils.findRequiredViewAsType(source, R.id.tv_become_day, "field 'tv_become_day'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.spv_jinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'spv_jinhuali'", StepProgressView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_sociability = Utils.findRequiredViewAsType(source, R.id.tv_sociability, "field 'tv_sociability'", TextView.class);
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", TextView.class);
    target.tv_gold_number = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tv_gold_number'", TextView.class);
    target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
    target.rl_save_screenshot = Utils.findRequiredViewAsType(source, R.id.rl_save_screenshot, "field 'rl_save_screenshot'", RelativeLayout.class);
    // The description names both the field and onClick, so a failed lookup reports which binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.sdf_photo, "field 'sdf_photo' and method 'onClick'");
    target.sdf_photo = Utils.castView(view, R.id.sdf_photo, "field 'sdf_photo'", CircleImageView.class);
    viewSdfPhoto = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, then forwards to doClick. All seven listeners call the same onClick, which
    // has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_professor_card = Utils.findRequiredViewAsType(source, R.id.et_professor_card, "field 'et_professor_card'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_choose, "field 'tv_sex_choose' and method 'onClick'");
    target.tv_sex_choose = Utils.castView(view, R.id.tv_sex_choose, "field 'tv_sex_choose'", TextView.class);
    viewTvSexChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.ll_verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'll_verifyCode'", LinearLayout.class);
    target.view_code_line = Utils.findRequiredView(source, R.id.view_code_line, "field 'view_code_line'");
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tv_send_verify_code' and method 'onClick'");
    target.tv_send_verify_code = Utils.castView(view, R.id.tv_send_verify_code, "field 'tv_send_verify_code'", TextView.class);
    viewTvSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_professor_domain = Utils.findRequiredViewAsType(source, R.id.et_professor_domain, "field 'et_professor_domain'", EditText.class);
    target.tv_my_choose_location = Utils.findRequiredViewAsType(source, R.id.tv_my_choose_location, "field 'tv_my_choose_location'", TextView.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
    target.tv_qrcode_tip = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_tip, "field 'tv_qrcode_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm' and method 'onClick'");
    target.tv_choose_area_confirm = Utils.castView(view, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm'", TextView.class);
    viewTvChooseAreaConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate, "field 'tv_generate' and method 'onClick'");
    target.tv_generate = Utils.castView(view, R.id.tv_generate, "field 'tv_generate'", TextView.class);
    viewTvGenerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // This view has no field on the target and is bound only for its click, so the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_get_current_location, "method 'onClick'");
    viewTvGetCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only binding as above: the area item is needed in the layout even though the
    // activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.item_area, "method 'onClick'");
    viewItemArea = view;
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
    // this.target becomes null only at the end of a previous unbind, so a second call throws here
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the view hierarchy be collected even if the activity object lives
    // on; any activity code that reads these fields after unbind gets null.
    target.drawer_layout = null;
    target.recyclerView_area = null;
    target.rv_choose_area = null;
    target.ll_bg = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_become_day = null;
    target.iv_grade = null;
    target.tv_grade = null;
    target.spv_jinhuali = null;
    target.tv_sex = null;
    target.tv_sociability = null;
    target.tv_identity_number = null;
    target.tv_gold_number = null;
    target.tv_collect_number = null;
    target.rl_save_screenshot = null;
    target.sdf_photo = null;
    target.et_professor_card = null;
    target.tv_sex_choose = null;
    target.et_phone_num = null;
    target.ll_verifyCode = null;
    target.view_code_line = null;
    target.et_verify_code = null;
    target.tv_send_verify_code = null;
    target.et_professor_domain = null;
    target.tv_my_choose_location = null;
    target.cardBottomView = null;
    target.iv_qrCode = null;
    target.tv_qrcode_tip = null;
    target.tv_choose_area_confirm = null;
    target.tv_generate = null;
    target.tv_back = null;

    // Removing the listener breaks the link from the view back to the target through the anonymous
    // class, and nulling the field drops the binding's own reference to the view.
    viewSdfPhoto.setOnClickListener(null);
    viewSdfPhoto = null;
    viewTvSexChoose.setOnClickListener(null);
    viewTvSexChoose = null;
    viewTvSendVerifyCode.setOnClickListener(null);
    viewTvSendVerifyCode = null;
    viewTvChooseAreaConfirm.setOnClickListener(null);
    viewTvChooseAreaConfirm = null;
    viewTvGenerate.setOnClickListener(null);
    viewTvGenerate = null;
    viewTvGetCurrentLocation.setOnClickListener(null);
    viewTvGetCurrentLocation = null;
    viewItemArea.setOnClickListener(null);
    viewItemArea = null;

    this.target = null;
  }
}
