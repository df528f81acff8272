/*
 * Presenter for one user's list of circle posts and for the circle background image.
 * getDynamicList pages through posts by a next id and a page size, uploadImage sends a local image
 * file, and alterBackground submits a new background value. Each request runs on the io scheduler
 * and delivers on the main thread to the inherited mView, which receives success or failure
 * through its callbacks.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircles;
import intelligent.dorletec.com.friendcircle.contact.FriendCircleListView;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendCircleListPresenter extends RxPresenter<FriendCircleListView.CircleListView>
        implements FriendCircleListView.Presenter {


    @Override
    public void getDynamicList(String userId, String nextId, int pageSize) {
        HttpUtils.lookFriendCircle(userId, nextId, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<SingleFriendCircles>() {
                    @Override
                    public void onNext(SingleFriendCircles data) {
                        // Both a null reply and a reply with null data count as failure, the same
                        // callback a thrown error reaches.
                        if (data != null && data.getData() != null) {
                            mView.dynamicListSuccess(data.getData());
                        } else {
                            mView.onGetDynamicListFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors reach the same failure callback as an empty reply, after the base
                        // class's own error handling has run.
                        if (mView != null) {
                            mView.onGetDynamicListFail();
                        }
                    }
                });
    }

    public void uploadImage(String path) {

        // The uploaded name is the current time in milliseconds plus .jpg, so a clock reading of
        // 5000 ms gives 5000.jpg, and two uploads in the same millisecond get the same name.
        HttpUtils.uploadFile(path, System.currentTimeMillis() + ".jpg")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String result) {
                        // The reply arrives as a raw string and is parsed into a PortraitBean
                        // here; a parse that yields null, or a bean that is not successful, goes
                        // to onUploadImageFailed, as does any thrown error.
                        PortraitBean portraitBean = GsonUtils.parseJsonWithGson(result, PortraitBean.class);
                        if (portraitBean != null && portraitBean.isSuccess()) {
                            mView.onUploadImage(portraitBean);
                        } else {
                            mView.onUploadImageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                        mView.onUploadImageFailed();
                    }
                });
    }

    public void alterBackground(String backgroud) {
        // An empty or null value returns before any request, so the view gets no callback at all.
        if (TextUtils.isEmpty(backgroud)) return;
        HttpUtils.alterFriendCircleBackgound(backgroud)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks remarks) {
                        // Only failure is reported; a successful change makes no view call.
                        if (!remarks.isSuccess()) {
                            mView.alterBackgroundFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.alterBackgroundFail();
                        }
                    }
                });
    }
}
