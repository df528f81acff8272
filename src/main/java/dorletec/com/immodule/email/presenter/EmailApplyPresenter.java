/*
 * Submits a save request for an email application and reports the outcome to the view. A
 * successful response triggers the no-argument callback; otherwise the server's or the exception's
 * message goes through showError.
 */
package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class EmailApplyPresenter extends RxPresenter<IEmailApplyContract.IView> implements IEmailApplyContract.IPresenter {
    @Override
    public void onEmaliApplySave(String asddress, String psw, String iphone) {
        IMHttpUtils.getEmailApplySave(asddress, psw, iphone).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> response) {
                // Progress is hidden before branching, so both outcomes end with it dismissed.
                mView.hideProgress();
                if (response.isSuccess()) {
                    mView.onEmaliApplySave();
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // MySubscribe's own error handling runs first, and then the message is logged.
                super.onError(e);
                LogUtil.i(e.getMessage());
                // After logging, the error is shown and the success callback is not called.
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
