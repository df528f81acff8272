/*
 * Drives the publish screen of the friend circle: it sends a new post to the server, and it
 * uploads a video together with its thumbnail. Each request runs its network work on the io
 * scheduler and delivers results on the Android main thread. Each chain also passes through the
 * view's bind transformer before a MySubscribe subscriber reports back to the view. The two
 * uploadVideo overloads zip a video upload and a thumbnail upload into one JSON string describing
 * the uploaded video, which the view receives through onUploadVideoSuccess. Server failures and
 * parse failures reach the view through showError.
 */
package dorletec.com.friendcirclemodule.friendcircle.presenter;

import android.text.TextUtils;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.contact.PublishContact;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Every method calls mView.bind() while it builds its chain, so the view must be attached before
 * any of them is called.
 */
public class PublishPresenter extends RxPresenter<PublishContact.PublishView> implements PublishContact.Persenter {
    @Override
    public void publish(String text, String coordinates, String img, String video, String videoThumbnail, String visibilityInfo, String latitude, String longitude) {
        // The eight arguments go to createFriendCircle unchanged and in the same order, with no
        // checks here. Progress is not shown in this method, but both outcomes below hide it.
        CircleHttpUtils.createFriendCircle(text, coordinates, img, video, videoThumbnail, visibilityInfo, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<BaseModule>bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            mView.publishSuccess();
                        }else {
                            // A failed reply whose message is null or empty falls back to the
                            // set_fail string, so on this path showError always gets a non-empty
                            // text.
                            if (TextUtils.isEmpty(baseModule.getMessage())){
                                mView.showError(CoreLib.getContext().getString(R.string.set_fail));
                            }else {
                                mView.showError(baseModule.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After super.onError runs, progress is hidden and the exception message
                        // is shown as is. That message may be null, since it is not replaced with
                        // set_fail here.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    public void uploadVideo(String localVideoPath, String localThumbnailPath) {
        mView.showProgress();
        // zip subscribes to both uploads and calls the combiner once each has emitted; if either
        // upload errors, the combined stream errors and the combiner is skipped. The current time
        // is read separately for each file name, so both names may share one number, such as
        // 123.mp4 and 123.jpg.
        Observable.zip(CommonHttpUtils.uploadFile(localVideoPath, System.currentTimeMillis() + ".mp4"),
                CommonHttpUtils.uploadFile(localThumbnailPath, System.currentTimeMillis() + ".jpg"), new Func2<String, String, String>() {
                    @Override
                    public String call(String videoResult, String videoThumbnailResult) {
                        // The result collects the video id from the first reply, and the thumbnail
                        // id and size from the second.
                        VideoContentModule videoContentModule = new VideoContentModule();
                        LogUtils.i("上传视频结果：" + videoResult);
                        LogUtils.i("上传视频缩略图结果：" + videoThumbnailResult);
                        //上传成功后，封装视频元素结果
                        ImageBean videoImagesData = GsonUtils.parseJsonWithGson(videoResult, ImageBean.class);
                        ImageBean videoThumbnailImagesData = GsonUtils.parseJsonWithGson(videoThumbnailResult, ImageBean.class);
                        // Each half is filled only if its reply parsed, reported success and held
                        // at least one item, and only the first item is used. Otherwise the
                        // upload is reported through onError.
                        if (videoImagesData != null && videoImagesData.isSuccess() && videoImagesData.getData() != null
                                && videoImagesData.getData().size() > 0) {
                            // Only the id of the video reply's first data entry is kept.
                            videoContentModule.setVideoId(videoImagesData.getData().get(0).getId());
                        } else {
                            // The thrown message is the set_fail string, so the onError handler
                            // below shows that text to the user.
                            throw new RuntimeException(CoreLib.getContext().getString(R.string.set_fail));
                        }
                        if (videoThumbnailImagesData != null && videoThumbnailImagesData.isSuccess() && videoThumbnailImagesData.getData() != null
                                && videoThumbnailImagesData.getData().size() > 0) {
                            ImageBean.DataBean videoThumbnailImageData = videoThumbnailImagesData.getData().get(0);
                            videoContentModule.setVideoThumbnailId(videoThumbnailImageData.getId());
                            // Height and width are taken from the thumbnail's entry, not from the
                            // video's.
                            videoContentModule.setHeight(videoThumbnailImageData.getHeight());
                            videoContentModule.setWidth(videoThumbnailImageData.getWidth());
                        } else {
                            throw new RuntimeException(CoreLib.getContext().getString(R.string.set_fail));
                        }
                        // The module is serialized to JSON here, and that string is what onNext
                        // hands to the view.
                        return GsonUtils.parseClassToJson(videoContentModule);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<String>bind())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String realResult) {
                        // This method hides progress only on error; on success the view just
                        // receives the JSON string.
                        mView.onUploadVideoSuccess(realResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The stack trace is printed in addition to whatever super.onError does.
                        // Progress is then hidden and the exception message shown, which for a
                        // rejected reply is the set_fail text.
                        e.printStackTrace();
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as the two-argument overload, except that chatUserId is also passed to
     * both uploads.
     */
    public void uploadVideo(String localVideoPath, String localThumbnailPath, String chatUserId) {
        // chatUserId is wrapped in a StringBuffer, and the same buffer instance goes to both
        // uploadFile calls. A null chatUserId is appended as the text null.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(chatUserId);
        mView.showProgress();
        Observable.zip(CommonHttpUtils.uploadFile(localVideoPath, System.currentTimeMillis() + ".mp4", stringBuffer),
                CommonHttpUtils.uploadFile(localThumbnailPath, System.currentTimeMillis() + ".jpg", stringBuffer), new Func2<String, String, String>() {
                    @Override
                    public String call(String videoResult, String videoThumbnailResult) {
                        VideoContentModule videoContentModule = new VideoContentModule();
                        LogUtils.i("上传视频结果：" + videoResult);
                        LogUtils.i("上传视频缩略图结果：" + videoThumbnailResult);
                        //上传成功后，封装视频元素结果
                        ImageBean videoImagesData = GsonUtils.parseJsonWithGson(videoResult, ImageBean.class);
                        ImageBean videoThumbnailImagesData = GsonUtils.parseJsonWithGson(videoThumbnailResult, ImageBean.class);
                        if (videoImagesData != null && videoImagesData.isSuccess() && videoImagesData.getData() != null
                                && videoImagesData.getData().size() > 0) {
                            videoContentModule.setVideoId(videoImagesData.getData().get(0).getId());
                        } else {
                            throw new RuntimeException(CoreLib.getContext().getString(R.string.set_fail));
                        }
                        if (videoThumbnailImagesData != null && videoThumbnailImagesData.isSuccess() && videoThumbnailImagesData.getData() != null
                                && videoThumbnailImagesData.getData().size() > 0) {
                            ImageBean.DataBean videoThumbnailImageData = videoThumbnailImagesData.getData().get(0);
                            videoContentModule.setVideoThumbnailId(videoThumbnailImageData.getId());
                            videoContentModule.setHeight(videoThumbnailImageData.getHeight());
                            videoContentModule.setWidth(videoThumbnailImageData.getWidth());
                        } else {
                            throw new RuntimeException(CoreLib.getContext().getString(R.string.set_fail));
                        }
                        return GsonUtils.parseClassToJson(videoContentModule);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<String>bind())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String realResult) {
                        mView.onUploadVideoSuccess(realResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
