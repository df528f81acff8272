/*
 * Opens the camera for a face check, but only when the current user has a stored head photo.
 * initView attaches a SaveUserHeadPhotoPresenter and asks for the photo. onGetUserHeadPhoto either
 * shows a toast and stops, or goes on to startTakePhoto. That method checks the storage, camera
 * and audio permissions, explaining and requesting them first when any is missing.
 * onActivityResult then chains two screens: the camera result goes to a watermark screen that
 * writes into a fixed cache file. That file is decoded, saved again and passed to
 * onChoosePicResult, which shows a progress message.
 */
package com.zenvatra.coreuimodule.base.meet;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import com.common.coreuimodule.R;

import java.io.File;

public class MeetSignActivity extends CommonBaseActivity implements ISaveUserHeadPhotoContract.IView {

    /**
     * The two request codes tell apart the camera result and the watermark result in
     * onActivityResult.
     */
    public static final int REQUEST_CHOOSE_CAMERA = 1;
    public static final int REQUEST_SHOW_WATERMARK = 2;
    /**
     * Full image URL of the stored head photo, built by BaseImageUtils.getImageUrl. It is set only
     * when a non-empty photo path arrives.
     */
    private String userHeadPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.common_item_layout;
    }

    @Override
    protected void initView() {
        // The view is attached before the request so the answer can reach onGetUserHeadPhoto.
        SaveUserHeadPhotoPresenter preseneter = new SaveUserHeadPhotoPresenter();
        preseneter.attachView(this);
        preseneter.getUserHeadPhoto();
    }

    @Override
    public void onGetUserHeadPhoto(String userHeadPhoto) {

        // Without a stored head photo, the activity shows a toast and never opens the camera.
        if (TextUtils.isEmpty(userHeadPhoto)) {
            UiUtil.showToast(R.string.ui_no_face);
            return;
        }
        this.userHeadPhoto = BaseImageUtils.getImageUrl(userHeadPhoto);
        startTakePhoto();

    }

    /**
     * 跳转摄像头
     */
    public void startTakePhoto() {
        // All three permissions must already be granted to open the camera directly. If any one is
        // missing, an explanation dialog comes first.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            try {
                // The camera screen is opened through the router with REQUEST_CHOOSE_CAMERA, so
                // its result comes back to onActivityResult. If no activity can handle the intent,
                // a toast is shown instead of crashing.
                ARouterUtils.getIMARouter().goCameraActivity(MeetSignActivity.this, 257, REQUEST_CHOOSE_CAMERA, true, "");
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                UiUtil.showToast(MeetSignActivity.this, R.string.camera_not_prepared);
            }
        } else {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permissions are requested only after the user confirms the dialog. isOk then
                    // chooses between opening the camera and showing a dialog that points to the
                    // permission settings.
                    new RxPermissions(MeetSignActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean isOk) {
                                    if (isOk) {
                                        try {
                                            ARouterUtils.getIMARouter().goCameraActivity(MeetSignActivity.this, 257, REQUEST_CHOOSE_CAMERA, true, "");
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                            UiUtil.showToast(MeetSignActivity.this, R.string.camera_not_prepared);
                                        }
                                    } else {
                                        CommonDialogUtils.showSetPermissionDialog(MeetSignActivity.this, getString(R.string.takePicPermissionTip));
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_CAMERA:
                    // A camera result without intent data stops the flow. Otherwise the photo path
                    // is read from the result_path extra.
                    if (data == null) {
                        return;
                    }
                    String choosePhotoPath = data.getStringExtra("result_path");
                    // The watermark screen writes its output to croppedAvatar in the cache
                    // directory. The REQUEST_SHOW_WATERMARK branch reads back that same file.
                    String outPutPath = FileUtils.getPath(this, Uri.fromFile(new File(getCacheDir(), "croppedAvatar")));
                    AddWaterMarkImageActivity.prepare().address("")
                            .inputPath(choosePhotoPath).outputPath(outPutPath).startForResult(this, REQUEST_SHOW_WATERMARK);
                    break;
                case REQUEST_SHOW_WATERMARK:
                    // Rebuilds the same cache path and decodes the file with the arguments 720 and
                    // 1280. It saves the bitmap locally, then passes the saved path on both as a
                    // string and as a file URI.
                    Uri toCropUri = Uri.fromFile(new File(getCacheDir(), "croppedAvatar"));
                    String toCropPic = FileUtils.getPath(this, toCropUri);
                    String s = BitmapLoader.saveBitmapToLocal(this, BitmapLoader.getBitmapFromFile(toCropPic, 720, 1280));
                    onChoosePicResult(s, Uri.parse("file://" + s));
                    break;
            }
        }
    }

    /**
     * An empty path does nothing. Otherwise the file is decoded with the arguments 580 and 900,
     * and a progress message for face recognition is shown.
     */
    public void onChoosePicResult(String fileA, Uri mUri) {
        // 压缩图片
        if (!TextUtils.isEmpty(fileA)) {
            BitmapLoader.getBitmapFromFile(fileA, 580, 900);
            showProgress("人脸识别中");
        }
    }

    @Override
    public void onSaveUserHeadPhotoSuccess(String userHeadPhoto) {

    }

}
