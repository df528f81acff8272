/*
 * Drives a screen that either creates a new company card or edits an existing one, and keeps a
 * live preview of the card beside the input fields. initViews fills the phone field from the saved
 * profile and wires the two area lists in the side drawer, and initIntentData chooses create or
 * edit mode from the intent extras. onClick turns the taps into presenter calls: sending a
 * verification code, picking and uploading a photo, browsing areas, and saving. Results come back
 * through the IEditCompanyCardView and MineInfoView callbacks. Those callbacks share the fields
 * photo, chooseArea/allAreas, areaCode, checkVerifyCode and dataBean, plus the area id kept in the
 * tag of tv_my_choose_location.
 */
package intelligent.dorletec.com.intelligent.companycard;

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
import intelligent.dorletec.com.intelligent.companycard.presenter.EditCompanyPresenter;
import intelligent.dorletec.com.intelligent.companycard.view.IEditCompanyCardView;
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

/**
 * 修改企业名片
 */
public class EditCompanyCardActivity extends MyBaseRxActivity implements IEditCompanyCardView, MineInfoContract.MineInfoView {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.tv_create_person)
    TextView tv_create_person;

    @BindView(R.id.spv_jinhuali)
    StepProgressView spv_jinhuali;

    @BindView(R.id.spv_meili)
    StepProgressView spv_meili;

    @BindView(R.id.tv_product)
    TextView tv_product;

    @BindView(R.id.tv_employee_number)
    TextView tv_employee_number;

    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;

    @BindView(R.id.tv_gold_number)
    TextView tv_gold_number;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.tv_identity_number)
    TextView tv_identity_number;

    @BindView(R.id.et_company_card)
    EditText et_company_card;

    @BindView(R.id.et_create_name)
    EditText et_create_name;

    @BindView(R.id.et_employee_num)
    EditText et_employee_num;

    @BindView(R.id.et_main_product)
    EditText et_main_product;

    @BindView(R.id.et_phone_num)
    EditText et_phone_num;

    @BindView(R.id.tv_send_verify_code)
    TextView tv_send_verify_code;

    /**
     * Created again on each successful code request and cancelled in onDestroy, so the countdown
     * stops changing the button after the screen is gone.
     */
    private MyCountDownTimer countDownTimer;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerView_area;

    @BindView(R.id.tv_my_choose_location)
    TextView tv_my_choose_location;

    @BindView(R.id.rv_choose_area)
    RecyclerView rv_choose_area;

    @BindView(R.id.tv_choose_area_confirm)
    TextView tv_choose_area_confirm;
    /**
     * adapter shows allAreas, the children of the level being browsed; choosedAreaAdapter shows
     * chooseArea, the path picked so far from the top level down.
     */
    private PersonalAreaAdapter adapter;
    private PersonalChoosedAreaAdapter choosedAreaAdapter;
    /**
     * Parent id used for the first area request when the drawer opens; onGetAreaNameResult
     * replaces it once an existing area is resolved.
     */
    private String areaParentId = "root";
    private List<AreaBean> allAreas = new ArrayList<>();
    private List<AreaBean> chooseArea = new ArrayList<>();

    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;

    /**
     * Portrait value sent with create and update: the card's stored photo in edit mode, or a
     * one-element JSON array string after an upload.
     */
    private String photo = "";
    /**
     * Set only when the CIRCLE_ID extra is present and non-empty; otherwise it stays empty.
     */
    private String circleId = "";
    private MineInfoPresenter mineInfoPresenter;
    public static final String CIRCLE_ID = "circle_id";
    public static final String CARD_ID = "card_id";
    @BindView(R.id.rl_save_screenshot)
    RelativeLayout rl_save_screenshot;
    @BindView(R.id.sdf_photo)
    CircleImageView sdf_photo;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_verifyCode)
    LinearLayout ll_verifyCode;
    @BindView(R.id.view_code_line)
    View view_code_line;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_generate)
    TextView tv_generate;
    @BindView(R.id.tv_qrcode_tip)
    TextView tv_qrcode_tip;

    /**
     * True when no phone number is known, so the field is editable and a non-empty verification
     * code is required before saving.
     */
    private boolean checkVerifyCode = false;
    /**
     * Area id taken from the card being edited or from the current location; onGetAreaNameResult
     * needs it to rebuild the chosen path.
     */
    private String areaCode = "";
    /**
     * Null means saving creates a card; non-null means saving updates the card with this object's
     * id.
     */
    private CardInfoDB dataBean;

    /**
     * onClick casts presenter to EditCompanyPresenter, so this must keep returning that type.
     */
    @Override
    protected RxPresenter createPresenter() {
        return createEditCompanyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company_card;
    }

    /**
     * Sets up the views that do not depend on the intent: the phone field and verification row,
     * the area presenter, both area lists, the drawer lock and the title mirroring.
     */
    @Override
    protected void initViews() {
        setViewsGone(cardBottomView);

        setViewsInvisible(tv_choose_area_confirm);

        //手机号
        PersonalInfoBean content = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        // Expects a saved PersonalInfoBean with data. A stored mobile is simply shown; without one
        // the user must type a number and verify it by code.
        if (!TextUtils.isEmpty(content.getData().getMobile())) {
            et_phone_num.setText(content.getData().getMobile());
        } else {
            et_phone_num.setEnabled(true);
            setViewsVisible(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        }

        // Handles area lists, area names and image uploads; attached here and detached in
        // onDestroy.
        mineInfoPresenter = new MineInfoPresenter();
        mineInfoPresenter.attachView(this);

        if (getIntent().hasExtra(CIRCLE_ID)) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(CIRCLE_ID))) {
                circleId = getIntent().getStringExtra(CIRCLE_ID);
            }
        }

        adapter = new PersonalAreaAdapter(this, R.layout.item_personal_area, allAreas);
        initCommonRecyclerView(recyclerView_area);
        recyclerView_area.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_area.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The path holds at most five entries; once it has five, taps are ignored, even
                // ones that would replace the last entry.
                if (chooseArea.size() <= 4) {
                    AreaBean areaBean = allAreas.get(position);
                    // Tapping a sibling of the last chosen area replaces it instead of appending.
                    // Example: path [province, cityA], tap cityB with the same parent, and the
                    // path becomes [province, cityB]. The children of the tapped area are then
                    // requested.
                    if (chooseArea.size() > 0 && chooseArea.get(chooseArea.size() - 1).getParentId().equals(areaBean.getParentId())) {
                        chooseArea.remove(chooseArea.size() - 1);
                    }
                    chooseArea.add(allAreas.get(position));
                    choosedAreaAdapter.notifyDataSetChanged();
                    mineInfoPresenter.getAreaList(areaBean.getAreaId());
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
                // Deleting entry i shows the siblings of that entry again and trims the path from
                // i to the end. Example: [A, B, C] with B deleted removes C, then B, and leaves
                // [A] while the drawer lists B's parent's children.
                String parentId = chooseArea.get(position).getParentId();
                mineInfoPresenter.getAreaList(parentId);
                while (position <= chooseArea.size() - 1) {
                    chooseArea.remove(chooseArea.size() - 1);
                }
                choosedAreaAdapter.notifyDataSetChanged();
            }
        });

        rv_choose_area.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_choose_area.setAdapter(choosedAreaAdapter);

        // Swiping cannot open the drawer; it opens only through the item_area click and closes
        // through confirm.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //监听公司名称
        RxTextView.textChanges(et_company_card).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // Echoes every change of the company name field into the preview title, including
                // text set by initPageData and the cardList branch.
                tv_title.setText(charSequence);
            }
        });
    }

    /**
     * A "data" extra means edit mode when it holds a card, or create mode with the generate label
     * when it holds null. A "cardList" extra instead pre-fills a locked company name and photo.
     */
    @Override
    protected void initIntentData() {
        super.initIntentData();
        if (getIntent().hasExtra("data")) {
            dataBean = (CardInfoDB) getIntent().getSerializableExtra("data");
            if (dataBean == null) {
                //创建
                tv_generate.setText(getString(R.string.generate_my_card));
            } else {
                initPageData();
            }
        } else if (getIntent().hasExtra("cardList")) {
            // This local shadows the field, so dataBean stays null and saving still creates a new
            // card.
            CardListItemBean.DataBean.ListBean dataBean = (CardListItemBean.DataBean.ListBean) getIntent().getSerializableExtra("cardList");
            if (dataBean != null) {
                et_company_card.setText(dataBean.getTitleInfoName());
                et_company_card.setEnabled(false);
                // The raw photo value is kept for saving; only the displayed image goes through
                // getImageUrl.
                photo = dataBean.getTitleInfoPhoto();
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, ImageUtils.getImageUrl(photo), R.mipmap.ic_launcher));
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, ImageUtils.getImageUrl(photo),
                        R.drawable.icon_head_portrait_normal));
            }
        }
    }

    /**
     * Copies the card into both the preview widgets and the edit fields, then starts the lookup
     * that names the area and rebuilds the area path.
     */
    private void initPageData(){
        // Stored before getAreaNameById so that onGetAreaNameResult can turn the returned name
        // into a chosen path.
        areaCode = dataBean.getAddress();

        iv_qrCode.bindUrl(dataBean.getId());

        tv_title.setText(dataBean.getName());
        tv_create_person.setText(dataBean.getEnterpriseCreater());
        spv_jinhuali.setProgress(dataBean.getEvolutionary());
        spv_meili.setProgress(dataBean.getCharmValue());
        tv_product.setText(dataBean.getlabel());
        tv_employee_number.setText(dataBean.getStaffNum() + "人");
        tv_collect_number.setText(String.valueOf(dataBean.getCollectCount()));
        // The grade badge is derived from the same evolutionary value shown by spv_jinhuali.
        iv_grade.setImageResource(PageUtils.getGradeImage(dataBean.getEvolutionary()));
        tv_identity_number.setText(dataBean.getCardCode());

        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo,
                ImageUtils.getProtraitUrl(dataBean.getPhoto()),
                R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, ImageUtils.getProtraitUrl(dataBean.getPhoto()),
                R.drawable.icon_head_portrait_normal));

        // Keeping the existing photo means saving without a new upload sends the current portrait
        // back unchanged.
        photo = dataBean.getPhoto();
        et_company_card.setText(dataBean.getName());
        et_create_name.setText(dataBean.getEnterpriseCreater());
        et_phone_num.setText(dataBean.getPhone());
        // The phone is locked when the card already has one; when it is empty, the user must enter
        // a number and a verification code.
        if (TextUtils.isEmpty(dataBean.getPhone())) {
            et_phone_num.setEnabled(true);
            setViewsVisible(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        } else {
            et_phone_num.setEnabled(false);
            setViewsGone(ll_verifyCode, view_code_line);
            checkVerifyCode = false;
        }

        et_main_product.setText(dataBean.getlabel());
        et_employee_num.setText(String.valueOf(dataBean.getStaffNum()));

        //获取所在地区
        tv_my_choose_location.setTag(dataBean.getAddress());
        // The tag holds the area id that saving reads; the visible name is filled later by
        // onGetAreaNameResult.
        mineInfoPresenter.getAreaNameById(dataBean.getAddress());
    }

    /**
     * Factory called by createPresenter.
     */
    protected EditCompanyPresenter createEditCompanyPresenter() {
        return new EditCompanyPresenter();
    }

    @OnClick({R.id.tv_generate, R.id.item_area, R.id.tv_get_current_location, R.id.tv_choose_area_confirm, R.id.sdf_photo, R.id.tv_send_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends the trimmed phone text; the outcome arrives in onSendVerifyCode(boolean).
            case R.id.tv_send_verify_code:
                //获取验证码
                ((EditCompanyPresenter) presenter).getVerifyCode(et_phone_num.getText().toString().trim());
                break;
            case R.id.sdf_photo:
                choosePicture();
                break;
            case R.id.item_area://所在地区
                drawer_layout.openDrawer(Gravity.END);
                // getAreaList loads only when allAreas is empty, so reopening the drawer shows the
                // last level browsed.
                getAreaList(areaParentId);
                break;
            case R.id.tv_generate://生成企业名片、保存修改
                String protrait = "";
                if (!TextUtils.isEmpty(photo)) {
                    protrait = photo;
                }
                String phone = et_phone_num.getText().toString();
                String validateCode = "";
                // The code check runs only when checkVerifyCode is set; an empty code shows a
                // toast and nothing is sent.
                if (checkVerifyCode) {
                    if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                        UiUtil.showToast(R.string.please_input_verify_number);
                        return;
                    } else {
                        validateCode = et_verify_code.getText().toString().trim();
                    }
                }

                // Every field except the phone is trimmed before it is sent.
                String companyName = et_company_card.getText().toString().trim();
                String name = et_create_name.getText().toString().trim();
                String product = et_main_product.getText().toString().trim();
                String number = et_employee_num.getText().toString().trim();
                String areaId = "";
                // The area comes from the view's tag, not its text, and is empty when nothing was
                // chosen. A null dataBean then sends createCard; otherwise updateCard is called
                // with the card id. Both calls take the same literal arguments.
                if (tv_my_choose_location.getTag() == null) {
                    areaId = "";
                } else {
                    areaId = tv_my_choose_location.getTag().toString();
                }
                //修改、创建
                if (dataBean == null) {
                    ((EditCompanyPresenter) presenter).createCard("3", companyName, name, phone, protrait, "", areaId, "", product, number);
                } else {
                    ((EditCompanyPresenter) presenter).updateCard(dataBean.getId(),"3", companyName, name, phone, protrait, "", areaId, "", product, number);
                }

                break;
            case R.id.tv_choose_area_confirm:
                drawer_layout.closeDrawers();
                // Joins the path names, each followed by a space, so [A, B] shows "A B ", and tags
                // the view with the last area's id. An empty path clears the text but leaves the
                // previous tag in place.
                if (chooseArea == null || chooseArea.size() <= 0) {
                    tv_my_choose_location.setText("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (AreaBean areaBean : chooseArea) {
                        stringBuilder.append(areaBean.getName() + " ");
                    }
                    tv_my_choose_location.setText(stringBuilder.toString());
                    tv_my_choose_location.setTag(chooseArea.get(chooseArea.size() - 1).getAreaId());
                }

                break;
            case R.id.tv_get_current_location://获取当前位置
                getCurrentLocation();
                break;
        }
    }

    /**
     * Treats the location string as an area id. It becomes the saved area, its name lookup
     * rebuilds the path, and the drawer is loaded with its siblings through the parent id from
     * CommonUtils.
     */
    private void getCurrentLocation() {
        new LocationPresenter().getLocation(this, new MySubscribe<String>() {
            @Override
            public void onNext(String location) {
                areaCode = location;
                tv_my_choose_location.setTag(location);
                mineInfoPresenter.getAreaNameById(location);
                mineInfoPresenter.getAreaList(CommonUtils.getParentId(location));
            }
        });
    }

    /**
     * Shows progress only when a request is actually made; onGetArea hides it.
     */
    private void getAreaList(String areaId) {
        if (allAreas.size() == 0) {
            showProgress();
            mineInfoPresenter.getAreaList(areaId);
        }
    }

    @Override
    public void onSendVerifyCode(boolean result) {
        // On success the button is disabled and counts down 60 seconds in 1-second ticks. On
        // failure it is re-enabled with its original label.
        if (result) {
            UiUtil.showToast(R.string.get_success);
            countDownTimer = new MyCountDownTimer(1000 * 60, 1000, tv_send_verify_code);
            tv_send_verify_code.setEnabled(false);
            countDownTimer.start();
        } else {
            UiUtil.showToast(R.string.net_error);
            tv_send_verify_code.setEnabled(true);
            tv_send_verify_code.setText(R.string.send_verification_code);
        }
    }

    @Override
    public void onSendVerifyCode(String s) {

    }

    /**
     * A successful save posts "event_edit_company_success" for any listeners and shows a create or
     * update message chosen by isCreate. A failed save shows nothing here.
     */
    @Override
    public void onEditCompanyResult(boolean success, boolean isCreate) {
        if (success) {
            new UIEvent("event_edit_company_success").post();
            showResultMessage(isCreate?"创建成功":"修改成功");
        }
    }

    /**
     * Replacing dataBean switches the screen into edit mode, so the next save calls updateCard. A
     * null result is ignored.
     */
    @Override
    public void onGetCardDetail(CardInfoDB cardInfoDB) {
        if (cardInfoDB != null) {
            dataBean = cardInfoDB;
            initPageData();
        }
    }

    /** Local path of the picture last chosen, shown once its upload succeeds. */
    private String chosenImagePath;

    /**
     * Remembers the local path for the preview and shows progress until onUploadImage or
     * onUploadImageFailed hides it.
     */
    @Override
    protected void onChoosePicResult(String picturePath, Uri originUri) {
        super.onChoosePicResult(picturePath, originUri);
        chosenImagePath = picturePath;
        showProgressWithText(R.string.upload_ing);
        mineInfoPresenter.uploadImage(picturePath);
    }

    @Override
    public void onSaveUserInfo() {

    }

    @Override
    public void onSaveUserInfoError() {

    }

    @Override
    public void onUploadImage(PortraitBean portraitBean) {
        UiUtil.showToast("上传成功");
        hideProgress();
        // Only the first returned item is used: it is serialised to JSON and wrapped in brackets,
        // so photo becomes a one-element JSON array string. The preview shows the local file, not
        // the uploaded one.
        String url = GsonUtils.parseClassToJson(portraitBean.getData().get(0));
        LogUtils.i("上传头像：" + url);
        photo = "[" + url + "]";
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, chosenImagePath, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, chosenImagePath,
                R.drawable.icon_head_portrait_normal));
    }

    @Override
    public void onUploadImageFailed() {
        // photo keeps its previous value, so saving afterwards sends the old portrait.
        UiUtil.showToast("上传失败，请重试");
        hideProgress();
    }

    @Override
    public void onGetArea(List<AreaBean> areaBeans) {
        hideProgress();
        // An empty result means the tapped area has no children, which is the only time the
        // confirm button appears. A non-empty result replaces the list and scrolls it back to the
        // top.
        if (areaBeans == null || areaBeans.size() == 0) {
            setViewsVisible(tv_choose_area_confirm);
        } else {
            setViewsInvisible(tv_choose_area_confirm);
            allAreas.clear();
            allAreas.addAll(areaBeans);
            adapter.notifyDataSetChanged();
            recyclerView_area.scrollToPosition(0);
        }
    }

    @Override
    public void onGetAreaNameResult(String areaName) {
        // The name arrives as space-separated parts. With areaCode set, CommonUtils turns them
        // into beans for the area and its parents.
        tv_my_choose_location.setText(areaName);

        if (!TextUtils.isEmpty(areaCode)) {
            List<AreaBean> areaBeans = CommonUtils.getThisAndParentAreaBean(areaCode, areaName.split(" "));
            if (areaBeans != null && areaBeans.size() > 0) {
                // After the list is reversed, the last entry's parent id becomes areaParentId, and
                // the list replaces the chosen path shown in the drawer.
                Collections.reverse(areaBeans);
                areaParentId = areaBeans.get(areaBeans.size() - 1).getParentId();
                chooseArea.clear();
                chooseArea.addAll(areaBeans);
                choosedAreaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancels the countdown and detaches the area presenter, so neither calls back into a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mineInfoPresenter != null) {
            mineInfoPresenter.detachView();
        }
    }
}
