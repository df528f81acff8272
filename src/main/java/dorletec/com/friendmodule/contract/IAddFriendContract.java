/*
 * Presenter looks up a user by account; the view adds no callbacks beyond the base view.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IAddFriendContract {
    interface IView extends BaseContract.BaseView {
    }

    interface IPresenter {
        void getUserInfo(String account);
    }
}
