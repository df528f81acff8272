/*
 * Shows a company card on the shared CardFragment base: newInstance packs the id and type into
 * arguments, and bindCardInfo fills the company-specific views from the loaded card. Views are
 * bound in onCreateView and unbound in onDestroyView, so the bound fields are null outside that
 * span. The light button sends its request with HttpUtils directly, updates its own count and
 * posts an event that the city card screens handle.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class CompanyCardFragment extends CardFragment {
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.tv_create_person)
    TextView mTvCreatePerson;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.spv_jinhuali)
    StepProgressView mSpvJinhuali;
    @BindView(R.id.spv_meili)
    StepProgressView mSpvMeili;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView mIvQrCode;
    @BindView(R.id.tv_jinhuali)
    TextView mTvJinhuali;
    @BindView(R.id.tv_tag1)
    TextView mTvLight;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_employee_number)
    TextView mTvEmployeeNumber;
    @BindView(R.id.tv_identity_number)
    TextView mTvIdentityNumber;
    @BindView(R.id.tv_gold_number)
    TextView mTvGoldNumber;
    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;
    @BindView(R.id.cardBottomView)
    CardCommonBottomView mCardBottomView;
    /**
     * Set in onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_company_card_common_head;
    }

    @Override
    protected void initView() {
        // tv_tag1 is the light button: this sets its fixed label, and light() handles clicks on
        // the same id.
        mTvLight.setText("点亮");
    }

    /**
     * The "cardid" and "cardtype" keys match the extras CityCardInfoActivity gives
     * CardDetailActivity.
     */
    public static CompanyCardFragment newInstance(int cardType, String cardId) {
        Bundle args = new Bundle();
        CompanyCardFragment fragment = new CompanyCardFragment();
        args.putString("cardid", cardId);
        args.putInt("cardtype", cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindCardInfo(CardInfoDB cardInfoDB) {
        // The base class runs first, then these views are filled from the same card.
        super.bindCardInfo(cardInfoDB);
        // Unlike CityCardInfoActivity, the photo value always goes through
        // ImageUtils.getProtraitUrl, with no check for an "http" prefix.
        String url = ImageUtils.getProtraitUrl(cardInfoDB.getCityPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(mIvPhoto, url, R.mipmap.ic_launcher));
        mTvCreatePerson.setText(cardInfoDB.getEnterpriseCreater());
        mTvTitle.setText(cardInfoDB.getName());
        mTvIdentityNumber.setText(cardInfoDB.getCardCode());
        mIvGrade.setImageResource(PageUtils.getGradeImage(cardInfoDB.getEvolutionary()));
        mSpvJinhuali.setProgress(cardInfoDB.getEvolutionary());
        mSpvMeili.setProgress(cardInfoDB.getCharmValue());
        mTvProduct.setText(cardInfoDB.getlabel());
        // The staff count is shown with a fixed unit suffix.
        mTvEmployeeNumber.setText(cardInfoDB.getStaffNum() + "人");
        mIvQrCode.bindUrl(cardInfoDB.getId());
        mTvGoldNumber.setText(cardInfoDB.getLightNo() + "");
        mTvCollectNumber.setText(String.valueOf(cardInfoDB.getCollectCount()));
        // The type value here is "1", the same one light() sends, while the city card screens pass
        // "4".
        mCardBottomView.bindData(cardInfoDB.getAccId(), cardInfoDB.getId(), "1", mRootView, mLlBg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound to the root the base class returns, so the fields are usable from here until
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields, so a light response that arrives later finds mTvGoldNumber
        // null.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_tag1)
    void light() {
        // The progress indicator is hidden at the start of onNext, on both success and failure,
        // and in onError.
        showProgress();
        HttpUtils.lightCard(cardId, "1")
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule entity) {
                        hideProgress();
                        if (entity.isSuccess()) {
                            UiUtil.showToast("点亮成功");
                            // The displayed count, while bound, is incremented first. The event then carries
                            // cardId so the info and list screens update their own counts.
                            if (mTvGoldNumber != null) {
                                String goldStr = mTvGoldNumber.getText().toString();
                                // A label of "7" becomes "8".
                                mTvGoldNumber.setText(String.valueOf(Integer.valueOf(goldStr) + 1));
                            }
                            new UIEvent("event_light_card_success")
                                    .setMessage(cardId)
                                    .post();
                        } else {
                            UiUtil.showToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        UiUtil.showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }
}
