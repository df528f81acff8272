package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.contract.IEmailConfigContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class EmailConfigPresenter extends RxPresenter<IEmailConfigContract.IView> implements IEmailConfigContract.IPresenter {

    @Override
    public void onZJEmailConfig(String account, String password, String address) {
        // A failed response shows its message. A request error still ends in
        // onZJorThirdEmailConfig.
        IMHttpUtils.getZJEmailConfig(account, password, address).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> response) {
                mView.hideProgress();
                if (response.isSuccess()) {
                    mView.onZJorThirdEmailConfig();
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // No hideProgress call here, unlike the error path of onCustomEmailConfig.
                mView.onZJorThirdEmailConfig();
            }
        });


    }

    @Override
    public void onThirdEmailConfig(String password, String address, String name, String mailServer) {
        IMHttpUtils.getThirdEmailConfig(password, address, name, mailServer).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> response) {
                mView.hideProgress();
                // An unsuccessful response reports nothing to the view. There is no showError
                // here, unlike the other two config calls.
                if (response.isSuccess()) {
                    mView.onZJorThirdEmailConfig();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onZJorThirdEmailConfig();
            }
        });
    }

    @Override
    public void onCustomEmailConfig(String account, String password, String address,
                                    int mailboxDomainType, String smtpServer, String smtpPort,
                                    int setServers, String pop3Server, String pop3Port) {
        // Ports are passed as strings, while mailboxDomainType and setServers are ints. The
        // arguments keep the order of the IPresenter method.
        IMHttpUtils.getCustomEmailConfig(account, password, address, mailboxDomainType, smtpServer, smtpPort, setServers, pop3Server, pop3Port).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> response) {
                mView.hideProgress();
                if (response.isSuccess()) {
                    mView.onZJorThirdEmailConfig();
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This is the only error path in this class that hides the progress before the
                // completion callback.
                mView.hideProgress();
                mView.onZJorThirdEmailConfig();
            }
        });
    }
}
