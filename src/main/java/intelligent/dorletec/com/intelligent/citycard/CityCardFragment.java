/*
 * Shows a city-type card. It extends CardFragment, binds its own views with ButterKnife, and
 * overrides bindCardInfo to fill the photo, name, creator, grade, progress bars, tags, QR code and
 * counters from a CardInfoDB. Tapping rl_left calls a light endpoint. On success it raises the
 * gold counter by one and posts an event carrying the card id. The view binding is created in
 * onCreateView and released in onDestroyView, after the parent has cancelled its fetch.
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

public class CityCardFragment extends CardFragment {
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_create_person)
    TextView mTvCreatePerson;
    @BindView(R.id.tv_jinhuali)
    TextView mTvJinhuali;
    @BindView(R.id.spv_jinhuali)
    StepProgressView mSpvJinhuali;
    @BindView(R.id.spv_meili)
    StepProgressView mSpvMeili;
    @BindView(R.id.tv_city_tags)
    TextView mTvCityTags;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView mIvQrCode;
    @BindView(R.id.tv_identity_number)
    TextView mTvIdentityNumber;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.cardBottomView)
    CardCommonBottomView mCardBottomView;
    @BindView(R.id.tv_gold_number)
    TextView mTvGoldNumber;
    /**
     * This hides CardFragment's field of the same name. This class's binding fills both fields
     * with the same view, so the parent's onUIEvent and this class's bindCardInfo update one
     * TextView.
     */
    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;
    @BindView(R.id.tv_tag1)
    TextView mTvLight;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_city_card_common_head;
    }

    /**
     * initView calls this, so mTvLight must already be bound when initView runs.
     */
    @Override
    protected void setLightLabel() {
        mTvLight.setText("点亮");
    }

    /**
     * Puts the id under CARDID and the style under CARDTYPE, which onActivityCreated reads back.
     */
    public static CityCardFragment newInstance(int cardStyle, String cardId) {
        Bundle bundle = new Bundle();
        CityCardFragment cardFragment = new CityCardFragment();
        bundle.putString(CardFragment.CARDID, cardId);
        bundle.putInt(CardFragment.CARDTYPE, cardStyle);
        cardFragment.setArguments(bundle);
        return cardFragment;
    }

    @Override
    protected void bindCardInfo(CardInfoDB cardInfo) {
        super.bindCardInfo(cardInfo);
        String cityPhoto = ImageUtils.getProtraitUrl(cardInfo.getCityPhoto());
        // Uses the app icon as the placeholder image while the photo loads and if it fails.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(mIvPhoto, cityPhoto, R.mipmap.ic_launcher));
        mTvCreatePerson.setText(cardInfo.getCityCreater());
        mTvTitle.setText(cardInfo.getName());
        //身份证号
        mTvIdentityNumber.setText(cardInfo.getCardCode());
        // The evolution value drives both the grade image and the first progress bar.
        mIvGrade.setImageResource(PageUtils.getGradeImage(cardInfo.getEvolutionary()));
        mSpvJinhuali.setProgress(cardInfo.getEvolutionary());
        mSpvMeili.setProgress(cardInfo.getCharmValue());
        mTvCityTags.setText(cardInfo.getlabel());
        mIvQrCode.bindUrl(cardInfo.getId());
        //金币
        mTvGoldNumber.setText(String.valueOf(cardInfo.getLightNo()));
        //收藏
        mTvCollectNumber.setText(String.valueOf(cardInfo.getCollectCount()));
        // The bottom view receives the account id, the card id, the literal "1", the host activity
        // and the background layout.
        mCardBottomView.bindData(cardInfo.getAccId(), cardInfo.getId(), "1",mActivity,mLlBg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView inflates the layout, and binding has to follow it because ButterKnife
        // needs the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Calling super first cancels the card fetch before unbind nulls the views the fetch
        // callback would touch.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.rl_left)
    void light() {
        // The progress indicator is hidden in both onNext and onError, so every response closes
        // it.
        showProgress();
        HttpUtils.lightCard(cardId, "1")
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        hideProgress();
                        if (baseModule.isSuccess()) {
                            UiUtil.showToast("点亮成功");
                            // The check skips the update if the views were unbound before the
                            // response arrived. The text must be an integer, so "4" becomes "5".
                            if (mTvGoldNumber != null) {
                                String collectString = mTvGoldNumber.getText().toString();
                                int collect = Integer.valueOf(collectString);
                                mTvGoldNumber.setText(String.valueOf(++collect));
                            }
                            // Other screens can react to a light by matching this message against
                            // their own card id.
                            new UIEvent("event_light_card_success").setMessage(cardId).post();
                        } else {
                            UiUtil.showToast(baseModule.getMessage());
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
        // There is no presenter. This screen calls HttpUtils directly.
        return null;
    }
}
