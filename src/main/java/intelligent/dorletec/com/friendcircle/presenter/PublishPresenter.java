/*
 * Presenter for posting a new circle entry. publish sends the post's text, visibility, anonymity,
 * reminded user ids, title, address, longitude and image field in one request, and uploadImage
 * sends a local file under a name the caller chooses. Both run on the io scheduler and report to
 * mView on the main thread. On publish success only publishSuccess is called, with no hideProgress
 * call.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.friendcircle.contact.PublishContact;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishPresenter extends RxPresenter<PublishContact.PublishView>
implements PublishContact.Persenter{
    @Override
    public void publish(String content, String showType, String anonymity, String remindUserIds, String title, String
            circleAddress, String publishLongitude, String dynamicImage) {
        // The arguments go to createFriendCircle in the same order they are received, all as
        // strings.
        HttpUtils.createFriendCircle(content,showType,anonymity,remindUserIds,title,circleAddress,
                    publishLongitude,dynamicImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        // The message must equal the success text exactly here. Any other reply
                        // hides the progress and shows the server's message.
                        if (changeRemarks.getMessage().equals("请求成功")){
                            mView.publishSuccess();
                        } else {
                            mView.hideProgress();
                            mView.showError(changeRemarks.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error takes the same path as a rejected reply, but shows the
                        // error's message instead of the server's.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    public void uploadImage(String path, String name){
        // Unlike the uploads in the other presenters, the file name comes from the caller rather
        // than the clock.
        HttpUtils.uploadFile(path, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String result) {
                        PortraitBean portraitBean = GsonUtils.parseJsonWithGson(result, PortraitBean.class);
                        // A null parse or a non-success reply calls onUploadImageFailed with the
                        // server's message, as a thrown error does with the error message.
                        if (portraitBean != null && portraitBean.isSuccess()) {
                            mView.onUploadImage(portraitBean);

                        } else {
                            // With a null parse the failure callback gets null as its message, so
                            // the view has to accept a null message.
                            mView.onUploadImageFailed(portraitBean == null ? null : portraitBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                        mView.onUploadImageFailed(e.getMessage());
                    }
                });
    }
}
