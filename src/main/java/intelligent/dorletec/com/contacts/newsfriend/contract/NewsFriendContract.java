/*
 * Defines the presenter and view pair for friend requests. The presenter loads the request list,
 * accepts or rejects one request by id, and deletes a friend by IM account, and the view callbacks
 * report each result.
 */
package intelligent.dorletec.com.contacts.newsfriend.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.contacts.newsfriend.NewsFriendBean;

import java.util.List;

public interface NewsFriendContract {
    interface INewsFriendPresenter {
        void agreeAdd(String id, boolean isAgree);

        void getRequsestList();

        void delFriend(String imAccount);
    }

    interface INewsFriendView extends BaseContract.BaseView{
        void addSuccess();

        void addError();

        void delSuccess();

        void requsestSuccess(List<NewsFriendBean.DataBean> listData);

        void error(String msg);
    }
}
