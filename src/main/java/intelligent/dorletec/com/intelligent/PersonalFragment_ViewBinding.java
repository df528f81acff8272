/*
 * Connects a PersonalFragment to the views under a root view. The constructor looks up each
 * required view by resource id, casts it to the field's type and stores it on the fragment. For
 * six menu items it also installs a debounced click listener that forwards to the fragment's
 * onClick, and keeps its own reference to each of those six views. unbind clears every fragment
 * field, detaches those listeners and then drops the target, so it can succeed only once per
 * binder; a second call throws IllegalStateException.
 */
package intelligent.dorletec.com.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatra.coreuimodule.base.widget.CommonItem;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Fragment receiving the bound views; null only after unbind, and that null is what unbind
   * checks to reject a second call.
   */
  protected T target;

  /**
   * Kept apart from the fragment's typed field because unbind nulls the fragment fields before it
   * removes listeners, so this reference is what lets the listener be detached afterwards.
   */
  private View itemMycardView;

  private View itemMycityView;

  private View itemMycompanyView;

  private View itemMyexpterView;

  private View itemMycollectionView;

  private View itemMyinfoeditView;

  /**
   * Must run on the UI thread. The quoted text in each lookup names the field in the error Utils
   * raises when the id is absent from source or the view has another type, so a layout missing any
   * of these ids fails here rather than later.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable item in turn; its value is copied into the
    // matching item*View field before the next lookup overwrites it.
    View view;
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.layout_card_common_head, "field 'll_header'", LinearLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBecomeDay = Utils.findRequiredViewAsType(source, R.id.tv_become_day, "field 'mTvBecomeDay'", TextView.class);
    target.mTvJinhuali = Utils.findRequiredViewAsType(source, R.id.tv_jinhuali, "field 'mTvJinhuali'", TextView.class);
    target.mSpvJinhuali = Utils.findRequiredViewAsType(source, R.id.spv_jinhuali, "field 'mSpvJinhuali'", StepProgressView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvSociability = Utils.findRequiredViewAsType(source, R.id.tv_sociability, "field 'mTvSociability'", TextView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'mTvIdentityNumber'", TextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.mTvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
    target.mRlSaveScreenshot = Utils.findRequiredViewAsType(source, R.id.rl_save_screenshot, "field 'mRlSaveScreenshot'", RelativeLayout.class);
    // Lookup and cast are split so the plain View can be stored on this binder and given a
    // listener, while the fragment gets the CommonItem-typed reference.
    view = Utils.findRequiredView(source, R.id.item_mycard, "field 'mItemMycard' and method 'onClick'");
    target.mItemMycard = Utils.castView(view, R.id.item_mycard, "field 'mItemMycard'", CommonItem.class);
    itemMycardView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six items route to the same onClick, so the fragment must tell them apart by the
        // clicked view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mycity, "field 'mItemMycity' and method 'onClick'");
    target.mItemMycity = Utils.castView(view, R.id.item_mycity, "field 'mItemMycity'", CommonItem.class);
    itemMycityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mycompany, "field 'mItemMycompany' and method 'onClick'");
    target.mItemMycompany = Utils.castView(view, R.id.item_mycompany, "field 'mItemMycompany'", CommonItem.class);
    itemMycompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_myexpter, "field 'mItemMyexpter' and method 'onClick'");
    target.mItemMyexpter = Utils.castView(view, R.id.item_myexpter, "field 'mItemMyexpter'", CommonItem.class);
    itemMyexpterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mycollection, "field 'mItemMycollection' and method 'onClick'");
    target.mItemMycollection = Utils.castView(view, R.id.item_mycollection, "field 'mItemMycollection'", CommonItem.class);
    itemMycollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_myinfoedit, "field 'mItemMyinfoedit' and method 'onClick'");
    target.mItemMyinfoedit = Utils.castView(view, R.id.item_myinfoedit, "field 'mItemMyinfoedit'", CommonItem.class);
    itemMyinfoeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are stored as fields only; no listener is set on them here, so unbind has
    // nothing to detach for them.
    target.mItemAbout = Utils.findRequiredViewAsType(source, R.id.item_about, "field 'mItemAbout'", CommonItem.class);
    target.mItemNotifySetting = Utils.findRequiredViewAsType(source, R.id.item_notify_setting, "field 'mItemNotifySetting'", CommonItem.class);
    target.mBtnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    target.cardBottomView = Utils.findRequiredViewAsType(source, R.id.cardBottomView, "field 'cardBottomView'", CardCommonBottomView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", QrCodeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_header = null;
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvBecomeDay = null;
    target.mTvJinhuali = null;
    target.mSpvJinhuali = null;
    target.mTvSex = null;
    target.mTvSociability = null;
    target.mTvIdentityNumber = null;
    target.mLlBg = null;
    target.iv_grade = null;
    target.tv_grade = null;
    target.mTvGoldNumber = null;
    target.mTvCollectNumber = null;
    target.mRlSaveScreenshot = null;
    target.mItemMycard = null;
    target.mItemMycity = null;
    target.mItemMycompany = null;
    target.mItemMyexpter = null;
    target.mItemMycollection = null;
    target.mItemMyinfoedit = null;
    target.mItemAbout = null;
    target.mItemNotifySetting = null;
    target.mBtnExit = null;
    target.cardBottomView = null;
    target.mScrollView = null;
    target.iv_qrCode = null;

    // Each listener is removed through the binder's own reference, which is still set even though
    // the fragment field was cleared above; without this the view would keep a listener that
    // captures the fragment.
    itemMycardView.setOnClickListener(null);
    itemMycardView = null;
    itemMycityView.setOnClickListener(null);
    itemMycityView = null;
    itemMycompanyView.setOnClickListener(null);
    itemMycompanyView = null;
    itemMyexpterView.setOnClickListener(null);
    itemMyexpterView = null;
    itemMycollectionView.setOnClickListener(null);
    itemMycollectionView = null;
    itemMyinfoeditView.setOnClickListener(null);
    itemMyinfoeditView = null;

    // Cleared last, after all fields and listeners, so a later unbind call reaches the guard
    // above.
    this.target = null;
  }
}
