/*
 * Toggles a friend's do-not-disturb flag on the server for the bound view. Progress is shown
 * before the request, the response is tied to the view's lifecycle through bind(), and progress is
 * hidden again whether a reply or an error arrives.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.contract.ISingleChatInfoContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class SingleChatInfoPresenter extends RxPresenter<ISingleChatInfoContract.IView> implements ISingleChatInfoContract.IPresenter{
    @Override
    public void changeFriendDisturbStatus(String friendId, boolean disturbed) {
        mView.showProgress();
        IMHttpUtils.setFriendInfo(friendId,disturbed).compose(mView.<BaseModule>bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                mView.hideProgress();
                // A reply that arrives but reports failure shows the server message, and the view
                // is not told about a new disturb state.
                if(baseModule.isSuccess()){
                    mView.onChangeDisturbSuccess(disturbed);
                }else{
                    mView.showError(baseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
