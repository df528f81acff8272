/*
 * Binds the fourteen annotated view fields of PersonCardFragment on top of what
 * CardFragment_ViewBinding binds, and clears them again in unbind. The superclass constructor runs
 * first, and then each field is looked up in source by id and type. A missing or mismatched view
 * throws at bind time. The grade image and bottom view are not handled here, because the fragment
 * looks them up itself.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.ShowAllTextView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class PersonCardFragment_ViewBinding<T extends PersonCardFragment> extends CardFragment_ViewBinding<T> {
  @UiThread
  public PersonCardFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBecomeDay = Utils.findRequiredViewAsType(source, R.id.tv_become_day, "field 'mTvBecomeDay'", TextView.class);
    target.mTvJinhuali = Utils.findRequiredViewAsType(source, R.id.tv_jinhuali, "field 'mTvJinhuali'", TextView.class);
    target.mSpvJinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'mSpvJinhuali'", StepProgressView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvSociability = Utils.findRequiredViewAsType(source, R.id.tv_sociability, "field 'mTvSociability'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'mIvQrCode'", QrCodeImageView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'mTvIdentityNumber'", ShowAllTextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mLayoutCardCommonHead = Utils.findRequiredViewAsType(source, R.id.layout_card_common_head, "field 'mLayoutCardCommonHead'", LinearLayout.class);
    target.mTvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind, so these fields can still be cleared even
    // if the superclass drops its own reference to the target.
    T target = this.target;
    super.unbind();

    // Nulling releases each view so the fragment keeps no view references after unbind. Fragment
    // code must not read these fields after that point.
    target.mIvPhoto = null;
    target.mTvGrade = null;
    target.mTvTitle = null;
    target.mTvBecomeDay = null;
    target.mTvJinhuali = null;
    target.mSpvJinhuali = null;
    target.mTvSex = null;
    target.mTvSociability = null;
    target.mIvQrCode = null;
    target.mTvIdentityNumber = null;
    target.mLlBg = null;
    target.mLayoutCardCommonHead = null;
    target.mTvGoldNumber = null;
    target.mTvCollectNumber = null;
  }
}
