/*
 * MVP contract for the user's head photo: the presenter saves a local image path or fetches the
 * current photo, and the view receives the saved path or the fetched avatar.
 */
package com.zenvatra.coreuimodule.base.utils.image;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * 保存用户头像的修改
 */

public interface ISaveUserHeadPhotoContract {
    interface IView extends BaseContract.BaseView{
        void onSaveUserHeadPhotoSuccess(String path);
        void onGetUserHeadPhoto(String path);

    }

    interface IPresenter{
        void saveUserHeadPhoto(String photoLocalPath);
        void getUserHeadPhoto();
    }
}
