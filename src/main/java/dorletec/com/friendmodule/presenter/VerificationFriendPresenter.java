/*
 * Sends a friend request with a data string to one user for the verification screen. The call is
 * subscribed on the IO scheduler, observed on the main thread and composed with mView.bind(). It
 * ends by hiding progress and then either reporting success or showing the server or exception
 * message.
 */
package dorletec.com.friendmodule.presenter;

import dorletec.com.friendmodule.contract.VerificationFriendContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe： 验证好友互动界面
 */

public class VerificationFriendPresenter extends RxPresenter<VerificationFriendContract.VerificationFriendView> implements VerificationFriendContract.VerificationFriendPresenter {

    /**
     * 直接请求加好友
     *
     * @param toUserId
     * @param data
     */
    @Override
    public void addFriend(final String toUserId, String data) {
        FriendHttpUtils.requestAddFriend(toUserId, data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mView.bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                // Progress is hidden before branching, so it closes whether the server accepts or
                // rejects the request.
                mView.hideProgress();
                if (baseModule.isSuccess()) {
                    mView.addSuccess();
                } else {
                    mView.showError(baseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
