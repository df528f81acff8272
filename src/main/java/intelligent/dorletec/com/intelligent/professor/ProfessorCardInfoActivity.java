/*
 * Shows one expert card read-only. initData reads the card id and an edit flag from the launching
 * Intent and asks the presenter for details. The presenter answers through onGetCardDetail, which
 * stores the card in dataBean and fills the views. Until that answer arrives dataBean is null, so
 * share and introduce clicks do nothing and card-specific UI events are ignored. onUiEvent keeps
 * the collect count and evolution bar in step with events from elsewhere, and refetches after an
 * edit.
 */
package intelligent.dorletec.com.intelligent.professor;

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
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.CommonItem;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.intelligent.CardDetailActivity;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.professor.presenter.ProfessorCardDetailPresenter;
import intelligent.dorletec.com.intelligent.professor.view.IProfessorCardDetailView;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.ShowAllTextView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

/**
 * FileName:ProfessorCardInfoActivity
 * Des:专家名片详情
 */
public class ProfessorCardInfoActivity extends MyBaseRxActivity<ProfessorCardDetailPresenter> implements IProfessorCardDetailView {
    /**
     * Intent extra keys: CARD_ID carries the card id string, and SHOW_EDIT carries a boolean that
     * defaults to true when absent.
     */
    public static final String CARD_ID = "card_id";
    public static final String SHOW_EDIT = "show_edit";
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;//名字
    @BindView(R.id.tv_become_day)
    TextView tv_become_day;//诞生天数
    @BindView(R.id.iv_grade)
    ImageView iv_grade;//等级图标
    @BindView(R.id.tv_grade)
    TextView tv_grade;//等级
    @BindView(R.id.spv_jinhuali)
    StepProgressView spv_jinhuali;//进化力
    @BindView(R.id.tv_sex)
    TextView tv_sex;//性别
    @BindView(R.id.tv_sociability)
    TextView tv_sociability;//交游
    @BindView(R.id.tv_identity_number)
    ShowAllTextView tv_identity_number;//身份证号
    @BindView(R.id.tv_gold_number)
    TextView tv_gold_number;//金币数
    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;//收藏数
    @BindView(R.id.rl_save_screenshot)
    RelativeLayout rl_save_screenshot;//保存图片
    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.item_edit)
    CommonItem item_edit;
    /**
     * dataBean stays null until the first non-null detail response and is replaced by each later
     * one; cardId stays null when the extra is missing.
     */
    private CardInfoDB dataBean;
    private boolean showEdit = true;
    private String cardId;

    @Override
    protected ProfessorCardDetailPresenter newPresenter() {
        return new ProfessorCardDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professor_card_info;
    }

    @Override
    protected void initData() {
        // No request is made when the extra is missing or empty, so the page keeps its layout
        // defaults.
        if (getIntent().hasExtra(CARD_ID)) {
            cardId = getIntent().getStringExtra(CARD_ID);
            if (!TextUtils.isEmpty(cardId)){
                mPresenter.getCardDetail(cardId);
            }
        }
        // The edit row is hidden only when the caller passes SHOW_EDIT as false.
        showEdit = getIntent().getBooleanExtra(SHOW_EDIT, true);
        item_edit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetCardDetail(CardInfoDB dataBean) {
        hideProgress();
        if(dataBean==null){
            UiUtil.showToast("网络异常，请重试");
        }else {
            this.dataBean = dataBean;
            initPageData();
        }
    }

    /**
     * 初始化页面数据
     */
    private void initPageData() {
        // Runs only from onGetCardDetail after the null check, so dataBean is non-null throughout;
        // the card id also feeds the QR code view.
        iv_qrCode.bindUrl(dataBean.getId());
        tv_title.setText(dataBean.getName());
        tv_identity_number.setAutoText(dataBean.getCardCode());
        // Sex 0 selects one string resource and any other value the other; the chosen label is
        // inserted into the sex format string.
        tv_sex.setText(getString(R.string.sex, dataBean.getSex() == 0 ? getString(R.string.nv) : getString(R.string.nan)));
        // A null or empty social value is shown as 0, so null fills the sociability format with
        // "0".
        tv_sociability.setText(getString(R.string.sociability, TextUtils.isEmpty(dataBean.getSocialValue())?"0":dataBean.getSocialValue()));
        // The evolution value drives the progress bar here and, through PageUtils below, the grade
        // icon and grade text, so all three come from one number.
        spv_jinhuali.setProgress(dataBean.getEvolutionary());
        String protraitUrl = ImageUtils.getProtraitUrl(dataBean.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, protraitUrl, R.mipmap.ic_launcher));
        tv_become_day.setText(String.valueOf(dataBean.getDays()));
        iv_grade.setImageResource(PageUtils.getGradeImage(dataBean.getEvolutionary()));
        PageUtils.getGradeText(tv_grade, dataBean.getEvolutionary());
        tv_collect_number.setText(String.valueOf(dataBean.getCollectCount()));
        // The literal "2" is the same card type passed to the share dialog and, as an int, in the
        // cardtype extra of onClick.
        cardBottomView.bindData(dataBean.getAccId(), dataBean.getId(), "2", findViewById(R.id.ll_rootView), ll_bg);
    }

    /**
     * One handler serves all three rows, and Butter Knife wires it to each id.
     */
    @OnClick({R.id.item_edit, R.id.item_share, R.id.item_introduce})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_edit:
                Intent intent = new Intent(this, EditProfessorCardActivity.class);
                // The card goes under the key "data" exactly as currently loaded.
                intent.putExtra("data", dataBean);
                openActivity(intent);
                break;
            case R.id.item_share:
                if (dataBean == null) break;
                ShowQrCodeDialog.showShareDialog(this, "2", dataBean.getId());
                break;
            case R.id.item_introduce:
                if (dataBean == null) break;
                Intent intent1 = new Intent(this, CardDetailActivity.class);
                intent1.putExtra("cardid", dataBean.getId());
                intent1.putExtra("cardtype", 2);
                openActivity(intent1);
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            // Only an event whose message equals this card's id changes anything: the count goes
            // up by one locally, with no refetch.
            case "event_collect_card_success"://专家收藏成功刷新数量
                if (dataBean != null && TextUtils.equals(event.getMessage(), dataBean.getId())) {
                    dataBean.setCollectCount(dataBean.getCollectCount() + 1);
                    tv_collect_number.setText(String.valueOf(dataBean.getCollectCount()));
                }
                break;
            case "event_edit_expert_success"://专家资料编辑成功
                // Reloads the whole card using the id from the Intent, so onGetCardDetail redraws
                // every field.
                mPresenter.getCardDetail(cardId);
                break;
            case "event_add_evaluate":
                if (dataBean != null && TextUtils.equals(event.getMessage(), dataBean.getId())) {
                    // Adds one step to the evolution bar only; the grade icon and text are not
                    // recomputed until the next load.
                    spv_jinhuali.addProgress(1);
                }
                break;
        }
    }
}
