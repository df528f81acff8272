/*
 * Loads the list of incoming friend requests and acts on single requests for the friend view.
 * getRequestList builds two observables, one reading the local database and one fetching from the
 * network that saves each non-null result back to the database. It passes both to getDataWithCache
 * and forwards every emitted list to the view. agreeAdd and delFriend each send one request. On
 * success they update the local database, post a UIEvent carrying the request or friend id, and
 * give the list position back to the view so it can update that row.
 */
package dorletec.com.friendmodule.presenter;

import dorletec.com.friendmodule.bean.NewsFriendBean;
import dorletec.com.friendmodule.contract.NewsFriendContract;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsFriendPresenter extends RxPresenter<NewsFriendContract.INewsFriendView> implements NewsFriendContract.INewsFriendPresenter {

    /**
     * 获取好友申请请求
     */
    @Override
    public void getRequestList() {

        //读取缓存中的申请列表
        Observable<List<NewsFriendBean>> cacheData = Observable.just("").map(new Func1<String, List<NewsFriendBean>>() {

            @Override
            public List<NewsFriendBean> call(String s) {
                // The empty string emitted by just only triggers the database read; its value is
                // ignored.
                return FriendDbUtils.getNewsFriendList();
            }
        }).observeOn(Schedulers.io()).filter(new Func1<List<NewsFriendBean>, Boolean>() {
            @Override
            public Boolean call(List<NewsFriendBean> newsFriendBeen) {
                // Drops a null or empty cached list, so an empty cache emits nothing rather than
                // an empty list.
                return newsFriendBeen != null && newsFriendBeen.size() > 0;
            }
        });

        //获取网络数据
        Observable<List<NewsFriendBean>> requstList = FriendHttpUtils.requsetList().compose(mView.bind()).map(new Func1<BaseModule<List<NewsFriendBean>>, List<NewsFriendBean>>() {
            @Override
            public List<NewsFriendBean> call(BaseModule<List<NewsFriendBean>> baseModule) {
                // A non-null payload is written to the database before it is returned, so a later
                // cache read finds it; a null module or null data makes map emit null.
                if (baseModule != null) {
                    if (baseModule.getData() != null) {
                        FriendDbUtils.saveNewsFriendList(baseModule.getData());
                        return baseModule.getData();
                    }
                }
                return null;
            }
        });

        //从缓存和网络获取申请列表
        getDataWithCache(cacheData, requstList).subscribe(new MySubscribe<List<NewsFriendBean>>() {
            @Override
            public void onNext(List<NewsFriendBean> friendsBeans) {
                mView.requestSuccess(friendsBeans);
            }

            @Override
            public void onError(Throwable e) {
                // The base MySubscribe handling runs first, and the view is only told when mView
                // is still non-null.
                super.onError(e);
                if (mView != null) {
                    mView.error(e.getMessage());
                }
            }
        });
    }

    /**
     * 同意请求
     *
     * @param requestId 请求ID
     * @param approved  是否接受
     */
    @Override
    public void agreeAdd(final int position, final String requestId, final boolean approved) {
        FriendHttpUtils.receiveRequestAddFriend(requestId, approved).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mView.bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                mView.hideProgress();
                // On success the local read flag is set before the event is posted and before the
                // view is told; on failure only the server message is shown.
                if (baseModule.isSuccess()) {
                    //设置为已读
                    FriendDbUtils.setFriendRequestRead(requestId, true);
                    new UIEvent("event_agree_friend_request").setMessage(requestId).putExtra("isRead", true).post();
                    mView.addSuccess(position, requestId);
                } else {
                    mView.showError(baseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null)
                    return;
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }

    /**
     * 删除联系人
     *
     * @param friendId
     */
    @Override
    public void delFriend(final int position, final String friendId) {
        FriendHttpUtils.delFriend(friendId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mView.bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                // On success the stored request for friendId is deleted and an
                // event_add_friend_request event is posted with friendId and isRead=true, then the
                // view removes the row at position. On failure the server message goes to
                // mView.error.
                if (baseModule.isSuccess()) {
                    FriendDbUtils.delFriendRequest(friendId);
                    new UIEvent("event_add_friend_request").setMessage(friendId).putExtra("isRead", true).post();
                    mView.delSuccess(position, friendId);
                } else {
                    mView.error(baseModule.getMessage());
                }
            }
        });
    }

}
