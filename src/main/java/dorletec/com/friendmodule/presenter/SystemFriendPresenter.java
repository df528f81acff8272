/*
 * Fetches pages of suggested users for the friend search screen. getSystemFriend and
 * getSearchFriend call the same FriendHttpUtils.getRecommendFriends request with a page index and
 * size, passing zone or name as the third argument. They deliver results to separate view
 * callbacks. Each method turns every failure case into a null list for its callback.
 */
package dorletec.com.friendmodule.presenter;

import dorletec.com.friendmodule.bean.SystemFriends;
import dorletec.com.friendmodule.contract.SystemFriendContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

/**
 * Describe 好友搜索列表
 */

public class SystemFriendPresenter extends RxPresenter<SystemFriendContract.IView> implements SystemFriendContract.IPresenter {

    /**
     * 系统好友
     *
     * @param pageIndex
     * @param pageSize
     */
    @Override
    public void getSystemFriend(int pageIndex, int pageSize, String zone) {
        FriendHttpUtils.getRecommendFriends(pageIndex, pageSize, zone).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<SystemFriends>>() {
            @Override
            public void onNext(BaseModule<SystemFriends> baseModule) {
                // A failed result, missing data or a missing list all pass null to
                // SystemFriendData, the same value sent on a network error, so the view gets one
                // failure signal.
                if (baseModule.isSuccess()) {//获取数据成功
                    SystemFriends data = baseModule.getData();
                    if (data != null) {
                        List<SystemFriends.ListBean> list = data.getList();
                        if (list != null) {
                            mView.SystemFriendData(list);
                        } else {
                            mView.SystemFriendData(null);
                        }
                    } else {
                        mView.SystemFriendData(null);
                    }
                } else {
                    mView.SystemFriendData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.SystemFriendData(null);
                }
            }
        });

    }

    /**
     * 搜索好友
     *
     * @param pageIndex
     * @param pageSize
     */
    @Override
    public void getSearchFriend(int pageIndex, int pageSize, String name) {

        // Same request as getSystemFriend, with name as the third argument; results go to
        // SearchFriendData instead.
        FriendHttpUtils.getRecommendFriends(pageIndex, pageSize, name).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<SystemFriends>>() {
            @Override
            public void onNext(BaseModule<SystemFriends> baseModule) {
                // As in getSystemFriend, every non-success case, including a network error,
                // delivers null.
                if (baseModule.isSuccess()) {//获取数据成功
                    SystemFriends data = baseModule.getData();
                    if (data != null) {
                        List<SystemFriends.ListBean> list = data.getList();
                        if (list != null) {
                            mView.SearchFriendData(list);
                        } else {
                            mView.SearchFriendData(null);
                        }
                    } else {
                        mView.SearchFriendData(null);
                    }
                } else {
                    mView.SearchFriendData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.SearchFriendData(null);
                }
            }
        });

    }
}
