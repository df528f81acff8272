/*
 * Declares an ARouter provider that starts head-photo handling from an Activity, fetches the
 * current head photo and saves a new one given as a string. All three methods share one callback,
 * which has separate methods for the fetched photo, a successful save and an error.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISaveUserHeadPhotoService extends IProvider {

    void start(Activity fragment, ISaveUserHeadPhotoCallBack iSaveUserHeadPhotoCallBack);

    void getUserHeadPhoto(ISaveUserHeadPhotoCallBack iSaveUserHeadPhotoCallBack);

    void saveUserHeadPhoto(String fileString, ISaveUserHeadPhotoCallBack iSaveUserHeadPhotoCallBack);

    interface ISaveUserHeadPhotoCallBack{
        void onGetUserHeadPhoto(String result);

        void onSaveUserHeadPhotoSuccess(String newHeadFileStr);
        void showError(String errorMsg);
    }
}
