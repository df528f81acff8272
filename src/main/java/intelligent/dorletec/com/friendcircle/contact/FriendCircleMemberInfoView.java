/*
 * Pairs a view and presenter for loading a friend's info by user id; the view is told only of
 * success.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface FriendCircleMemberInfoView {
    interface InfoView extends BaseContract.BaseView{
        void getInfoSuccess();
    }

    interface InfoPresenter{
        void getFriendInfoData(String userId);

    }

}
