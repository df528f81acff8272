/*
 * Shows one city card's details, taking the card from the serialized "data" extra or, failing
 * that, fetching it by the "card_id" extra and caching the result with DbUtils before initPageData
 * renders it. The cardInfo field is the shared state: clicks and event handling do nothing until
 * it is set. Events that carry this card's id patch the collect count, light count and progress
 * bar in place; only an edit event triggers a new request.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonItem;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.CardDetailActivity;
import intelligent.dorletec.com.intelligent.bean.CardInfo;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.ShowAllTextView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

import rx.functions.Action1;

public class CityCardInfoActivity extends CommonBaseActivity {

    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.tv_create_person)
    TextView tv_create_person;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_city_tags)
    TextView tv_city_tags;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;

    @BindView(R.id.spv_jinhuali)
    StepProgressView spv_jinhuali;
    @BindView(R.id.spv_meili)
    StepProgressView spv_meili;

    @BindView(R.id.tv_identity_number)
    ShowAllTextView tv_identity_number;

    @BindView(R.id.tv_gold_number)
    TextView tv_gold_number;
    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;

    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.item_edit)
    CommonItem item_edit;
    /**
     * Null until the extra or a network response supplies it; each successful fetch replaces it.
     */
    CardInfoDB cardInfo;

    private String cardId;
    private boolean showEdit = true;
    public static final String SHOW_EDIT = "show_edit";
    public static final String CARD_ID = "card_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_card_info;
    }

    @Override
    protected void initView() {
        // A passed card wins: the page renders from it at once and no request is made. If both
        // extras are missing or the id is empty, nothing loads and the page stays blank.
        cardInfo = (CardInfoDB) getIntent().getSerializableExtra("data");
        if (cardInfo != null) {
            initPageData();
        } else {
            cardId = getIntent().getStringExtra(CARD_ID);
            if (!TextUtils.isEmpty(cardId)) {
                getCardData();
            }
        }
        // showEdit defaults to true, but item_edit's visibility is only changed when the extra
        // exists; otherwise the layout's own visibility stands.
        if (getIntent().hasExtra(SHOW_EDIT)) {
            showEdit = getIntent().getBooleanExtra(SHOW_EDIT, true);
            item_edit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        }
        setTitleText(R.string.title_city_card);
    }

    /**
     * Uses the loaded card's id when there is one (the refresh after an edit), else the intent's
     * cardId. A response that is unsuccessful or has no data is dropped silently; only a thrown
     * error shows a toast.
     */
    private void getCardData() {
        final String requestId = cardInfo != null ? cardInfo.getId() : cardId;
        HttpUtils.getCardInfo(requestId)
                .subscribe(new Action1<CardInfo>() {
                               @Override
                               public void call(CardInfo cardInfo) {
                                   if (cardInfo.isSuccess() && cardInfo.getData() != null) {
                                       DbUtils.saveCard(requestId, "1", "1", CardInfoDB.transfer(cardInfo.getData()));
                                       // The callback's parameter is also named cardInfo, so the
                                       // qualified name is needed to assign the field.
                                       CityCardInfoActivity.this.cardInfo = CardInfoDB.transfer(cardInfo.getData());
                                       initPageData();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   UiUtil.showToast(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Needs a non-null cardInfo. On a refetch it resets the light count and progress bar to the
     * fetched values, dropping the in-place increments onUiEvent made.
     */
    private void initPageData() {
        iv_qrCode.bindUrl(cardInfo.getId());
        tv_title.setText(cardInfo.getName());
        tv_city_tags.setText(cardInfo.getlabel());
        tv_create_person.setText(cardInfo.getCityCreater());

        spv_jinhuali.setProgress(cardInfo.getEvolutionary());
        spv_meili.setProgress(cardInfo.getCharmValue());

        tv_identity_number.setAutoText(cardInfo.getCardCode());
        tv_collect_number.setText(String.valueOf(cardInfo.getCollectCount()));

        iv_grade.setImageResource(PageUtils.getGradeImage(cardInfo.getEvolutionary()));

        tv_gold_number.setText(String.valueOf(cardInfo.getLightNo()));
        String url;
        // Photo values starting with "http" are used as they are; any other value goes through
        // ImageUtils.getImageUrl.
        url = cardInfo.getCityPhoto().startsWith("http") ? cardInfo.getCityPhoto() : ImageUtils.getImageUrl(cardInfo.getCityPhoto());

        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, url, R.mipmap.ic_launcher));

        cardBottomView.bindData(cardInfo.getAccId(), cardInfo.getId(), "4", findViewById(R.id.ll_rootView), ll_bg);
    }

    /**
     * Does nothing until cardInfo is loaded, since every branch reads its id.
     */
    @OnClick({R.id.item_edit, R.id.item_share, R.id.item_introduce})
    public void onClick(View view) {
        if (cardInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_edit:
                Intent intent = new Intent(this, EditCityCardActivity.class);
                // The editor gets both the id and the whole card, under the same "card_id" and
                // "data" keys this screen reads.
                intent.putExtra("card_id", cardInfo.getId());
                intent.putExtra("data", cardInfo);
                openActivity(intent);
                break;
            case R.id.item_share:
                ShowQrCodeDialog.showShareDialog(this, "4", cardInfo.getId());
                break;
            case R.id.item_introduce:
                Intent intent1 = new Intent(this, CardDetailActivity.class);
                // CardDetailActivity takes other keys, "cardid" and an int "cardtype", than this
                // screen's own extras.
                intent1.putExtra("cardid", cardInfo.getId());
                intent1.putExtra("cardtype", 4);
                openActivity(intent1);
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // For the per-card cases the event message is a card id, so events for other cards are
        // ignored.
        switch (event.getEvent()) {
            case "event_edit_city_success":
                if (cardInfo != null) {
                    getCardData();
                }
                break;
            case "event_collect_card_success":
                if (cardInfo != null && TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                    // The model is incremented along with the label, so a later initPageData keeps
                    // the new collect count.
                    cardInfo.setCollectCount(cardInfo.getCollectCount() + 1);
                    tv_collect_number.setText(String.valueOf(cardInfo.getCollectCount()));
                }
                break;
            case "event_light_card_success":
                if (cardInfo != null && TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                    // The light count is read back from the label, since cardInfo's light number
                    // is not updated; an empty label counts as 0, so "12" becomes 13 and ""
                    // becomes 1.
                    String numberStr = tv_gold_number.getText().toString();
                    int number = 0;
                    if (!TextUtils.isEmpty(numberStr)) {
                        number = Integer.parseInt(numberStr);
                    }
                    number = number + 1;
                    tv_gold_number.setText(String.valueOf(number));
                }
                break;
            case "event_add_evaluate":
                if (cardInfo != null && TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                    // Only the bar moves by one; cardInfo's evolutionary value and the grade image
                    // stay as they were.
                    spv_jinhuali.addProgress(1);
                }
                break;
        }
    }
}
