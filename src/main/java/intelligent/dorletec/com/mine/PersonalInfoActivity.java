/*
 * Shows the cached user profile (avatar, nickname and phone) and lets the user change the avatar
 * or nickname, with uploads and saves handled by MineInfoPresenter. loadData reads the profile
 * from SharedPreferences. An edited nickname comes back through onActivityResult. A picture handed
 * to onChoosePicResult is uploaded, and onUploadImage writes the result into the avatar field.
 * Both paths update the cached bean and call saveUserInfo, whose outcome arrives in onSaveUserInfo
 * or onSaveUserInfoError.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.contract.MineInfoContract;
import intelligent.dorletec.com.mine.persenter.MineInfoPresenter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.bean.AreaBean;
import intelligent.dorletec.com.utils.bean.PortraitBean;
import intelligent.dorletec.com.zing.QRCodeActivity;

import java.util.List;

/**
 * 我的个人信息界面
 */
public class PersonalInfoActivity extends MyBaseRxActivity implements MineInfoContract.MineInfoView {

    @BindView(R.id.sdf_portrait)
    ImageView sdf_portrait;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;

    /**
     * Request code that onActivityResult matches to the nickname editor's result.
     */
    private static final int REQUEST_CHANGE_NICKNAME = 4001;
    /**
     * Set once an avatar upload succeeds and never reset, so every later successful save in this
     * activity also posts the session-list refresh event.
     */
    private boolean isUploadImage = false;
    /**
     * Replaced in loadData by the stored copy, which can be null; every path that edits it checks
     * for null first.
     */
    private PersonalInfoBean personalInfoBean = new PersonalInfoBean();

    /**
     * Uri of the picked image; onChoosePicResult sets it before the upload starts, and
     * onUploadImage uses it to show the new avatar without waiting for a server url.
     */
    private Uri chooseImageUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected RxPresenter createPresenter() {
        return createMineInfoPresenter();
    }

    @Override
    public void initCommonRecyclerView(RecyclerView recyclerView) {
        CustomApplication app = CustomApplication.getApplication();
        // Divider in the global split-line colour, 0.5dp thick converted to pixels, with a line
        // padding of 10.
        final DividerDecoration divider = new DividerDecoration(app, app.getResources().getColor(R.color.global_split_line_color), SizeUtils.dp2px(app, 0.5f));
        divider.setLinePadding(10);
        recyclerView.addItemDecoration(divider);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void loadData() {
        // The profile is stored as JSON under the key "PersonalInfoBean"; when the result is null,
        // the views keep their layout defaults.
        personalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (personalInfoBean != null) {
            initPersonalInfo(personalInfoBean);
        }
    }

    private void initPersonalInfo(PersonalInfoBean personalInfoBean) {
        // Nothing is shown unless the bean has a data object; the avatar value goes through
        // ImageUtils.getImageUrl before it is loaded.
        if (personalInfoBean.getData() != null) {
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_portrait, ImageUtils.getImageUrl(personalInfoBean.getData().getAvatar())));
            tv_nickname.setText(personalInfoBean.getData().getNickName());
            tv_phone_num.setText(personalInfoBean.getData().getMobile());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_portrait, ImageUtils.getImageUrl(personalInfoBean.getData().getAvatar())));
        }
    }

    protected MineInfoPresenter createMineInfoPresenter() {
        return new MineInfoPresenter();
    }

    @OnClick({R.id.item_portrait, R.id.item_nickname, R.id.item_qrCode, R.id.iv_qrCode, R.id.item_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_portrait:
                choosePicture();
                break;
            case R.id.item_nickname:
                Intent intent = new Intent(this, PersonalInfoEditActivity.class);
                // The current nickname, trimmed, is passed as "edit_from" only when it is
                // non-empty; the edited value comes back as "edit_result".
                if (!TextUtils.isEmpty(tv_nickname.getText().toString().trim())) {
                    intent.putExtra("edit_from", tv_nickname.getText().toString().trim());
                }
                startActivityForResult(intent, REQUEST_CHANGE_NICKNAME);
                break;
            // Both the QR row and its icon open QRCodeActivity with type "0".
            case R.id.item_qrCode:
            case R.id.iv_qrCode:
                Intent intent1 = new Intent(this, QRCodeActivity.class);
                intent1.putExtra("type", "0");
                startActivity(intent1);
                break;
            case R.id.item_more:
                startActivity(new Intent(this, MoreActivity.class));
                break;
        }
    }

    private void saveUserInfo() {
        showProgress();
        ((MineInfoPresenter) presenter).saveUserInfo(personalInfoBean);
    }

    @Override
    public void onUploadImage(PortraitBean portraitBean) {
        isUploadImage = true;
        hideProgress();
        // Only the first uploaded item is used. It is serialised to JSON and wrapped in brackets,
        // so an item that serialises to {..} is stored in the avatar field as the one-element
        // array string [{..}].
        String stringData = GsonUtils.parseClassToJson(portraitBean.getData().get(0));
        // Shows the locally picked image at once; chooseImageUri must already be set, which
        // onChoosePicResult does before the upload.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_portrait, chooseImageUri.toString()));
        if (personalInfoBean != null && personalInfoBean.getData() != null) {
            personalInfoBean.getData().setAvatar("[" + stringData + "]");
            saveUserInfo();
        }
    }

    @Override
    public void onUploadImageFailed() {
        hideProgress();
        UiUtil.showToast(R.string.upload_fail);
    }

    @Override
    public void onGetArea(List<AreaBean> areaBeans) {

    }

    @Override
    public void onGetAreaNameResult(String area) {

    }

    @Override
    public void onSaveUserInfo() {
        hideProgress();
        // Tells other screens that the profile changed; the second event is posted only if an
        // avatar upload has succeeded.
        new UIEvent("event_change_mine_information").post();
        if (isUploadImage) {
            new UIEvent("event_upload_image_refresh_session_list").post();
        }
    }

    @Override
    public void onSaveUserInfoError() {
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a cancelled edit, change nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CHANGE_NICKNAME:
                    String newNickname = data.getStringExtra("edit_result");
                    // An empty result is ignored. Otherwise the label updates at once, and the
                    // bean is updated and saved only when it and its data object exist.
                    if (!TextUtils.isEmpty(newNickname)) {
                        tv_nickname.setText(newNickname);
                        if (personalInfoBean != null && personalInfoBean.getData() != null) {
                            personalInfoBean.getData().setNickName(newNickname);
                            saveUserInfo();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onChoosePicResult(String path, Uri uri) {

        // The message is hidden again by onUploadImage or onUploadImageFailed.
        showProgressMessage("上传中...");
        chooseImageUri = uri;
        ((MineInfoPresenter) presenter).uploadImage(path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("PersonalInfoActivity","PersonalInfoActivity onDestroy");
    }
}
