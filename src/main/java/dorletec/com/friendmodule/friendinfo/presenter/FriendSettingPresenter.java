/*
 * Handles the friend settings screen. Each method sends one FriendHttpUtils request bound to the
 * view's lifecycle and turns the BaseModule reply into a view callback, a UI event or a toast. set
 * carries every setting in one call and branches on isDel both on success and on failure. Every
 * method uses mView from RxPresenter at once, so the view must be attached first.
 */
package dorletec.com.friendmodule.friendinfo.presenter;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.friendinfo.contract.FriendSettingContacts;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class FriendSettingPresenter extends RxPresenter<FriendSettingContacts.FriendSettingView> implements FriendSettingContacts.FriendSettingPresenter {


    @Override
    public void set(String userId, final String remarks, final String summary, final boolean starFlag, final boolean blackFlag, final boolean stick, final boolean isDel, String circleType, boolean isCircle, boolean isPersonal) {
        mView.showProgress();
        // The flag sent to the API is the inverse of isDel, so a delete sends false in that
        // position.
        FriendHttpUtils.setFriendInfo(userId, remarks, summary, starFlag, blackFlag, stick, !isDel, circleType, isCircle, isPersonal)
                .compose(mView.<BaseModule>bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                mView.hideProgress();
                if (baseModule.isSuccess()) {
                    // On success, a delete notifies the view. Any other change posts the
                    // memo-changed event and then the list-refresh event.
                    if (isDel) {
                        mView.delSuccess();
                    } else {
                        new UIEvent("event_change_friend_memo").post();
                        new UIEvent("event_friend_list_refresh").post();
                    }
                } else {
                    // A failed non-delete change shows nothing; only a failed delete shows a
                    // toast.
                    if (isDel) {
                        UiUtil.showToast(R.string.FriendModule_fail_delete);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
            }
        });


    }

    /**
     * Forwards the updated FriendList only when the reply succeeds and carries data.
     */
    public void setFriendStar(String friendId, String star) {
        FriendHttpUtils.setFriendStar(friendId, star).compose(mView.<BaseModule<FriendList>>bind()).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> friendListBaseModule) {
                if (friendListBaseModule.isSuccess()) {
                    FriendList data = friendListBaseModule.getData();
                    if (data != null) {
                        mView.setFriendStarSuccess(data);
                    }
                }
            }
        });
    }

    /**
     * 删除朋友
     *
     * @param message_friendId
     */
    public void setDelFriend(String message_friendId, String circleType) {
        // Calls delSuccess only on success. A failed reply or an error gives the view no callback
        // beyond MySubscribe's own handling.
        FriendHttpUtils.setDelFriend(message_friendId, circleType).compose(mView.<BaseModule<FriendList>>bind()).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> optionDataBaseModule) {
                if (optionDataBaseModule.isSuccess()) {
                    mView.delSuccess();
                }
            }
        });
    }


}
