/*
 * Activity screen for creating or editing the user's own card, with a live preview of name, sex,
 * grade, QR code and photo next to an edit form. The card arrives in the "data" intent extra or
 * through onGetMineResult, and initPageData copies it into both preview and form.
 * MineInfoPresenter serves area lists, area names and photo upload. Its results fill the area
 * drawer, whose shared state is allAreas (the list shown) and chooseArea (the chosen path). On
 * submit, the photo string, the sex tag and the area tag are read back and sent through
 * EditMineCardPresenter as either a create or an update, depending on dataBean. initPageData calls
 * mineInfoPresenter, so it needs the presenter created in initView.
 */
package intelligent.dorletec.com.intelligent;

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
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.location.LocationPresenter;
import intelligent.dorletec.com.intelligent.presenter.EditMineCardPresenter;
import intelligent.dorletec.com.intelligent.view.IEditMineCardView;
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
 * Works with two presenters: the base-managed one returned by createRxPresenter, and
 * mineInfoPresenter, which is attached by hand in initView and detached in onDestroy.
 */
public class EditMineCardActivity extends MyBaseRxActivity implements IEditMineCardView, MineInfoContract.MineInfoView {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.iv_qrCode)
    QrCodeImageView iv_qrCode;
    @BindView(R.id.tv_qrcode_tip)
    TextView tv_qrcode_tip;
    @BindView(R.id.tv_generate)
    TextView tv_generate;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tv_my_choose_location)
    TextView tv_my_choose_location;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_sex_choose)
    TextView tv_sex_choose;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.tv_identity_number)
    TextView tv_identity_number;
    @BindView(R.id.tv_collect_number)
    TextView tv_collect_number;
    @BindView(R.id.tv_become_day)
    TextView mTvBecomeDay;
    @BindView(R.id.cardBottomView)
    CardCommonBottomView cardBottomView;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_sociability)
    TextView tv_sociability;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.spv_jinhuali)
    StepProgressView mSpvJinhuali;
    @BindView(R.id.sdf_photo)
    CircleImageView sdf_photo;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_send_verify_code)
    TextView tv_send_verify_code;
    @BindView(R.id.ll_verifyCode)
    LinearLayout ll_verifyCode;
    @BindView(R.id.view_code_line)
    View view_code_line;
    @BindView(R.id.tv_choose_area_confirm)
    TextView tv_choose_area_confirm;

    /**
     * The casts in onClick expect the presenter to be an EditMineCardPresenter, so createPresenter
     * must keep returning that type.
     */
    @Override
    protected RxPresenter createRxPresenter() {
        return createPresenter();
    }

    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerView_area;
    private PersonalAreaAdapter adapter;
    @BindView(R.id.rv_choose_area)
    RecyclerView rv_choose_area;
    private PersonalChoosedAreaAdapter choosedAreaAdapter;
    /**
     * Level requested the first time the drawer opens; onGetAreaNameResult replaces it with the
     * parent id of the last element of its rebuilt path.
     */
    private String areaParentId = "root";
    /**
     * Backs adapter; it is only ever cleared and refilled in place, so the adapter keeps the same
     * list reference.
     */
    private List<AreaBean> allAreas = new ArrayList<>();
    /**
     * Path of chosen areas from the top level down to the deepest one; backs choosedAreaAdapter,
     * and its last element supplies the area id on confirm.
     */
    private List<AreaBean> chooseArea = new ArrayList<>();
    private MineInfoPresenter mineInfoPresenter;
    /**
     * Photo value sent on submit: the card's stored photo, or after an upload a bracketed JSON
     * string built in onUploadImage.
     */
    private String photo = "";
    private CardInfoDB dataBean;
    private MyCountDownTimer countDownTimer;
    private boolean checkVerifyCode = false;//是否验证验证码，绑定手机号的 不需要验证身份验证码
    /**
     * Area code of the loaded card or of the current location; onGetAreaNameResult rebuilds
     * chooseArea only when it is non-empty.
     */
    private String areaCode="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_mine_card;
    }

    @Override
    protected void initView() {
        // The confirm button stays invisible until onGetArea finds an area with no children.
        hideViews(new View[]{cardBottomView});
        setViewsInvisible(new View[]{tv_choose_area_confirm});
        // When the cached personal info has a mobile number, it is filled in; otherwise the phone
        // field is enabled and a verification code becomes required on submit.
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (personalInfoBean != null && !TextUtils.isEmpty(personalInfoBean.getData().getMobile())) {
            et_phone_num.setText(personalInfoBean.getData().getMobile());
        } else {
            et_phone_num.setEnabled(true);
            showViews(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        }

        mineInfoPresenter = new MineInfoPresenter();
        mineInfoPresenter.attachView(this);
        adapter = new PersonalAreaAdapter(this, R.layout.item_personal_area, allAreas);
        initCommonRecyclerView(recyclerView_area);
        recyclerView_area.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_area.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks are ignored once more than 4 levels are chosen, so the path holds at most
                // 5 areas.
                if (chooseArea.size() > 4) {
                    return;
                }
                AreaBean item = allAreas.get(position);
                // If the last chosen area has the same parent as the clicked one, they are
                // siblings at the same level (the list did not advance because that area had no
                // children), so it is replaced instead of appended. Example: pick A, A has no
                // children, the list still shows A's level, and picking B turns [A] into [B].
                if (chooseArea.size() > 0 && chooseArea.get(chooseArea.size() - 1).getParentId().equals(item.getParentId())) {
                    chooseArea.remove(chooseArea.size() - 1);
                }
                chooseArea.add(allAreas.get(position));
                choosedAreaAdapter.notifyDataSetChanged();
                // Requests the clicked area's children; onGetArea either shows them or, when there
                // are none, reveals the confirm button.
                mineInfoPresenter.getAreaList(item.getAreaId());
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
                // The removed level's parent id reloads that level's choices. Example: with
                // [province, city, district], deleting position 1 reloads the province's children
                // and leaves [province].
                String areaId = chooseArea.get(position).getParentId();
                mineInfoPresenter.getAreaList(areaId);
                // drop the clicked level and every level below it
                while (position <= chooseArea.size() - 1) {
                    chooseArea.remove(chooseArea.size() - 1);
                }
                choosedAreaAdapter.notifyDataSetChanged();
            }
        });
        rv_choose_area.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_choose_area.setAdapter(choosedAreaAdapter);
        // Locked closed so a swipe cannot open the drawer; it opens only through openDrawer when
        // the location text is clicked.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Mirrors the typed name into the preview title as it changes.
        RxTextView.textChanges(et_name).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence text) {
                tv_title.setText(text);
            }
        });
    }

    @Override
    protected void initData() {
        // A present but null extra means a new card, and the button reads "generate". If the extra
        // is missing, dataBean also stays null, so submit creates a card and back asks for
        // confirmation.
        if (getIntent().hasExtra("data")) {
            dataBean = (CardInfoDB) getIntent().getSerializableExtra("data");
            if (dataBean == null) {
                tv_generate.setText(getString(R.string.generate_my_card));
            } else {
                initPageData(dataBean);
            }
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    protected EditMineCardPresenter createPresenter() {
        return new EditMineCardPresenter();
    }


    @OnClick({R.id.tv_send_verify_code, R.id.tv_generate, R.id.tv_my_choose_location,
            R.id.sdf_photo, R.id.tv_sex_choose, R.id.tv_choose_area_confirm, R.id.tv_get_current_location
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_current_location:
                getCurrentLocation();
                break;
            case R.id.tv_choose_area_confirm:
                drawer_layout.closeDrawers();
                // With an empty path, the location text is cleared and nothing else changes.
                if (chooseArea == null || chooseArea.size() <= 0) {
                    tv_my_choose_location.setText("");
                    return;
                }
                // Joins names with a trailing space each and tags the text with the deepest area
                // id, which submit reads. Example: [Guangdong, Shenzhen] gives "Guangdong Shenzhen
                // ".
                StringBuilder allAreaName = new StringBuilder();
                for (AreaBean area : chooseArea) {
                    allAreaName.append(area.getName() + " ");
                }
                tv_my_choose_location.setText(allAreaName.toString());
                tv_my_choose_location.setTag(chooseArea.get(chooseArea.size() - 1).getAreaId());
                break;
            case R.id.sdf_photo:
                choosePicture();
                break;
            case R.id.tv_sex_choose:
                // Tag "1" goes with the nan string and "0" with nv, matching initPageData, where
                // sex 0 displays nv.
                CommonDialogUtils.showBottomChooseDialog(R.string.nan, R.string.nv, this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_sex_choose.setText(R.string.nan);
                        tv_sex_choose.setTag("1");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_sex_choose.setText(R.string.nv);
                        tv_sex_choose.setTag("0");
                    }
                });
                break;
            case R.id.tv_my_choose_location:
                drawer_layout.openDrawer(Gravity.END);
                // getAreaList fetches only while allAreas is empty, so reopening the drawer keeps
                // the last level shown.
                getAreaList(areaParentId);
                break;
            case R.id.tv_generate:
                String photoTemp = "";
                // TextUtils.isEmpty also treats a null photo as empty, so an empty string is sent
                // instead.
                if (!TextUtils.isEmpty(photo)) {
                    photoTemp = photo;
                }
                String phoneNumber = et_phone_num.getText().toString();
                String mobileCode = "";
                // The code is demanded only when checkVerifyCode is set; an empty trimmed code
                // shows a toast and aborts the submission.
                if (checkVerifyCode) {
                    if (!TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                        mobileCode = et_verify_code.getText().toString().trim();
                    } else {
                        UiUtil.showToast(R.string.please_input_verify_number);
                        return;
                    }
                }
                // Name and title are both taken from the same name field.
                String name = et_name.getText().toString().trim();
                String title = et_name.getText().toString().trim();
                String sex = "";
                if (tv_sex_choose.getTag() != null) {
                    sex = tv_sex_choose.getTag().toString();
                }
                String area = "";
                if (tv_my_choose_location.getTag() != null) {
                    area = tv_my_choose_location.getTag().toString();
                }
                // A null dataBean means no card exists yet, so one is created; otherwise the
                // existing card is updated by its id.
                if (dataBean == null) {
                    ((EditMineCardPresenter) presenter).createCard("1", name, title, phoneNumber, photoTemp, sex, area, "", "", "");
                } else {
                    ((EditMineCardPresenter) presenter).updateCard(dataBean.getId(),"1", name, title,phoneNumber, photoTemp, sex, area, "", "", "");
                }
                break;
            case R.id.tv_send_verify_code:
                ((EditMineCardPresenter) presenter).getVerifyCode(et_phone_num.getText().toString().trim());
                break;
        }
    }

    private void getCurrentLocation() {
        // The located code becomes the submit area tag and areaCode. Its names are requested (and
        // onGetAreaNameResult then rebuilds the path), and its siblings are loaded through the
        // parent id derived by CommonUtils.
        new LocationPresenter().getLocation(this, new MySubscribe<String>() {
            @Override
            public void onNext(String code) {
                areaCode = code;
                EditMineCardActivity.this.tv_my_choose_location.setTag(code);
                mineInfoPresenter.getAreaNameById(code);
                mineInfoPresenter.getAreaList(CommonUtils.getParentId(code));
            }
        });
    }

    private void getAreaList(String areaParentId) {
        // Skips the request, and the progress indicator, when a level is already loaded.
        if (allAreas.size() == 0) {
            showProgress();
            mineInfoPresenter.getAreaList(areaParentId);
        }
    }

    @Override
    public void onSendVerifyCode(boolean success) {
        if (success) {
            UiUtil.showToast(R.string.get_success);
            // A 60000 ms timer with a 1000 ms tick locks the button for 60 seconds; onDestroy
            // cancels it.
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
    private String choosePicPath;

    @Override
    protected void onChoosePicResult(String picPath, Uri uri) {
        super.onChoosePicResult(picPath, uri);
        // Kept so that onUploadImage can show the local file instead of fetching the uploaded one.
        choosePicPath = picPath;
        showProgressMessage(R.string.upload_ing);
        mineInfoPresenter.uploadImage(picPath);
    }


    @Override
    public void onEditResult(String msg) {
        // A non-null message counts as success: other screens are notified through the UI event
        // and a success message is shown.
        if (msg != null) {
            new UIEvent("event_edit_personal_success").post();
            showSuccessMessage("提交成功");
        }
    }


    @Override
    public void onGetMineResult(CardInfoDB data) {
        // A null result leaves the current form and dataBean untouched.
        if (data != null) {
            dataBean = data;
            initPageData(data);
        }
    }

    private void initPageData(CardInfoDB data) {
        // Set before getAreaNameById so that onGetAreaNameResult can rebuild the chosen path for
        // this area.
        areaCode = data.getArea();
        iv_qrCode.bindUrl(data.getId());
        tv_title.setText(data.getName());
        et_name.setText(data.getName());
        // An empty social value is shown as "0".
        String socialValue = TextUtils.isEmpty(data.getSocialValue()) ? "0" : data.getSocialValue();
        tv_sociability.setText(getString(R.string.sociability, socialValue));
        iv_grade.setImageResource(PageUtils.getGradeImage(data.getEvolutionary()));
        PageUtils.getGradeText(tv_grade, data.getEvolutionary());
        tv_sex.setText(getString(R.string.sex, data.getSex() == 0 ? getString(R.string.nv) : getString(R.string.nan)));
        mSpvJinhuali.setProgress(data.getEvolutionary());
        tv_sex_choose.setText(data.getSex() == 0 ? R.string.nv : R.string.nan);
        tv_sex_choose.setTag(String.valueOf(data.getSex()));
        et_phone_num.setText(data.getPhone());
        // An existing phone number is locked and needs no code; an empty one becomes editable and
        // requires a code, overriding what initView decided from the cached profile.
        if (TextUtils.isEmpty(data.getPhone())) {
            et_phone_num.setEnabled(true);
            showViews(ll_verifyCode, view_code_line);
            checkVerifyCode = true;
        } else {
            et_phone_num.setEnabled(false);
            hideViews(ll_verifyCode, view_code_line);
            checkVerifyCode = false;
        }
        tv_identity_number.setText(data.getCardCode());
        tv_collect_number.setText(String.valueOf(data.getCollectCount()));//收集
        mTvBecomeDay.setText(String.valueOf(data.getDays()));//成为智能体的天数
        String url = ImageUtils.getProtraitUrl(data.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, url, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, url, R.drawable.icon_head_portrait_normal));
        photo = data.getPhoto();
        // The tag holds the card's area id, so submitting without reopening the drawer keeps the
        // same area.
        tv_my_choose_location.setTag(data.getArea());
        mineInfoPresenter.getAreaNameById(data.getArea());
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
        // Only the first returned element is serialized and wrapped in brackets. Example: an
        // element serialized as {...} is stored as "[{...}]".
        String path = GsonUtils.parseClassToJson(portraitBean.getData().get(0));
        LogUtils.i("上传头像：" + path);
        photo = "[" + path + "]";
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, choosePicPath, R.mipmap.ic_launcher));
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(sdf_photo, choosePicPath, R.drawable.icon_head_portrait_normal));
    }

    @Override
    public void onUploadImageFailed() {
        UiUtil.showToast("上传失败，请重试");
        hideProgress();
    }

    @Override
    public void onGetArea(List<AreaBean> lists) {
        hideProgress();
        // No children means the last clicked area is a leaf. The current list stays in place so
        // that a sibling click replaces it, and confirm is shown.
        if (lists == null || lists.size() == 0) {
            showViews(new View[]{tv_choose_area_confirm});
            return;
        }
        // A new level hides confirm again and scrolls back to the top of the replaced list.
        setViewsInvisible(new View[]{tv_choose_area_confirm});
        allAreas.clear();
        allAreas.addAll(lists);
        adapter.notifyDataSetChanged();
        recyclerView_area.scrollToPosition(0);
    }

    @Override
    public void onGetAreaNameResult(String areaNames) {
        tv_my_choose_location.setText(areaNames);
        if (TextUtils.isEmpty(areaCode)) return;
        // The joined names are split on spaces and paired with areaCode by CommonUtils. The result
        // is reversed, and its last element's parent id becomes the level that the drawer will
        // load next time.
        List<AreaBean> thisAndParentAreaBean = CommonUtils.getThisAndParentAreaBean(areaCode, areaNames.split(" "));
        if (thisAndParentAreaBean == null || thisAndParentAreaBean.size() <= 0)
            return;
        Collections.reverse(thisAndParentAreaBean);
        areaParentId = thisAndParentAreaBean.get(thisAndParentAreaBean.size() - 1).getParentId();
        chooseArea.clear();
        chooseArea.addAll(thisAndParentAreaBean);
        choosedAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // An existing card leaves directly; a new one first asks for confirmation. The back arrow
        // also goes through here.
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
        // The countdown is cancelled and mineInfoPresenter is detached here, since the base class
        // manages only its own presenter.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mineInfoPresenter != null) {
            mineInfoPresenter.detachView();
        }
    }
}
