/*
 * Shows a card summary and links to card lists, favorites and an instructions page. The
 * MineFragmentPresenter requests card info when the view is created, on reload and after edit
 * events. onCardInfoResponse then fills the header views and records the ids that later clicks and
 * events compare against. Until that first response the ids stay empty, so the my-card and expert
 * items fall back to the create and list screens. UI events from elsewhere adjust the collect
 * count and the progress bar in place without reloading.
 */
package intelligent.dorletec.com.intelligent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.home.contract.MineFragmentContract;
import intelligent.dorletec.com.home.presenter.MineFragmentPresenter;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.citycard.CityCardListActivity;
import intelligent.dorletec.com.intelligent.companycard.CompanyCardListActivity;
import intelligent.dorletec.com.intelligent.favorite.FavoritesActivity;
import intelligent.dorletec.com.intelligent.professor.ProfessorCardInfoActivity;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

public class PersonalFragment extends MyBaseRxFragment implements MineFragmentContract.MineFragmentView {
    @BindView(R.id.layout_card_common_head)
    LinearLayout ll_header;
    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.item_mycard)
    CommonItem mItemMycard;
    @BindView(R.id.item_mycity)
    CommonItem mItemMycity;
    @BindView(R.id.item_mycompany)
    CommonItem mItemMycompany;
    @BindView(R.id.item_mycollection)
    CommonItem mItemMycollection;
    @BindView(R.id.item_myexpter)
    CommonItem mItemMyexpter;
    @BindView(R.id.item_myinfoedit)
    CommonItem mItemMyinfoedit;
    @BindView(R.id.item_about)
    CommonItem mItemAbout;
    @BindView(R.id.item_notify_setting)
    CommonItem mItemNotifySetting;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_identity_number)
    TextView mTvIdentityNumber;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;
    @BindView(R.id.tv_become_day)
    TextView mTvBecomeDay;
    @BindView(R.id.tv_sociability)
    TextView mTvSociability;
    @BindView(R.id.spv_jinhuali)
    StepProgressView mSpvJinhuali;
    @BindView(R.id.tv_jinhuali)
    TextView mTvJinhuali;
    @BindView(R.id.rl_save_screenshot)
    RelativeLayout mRlSaveScreenshot;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.tv_gold_number)
    TextView mTvGoldNumber;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;

    /**
     * Empty until a card info response arrives; while empty, the my-card click opens
     * EditMineCardActivity instead of the card details screen.
     */
    private String cardId = "";
    /**
     * Stays empty when the response carries an empty expert id, which sends the expert click to
     * the card list with "2".
     */
    private String expertId = "";
    /**
     * Set from the same card id as cardId; used only to match evaluation events to this card.
     */
    private String personalCardId = "";

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }


    /**
     * createPresenter is declared to return a MineFragmentPresenter, which is the type the casts
     * elsewhere in this class expect.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {

    }


    /**
     * Requests card info again after the base reload; the answer arrives through
     * onCardInfoResponse or getCardInfoFail.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        ((MineFragmentPresenter) presenter).getCardInfo();
    }

    /**
     * Only the six listed items reach this handler; about, notification settings and the exit
     * button are bound as fields but get no click here.
     */
    @OnClick({R.id.item_mycard, R.id.item_mycity, R.id.item_mycompany, R.id.item_myexpter, R.id.item_mycollection, R.id.item_myinfoedit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_mycard://我的名片
                // With a loaded id the detail screen opens for that card; while the id is still
                // empty, the edit screen opens with no extras.
                if (!TextUtils.isEmpty(cardId)) {
                    Intent intent = new Intent(getActivity(), PersonalCardInfoActivity.class);
                    intent.putExtra("cardId", cardId);
                    openActivity(intent);
                } else {
                    openActivity(new Intent(getActivity(), EditMineCardActivity.class));
                }
                break;
            case R.id.item_mycity://城市名片
                openActivity(new Intent(getActivity(), CityCardListActivity.class));
                break;
            case R.id.item_mycompany://企业名片
                openActivity(new Intent(getActivity(), CompanyCardListActivity.class));
                break;
            case R.id.item_myexpter://专家名片
                // The expert screen receives its id under card_id; otherwise CardListActivity is
                // started with "2".
                if (!TextUtils.isEmpty(expertId)) {
                    Intent intent = new Intent(getActivity(), ProfessorCardInfoActivity.class);
                    intent.putExtra("card_id", expertId);
                    openActivity(intent);
                } else {
                    CardListActivity.startActivity(getActivity(), "2");
                }
                break;
            case R.id.item_mycollection://我的收藏
                openActivity(new Intent(getActivity(), FavoritesActivity.class));
                break;
            case R.id.item_myinfoedit://信息维护说明
                // Opens a fixed web address in SimpleWebActivity with a title string; no card data
                // is passed.
                SimpleWebActivity.startActivity(getActivity(), "http://cards.example/account-app/card-help/init-instructions", "说明");
                break;
            default:
                break;
        }
    }

    protected MineFragmentPresenter createPresenter() {
        return new MineFragmentPresenter();
    }

    @Override
    public void getPersonalDataSuccess(PersonalInfoBean infoBean) {

    }

    /**
     * Fires the first card info request after the base class has handled the new view; reloadData
     * and the edit events repeat it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MineFragmentPresenter) presenter).getCardInfo();
    }

    @Override
    public void onCheckCreateCircleResult(boolean hasCard, String currentUserKey) {

    }

    /**
     * Stops the refresh spinner on failure as well as on success, so pull-to-refresh does not stay
     * spinning after a failed request.
     */
    @Override
    public void getCardInfoFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        showError(msg);
    }

    /**
     * Fills the header from one card record. cardId and personalCardId both take db.getId(), and
     * the bottom view and QR code view are bound to that same id. Empty or null social value and
     * gold coins become "0"; for example, a null social value shows the sociability template with
     * 0.
     */
    @Override
    public void onCardInfoResponse(CardInfoDB db) {
        personalCardId = db.getId();
        swipeRefreshLayout.setRefreshing(false);
        String photoUrl = ImageUtils.getProtraitUrl(db.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(mIvPhoto, photoUrl, R.mipmap.ic_launcher));
        expertId = db.getCardExpetId();//expertId为空串表示专家没有名片
        LogUtils.i("expertId = " + expertId);
        mTvTitle.setText(db.getName());
        // Broadcasts the card code as the message of an event_card_no UI event before showing it
        // here.
        new UIEvent("event_card_no").setMessage(db.getCardCode()).post();
        mTvIdentityNumber.setText(db.getCardCode());
        // A sex value of 0 selects the nv string and any other value the nan string, formatted
        // into the sex template.
        mTvSex.setText(getString(R.string.sex, db.getSex() == 0 ? getString(R.string.nv) : getString(R.string.nan)));
        String sociality = TextUtils.isEmpty(db.getSocialValue()) ? "0" : db.getSocialValue();
        mTvSociability.setText(getString(R.string.sociability, sociality));

        // The evolutionary value drives three views: the grade image, the grade text and the step
        // progress position.
        iv_grade.setImageResource(PageUtils.getGradeImage(db.getEvolutionary()));   //进化等级
        PageUtils.getGradeText(tv_grade, db.getEvolutionary());   //进化等级
        mSpvJinhuali.setProgress(db.getEvolutionary());
        String goldCoins = TextUtils.isEmpty(db.getGoldCoins()) ? "0" : db.getGoldCoins();
        mTvGoldNumber.setText(goldCoins);
        mTvCollectNumber.setText(String.valueOf(db.getCollectCount()));
        cardId = db.getId();//跳转详情页面需要的数据
        cardBottomView.bindData(db.getAccId(),
                db.getId(),
                "1",
                rootView.findViewById(R.id.ll_rootView),
                mLlBg);
        mTvBecomeDay.setText(String.valueOf(db.getDays()));
        iv_qrCode.bindUrl(db.getId());

    }

    @Override
    public void onGetPersonalInfo(PersonalInfoBean personalInfoBean) {

    }

    @Override
    public void onGetAreaNameResult(String area) {

    }

    @Override
    public void onInviteCode(String code) {

    }


    /**
     * Handles UI events after the base class. Edit successes trigger a fresh card info request,
     * while collect and evaluate events change counters locally.
     */
    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        switch (event.getEvent()) {
            case "event_register_success"://注册成功
                showError("图片保存成功");
                break;
            case "event_edit_personal_success":
                ((MineFragmentPresenter) presenter).getCardInfo();
                break;
            case "event_collect_card_success"://我的收藏数量增加
                // Only collects of this card count, and only once the count view is bound. The
                // displayed number is read back and bumped, so a count showing 4 becomes 5 without
                // asking the server.
                if (TextUtils.equals(event.getMessage(), cardId) && mTvCollectNumber != null) {
                    String collectNumber = mTvCollectNumber.getText().toString();
                    mTvCollectNumber.setText(String.valueOf(Integer.parseInt(collectNumber) + 1));
                }
                break;
            case "event_edit_expert_success"://编辑专家信息成功
                ((MineFragmentPresenter) presenter).getCardInfo();
                break;
            case "event_add_evaluate":
                // An evaluation whose message equals this card's id moves the step progress view
                // forward by one step; evaluations of other cards leave it unchanged.
                if (TextUtils.equals(event.getMessage(), personalCardId)) {
                    mSpvJinhuali.addProgress(1);
                }
                break;
        }
    }

}
