/*
 * Each method starts an HttpUtils request and subscribes with a MySubscribe whose callbacks talk
 * to mView. Every callback tests mView for null first, so a response that arrives after the view
 * has gone is dropped. Action replies are ChangeRemarks, and only a successful one reaches the
 * view. The action subscribers do not override onError, so a transport failure there runs only
 * MySubscribe's own handling.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.friendcircle.contact.SingleFriendCircleDetailsContact;

/**
 * One circle post: loads it, likes or unlikes it, comments, deletes a comment or the post. The
 * view hears of successes; a failed load is reported through error().
 */
public class SingleFriendCircleDetailsPresenter extends RxPresenter<SingleFriendCircleDetailsContact.SingleFriendCircleDetailsView>
        implements SingleFriendCircleDetailsContact.Presenter {

    /**
     * Load path: the view receives the DataBean only when isSuccess() is true and data is
     * non-null. A false flag, missing data or a thrown error all end in mView.error().
     */
    @Override
    public void getData(String momentId) {
        HttpUtils.singleFriendCircleDetails(momentId).subscribe(new MySubscribe<SingleFriendCircleBean>() {
            @Override
            public void onNext(SingleFriendCircleBean bean) {
                if (mView == null) return;
                if (bean.isSuccess() && bean.getData() != null) {
                    mView.getDataSuccess(bean.getData());
                } else {
                    mView.error();
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, keeping MySubscribe's own handling, and only then is
                // the view told.
                super.onError(e);
                if (mView != null) mView.error();
            }
        });
    }

    /**
     * momentId is final because the callback passes it back through goodSuccess, so the view can
     * tell which post was liked.
     */
    public void setGood(final String momentId) {
        HttpUtils.goodFriendCircle(momentId).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks result) {
                if (mView != null && result.isSuccess()) mView.goodSuccess(momentId);
            }
        });
    }

    public void cancelGood(final String momentId) {
        HttpUtils.cancelGood(momentId).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks result) {
                if (mView != null && result.isSuccess()) mView.cancelGoodSuccess(momentId);
            }
        });
    }

    /** replyTo is the friend answered, or empty for a comment on the post itself. */
    public void comment(String momentId, String text, String replyTo) {
        // The argument order differs from this method's own: HttpUtils takes momentId, replyTo,
        // text. Swapping them here would send the text as the reply target.
        HttpUtils.commentFriendCircle(momentId, replyTo, text).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks result) {
                // No new data is passed; the view is only told to refresh its comments.
                if (mView != null && result.isSuccess()) mView.updateCommentView();
            }
        });
    }

    public void deleteComment(String commentId) {
        HttpUtils.delComments(commentId).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks result) {
                if (mView != null && result.isSuccess()) mView.updateCommentView();
            }
        });
    }

    /**
     * On success the view gets the deleted momentId through delItemSuccess.
     */
    public void deleteItem(final String momentId) {
        HttpUtils.delFriendCircle(momentId).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks result) {
                if (mView != null && result.isSuccess()) mView.delItemSuccess(momentId);
            }
        });
    }
}
