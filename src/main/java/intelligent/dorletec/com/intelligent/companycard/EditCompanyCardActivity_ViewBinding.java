/*
 * Connects an edit-company-card screen to its layout. The constructor looks up every view by
 * resource id and stores it in the target's fields. It also attaches click listeners that all
 * forward to the target's single onClick method. Create it with the target and the inflated root
 * view before the target uses those fields. Six clickable views are also kept in private fields so
 * unbind can detach their listeners; unbind then clears every field so the target no longer refers
 * to the views, and it may run only once per binding.
 */
package intelligent.dorletec.com.intelligent.companycard;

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
 * Typed on T so a subclass of the activity can be bound with the same code; the target reference
 * is held until unbind clears it.
 */
public class EditCompanyCardActivity_ViewBinding<T extends EditCompanyCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other five View fields below
   * serve the same purpose for their views.
   */
  private View sdfPhotoView;

  private View sendVerifyCodeView;

  private View chooseAreaConfirmView;

  private View generateView;

  private View getCurrentLocationView;

  private View itemAreaView;

  @UiThread
  public EditCompanyCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same found instance is both stored in the target and
    // given a listener.
    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recyclerView_area = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerView_area'", RecyclerView.class);
    target.rv_choose_area = Utils.findRequiredViewAsType(source, R.id.rv_choose_area, "field 'rv_choose_area'", RecyclerView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_create_person = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
    target.spv_jinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'spv_jinhuali'", StepProgressView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.spv_meili = Utils.findRequiredViewAsType(source, R.id.spv_meili, "field 'spv_meili'", StepProgressView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_employee_number = Utils.findRequiredViewAsType(source, R.id.tv_employee_number, "field 'tv_employee_number'", TextView.class);
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", TextView.class);
    target.tv_gold_number = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tv_gold_number'", TextView.class);
    target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
    target.rl_save_screenshot = Utils.findRequiredViewAsType(source, R.id.rl_save_screenshot, "field 'rl_save_screenshot'", RelativeLayout.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    // Looked up untyped first because this view needs both a typed field assignment and a
    // listener; castView then checks that it is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.sdf_photo, "field 'sdf_photo' and method 'onClick'");
    target.sdf_photo = Utils.castView(view, R.id.sdf_photo, "field 'sdf_photo'", CircleImageView.class);
    sdfPhotoView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after an earlier debounced click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick, so the target has to tell the
        // views apart by the id of v.
        target.onClick(v);
      }
    });
    target.et_company_card = Utils.findRequiredViewAsType(source, R.id.et_company_card, "field 'et_company_card'", EditText.class);
    target.et_create_name = Utils.findRequiredViewAsType(source, R.id.et_create_name, "field 'et_create_name'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.ll_verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'll_verifyCode'", LinearLayout.class);
    // No class is requested here, so any View type with this id is accepted.
    target.view_code_line = Utils.findRequiredView(source, R.id.view_code_line, "field 'view_code_line'");
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tv_send_verify_code' and method 'onClick'");
    target.tv_send_verify_code = Utils.castView(view, R.id.tv_send_verify_code, "field 'tv_send_verify_code'", TextView.class);
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_main_product = Utils.findRequiredViewAsType(source, R.id.et_main_product, "field 'et_main_product'", EditText.class);
    target.et_employee_num = Utils.findRequiredViewAsType(source, R.id.et_employee_num, "field 'et_employee_num'", EditText.class);
    target.tv_my_choose_location = Utils.findRequiredViewAsType(source, R.id.tv_my_choose_location, "field 'tv_my_choose_location'", TextView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
    target.tv_qrcode_tip = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_tip, "field 'tv_qrcode_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm' and method 'onClick'");
    target.tv_choose_area_confirm = Utils.castView(view, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm'", TextView.class);
    chooseAreaConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate, "field 'tv_generate' and method 'onClick'");
    target.tv_generate = Utils.castView(view, R.id.tv_generate, "field 'tv_generate'", TextView.class);
    generateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and item_area get a listener but no field on the target; their descriptions name
    // only the method, so a missing id is reported against the onClick binding.
    view = Utils.findRequiredView(source, R.id.tv_get_current_location, "method 'onClick'");
    getCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "method 'onClick'");
    itemAreaView = view;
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
    // The target is nulled at the end of this method, so a second call stops here instead of
    // touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the views be collected even if the activity outlives its layout.
    target.drawer_layout = null;
    target.recyclerView_area = null;
    target.rv_choose_area = null;
    target.ll_bg = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_create_person = null;
    target.spv_jinhuali = null;
    target.iv_grade = null;
    target.spv_meili = null;
    target.tv_product = null;
    target.tv_employee_number = null;
    target.tv_identity_number = null;
    target.tv_gold_number = null;
    target.tv_collect_number = null;
    target.rl_save_screenshot = null;
    target.cardBottomView = null;
    target.sdf_photo = null;
    target.et_company_card = null;
    target.et_create_name = null;
    target.et_phone_num = null;
    target.et_verify_code = null;
    target.ll_verifyCode = null;
    target.view_code_line = null;
    target.tv_send_verify_code = null;
    target.et_main_product = null;
    target.et_employee_num = null;
    target.tv_my_choose_location = null;
    target.iv_qrCode = null;
    target.tv_qrcode_tip = null;
    target.tv_choose_area_confirm = null;
    target.tv_generate = null;

    // Listeners are removed too because each one captures the target, which would otherwise stay
    // reachable from the view.
    sdfPhotoView.setOnClickListener(null);
    sdfPhotoView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    chooseAreaConfirmView.setOnClickListener(null);
    chooseAreaConfirmView = null;
    generateView.setOnClickListener(null);
    generateView = null;
    getCurrentLocationView.setOnClickListener(null);
    getCurrentLocationView = null;
    itemAreaView.setOnClickListener(null);
    itemAreaView = null;

    this.target = null;
  }
}
