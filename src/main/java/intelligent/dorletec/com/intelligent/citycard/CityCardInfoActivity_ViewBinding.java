/*
 * Connects CityCardInfoActivity's annotated fields and its onClick method to the views under a
 * source view: the constructor finds each view by id, stores it in the activity and installs click
 * listeners, and unbind undoes both. The three clickable views are also kept in this object's own
 * fields, so that unbind can still reach them to detach their listeners after clearing the
 * activity's fields. Each instance serves one pairing, and unbind may run only once.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CityCardInfoActivity_ViewBinding<T extends CityCardInfoActivity> implements Unbinder {
  protected T target;

  private View view2131624160;

  private View view2131624161;

  private View view2131624162;

  @UiThread
  public CityCardInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field from the description string, when the id is
    // absent or the view has another type, so a layout missing any of these views fails at bind
    // time rather than later.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_create_person = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_city_tags = Utils.findRequiredViewAsType(source, R.id.tv_city_tags, "field 'tv_city_tags'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.spv_jinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'spv_jinhuali'", StepProgressView.class);
    target.spv_meili = Utils.findRequiredViewAsType(source, R.id.spv_meili, "field 'spv_meili'", StepProgressView.class);
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", ShowAllTextView.class);
    target.tv_gold_number = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tv_gold_number'", TextView.class);
    target.tv_collect_number = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tv_collect_number'", TextView.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
    // item_edit is both a bound field and a click source, so it is looked up once, cast into the
    // field and given a listener; item_share and item_introduce are click-only and get no field.
    view = Utils.findRequiredView(source, R.id.item_edit, "field 'item_edit' and method 'onClick'");
    target.item_edit = Utils.castView(view, R.id.item_edit, "field 'item_edit'", CommonItem.class);
    view2131624160 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one. Every click goes to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
    view2131624161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_introduce, "method 'onClick'");
    view2131624162 = view;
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
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_bg = null;
    target.tv_create_person = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_city_tags = null;
    target.iv_grade = null;
    target.spv_jinhuali = null;
    target.spv_meili = null;
    target.tv_identity_number = null;
    target.tv_gold_number = null;
    target.tv_collect_number = null;
    target.cardBottomView = null;
    target.iv_qrCode = null;
    target.item_edit = null;

    // The listeners hold the target, so they are removed to keep the views from referring to the
    // activity after unbind.
    view2131624160.setOnClickListener(null);
    view2131624160 = null;
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;

    this.target = null;
  }
}
