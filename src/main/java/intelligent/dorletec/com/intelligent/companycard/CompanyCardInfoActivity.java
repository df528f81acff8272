/*
 * Shows one company card's details, taking the card either from a serialized CardInfoDB in the
 * "data" extra or by fetching it with the CARD_ID extra. Fetched data is cached through DbUtils,
 * and both paths end in initPageData, which fills the bound views from cardInfo. Clicks on edit,
 * share and introduce act only once cardInfo is loaded. UI events sent from other screens update
 * the collect count, gold count and evolution progress in place, or close the screen after a
 * company edit.
 */
package intelligent.dorletec.com.intelligent.companycard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class CompanyCardInfoActivity extends CommonBaseActivity {
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_create_person)
    TextView tv_create_person;
    @BindView(R.id.spv_jinhuali)
    StepProgressView spv_jinhuali;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.spv_meili)
    StepProgressView spv_meili;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.tv_employee_number)
    TextView tv_employee_number;
    @BindView(R.id.tv_identity_number)
    ShowAllTextView tv_identity_number;
    @BindView(R.id.tv_gold_number)
    TextView tv_gold_number;
    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;
    @BindView(R.id.rl_save_screenshot)
    RelativeLayout rl_save_screenshot;
    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.item_edit)
    CommonItem item_edit;
    /**
     * Defaults to true, matching the default used when SHOW_EDIT is read.
     */
    private boolean showEdit = true;
    /**
     * Null until one of the two loading paths sets it; click and event handlers check it before
     * use.
     */
    CardInfoDB cardInfo;

    public static final String CARD_ID = "card_id";
    public static final String SHOW_EDIT = "show_edit";
    /**
     * Set only when the card was opened by id; a non-empty value lets the light-card event refetch
     * the card from the server.
     */
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_card_info;
    }

    @Override
    protected void initViews() {
        // The "data" extra wins: when it is present CARD_ID is never read, so cardId stays null
        // and the light-event refetch is skipped.
        if (getIntent().hasExtra("data")) {
            cardInfo = (CardInfoDB) getIntent().getSerializableExtra("data");
            if (cardInfo != null) {
                initPageData();
            }
        } else {
            cardId = getIntent().getStringExtra(CARD_ID);
            if (!TextUtils.isEmpty(cardId)) {
                getCardData();
            }
        }
        showEdit = getIntent().getBooleanExtra(SHOW_EDIT, true);
        item_edit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
    }


    private void getCardData() {
        // Only a successful response that carries data updates the screen; a failed response
        // leaves it unchanged, and an error shows the throwable's message as a toast.
        HttpUtils.getCardInfo(cardId).subscribe(new Action1<CardInfo>() {
            @Override
            public void call(CardInfo cardDetailBean) {
                if (cardDetailBean.isSuccess() && cardDetailBean.getData() != null) {
                    // Cached under cardId with the keys "1", "1" before the screen is filled.
                    DbUtils.saveCard(cardId, "1", "1", CardInfoDB.transfer(cardDetailBean.getData()));
                    cardInfo = CardInfoDB.transfer(cardDetailBean.getData());
                    initPageData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                UiUtil.showToast(throwable.getMessage());
            }
        });
    }

    private void initPageData() {
        // Reads cardInfo without a null check; callers reach this only after setting it.
        iv_qrCode.bindUrl(cardInfo.getId());
        String avatarUrl = ImageUtils.getProtraitUrl(cardInfo.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, avatarUrl, R.mipmap.ic_launcher));
        tv_title.setText(cardInfo.getName());
        tv_create_person.setText(cardInfo.getEnterpriseCreater());
        spv_jinhuali.setProgress(cardInfo.getEvolutionary());
        spv_meili.setProgress(cardInfo.getCharmValue());
        tv_product.setText(cardInfo.getlabel());
        // The staff count is shown with the "人" suffix, for example 12 becomes "12人".
        tv_employee_number.setText(cardInfo.getStaffNum() + "人");
        tv_collect_number.setText(String.valueOf(cardInfo.getCollectCount()));
        // The grade image comes from the same evolution value that drives spv_jinhuali, so the two
        // always agree after a load.
        iv_grade.setImageResource(PageUtils.getGradeImage(cardInfo.getEvolutionary()));
        tv_gold_number.setText(String.valueOf(cardInfo.getLightNo()));
        tv_identity_number.setAutoText(cardInfo.getCardCode());
        // The type value "3" goes to the bottom view; the share dialog gets the same string, and
        // the introduce screen gets it as the int 3.
        cardBottomView.bindData(cardInfo.getAccId(), cardInfo.getId(), "3", findViewById(R.id.ll_rootView), ll_bg);
    }

    @OnClick({R.id.item_edit, R.id.item_share, R.id.item_introduce})
    public void onClick(View view) {
        // Clicks that arrive before the card has loaded are ignored.
        if (cardInfo == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.item_edit:
                intent = new Intent(CompanyCardInfoActivity.this, EditCompanyCardActivity.class);
                // The edit screen receives both the serialized card and its id.
                intent.putExtra("data", cardInfo);
                intent.putExtra(CARD_ID, cardInfo.getId());
                openActivity(intent);
                break;
            case R.id.item_share:
                ShowQrCodeDialog.showShareDialog(this, "3", cardInfo.getId());
                break;
            case R.id.item_introduce:
                intent = new Intent(CompanyCardInfoActivity.this, CardDetailActivity.class);
                intent.putExtra("cardid", cardInfo.getId());
                intent.putExtra("cardtype", 3);
                openActivity(intent);
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // For the collect, light and evaluate events the message carries a card id, and each
        // compares it with the shown card so that events for other cards change nothing here.
        switch (event.getEvent()) {
            case "event_edit_company_success":
                // A successful company edit closes this screen rather than refreshing it.
                finish();
                break;
            case "event_collect_card_success":
                if (cardInfo != null && TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                    // The collect count is updated on cardInfo first and the label is redrawn from
                    // it.
                    cardInfo.setCollectCount(cardInfo.getCollectCount() + 1);
                    tv_collect_number.setText(String.valueOf(cardInfo.getCollectCount()));
                }
                break;
            case "event_light_card_success": {
                if (cardInfo != null && TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                    //点光成功后自动增加一个金点
                    String goldNumber = tv_gold_number.getText().toString();
                    int number = 0;
                    if (!TextUtils.isEmpty(goldNumber)) {
                        number = Integer.parseInt(goldNumber);
                    }
                    number++;
                    tv_gold_number.setText(String.valueOf(number));
                }
                // Cards opened by id are also refetched, and initPageData then replaces the local
                // count with the server value; this refetch runs for every light event, whatever
                // card id it carries.
                if (!TextUtils.isEmpty(cardId)) {
                    getCardData();
                }
            }
            break;
            case "event_add_evaluate":
                if (cardInfo != null && TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                    // Only the progress bar moves by one step; cardInfo's evolution value is left
                    // unchanged.
                    spv_jinhuali.addProgress(1);
                }
                break;
        }
    }
}
