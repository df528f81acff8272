/*
 * Fetches the friend-circle message list and deletes single messages, relaying results to the
 * FriendCommentView. Both requests go through the view's bind() transformer, so mView must be
 * attached first. A failed load only hides the progress indicator, while a failed delete is
 * reported through the same delSuccess callback as a success, using -1 as the position.
 */
package dorletec.com.friendcirclemodule.friendcircle.presenter;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleMsg;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.contact.FriendCommentListContract;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class FriendCommentListPresenter extends RxPresenter<FriendCommentListContract.FriendCommentView>
        implements FriendCommentListContract.FriendCommentPresenter{

    @Override
    public void getComments(String userId) {
        CircleHttpUtils.circleMessageList()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FriendCircleMsg>>>() {

                    @Override
                    public void onNext(BaseModule<List<FriendCircleMsg>> circleMsgBaseModule) {
                        // getCommentsSuccess is called only with a non-empty list. An empty or
                        // null list, an unsuccessful response and a stream error all end in
                        // hideProgress alone, so the view shows no separate empty or error state.
                        if (circleMsgBaseModule.isSuccess()) {
                            if (circleMsgBaseModule.getData() != null && circleMsgBaseModule.getData().size() > 0)
                                mView.getCommentsSuccess(circleMsgBaseModule.getData());
                            else
                                mView.hideProgress();
                        } else
                            mView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }
                });
    }

    /**
     * position is declared final so the anonymous subscriber can capture it and echo it back once
     * the server answers.
     */
    public void delComments(String id,final int position) {
        CircleHttpUtils.delMsg(id)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                    @Override
                    public void onNext(BaseModule<FriendComment> friendCircleMsgBaseModule) {
                        // delSuccess also carries failure: deleting the row at position 3 calls
                        // delSuccess(3) on success but delSuccess(-1) on a failed response or
                        // error, so the view must treat -1 as "no row removed".
                        if (friendCircleMsgBaseModule.isSuccess()) {
                            mView.delSuccess(position);
                        } else {
                            mView.delSuccess(-1);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.delSuccess(-1);
                        }
                    }
                });
    }

}
