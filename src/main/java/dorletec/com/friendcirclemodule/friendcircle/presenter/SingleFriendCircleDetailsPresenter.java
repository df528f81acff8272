/*
 * Backs a single friend-circle post detail screen. It loads the post and sends like, unlike,
 * comment, delete-comment and delete-post requests, calling the view only when the server reply
 * reports success. getData is the only method that also reports failures, through error(). setGood
 * is the only one that sets the io and main-thread schedulers itself; the other chains use
 * whatever threads their CircleHttpUtils Observables come with. Every chain passes through the
 * view's bind transformer before a MySubscribe subscriber handles the reply.
 */
package dorletec.com.friendcirclemodule.friendcircle.presenter;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.contact.SingleFriendCircleDetailsContact;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleFriendCircleDetailsPresenter extends RxPresenter<SingleFriendCircleDetailsContact.SingleFriendCircleDetailsView>
        implements SingleFriendCircleDetailsContact.Presenter {
    @Override
    public void getData(String id) {
        CircleHttpUtils.singleFriendCircleDetails(id)
                .compose(mView.<BaseModule<SingleFriendCircleBean>>bind())
                .subscribe(new MySubscribe<BaseModule<SingleFriendCircleBean>>() {
                    @Override
                    public void onNext(BaseModule<SingleFriendCircleBean> baseModule) {
                        // A success flag with null data is treated as failure, so getDataSuccess
                        // never receives null.
                        if (baseModule.isSuccess() && baseModule.getData() != null) {
                            mView.getDataSuccess(baseModule.getData());
                        } else {
                            mView.error();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This is the only place where mView is checked for null; the other
                        // callbacks use it directly.
                        if (mView != null) {
                            mView.error();
                        }
                    }
                });
    }

    /**
     * aid is final so that the subscriber can hand the same id back to goodSuccess.
     */
    public void setGood(final String aid) {
        CircleHttpUtils.goodFriendCircle(aid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mView.<BaseModule>bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        // A failed reply makes no view call, and request errors go only to
                        // MySubscribe's own onError, which is not overridden here.
                        if (baseModule.isSuccess()) {
                            mView.goodSuccess(aid);
                        }
                    }
                });
    }

    public void comment(final String aid, String text, String replyTo) {
        // The parameters arrive as text then replyTo, but they are passed to commentFriendCircle
        // as replyTo then text. This is the same order SingleFriendCirclePresenter uses.
        CircleHttpUtils.commentFriendCircle(aid, replyTo, text).compose(mView.<BaseModule<FriendComment>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> baseModule) {
                        if (baseModule.isSuccess()) {
                            // Adding a comment and deleting one both end in updateCommentView; the
                            // returned FriendComment is not read.
                            mView.updateCommentView();
                        }
                    }
                });
    }

    public void cancelGood(final String gid) {
        // gid is sent to cancelGood and echoed back unchanged to cancelGoodSuccess.
        CircleHttpUtils.cancelGood(gid).compose(mView.<BaseModule<FriendComment>>bind()).subscribe(new MySubscribe<BaseModule<FriendComment>>() {
            @Override
            public void onNext(BaseModule<FriendComment> baseModule) {
                if (baseModule.isSuccess()) {
                    mView.cancelGoodSuccess(gid);
                }
            }
        });
    }

    public void deleteComment(String commentId) {
        CircleHttpUtils.delComments(commentId)
                .compose(mView.<BaseModule<FriendComment>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> baseModule) {
                        if (baseModule.isSuccess()) {
                            mView.updateCommentView();
                        }
                    }
                });
    }

    public void deleteItem(final String aid) {
        CircleHttpUtils.delFriendCircle(aid).compose(mView.<BaseModule<FriendComment>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> baseModule) {
                        if (baseModule.isSuccess()) {
                            // The same aid that was passed in is handed back to delItemSuccess.
                            mView.delItemSuccess(aid);
                        }
                    }
                });
    }
}
