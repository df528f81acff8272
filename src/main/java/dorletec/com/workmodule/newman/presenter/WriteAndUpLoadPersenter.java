/*
 * Submits one save request built from twelve string fields through WorkHttpUtils.getJiaofuwuSave
 * and tells the view when it succeeds. The request is composed with mView.bind() before
 * subscribing.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.contract.IWriteAndUpLoadContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class WriteAndUpLoadPersenter extends RxPresenter<IWriteAndUpLoadContract.IView> implements IWriteAndUpLoadContract.IPresenter {

    /**
     * onJiaofuwuLabelSave carries no result and fires only on success. An error is shown to the
     * view, and a non-success response only hides progress and makes no callback.
     */
    @Override
    public void onJiaofuwuLabelSave(String label,String userName,String sex,String birthday,
                                     String userCode,String userAddress,String parentName,String parentPhone,
                                     String area,String attentionTags,String status,String remarks)
    {
        // Progress is shown before the request and hidden in both onNext and onError, so either
        // outcome the subscriber handles clears the indicator.
        mView.showProgress();
        // The twelve arguments are forwarded in the same order as the method's parameters. The
        // response body is typed Object and is never read; only isSuccess decides the outcome.
        WorkHttpUtils.getJiaofuwuSave(label, userName, sex, birthday, userCode, userAddress, parentName, parentPhone, area, attentionTags, status, remarks)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {

                    @Override
                    public void onNext(BaseModule<Object> moduleclass) {
                        mView.hideProgress();
                        if (moduleclass.isSuccess()) {
                            mView.onJiaofuwuLabelSave();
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
