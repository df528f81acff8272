/*
 * Looks up a user by username over HTTP and passes the found PeopleInfo to the view's
 * searchSuccess. A reply that succeeds but holds no data, or a reply that fails, produces only a
 * toast.
 */
package dorletec.com.friendmodule.presenter;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.PeopleInfo;
import dorletec.com.friendmodule.contract.AddFriendContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class AddFriendPresenter extends RxPresenter<AddFriendContract.IView> implements AddFriendContract.IPresenter {

    /**
     * The request is bound to the view's lifecycle through bind().
     */
    @Override
    public void search(String username) {
        FriendHttpUtils.getUserInfo(username)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<PeopleInfo>>() {
            @Override
            public void onNext(BaseModule<PeopleInfo> data) {
                mView.hideProgress();
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        mView.searchSuccess(data.getData());
                    } else {
                        // The not-found text comes from StringUtils.getShowText, which is given
                        // the resource string, a lookup key and the common language map.
                        UiUtil.showToast(StringUtils.getShowText(CoreLib.getContext().getString(R.string.friend_not_user),"yonghuxinxibucunzai",CoreConstant.commonLanguageMap));
                    }
                } else {
                    // A failed reply shows the server's message as it stands.
                    UiUtil.showToast(data.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the not-found case, a network error also reports null to searchSuccess
                // before the error message is shown.
                mView.searchSuccess(null);
                UiUtil.showToast(e.getMessage());
            }
        });
    }

}
