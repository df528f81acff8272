/*
 * Loads the user's friend labels into the mark view and sends the labels chosen for a friend to
 * the server. getLabelList picks its data source by network state: when online it fetches the list
 * from the server and caches it for the current user, and when offline it reads that cache.
 * setFriendLabels posts the label names and only tells the view when the server reports success.
 * Both methods pass results to mView and route the request through mView.bind().
 */
package dorletec.com.friendmodule.friendinfo.presenter;

import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.friendinfo.contract.MarkContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarkPresenter extends RxPresenter<MarkContract.MarkView> implements MarkContract.Presenter {

    @Override
    public void getLabelList() {
        // Connectivity decides the source: connected means a server fetch whose non-empty result
        // is saved locally; not connected means the list last saved for the current user is read
        // from the database instead.
        if (NetworkUtils.isConnected(CoreLib.getContext())) {
            FriendHttpUtils.labelList().compose(mView.bind())
                    .subscribe(new MySubscribe<BaseModule<List<Label>>>() {
                        @Override
                        public void onNext(BaseModule<List<Label>> listBaseModule) {
                            if (null != listBaseModule && listBaseModule.isSuccess()) {
                                List<Label> friendLabelList = listBaseModule.getData();
                                // A null or empty server list stops here: nothing is saved and the
                                // view is not called, so it keeps whatever it showed before.
                                if (friendLabelList != null && friendLabelList.size() > 0) {
                                    //保存标签
                                    FriendDbUtils.saveFriendLable(friendLabelList, CoreLib.getCurrentUserId());
                                    mView.getLabelList(friendLabelList);
                                }
                            }
                        }
                    });
        } else {
            // 本地加载标签
            List<Label> friendLabels = FriendDbUtils.getFriendLabels(CoreLib.getCurrentUserId());
            // Offline, a missing or empty cache likewise leaves the view untouched.
            if (null != friendLabels && friendLabels.size() > 0) {
                mView.getLabelList(friendLabels);
            }
        }
    }

    public void setFriendLabels(String friendId, String labelNames) {
        // Schedulers are set explicitly here: the request subscribes on the IO scheduler and its
        // result is observed on the Android main thread, so setSuccess reaches the view on the
        // main thread.
        FriendHttpUtils.setFriendLables(friendId, labelNames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        // Only a successful response notifies the view; a failed one produces no
                        // callback from this method.
                        if (baseModule.isSuccess()) {
                            mView.setSuccess();
                        }
                    }
                });
    }
}
