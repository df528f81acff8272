/*
 * Backs a screen that shows one friend-circle post. It loads the post, likes and unlikes it, and
 * posts comments, reporting each success to the view through IView callbacks. When loading, liking
 * or unliking gets a failed reply, the server's message is shown as a toast through UiUtil instead
 * of calling the view. A failed comment gets no feedback from this class. Only good sets the io
 * and main-thread schedulers itself, and every chain passes through the view's bind transformer
 * before a MySubscribe subscriber.
 */
package dorletec.com.friendcirclemodule.friendcircle.presenter;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.contact.SingleFriendCircleContract;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleFriendCirclePresenter extends RxPresenter<SingleFriendCircleContract.IView> implements SingleFriendCircleContract.IPresenter {
    @Override
    public void getFriendCircleDetails(String aid) {
        CircleHttpUtils.singleFriendCircleDetails(aid)
                .compose(mView.<BaseModule<SingleFriendCircleBean>>bind())
                .subscribe(new MySubscribe<BaseModule<SingleFriendCircleBean>>() {
                    @Override
                    public void onNext(BaseModule<SingleFriendCircleBean> baseModule) {
                        // Success with null data falls to the toast branch, which shows the
                        // server's message as is, with no fallback text.
                        if (baseModule.isSuccess() && baseModule.getData() != null) {
                            mView.successFriendCircleDetails(baseModule.getData());
                        } else {
                            UiUtil.showToast(baseModule.getMessage());
                        }
                    }
                });
    }

    @Override
    public void good(String aid) {
        CircleHttpUtils.goodFriendCircle(aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<BaseModule>bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        if (baseModule.isSuccess()) {
                            // goodSuccess takes no arguments, so the aid is not passed back to the
                            // view.
                            mView.goodSuccess();
                        } else {
                            UiUtil.showToast(baseModule.getMessage());
                        }
                    }
                });
    }

    @Override
    public void cancelGood(String aid) {
        // The aid is sent as the id to cancel, and cancelGoodSuccess takes no argument.
        CircleHttpUtils.cancelGood(aid).compose(mView.<BaseModule<FriendComment>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> baseModule) {
                        if (baseModule.isSuccess()) {
                            mView.cancelGoodSuccess();
                        } else {
                            UiUtil.showToast(baseModule.getMessage());
                        }
                    }
                });
    }

    @Override
    public void commentFriendCircle(String aid, String replyTo, String value) {
        // The replyTo argument is sent as the reply target of the request.
        CircleHttpUtils.commentFriendCircle(aid, replyTo, value).compose(mView.<BaseModule<FriendComment>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> baseModule) {
                        // Only success is handled; a failed reply neither shows a toast nor calls
                        // the view.
                        if (baseModule.isSuccess()) {
                            mView.commentSuccess();
                        }
                    }
                });
    }
}
