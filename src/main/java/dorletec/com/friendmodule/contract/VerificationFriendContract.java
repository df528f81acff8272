/*
 * Friend-request sending contract: the presenter sends a user id with a message, and the view is
 * told of success.
 */
package dorletec.com.friendmodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface VerificationFriendContract {
    interface VerificationFriendView extends BaseContract.BaseView{
        void addSuccess();
    }

    interface VerificationFriendPresenter{
        void addFriend(String userId,String message);
    }
}
