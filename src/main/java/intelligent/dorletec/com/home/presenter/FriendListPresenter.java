/*
 * Loads the friend list by running a database source and then a network request in sequence on the
 * io scheduler, and delivers results to the view on the main thread. The database source emits its
 * cached list only when the network is unavailable; otherwise it just completes. Because concat
 * starts the request only after the first source completes, an offline device with a cache never
 * sends it. A response with state 1 is saved to the database before being passed on. Any other
 * state reports its message through view.error, and its data is still passed on.
 */
package intelligent.dorletec.com.home.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.FriendListData;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.home.contract.FriendListContract;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendListPresenter extends RxPresenter<FriendListContract.IFriendListView> implements FriendListContract.IFriendListPresenter {
    @Override
    public void getFriendList(String userID) {
        Observable<List<FriendList>> dbObservable = Observable.create(new Observable.OnSubscribe<List<FriendList>>() {

            @Override
            public void call(Subscriber<? super List<FriendList>> subscriber) {
                // A null result means there is no cache, so the source completes and the request
                // is made; an empty non-null list still counts as a cache.
                List<FriendList> friendList = DbUtils.getFriendList();
                if (friendList!=null){
                    if (!NetworkUtils.isAvailable(CustomApplication.getApplication())){
                        subscriber.onNext(friendList);
                    }else {
                        subscriber.onCompleted();
                    }
                }else {
                    //如果好友列表为空就去后台请求
                    subscriber.onCompleted();
                }
            }
        });
        Observable<List<FriendList>> netWorkObservable = HttpUtils.getFriendList(userID).map(new Func1<FriendListData, List<FriendList>>() {
            @Override
            public List<FriendList> call(FriendListData friendListData) {
                if (friendListData.getState()==1){
                    DbUtils.saveFriendsList(friendListData.getData());
                }else {
                    final String message = friendListData.getMessage();
                    // The map step runs on an io thread, so the error is posted to the main thread
                    // through a fresh worker before it touches the view.
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            if (mView!=null){
                                mView.error(message);
                            }
                        }
                    });
                }
                return friendListData.getData();
            }
        });
        Observable.concat(dbObservable,netWorkObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<FriendList>>() {
                    @Override
                    public void onNext(List<FriendList> friendLists) {
                        // Null lists, for instance from a response that carries no data, are
                        // dropped here.
                        if (friendLists!=null){
                            mView.onGetFriendList(friendLists);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!=null){
                            mView.error(e.getMessage());
                        }
                    }
                });
    }
}
