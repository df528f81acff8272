/*
 * Loads and saves a per-user message-type setting for the bound view. Both requests follow the
 * same steps: show progress, tie the response to the view lifecycle with bind(), and hide progress
 * once a reply or an error arrives. The result then goes to the view, or the server or exception
 * message is shown.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.bean.SingleGroupTongxunConfigBean;
import dorletec.com.immodule.contract.ISingleGroupTongxunConfigContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class SingleGroupTongxunConfigPresenter extends RxPresenter<ISingleGroupTongxunConfigContract.IView> implements ISingleGroupTongxunConfigContract.IPresenter{
    public void getMessageTypeList(String uid) {
        mView.showProgress();
        IMHttpUtils.getMessageTypeList(uid).compose(mView.<BaseModule<List<SingleGroupTongxunConfigBean>>>bind()).subscribe(new MySubscribe<BaseModule<List<SingleGroupTongxunConfigBean>>>() {
            @Override
            public void onNext(BaseModule<List<SingleGroupTongxunConfigBean>> module) {
                mView.hideProgress();
                if (module.isSuccess()) {
                    // getData() is forwarded without a null or empty check, so whatever the server
                    // returns on success reaches the view unchanged.
                    mView.onGetMessageTypeList(module.getData());
                } else {
                    mView.showError(module.getMessage());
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

    public void saveMessageType(String uid, String messageType) {
        mView.showProgress();
        IMHttpUtils.saveMessageType(uid,messageType).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> module) {
                mView.hideProgress();
                if(module.isSuccess()){
                    // Only the success flag is used here; any data in the reply is ignored, and
                    // the view receives no copy of the saved value.
                    mView.onSaveSuccess();
                }else{
                    mView.showError(module.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so MySubscribe's own error handling still takes place
                // before the view is updated.
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
