/*
 * Lets the user fill in and submit an expert card, both for a new card and for an existing one,
 * while a preview at the top shows the card. The "data" extra carries an existing card, which
 * fills the form through initPageData and makes the submit button call updateCard. Without it, the
 * button calls createCard. A second presenter, mineInfoPresenter, loads area levels, area names
 * and avatar uploads, and its results come back through the MineInfoView callbacks onGetArea,
 * onGetAreaNameResult and onUploadImage. The area picker in the end drawer shares two lists:
 * allAreas holds the level currently shown, and chooseArea holds the breadcrumb of picked areas.
 * When no phone number is known, checkVerifyCode is set and a verification code must be entered
 * before submitting.
 */
package intelligent.dorletec.com.intelligent.professor;

import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.bean.CardListItemBean;
import intelligent.dorletec.com.intelligent.location.LocationPresenter;
import intelligent.dorletec.com.intelligent.professor.presenter.EditProfessorPresenter;
import intelligent.dorletec.com.intelligent.professor.view.IEditProfessorView;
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
 * 编辑专家名片，新增和编辑共用
 */
public class EditProfessorCardActivity extends MyBaseRxActivity<EditProfessorPresenter> implements IEditProfessorView, MineInfoContract.MineInfoView{

    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.spv_jinhuali)
    StepProgressView spv_jinhuali;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_identity_number)
    TextView tv_identity_number;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_sociability)
    TextView tv_sociability;
    @BindView(R.id.tv_become_day)
    TextView tv_become_day;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.tv_gold_number)
    TextView tv_gold_number;
    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;
    @BindView(R.id.sdf_photo)
    CircleImageView sdf_photo;
    @BindView(R.id.et_professor_card)
    EditText et_professor_card;
    @BindView(R.id.tv_sex_choose)
    TextView tv_sex_choose;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_professor_domain)
    EditText et_professor_domain;
    @BindView(R.id.tv_generate)
    TextView tv_generate;
    @BindView(R.id.tv_my_choose_location)
    TextView tv_my_choose_location;
    @BindView(R.id.tv_choose_area_confirm)
    TextView tv_choose_area_confirm;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerView_area;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_send_verify_code)
    TextView tv_send_verify_code;
    @BindView(R.id.rl_save_screenshot)
    RelativeLayout rl_save_screenshot;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_verifyCode)
    LinearLayout ll_verifyCode;
    @BindView(R.id.view_code_line)
    View view_code_line;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.rv_choose_area)
    RecyclerView rv_choose_area;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_qrcode_tip)
    TextView tv_qrcode_tip;
    /**
     * Shows one level of areas, backed by allAreas; clicking an item appends it to chooseArea and
     * loads that area's children.
     */
    private PersonalAreaAdapter adapter;
    /**
     * Shows chooseArea as a horizontal breadcrumb; its delete button cuts the breadcrumb back to
     * the deleted entry's level.
     */
    private PersonalChoosedAreaAdapter choosedAreaAdapter;
    /**
     * Created only after a code is sent successfully, and cancelled in onDestroy if it exists.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Non-null only when the screen was opened with the "data" extra; it decides update versus
     * create and how back is handled.
     */
    private CardInfoDB dataBean;
    /**
     * Parent id of the level loaded when the drawer first opens; onGetAreaNameResult replaces it
     * with the parent of the breadcrumb's last entry.
     */
    private String areaParentId = "root";//区域选择
    private List<AreaBean> allAreas = new ArrayList<>();
    private List<AreaBean> chooseArea = new ArrayList<>();
    private MineInfoPresenter mineInfoPresenter;
    /**
     * Either the raw photo value of the existing card or list item, or after an upload a JSON
     * array string holding the first uploaded item; it is sent as headImgUrl.
     */
    private String photo = "";//头像地址
    /**
     * When true, tv_generate refuses to submit until the code field holds non-blank text.
     */
    private boolean checkVerifyCode = false;
    /**
     * Area code from the card's address or from the device location; onGetAreaNameResult rebuilds
     * the breadcrumb only while this is non-empty.
     */
    private String areaCode = "";//当前位置区域编码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_professor_card;
    }

    @Override
    protected void initView() {
        // The confirm button stays invisible until onGetArea receives an empty level, meaning the
        // last picked area has no children.
        setViewsGone(cardBottomView);
        setViewsInvisible(tv_choose_area_confirm);

        // This presenter is attached by hand here and detached in onDestroy, separately from
        // mPresenter.
        mineInfoPresenter = new MineInfoPresenter();
        mineInfoPresenter.attachView(this);

        // A stored mobile number pre-fills the phone field; otherwise the field becomes editable
        // and the code row is shown. initPageData sets these again from the card's own phone.
        PersonalInfoBean infoBean = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getData().getMobile())) {
            et_phone_num.setText(infoBean.getData().getMobile());
        } else {//没有填写过手机号码的话，需要输入验证码
            et_phone_num.setEnabled(true);
            setViewsVisible(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        }

        adapter=new PersonalAreaAdapter(this,R.layout.item_personal_area,allAreas);
        initCommonRecyclerView(recyclerView_area);
        recyclerView_area.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_area.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {//选择区域
                // Clicks are accepted only while the breadcrumb holds four or fewer entries.
                // Example: with [A, B] where B's parent is A, clicking C with parent A replaces B,
                // giving [A, C], while clicking D with parent B appends it, giving [A, B, D].
                if (chooseArea.size() <= 4) {
                    AreaBean areaBean = allAreas.get(position);
                    if (chooseArea.size() > 0 && chooseArea.get(chooseArea.size() - 1).getParentId().equals(areaBean.getParentId())) {//移除同级
                        chooseArea.remove(chooseArea.size() - 1);
                    }
                    chooseArea.add(allAreas.get(position));
                    choosedAreaAdapter.notifyDataSetChanged();
                    // Requests the children of the clicked area; the reply replaces allAreas in
                    // onGetArea.
                    mineInfoPresenter.getAreaList(areaBean.getAreaId());
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        choosedAreaAdapter=new PersonalChoosedAreaAdapter(this,R.layout.item_personal_choose_area,chooseArea);
        choosedAreaAdapter.setOnDelClickListener(new PersonalChoosedAreaAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                // The parent of the deleted entry is loaded first so the drawer shows the level
                // the user can now pick from again. Example: deleting index 1 of [A, B, C] loads
                // the children of B's parent, then pops C and B, leaving [A].
                String parentId = chooseArea.get(position).getParentId();
                mineInfoPresenter.getAreaList(parentId);
                while (position <= chooseArea.size() - 1){
                    chooseArea.remove(chooseArea.size() - 1);
                }
                choosedAreaAdapter.notifyDataSetChanged();
            }
        });

        rv_choose_area.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_choose_area.setAdapter(choosedAreaAdapter);
        // Locked closed so swipes cannot open the drawer; it opens only through openDrawer in
        // onClick.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Each change to the name field is copied into the preview title.
        RxTextView.textChanges(et_professor_card).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                tv_title.setText(charSequence);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // "data" means editing an existing card. "cardList" only pre-fills a locked name and the
        // photo from a list item, and dataBean stays null, so submitting creates a new card.
        if (getIntent().hasExtra("data")) {
            dataBean = (CardInfoDB) getIntent().getSerializableExtra("data");
            if (dataBean != null) {
                tv_generate.setText(getString(R.string.generate_my_professor_card));
                initPageData();
            }
        } else if (getIntent().hasExtra("cardList")) {
            CardListItemBean.DataBean.ListBean listBean = (CardListItemBean.DataBean.ListBean) getIntent().getSerializableExtra("cardList");
            if (listBean != null) {
                et_professor_card.setText(listBean.getTitleInfoName());
                et_professor_card.setEnabled(false);
                photo = listBean.getTitleInfoPhoto();
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, ImageUtils.getImageUrl(photo), R.mipmap.ic_launcher));
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, ImageUtils.getImageUrl(photo), R.drawable.icon_head_portrait_normal));
            }
        }
        // Routed through onBackPressed so the exit confirmation also applies to the back arrow.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Requires dataBean to be non-null and fills both the preview and the form from it. A sex
     * value of 0 maps to the nv string and any other value to nan, and an empty social value shows
     * "0".
     */
    private void initPageData() {
        areaCode = dataBean.getAddress();
        iv_qrCode.bindUrl(dataBean.getId());//绑定二维码
        tv_title.setText(dataBean.getName());
        tv_identity_number.setText(dataBean.getCardCode());//标识码
        tv_sex.setText(getString(R.string.sex, dataBean.getSex() == 0 ? getString(R.string.nv) : getString(R.string.nan)));//性别
        tv_sociability.setText(getString(R.string.sociability, TextUtils.isEmpty(dataBean.getSocialValue()) ? "0" : dataBean.getSocialValue()));//人脉值
        tv_become_day.setText(String.valueOf(dataBean.getDays()));//成为达人天数
        spv_jinhuali.setProgress(dataBean.getEvolutionary());
        iv_grade.setImageResource(PageUtils.getGradeImage(dataBean.getEvolutionary()));
        PageUtils.getGradeText(tv_grade, dataBean.getEvolutionary());
        tv_collect_number.setText(String.valueOf(dataBean.getCollectCount()));//被收藏数

        // Only the display URL is derived here; photo keeps the raw stored value, so submitting
        // without a new upload sends back the same value.
        String url = ImageUtils.getProtraitUrl(dataBean.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, url, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, url, R.drawable.icon_head_portrait_normal));
        photo = dataBean.getPhoto();
        et_professor_card.setText(dataBean.getName());
        tv_sex_choose.setText(dataBean.getSex() == 0 ? getString(R.string.nv) : getString(R.string.nan));
        // Stores the numeric sex as the tag; at submit the tag is turned into a string, matching
        // the "0" and "1" tags set by the sex dialog.
        tv_sex_choose.setTag(dataBean.getSex());
        et_phone_num.setText(dataBean.getPhone());
        // Only a card without a phone lets the user type one, and then a verification code is
        // required. A card with a phone locks the field and hides the code row.
        if (TextUtils.isEmpty(dataBean.getPhone())) {
            et_phone_num.setEnabled(true);
            setViewsVisible(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        } else {
            et_phone_num.setEnabled(false);
            setViewsGone(ll_verifyCode, view_code_line);
            checkVerifyCode = false;
        }

        et_professor_domain.setText(dataBean.getExpertDomain());
        // The tag holds the area code that is submitted as the address; the readable name arrives
        // later in onGetAreaNameResult.
        if (!TextUtils.isEmpty(dataBean.getAddress())) {
            tv_my_choose_location.setTag(dataBean.getAddress());
            mineInfoPresenter.getAreaNameById(dataBean.getAddress());
        }
    }

    @Override
    protected EditProfessorPresenter createPresenter() {
        return new EditProfessorPresenter();
    }

    @OnClick({R.id.tv_send_verify_code, R.id.sdf_photo, R.id.item_area, R.id.tv_generate, R.id.tv_sex_choose, R.id.tv_choose_area_confirm, R.id.tv_get_current_location})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_send_verify_code:
                // Sends the trimmed phone number; the outcome returns through onSendVerifyCode.
                mPresenter.getVerifyCode(et_phone_num.getText().toString().trim());//获取验证码
                break;
            case R.id.sdf_photo://点击改变头像
                choosePicture();
                break;
            case R.id.item_area://选择区域
                drawer_layout.openDrawer(GravityCompat.END);
                // Loads only when allAreas is empty, so reopening the drawer keeps the level the
                // user last reached.
                getAreaList(areaParentId);
                break;
            case R.id.tv_generate://生成二维码，并确认修改
                String headImgUrl = "";
                if (!TextUtils.isEmpty(photo)) {
                    headImgUrl = photo;
                }
                String phone = et_phone_num.getText().toString();
                // A blank code shows a toast and stops the submit before any request is made.
                if (checkVerifyCode) {
                    if (TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                        UiUtil.showToast(R.string.please_input_verify_number);
                        return;
                    }
                    et_verify_code.getText().toString().trim();
                }
                String professorName = et_professor_card.getText().toString().trim();
                String title = et_professor_card.getText().toString().trim();
                // Falls back to an empty string when no sex has been chosen or loaded.
                String sex = tv_sex_choose.getTag() == null ? "" : tv_sex_choose.getTag().toString().trim();
                String professional = et_professor_domain.getText().toString().trim();
                // Sends the area code kept in the tag, which was set by confirming the picker, by
                // the device location or from the card; it is empty if none of these happened.
                String address = tv_my_choose_location.getTag() == null ? "" : tv_my_choose_location.getTag().toString();
                // Whether to create or update is decided only by dataBean; both outcomes arrive in
                // onEditResult.
                if (dataBean == null) {
                    mPresenter.createCard("2", professorName, title, phone, headImgUrl, sex, address, professional, "", "");
                } else {
                    mPresenter.updateCard(dataBean.getId(), "2", professorName, title, phone, headImgUrl, sex, address, professional, "", "");
                }
                break;
            case R.id.tv_sex_choose:
                // The first option sets nan with tag "1" and the second sets nv with tag "0", the
                // same mapping initPageData uses.
                CommonDialogUtils.showBottomChooseDialog(R.string.nan, R.string.nv, this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_sex_choose.setText(R.string.nan);
                        tv_sex_choose.setTag("1");

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_sex_choose.setText(R.string.nv);
                        tv_sex_choose.setTag("0");

                    }
                });
                break;
            case R.id.tv_choose_area_confirm://区域选择完成
                drawer_layout.closeDrawers();
                // Joins the breadcrumb names, each followed by a space (for example "A B C "), and
                // tags the field with the deepest entry's area id.
                if (chooseArea != null && chooseArea.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (AreaBean areaBean : chooseArea) {
                        builder.append(areaBean.getName() + " ");
                    }
                    tv_my_choose_location.setText(builder.toString());
                    tv_my_choose_location.setTag(chooseArea.get(chooseArea.size() - 1).getAreaId());
                } else {
                    tv_my_choose_location.setText("");
                }
                break;
            case R.id.tv_get_current_location://获取当前位置
                getCurrentLocation();
                break;
        }
    }

    private void getCurrentLocation() {
        // The location result is an area code. It sets areaCode and the tag, requests the readable
        // name, which also rebuilds the breadcrumb, and loads the level that holds that code.
        LocationPresenter locationPresenter = new LocationPresenter();
        locationPresenter.getLocation(this, new MySubscribe<String>() {
            @Override
            public void onNext(String s) {//s 为地址对应的code
                areaCode = s;
                tv_my_choose_location.setTag(s);
                mineInfoPresenter.getAreaNameById(s);
                mineInfoPresenter.getAreaList(CommonUtils.getParentId(s));
            }
        });
    }

    private void getAreaList(String parentId){
        if(allAreas.size()==0){
            // The progress indicator is shown only when a request is made; onGetArea hides it.
            showProgress();
            mineInfoPresenter.getAreaList(parentId);
        }
    }

    @Override
    public void onSendVerifyCode(boolean result) {
        // On success the button is disabled and a 60-second countdown with 1-second ticks drives
        // its text. On failure it is re-enabled and its label reset.
        if (result) {
            UiUtil.showToast(R.string.get_success);
            countDownTimer = new MyCountDownTimer(60000, 1000, tv_send_verify_code);
            tv_send_verify_code.setEnabled(false);
            countDownTimer.start();
        } else {
            UiUtil.showToast(R.string.net_error);
            tv_send_verify_code.setEnabled(true);
            tv_send_verify_code.setText(R.string.send_verification_code);
        }
    }

    /** Local path of the picture last chosen, shown once its upload succeeds. */
    private String mChoosePicPath;

    @Override
    protected void onChoosePicResult(String path, Uri picUri) {
        super.onChoosePicResult(path, picUri);
        // The local path is kept so onUploadImage can show the picture without waiting for a
        // server URL.
        mChoosePicPath = path;
        showProgressDialog(R.string.upload_ing);
        mineInfoPresenter.uploadImage(path);
    }

    @Override
    public void onEditResult(boolean result) {
        // Success posts the event that tells other screens the card changed, then shows a tip; a
        // failed result does nothing here.
        if (result) {
            new UIEvent("event_edit_expert_success").post();//通知名片编辑成功
            showTipDialog(getString(R.string.submit_success_tip));
        }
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
        // Only the first uploaded item is used. It is serialised and wrapped in brackets, so photo
        // becomes a one-element JSON array string.
        String data = GsonUtils.parseClassToJson(portraitBean.getData().get(0));
        LogUtils.i("上传头像：" + data);
        photo = "[" + data + "]";
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, mChoosePicPath, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, mChoosePicPath, R.drawable.icon_head_portrait_normal));
    }

    @Override
    public void onUploadImageFailed() {
        UiUtil.showToast("上传失败，请重试");
        hideProgress();
    }

    @Override
    public void onGetArea(List<AreaBean> areaBean) {
        hideProgress();
        // A non-empty list replaces the shown level and scrolls it to the top. An empty or null
        // list keeps the previous level and reveals the confirm button, because the picked area
        // has no children.
        if (areaBean != null && areaBean.size() != 0) {
            setViewsInvisible(tv_choose_area_confirm);
            allAreas.clear();
            allAreas.addAll(areaBean);
            adapter.notifyDataSetChanged();
            recyclerView_area.scrollToPosition(0);
        } else {
            setViewsVisible(tv_choose_area_confirm);
        }
    }

    @Override
    public void onGetAreaNameResult(String areaName) {
        tv_my_choose_location.setText(areaName);
        if(!TextUtils.isEmpty(areaCode)) {
            // Names are split on spaces and paired with areaCode by CommonUtils. For example, "P
            // C" gives two names and the beans for the code and its parent.
            String[] areaNames = areaName.split(" ");//长沙市 雨花区
            List<AreaBean> areaBeanList = CommonUtils.getThisAndParentAreaBean(areaCode, areaNames);//根据地址名称与code生成code对应的地址集合
            if (areaBeanList != null && areaBeanList.size() > 0) {
                // After reversing, the last entry's parent id becomes areaParentId, and the list
                // replaces the whole breadcrumb.
                Collections.reverse(areaBeanList);
                areaParentId = areaBeanList.get(areaBeanList.size() - 1).getParentId();
                chooseArea.clear();
                chooseArea.addAll(areaBeanList);
                choosedAreaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving an existing card's edit goes straight back; a new card asks for confirmation and
        // finishes only when it is confirmed.
        if (dataBean != null) {
            super.onBackPressed();
        } else {
            CommonDialogUtils.showConfirmDialog(this, getString(R.string.exit_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the second presenter and cancelling the timer keep callbacks and countdown
        // ticks from touching views after the screen is gone.
        mineInfoPresenter.detachView();
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
