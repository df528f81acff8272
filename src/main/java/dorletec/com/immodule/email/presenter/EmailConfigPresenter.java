/*
 * Sends one of three mailbox configuration requests through IMHttpUtils and reports each in the
 * same way. Progress is hidden first; a successful response then calls onZJorThirdEmailConfig, and
 * any other outcome passes a message to showError. The three methods differ only in which request
 * they build and how many values they forward. A change to the outcome handling has to be made in
 * all three anonymous subscribers.
 */
package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.contract.IEmailConfigContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class EmailConfigPresenter extends RxPresenter<IEmailConfigContract.IView> implements IEmailConfigContract.IPresenter {

    @Override
    public void onZJEmailConfig(String account, String password, String address) {
        // A failed response or a request error shows its message.
        IMHttpUtils.getZJEmailConfig(account, password, address).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> response) {
                // hideProgress runs before the branch, so any error message appears with progress
                // already dismissed.
                mView.hideProgress();
                if (response.isSuccess()) {
                    // The same callback serves all three configuration kinds, so the view cannot
                    // tell from it which one succeeded.
                    mView.onZJorThirdEmailConfig();
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Hides the progress, like the error path of onCustomEmailConfig.
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });


    }

    @Override
    public void onThirdEmailConfig(String password, String address, String name, String mailServer) {
        // Takes four strings and no account. Here the password comes first, while the other two
        // methods put the account before it.
        IMHttpUtils.getThirdEmailConfig(password, address, name, mailServer).compose(mView.<BaseModule<Object>>bind()).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> response) {
                mView.hideProgress();
                // An unsuccessful response shows its message, like the other two config calls.
                if (response.isSuccess()) {
                    mView.onZJorThirdEmailConfig();

                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs MySubscribe's own error handling before the view is updated.
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onCustomEmailConfig(String account, String password, String address,
                                    int mailboxDomainType, String smtpServer, String smtpPort,
                                    int setServers, String pop3Server, String pop3Port) {
        // All nine arguments are forwarded in their declared order. mailboxDomainType and
        // setServers stay ints while the ports travel as Strings; for example, a port of 25 is
        // passed as "25".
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
                // Hides the progress and shows the error instead of the completion callback.
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
