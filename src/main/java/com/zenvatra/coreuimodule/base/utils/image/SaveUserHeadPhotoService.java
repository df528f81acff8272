/*
 * ARouter-registered service offering the same head-photo save and fetch as the presenter,
 * reporting through an ISaveUserHeadPhotoCallBack instead of a view. start checks the storage,
 * camera and record-audio permissions and fetches the photo directly when all three are granted.
 * Otherwise it shows an explanation dialog, requests the permissions with RxPermissions on
 * confirm, and fetches only when the result is granted. init does nothing.
 */
package com.zenvatra.coreuimodule.base.utils.image;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.UserHeadBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.provider.ISaveUserHeadPhotoService;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

/**
 * 保存用户头像
 */
@Route(path = "/CoreUiModule/SaveUserHeadPhotoService")
public class SaveUserHeadPhotoService implements ISaveUserHeadPhotoService {

    @Override
    public void saveUserHeadPhoto(final String photoLocalPath, final ISaveUserHeadPhotoCallBack callBack) {
        CommonHttpUtils.saveUserHeadPhoto(photoLocalPath)
                .subscribe(new MySubscribe<BaseModule<UserHeadBean>>() {
                    @Override
                    public void onNext(BaseModule<UserHeadBean> listBaseModule) {
                        if(listBaseModule.isSuccess()){
                            // Success hands back the local path the caller supplied.
                            callBack.onSaveUserHeadPhotoSuccess(photoLocalPath);
                        }else{
                            callBack.showError(listBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors reach showError with the throwable's message, which may be null.
                        callBack.showError(e.getMessage());
                    }
                });
    }


    @Override
    public void getUserHeadPhoto(final ISaveUserHeadPhotoCallBack callBack) {
        CommonHttpUtils.getUserHeadPhoto()
                .subscribe(new MySubscribe<BaseModule<UserHeadBean>>() {
                    @Override
                    public void onNext(BaseModule<UserHeadBean> listBaseModule) {
                        // An unsuccessful response, null data and errors all yield "" through
                        // onGetUserHeadPhoto.
                        if(listBaseModule.isSuccess()){
                            UserHeadBean data = listBaseModule.getData();
                            if(data!=null){
                                callBack.onGetUserHeadPhoto(data.getAvatar());
                            }else{
                                callBack.onGetUserHeadPhoto("");
                            }
                        }else{
                            callBack.onGetUserHeadPhoto("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onGetUserHeadPhoto("");
                    }
                });
    }

    /**
     * Every branch that proceeds ends in getUserHeadPhoto; start never saves anything itself.
     */
    @Override
    public void start(final Activity activity, final ISaveUserHeadPhotoCallBack callBack) {
        //如果存储、相机或录音权限没有通过,那就跳出弹窗
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // One missing permission out of the three is enough to show this dialog; cancelling it
            // leaves the callback uncalled.
            CommonDialogUtils.showConfirmDialog(activity, "取消", "确定",  "开启相机权限，可进行身份校验(人脸识别及扫一扫)"
                            + "\n" + "开启存储权限，用于保存文件到本地或读取本地文件"
                            + "\n" + "开启录音权限，可用于录制音频(音视频通话)"  ,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RxPermissions is created only after the user confirms; it requests the same
                    // three permissions the check above tested, in a different order.
                    RxPermissions permissions = new RxPermissions(activity);
                    permissions.request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA)
                            .subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    // When granted is false the user gets a settings prompt
                                    // instead, and the photo is not fetched.
                                    if (granted){
                                        getUserHeadPhoto(callBack);
                                    }else{
                                        //请求权限被拒绝 提示去设置权限
                                        CommonDialogUtils.showSetPermissionDialog(activity,"拍照需要相机权限");
                                    }
                                }
                            });
                }
            });
        } else {
            getUserHeadPhoto(callBack);
        }
    }

    /**
     * The empty body means the service needs no setup before use.
     */
    @Override
    public void init(Context context) {
        //空实现
    }
}
