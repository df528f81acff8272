/*
 * Fetches the project list for a code over the network. On success the view receives the data. On
 * a server-reported failure or a transport error, the view receives null followed by an error
 * message.
 */
package dorletec.com.immodule.chatsign.presenter;

import dorletec.com.immodule.chatsign.bean.IMSignProfessionBean;
import dorletec.com.immodule.chatsign.contract.IChatSignProjectContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ChatSignProjectPresenter extends RxPresenter<IChatSignProjectContract.IView> implements IChatSignProjectContract.IPresenter{
    @Override
    public void getProjectList(String code) {
        mView.showProgress();
        IMHttpUtils.getDataByBean(code).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<IMSignProfessionBean>>>() {
            @Override
            public void onNext(BaseModule<List<IMSignProfessionBean>> mSuccess) {
                // Progress is hidden before the outcome is checked, so both branches end with the
                // spinner gone.
                mView.hideProgress();
                if (mSuccess.isSuccess()) {
                    mView.onGetProjectList(mSuccess.getData());
                }else{
                    mView.onGetProjectList(null);
                    // The view gets null first and then the server's message, so a view that
                    // clears its list on null does so before the error is shown.
                    mView.showError(mSuccess.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetProjectList(null);
                mView.hideProgress();
                // The text comes from the Throwable and may be null if the exception carries no
                // message.
                mView.showError(e.getMessage());
            }
        });
    }

}
