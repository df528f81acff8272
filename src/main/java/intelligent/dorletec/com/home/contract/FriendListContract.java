/*
 * Pairs the presenter call that loads a user's friends with the view callbacks that receive the
 * list or an error message.
 */
package intelligent.dorletec.com.home.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.home.bean.FriendList;

import java.util.List;

public interface FriendListContract {
    interface IFriendListPresenter {
        void getFriendList(String userID);
    }
    interface IFriendListView extends BaseContract.BaseView {
        void onGetFriendList(List<FriendList> list);
        void error(String error);
    }
}
