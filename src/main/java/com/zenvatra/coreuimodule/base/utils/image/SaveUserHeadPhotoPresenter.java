/*
 * MVP presenter that uploads a new head photo and fetches the current one through CommonHttpUtils,
 * composing each request with mView.bind(). Saving wraps the request in showProgress and
 * hideProgress, then reports either the local path or an error message. Fetching reports the
 * avatar string, or "" for a failed response, missing data or an error.
 */
package com.zenvatra.coreuimodule.base.utils.image;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.UserHeadBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

/**
 * 保存用户头像
 */

public class SaveUserHeadPhotoPresenter extends RxPresenter<ISaveUserHeadPhotoContract.IView> implements ISaveUserHeadPhotoContract.IPresenter {
    @Override
    public void saveUserHeadPhoto(final String photoLocalPath) {
        // Progress is shown before subscribing and hidden in both onNext and onError, so either
        // outcome clears it.
        mView.showProgress();
        CommonHttpUtils.saveUserHeadPhoto(photoLocalPath).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<UserHeadBean>>() {
                    @Override
                    public void onNext(BaseModule<UserHeadBean> listBaseModule) {
                        mView.hideProgress();
                        if(listBaseModule.isSuccess()){
                            // On success the view gets the local path that was passed in, not
                            // anything taken from the response body.
                            mView.onSaveUserHeadPhotoSuccess(photoLocalPath);
                        }else{
                            // A failed response is reported through its message, after progress
                            // has already been hidden.
                            mView.showError(listBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // MySubscribe's own onError runs first, then progress is hidden and the
                        // message is shown.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void getUserHeadPhoto() {
        CommonHttpUtils.getUserHeadPhoto().compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<UserHeadBean>>() {
                    @Override
                    public void onNext(BaseModule<UserHeadBean> listBaseModule) {
                        // Failure, null data and errors all become "", so the view cannot tell a
                        // missing photo from a failed request.
                        if(listBaseModule.isSuccess()){
                            UserHeadBean data = listBaseModule.getData();
                            if(data!=null){
                                mView.onGetUserHeadPhoto(data.getAvatar());
                            }else{
                                mView.onGetUserHeadPhoto("");
                            }
                        }else{
                            mView.onGetUserHeadPhoto("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetUserHeadPhoto("");
                    }
                });
    }
}
