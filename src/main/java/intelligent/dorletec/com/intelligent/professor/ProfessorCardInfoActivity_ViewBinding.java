/*
 * Binds the expert-card detail activity to its layout. The constructor finds sixteen required
 * views, including the edit row, and stores them on the target. It attaches click forwarding for
 * the edit, share and introduce rows, all to the target's onClick. unbind() nulls those fields,
 * removes the three listeners and clears the target, and it throws if called a second time.
 */
package intelligent.dorletec.com.intelligent.professor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonItem;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.ShowAllTextView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class ProfessorCardInfoActivity_ViewBinding<T extends ProfessorCardInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners; share and introduce have no field on the activity, so
   * these are their only references.
   */
  private View viewItemEdit;

  private View viewItemShare;

  private View viewItemIntroduce;

  /**
   * Any missing id or mismatched class throws during binding, so the layout must provide every id
   * here, including item_share and item_introduce, which the activity keeps no field for.
   */
  @UiThread
  public ProfessorCardInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_become_day = Utils.findRequiredViewAsType(source, R.id.tv_become_day, "field 'tv_become_day'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.spv_jinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'spv_jinhuali'", StepProgressView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_sociability = Utils.findRequiredViewAsType(source, R.id.tv_sociability, "field 'tv_sociability'", TextView.class);
    // Cast to ShowAllTextView because the activity calls setAutoText on this field; a plain
    // TextView with this id would fail the cast.
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", ShowAllTextView.class);
    target.tv_gold_number = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tv_gold_number'", TextView.class);
    target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
    target.rl_save_screenshot = Utils.findRequiredViewAsType(source, R.id.rl_save_screenshot, "field 'rl_save_screenshot'", RelativeLayout.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
    view = Utils.findRequiredView(source, R.id.item_edit, "field 'item_edit' and method 'onClick'");
    target.item_edit = Utils.castView(view, R.id.item_edit, "field 'item_edit'", CommonItem.class);
    viewItemEdit = view;
    // Debounced so a quick second tap is dropped rather than opening the editor twice; the
    // activity tells the rows apart by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
    viewItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_introduce, "method 'onClick'");
    viewItemIntroduce = view;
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
    // target is cleared at the end of the method, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, and activity code that dereferences them,
    // such as onUiEvent updating tv_collect_number, would throw NullPointerException.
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
    target.cardBottomView = null;
    target.iv_qrCode = null;
    target.item_edit = null;

    // Detaching stops these views, still referenced here, from calling back into the activity once
    // its bindings are gone.
    viewItemEdit.setOnClickListener(null);
    viewItemEdit = null;
    viewItemShare.setOnClickListener(null);
    viewItemShare = null;
    viewItemIntroduce.setOnClickListener(null);
    viewItemIntroduce = null;

    this.target = null;
  }
}
