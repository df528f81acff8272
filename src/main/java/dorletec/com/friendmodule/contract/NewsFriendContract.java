/*
 * Friend-request screen contract: the presenter loads requests, accepts or refuses one, or deletes
 * one, each by list position and request id. The view's addSuccess and delSuccess callbacks take
 * back that same position and request id pair.
 */
package dorletec.com.friendmodule.contract;

import dorletec.com.friendmodule.bean.NewsFriendBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface NewsFriendContract {
    interface INewsFriendView extends BaseContract.BaseView {
        void requestSuccess(List<NewsFriendBean> dataBeanList);

        void error(String message);

        void addSuccess(int position, String requestId);

        void delSuccess(int position, String requestId);
    }

    interface INewsFriendPresenter {
        void getRequestList();

        void agreeAdd(int position, String requestId, boolean agree);
        void delFriend(int position, String requestId);
    }
}
