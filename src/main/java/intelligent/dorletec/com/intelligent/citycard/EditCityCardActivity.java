/*
 * Edits a card or creates a new one, passing "4" as the first argument: name, creator, tags,
 * phone, avatar and an area chosen in a side drawer, while a preview mirrors the typed text. Two
 * presenters share the work. The one from newPresenter sends verification codes and creates or
 * updates the card. MineInfoPresenter loads area lists and area names and uploads the avatar.
 * Their answers arrive through the view callbacks below. The drawer keeps allAreas (the level on
 * screen) and chooseArea (the path picked so far) in step. The tag of tv_my_choose_location
 * carries the area id that is submitted as the address, and dataBean being null or set decides
 * between create and update.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.bean.CardListItemBean;
import intelligent.dorletec.com.intelligent.citycard.presenter.EditCityCardPresenter;
import intelligent.dorletec.com.intelligent.citycard.view.IEditCityCardView;
import intelligent.dorletec.com.intelligent.location.LocationPresenter;
import intelligent.dorletec.com.mine.adapter.PersonalAreaAdapter;
import intelligent.dorletec.com.mine.adapter.PersonalChoosedAreaAdapter;
import intelligent.dorletec.com.mine.contract.MineInfoContract;
import intelligent.dorletec.com.mine.persenter.MineInfoPresenter;
import intelligent.dorletec.com.utils.CommonUtils;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyCountDownTimer;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.utils.bean.AreaBean;
import intelligent.dorletec.com.utils.bean.PortraitBean;
import intelligent.dorletec.com.widget.CircleImageView;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCityCardActivity extends MyBaseRxActivity implements IEditCityCardView, MineInfoContract.MineInfoView {


    /**
     * Intent extra keys; CIRCLE_ID is read in initView.
     */
    public static final String CARD_ID = "card_id";
    public static final String CIRCLE_ID = "circle_id";

    @OnClick({R.id.tv_send_verify_code, R.id.sdf_photo, R.id.item_area, R.id.tv_generate,R.id.tv_choose_area_confirm,R.id.tv_get_current_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_area://选择地区
                drawer_layout.openDrawer(Gravity.END);
                // getAreaList fetches only while allAreas is empty, so reopening the drawer shows
                // the level that was last loaded.
                getAreaList(areaParentId);
                break;
            case R.id.tv_send_verify_code://获取验证码
                ((EditCityCardPresenter) mPresenter).getVerifyCode(et_phone_num.getText().toString().trim());
                break;
            case R.id.sdf_photo://选择头像
                choosePicture();
                break;
            case R.id.tv_generate://生成名片
                // url stays "" when no avatar was loaded or uploaded. Otherwise photo holds either
                // the stored cityPhoto value or the bracketed JSON built in onUploadImage.
                String url = "";
                if(!TextUtils.isEmpty(photo)){
                    url = photo;
                }
                String phoneNumber = et_phone_num.getText().toString();
                // checkVerifyCode is true only when no phone number was known (set in initView or
                // initPageData), and then a non-empty code is required before submitting.
                if (checkVerifyCode) {
                    if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                        UiUtil.showToast(R.string.please_input_verify_number);
                        return;
                    }else{
                        String verifyCode = et_verify_code.getText().toString().trim();
                    }
                }
                String cardName = et_city_card.getText().toString().trim();
                String createPerson = et_create_name.getText().toString().trim();
                String tags = et_city_tags.getText().toString().trim();
                // The address is the area id stored in the tag by confirm, by the location lookup
                // or by initPageData; it is "" if none was ever set.
                String address = tv_my_choose_location.getTag() == null ? "" : tv_my_choose_location.getTag().toString();
                // With no loaded card a new one is created; otherwise the card with dataBean's id
                // is updated with the same fields.
                if (dataBean == null) {
                    ((EditCityCardPresenter) mPresenter).createCard("4", cardName, createPerson,  phoneNumber,url, "", address,tags,"","");
                } else {
                    ((EditCityCardPresenter) mPresenter).updateCard(dataBean.getId(), "4", cardName, createPerson,  phoneNumber,url, "", address,tags,"","");
                }
                break;
            case R.id.tv_choose_area_confirm://确定
                drawer_layout.closeDrawers();
                // Names are joined, each followed by a space: a path A, B gives "A B ". The tag
                // becomes the id of the last, deepest area. An empty path clears the text and
                // leaves the tag unchanged.
                if (chooseArea != null && chooseArea.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (AreaBean areaBean : chooseArea) {
                        stringBuilder.append(areaBean.getName() + " ");
                    }
                    tv_my_choose_location.setText(stringBuilder.toString());
                    tv_my_choose_location.setTag(chooseArea.get(chooseArea.size() - 1).getAreaId());
                } else {
                    tv_my_choose_location.setText("");
                }
                break;
            case R.id.tv_get_current_location:
                getCurrentLocation();
                break;
        }
    }

    private void getCurrentLocation() {
        LocationPresenter locationPresenter = new LocationPresenter();
        // The area code received becomes areaCode and the tag. Requesting its name lets
        // onGetAreaNameResult rebuild chooseArea, and the list of its siblings is loaded under its
        // parent.
        locationPresenter.getLocation(this, new MySubscribe<String>() {
            @Override
            public void onNext(String o) {
                areaCode = o;
                tv_my_choose_location.setTag(o);
                mineInfoPresenter.getAreaNameById(o);
                mineInfoPresenter.getAreaList(CommonUtils.getParentId(o));
            }
        });
    }

    private PersonalAreaAdapter adapter;
    private PersonalChoosedAreaAdapter choosedAreaAdapter;
    /**
     * "root" is the parent id used for the top-level list until onGetAreaNameResult replaces it.
     */
    private String areaParentId = "root";
    /**
     * Shared with the area adapter and refilled in place by onGetArea, so the adapter keeps the
     * same list object.
     */
    private List<AreaBean> allAreas = new ArrayList<>();
    /**
     * Path of chosen areas, shared with choosedAreaAdapter and shown as removable chips.
     */
    private List<AreaBean> chooseArea = new ArrayList<>();
    private MineInfoPresenter mineInfoPresenter;

    @Override
    protected RxPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_city_card;
    }

    @Override
    protected void initView() {
        goneViews(cardBottomView);
        // The confirm button stays hidden until a tapped area turns out to have no children (see
        // onGetArea).
        invisibleViews(tv_choose_area_confirm);
        //如果有手机号，就直接使用，不能编辑
        PersonalInfoBean personalInfo = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        // A stored mobile number is prefilled. Without one the field is enabled and the
        // verification row shown. initPageData can later override this from the card's own phone.
        if (!TextUtils.isEmpty(personalInfo.getData().getMobile())) {//有手机号
            et_phone_num.setText(personalInfo.getData().getMobile());
        } else {
            et_phone_num.setEnabled(true);
            visibleViews(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        }
        mineInfoPresenter = new MineInfoPresenter();
        mineInfoPresenter.attachView(this);
        // circleId stays "" unless the extra is present and non-empty.
        if (getIntent().hasExtra(CIRCLE_ID) && !TextUtils.isEmpty(getIntent().getStringExtra(CIRCLE_ID))) {
            circleId = getIntent().getStringExtra(CIRCLE_ID);
        }
        adapter = new PersonalAreaAdapter(this, R.layout.item_personal_area, allAreas);
        initCommonRecyclerView(recyclerView_area);
        recyclerView_area.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_area.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are accepted while the path has at most 4 entries, so it can reach 5
                // levels. At 5 every tap is ignored, even a sibling replacement.
                if (chooseArea.size() <= 4) {
                    AreaBean data = allAreas.get(position);
                    // Tapping a sibling of the last chosen area replaces it rather than appending.
                    // For example, with path [P, C1], where C1 had no children so its siblings are
                    // still listed, tapping C2 gives [P, C2].
                    if (chooseArea.size() > 0 && chooseArea.get(chooseArea.size() - 1).getParentId().equals(data.getParentId())) {
                        chooseArea.remove(chooseArea.size() - 1);
                    }
                    chooseArea.add(allAreas.get(position));
                    choosedAreaAdapter.notifyDataSetChanged();
                    // Loads the tapped area's children. onGetArea either shows them or, if there
                    // are none, keeps this list and shows confirm.
                    mineInfoPresenter.getAreaList(data.getAreaId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        choosedAreaAdapter = new PersonalChoosedAreaAdapter(this, R.layout.item_personal_choose_area, chooseArea);
        choosedAreaAdapter.setOnDelClickListener(new PersonalChoosedAreaAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                // Removing the chip at position reloads the list under that area's parent and cuts
                // the path from position onward: with 4 entries, deleting index 1 leaves only
                // index 0.
                AreaBean bean = chooseArea.get(position);
                mineInfoPresenter.getAreaList(bean.getParentId());
                while (position <= chooseArea.size() - 1) {
                    chooseArea.remove(chooseArea.size() - 1);
                }
                choosedAreaAdapter.notifyDataSetChanged();
            }
        });
        rv_choose_area.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_choose_area.setAdapter(choosedAreaAdapter);
        // Locked closed so swiping cannot open it; openDrawer from the area item still does.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Each edit is copied into the matching preview text as it is typed.
        RxTextView.textChanges(et_city_card).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                tv_title.setText(charSequence);
            }
        });
        RxTextView.textChanges(et_create_name).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                tv_create_person.setText(charSequence);
            }
        });
        RxTextView.textChanges(et_city_tags).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                tv_city_tags.setText(charSequence);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A "data" extra that holds null keeps create mode and labels the button for generating. A
        // card in it fills the page. A "cardList" extra only prefills the title and locks it.
        if (getIntent().hasExtra("data")) {
            dataBean = (CardInfoDB) getIntent().getSerializableExtra("data");
            if (dataBean == null) {
                tv_generate.setText(getString(R.string.generate_my_card));
                return;
            }
            initPageData();
        } else if (getIntent().hasExtra("cardList")) {
            CardListItemBean.DataBean.ListBean listBean = (CardListItemBean.DataBean.ListBean) getIntent().getSerializableExtra("cardList");
            if (listBean != null) {
                et_city_card.setText(listBean.getTitleInfoName());
                et_city_card.setEnabled(false);
            }
        }
    }

    /**
     * 初始化页面数据
     */
    private void initPageData() {
        // areaCode is set before getAreaNameById so that onGetAreaNameResult can rebuild the
        // chosen path from it.
        areaCode = dataBean.getAddress();
        iv_qrCode.bindUrl(dataBean.getId());
        tv_title.setText(dataBean.getName());
        tv_create_person.setText(dataBean.getCityCreater());
        spv_jinhuali.setProgress(dataBean.getEvolutionary());
        spv_meili.setProgress(dataBean.getCharmValue());
        tv_identity_number.setText(dataBean.getCardCode());
        tv_city_tags.setText(dataBean.getlabel());
        iv_grade.setImageResource(PageUtils.getGradeImage(dataBean.getEvolutionary()));
        tv_collect_number.setText(String.valueOf(dataBean.getCollectCount()));

        et_city_tags.setText(dataBean.getlabel());
        et_city_card.setText(dataBean.getName());
        et_create_name.setText(dataBean.getCityCreater());
        et_phone_num.setText(dataBean.getPhone());
        // The card's own phone decides the verification rule, replacing the choice made in
        // initView from the stored personal info.
        if (TextUtils.isEmpty(dataBean.getPhone())) {
            et_phone_num.setEnabled(true);
            visibleViews(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        } else {
            et_phone_num.setEnabled(false);
            goneViews(ll_verifyCode, view_code_line);
            checkVerifyCode = false;
        }
        tv_my_choose_location.setTag(dataBean.getAddress());
        mineInfoPresenter.getAreaNameById(dataBean.getAddress());
        //头像
        String cityPhoto = ImageUtils.getProtraitUrl(dataBean.getCityPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, cityPhoto, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, cityPhoto, R.drawable.icon_head_portrait_normal));
        // photo keeps the raw stored value, not the resolved URL, so an unchanged avatar is
        // submitted as it was stored.
        this.photo = dataBean.getCityPhoto();
    }

    @BindView(R.id.et_city_card)
    EditText et_city_card;
    @BindView(R.id.et_create_name)
    EditText et_create_name;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.et_city_tags)
    TextView et_city_tags;
    @BindView(R.id.tv_city_tags)
    TextView tv_city_tags;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tv_my_choose_location)
    TextView tv_my_choose_location;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerView_area;
    @BindView(R.id.rv_choose_area)
    RecyclerView rv_choose_area;
    @BindView(R.id.tv_choose_area_confirm)
    TextView tv_choose_area_confirm;
    @BindView(R.id.tv_create_person)
    TextView tv_create_person;
    @BindView(R.id.tv_generate)
    TextView tv_generate;
    @BindView(R.id.sdf_photo)
    CircleImageView sdf_photo;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.rl_save_screenshot)
    RelativeLayout rl_save_screenshot;
    @BindView(R.id.ll_verifyCode)
    LinearLayout ll_verifyCode;
    @BindView(R.id.view_code_line)
    View view_code_line;
    @BindView(R.id.tv_identity_number)
    TextView tv_identity_number;
    @BindView(R.id.spv_jinhuali)
    StepProgressView spv_jinhuali;
    @BindView(R.id.spv_meili)
    StepProgressView spv_meili;
    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;
    @BindView(R.id.tv_get_current_location)
    TextView tv_get_current_location;
    @BindView(R.id.tv_qrcode_tip)
    TextView tv_qrcode_tip;
    @BindView(R.id.tv_send_verify_code)
    TextView tv_send_verify_code;
    @BindView(R.id.tv_gold_number)
    TextView tv_gold_number;

    private String circleId = "";

    private CardInfoDB dataBean;

    private String photo = "";
    private boolean checkVerifyCode = false;

    protected EditCityCardPresenter newPresenter() {
        return new EditCityCardPresenter();
    }

    private String areaCode = "";

    private void getAreaList(String parentId) {
        // Progress is shown only when a fetch actually starts; onGetArea hides it.
        if (allAreas.size() == 0) {
            showProgress();
            mineInfoPresenter.getAreaList(parentId);
        }
    }

    private MyCountDownTimer countDownTimer;

    @Override
    public void onSendVerifyCode(boolean result) {
        if (result) {
            UiUtil.showToast(R.string.get_success);
            // 60 * 1000 ms in total with 1000 ms ticks, so 60 ticks on the button, which stays
            // disabled meanwhile. On failure the button is re-enabled and its text reset.
            countDownTimer = new MyCountDownTimer(60 * 1000L, 1000L, tv_send_verify_code);
            tv_send_verify_code.setEnabled(false);
            countDownTimer.start();
        } else {
            UiUtil.showToast(R.string.net_error);
            tv_send_verify_code.setEnabled(true);
            tv_send_verify_code.setText(R.string.send_verification_code);
        }
    }

    @Override
    public void onSendVerifyCode(String code) {

    }

    @Override
    public void onSubmitResult(boolean success, boolean isCreate) {
        // Only success is acted on: an event is posted and isCreate picks between the created and
        // the updated message.
        if (success) {
            new UIEvent("event_edit_city_success").post();
            if (isCreate) {
                showMessage("创建成功");
            } else {
                showMessage("修改成功");
            }
        }

    }

    @Override
    public void onGetCityCardDetail(CardInfoDB dataBean) {
        // A null detail is ignored, so the page keeps what it already shows.
        if (dataBean != null) {
            this.dataBean = dataBean;
            initPageData();
        }
    }


    /** Local path of the picture last chosen, shown once its upload succeeds. */
    private String picturePath;

    @Override
    protected void onChoosePicResult(String img, Uri uri) {
        super.onChoosePicResult(img, uri);
        // The local path is kept so onUploadImage can show the file once the upload succeeds.
        picturePath = img;
        showLoading(R.string.upload_ing);
        mineInfoPresenter.uploadImage(img);
    }

    @Override
    public void onSaveUserInfo() {

    }

    @Override
    public void onSaveUserInfoError() {

    }

    @Override
    public void onUploadImage(PortraitBean bean) {
        UiUtil.showToast("上传成功");
        hideProgress();
        // Only the first entry of the response data is serialised and wrapped in brackets, so an
        // object {…} is stored as [{…}] and later submitted as the avatar.
        String url = GsonUtils.parseClassToJson(bean.getData().get(0));
        LogUtils.i("上传头像：" + url);
        photo = "[" + url + "]";
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, picturePath, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, picturePath, R.drawable.icon_head_portrait_normal));
    }

    @Override
    public void onUploadImageFailed() {
        UiUtil.showToast("上传失败，请重试");
        hideProgress();
    }

    @Override
    public void onGetArea(List<AreaBean> areakist) {
        hideProgress();
        // A non-empty result replaces the drawer list, scrolls to the top and hides confirm. An
        // empty one means the tapped area has no children, so the previous list stays and confirm
        // appears.
        if (areakist != null && areakist.size() != 0) {
            invisibleViews(tv_choose_area_confirm);
            allAreas.clear();
            allAreas.addAll(areakist);
            adapter.notifyDataSetChanged();
            recyclerView_area.scrollToPosition(0);
        } else {
            visibleViews(tv_choose_area_confirm);
        }
    }

    @Override
    public void onGetAreaNameResult(String areaName) {
        tv_my_choose_location.setText(areaName);
        if (!TextUtils.isEmpty(areaCode)) {
            // areaName is split on spaces into one name per level. The beans for this area and its
            // parents are reversed, and the last one's parentId becomes the areaParentId used by
            // the next getAreaList.
            List<AreaBean> areaBeans = CommonUtils.getThisAndParentAreaBean(areaCode, areaName.split(" "));
            if (areaBeans != null && areaBeans.size() > 0) {
                Collections.reverse(areaBeans);
                AreaBean bean = areaBeans.get(areaBeans.size() - 1);
                areaParentId = bean.getParentId();
                chooseArea.clear();
                chooseArea.addAll(areaBeans);
                choosedAreaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it stops updating the button after destruction, and the area
        // presenter is detached from this view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mineInfoPresenter != null) {
            mineInfoPresenter.detachView();
        }
    }
}
