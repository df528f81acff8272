/*
 * Fetches the circle message list and hands it to the view. A reply counts only if its message
 * contains the success text and its data list is non-empty; every other outcome, including an
 * error, ends in mView.error. The request subscribes on the io scheduler and delivers results on
 * the main thread.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleMsg;
import intelligent.dorletec.com.friendcircle.contact.FriendCommentListContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendCommentListPresenter extends RxPresenter<FriendCommentListContract.FriendCommentView>
        implements FriendCommentListContract.FriendCommentPresenter {
    @Override
    public void getComments(String circleId) {

        // The order of observeOn and subscribeOn does not change the threading: subscribeOn picks
        // where the request starts, observeOn where onNext runs.
        HttpUtils.circleMessageList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<FriendCircleMsg>() {
                    @Override
                    public void onNext(FriendCircleMsg dateBean) {
                        if (dateBean.getMessage().contains("请求成功")) {
                            // An empty list takes the same path as a failed request, so the view
                            // gets error for both.
                            if (dateBean.getData() != null && dateBean.getData().size() > 0) {
                                mView.getCommentsSuccess(dateBean.getData());
                            } else {
                                mView.error();
                            }
                        } else {
                            mView.error();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.error();
                        }
                    }
                });
    }
}
