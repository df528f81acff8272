/*
 * MVP contract that changes a friend's do-not-disturb status by user id and hands the new flag
 * back to the view.
 */
package dorletec.com.immodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface ISingleChatInfoContract
{
    interface IView extends BaseContract.BaseView
    {
        void onChangeDisturbSuccess(boolean isDisturb);

    }
    interface IPresenter{
        void changeFriendDisturbStatus(String userId, boolean isDisturb);
    }
}
