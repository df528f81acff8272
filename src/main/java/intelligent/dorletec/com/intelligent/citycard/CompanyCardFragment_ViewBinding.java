/*
 * Binds the company card layout's views into the fragment's fields, on top of whatever the parent
 * card binding already set. It also wires a click on the left area view to the fragment's light
 * method through a debouncing listener. unbind undoes this in reverse: the parent releases its
 * part first, then every field set here is nulled and the click listener is detached, so the
 * fragment holds no views after teardown.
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

public class CompanyCardFragment_ViewBinding<T extends CompanyCardFragment> extends CardFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View rlLeftView;

  @UiThread
  public CompanyCardFragment_ViewBinding(final T target, View source) {
    // The parent binding runs first, so the fields it owns are filled before the company-specific
    // ones below.
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCreatePerson = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'mTvCreatePerson'", TextView.class);
    target.mTvJinhuali = Utils.findRequiredViewAsType(source, R.id.tv_jinhuali, "field 'mTvJinhuali'", TextView.class);
    target.mSpvJinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'mSpvJinhuali'", StepProgressView.class);
    target.mSpvMeili = Utils.findRequiredViewAsType(source, R.id.spv_meili, "field 'mSpvMeili'", StepProgressView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mTvEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.tv_employee_number, "field 'mTvEmployeeNumber'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'mIvQrCode'", QrCodeImageView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'mTvIdentityNumber'", TextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mCardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'mCardBottomView'", CardCommonBottomView.class);
    target.mTvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
    // mTvLight is filled from the view with id tv_tag1.
    target.mTvLight = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'mTvLight'", TextView.class);
    // The description names the click method, so a missing view reports which handler could not be
    // wired.
    rlLeftView = Utils.findRequiredView(source, R.id.rl_left, "method 'light'");
    // The debouncing listener ignores clicks that arrive before a previous one has been handled,
    // so light is not run twice for one double tap.
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.light();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields can still be cleared
    // even if the parent resets its stored reference.
    T target = this.target;
    super.unbind();

    target.mIvPhoto = null;
    target.mIvGrade = null;
    target.mTvTitle = null;
    target.mTvCreatePerson = null;
    target.mTvJinhuali = null;
    target.mSpvJinhuali = null;
    target.mSpvMeili = null;
    target.mTvProduct = null;
    target.mTvEmployeeNumber = null;
    target.mIvQrCode = null;
    target.mTvIdentityNumber = null;
    target.mLlBg = null;
    target.mCardBottomView = null;
    target.mTvGoldNumber = null;
    target.mTvCollectNumber = null;
    target.mTvLight = null;

    // The listener is removed before the reference is dropped, so the view can no longer call back
    // into the fragment.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
