/*
 * Binds every CityCardFragment view field and the rl_left click to the target, then undoes both in
 * unbind. The super constructor binds CardFragment's own field first. Because of field hiding,
 * target.mTvCollectNumber here means the subclass field, so both fields end up holding the same
 * view. unbind clears the subclass fields and the listener, then calls super, which clears the
 * parent field and drops the target.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class CityCardFragment_ViewBinding<T extends CityCardFragment> extends CardFragment_ViewBinding<T> {
  /**
   * Keeps the rl_left view so that unbind can remove its click listener.
   */
  private View view2131624730;

  @UiThread
  public CityCardFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCreatePerson = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'mTvCreatePerson'", TextView.class);
    target.mTvJinhuali = Utils.findRequiredViewAsType(source, R.id.tv_jinhuali, "field 'mTvJinhuali'", TextView.class);
    target.mSpvJinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'mSpvJinhuali'", StepProgressView.class);
    target.mSpvMeili = Utils.findRequiredViewAsType(source, R.id.spv_meili, "field 'mSpvMeili'", StepProgressView.class);
    target.mTvCityTags = Utils.findRequiredViewAsType(source, R.id.tv_city_tags, "field 'mTvCityTags'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'mIvQrCode'", QrCodeImageView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'mTvIdentityNumber'", TextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mCardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'mCardBottomView'", CardCommonBottomView.class);
    target.mTvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
    target.mTvLight = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'mTvLight'", TextView.class);
    view2131624730 = Utils.findRequiredView(source, R.id.rl_left, "method 'light'");
    // Routes taps to light() through a debouncing listener, which guards against repeated taps
    // arriving together and firing light() more than once.
    view2131624730.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.light();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because super.unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mIvGrade = null;
    target.mTvTitle = null;
    target.mTvCreatePerson = null;
    target.mTvJinhuali = null;
    target.mSpvJinhuali = null;
    target.mSpvMeili = null;
    target.mTvCityTags = null;
    target.mIvQrCode = null;
    target.mTvIdentityNumber = null;
    target.mLlBg = null;
    target.mCardBottomView = null;
    target.mTvGoldNumber = null;
    target.mTvCollectNumber = null;
    target.mTvLight = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    view2131624730.setOnClickListener(null);
    view2131624730 = null;

    // This must run last, because it nulls target, and the null check above relies on target still
    // being set.
    super.unbind();
  }
}
