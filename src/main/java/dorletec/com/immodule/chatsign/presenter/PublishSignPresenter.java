/*
 * Submits a group sign through the same request and handling as
 * GroupSignPresenter.submitJavaGroupSign, but reports to the publish view. It hides progress on
 * every outcome and passes the returned bean to publishSuccess after stamping it with the device
 * time.
 */
package dorletec.com.immodule.chatsign.presenter;

import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.chatsign.bean.ChatSignParamsBean;
import dorletec.com.immodule.chatsign.contract.IPublishSignContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class PublishSignPresenter extends RxPresenter<IPublishSignContract.PublishSignView> implements IPublishSignContract.PublishSignPresenter{
    public void submitJavaGroupSign(ChatSignParamsBean chatSignParamsBean) {
        IMHttpUtils.submitGroupSign(chatSignParamsBean).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<ChatSignBean>>() {
            @Override
            public void onNext(BaseModule<ChatSignBean> mSuccess) {
                mView.hideProgress();
                if (mSuccess.isSuccess()) {
                    // setTime is called on the bean from the response, so the device's current
                    // clock replaces any time the server returned.
                    ChatSignBean chatSignBean = mSuccess.getData();
                    chatSignBean.setTime(System.currentTimeMillis());
                    mView.publishSuccess(chatSignBean);
                }else{
                    // Failures go to the base view's showError, not the contract's fail method,
                    // which this presenter never calls.
                    mView.showError(mSuccess.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                // The message comes from the Throwable and can be null when the exception has
                // none.
                mView.showError(e.getMessage());
            }
        });
    }
}
