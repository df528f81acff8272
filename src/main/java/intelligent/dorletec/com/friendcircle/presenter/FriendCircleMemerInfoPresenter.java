/*
 * Presenter for the friend-circle member info contract, built on RxPresenter, which supplies the
 * view of type FriendCircleMemberInfoView.InfoView.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.friendcircle.contact.FriendCircleMemberInfoView;

public class FriendCircleMemerInfoPresenter extends RxPresenter<FriendCircleMemberInfoView.InfoView>
        implements FriendCircleMemberInfoView.InfoPresenter {
    @Override
    public void getFriendInfoData(String userId) {

    }

}
