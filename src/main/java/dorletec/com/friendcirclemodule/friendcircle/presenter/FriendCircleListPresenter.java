/*
 * Loads one page of a user's friend-circle feed and submits a new feed background image name, each
 * by subscribing to a CircleHttpUtils request and reporting the outcome to the attached
 * CircleListView. Both requests are composed with the view's bind() transformer, so mView must be
 * attached before either method is called. An unsuccessful response and a stream error both end in
 * the view's failure callback for that request.
 */
package dorletec.com.friendcirclemodule.friendcircle.presenter;

import android.text.TextUtils;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.contact.FriendCircleListView;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class FriendCircleListPresenter
        extends RxPresenter<FriendCircleListView.CircleListView>
        implements FriendCircleListView.Presenter{
    @Override
    public void getDynamicList(String touserId, String sinceId, int pageSize) {
        CircleHttpUtils.lookFriendCircle(touserId, sinceId, pageSize)
                .compose(mView.<BaseModule<FriendCircleDomain>>bind())
                .subscribe(new MySubscribe<BaseModule<FriendCircleDomain>>() {
                    @Override
                    public void onNext(BaseModule<FriendCircleDomain> baseModule) {
                        // Success needs both the server flag and a non-null payload; a successful
                        // response with null data still reports failure.
                        if (baseModule.isSuccess() && baseModule.getData() != null) {
                            mView.dynamicListSuccess(baseModule.getData());
                        } else {
                            mView.onGetDynamicListFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the view is told only while mView is non-null.
                        if (mView != null) {
                            mView.onGetDynamicListFail();
                        }
                    }
                });
    }

    public void alterBackground(String fileName) {
        // A null or empty fileName sends no request and triggers no view callback at all.
        if (!TextUtils.isEmpty(fileName)) {
            CircleHttpUtils.alterFriendCircleBackgound(fileName)
                    .compose(mView.bind())
                    .subscribe(new MySubscribe<BaseModule<FriendComment>>() {
                        @Override
                        public void onNext(BaseModule<FriendComment> friendCircleMsgBaseModule) {
                            // Only failure reaches the view: a successful response produces no
                            // callback, and its FriendComment payload is not read.
                            if (!friendCircleMsgBaseModule.isSuccess()) {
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
}
