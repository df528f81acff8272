/*
 * Uploads an image file with CommonHttpUtils.uploadFile on the io scheduler and delivers the
 * response on the Android main thread. The two interface methods name the file from the current
 * milliseconds plus ".jpg" and delegate to overloads with or without a coordinate. Each response
 * string is parsed with Gson into an ImageBean. A successful bean goes to onUploadImage; anything
 * else goes to onUploadImageFailed.
 */
package com.zenvatra.coreuimodule.base.utils.image;

import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传图片
 */

public class UploadImagePresenter extends RxPresenter<UploadImageContract.IUploadImageView> implements UploadImageContract.IUploadImagePresenter {
    @Override
    public void uploadImage(String filePath) {
        // A clock reading of 1234 ms gives "1234.jpg"; two uploads in the same millisecond get the
        // same name.
        String fileName = System.currentTimeMillis()+".jpg";
        uploadImage(filePath,fileName);
    }

    @Override
    public void uploadCoordinateImage(String coordinate, String filePath) {
        String fileName = System.currentTimeMillis()+".jpg";
        uploadImage(coordinate,filePath,fileName);
    }

    /**
     * Public overload that lets callers pick the file name. Unlike the other presenters, this
     * request is not composed with mView.bind().
     */
    public void uploadImage(String filePath,String fileName){
        CommonHttpUtils.uploadFile(filePath,fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String result) {
                        // A null parse result and a bean whose isSuccess is false both lead to
                        // onUploadImageFailed, so the view never receives an unsuccessful bean.
                        ImageBean imageBean = GsonUtils.parseJsonWithGson(result, ImageBean.class);
                        if (imageBean != null && imageBean.isSuccess()) {
                            mView.onUploadImage(imageBean);
                        }else{
                            mView.onUploadImageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is logged at info level, then reported through the
                        // same failure callback as a bad response.
                        super.onError(e);
                        LogUtils.i("上传图片出错："+e.getMessage());
                        mView.onUploadImageFailed();
                    }
                });
    }

    public void uploadImage(String coordinate,String filePath,String fileName){

        // The coordinate is wrapped in a new StringBuffer for uploadFile; the rest of the flow
        // matches the two-argument overload.
        CommonHttpUtils.uploadFile(filePath,fileName,new StringBuffer().append(coordinate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String result) {
                        ImageBean imageBean = GsonUtils.parseJsonWithGson(result, ImageBean.class);
                        if (imageBean != null && imageBean.isSuccess()) {
                            mView.onUploadImage(imageBean);
                        }else{
                            mView.onUploadImageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错："+e.getMessage());
                        mView.onUploadImageFailed();
                    }
                });
    }
}
