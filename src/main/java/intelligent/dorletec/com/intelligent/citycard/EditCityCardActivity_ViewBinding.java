/*
 * Connects an EditCityCardActivity to its inflated layout. The constructor finds each required
 * view by id, casts it to its declared type and stores it in a field of the activity. It also
 * sends clicks on six views to the activity's single onClick method. The constructor runs once on
 * the UI thread after the layout exists. unbind undoes all of it by nulling the activity's fields,
 * detaching the six listeners and dropping the target, so the two calls must come in that order
 * and unbind may run only once.
 */
package intelligent.dorletec.com.intelligent.citycard;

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

public class EditCityCardActivity_ViewBinding<T extends EditCityCardActivity> implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared at the end of unbind; unbind treats a
   * null value here as proof that it has already run.
   */
  protected T target;

  /**
   * These raw click views are kept only so unbind can detach their listeners. item_area has no
   * matching activity field, so its field here is the only reference to it.
   */
  private View viewSdfPhoto;

  private View viewSendVerifyCode;

  private View viewChooseAreaConfirm;

  private View viewGetCurrentLocation;

  private View viewGenerate;

  private View viewItemArea;

  @UiThread
  public EditCityCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted description names the field in that error, so a layout change fails here at bind
    // time rather than later as a null field.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recyclerView_area = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerView_area'", RecyclerView.class);
    target.rv_choose_area = Utils.findRequiredViewAsType(source, R.id.rv_choose_area, "field 'rv_choose_area'", RecyclerView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_create_person = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_city_tags = Utils.findRequiredViewAsType(source, R.id.tv_city_tags, "field 'tv_city_tags'", TextView.class);
    target.spv_jinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'spv_jinhuali'", StepProgressView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.spv_meili = Utils.findRequiredViewAsType(source, R.id.spv_meili, "field 'spv_meili'", StepProgressView.class);
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", TextView.class);
    target.tv_gold_number = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tv_gold_number'", TextView.class);
    target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
    target.rl_save_screenshot = Utils.findRequiredViewAsType(source, R.id.rl_save_screenshot, "field 'rl_save_screenshot'", RelativeLayout.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
    target.tv_qrcode_tip = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_tip, "field 'tv_qrcode_tip'", TextView.class);
    // Views with a click handler are first fetched as a plain View so the same object can be cast
    // into the activity field and also kept for unbind. The description names the method too,
    // because the listener depends on this view as well.
    view = Utils.findRequiredView(source, R.id.sdf_photo, "field 'sdf_photo' and method 'onClick'");
    target.sdf_photo = Utils.castView(view, R.id.sdf_photo, "field 'sdf_photo'", CircleImageView.class);
    viewSdfPhoto = view;
    // The debouncing listener drops any click that arrives before an earlier debounced click is
    // released on the next main-thread pass, so a double tap reaches onClick once. Every handler
    // calls the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_city_card = Utils.findRequiredViewAsType(source, R.id.et_city_card, "field 'et_city_card'", EditText.class);
    target.et_create_name = Utils.findRequiredViewAsType(source, R.id.et_create_name, "field 'et_create_name'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.ll_verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'll_verifyCode'", LinearLayout.class);
    // No type is requested, so a view of any class with this id satisfies the lookup.
    target.view_code_line = Utils.findRequiredView(source, R.id.view_code_line, "field 'view_code_line'");
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tv_send_verify_code' and method 'onClick'");
    target.tv_send_verify_code = Utils.castView(view, R.id.tv_send_verify_code, "field 'tv_send_verify_code'", TextView.class);
    viewSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.et_city_tags = Utils.findRequiredViewAsType(source, R.id.et_city_tags, "field 'et_city_tags'", TextView.class);
    target.tv_my_choose_location = Utils.findRequiredViewAsType(source, R.id.tv_my_choose_location, "field 'tv_my_choose_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm' and method 'onClick'");
    target.tv_choose_area_confirm = Utils.castView(view, R.id.tv_choose_area_confirm, "field 'tv_choose_area_confirm'", TextView.class);
    viewChooseAreaConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_current_location, "field 'tv_get_current_location' and method 'onClick'");
    target.tv_get_current_location = Utils.castView(view, R.id.tv_get_current_location, "field 'tv_get_current_location'", TextView.class);
    viewGetCurrentLocation = view;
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
    // item_area is looked up only for its click, but it is still required, so the layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.item_area, "method 'onClick'");
    viewItemArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper makes lint flag any override that does not call this method, so subclasses still get
   * every field and listener cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call throws here with a clear message
    // instead of failing with a NullPointerException on the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields drops the activity's references to the views. Activity code must not
    // read them after unbind.
    target.drawer_layout = null;
    target.recyclerView_area = null;
    target.rv_choose_area = null;
    target.ll_bg = null;
    target.tv_create_person = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_city_tags = null;
    target.spv_jinhuali = null;
    target.iv_grade = null;
    target.spv_meili = null;
    target.tv_identity_number = null;
    target.tv_gold_number = null;
    target.tv_collect_number = null;
    target.rl_save_screenshot = null;
    target.cardBottomView = null;
    target.iv_qrCode = null;
    target.tv_qrcode_tip = null;
    target.sdf_photo = null;
    target.et_city_card = null;
    target.et_create_name = null;
    target.et_phone_num = null;
    target.ll_verifyCode = null;
    target.view_code_line = null;
    target.tv_send_verify_code = null;
    target.et_verify_code = null;
    target.et_city_tags = null;
    target.tv_my_choose_location = null;
    target.tv_choose_area_confirm = null;
    target.tv_get_current_location = null;
    target.tv_generate = null;

    // Each listener holds the final target captured in the constructor, so removing it breaks the
    // view-to-activity reference before the stored view is cleared too.
    viewSdfPhoto.setOnClickListener(null);
    viewSdfPhoto = null;
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewChooseAreaConfirm.setOnClickListener(null);
    viewChooseAreaConfirm = null;
    viewGetCurrentLocation.setOnClickListener(null);
    viewGetCurrentLocation = null;
    viewGenerate.setOnClickListener(null);
    viewGenerate = null;
    viewItemArea.setOnClickListener(null);
    viewItemArea = null;

    // Cleared last, after every use of target above, so the next unbind call stops at the guard.
    this.target = null;
  }
}
