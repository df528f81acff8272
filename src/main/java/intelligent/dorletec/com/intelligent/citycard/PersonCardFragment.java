/*
 * Displays one person's city card. Its views come partly from BindView annotations and partly from
 * bindCardViews, and bindCardInfo fills them all from a CardInfoDB record, keeping that record for
 * getDataBean and for event handling. onUIEvent reloads the card after a personal edit, and it
 * moves the progress bar forward one step when an evaluation is added to this card.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.ShowAllTextView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class PersonCardFragment extends CardFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_become_day)
    TextView mTvBecomeDay;
    @BindView(R.id.spv_jinhuali)
    StepProgressView mSpvJinhuali;
    @BindView(R.id.tv_jinhuali)
    TextView mTvJinhuali;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_sociability)
    TextView mTvSociability;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView mIvQrCode;

    @BindView(R.id.tv_identity_number)
    ShowAllTextView mTvIdentityNumber;
    @BindView(R.id.layout_card_common_head)
    LinearLayout mLayoutCardCommonHead;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.tv_gold_number)
    TextView mTvGoldNumber;
    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    ImageView gradeImage;
    CardCommonBottomView bottomView;
    /**
     * The last record passed to bindCardInfo; it is null until the first bind, and onUIEvent
     * checks that before comparing ids.
     */
    private CardInfoDB dataBean;


    @Override
    protected int getLayoutId() {


        return R.layout.layout_card_common_head;
    }

    /**
     * The grade image and bottom view are found directly in rootView rather than by annotation.
     * bindCardInfo dereferences both, so this must run before it.
     */
    @Override
    protected void bindCardViews() {
        bottomView=(CardCommonBottomView) rootView.findViewById(R.id.cardBottomView);
        gradeImage=(ImageView) rootView.findViewById(R.id.iv_grade);
    }

    /**
     * Packs the card id and type into the fragment arguments under the keys cardid and cardtype.
     */
    public static PersonCardFragment newInstance(int cardtype,String cardid) {
        Bundle arg = new Bundle();
        PersonCardFragment f = new PersonCardFragment();
        arg.putString("cardid", cardid);
        arg.putInt("cardtype", cardtype);
        f.setArguments(arg);
        return f;
    }

    @Override
    protected void bindCardInfo(CardInfoDB dataBean) {
        // Stored so that getDataBean and the evaluate-event check refer to the card now on screen.
        this.dataBean=dataBean;
        super.bindCardInfo(dataBean);
        // Type 2 switches the QR code style and the card background; other types keep the layout
        // defaults.
        if (cardType == 2) {
            mIvQrCode.setType(2);
            mLlBg.setBackgroundResource(R.drawable.my_card_professor_image);
        }

        String proufullUrl= ImageUtils.getProtraitUrl(dataBean.getCityPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(mIvPhoto, proufullUrl, R.mipmap.ic_launcher));
        mTvTitle.setText(dataBean.getName());
        mTvIdentityNumber.setAutoText(dataBean.getCardCode());
        gradeImage.setImageResource(PageUtils.getGradeImage(dataBean.getEvolutionary()));
        PageUtils.getGradeText(mTvGrade, dataBean.getEvolutionary());
        // A sex value of 0 selects the nv string and any other value selects nan, which then fills
        // the sex format string.
        mTvSex.setText(getString(R.string.sex, dataBean.getSex() == 0 ? getString(R.string.nv) : getString(R.string.nan)));
        // TextUtils.isEmpty is true for null and for an empty string, so a missing social value,
        // or a missing gold count below, is shown as 0.
        String sociability = TextUtils.isEmpty(dataBean.getSocialValue()) ? "0" : dataBean.getSocialValue();
        mTvSociability.setText(getString(R.string.sociability, sociability));
        mSpvJinhuali.setProgress(dataBean.getEvolutionary());
        String gold = TextUtils.isEmpty(dataBean.getGoldCoins()) ? "0" : dataBean.getGoldCoins();
        mTvGoldNumber.setText(gold);

        mIvQrCode.bindUrl(dataBean.getId());

        // Appending an empty string turns the value into text, so setText shows it as written.
        mTvCollectNumber.setText(dataBean.getCollectCount() + "");
        mTvBecomeDay.setText(dataBean.getDays() + "");
        bottomView.bindData(dataBean.getAccId(),dataBean.getId(), cardType+"",rootView,mLlBg);


    }

    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        switch (event.getEvent())
        {
            case "event_edit_personal_success":{
                loadCardInfo();
                break;
            }
            // Adds exactly one step, and only when the event message equals this card's id, so
            // evaluations of other cards are ignored. Other event names do nothing beyond the
            // superclass handling.
            case "event_add_evaluate":{
                if(dataBean!=null&&TextUtils.equals(event.getMessage(),dataBean.getId()))
                {
                    mSpvJinhuali.addProgress(1);
                }
                break;
            }
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    public CardInfoDB getDataBean() {
        return dataBean;
    }
}
